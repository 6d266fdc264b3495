/*
 * Shows the detail page of one message account, which arrives in the intent as a serialized
 * ChatMessage under "function". initViews binds the views and hands back-button clicks to
 * FunctionDataBackClickListener. When the message is present, it loads the icon from a URL built
 * from the icon id and app config values, then shows the name. The message type picks the intro
 * text and whether the fans row is shown. Nothing is fetched in loadData, so all content comes
 * from the intent.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

public class FunctionDataActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private ImageView iconView;
    private TextView nameView;
    private TextView introView;
    private RelativeLayout fansListLayout;

    /**
     * Null until initViews reads the "function" extra. It stays null when the intent has no such
     * extra; icon, name and intro then keep whatever the layout defines.
     */
    private ChatMessage function = null;

    @Override
    protected void initStatusBarLayout() {
        // Sets the layout first so that the findViewById calls in initViews can resolve these
        // views.
        setContentView(R.layout.activity_function_data);
        // Tinting is applied only on API 19 (KITKAT) and up; on older versions the system bars
        // keep their default colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint mTintManager = new SystemBarTint(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setNavigationBarTintEnabled(true);
            // If applyLightStatusBar returns true, the status bar takes the title background
            // color; if it returns false, the bar falls back to black.
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                mTintManager.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                mTintManager.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        // getSerializableExtra returns null when the extra is absent and the cast keeps null,
        // which is why the block below is guarded.
        function = (ChatMessage)getIntent().getSerializableExtra("function");
        backButton = (ImageView)findViewById(R.id.iv_function_data_back);
        backButton.setOnClickListener(new FunctionDataBackClickListener(FunctionDataActivity.this));
        iconView = (ImageView)findViewById(R.id.iv_function_data_icon);
        nameView = (TextView)findViewById(R.id.tv_function_data_name);
        introView = (TextView)findViewById(R.id.tv_function_data_introduce);
        fansListLayout = (RelativeLayout)findViewById(R.id.rl_function_data_fans_list);
        if(function != null) {
            // The image URL comes from the R.string.comm_cut_img_url resource. It is filled with
            // the message's icon id, the session, user, device, location and network values from
            // the UserHelper.AppConfig singleton, Constants.XQ_INNER_VER and a fixed app tag, and
            // ImageLoader then loads it into iconView.
            ImageLoader.loadImage(FunctionDataActivity.this, ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url,function.getIconId(), UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getUserId(), UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getDeviceId(), UserHelper.AppConfig.getInstance().getChannel(), UserHelper.AppConfig.getInstance().getAppVersion(), UserHelper.AppConfig.getInstance().getOsVersion(), UserHelper.AppConfig.getInstance().getDeviceModel(), UserHelper.AppConfig.getInstance().getLatitude(), UserHelper.AppConfig.getInstance().getLongitude(), UserHelper.AppConfig.getInstance().getNetworkType(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"), iconView);
            nameView.setText(function.getName());
            // Types 0, 1, 5, 7 and 8 hide the fans row and set their own intro. Only type 6 shows
            // the row and makes it clickable. Any other type, say 3, falls to default and leaves
            // the intro and the row as the layout sets them.
            switch (function.getType()) {
                case 0:
                    fansListLayout.setVisibility(View.GONE);
                    introView.setText("社群群老大向全体社群成员推送关于社群的公告、活动、或其他重要资讯。");
                    break;
                case 1:
                    fansListLayout.setVisibility(View.GONE);
                    introView.setText("实时为你推送与你相关的社群互动信息，包括：被评论、点赞、回复、红包问答中被认同、采纳等信息。");
                    break;
                case 5:
                    fansListLayout.setVisibility(View.GONE);
                    introView.setText("实时为你提供创世任务完成信息。");
                    break;
                case 6:
                    introView.setText("实时为你推送关于你的粉丝成员变化的动态信息。");
                    fansListLayout.setVisibility(View.VISIBLE);
                    // The click listener is attached only in this branch, so the fans row responds
                    // to taps only for type 6.
                    fansListLayout.setOnClickListener(new FunctionDataFansClickListener(FunctionDataActivity.this));
                    break;
                case 7:
                    introView.setText("实时为你推送与你相关的帐号状态、社群认证及其他系统产生信息。");
                    fansListLayout.setVisibility(View.GONE);
                    break;
                case 8:
                    fansListLayout.setVisibility(View.GONE);
                    introView.setText("群老大官方向运营者推送产品更新、运营教程、运营活动公告的官方帐号；群主在运营社群过程中遇到的各种问题，也可以直接通过本帐号进行反馈咨询，我们会第一时间为您解答！");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Left empty because this page gets everything it shows from the intent extra in initViews.
     */
    @Override
    protected void loadData() {

    }
}

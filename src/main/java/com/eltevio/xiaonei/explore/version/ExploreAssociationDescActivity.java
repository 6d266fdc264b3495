/*
 * Displays a record's logo, name, owner name with creation date, and description, all taken from
 * the parcelable passed in the launching intent. It refreshes when a "app_desc_successful" string
 * arrives on the event bus. initLayout sets the content view and tints the system bars, then
 * initViews reads the extra, binds the views, registers with EventBus, fills the views and sends a
 * user-info request. Network results go to subscriber objects that receive this activity. EventBus
 * registration made in initViews is undone in onDestroy.
 */
package com.eltevio.xiaonei.explore.version;

import android.os.Build;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.api.RecommendShequnMoreInfoApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.ShapeImageView;
import com.waychel.tools.util.SystemBarTint;

import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreAssociationDescActivity extends BaseFragmentActivity{
    private ImageView backView;
    private TextView editView;

    TextView nameView,timeView;
    ShapeImageView iconView;
    EditText descView;

    RecommendShequnMoreInfoApi associationInfo;
    LoginAutoApi loginApi;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_explore_association_desc);
        // Tinted status bar on KitKat and later
        if(Build.VERSION.SDK_INT >= 19){
            SystemBarTint tint = new SystemBarTint(this);
            tint.setStatusBarTintEnabled(true);
            tint.setNavigationBarTintEnabled(true);
            // The status bar tint is the title background colour when applyLightStatusBar returns
            // true, and black otherwise.
            if (ThemeUtils.applyLightStatusBar(this, true)){
                tint.setStatusBarTintResource(R.color.xn_title_bg_color);
            }else{
                tint.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        // The extra may be absent and leave this null; the view-filling block is then skipped, but
        // the listeners and loadDesc still run.
        associationInfo=getIntent().getParcelableExtra("extra_data");

        backView=(ImageView)findViewById(R.id.iv_activity_explore_association_desc_back);
        backView.setOnClickListener(new AssociationDescBackListener(this));
        editView=(TextView)findViewById(R.id.tv_activity_explore_association_desc_edit);
        nameView=(TextView)findViewById(R.id.tv_activity_explore_association_desc_name);
        timeView=(TextView)findViewById(R.id.tv_activity_explore_association_desc_time);
        iconView=(ShapeImageView)findViewById(R.id.siv_activity_explore_association_desc_icon);
        descView=(EditText)findViewById(R.id.et_activity_explore_association_desc);

        // Registration must happen before the description-saved message is posted, or reloadDesc
        // will not run.
        EventBus.getDefault().register(this);

        if(associationInfo!=null){
            // Builds a 200x200 cut of the logo URL and appends the session, device and app
            // parameters held by AppConfig.
            String url = ImageUrlBuilder.build(getContext(), R.string.comm_cut_img_url, associationInfo.getApp_logo(), 200, 200, false, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getChannelId(),AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppId(), AppConfig.getInstance().getAccount(), AppConfig.getInstance().getVersionCode(), AppConfig.getInstance().getLanguage(), AppConfig.getInstance().getPlatform(), AppConfig.getInstance().getNetworkType(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            ImageLoader.load(getContext(),url,iconView);
            nameView.setText(associationInfo.getApp_name());
            // regist_time is divided by 1000 before formatting, so a stored 123000 is passed as
            // 123.
            timeView.setText(associationInfo.getBoss_name()+" 创建于"+TimeUtils.formatDate(associationInfo.getRegist_time()/1000L));
            descView.setText(associationInfo.getApp_desc());
            // Puts the cursor after the last character; a null description would throw here
            // because length() is called on it.
            descView.setSelection(associationInfo.getApp_desc().length());
        }

        editView.setOnClickListener(new AssociationDescClickListener(this));

        // Sends a user-info request for the current uid; its result is handled by
        // ExploreAssociationLoginSubscriber.
        loadDesc();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onDestroy() {
        // The guard skips unregistering when registration never happened.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN delivery runs this on the UI thread, so the views can be updated from it; any other
     * string message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        switch (msg) {
            case "app_desc_successful":
                reloadDesc();
                break;
        }
    }

    private void reloadDesc(){
        // Re-fetches info using the app id from AppConfig, not the one in the intent extra;
        // applySchedulers sets which threads the request and the callback run on.
        ApiClient.getApiService().getShequnInfo(AppConfig.getInstance().getAppId()).compose(RxSchedulers.applySchedulers()).subscribe(new ExploreAssociationDescSubscriber(this));
    }

    private void loadDesc(){
        ApiClient.getApiService().getUserInfo(AppConfig.getInstance().getUid(),"not").compose(RxSchedulers.applySchedulers()).subscribe(new ExploreAssociationLoginSubscriber(this));
    }
}

/*
 * Shows one discover function passed in the "Discover_function" intent extra. Its type picks the
 * icon and title, its status picks the open or closed icon and whether the permission section
 * shows, and its description fills the intro text. When a function is present, the activity also
 * requests the publish permissions for that type through PublishPermissionSubscriber and attaches
 * the status and detail click listeners. A DiscoverPermissionEvent with action "refresh", received
 * on the main thread, repeats that permission request.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.dgc.entity.event.DiscoverPermissionEvent;
import com.eltevio.dgc.util.ThemeUtils;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFunctionDetailActivity extends BaseFragmentActivity {

    private ImageView backButton;
    private ImageView iconView;
    ImageView statusIcon;
    private TextView nameView;
    private TextView introView;
    TextView detailView;
    RelativeLayout permissionLayout;
    int selectedType = 0;
    /**
     * Null until initView reads the extra; it stays null if the extra is missing, and then none of
     * the views are filled or given listeners.
     */
    DiscoverNewApi.DiscoverNewEntity function = null;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_discover_function_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
    }
    @Override
    protected void initView() {
        // The cast needs the extra to be a DiscoverNewEntity; any other Serializable throws
        // ClassCastException here.
        function  = (DiscoverNewApi.DiscoverNewEntity) getIntent().getSerializableExtra("Discover_function");
        permissionLayout = (RelativeLayout) findViewById(R.id.rl_activity_discover_function_detail_permission);
        backButton= (ImageView) findViewById(R.id.iv_activity_discover_function_detail_back);
        backButton.setOnClickListener(new DiscoverDetailCloseListener(this));
        iconView= (ImageView) findViewById(R.id.iv_activity_discover_function_detail_icon);
        statusIcon= (ImageView) findViewById(R.id.iv_activity_discover_function_detail_status);
        nameView= (TextView) findViewById(R.id.tv_activity_discover_function_detail_name);
        introView= (TextView) findViewById(R.id.tv_activity_discover_function_detail_introduce);
        detailView= (TextView) findViewById(R.id.tv_activity_discover_function_detail);

        if (function!=null){
            // Types 1 to 11 each set an icon and a title; type 5, for example, gives the FM audio
            // icon and the title "FM音频". Any other type leaves the icon and title as the layout
            // defines them.
            switch (function.getType()){
                case 1:
                    iconView.setImageResource(R.drawable.tasks_post_dynamic);
                    nameView.setText("动态");
                    break;
                case 2:
                    iconView.setImageResource(R.drawable.tasks_graphic);
                    nameView.setText("图文");
                    break;
                case 3:
                    iconView.setImageResource(R.drawable.tasks_video);
                    nameView.setText("短视频");
                    break;
                case 4:
                    iconView.setImageResource(R.drawable.tasks_red_envelopes);
                    nameView.setText("红包问答");
                    break;
                case 5:
                    iconView.setImageResource(R.drawable.tasks_fm_audio);
                    nameView.setText("FM音频");
                    break;
                case 6:
                    iconView.setImageResource(R.drawable.tasks_knowledge);
                    nameView.setText("付费知识");
                    break;
                case 7:
                    iconView.setImageResource(R.drawable.tasks_file);
                    nameView.setText("共享文件");
                    break;
                case 8:
                    iconView.setImageResource(R.drawable.tasks_business);
                    nameView.setText("小买卖");
                    break;
                case 9:
                    iconView.setImageResource(R.drawable.tasks_service);
                    nameView.setText("约服务");
                    break;
                case 10:
                    iconView.setImageResource(R.drawable.vip_area);
                    nameView.setText("会员专区");
                    break;
                case 11:
                    iconView.setImageResource(R.drawable.tasks_channel);
                    nameView.setText("分类频道");
                    break;
            }
            // Only status 1 counts as open and shows the permission section; any other value shows
            // the closed icon and hides the section with GONE, so it takes no space.
            if(function.getStatus()==1){
                statusIcon.setImageResource(R.drawable.open_icon);
                permissionLayout.setVisibility(View.VISIBLE);
            }else{
                statusIcon.setImageResource(R.drawable.close_icon);
                permissionLayout.setVisibility(View.GONE);
            }
            introView.setText(function.getDesc());
            // Permissions are requested for the same type that picked the icon and title.
            loadFunctionDetail(function.getType());
            statusIcon.setOnClickListener(new DiscoverDetailStatusListener(this));

            detailView.setOnClickListener(new DiscoverFunctionOpenClickListener(this));
        }
        // Registration happens whether or not a function was passed in.
        EventBus.getDefault().register(this);
    }

    /**
     * Shared by initView and the refresh event, so both send the same request and feed the same
     * subscriber class.
     */
    private void loadFunctionDetail(int functionType){
        ApiClient.getApiService()
                .getPublishPermissions(functionType)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new PublishPermissionSubscriber(this));
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first so unregister is only called while this instance is registered.
        if(EventBus.getDefault().isRegistered(this))
               EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; only the "refresh" action does anything, and it reloads permissions
     * for the current function's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiscoverPermissionEvent event){

        switch (event.getAction()){
            case "refresh":
                loadFunctionDetail(function.getType());
                break;
        }

    }
}

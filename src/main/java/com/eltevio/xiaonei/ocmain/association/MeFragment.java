/*
 * This "me" screen shows the current user's avatar and name, both read from AppConfig, and wires
 * four rows to click listeners. Each listener gets this fragment and opens another screen through
 * it. In initViews the fragment registers on the default EventBus, and in onDestroy it
 * unregisters. While registered, OCPersonalDetailsEvent messages make it reload the avatar or the
 * name from AppConfig. Views are assigned in initViews, so the event handler relies on initViews
 * having run first.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.event.OCPersonalDetailsEvent;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {

    private ShapeImageView avatarView;
    private TextView nameView;
    private RelativeLayout infoLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout labelLayout;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_occ_main_me;
    }

    @Override
    public void initViews(View view) {
        // Registration must come before any event arrives. The handler writes to avatarView and
        // nameView, which are assigned later in this method.
        EventBus.getDefault().register(this);
        avatarView = (ShapeImageView) view.findViewById(R.id.siv_occ_main_me_icon);
        // The avatar URL is built from the comm_cut_img_url string resource and the current
        // AppConfig values. The event handler rebuilds it in the same way, so a changed avatar id
        // shows up.
        String url = ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url,
                AppConfig.getInstance().getAvatarId(),
                AppConfig.getInstance().getServicePath(),
                AppConfig.getInstance().getOcId(),
                AppConfig.getInstance().getOcSessionId(),
                AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getUdid(),
                AppConfig.getInstance().getAppKind(),
                AppConfig.getInstance().getAppVersion(),
                AppConfig.getInstance().getNetStatus(),
                AppConfig.getInstance().getGpsLat(),
                AppConfig.getInstance().getAddress(),
                AppConfig.getInstance().getGpsLng(),
                Constants.XQ_INNER_VER,
                "YOUR_APP_KIND");
        ImageLoader.load(getContext(), url, avatarView);
        nameView = (TextView) view.findViewById(R.id.tv_occ_main_me_name);
        nameView.setText(AppConfig.getInstance().getUserName());
        infoLayout = (RelativeLayout) view.findViewById(R.id.rl_occ_main_me_info);
        // Each row listener holds this fragment and calls back into it (getHostContext,
        // startActivity, openRecommend).
        infoLayout.setOnClickListener(new PersonalDetailsClick(MeFragment.this));
        helpLayout = (RelativeLayout) view.findViewById(R.id.rl_occ_main_me_help);
        helpLayout.setOnClickListener(new HelpClick(MeFragment.this));
        settingLayout = (RelativeLayout) view.findViewById(R.id.rl_occ_main_me_setting);
        settingLayout.setOnClickListener(new SettingClick(MeFragment.this));
        labelLayout = (RelativeLayout) view.findViewById(R.id.rl_occ_main_me_label);
        labelLayout.setOnClickListener(new MyLabelsClick(MeFragment.this));
    }

    @Override
    public void initData() {

    }

    @Override
    public ListView getListView() {
        // Returns null, so this fragment hands no ListView to BaseFragment.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check makes unregister run only when this fragment is actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the views below can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OCPersonalDetailsEvent event) {
        // Only these two action strings are handled, and any other action is ignored. Each branch
        // re-reads AppConfig instead of taking data from the event.
        switch (event.action) {
            case "occ_personal_details_modifier_icon":
                String url = ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url,
                        AppConfig.getInstance().getAvatarId(),
                        AppConfig.getInstance().getServicePath(),
                        AppConfig.getInstance().getOcId(),
                        AppConfig.getInstance().getOcSessionId(),
                        AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getUdid(),
                        AppConfig.getInstance().getAppKind(),
                        AppConfig.getInstance().getAppVersion(),
                        AppConfig.getInstance().getNetStatus(),
                        AppConfig.getInstance().getGpsLat(),
                        AppConfig.getInstance().getAddress(),
                        AppConfig.getInstance().getGpsLng(),
                        Constants.XQ_INNER_VER,
                        "YOUR_APP_KIND");
                ImageLoader.load(getContext(), url, avatarView);
                break;
            case "occ_personal_details_modifier_name":
                nameView.setText(AppConfig.getInstance().getUserName());
                break;

        }
    }

    /**
     * HelpClick calls this to start BeforeJoinRecommendAssociationActivity, passing one string
     * extra under the key shequn_app_kind.
     */
    final void openRecommend() {
        Intent intent = new Intent(getHostContext(), BeforeJoinRecommendAssociationActivity.class);
        intent.putExtra("shequn_app_kind", "YOUR_OPEN_APP_KIND");
        startActivity(intent);
    }

}

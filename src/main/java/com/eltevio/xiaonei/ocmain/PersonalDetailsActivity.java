/*
 * Fetches the profile through getOcUserInfo and hands it, with a loading dialog, to
 * UserInfoSubscriber, which is given the activity and so its four view fields. The activity is on
 * EventBus from initViews to onDestroy, and each OCPersonalDetailsEvent in that time runs the same
 * fetch again.
 */
package com.eltevio.xiaonei.ocmain;

import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.event.OCPersonalDetailsEvent;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import selnotia.zhuanlingqian.R;

/**
 * The user's own profile from the server: icon, name, OC id and gender; icon, name and gender
 * open their own screens, and the profile is read again when one of them changes it.
 */
public class PersonalDetailsActivity extends BaseFragmentActivity {
    ImageView iconImage;
    TextView nameText;
    TextView occIdText;
    TextView sexText;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_personal_details);
    }

    @Override
    protected void initViews() {
        iconImage = (ImageView) findViewById(R.id.iv_personal_details_icon);
        nameText = (TextView) findViewById(R.id.tv_personal_details_name);
        occIdText = (TextView) findViewById(R.id.tv_personal_details_occ_id);
        sexText = (TextView) findViewById(R.id.tv_personal_details_sex);
        iconImage.setOnClickListener(new PersonalIconClickListener(this));
        nameText.setOnClickListener(new SettingNameClickListener(this));
        sexText.setOnClickListener(new SettingSexClickListener(this));
        // Registering needs the @Subscribe method below, and registering the same object twice
        // throws; the unregister in onDestroy ends it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Each fetch opens its own dialog, so an event arriving during a fetch shows a second one.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show(getString(R.string.oc_loading));
        ApiClient.getApiService().getOcUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new UserInfoSubscriber(this, loadingDialog));
    }

    /**
     * MAIN delivers on the UI thread, which initData needs to show its dialog; any
     * OCPersonalDetailsEvent, whatever it holds, triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OCPersonalDetailsEvent event) {
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

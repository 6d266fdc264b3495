/*
 * Shows one user's page. initViews sets the layout and a first title from the intent. loadData
 * then asks the server for the user in the "user_id" extra, sending the viewer's own uid and
 * location with the request. An answer with ret set is drawn by showPerson, and a refused one
 * shows the server's message as a toast.
 */
package com.eltevio.dgc.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

/**
 * A user's page as the post screens open it ("user_id", with the "name" they hand over shown until
 * the server answers): the user as the server has them, their name, avatar, certification, when
 * they were last active and whether they are followed.
 */
public class PersonalActivity extends BaseFragmentActivity {
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_personal);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_personal_name)).setText(name != null ? name : getIntent().getStringExtra("user_id"));
        findViewById(R.id.iv_personal_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // The first argument is the viewer's uid from AppConfig and the second is the viewed user;
        // longitude, latitude and address are sent with them.
        ApiClient.getApiService().getPersonalInfo(AppConfig.getInstance().getUid(), getIntent().getStringExtra("user_id"),
                AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getAddress())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<PersonalMainApi>() {
                    @Override
                    public void onSuccess(PersonalMainApi person) {
                        // When ret is false only the server's message is shown, and the page keeps
                        // the title it took from the intent.
                        if (person.isRet()) {
                            showPerson(person);
                        } else {
                            showToast(person.getMsg());
                        }
                    }
                });
    }

    private void showPerson(PersonalMainApi person) {
        ((TextView) findViewById(R.id.tv_personal_name)).setText(person.getName());
        // The avatar address is built from tx_id at 500 by 500, and ImageUrlBuilder is also given
        // the session and device details held in AppConfig.
        String avatar = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, person.getTx_id(), 500, 500,
                false, AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),
                AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getLatitude(),
                AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getCity(), AppConfig.getInstance().getNetworkType(),
                AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getOsVersion(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.load(this, avatar, (ImageView) findViewById(R.id.iv_personal_avatar));
        TextView auth = (TextView) findViewById(R.id.tv_personal_auth);
        // The certification shows only when auth_status is "1" and auth_name is not empty;
        // otherwise the view is gone, though its text is still set.
        auth.setVisibility("1".equals(person.getAuth_status()) && !TextUtils.isEmpty(person.getAuth_name()) ? View.VISIBLE : View.GONE);
        auth.setText(person.getAuth_name());
        TextView lastTime = (TextView) findViewById(R.id.tv_personal_last_time);
        // A last_time of 0 or less hides the line. Otherwise it is multiplied by 1000 before
        // formatting, so 90 becomes 90000.
        lastTime.setVisibility(person.getLast_time() > 0 ? View.VISIBLE : View.GONE);
        lastTime.setText(TimeUtils.formatTime(person.getLast_time() * 1000L));
        // The follow mark is visible only while is_follow is true.
        findViewById(R.id.tv_personal_follow).setVisibility(person.is_follow() ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows a community page with an avatar, a name, member and topic counts, an intro, and login and
 * register actions. initViews binds the views and hands login and register clicks to their own
 * listener classes. loadData requests the page with the app kind only when a session id exists,
 * and passes the result to CommunityPageSubscriber along with a loading dialog. The display views
 * are package-private fields, so classes in this package can reach them.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.api.lifecycle.ActivityEvent;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

public class NormalNoLoginActivity extends BaseFragmentActivity {
    ShapeImageView avatarView;
    TextView nameView;
    TextView memberCountView;
    TextView topicCountView;
    TextView introView;

    /**
     * Only the login and register views are private, because they are used only for their click
     * listeners here.
     */
    private TextView loginView;
    private TextView registerView;
    TextView rightView;

    @Override
    protected void initStatusBarLayout() {
        // Sets the layout first so that the findViewById calls in initViews can resolve these
        // views.
        setContentView(R.layout.activity_normal_no_login);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint mTintManager = new SystemBarTint(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                mTintManager.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                mTintManager.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        avatarView = (ShapeImageView)findViewById(R.id.siv_normal_no_login_icon);
        nameView = (TextView)findViewById(R.id.tv_normal_no_login_name);
        memberCountView = (TextView)findViewById(R.id.tv_normal_no_login_member);
        topicCountView = (TextView)findViewById(R.id.tv_normal_no_login_topic);
        introView = (TextView)findViewById(R.id.tv_normal_no_login_introduce);
        loginView = (TextView)findViewById(R.id.tv_normal_no_login_login);
        registerView = (TextView)findViewById(R.id.tv_normal_no_login_register);
        rightView = (TextView)findViewById(R.id.tv_normal_no_login_right);
        loginView.setOnClickListener(new NormalNoLoginLoginClickListener(NormalNoLoginActivity.this));
        registerView.setOnClickListener(new NormalNoLoginRegisterClickListener(NormalNoLoginActivity.this));
    }

    @Override
    protected void loadData() {
        // The dialog is built and given its message here but is not shown here; it is handed to
        // the subscriber below together with the activity.
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setMessage(getResources().getString(R.string.oc_loading));
        // TextUtils.isEmpty treats both null and "" as empty, so with no session id no request is
        // made and the views keep their layout values.
        if (!TextUtils.isEmpty(UserHelper.AppConfig.getInstance().getSessionId())) {
            // bindUntilEvent(ActivityEvent.DESTROY) ends the subscription when the activity is
            // destroyed. It is composed before the RxSchedulers transformer, and the subscriber
            // receives both the activity and the loading dialog.
            ApiClient.getApiService()
                    .getShequnPage(UserHelper.AppConfig.getInstance().getAppKind())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new CommunityPageSubscriber(NormalNoLoginActivity.this, loadingDialog));
        }
    }
}

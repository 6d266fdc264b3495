/*
 * Fetches the user's invite password and QR code link for the current app kind, shows both, and
 * shares them through OnekeyShare. loadData keeps a successful reply in invite, which share reads.
 * Until a reply with ret set arrives, invite stays null and the share button does nothing. The
 * request is bound to the screen's lifecycle, so no reply is delivered after the screen is gone.
 */
package com.eltevio.dgc.activity;

import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.InvitePWApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import cn.sharesdk.onekeyshare.OnekeyShare;
import rx.Subscriber;
import selnotia.zhuanlingqian.R;

/**
 * Inviting friends to the community: the user's invite code and the link of its QR code, shared.
 */
public class LuckyInviteActivity extends BaseFragmentActivity {
    private TextView codeText;
    private TextView linkText;
    /**
     * This is null until a successful reply arrives, and it is the only state that loadData and
     * share have in common.
     */
    private InvitePWApi invite;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_lucky_invite);
        codeText = (TextView) findViewById(R.id.tv_lucky_invite_code);
        linkText = (TextView) findViewById(R.id.tv_lucky_invite_link);
        findViewById(R.id.tv_lucky_invite_share).setOnClickListener(v -> share());
    }

    @Override
    protected void loadData() {
        ApiClient.getApiService().getInvitePassword(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new Subscriber<InvitePWApi>() {
                    @Override
                    public void onNext(InvitePWApi result) {
                        // A reply with ret false shows its message and leaves invite and both text
                        // views unchanged.
                        if (!result.isRet()) {
                            showToast(result.getMsg());
                            return;
                        }
                        invite = result;
                        codeText.setText(result.invite_pw);
                        linkText.setText(result.qrcode_url);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only toasts the throwable's message. invite keeps its value,
                        // so share stays a no-op if nothing has loaded.
                        showToast(e.getMessage());
                    }
                });
    }

    private void share() {
        if (invite == null) {
            return;
        }
        OnekeyShare share = new OnekeyShare();
        share.setTitle(getString(R.string.oc_lucky_invite));
        // The lucky_invite_text template is filled with the code first and then the link, in that
        // order.
        share.setText(getString(R.string.lucky_invite_text, invite.invite_pw, invite.qrcode_url));
        share.setUrl(invite.qrcode_url);
        share.show(this);
    }
}

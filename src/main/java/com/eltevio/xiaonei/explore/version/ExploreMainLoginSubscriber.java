/*
 * Applies a successful auto-login response to the stored user profile and tells the rest of the
 * app about it. It accepts any BaseFragmentActivity and uses it for a context. When that activity
 * is the main screen, it also refreshes the message count. Failed responses change nothing and API
 * errors are only logged.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.ApiException;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.xiaonei.ocmain.model.TextHolder;
import com.waychel.tools.log.Logger;

import org.greenrobot.eventbus.EventBus;

public class ExploreMainLoginSubscriber extends ApiSubscriber {
    final BaseFragmentActivity activity;

    public ExploreMainLoginSubscriber(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        LoginAutoApi api = (LoginAutoApi) o;
        applyLoginInfo(api);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onError(ApiException apiException) {
        Logger.debug(apiException.getErrorMessage());
    }

    public void applyLoginInfo(LoginAutoApi api) {
        if (api.isRet()) {
            Logger.debug(api.getName());
            AppConfig.getInstance().setUserName(api.getName());
            // Marks the user as logged in, and stores the verification status and name under their
            // own keys.
            AppConfig.getInstance().putValue("is_login_in", true);
            AppConfig.getInstance().putValue("apply_v_status",
                    api.getAuth_status());
            AppConfig.getInstance().putValue("apply_v_name",
                    api.getAuth_name());

            AppConfig.getInstance().setVip(api.getVip());// 设置用户是否为vip
            AppConfig.getInstance().setPhone(api.getPhone());
            // The same phone number is stored twice, once as the user phone and once as the
            // account phone.
            AppConfig.getInstance().setAccountPhone(api.getPhone());

            AppConfig.getInstance().setUserLevel(api.getUser_level());
            AppConfig.getInstance().setUserExp(api.getUser_exp());

            AppConfig.getInstance().setVerified(api.getVerified());

            // The pm value goes to audio info storage instead of AppConfig, which is why the
            // activity's context is needed.
            AudioInfoUtil.savePm(activity.getContext(),
                    api.getPm());

            AppConfig.getInstance().setBoss(api.is_boss);

            AppConfig.getInstance().setAuthSize(api.getAuth_size());
            AppConfig.getInstance().setImgId(api.getImg_id());// 保存用户图像ID
            AppConfig.getInstance().setCredit(api.getCredit());// 设置用户信用值
            AppConfig.getInstance().setFriendsSize(
                    api.getFriends_size());// 设置用户好友数

            AppConfig.getInstance().setCreditStatus(
                    api.getCredit_status());// 设置用户信用状态

            // The VIP start and end times are written with saveValue, while the flags above use
            // putValue.
            AppConfig.getInstance().saveValue("vip_starttime",
                    api.getVip_starttime());
            AppConfig.getInstance().saveValue("vip_endtime",
                    api.getVip_endtime());

            // The flag is stored, and "change_successful" and the refresh TextHolder are posted as
            // sticky events, so subscribers that register later still receive them.
            AppConfig.getInstance().putValue("change_successful", true);
            EventBus.getDefault().postSticky("change_successful");
            EventBus.getDefault().postSticky(new TextHolder("refresh"));
            // Only the main activity has updateMessageCount; other activities skip this refresh.
            if (activity instanceof ExploreVersionMainActivity) {
                ((ExploreVersionMainActivity) activity).updateMessageCount();
            }
        }
    }
}

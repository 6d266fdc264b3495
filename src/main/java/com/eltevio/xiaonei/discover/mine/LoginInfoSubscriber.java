/*
 * Receives the user-info reply requested by MeFragment.loadUserInfo, shows it in the list header
 * and copies the user's profile fields into the AppConfig singleton. onNext casts each emitted
 * item to LoginAutoApi and passes it to saveLoginInfo. onError logs the failure and hands the
 * display message to the fragment's showError. saveLoginInfo writes into the fragment's header and
 * adapter, which initViews creates.
 */
package com.eltevio.xiaonei.discover.mine;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.waychel.tools.log.Logger;

class LoginInfoSubscriber extends ApiSubscriber {
    final MeFragment owner;
    /**
     * The id the request was made for; on success it is stored as the uid, rather than an id taken
     * from the reply.
     */
    final String userId;

    LoginInfoSubscriber(MeFragment owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onNext(Object o) {
        saveLoginInfo((LoginAutoApi) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onError(ApiException e) {
        Logger.debug("get user info failure:" + e.getMessage());
        owner.showError(e.getDisplayMessage());
    }

    /**
     * Does nothing when isRet() is false, so a failed reply leaves both the header and the stored
     * profile unchanged. Otherwise the header item at adapter position 0 takes the new data and is
     * redrawn, and then each profile field is written to AppConfig.
     */
    public void saveLoginInfo(LoginAutoApi loginAutoApi) {
        if (loginAutoApi.isRet()) {
            owner.header.userInfo = loginAutoApi;
            owner.adapter.notifyItemChanged(0);
            AppConfig.getInstance().setUid(userId);
            AppConfig.getInstance().putBoolean("is_login_in", true);
            AppConfig.getInstance().putString("apply_v_status", loginAutoApi.getAuth_status());
            AppConfig.getInstance().putString("apply_v_name", loginAutoApi.getAuth_name());
            AppConfig.getInstance().setVip(loginAutoApi.getVip());
            AppConfig.getInstance().setUserName(loginAutoApi.getName());
            AppConfig.getInstance().setPhone(loginAutoApi.getPhone());
            AppConfig.getInstance().setUserLevel(loginAutoApi.getUser_level());
            AppConfig.getInstance().setUserExp(loginAutoApi.getUser_exp());
            AppConfig.getInstance().setVerified(loginAutoApi.getVerified());
            // The PM value is stored through AudioInfoUtil with the fragment's host context, not
            // through AppConfig like the other fields.
            AudioInfoUtil.savePm(owner.getHostContext(), loginAutoApi.getPm());
            AppConfig.getInstance().setBoss(loginAutoApi.is_boss);
            AppConfig.getInstance().setAuthSize(loginAutoApi.getAuth_size());
            AppConfig.getInstance().setImgId(loginAutoApi.getImg_id());
            AppConfig.getInstance().setCredit(loginAutoApi.getCredit());
            AppConfig.getInstance().setFriendsSize(loginAutoApi.getFriends_size());

            AppConfig.getInstance().setCreditStatus(loginAutoApi.getCredit_status());
            AppConfig.getInstance().putTime("vip_starttime", loginAutoApi.getVip_starttime());
            AppConfig.getInstance().putTime("vip_endtime", loginAutoApi.getVip_endtime());
        }
    }
}

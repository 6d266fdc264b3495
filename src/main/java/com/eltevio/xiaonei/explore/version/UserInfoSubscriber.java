/*
 * Receives the refreshed user profile for ExploreMeActivity. On a successful reply it puts the
 * profile into the header item and redraws the first adapter row. It then copies the token and
 * profile fields into AppConfig, and the pm value through AudioInfoUtil. A reply with ret false is
 * ignored without notice, while API errors are logged and shown as a toast.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.waychel.tools.log.Logger;

class UserInfoSubscriber extends ApiSubscriber{
  final ExploreMeActivity activity;
  final String token;

  UserInfoSubscriber(ExploreMeActivity activity,String token){
    this.activity=activity;
    // This is the token used for the request, and it is saved only after a successful reply.
    this.token=token;
  }
  @Override
  public void onNext(Object o) {
    saveUserInfo((LoginAutoApi)o);
  }

  @Override
  public void onCompleted() {

  }

  @Override
  protected void onError(ApiException ex) {
    Logger.debug("get user info failure:" + ex.getMessage());
    activity.showToast(ex.getErrorMsg());
  }

  public void saveUserInfo(LoginAutoApi api){
      if (api.isRet()) {
        activity.headerItem.userInfo=api;
        // Only row 0 is redrawn, and the other rows are left untouched.
        activity.adapter.notifyItemChanged(0);
        // The token and the is_login_in flag are written only on success, so a failed reply leaves
        // the stored login state unchanged.
        AppConfig.getInstance().setToken(token);
        AppConfig.getInstance().putValue("is_login_in", true);
        AppConfig.getInstance().putValue("apply_v_status", api.getAuth_status());
        AppConfig.getInstance().putValue("apply_v_name", api.getAuth_name());
        AppConfig.getInstance().setVip(api.getVip());
        AppConfig.getInstance().setUserName(api.getName());
        AppConfig.getInstance().setPhone(api.getPhone());
        AppConfig.getInstance().setUserLevel(api.getUser_level());
        AppConfig.getInstance().setUserExp(api.getUser_exp());
        AppConfig.getInstance().setVerified(api.getVerified());
        AudioInfoUtil.savePm(activity.getContext(),api.getPm());
        AppConfig.getInstance().setBoss(api.is_boss);
        AppConfig.getInstance().setAuthSize(api.getAuth_size());
        AppConfig.getInstance().setImgId(api.getImg_id());
        AppConfig.getInstance().setCredit(api.getCredit());
        AppConfig.getInstance().setFriendsSize(api.getFriends_size());
        AppConfig.getInstance().setCreditStatus(api.getCredit_status());
        //设置会员开始时间
        AppConfig.getInstance().saveValue("vip_starttime", api.getVip_starttime());
        //设置会员到期时间
        AppConfig.getInstance().saveValue("vip_endtime", api.getVip_endtime());
      }
  }
}

/*
 * Handles the reply to a request to enter another association. On success it first saves the
 * current app kind, uid, session id, image id and icon as JSON under "oc_notice_app_data". It then
 * overwrites those stored values with the reply's values and calls the chat adapter's
 * requestStatus with the new app kind and the group string. A failed reply or an API error shows
 * its message in the loading dialog, which onCompleted dismisses.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import com.google.gson.Gson;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.OCCEnterAssociationApi;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

class EnterAssociationSubscriber extends ApiSubscriber {
    final ChatMessageAdapter adapter;
    final LoadingDialog callback;
    /**
     * Passed unchanged to requestStatus after a successful switch.
     */
    final String group;
    EnterAssociationSubscriber(ChatMessageAdapter chatMessageAdapter, LoadingDialog loadingDialog, String string) {
        this.adapter = chatMessageAdapter;
        this.callback = loadingDialog;
        this.group = string;
    }
    @Override
    public void onNext(Object obj) {
        enterAssociation((OCCEnterAssociationApi) obj);
    }
    @Override
    protected void onError(ApiException e) {
        callback.showMessage(e.getMsg());
    }
    @Override
    public void onCompleted() {
        callback.dismiss();
    }
    public void enterAssociation(OCCEnterAssociationApi enterAssociationApi) {
        if (!enterAssociationApi.isRet()) {
            callback.showMessage(enterAssociationApi.getMsg());
        } else {
            // The snapshot reads the values stored before the switch, so it must be built before
            // the setters below; built after them it would hold the new association's values
            // instead.
            OCCEnterAssociationApi occEnterAssociationApi = new OCCEnterAssociationApi();
            occEnterAssociationApi.setApp_kind(UserHelper.AppConfig.getInstance().getAppKind());
            occEnterAssociationApi.setUid(UserHelper.AppConfig.getInstance().getUid());
            occEnterAssociationApi.setS_id(UserHelper.AppConfig.getInstance().getSId());
            occEnterAssociationApi.setImg_id(UserHelper.AppConfig.getInstance().getImgId());
            occEnterAssociationApi.setApp_logo(UserHelper.AppConfig.getInstance().getString("app_icon"));
            String saveAppJson = new Gson().toJson(occEnterAssociationApi);
            UserHelper.AppConfig.getInstance().putString("oc_notice_app_data", saveAppJson);
            Logger.info(enterAssociationApi.toString());
            UserHelper.AppConfig.getInstance().setAppKind(enterAssociationApi.getApp_kind());
            UserHelper.AppConfig.getInstance().putBoolean("need_change", true);
            // The app name is the app kind after its first underscore, e.g. "abc_def" gives "def";
            // with no underscore indexOf returns -1, so the start index is 0 and the whole kind is
            // kept.
            UserHelper.AppConfig.getInstance().putString("app_name", enterAssociationApi.getApp_kind().substring(enterAssociationApi.getApp_kind().indexOf("_") + 1));
            UserHelper.AppConfig.getInstance().putString("app_kind", enterAssociationApi.getApp_kind());
            UserHelper.AppConfig.getInstance().setUid(enterAssociationApi.getUid());
            UserHelper.AppConfig.getInstance().setSId(enterAssociationApi.getS_id());
            UserHelper.AppConfig.getInstance().putString("app_icon", enterAssociationApi.getApp_logo());
            UserHelper.AppConfig.getInstance().putString("app_id", enterAssociationApi.getApp_id());
            // Called last, after every new value is stored, so the status request sees the
            // switched configuration.
            this.adapter.requestStatus(enterAssociationApi.getApp_kind(), this.group);
        }
    }
}

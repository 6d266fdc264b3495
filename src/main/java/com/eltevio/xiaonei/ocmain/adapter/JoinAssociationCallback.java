/*
 * Receives the response to enterAssociation in AssociationListAdapter. A successful result stores
 * the association's app kind, name, uid, session id, logo, app id and shequn type in
 * UserHelper.AppConfig. It then opens the explore screen for type "8" or the main screen
 * otherwise. A failed result either opens the join page for the requested app kind or shows the
 * server message in the loading dialog, which onCompleted dismisses.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.entity.api.OCCEnterAssociationApi;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;
import com.waychel.tools.log.Logger;

/**
 * Enters the association, or leads to its join page when a VIP membership is required.
 */
class JoinAssociationCallback extends ApiSubscriber {

    final AssociationListAdapter adapter;
    final LoadingDialog loadingDialog;
    /**
     * The app kind that was requested; the join page is opened with this value rather than with
     * anything from the failed response.
     */
    final String appKind;

    JoinAssociationCallback(AssociationListAdapter adapter, LoadingDialog loadingDialog, String appKind) {
        this.adapter = adapter;
        this.loadingDialog = loadingDialog;
        this.appKind = appKind;
    }

    @Override
    public void onNext(Object api) {
        handleResponse((OCCEnterAssociationApi) api);
    }

    @Override
    protected void onError(ApiException e) {
        loadingDialog.showFailure(e.getErrorMessage());
    }

    @Override
    public void onCompleted() {
        loadingDialog.dismissLoading();
    }

    public void handleResponse(OCCEnterAssociationApi api) {
        if (!api.isRet()) {
            // The join page opens only when all three conditions hold: type "6", this exact
            // message text and the need-VIP flag. Any other failure just shows the message.
            if ("6".equals(api.getShequn_type()) && "请先开通会员".equals(api.getMsg()) && api.isNeedVip()) {
                Intent intent = new Intent(adapter.context, BeforeJoinRecommendAssociationActivity.class);
                intent.putExtra("shequn_app_kind", appKind);
                adapter.context.startActivity(intent);
            } else {
                loadingDialog.showFailure(api.getMsg());
            }
        } else {
            Logger.debug(api.toString());
            UserHelper.AppConfig.getInstance().setAppKind(api.getApp_kind());
            UserHelper.AppConfig.getInstance().putBoolean("need_change", true);
            // Keeps the part after the first underscore, so "abc_club" gives "club"; without an
            // underscore the whole app kind is stored.
            UserHelper.AppConfig.getInstance().putString("app_name", api.getApp_kind().substring(api.getApp_kind().indexOf("_") + 1));
            UserHelper.AppConfig.getInstance().putString("app_kind", api.getApp_kind());
            UserHelper.AppConfig.getInstance().setUid((api.getUid()));
            UserHelper.AppConfig.getInstance().setSessionId((api.getS_id()));
            UserHelper.AppConfig.getInstance().putString("app_icon", api.getApp_logo());
            // Unlike EnterAssociationCallback, this path also stores the app id and the shequn
            // type.
            UserHelper.AppConfig.getInstance().putString("app_id", api.getApp_id());
            UserHelper.AppConfig.getInstance().setShequnType(api.getShequn_type());
            if ("8".equals(api.getShequn_type())) {
                Intent intent = new Intent(adapter.context, ExploreVersionMainActivity.class);
                adapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent(adapter.context, MainActivity.class);
                adapter.context.startActivity(intent);
            }
            Logger.debug("主页" + UserHelper.AppConfig.getInstance().getAppKind());
        }
    }

}

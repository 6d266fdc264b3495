/*
 * Handles the reply to entering a group from the share screen. On success it stores the group's
 * app kind, name, icon, uid, session id and type in AppConfig, then opens the home screen matching
 * that type. On failure it shows the server message. API errors arrive already wrapped as
 * ApiException through ApiSubscriber.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.entity.api.OCCEnterAssociationApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity;
import com.waychel.tools.log.Logger;

class ShareEnterAssociationSubscriber extends ApiSubscriber {
    final ShareRecruitmentActivity activity;

    ShareEnterAssociationSubscriber(ShareRecruitmentActivity shareRecruitmentActivity) {
        activity = shareRecruitmentActivity;
    }

    @Override
    public void onNext(Object obj) {
        handleEnterResult((OCCEnterAssociationApi) obj);
    }

    @Override
    protected void onError(ApiException apiException) {
        activity.showToast(apiException.getErrorMessage());
    }

    @Override
    public void onCompleted() {
    }

    public void handleEnterResult(OCCEnterAssociationApi enterApi) {
        if (!enterApi.isRet()) {
            activity.showToast(enterApi.msg);
            return;
        }
        Logger.log(enterApi.toString());
        AppConfig.getInstance().setAppKind(enterApi.getApp_kind());
        AppConfig.getInstance().putBoolean("need_change", true);
        // app_name is the part of app_kind after the first underscore: "abc_demo" gives "demo".
        // With no underscore, indexOf returns -1 and the whole value is kept.
        AppConfig.getInstance().putString("app_name", enterApi.getApp_kind().substring(enterApi.getApp_kind().indexOf("_") + 1));
        AppConfig.getInstance().putString("app_kind", enterApi.getApp_kind());
        AppConfig.getInstance().setUid(enterApi.getUid());
        AppConfig.getInstance().setSid(enterApi.getS_id());
        AppConfig.getInstance().putString("app_icon", enterApi.getApp_logo());
        AppConfig.getInstance().setShequnType(enterApi.getShequn_type());
        // Type "8" opens the explore version home and any other type the standard main screen.
        // SkillsHomeListener makes the same choice later from the type stored just above.
        if ("8".equals(enterApi.getShequn_type())) {
            Intent intent = new Intent(activity.getActivityContext(), ExploreVersionMainActivity.class);
            activity.startActivity(intent);
        } else {
            // The share screen is not finished here.
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        Logger.log("主页" + AppConfig.getInstance().getHomeInfo());
    }
}

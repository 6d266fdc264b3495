/*
 * Handles the community page response for AssociationInfoActivity: it copies the description and
 * community type into the activity's appInfo, puts the description or a fallback text into the
 * introduction view, and sets the join button to 免费加群 for any type other than "4". A request error
 * only shows a toast.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.CommunityPageApi;

class AssociationInfoSubscriber extends ApiSubscriber {
    final AssociationInfoActivity activity;

    AssociationInfoSubscriber(AssociationInfoActivity activity) {
        this.activity = activity;
    }

    public void onNext(Object object) {
        CommunityPageApi communityPageApi = (CommunityPageApi) object;
        handleResult(communityPageApi);
    }

    protected void onError(ApiException apiException) {
        activity.showToast(apiException.getErrorMessage());
    }

    public void onCompleted() {

    }

    public void handleResult(CommunityPageApi response) {
        // A false ret only adds a toast. The fields below are still copied and the views updated
        // from the same response.
        if (!response.isRet()) {
            activity.showToast(response.msg);
        }
        // appInfo is the record that JoinClickListener passes to showJoinDialog, so these values
        // reach the join dialog.
        activity.appInfo.app_desc = response.getApp_desc();
        activity.appInfo.shequn_type = response.getShequn_type();
        // 拿不到简介的用这段文本补际
        activity.introduceView.setText(TextUtils.isEmpty(activity.appInfo.app_desc) ? "这个群老大很懒，什么都没说~"
                : activity.appInfo.app_desc);
        if (!"4".equals(response.getShequn_type())) {
            // 非私有社群显示免费加群
            activity.joinView.setText("免费加群");
        }
    }
}

/*
 * Reads the personal main API reply and sets the follow button to the followed or unfollowed label
 * according to is_follow. The loading dialog closes on completion, and an ApiException shows its
 * message. A reply whose ret flag is false leaves the button text unchanged.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PersonalMainApi;

class FollowStatusSubscriber extends ApiSubscriber {

    final ExplorePersonalInfoActivity activity;

    FollowStatusSubscriber(ExplorePersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.loadingDialog.dismissLoading();

    }

    @Override
    protected void onError(ApiException ex) {
        activity.loadingDialog.showError(ex.getErrorMsg());
    }

    @Override
    public void onNext(Object o) {
        showFollowState((PersonalMainApi) o);

    }

    public void showFollowState(PersonalMainApi personalMainApi) {
        if (personalMainApi.isRet()) {
            if (personalMainApi.is_follow()) {
                activity.attentionButton.setText("已关注");
            } else {
                activity.attentionButton.setText("关注");
            }
        }
    }
}

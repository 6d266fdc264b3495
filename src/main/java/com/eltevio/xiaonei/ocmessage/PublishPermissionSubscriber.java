/*
 * Reads the publish permission of a discover function and shows it on
 * DiscoverFunctionDetailActivity. The status is kept in selectedType, which
 * DiscoverFunctionOpenClickListener later sends on as "function_status". A failed reply or a
 * transport error only shows a toast.
 */
package com.eltevio.xiaonei.ocmessage;

import com.eltevio.dgc.entity.api.DiscoverPermissionApi;

import rx.Subscriber;

class PublishPermissionSubscriber extends Subscriber {
    final DiscoverFunctionDetailActivity activity;

    PublishPermissionSubscriber(DiscoverFunctionDetailActivity discoverFunctionDetailActivity) {
        this.activity = discoverFunctionDetailActivity;
    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
        this.activity.showToast(e.getMessage());
    }

    public void onNext(Object t) {
        handlePermissionResult((DiscoverPermissionApi) t);
    }

    public void handlePermissionResult(DiscoverPermissionApi discoverPermissionApi) {
        if (!discoverPermissionApi.isRet()) {
            this.activity.showToast(discoverPermissionApi.msg);
        } else {
            // Stored before the switch, so a status outside 1 to 3 is still remembered even though
            // the label stays unchanged.
            this.activity.selectedType = discoverPermissionApi.getStatus();
            // Going by the labels, 1 lets everyone post, 2 lets verified users and admins post,
            // and 3 lets only admins post.
            switch (discoverPermissionApi.getStatus()) {
                case 1:
                    this.activity.detailView.setText("全部可发");
                    return;
                case 2:
                    this.activity.detailView.setText("认证用户和管理员可发");
                    return;
                case 3:
                    this.activity.detailView.setText("管理员可发");
                    return;
                default:
                    return;
            }
        }
    }
}

/*
 * Rx mapping step over post details that returns each response unchanged, but first shows
 * VipTipDialogFragment when the response failed and needs VIP, so later steps still receive the
 * response after the dialog appears.
 */
package com.eltevio.xiaonei.shortvideos;

import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.widget.VipTipDialogFragment;

import rx.functions.Func1;

class VipCheckFunc implements Func1 {
    final ShortVideoDetailActivity activity;

    VipCheckFunc(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object result) {
        return checkVip((PostsDetailsApi)result);
    }

    public PostsDetailsApi checkVip(PostsDetailsApi detailsApi) {
        if ((!detailsApi.isRet()) && (detailsApi.isNeed_vip()))
            new VipTipDialogFragment().show(activity.getSupportFragmentManager(), "vipTinAlert");
        return detailsApi;
    }
}

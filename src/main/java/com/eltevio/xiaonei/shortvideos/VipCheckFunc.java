package com.eltevio.xiaonei.shortvideos;

import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.widget.VipTipDialogFragment;

import rx.functions.Func1;

/**
 * Map step that shows the VIP tip for failed replies requiring VIP and passes the reply through
 * unchanged.
 */
class VipCheckFunc implements Func1 {
    final ShortVideoDetailActivity activity;

    VipCheckFunc(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public Object call(Object paramObject) {
        return checkVip((PostsDetailsApi)paramObject);
    }

    public PostsDetailsApi checkVip(PostsDetailsApi paramPostsDetailsApi) {
        if ((!paramPostsDetailsApi.isRet()) && (paramPostsDetailsApi.isNeed_vip()))
            new VipTipDialogFragment().show(activity.getSupportFragmentManager(), "vipTinAlert");
        return paramPostsDetailsApi;
    }
}

/*
 * RxJava map function that stops VIP-only audio. A post is blocked when its response failed and it
 * needs VIP; the user gets a notice, playback moves on, and the item becomes null.
 */
package com.eltevio.xiaonei.fm;

import android.content.Intent;

import com.eltevio.dgc.entity.api.PostsDetailsApi;

import rx.functions.Func1;

class VipSongFilter implements Func1 {
    final FmDetailActivity activity;

    VipSongFilter(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object object) {
        return filterVipSong((PostsDetailsApi) object);
    }

    public PostsDetailsApi filterVipSong(PostsDetailsApi post) {
        // Example: a failed response that does not need VIP passes through unchanged, and so does
        // a successful response that needs VIP; only the combination of both is blocked.
        if (!post.isRet() && post.isNeed_vip()) {
            activity.showToast("该音频为会员音频！");
            activity.sendBroadcast(new Intent("selnotia.zhuanlingqianACTION_NEXT_SONG"));
            if (activity.rotateAnimator != null) {
                activity.rotateAnimator.end();
            }

            return null;
        } else {
            return post;
        }
    }
}

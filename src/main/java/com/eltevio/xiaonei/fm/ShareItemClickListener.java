/*
 * Maps a tapped share item to a platform name by its position, closes the more popup if it is
 * open, and asks the activity for share data for that platform.
 */
package com.eltevio.xiaonei.fm;

import com.eltevio.dgc.adapter.SharePlatformAdapter;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * A share item of the popup, in the order initShareItems lists them; "more" shares with no
 * platform named.
 */
class ShareItemClickListener implements SharePlatformAdapter.ShareItemCallback {
    /**
     * Indexed by position, so the entries must stay in the popup's order; position 5 yields null,
     * and any position above 5 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] PLATFORMS = {WechatMoments.NAME, Wechat.NAME, QZone.NAME, QQ.NAME, SinaWeibo.NAME, null};
    final FmDetailActivity activity;

    ShareItemClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String item, int position) {
        if (activity.morePopup != null && activity.morePopup.isShowing()) {
            activity.morePopup.dismiss();
        }
        activity.requestShareData(PLATFORMS[position], true, false);
    }
}

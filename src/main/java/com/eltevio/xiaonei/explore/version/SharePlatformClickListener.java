package com.eltevio.xiaonei.explore.version;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltevio.dgc.adapter.SharePlatformAdapter;

/**
 * The share row of the more menu: the good's page to Moments, WeChat, QZone, QQ, Weibo, or (the
 * last entry) any platform.
 */
class SharePlatformClickListener implements SharePlatformAdapter.ShareItemCallback {
    /**
     * The order must follow the share row's items. The final null stands for no fixed platform.
     */
    private static final String[] PLATFORMS = {WechatMoments.NAME, Wechat.NAME, QZone.NAME, QQ.NAME, SinaWeibo.NAME, null};
    final ExploreCommodityDetailsActivity activity;

    SharePlatformClickListener(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name, int position) {
        // Closed before the position is checked, so even an unknown row dismisses it.
        if (activity.moreDialog != null && activity.moreDialog.isShowing()) {
            activity.moreDialog.dismiss();
        }
        // Positions outside the array are ignored.
        if (position >= 0 && position < PLATFORMS.length) {
            activity.loadPostState(PLATFORMS[position], true, true);
        }
    }
}

/*
 * Handles a tap in the share-platform list. The position, not the name, picks the platform: 0
 * WechatMoments, 1 Wechat, 2 QZone and 3 QQ. The chosen platform is passed to the activity's
 * shareToPlatform with both flags set to true. Any other position shares nothing, and every tap
 * then closes moreDialog if it is open.
 */
package com.eltevio.xiaonei.explore.version;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltevio.dgc.adapter.SharePlatformAdapter;
import com.waychel.tools.log.Logger;

class ShareImagePlatformClickListener implements SharePlatformAdapter.ShareItemCallback {

    final ExploreCommodityDetailsActivity activity;

    ShareImagePlatformClickListener(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name, int pos) {
        Logger.debug("saveStr==" + activity.shareImagePath);
        switch (pos) {
            case 0:
                //朋友圈
                activity.shareToPlatform(WechatMoments.NAME, true, true);
                break;
            case 1:
                //微信好友
                activity.shareToPlatform(Wechat.NAME, true, true);
                break;
            case 2:
                //QQ空间
                activity.shareToPlatform(QZone.NAME, true, true);
                break;
            case 3:
                //QQ好友
                activity.shareToPlatform(QQ.NAME, true, true);
                break;
        }
        // The null check covers the case where moreDialog was never created.
        if (activity.moreDialog != null && activity.moreDialog.isShowing()) {
            activity.moreDialog.dismiss();
        }
    }
}

/*
 * Maps a tap in the share platform list to a share from the recruitment screen. Positions 0 to 3
 * go to WeChat Moments, WeChat friends, QZone and QQ, each after saving a screenshot, and the
 * popup menu is closed afterwards.
 */
package com.eltevio.xiaonei.ocmain;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltevio.dgc.adapter.SharePlatformAdapter;

class SharePlatformItemClickListener implements SharePlatformAdapter.ShareItemCallback {

    final RecruitmentActivity activity;

    SharePlatformItemClickListener(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String title, int position) {
        // Any other position shares nothing but still reaches the menu dismissal below.
        switch (position) {
            case 0:
                activity.saveScreenshot(false);
                activity.shareToPlatform(WechatMoments.NAME, true, true);
                break;
            case 1:
                activity.saveScreenshot(false);
                activity.shareToPlatform(Wechat.NAME, true, true);
                break;
            case 2:
                activity.saveScreenshot(false);
                activity.shareToPlatform(QZone.NAME, true, true);
                break;
            case 3:
                activity.saveScreenshot(false);
                activity.shareToPlatform(QQ.NAME, true, true);
                break;
        }
        // The null and showing checks let this line run even when the menu was never created or is
        // already closed.
        if (activity.popupMenu != null && activity.popupMenu.isShowing()) {
            activity.popupMenu.dismiss();
        }
    }
}

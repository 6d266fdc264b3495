/*
 * Turns a tap in the share platform list into a share call. Positions 0 to 3 pick WeChat Moments,
 * WeChat, QZone and QQ, each shared with both flags true, and any other position shares nothing.
 * The share popup is then dismissed if it is showing.
 */
package com.eltevio.xiaonei.ocmain;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltevio.dgc.adapter.SharePlatformAdapter.ShareItemCallback;
import com.waychel.tools.log.Logger;

class SharePlatformCallback implements ShareItemCallback {
    final BeforeJoinRecommendAssociationActivity activity;

    SharePlatformCallback(BeforeJoinRecommendAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name, int position) {
        Logger.debug("saveStr==" + activity.cacheImagePath);
        // Only the position selects the platform, so the list order must stay in step with these
        // cases.
        switch (position) {
            case 0:
                activity.shareToPlatform(WechatMoments.NAME,true,true);
                break;
            case 1:
                activity.shareToPlatform(Wechat.NAME,true,true);
                break;
            case 2:
                activity.shareToPlatform(QZone.NAME,true,true);
                break;
            case 3:
                activity.shareToPlatform(QQ.NAME,true,true);
                break;
            default:
                break;
        }
        if (activity.sharePopup != null && activity.sharePopup.isShowing()) {
            activity.sharePopup.dismiss();
        }
    }
}

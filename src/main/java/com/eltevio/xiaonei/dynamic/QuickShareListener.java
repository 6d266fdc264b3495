/*
 * Maps a tap in the detail screen's quick share grid to shareToPlatform with a platform name, then
 * closes the more dialog if it is showing.
 */
package com.eltevio.xiaonei.dynamic;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltevio.dgc.adapter.ShareGridAdapter;
import com.waychel.tools.log.Logger;

class QuickShareListener implements ShareGridAdapter.ShareItemCallback {
    final DynamicDetailInfoActivity activity;

    QuickShareListener(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name, int position) {
        Logger.log("saveStr==" + activity.imagePath);
        // Positions 0 to 3 are WeChat Moments, WeChat, QZone and QQ. Any other position shares
        // nothing but still dismisses the dialog. Both boolean flags are true in every case.
        switch (position) {
            case 0:
                activity.shareToPlatform(WechatMoments.NAME, true, true);
                break;
            case 1:
                activity.shareToPlatform(Wechat.NAME, true, true);
                break;
            case 2:
                activity.shareToPlatform(QZone.NAME, true, true);
                break;
            case 3:
                activity.shareToPlatform(QQ.NAME, true, true);
                break;
        }
        if (activity.moreDialog != null && activity.moreDialog.isShowing()) {
            activity.moreDialog.dismiss();
        }
    }
}

/*
 * Maps a tap in the detail screen's full share grid to fetchAndShare, then dismisses the more
 * dialog if it is showing.
 */
package com.eltevio.xiaonei.dynamic;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltevio.dgc.adapter.ShareGridAdapter;

class ShareItemListener implements ShareGridAdapter.ShareItemCallback {
    final DynamicDetailInfoActivity activity;

    ShareItemListener(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name, int position) {
        // Positions 0 to 4 are WeChat Moments, WeChat, QZone, QQ and Sina Weibo. Position 5 passes
        // a null platform name, and any other position does nothing. The two boolean flags are
        // true in every case.
        switch (position) {
            case 0:
                activity.fetchAndShare(WechatMoments.NAME, true, true);
                break;
            case 1:
                activity.fetchAndShare(Wechat.NAME, true, true);
                break;
            case 2:
                activity.fetchAndShare(QZone.NAME, true, true);
                break;
            case 3:
                activity.fetchAndShare(QQ.NAME, true, true);
                break;
            case 4:
                activity.fetchAndShare(SinaWeibo.NAME, true, true);
                break;
            case 5:
                activity.fetchAndShare(null, true, true);
                break;
        }
        if (activity.moreDialog != null && activity.moreDialog.isShowing()) {
            activity.moreDialog.dismiss();
        }
    }
}

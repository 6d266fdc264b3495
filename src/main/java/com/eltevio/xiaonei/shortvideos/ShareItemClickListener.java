/*
 * Maps a tapped share item position to a platform and requests a share link for it, always with
 * title and text. Afterwards the popup is dismissed if it is showing.
 */
package com.eltevio.xiaonei.shortvideos;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltevio.dgc.adapter.SharePlatformAdapter;

class ShareItemClickListener implements SharePlatformAdapter.ShareItemCallback {

    final ShortVideoDetailActivity activity;

    ShareItemClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String tag, int position) {
        switch (position) {
            // Position 5 passes a null platform name, which ShareResultObserver treats as the
            // system share chooser.
            case 5:
                activity.requestShareLink(null, true, true);
                break;
            case 0:
                activity.requestShareLink(WechatMoments.NAME, true, true);
                break;
            case 1:
                activity.requestShareLink(Wechat.NAME, true, true);
                break;
            case 2:
                activity.requestShareLink(QZone.NAME, true, true);
                break;
            case 3:
                activity.requestShareLink(QQ.NAME, true, true);
                break;
            case 4:
                activity.requestShareLink(SinaWeibo.NAME, true, true);
                // Positions outside 0 to 5 request nothing, but still reach the dismiss below.
                break;
        }
        if (activity.moreMenu != null && activity.moreMenu.isShowing()) {
            activity.moreMenu.dismiss();
        }
    }
}

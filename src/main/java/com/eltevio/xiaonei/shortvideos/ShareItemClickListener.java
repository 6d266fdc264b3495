package com.eltevio.xiaonei.shortvideos;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltevio.dgc.adapter.SharePlatformAdapter;

/**
 * Maps a share item position to a share platform and starts the share request.
 */
class ShareItemClickListener implements SharePlatformAdapter.ShareItemCallback {

    final ShortVideoDetailActivity activity;

    ShareItemClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String tag, int position) {
        switch (position) {
            // Position 5 passes a null platform, which ShareResultObserver treats as the system
            // share chooser.
            case 5:
                activity.requestPostAction(null, true, true);
                break;
            case 0:
                activity.requestPostAction(WechatMoments.NAME, true, true);
                break;
            case 1:
                activity.requestPostAction(Wechat.NAME, true, true);
                break;
            case 2:
                activity.requestPostAction(QZone.NAME, true, true);
                break;
            case 3:
                activity.requestPostAction(QQ.NAME, true, true);
                break;
            case 4:
                activity.requestPostAction(SinaWeibo.NAME, true, true);
                break;
        }
        // The menu is dismissed after every click, including positions with no case.
        if (activity.moreMenu != null && activity.moreMenu.isShowing()) {
            activity.moreMenu.dismiss();
        }
    }
}

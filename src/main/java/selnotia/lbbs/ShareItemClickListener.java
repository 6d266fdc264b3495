/*
 * Maps a tap in the share platform list to a share call on the activity by position: 0 WeChat
 * Moments, 1 WeChat friends, 2 Qzone, 3 QQ, 4 Sina Weibo, and 5 a share with no platform name. The
 * menu popup is then closed if it is showing.
 */
package selnotia.lbbs;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltevio.dgc.adapter.SharePlatformAdapter.ShareItemCallback;

class ShareItemClickListener implements ShareItemCallback {
    final LbbsPostViewActivity activity;

    ShareItemClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name, int position) {
        // Only the position is used, not the name, so the list order must match these cases; a
        // position above 5 shares nothing but still closes the popup.
        switch (position) {
            case 0:
                activity.share(WechatMoments.NAME, true, true);
                break;
            case 1:
                activity.share(Wechat.NAME, true, true);
                break;
            case 2:
                activity.share(QZone.NAME, true, true);
                break;
            case 3:
                activity.share(QQ.NAME, true, true);
                break;
            case 4:
                activity.share(SinaWeibo.NAME, true, true);
                break;
            case 5:
                // Position 5 passes null where the other cases pass a platform name.
                activity.share(null, true, true);
                break;
        }
        if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
            activity.menuPopup.dismiss();
        }
    }
}

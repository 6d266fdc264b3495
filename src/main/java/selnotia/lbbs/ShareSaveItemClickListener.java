/*
 * Share handler for the saved screenshot: by position it calls shareImage for WeChat Moments,
 * WeChat friends, Qzone or QQ, then closes the menu popup if it is showing.
 */
package selnotia.lbbs;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltevio.dgc.adapter.SharePlatformAdapter.ShareItemCallback;
import com.waychel.tools.log.Logger;

class ShareSaveItemClickListener implements ShareItemCallback {
    final LbbsPostViewActivity activity;

    ShareSaveItemClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name, int position) {
        Logger.debug("saveStr==" + activity.savePath);

        // Only positions 0 to 3 share; any other position just closes the popup, and the name
        // argument is never read.
        switch (position) {
            case 0:
                activity.shareImage(WechatMoments.NAME, true, true);
                break;
            case 1:
                activity.shareImage(Wechat.NAME, true, true);
                break;
            case 2:
                activity.shareImage(QZone.NAME, true, true);
                break;
            case 3:
                activity.shareImage(QQ.NAME, true, true);
                break;
        }
        if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
            activity.menuPopup.dismiss();
        }
    }
}

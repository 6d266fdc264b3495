/*
 * Click listener that shares the current post to WeChat friends through the activity's share
 * method, with the same two true flags that the share menu passes.
 */
package selnotia.lbbs;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

class WechatShareClickListener implements View.OnClickListener {
    final LbbsPostViewActivity activity;

    WechatShareClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share(Wechat.NAME, true, true);
    }
}

package selnotia.lbbs;

import android.view.View;

/**
 * A click on the share icon (iv_lbbs_post_share) opens the share menu.
 */
class ShareIconClickListener implements View.OnClickListener {
    final LbbsPostViewActivity activity;

    ShareIconClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This does the same as the share text's listener, so both open one menu.
        activity.showShareMenu();
    }
}

package selnotia.lbbs;

import android.view.View;

/**
 * A click on the share text (tv_lbbs_post_share) opens the share menu.
 */
class ShareTextClickListener implements View.OnClickListener {
    final LbbsPostViewActivity activity;

    ShareTextClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This does the same as the share icon's listener, so both open one menu.
        activity.showShareMenu();
    }
}

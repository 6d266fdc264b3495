package selnotia.lbbs;

import android.view.View;

/**
 * Despite its name, this click opens the share menu.
 */
class PostBackButtonListener implements View.OnClickListener {
    final LbbsPostViewActivity activity;

    PostBackButtonListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareMenu();
    }
}

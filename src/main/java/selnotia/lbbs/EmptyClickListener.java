/*
 * Click listener that keeps the post view activity; its click handler does nothing.
 */
package selnotia.lbbs;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final LbbsPostViewActivity activity;

    EmptyClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}

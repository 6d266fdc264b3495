/*
 * Retry click handler that shows the loading dialog and calls the activity's setTemplate with a
 * RetrySubscriber, which reports the outcome and closes the dialog.
 */
package selnotia.lbbs;

import android.view.View;

import selnotia.zhuanlingqian.R;

class RetryClickListener implements View.OnClickListener {
    final LbbsPostViewActivity activity;

    RetryClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.show(activity.getString(R.string.oc_x_list_view_loading));
        activity.setTemplate(new RetrySubscriber(this));
    }
}

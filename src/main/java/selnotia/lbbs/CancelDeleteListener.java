/*
 * Negative-button listener for the sub-reply delete dialog; it keeps the delete listener that
 * built it and takes no action of its own.
 */
package selnotia.lbbs;

import android.view.View;

class CancelDeleteListener implements View.OnClickListener {
    final PostSubReplyAdapter.ReplyDeleteClickListener parent;

    CancelDeleteListener(PostSubReplyAdapter.ReplyDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

    }
}

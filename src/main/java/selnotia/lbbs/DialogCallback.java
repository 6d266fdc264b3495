/*
 * Wires the btn_known button inside a TipsDialog's view so that tapping it dismisses that same
 * dialog through DialogDismissListener.
 */
package selnotia.lbbs;

import android.view.View;

import com.eltevio.xiaonei.widget.TipsDialog;

import selnotia.zhuanlingqian.R;

class DialogCallback implements TipsDialog.ViewCallback
{

    final LbbsPostViewActivity activity;

    DialogCallback(LbbsPostViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void bindView(View view, TipsDialog tipsDialog)
    {
        // Each bind creates a listener that captures this tipsDialog instance, so every bound view
        // closes its own dialog.
        view.findViewById(R.id.btn_known).setOnClickListener(new DialogDismissListener(this, tipsDialog));
    }
}

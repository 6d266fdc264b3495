/*
 * Click listener that dismisses the TipsDialog passed to its constructor, whichever view it is
 * attached to.
 */
package selnotia.lbbs;

import android.view.View;

import com.eltevio.xiaonei.widget.TipsDialog;

class DialogDismissListener implements android.view.View.OnClickListener
{

    final DialogCallback owner;
    final TipsDialog dialog;

    DialogDismissListener(DialogCallback owner, TipsDialog tipsDialog)
    {
        super();
        this.owner = owner;
        dialog = tipsDialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}

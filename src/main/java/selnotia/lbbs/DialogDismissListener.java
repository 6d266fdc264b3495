package selnotia.lbbs;

import android.view.View;

import com.eltevio.xiaonei.widget.TipsDialog;

class DialogDismissListener implements android.view.View.OnClickListener
{

    final DialogCallback owner;
    final TipsDialog dialog;

    DialogDismissListener(DialogCallback dialogcallback, TipsDialog tipsDialog)
    {
        super();
        owner = dialogcallback;
        dialog = tipsDialog;
    }

    /**
     * Only closes the tips dialog; nothing else happens on click.
     */
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}

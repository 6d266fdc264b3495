/*
 * Cancel-button listener for the dialog filled by DownloadDialogCallback. A click only dismisses
 * the CustomDialog and starts no playback.
 */
package selnotia.lbbs;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class DismissClickListener implements android.view.View.OnClickListener
{

    final DownloadDialogCallback owner;
    final CustomDialog dialog;

    DismissClickListener(DownloadDialogCallback owner, CustomDialog dialog)
    {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}

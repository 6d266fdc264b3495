/*
 * Confirm-button listener of the mobile-data dialog. It dismisses the dialog first, then asks the
 * activity to play the download URL from the result that DownloadDialogCallback holds.
 */
package selnotia.lbbs;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class PlayClickListener implements android.view.View.OnClickListener
{

    final DownloadDialogCallback owner;
    final CustomDialog dialog;

    PlayClickListener(DownloadDialogCallback owner, CustomDialog dialog)
    {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
        owner.activity.playVideo(owner.result.getDownload_url());
    }
}

/*
 * Dialog button listener that forwards any click to the activity's onDialogConfirmed. The which
 * argument is never read, so any button it is attached to confirms.
 */
package selnotia.lbbs;

import android.content.DialogInterface;

class DialogOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final LbbsPostViewActivity activity;

    DialogOkListener(LbbsPostViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        activity.onDialogConfirmed();
    }
}

/*
 * Click listener whose onClick does nothing; attaching it lets a view accept clicks with no
 * effect.
 */
package selnotia.lbbs;

import android.view.View;

class NoopClickListener implements android.view.View.OnClickListener
{

    final LbbsPostViewActivity activity;

    NoopClickListener(LbbsPostViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
    }
}

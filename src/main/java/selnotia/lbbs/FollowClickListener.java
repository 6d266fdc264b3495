/*
 * Follow-button listener that hands the post author's uid, the clicked view and the post details
 * to the activity's followUser. The clicked view must be a TextView because it is cast to one.
 */
package selnotia.lbbs;

import android.view.View;
import android.widget.TextView;

class FollowClickListener implements android.view.View.OnClickListener
{

    final LbbsPostViewActivity activity;

    FollowClickListener(LbbsPostViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.followUser(activity.postDetails.getUid(), (TextView) view, activity.postDetails);
    }
}

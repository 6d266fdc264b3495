/*
 * Opens PersonalActivity for the post's author. The uid from the activity's post details is put
 * into the "user_id" extra, and the clicked view's context starts the new activity.
 */
package selnotia.lbbs;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.personal.PersonalActivity;

class PersonalClickListener implements android.view.View.OnClickListener
{

    final LbbsPostViewActivity activity;

    PersonalClickListener(LbbsPostViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("user_id", activity.postDetails.getUid());
        intent.setClass(view.getContext(), PersonalActivity.class);
        view.getContext().startActivity(intent);
    }
}

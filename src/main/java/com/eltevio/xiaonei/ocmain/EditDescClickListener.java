/*
 * Lets only the association boss edit the description: the boss is sent to the edit screen with
 * the current text, and anyone else gets a toast.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.EditCommunityDescActivity;

class EditDescClickListener implements View.OnClickListener {
    final CreateAssociationSuccessfulActivity activity;

    EditDescClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // If no login data has been loaded yet, the click does nothing.
        if (activity.loginAutoApi != null) {
            if (activity.loginAutoApi.is_boss) {
                Intent intent1 = new Intent(activity, EditCommunityDescActivity.class);
                intent1.putExtra("extra_data", activity.infoText.getText().toString().trim());
                // The edit screen is started for a result under request code 1, with the trimmed
                // current description as its starting text.
                activity.startActivityForResult(intent1, 1);
            } else {
                activity.showToast("只有群老大才能进行该操作！");
            }
        }
    }
}

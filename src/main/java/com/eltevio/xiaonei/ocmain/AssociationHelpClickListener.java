/*
 * Handles a click on the association help control. Only a user whose login data has is_boss set is
 * taken to the in-app web view with a fixed help address; everyone else sees a refusal toast.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;

class AssociationHelpClickListener implements View.OnClickListener {
    final CreateAssociationSuccessfulActivity activity;

    AssociationHelpClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.loginAutoApi.is_boss){
            Intent intent = new Intent(activity.getActivityContext(), MoreInfoWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("load_url","http://cs.portal.example/M2IHI");
            // The web view activity gets the address from the "load_url" key of the bundle stored
            // under "data".
            intent.putExtra("data", bundle);
            activity.startActivity(intent);
        }else{
            Toast.makeText(activity,"只有群老大才可以操作",Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * A click listener that opens CreateAssociationActivity from the fragment's host context when its
 * view is tapped, starting it through the fragment's own startActivity.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmain.CreateAssociationActivity;

class CreateAssociationClick implements View.OnClickListener {

    /**
     * This is the fragment that supplies the context and starts the activity.
     */
    final AssociationFragment fragment;

    CreateAssociationClick(AssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getHostContext(), CreateAssociationActivity.class);
        fragment.startActivity(intent);
    }
}

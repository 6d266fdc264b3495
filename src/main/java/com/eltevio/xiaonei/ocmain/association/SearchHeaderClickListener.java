/*
 * Opens SearchAssociationNewActivity when the search text in the association list's header is
 * tapped. This is the same screen the popup's search entry opens, with no popup to close.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmain.SearchAssociationNewActivity;

class SearchHeaderClickListener implements View.OnClickListener {
    final AssociationMessageFragment fragment;

    SearchHeaderClickListener(AssociationMessageFragment occMainMessageFragment) {
        this.fragment = occMainMessageFragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(fragment.getHostContext(), SearchAssociationNewActivity.class);
        fragment.startActivity(intent);
    }
}

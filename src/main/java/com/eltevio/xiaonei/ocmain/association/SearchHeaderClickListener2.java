package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmain.SearchAssociationNewActivity;

/**
 * Header "view" button; it opens the same search screen as the search box.
 */
class SearchHeaderClickListener2 implements View.OnClickListener {

    final AssociationFragment owner;

    SearchHeaderClickListener2(AssociationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // No extras are passed, so the search screen starts empty.
        Intent intent = new Intent(owner.getHostContext(), SearchAssociationNewActivity.class);
        owner.startActivity(intent);
    }
}

/*
 * Forwards a tap on an association row to AssociationListAdapter.enterAssociation. It passes the
 * app kind of the association the row was bound to when this listener was created.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.OCCAssociationsApi;

class EnterAssociationClickListener implements View.OnClickListener {

    final AssociationListAdapter adapter;
    final OCCAssociationsApi.CreatedAssociation association;

    EnterAssociationClickListener(AssociationListAdapter adapter, OCCAssociationsApi.CreatedAssociation association) {
        this.adapter = adapter;
        this.association = association;
    }

    @Override
    public void onClick(View v) {
        adapter.enterAssociation(association.getApp_kind());
    }
}

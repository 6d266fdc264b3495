/*
 * Forwards a tap on a created-association row to the adapter's joinAssociation with that row's app
 * kind; the association is fixed when the adapter binds the row.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.OCCAssociationsApi;

class CreatedAssociationClickListener implements View.OnClickListener{

    final CreatedAssociationAdapter adapter;
    final OCCAssociationsApi.CreatedAssociation association;

    CreatedAssociationClickListener(CreatedAssociationAdapter adapter, OCCAssociationsApi.CreatedAssociation association){
        this.adapter = adapter;
        this.association = association;
    }

    @Override
    public void onClick(View view) {
        adapter.joinAssociation(association.getApp_kind());
    }
}

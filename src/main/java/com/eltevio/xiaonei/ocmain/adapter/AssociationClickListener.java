/*
 * Opens ClassedShequnActivity when an association-type row is tapped, passing the tapped
 * ShequnClass along as Gson JSON; AssociationTypeAdapter builds one instance for each row it
 * binds.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.eltevio.dgc.entity.api.ShequnClassApi;
import com.eltevio.xiaonei.ocmain.ClassedShequnActivity;

class AssociationClickListener implements View.OnClickListener{

    final ShequnClassApi.ShequnClass association;
    final AssociationTypeAdapter adapter;

    AssociationClickListener(AssociationTypeAdapter adapter, ShequnClassApi.ShequnClass association){
        this.adapter = adapter;
        this.association = association;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ClassedShequnActivity.class);
        // The object travels as a JSON string rather than a Parcelable, so changing the fields of
        // ShequnClass changes what this extra carries.
        String json = new Gson().toJson(association);
        intent.putExtra("search_shequn_type", json);
        adapter.context.startActivity(intent);
    }
}

/*
 * Starts SearchAssociationNewActivity from the ShequnClassAdapter's saved context when the title
 * is tapped, so createViewHolder must have set that context first.
 */
package com.eltevio.xiaonei.ocmain.discover;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmain.SearchAssociationNewActivity;

class SearchClickListener implements View.OnClickListener{
    final ShequnClassAdapter outer;
    SearchClickListener(ShequnClassAdapter o){
        this.outer=o;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.context, SearchAssociationNewActivity.class);
        outer.context.startActivity(intent);
    }
}

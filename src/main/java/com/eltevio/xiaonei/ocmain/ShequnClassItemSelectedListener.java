/*
 * Records which community class is picked in the spinner by copying that item's class_id into the
 * activity's selectedClassId.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.AdapterView;

import com.eltevio.dgc.entity.api.ShequnClassApi;

/*********************************
 * 社群类别点击选中
 */
class ShequnClassItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ShequnClassSubscriber parent;
    final ShequnClassApi api;

    ShequnClassItemSelectedListener(ShequnClassSubscriber parent, ShequnClassApi api){
        this.parent = parent;
        this.api = api;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent,View view,int position,long id){
        // this.parent is required because the parameter named parent, the AdapterView, hides the
        // field; position indexes the same list the spinner adapter was built from.
        this.parent.activity.selectedClassId = api.getList().get(position).getClass_id();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent){

    }
}

/*
 * Wires up the add-tag dialog once its view is built. The custom dialog calls back with the
 * inflated view, and this code finds the text field and the two buttons and attaches cancel and
 * submit listeners. Both listeners get this callback as their owner, and the submit path reaches
 * the activity through it.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class AddTagDialogCallback implements CustomDialog.DialogViewCallback{
  final ExploreOperationTagActivity activity;

  AddTagDialogCallback(ExploreOperationTagActivity activity){
    this.activity=activity;
  }
  @Override
  public void onViewCreated(View view, CustomDialog customDialog) {
    // The EditText goes to the submit listener, which reads it only at click time, so it uses
    // whatever text is present when submit is pressed.
    final EditText editText= (EditText) view.findViewById(R.id.et_explore_add_tag);
    TextView cancel=(TextView)view.findViewById(R.id.tv_explore_add_tag_cancel);
    TextView submit=(TextView)view.findViewById(R.id.tv_explore_add_tag_submit);
    cancel.setOnClickListener(new AddTagCancelListener(this,customDialog));
    submit.setOnClickListener(new AddTagSubmitListener(this,editText,customDialog));
  }
}

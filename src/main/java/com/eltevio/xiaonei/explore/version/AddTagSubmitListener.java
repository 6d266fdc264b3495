/*
 * Submit handler for the add-tag dialog. It checks the trimmed input and, when it is not empty,
 * hands it to the activity and closes the dialog.
 */
package com.eltevio.xiaonei.explore.version;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltevio.dgc.widget.CustomDialog;

class AddTagSubmitListener implements View.OnClickListener{
  final AddTagDialogCallback owner;
  final EditText input;
  final CustomDialog dialog;

  AddTagSubmitListener(AddTagDialogCallback owner,EditText input,CustomDialog dialog){
    this.owner=owner;
    this.input=input;
    this.dialog=dialog;
  }
  @Override
  public void onClick(View v) {
    // Trimming first makes input of only spaces count as empty, so the dialog stays open and a
    // toast asks for a tag.
    if (TextUtils.isEmpty(input.getText().toString().trim())) {
      owner.activity.showToast("请输入业务标签！");
    } else {
      // The text is trimmed again here, so the value passed to deleteTag has no leading or
      // trailing spaces.
      owner.activity.deleteTag(input.getText().toString().trim());
      dialog.dismiss();
    }
  }
}

/*
 * Click handler for the add-tag dialog's cancel button that closes the dialog without reading the
 * input or calling the activity.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class AddTagCancelListener implements View.OnClickListener{
  final AddTagDialogCallback owner;
  final CustomDialog dialog;

  AddTagCancelListener(AddTagDialogCallback owner,CustomDialog dialog){
    this.owner=owner;
    this.dialog=dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}

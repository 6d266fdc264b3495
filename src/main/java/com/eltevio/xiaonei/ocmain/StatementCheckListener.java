/*
 * Restyles the statement dialog's action text each time the agreement checkbox is clicked. The
 * checkbox toggles before the click listener fires, so isChecked gives the new state. Checked
 * shows 确定 (confirm) in white on blue. Unchecked shows 退出 (exit) in gray on a gray background.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import selnotia.zhuanlingqian.R;

class StatementCheckListener implements View.OnClickListener {
    final StatementDialogCallback parent;

    StatementCheckListener(StatementDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (parent.activity.agreeCheck.isChecked()) {
            parent.activity.statementLinkText.setText("确定");
            parent.activity.statementLinkText.setTextColor(parent.activity.getResources().getColor(R.color.white));
            parent.activity.statementLinkText.setBackgroundResource(R.drawable.tv_bg_blue_no_radius);
        } else {
            parent.activity.statementLinkText.setTextColor(parent.activity.getResources().getColor(R.color.normal_gray_666666));
            parent.activity.statementLinkText.setText("退出");
            parent.activity.statementLinkText.setBackgroundResource(R.drawable.tv_bg_gray_no_raduis);
        }
    }
}

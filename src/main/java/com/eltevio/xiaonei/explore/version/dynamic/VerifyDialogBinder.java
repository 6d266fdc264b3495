/*
 * Fills the single-button verify dialog by showing the given content and labelling the button from
 * sureText. It then attaches a VerifyActionClickListener, which reads actionType back from this
 * binder to decide which screen, if any, to open.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class VerifyDialogBinder implements CustomDialog.DialogViewCallback {

    final ExploreDynamicFragment host;
    final String content;
    final String sureText;
    final int actionType;

    VerifyDialogBinder(final ExploreDynamicFragment host,
                       final String content, final String sureText,
                       final int actionType) {
        this.host = host;
        this.content = content;
        this.sureText = sureText;
        this.actionType = actionType;
    }

    @Override
    public void onViewCreated(View view, CustomDialog mDialog) {
        TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        contentView.setText(content);
        // sureText is compared, not displayed: only "no_verified" gives 立即认证, and any other value
        // gives 确定. A null sureText throws here.
        sure.setText(sureText.equals("no_verified") ? "立即认证" : "确定");
        sure.setOnClickListener(new VerifyActionClickListener(this, mDialog));
    }

}

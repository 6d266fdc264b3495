package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

/**
 * Binds the dialog shown to one who must be a member or verified before publishing: the server's
 * message, and the ways to either.
 */
class VipDialogBinder implements CustomDialog.DialogViewCallback {
    final ExploreDynamicFragment fragment;
    final String content;

    VipDialogBinder(ExploreDynamicFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onViewCreated(View view, CustomDialog dialog) {
        ((TextView) view.findViewById(R.id.tv_explore_dynamic_vip_content)).setText(content);
        // Both listeners get this binder and the dialog, and reach the fragment and content
        // through the binder.
        view.findViewById(R.id.tv_explore_dynamic_vip_open).setOnClickListener(new OpenVipClickListener(this, dialog));
        view.findViewById(R.id.tv_explore_dynamic_vip_apply_v).setOnClickListener(new ApplyVClickListener(this, dialog));
    }
}

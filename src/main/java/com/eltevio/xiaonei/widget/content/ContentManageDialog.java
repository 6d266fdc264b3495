package com.eltevio.xiaonei.widget.content;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import selnotia.zhuanlingqian.R;

/**
 * A manager's dialog about one post: type 1 manages its content (moving it), type 2 reports
 * it. Confirming tells the listener, which refreshes the post.
 */
public class ContentManageDialog {
    private final Context context;
    private final int type;
    private final String postId;
    private OnContentActionListener listener;
    private String kindId;

    public ContentManageDialog(Context context, int type, String postId) {
        this.context = context;
        this.type = type;
        this.postId = postId;
    }

    public void setListener(OnContentActionListener listener) {
        this.listener = listener;
    }

    public void setPostInfo(int kStatus, String appKind, String kindId) {
        this.kindId = kindId;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    public void show(View anchor) {
        new AlertDialog.Builder(context)
                .setTitle(type == 1 ? R.string.xn_content_manage : R.string.xn_report_post)
                .setPositiveButton(R.string.oc_me_logout_dialog_sure, (dialog, which) -> {
                    if (listener != null) {
                        listener.onContentAction();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public interface OnContentActionListener {
        void onContentAction();
    }
}

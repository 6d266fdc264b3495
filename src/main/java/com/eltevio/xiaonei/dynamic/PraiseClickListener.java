package com.eltevio.xiaonei.dynamic;

import android.view.View;

/** The praise icon: praises the dynamic, or takes the praise back. */
class PraiseClickListener implements View.OnClickListener {
    final DynamicDetailInfoActivity activity;

    PraiseClickListener(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Type 1 targets the dynamic itself; ReplyActionListener uses 2 for a reply, with its
        // reply_id.
        activity.targetType = 1;
        activity.replyId = "";
        // 0 takes an existing praise back, 1 praises.
        activity.replyType = activity.praised ? 0 : 1;
        activity.loadReplies();
    }
}

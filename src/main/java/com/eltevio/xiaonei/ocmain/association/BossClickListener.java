/*
 * Click handler, attached by NoticeTimeTask, that opens TheBiggestBossExtraActivity through the
 * fragment the task belongs to.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmessage.TheBiggestBossExtraActivity;

class BossClickListener implements View.OnClickListener {
    final NoticeTimeTask task;

    BossClickListener(NoticeTimeTask noticeTimeTask) {
        this.task = noticeTimeTask;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the task's fragment, not from the clicked view, so the task must
        // keep its fragment set.
        Intent intent = new Intent(this.task.fragment.getHostContext(), TheBiggestBossExtraActivity.class);
        this.task.fragment.startActivity(intent);
    }
}

/*
 * Subscriber for the announcement request that NoticeTimeTask starts. On success it turns each
 * notice into a ChatMessage row for the fixed peer token, stores it under the fragment's token,
 * then has the fragment recount its badge and preview. Stream errors and non-success responses
 * show a toast, except for one specific message, which hides the time and badge and refreshes. It
 * relies on NoticeTimeTask having checked that fragment.token is non-null before subscribing.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.view.View;

import com.eltevio.dgc.entity.api.OCShequnNoticeApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

import rx.Subscriber;

class OfficeNoticeCallback extends Subscriber {
    final NoticeTimeTask task;

    OfficeNoticeCallback(NoticeTimeTask noticeTimeTask) {
        this.task = noticeTimeTask;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object t) {
        // The cast assumes the stream emits OCShequnNoticeApi; any other type throws
        // ClassCastException.
        handleNoticeResponse((OCShequnNoticeApi) t);
    }

    @Override
    public void onError(Throwable e) {
        this.task.fragment.showToast(e.getMessage());
    }

    public void handleNoticeResponse(OCShequnNoticeApi api) {
        if (api.isRet()) {
            int i = 0;
            // An empty list skips the loop, but refreshNotice below still runs.
            if (api != null && api.getList().size() > 0) {
                while (i < api.getList().size()) {
                    ChatMessage cMsg = new ChatMessage();
                    cMsg.setTokenA(this.task.fragment.token.getToken());
                    cMsg.setUid(AppConfig.getInstance().getUid());
                    cMsg.setFriendUid("1006");
                    cMsg.setTokenB("imid_1b03b9be746d4743b20a5d02fc8");
                    // The id is the creation time negated: a create_time_i of 1500 becomes the
                    // string "1500", then 1500, then msgId -1500. Two notices created at the same
                    // time therefore get the same id.
                    cMsg.setMsgId(-Integer.parseInt("" + api.getList().get(i).getCreate_time_i()));
                    cMsg.setAppTag("selnotia_" + AppConfig.getInstance().getFlavor());
                    cMsg.setNoticeContent(api.getList().get(i).getContent());
                    // The stored time is the creation time scaled by 1000, so 1500 becomes
                    // 1500000; refreshNotice formats this value.
                    cMsg.setTime(api.getList().get(i).getCreate_time_i() * 1000);
                    cMsg.setImgId(api.getList().get(i).getImg_id());
                    cMsg.setPostId(api.getList().get(i).getPost_id());
                    cMsg.setNoticeTitle(api.getList().get(i).getTitle());
                    // Type 8 is what refreshNotice and the click listeners test for, and read
                    // state 0 makes each new row count toward the badge.
                    cMsg.setMsgType(8);
                    cMsg.setStatus(2);
                    cMsg.setReadState(0);
                    DatabaseManager.getInstance(this.task.fragment.getHostContext()).getContactDao().insertMessage(this.task.fragment.token.getToken(), cMsg);
                    i++;
                }
            }
            // refreshNotice re-queries the database, so the badge and preview include the rows
            // just inserted.
            this.task.fragment.refreshNotice();
        } else if ("没有数据".equals(api.msg)) {
            this.task.fragment.shequnTimeView.setVisibility(View.GONE);
            this.task.fragment.shequnNewView.setVisibility(View.GONE);
            this.task.fragment.refreshNotice();
        } else {
            this.task.fragment.showToast(api.msg);
        }
    }
}

package com.eltevio.xiaonei.widget.content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

import selnotia.lbbs.LbbsPostReplyInfo;
import selnotia.zhuanlingqian.R;

/**
 * The comment bar under a post: a text box and a send button. It replies to the post (level 1)
 * or, once a reply is chosen, to that reply (level 2).
 */
public class CommentControlView extends LinearLayout {
    private final EditText input;
    private CommentListener listener;
    private LbbsPostReplyInfo target;
    private List images;

    public interface CommentListener {
        void onSendComment(String msg, String replyType, long duration);
    }

    public CommentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setId(R.id.et_comment_input);
        input.setHint(R.string.comment_hint);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(R.id.tv_comment_send);
        send.setText(R.string.comment_send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // The text is trimmed first, so blank or whitespace-only input is never sent.
            if (listener != null && !TextUtils.isEmpty(text)) {
                // The send button always reports type "text" with duration 0.
                listener.onSendComment(text, "text", 0);
            }
        });
        addView(send);
    }

    public void setOnCommentListener(CommentListener listener) {
        this.listener = listener;
    }

    public int getReplyLevel() {
        // This is level 2 only while a reply target is set; reset brings it back to 1.
        return target == null ? 1 : 2;
    }

    public LbbsPostReplyInfo getLbbsPostReplyInfo() {
        return target;
    }

    /** Replies to the given reply next. */
    public void setReplyTarget(LbbsPostReplyInfo reply) {
        target = reply;
        // reply must not be null, because its userName fills the hint.
        input.setHint(getContext().getString(R.string.comment_reply_to, reply.userName));
        setVisibility(VISIBLE);
    }

    /** Opens the bar for a reply to the post. */
    public void open(String postId) {
        // reset runs first, so an earlier reply target, input text or images do not carry over.
        reset();
        setVisibility(VISIBLE);
    }

    public void setImage(List urls) {
        images = urls;
    }

    public void clearInput() {
        input.setText("");
    }

    public void reset() {
        clearInput();
        target = null;
        images = null;
        input.setHint(R.string.comment_hint);
    }

    public interface OnCommentListener {
        void onComment(String content, String replyType, long duration);
    }

    public void setOnCommentListener(OnCommentListener listener) {
        // This adapts the older listener type; both setters replace the same field, so only the
        // last listener set is called.
        this.listener = listener::onComment;
    }

    /** Opens the bar for a reply to the given dynamic or post. */
    public void load(String id) {
        open(id);
    }
}

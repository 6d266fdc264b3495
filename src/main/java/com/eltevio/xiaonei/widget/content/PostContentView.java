package com.eltevio.xiaonei.widget.content;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import selnotia.zhuanlingqian.R;

/**
 * The function bar under a post editor: its buttons add a picture, a file or an address to the
 * post through the editor's callback, and open the emoji panel, whose last icon deletes one.
 */
public class PostContentView extends LinearLayout {

    /** What the editor screen does for the bar's buttons. */
    public interface ResultCallBack {
        void onEmojiClick(int resId);

        void onAddImage();

        // The other callbacks: a screen that has no such button or state leaves them empty.
        default void onAlbumImage(File dir, String album_id) {
        }

        default void onVoiceAdded(String yyId, String name, long time) {
        }

        default void onVoiceRemoved() {
        }

        default void onSelectAddress() {
        }

        default void onUploadingChanged(boolean uploading) {
        }

        default void onSelectFile() {
        }

        default void onFileReady(File uploadFile, String md5Key) {
        }

        default void onUploadDone(String responseMsg, String localPath, long uid) {
        }

        default void onPicAdded() {
        }

        default void onPicRemoved() {
        }

        default void onStateChanged(boolean hasContent) {
        }

        default void onContentChanged() {
        }
    }

    /**
     * The last icon must stay del_emoji, the delete icon; a click passes the drawable id itself to
     * onEmojiClick.
     */
    private static final int[] EMOJI = {R.drawable.smile, R.drawable.cry, R.drawable.angry, R.drawable.del_emoji};

    private ResultCallBack callBack;
    private LinearLayout buttons;
    private LinearLayout emojiPanel;

    public PostContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setResultCallBack(ResultCallBack callBack) {
        this.callBack = callBack;
    }

    /** The buttons that the bar shows: 1 pictures; 3 pictures, files and an address. */
    public void setShowFunction(int function) {
        // The bar is rebuilt from scratch, so a second call drops the old buttons and emoji panel.
        removeAllViews();
        buttons = new LinearLayout(getContext());
        addView(buttons);
        emojiPanel = new LinearLayout(getContext());
        emojiPanel.setVisibility(GONE);
        for (int resId : EMOJI) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(resId);
            icon.setPadding(16, 16, 16, 16);
            // callBack is read at click time, so setResultCallBack must run before the first
            // click.
            icon.setOnClickListener(v -> callBack.onEmojiClick(resId));
            emojiPanel.addView(icon);
        }
        addView(emojiPanel);
        addButton("表情", v -> emojiPanel.setVisibility(emojiPanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        addButton("图片", v -> callBack.onAddImage());
        // Any value other than 3, 1 included, gives only the emoji and picture buttons.
        if (function == 3) {
            addButton("文件", v -> callBack.onSelectFile());
            addButton("位置", v -> callBack.onSelectAddress());
        }
    }

    private void addButton(String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(24, 16, 24, 16);
        button.setOnClickListener(listener);
        buttons.addView(button);
    }

    /** Closes the emoji panel and puts the keyboard away, so the bar shows under the editor. */
    public void hidePanel() {
        // hidePanel may run before setShowFunction, when no panel exists yet.
        if (emojiPanel != null) {
            emojiPanel.setVisibility(GONE);
        }
        // Only an activity context has a focused view to hide the keyboard from; otherwise the
        // keyboard is left as it is.
        View focus = getContext() instanceof Activity ? ((Activity) getContext()).getCurrentFocus() : null;
        if (focus != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

package com.eltevio.xiaonei.widget.content.editview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.eltevio.xiaonei.reward.task.view.EditViewHolder;

import selnotia.widget.CommEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The scrolling editor of a post: the text box, the one that has the focus, followed by the
 * pictures and files added to it.
 */
public class RichSrcollVIew extends ScrollView {

    /** Told when the text box or an added item is tapped. */
    public interface OnContentClickCallBackListener {
        void onContentClick(EditViewItem item);
    }

    private EditText editText;
    private LinearLayout items;
    private OnContentClickCallBackListener contentClickListener;

    public RichSrcollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call once, before anything else: it creates the column and the text box, which are null
     * until then. A ScrollView holds one direct child, so a second call throws.
     */
    public void init() {
        items = new LinearLayout(getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new CommEditText(getContext());
        editText.setOnClickListener(v -> {
            if (contentClickListener != null) {
                // A new ContentItem each tap. It reads the text box when asked, so its content is
                // the text at that moment.
                contentClickListener.onContentClick(new ContentItem());
            }
        });
        // The text box is always the column's first child; addItem puts everything else after it.
        items.addView(editText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The text box as an editor item, handed to the click listener. */
    private class ContentItem implements EditViewItem {
        @Override
        public String getUploadId() {
            return null;
        }

        @Override
        public Enum getViewType() {
            return ViewType.CONTENT;
        }

        @Override
        public String getFilePath() {
            return null;
        }

        @Override
        public View getView() {
            return editText;
        }

        /**
         * Clicks on the text box are wired in init, so a listener given here is never called.
         */
        @Override
        public void setOnClickViewListener(OnViewClickListener listener) {
        }

        @Override
        public String getContent() {
            return editText.getText().toString();
        }

        @Override
        public EditViewHolder getHolder() {
            return null;
        }
    }

    public EditText getCurFousEditText() {
        return editText;
    }

    public void setOnContentClickCallBackListener(OnContentClickCallBackListener listener) {
        this.contentClickListener = listener;
    }

    /** Adds a picture or file item below the ones already there. */
    public void addItem(View item) {
        items.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public List<RichImageView> getAllImageView() {
        List<RichImageView> images = new ArrayList<>();
        // Only RichImageView children count. The text box and file items are skipped, in column
        // order.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof RichImageView) {
                images.add((RichImageView) items.getChildAt(i));
            }
        }
        return images;
    }

    public int getImageCount() {
        return getAllImageView().size();
    }

    /** The local paths of the added files. */
    public List<String> getFileList() {
        List<String> files = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // Only children that are EditViewItem of type FILE count; their order is the order
            // they were added.
            if (item instanceof EditViewItem && ((EditViewItem) item).getViewType() == EditViewItem.ViewType.FILE) {
                files.add(((EditViewItem) item).getFilePath());
            }
        }
        return files;
    }

    /**
     * The post's content under "content": the text, then each uploaded picture as [img:id] and
     * each file as [file:path], in the order they were added.
     */
    public HashMap<String, String> getContentMap() {
        // The text is trimmed, so blank text gives content that starts straight with the first
        // tag. For example, " hi " plus picture id 7 and file /a.pdf gives
        // "hi[img:7][file:/a.pdf]".
        StringBuilder content = new StringBuilder(editText.getText().toString().trim());
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // The picture test comes first. A picture without an upload id matches neither branch
            // and is left out.
            if (item instanceof RichImageView && !TextUtils.isEmpty(((RichImageView) item).getUploadId())) {
                content.append("[img:").append(((RichImageView) item).getUploadId()).append("]");
            } else if (item instanceof EditViewItem && ((EditViewItem) item).getViewType() == EditViewItem.ViewType.FILE) {
                // Files go in with their local path, not an uploaded id.
                content.append("[file:").append(((EditViewItem) item).getFilePath()).append("]");
            }
        }
        HashMap<String, String> map = new HashMap<>();
        // A new map on each call, holding only the key "content".
        map.put("content", content.toString());
        return map;
    }
}

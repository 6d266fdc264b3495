package com.eltevio.xiaonei.widget.content.editview;

import android.view.View;

import com.eltevio.xiaonei.reward.task.view.EditViewHolder;

/**
 * One item of a rich editor: text or a file.
 */
public interface EditViewItem {
    enum ViewType {CONTENT, FILE}

    String getUploadId();

    /**
     * Returns one of ViewType; callers compare it with == against these constants.
     */
    Enum getViewType();

    String getFilePath();

    View getView();

    void setOnClickViewListener(OnViewClickListener listener);

    String getContent();

    EditViewHolder getHolder();
}

package com.eltevio.xiaonei.widget.content.editview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * The scrolling editor of a post: one text box, the one that has the focus.
 */
public class RichSrcollVIew extends ScrollView {
    private EditText editText;

    public RichSrcollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        editText = new EditText(getContext());
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getCurFousEditText() {
        return editText;
    }
}

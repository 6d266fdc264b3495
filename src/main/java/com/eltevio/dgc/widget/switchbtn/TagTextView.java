package com.eltevio.dgc.widget.switchbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text button whose look follows its type: 2 a finished action (bold), others normal.
 */
public class TagTextView extends TextView {

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        // Only type 2 is bold and any other type resets to normal, so repeated calls are fine.
        getPaint().setFakeBoldText(type == 2);
        invalidate();
    }
}

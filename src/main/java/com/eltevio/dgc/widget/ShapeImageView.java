package com.eltevio.dgc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of avatars and community logos.
 */
public class ShapeImageView extends ImageView {

    public ShapeImageView(Context context) {
        // Draws exactly as an ImageView; both constructors only pass their arguments on.
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

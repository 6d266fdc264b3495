/*
 * A centred, padded tab title that switches its text colour between a normal colour and a selected
 * colour.
 */
package com.eltevio.xiaonei.widget.viewpagerindicator;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tab title in one colour, another when its page is selected.
 */
public class SimplePagerTitleView extends TextView implements PagerTitleView {
    private int normalColor;
    private int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(20, 20, 20, 20);
    }

    public void setNormalColor(int color) {
        normalColor = color;
        // The normal colour is applied right away. The selected colour shows only after
        // onSelected.
        setTextColor(color);
    }

    public void setSelectedColor(int color) {
        // Set this before the navigator first selects a page. Until then the field is 0, which is
        // the transparent colour int.
        selectedColor = color;
    }

    @Override
    public void onSelected() {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected() {
        setTextColor(normalColor);
    }
}

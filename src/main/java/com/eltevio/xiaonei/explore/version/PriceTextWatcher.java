/*
 * Keeps the price field to a valid money value by checking the whole trimmed text after each
 * change. When MoneyUtil rejects non-empty text, a toast is shown and the character just before
 * the cursor is deleted, e.g. with the cursor at 5 the character at index 4 goes.
 */
package com.eltevio.xiaonei.explore.version;

import android.text.Editable;
import android.text.TextWatcher;

import com.eltevio.xiaonei.ocmain.util.MoneyUtil;

class PriceTextWatcher implements TextWatcher {

    private int selectionStart;
    private int selectionEnd;

    final ExplorePublishCommodityInfoActivity activity;

    PriceTextWatcher(ExplorePublishCommodityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.priceEdit.getSelectionStart();
        selectionEnd = activity.priceEdit.getSelectionEnd();
        if (!"".equals(activity.priceEdit.getText().toString().trim()) && !MoneyUtil.isValidMoney(activity.priceEdit.getText().toString().trim())) {
            activity.showToast("价格最多设置两位小数！");
            // Editing s inside afterTextChanged triggers this watcher again, so the shortened text
            // is checked anew.
            s.delete(selectionStart - 1, selectionEnd);
        }
    }
}

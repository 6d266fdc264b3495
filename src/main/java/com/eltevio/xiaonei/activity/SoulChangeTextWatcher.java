/*
 * Watches the search field of SoulChangeActivity. Each time its text ends up empty or only
 * whitespace, it swaps the screen's container back to a type-0 entries fragment, the one that also
 * shows the apps entry. Non-empty text changes nothing here.
 */
package com.eltevio.xiaonei.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.eltevio.xiaonei.discover.SoulFragment;

import selnotia.zhuanlingqian.R;

/**
 * Once the search field is emptied, the search screen shows its entries again in place of results.
 */
class SoulChangeTextWatcher implements TextWatcher {
    final SoulChangeActivity activity;

    SoulChangeTextWatcher(SoulChangeActivity activity) {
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
        // trim() makes whitespace-only text count as empty, so typing only spaces also brings the
        // entries back.
        if (s.toString().trim().isEmpty()) {
            // replace drops whatever fragment sits in fl_container, and a fresh fragment is built
            // on every edit that leaves the field empty.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, SoulFragment.newInstance(0)).commit();
        }
    }
}

package com.eltevio.xiaonei.occoin;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.xiaonei.discover.DiscoverNewFragment;

import selnotia.zhuanlingqian.R;

/**
 * The discover tab as a screen of its own, opened from the "me" menu and the discover entries.
 */
public class DiscoverNewActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_discover_new);
        // On re-creation the fragment manager restores the old fragment. This check keeps a second
        // one from being added over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_discover_new) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_discover_new, DiscoverNewFragment.newInstance()).commit();
        }
    }
}

/*
 * Serves a caller-supplied list of fragments to a ViewPager, page i being fragments.get(i).
 */
package com.eltevio.xiaonei.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a tabbed screen, one fragment each.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    /**
     * Held as given, not copied, so the page order is the list's order.
     */
    private final List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

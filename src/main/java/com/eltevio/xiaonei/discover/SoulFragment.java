/*
 * Shows a search hub's three entry buttons and hands their clicks to the host activity, which must
 * therefore implement View.OnClickListener. The apps entry is visible only for type 0. The type
 * goes in through withType, which subclasses reuse.
 */
package com.eltevio.xiaonei.discover;

import android.os.Bundle;
import android.view.View;

import com.eltevio.dgc.activity.basic.BaseFragment;

import selnotia.zhuanlingqian.R;

/**
 * A search hub's entries: content, members and (type 0) apps; the hub screen handles their taps.
 */
public class SoulFragment extends BaseFragment {

    public static SoulFragment newInstance(int type) {
        return withType(new SoulFragment(), type);
    }

    /**
     * Generic so subclasses such as SearchFragment get their own type back with the type argument
     * set.
     */
    static <T extends SoulFragment> T withType(T fragment, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_entries;
    }

    @Override
    public void initViews(View contentView) {
        // The cast throws ClassCastException if the host activity does not implement
        // OnClickListener.
        View.OnClickListener hub = (View.OnClickListener) getActivity();
        contentView.findViewById(R.id.tv_type_content).setOnClickListener(hub);
        contentView.findViewById(R.id.tv_type_member).setOnClickListener(hub);
        View apps = contentView.findViewById(R.id.tv_type_communicate);
        apps.setOnClickListener(hub);
        // Type 0 shows the apps entry; any other type, such as SearchFragment's 1, hides it.
        apps.setVisibility(getArguments().getInt("type") == 0 ? View.VISIBLE : View.GONE);
    }
}

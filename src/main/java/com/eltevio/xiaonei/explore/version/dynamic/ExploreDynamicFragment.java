package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragment;

import selnotia.zhuanlingqian.R;

/**
 * The explore app's second tab, its dynamics (plainest form: its title).
 */
public class ExploreDynamicFragment extends BaseFragment {

    public static ExploreDynamicFragment newInstance() {
        return new ExploreDynamicFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plain_tab;
    }

    @Override
    public void initViews(View view) {
        ((TextView) view.findViewById(R.id.tv_plain_tab_title)).setText(R.string.oc_explore_dynamic);
    }
}

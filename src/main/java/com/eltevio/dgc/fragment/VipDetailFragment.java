package com.eltevio.dgc.fragment;

import com.eltevio.dgc.activity.basic.BaseFragment;

import selnotia.zhuanlingqian.R;

/**
 * "会员详情" (plainest form): says the membership is in force.
 */
public class VipDetailFragment extends BaseFragment {

    /**
     * No arguments are needed; the layout alone carries the text.
     */
    public static VipDetailFragment newInstance() {
        return new VipDetailFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_detail;
    }
}

/*
 * Loads the membership price from the pay service when the view is made and shows it; the open
 * button passes the loaded amount to the pay page as the "data" extra.
 */
package com.eltevio.dgc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.VipPayPageActivity;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.BuyVipApi;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

/**
 * "开通会员" (plainest form): the membership's price and a button to the pay page.
 */
public class VipOpenFragment extends BaseFragment {
    /**
     * Stays -1 until a successful price answer arrives, so a tap on the button before then hands
     * -1 to the pay page.
     */
    private int amount = -1;

    public static VipOpenFragment newInstance() {
        return new VipOpenFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_open;
    }

    @Override
    public void initView(View view) {
        TextView priceView = (TextView) view.findViewById(R.id.tv_vip_price);
        view.findViewById(R.id.tv_open_vip).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), VipPayPageActivity.class).putExtra("data", amount)));
        ApiClient.getPayService().buyMember(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(), "1")
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<BuyVipApi>() {
                    @Override
                    public void onSuccess(BuyVipApi object) {
                        if (object.isRet()) {
                            amount = object.money;
                            // For example money 30 shows as "30元" in the price view.
                            priceView.setText(amount + "元");
                        } else {
                            // A refused answer leaves both amount and the price text unchanged.
                            showToast(object.getMsg());
                        }
                    }
                });
    }
}

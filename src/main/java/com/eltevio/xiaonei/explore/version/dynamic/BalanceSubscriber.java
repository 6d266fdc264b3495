/*
 * Receives the association balance response and writes two labels on the fragment: accumulated
 * dividends and current balance. Both completion and stream errors hide the fragment's loading
 * dialog, and errors also toast their message. A response that reports failure only shows its
 * message.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.dgc.entity.api.ShequnBalanceApi;
import com.waychel.tools.log.Logger;

import java.text.DecimalFormat;

import rx.Subscriber;

class BalanceSubscriber extends Subscriber {
    final ExploreAssociationFragment fragment;

    BalanceSubscriber(ExploreAssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleBalance((ShequnBalanceApi) o);

    }

    @Override
    public void onCompleted() {
        fragment.loadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        fragment.loadingDialog.hideLoading();
        fragment.showToast(e.getMessage());
    }

    /**
     * Each amount under 10000 is shown as the raw server string with 元. A larger amount is divided
     * by 10000 and formatted to two decimals with 万元, so "25000" becomes 2.50万元.
     */
    public void handleBalance(ShequnBalanceApi api) {
        if (!api.isRet()) {
            fragment.showToast(api.msg);
        } else {
            Logger.debug("shequnBalanceApi==" + api.toString());
            DecimalFormat fnum = new DecimalFormat("0.00");

            if (Float.parseFloat(api.getSum_money()) < 10000) {
                fragment.profitView.setText("累计分红" + api.getSum_money() + "元");
            } else {
                fragment.profitView.setText("累计分红" + fnum.format(Float.parseFloat(api.getSum_money()) / 10000) + "万元");
            }
            if (Float.parseFloat(api.getBalance()) < 10000) {
                fragment.earningsView.setText("余额" + api.getBalance() + "元");
            } else {
                fragment.earningsView.setText("余额" + fnum.format(Float.parseFloat(api.getBalance()) / 10000) + "万元");
            }
        }
    }
}

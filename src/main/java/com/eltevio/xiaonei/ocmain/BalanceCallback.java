/*
 * Receives the community earnings summary from an Rx stream and writes five figures into text
 * views on the detail activity. A false ret or a stream error is shown as a toast. A successful
 * reply is formatted field by field in handleBalance.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ShequnBalanceApi;
import com.waychel.tools.log.Logger;

import java.text.DecimalFormat;

import rx.Subscriber;

/**
 * 社群收益余额
 */
class BalanceCallback extends Subscriber {

    final CreateAssociationSuccessfulActivity activity;

    BalanceCallback(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        // The stream is untyped, so each emitted item is cast here, and any other type fails with
        // a ClassCastException.
        ShequnBalanceApi shequnBalanceApi = (ShequnBalanceApi) object;
        handleBalance(shequnBalanceApi);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    /**
     * Every figure arrives as a string and is parsed with Float.parseFloat, so an empty or
     * non-numeric value throws NumberFormatException and a null throws NullPointerException. Below
     * 10000 the raw string is shown unchanged. From 10000 up it is divided by 10000 and printed
     * with two decimals plus 万, so "123456" becomes "12.35万".
     */
    public void handleBalance(ShequnBalanceApi shequnBalanceApi) {
        if (!shequnBalanceApi.isRet()) {
            activity.showToast(shequnBalanceApi.msg);
        } else {
            Logger.debug("shequnBalanceApi==" + shequnBalanceApi.toString());
            // One pattern is shared by all five fields, and it always prints exactly two decimals.
            DecimalFormat format = new DecimalFormat("0.00");
            if (Float.parseFloat(shequnBalanceApi.getSum_money()) < 10000) {
                activity.allProfitText.setText(shequnBalanceApi.getSum_money());
            } else {
                activity.allProfitText.setText(
                        format.format((Float.parseFloat(shequnBalanceApi.getSum_money())) / 10000) + "万");
            }

            if (Float.parseFloat(shequnBalanceApi.getHero_money()) < 10000) {
                activity.numberProfitText.setText(shequnBalanceApi.getHero_money());
            } else {
                activity.numberProfitText.setText(
                        format.format((Float.parseFloat(shequnBalanceApi.getHero_money())) / 10000) + "万");
            }

            if (Float.parseFloat(shequnBalanceApi.getAdmin_money()) < 10000) {
                activity.bossProfitText.setText(shequnBalanceApi.getAdmin_money());
            } else {
                activity.bossProfitText.setText(
                        format.format((Float.parseFloat(shequnBalanceApi.getAdmin_money())) / 10000) + "万");
            }

            if (Float.parseFloat(shequnBalanceApi.getBalance()) < 10000) {
                // Only the balance adds the 元 unit, and it does so in both branches.
                activity.balanceText.setText(shequnBalanceApi.getBalance() + "元");
            } else {
                activity.balanceText.setText(
                        format.format((Float.parseFloat(shequnBalanceApi.getBalance())) / 10000) + "万元");
            }

            // The share count reuses the money formatting, so "25000" is shown as 累计2.50万人次分红.
            if (Float.parseFloat(shequnBalanceApi.getShare_people_num()) < 10000) {
                activity.profitText.setText("累计" + shequnBalanceApi.getShare_people_num() + "人次分红");
            } else {
                activity.profitText.setText(
                        "累计" + format.format(Float.parseFloat(shequnBalanceApi.getShare_people_num()) / 10000)
                                + "万人次分红");
            }

        }

    }
}

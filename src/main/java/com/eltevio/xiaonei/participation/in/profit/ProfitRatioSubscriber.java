/*
 * Turns the profit-ratio reply into the account screen's forecast texts. It multiplies the
 * activity's profitRatio, which ShequnBalanceSubscriber fills with the group balance, by the
 * reply's hero and admin rates. Each product is shown in yuan, or in units of ten thousand from
 * 10000 up. Both rates are shown as percentages. A failed reply or request only shows a toast.
 */
package com.eltevio.xiaonei.participation.in.profit;

import com.eltevio.dgc.entity.api.ShequnProfitRatioApi;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import rx.Subscriber;

class ProfitRatioSubscriber extends Subscriber<ShequnProfitRatioApi> {
    final TheAccountOfAssociationActivity activity;

    ProfitRatioSubscriber(TheAccountOfAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ShequnProfitRatioApi shequnProfitRatioApi) {
        showProfitRatio(shequnProfitRatioApi);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    public void showProfitRatio(ShequnProfitRatioApi shequnProfitRatioApi) {

        // On a failed reply no text view is touched, so the earlier texts remain.
        if (!shequnProfitRatioApi.isRet()) {
            activity.showToast(shequnProfitRatioApi.getMsg());
        } else {

            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            // new BigDecimal on a float or double keeps its exact binary value; the "0.00" format
            // applied later limits the shown digits to two.
            BigDecimal profitRatio = new BigDecimal(activity.profitRatio);
            BigDecimal heroRatio = new BigDecimal(shequnProfitRatioApi.getHero_rate());
            BigDecimal adminRatio = new BigDecimal(shequnProfitRatioApi.getAdmin_rate());


            // The unit is chosen from the plain floating product. Example: a balance of 25000 and
            // a hero rate of 0.6 give 15000, which is not below 10000. The else branch therefore
            // shows 15000 / 10000 = 1.5 as "1.50万元".
            if (activity.profitRatio * shequnProfitRatioApi.getHero_rate() < 10000) {

                activity.numberNowProfitText.setText("本期预分" + decimalFormat.format(profitRatio.multiply(heroRatio)) + "元");

            } else {
                // divide(divisor, RoundingMode) keeps the scale of the product and rounds the
                // quotient half up to that scale.
                BigDecimal hero_money = profitRatio.multiply(heroRatio).divide(new BigDecimal(10000), RoundingMode.HALF_UP);
                activity.numberNowProfitText.setText("本期预分" + decimalFormat.format(hero_money) + "万元");
            }

            if (activity.profitRatio * shequnProfitRatioApi.getAdmin_rate() < 10000) {

                activity.bossNowProfitText.setText("本期预分" + decimalFormat.format(profitRatio.multiply(adminRatio)) + "元");

            } else {
                BigDecimal admin_money = profitRatio.multiply(adminRatio).divide(new BigDecimal(10000), RoundingMode.HALF_UP);
                activity.bossNowProfitText.setText("本期预分" + decimalFormat.format(admin_money) + "万元");
            }

            // The rates are concatenated without formatting, so Java's default number text is
            // shown; for example, a rate of 0.5 gives "50.0%".
            activity.numberRatioText.setText(shequnProfitRatioApi.getHero_rate() * 100 + "%");
            activity.bossRatioText.setText(shequnProfitRatioApi.getAdmin_rate() * 100 + "%");
        }
    }
}

/*
 * Fills the account screen from the group-balance reply. On success it first stores the hero_money
 * string in lastProfitTime. It then writes five figures to their text views: total, hero and admin
 * money, balance, and share count. Each figure is shown as received below 10000, or divided by
 * 10000 with two decimals and a 万 suffix from 10000 up. Finally it stores the balance as a float
 * in profitRatio and calls loadBossProfit. A failed reply or request only shows a toast.
 */
package com.eltevio.xiaonei.participation.in.profit;

import com.eltevio.dgc.entity.api.ShequnBalanceApi;

import java.text.DecimalFormat;

import rx.Subscriber;

class ShequnBalanceSubscriber extends Subscriber<ShequnBalanceApi> {
    final TheAccountOfAssociationActivity activity;

    ShequnBalanceSubscriber(TheAccountOfAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ShequnBalanceApi shequnBalanceApi) {
        showBalance(shequnBalanceApi);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    public void showBalance(ShequnBalanceApi shequnBalanceApi) {

        if (!shequnBalanceApi.isRet()) {
            activity.showToast(shequnBalanceApi.msg);
        } else {

            // MemberProfitClickListener passes this value on when the member-profit list is
            // opened.
            activity.lastProfitTime = shequnBalanceApi.getHero_money();

            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            // Each amount arrives as a string and must parse as a float; Float.parseFloat throws
            // on null or non-numeric text. Example: a sum of "123456" is not below 10000, so it
            // becomes 12.3456 and is shown as "12.35万", while "9999.5" is shown unchanged.
            if (Float.parseFloat(shequnBalanceApi.getSum_money()) < 10000) {
                activity.allProfitText.setText(shequnBalanceApi.getSum_money());
            } else {
                String sum_money = decimalFormat.format(Float.parseFloat(shequnBalanceApi.getSum_money()) / 10000);
                activity.allProfitText.setText(sum_money + "万");
            }

            if (Float.parseFloat(shequnBalanceApi.getHero_money()) < 10000) {
                activity.numberProfitText.setText(shequnBalanceApi.getHero_money());
            } else {
                String hero_money = decimalFormat.format(Float.parseFloat(shequnBalanceApi.getHero_money()) / 10000);
                activity.numberProfitText.setText(hero_money + "万");
            }

            if (Float.parseFloat(shequnBalanceApi.getAdmin_money()) < 10000) {
                activity.bossProfitText.setText(shequnBalanceApi.getAdmin_money());
            } else {
                String admin_money = decimalFormat.format(Float.parseFloat(shequnBalanceApi.getAdmin_money()) / 10000);
                activity.bossProfitText.setText(admin_money + "万");
            }

            if (Float.parseFloat(shequnBalanceApi.getBalance()) < 10000) {
                // Of the five figures, only the balance gets the 元 unit, and it gets it in both
                // branches.
                activity.balanceText.setText(shequnBalanceApi.getBalance() + "元");
            } else {
                String balance = decimalFormat.format(Float.parseFloat(shequnBalanceApi.getBalance()) / 10000);
                activity.balanceText.setText(balance + "万元");
            }

            // The share count goes through the same float threshold, so 25000 becomes "2.50"
            // inside the 万人次 text.
            if (Float.parseFloat(shequnBalanceApi.getShare_people_num()) < 10000) {
                activity.profitText.setText("累计" + shequnBalanceApi.getShare_people_num() + "人次分红");
            } else {
                String share_people_num = decimalFormat.format(Float.parseFloat(shequnBalanceApi.getShare_people_num()) / 10000);
                activity.profitText.setText("累计" + share_people_num + "万人次分红");
            }

            // This is set before loadBossProfit is called. ProfitRatioSubscriber multiplies the
            // hero and admin rates by this value.
            activity.profitRatio = Float.valueOf(shequnBalanceApi.getBalance());

            activity.loadBossProfit();
        }
    }
}

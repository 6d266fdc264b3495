/*
 * Fills the VIP purchase screen from the VIP config response. Price and period code are copied to
 * activity fields. The period code picks the unit text for the price hint, price label and open
 * button, and the intro text includes the discount. Errors are only logged, so the screen keeps
 * what it showed before, and completion does nothing.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.VipConfigApi;
import com.waychel.tools.log.Logger;

class VipConfigSubscriber extends ApiSubscriber {

    final OCBuyShequnVipActivity activity;

    VipConfigSubscriber(OCBuyShequnVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object data) {
        showVipConfig((VipConfigApi) data);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException throwable) {
        Logger.info("CommunityPageActivity -> onError: ------------- " + throwable.getMessage());
    }

    public void showVipConfig(VipConfigApi vipConfigApi) {
        Logger.info("CommunityPageActivity -> onNext: ------------- " + vipConfigApi);
        activity.vipPrice = vipConfigApi.getInfo().getMoney();
        // periodIndex keeps the raw vip_times code that the switch below branches on.
        activity.periodIndex = vipConfigApi.getInfo().getVip_times();
        // Codes 0 to 5 select permanent, year, month, week, day and hour, and any other code
        // leaves the three texts unchanged. For example, money 30 with code 1 gives "￥30/年" and
        // "开通会员 30元/1年".
        switch (vipConfigApi.getInfo().getVip_times()) {
            case 0:
                // Only the permanent case puts the price into the hint; the other cases show the
                // period alone.
                activity.priceEdit.setHint(vipConfigApi.getInfo().getMoney() + "永久");
                activity.vipPriceText.setText("￥" + vipConfigApi.getInfo().getMoney() + "/永久");
                activity.openText.setText("开通会员 " + vipConfigApi.getInfo().getMoney() + "元/永久");
                break;
            case 1:
                activity.priceEdit.setHint("1年");
                activity.vipPriceText.setText("￥" + vipConfigApi.getInfo().getMoney() + "/年");
                activity.openText.setText("开通会员 " + vipConfigApi.getInfo().getMoney() + "元/1年");
                break;
            case 2:
                activity.priceEdit.setHint("1月");
                activity.vipPriceText.setText("￥" + vipConfigApi.getInfo().getMoney() + "/月");
                activity.openText.setText("开通会员 " + vipConfigApi.getInfo().getMoney() + "元/1月");
                break;
            case 3:
                activity.priceEdit.setHint("1周");
                activity.vipPriceText.setText("￥" + vipConfigApi.getInfo().getMoney() + "/周");
                activity.openText.setText("开通会员 " + vipConfigApi.getInfo().getMoney() + "元/1周");
                break;
            case 4:
                activity.priceEdit.setHint("1天");
                activity.vipPriceText.setText("￥" + vipConfigApi.getInfo().getMoney() + "/天");
                activity.openText.setText("开通会员 " + vipConfigApi.getInfo().getMoney() + "元/1天");
                break;
            case 5:
                activity.priceEdit.setHint("1小时");
                activity.vipPriceText.setText("￥" + vipConfigApi.getInfo().getMoney() + "/小时");
                activity.openText.setText("开通会员 " + vipConfigApi.getInfo().getMoney() + "元/1小时");
                break;
        }
        // The discount is multiplied by 10.0 to give the 折 figure, so 0.8 becomes 8.0 and the text
        // reads "8.0折优惠". The rest of the list is fixed text.
        activity.vipIntroText.setText("1、会员购买付费浏览、付费下载、视频购、电商交易、约服务等商品服务享受" +
                (vipConfigApi.getInfo().getVip_discount() * 10.0) + "折优惠；\n" +
                "2、会员用户免费进入所有会员频道； \n" +
                "3、会员用户免费看所有会员内容（含积分浏览内容）；\n" +
                "4、会员用户免费下载积分文件内容；\n" +
                "5、会员每天可发布5条社群动态内容；\n" +
                "6、会员获得荣耀会员专属标志；");
    }


}

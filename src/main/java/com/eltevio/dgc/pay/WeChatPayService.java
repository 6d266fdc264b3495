/*
 * Turns a server order into a WeChat PayReq and hands it to the WeChat SDK. The instance pay fills
 * the request from the order and passes it, with the activity given at construction, to the static
 * pay. The static pay checks that WeChat is installed before it registers the app id and sends the
 * request.
 */
package com.eltevio.dgc.pay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.eltevio.dgc.entity.api.WeChatPayApi;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a pay request to the WeChat app. WeChat answers the result to the pay screen (request 10).
 */
public class WeChatPayService {
    private final Activity activity;

    public WeChatPayService(Activity activity) {
        this.activity = activity;
    }

    /**
     * When the WeChat app is missing it shows a toast and returns, so sendReq is reached only with
     * WeChat installed. registerApp uses the same appId that the API was created with.
     */
    public static void pay(Activity context, Activity target, PayReq req, Bundle bundle) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    /**
     * Each field is copied from the order as the server sent it; packageValue is the one fixed
     * value.
     */
    public void pay(Activity target, WeChatPayApi order) {
        PayReq req = new PayReq();
        req.appId = order.appid;
        req.partnerId = order.partnerid;
        req.prepayId = order.prepayid;
        req.nonceStr = order.noncestr;
        req.timeStamp = order.timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = order.sign;
        pay(activity, target, req, new Bundle());
    }
}

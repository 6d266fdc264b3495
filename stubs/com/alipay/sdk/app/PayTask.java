package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk), which can't be had here. No payment
 * can be made: every pay() answers as the SDK does when the user leaves the Alipay screen
 * without paying (resultStatus 6001), so the caller never treats the order as paid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}

/*
 * Pays for membership with the method picked in PayMethodWithWalletChoiceView, for the amount
 * given in the "data" extra. onClick sends the choice to the WeChat, Alipay or in-store path, and
 * the wallet path is reachable only from a branch that compares two fixed literals. The WeChat and
 * Alipay paths first create a server order and then hand it to the matching SDK. The wallet path,
 * a 9000 Alipay status, request 10 with result 1 in onActivityResult, and a FinishActivityEvent on
 * the bus each set VIP status 1, post a LoginStatusEvent and finish. The in-store path opens a
 * confirmation screen with a QR code instead.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ArrivalApi;
import com.eltevio.dgc.entity.api.PaymentApi;
import com.eltevio.dgc.entity.api.WalletPayJsonResultApi;
import com.eltevio.dgc.entity.api.WeChatPayApi;
import com.eltevio.dgc.entity.event.FinishActivityEvent;
import com.eltevio.dgc.entity.event.LoginStatusEvent;
import com.eltevio.dgc.pay.PayMethodWithWalletChoiceView;
import com.eltevio.dgc.pay.WeChatPayService;
import com.eltevio.dgc.pay.alipay.PayResult;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import selnotia.zhuanlingqian.R;
import rx.Observable;

/**
 * 会员支付界面
 */

public class VipPayPageActivity extends BaseFragmentActivity implements View.OnClickListener{
    private TextView payAmountView;
    /**
     * -1 when the "data" extra is missing; the label then reads 9999元, while the Alipay and WeChat
     * paths refuse to pay.
     */
    private int amount;
    private PayMethodWithWalletChoiceView payMethodView;
    private double payPrice = 0;

    String payUrl = "http://203.0.113.10:8099/pay/wx/create_pay_order.do";

    @Override
    protected void initLayout() {
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_vip_pay_page);
    }

    @Override
    protected void initView() {

        findViewById(R.id.arrival_pay_ll).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        payAmountView = (TextView) findViewById(R.id.tv_orderPay);
        amount = getIntent().getIntExtra("data", -1);
        if (amount != -1) {
            // e.g. an amount of 30 shows "30元".
            payAmountView.setText(amount + "元");
        } else {
            payAmountView.setText("9999元");
        }

        payMethodView = (PayMethodWithWalletChoiceView) findViewById(R.id.pmcv_pay_method_view);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.arrival_pay_ll) {
            // 1 is WeChat, 2 is Alipay or wallet, 3 is in-store; any other value does nothing.
            switch (payMethodView.getCurPayMethod()) {
                case 1:
                    payByWechat();
                    break;
                case 2:
                    // 开放到公共版
                    if (("selnotia.zhuanlingqian").equals("selnotia.open")) {
                        payByWallet();
                    } else {
                        payByAlipay();
                    }
                    break;
                case 3:
                    payByArrival();
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * 钱包支付
     */
    private void payByWallet() {

        // The amount is sent as a string, e.g. 30 becomes "30", alongside fixed "1", "2" and "APP"
        // arguments.
        ApiClient.getPayService().walletPay(UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getUid(),
        "1",
        "2",
        amount+"", // 设置用户实际花费金额
        "APP")
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<WalletPayJsonResultApi>() {
                    @Override
                    public void onSuccess(WalletPayJsonResultApi object) {
                        // Only ret 0 counts as paid: it stores VIP status 1, posts
                        // LoginStatusEvent("login_event") and closes the page.
                        if (object.getRet() == 0) {
                            Toast.makeText(VipPayPageActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            UserHelper.AppConfig.getInstance().setVipStatus(1);
                            EventBus.getDefault().post(new LoginStatusEvent("login_event"));
                            finish();
                        } else {
                            Toast.makeText(VipPayPageActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 到店支付
     */
    private void payByArrival() {
        ApiClient.getPayService().arrivalPay(UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getUid(), "1")
                .map(arrivalApi -> {
                    // The result is handled inside map: ret 0 opens PayConfirmationActivity with
                    // the returned qrcode, anything else shows the server message, so onSuccess
                    // below has nothing left to do.
                    if (arrivalApi.getRet() == 0) {
                        Intent intent = PayConfirmationActivity.newIntent(VipPayPageActivity.this, arrivalApi.getQrcode());
                        startActivity(intent);
                    } else {
                        showToast(VipPayPageActivity.this, arrivalApi.getMsg());
                    }
                    return arrivalApi;
                }).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<ArrivalApi>() {
                    @Override
                    public void onSuccess(ArrivalApi arrivalApi) {
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay() {
        // Refuses to create an order when the amount extra was missing.
        if(amount == -1){
            showToast(getApplicationContext(), "价格信息异常！！！");
        }else{

            // Same order call as payByWechat except for the fourth argument, "2" here and "1" for
            // WeChat.
            ApiClient.getPayService().createPayOrder(UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getUid(), "1", "2", amount+"")
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiObserver<PaymentApi>() {
                        @Override
                        public void onSuccess(PaymentApi object)
                        {
                            // No ret check here; an empty pay_str is caught by startAlipaySdk.
                            startAlipaySdk(object.getPay_str());
                        }
                    });
        }
    }

    private void payByWechat(){
        if(amount == -1){
            showToast(getApplicationContext(), "价格信息异常！！！");
        }else{
            // Order request for the WeChat path; the returned WeChatPayApi carries ret and the
            // data handed to the pay helper.
            ApiClient.getPayService().createPayOrder(UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getUid(), "1", "1", amount+"")
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiObserver<WeChatPayApi>() {
                        @Override
                        public void onSuccess(WeChatPayApi object)
                        {
                            // ret 0 hands the order to WeChatPayService; the outcome comes back
                            // through onActivityResult or a FinishActivityEvent.
                            if(object.getRet() == 0){
                                // 创建微信支付助手
                                WeChatPayService weChatPayService = new WeChatPayService(VipPayPageActivity.this);
                                weChatPayService.pay(VipPayPageActivity.this, object);
                            }else{
                                Toast.makeText(VipPayPageActivity.this, object.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * 向支付宝发起支付
     */
    private void startAlipaySdk(final String orderInfo) {

        if (TextUtils.isEmpty(orderInfo)) {
            Toast.makeText(getApplicationContext(), "获取支付宝信息失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // 必须异步调用
        Observable.create(subscriber -> {
            // PayTask.pay blocks until the Alipay flow ends, so it runs on the io scheduler and
            // its raw result string comes back on the main thread.
            PayTask alipay = new PayTask(VipPayPageActivity.this);
            String result = alipay.pay(orderInfo, true);
            subscriber.onNext(result);
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> handlePayResult((String) result),
                        throwable -> Logger.debug("startAlipaySdk -> : ------------- Throwable = " + ((Throwable) throwable).getMessage()));
    }

    /**
     * 处理支付结果
     */
    final void handlePayResult(final String rawResult) {
        Logger.info("VipPayPageActivity -> dealResult: ------------- raw result : " + rawResult);
        PayResult payResult = new PayResult(rawResult);
        String resultStatus = payResult.getResultStatus();
        // A status of 9000 counts as success; any other numeric status shows the failure toast and
        // keeps the page open.
        if (Integer.parseInt(resultStatus) == 9000) {
            showToast(getApplicationContext(), "支付成功!");
            UserHelper.AppConfig.getInstance().setVipStatus(1);
            EventBus.getDefault().post(new LoginStatusEvent("login_event"));
            finish();
        } else {
            showToast(getApplicationContext(), "支付失败!!! ");
        }

        Logger.debug("resultStatus:" + resultStatus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the WeChat pay flow; only result code 1 counts as paid, other result
        // codes leave the page open.
        if (requestCode == 10) {
            Logger.info("VipPayPageActivity -> onActivityResult: ------------- WeChatPayService.REQ_WECHAT_PAY");
            if (resultCode == 1) {
                Logger.info("VipPayPageActivity -> onActivityResult: ------------- PayWeChatConfirmationActivity.REQ_PAY_SUCCESS");
                UserHelper.AppConfig.getInstance().setVipStatus(1);
                EventBus.getDefault().post(new LoginStatusEvent("login_event"));
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishActivityEvent event) {
        // Only FINISH_VIP_PAYPAGE is treated as a finished payment; other pages' finish events are
        // ignored here.
        if (event.curNeedFinishPage == FinishActivityEvent.FINISH_VIP_PAYPAGE) {

            UserHelper.AppConfig.getInstance().setVipStatus(1);
            EventBus.getDefault().post(new LoginStatusEvent("login_event"));
            finish();
        }
    }
}

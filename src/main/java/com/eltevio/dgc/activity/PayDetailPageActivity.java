/*
 * Shows a payment page for an order passed in the launching intent and pays it by Alipay, WeChat
 * or the in-app wallet balance. initData first turns the intent's order into a server-side order,
 * and that order's order_sn and trade_type then feed every payment request, so the pay button only
 * reports a price error until creation succeeds. The wallet reply, the Alipay result and
 * onActivityResult after WeChat all lead to onPaySuccess. The fromVip flag is read once in
 * initViews; it switches each request to a variant carrying the intent's sId, uid and appKind
 * instead of the values from AppConfig.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.api.lifecycle.ActivityEvent;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.activity.wallet.NewPaySuccessActivity;
import com.eltevio.dgc.entity.BaseApi;
import com.eltevio.dgc.entity.UnifiedPayOrderDetailResultApi;
import com.eltevio.dgc.entity.api.BalnceaEncryptionInfoApi;
import com.eltevio.dgc.entity.api.UnifiedOrderApi;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;
import com.eltevio.dgc.entity.event.FinishUnifiedPageEvent;
import com.eltevio.dgc.entity.event.OCCoinEvent;
import com.eltevio.dgc.entity.event.OCCoinTasksEvent;
import com.eltevio.dgc.pay.PayMethodWithWalletChoiceView;
import com.eltevio.dgc.pay.WeChatPayService;
import com.eltevio.dgc.pay.alipay.PayResult;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.DialogViewHolder;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.jni.SMSCodeJni;
import com.eltevio.xiaonei.reward.task.event.TaskPublishEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;
import selnotia.util.Md5Util;
import selnotia.zhuanlingqian.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.functions.Action1;
import rx.Observable;

/**
 * @Description 支付详情页面
 */
public class PayDetailPageActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Tints the status and navigation bars on KitKat and later, then inflates the layout: the
     * title colour is used when a light status bar could be applied, black otherwise.
     */
    @Override
    protected void initContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_pay_detail_page);
    }


    @Override
    protected void initViews() {
        findViewById(R.id.arrival_pay_ll).setOnClickListener(this);
        // The order and the caller's session values are read here, before any request; initData
        // depends on orderInfo and fromVip being set by this point.
        orderInfo = getIntent().getParcelableExtra("current_trade_inof");
        fromVip = getIntent().getBooleanExtra("isfrom_OCBuyShequnVipActivity", false);
        sId = getIntent().getStringExtra("s_id_PayDetailPageActivity");
        uid = getIntent().getStringExtra("uid_PayDetailPageActivity");
        appKind = getIntent().getStringExtra("app_kind_PayDetailPageActivity");
        payMethodView = (PayMethodWithWalletChoiceView) findViewById(R.id.pmcv_pay_method_view);
        tradeNameView = (TextView) findViewById(R.id.tv_trade_name);
        tradeTypeView = (TextView) findViewById(R.id.tv_trade_type);
        tradeAmountView = (TextView) findViewById(R.id.tv_trade_amount_money);
        payWarningLayout = (RelativeLayout) findViewById(R.id.rl_pay_warning_text);
        warningContentView = (TextView) findViewById(R.id.tv_warning_content);
        vipDiscountPercentView = (TextView) findViewById(R.id.tv_vip_discount_percent);
        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        vipDiscountMoneyView = (TextView) findViewById(R.id.tv_vip_discount_money);
        realPayMoneyView = (TextView) findViewById(R.id.tv_real_pay_money);
        vipDiscountLayout = (RelativeLayout) findViewById(R.id.rl_vip_discount);
        backView.setOnClickListener(this);
        // One loading dialog is shared by order creation, the WeChat redirect and the wallet
        // payment.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        // Without an order in the intent no request is made, so order stays null and a pay click
        // only shows the price error.
        if (orderInfo != null) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(orderInfo);
            Logger.info("mUnifiedOrderInfoApi==" + orderInfo.toString());
            // The order is serialised to JSON and passed through SMSCodeJni. Its result, not the
            // raw JSON, is the parameter sent to createUnifiedOrderObservable.
            String signature = new SMSCodeJni().getRequestParams(MainApplication.getContext(), jsonStr);
            loadingDialog.show("正在加载中...");
            // A reply with ret_code 0 stores the order and shows its pay_money as the real amount;
            // a null reply or any other code leaves order null and shows the server's message.
            createUnifiedOrderObservable(fromVip, signature)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new Subscriber<UnifiedOrderApi>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            showToast("创建统一订单失败。。。");
                        }

                        @Override
                        public void onNext(UnifiedOrderApi unifiedOrderApi) {
                            loadingDialog.dismiss();
                            if (unifiedOrderApi != null && unifiedOrderApi.getRet_code() == 0) {
                                order = unifiedOrderApi;
                                payMoney = order.pay_money;
                                realPayMoneyView.setText("¥" + payMoney);
                            } else {
                                String errorMsg = unifiedOrderApi == null ? "创建统一订单失败!!!" : unifiedOrderApi.getRet_msg();
                                showToast(errorMsg);
                            }
                        }
                    });
        }
    }

    /**
     * With fromVip the device variant is called with the intent's sId, uid and appKind; otherwise
     * the plain variant uses the app kind from AppConfig. Both take the intent order's trade_type
     * and the SMSCodeJni output.
     */
    private Observable<UnifiedOrderApi> createUnifiedOrderObservable(boolean fromVipCenter, String parm) {
        return (fromVipCenter) ? ApiClient.getPayService().unifiedOrderForDevice(orderInfo.trade_type, parm, sId, uid, appKind)
                : ApiClient.getPayService().unifiedOrder(orderInfo.trade_type, parm, AppConfig.getInstance().getAppKind());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.arrival_pay_ll:
                // A null order means creation failed or has not returned yet; a negative amount,
                // after truncation to int, is also refused before any payment path starts.
                if (order == null || (int) order.pay_money < 0) {
                    showToast("价格信息异常！！！");
                } else {
                    payByMethod();
                }
                break;
        }
    }

    //支付方式选择
    private void payByMethod() {
        // The pay-method view's value selects the path: 1 Alipay, 2 WeChat, 3 wallet; any other
        // value makes the click do nothing.
        switch (payMethodView.getCurPayMethod()) {
            case 2:

                if ("selnotia.zhuanlingqian".equals("selnotia.open")) {
                    redirectToWeChat();
                } else {
                    payWithWeChat();
                }
                break;
            case 1:
                payByAlipay();
                break;
            case 3:
                payWithWallet();
                break;
        }
    }


    /**
     * 微信统一订单
     */
    private void payWithWeChat() {
        // Requests WeChat payment parameters for the created order, starting after a 200 ms delay,
        // and hands them to WeChatPayService; a finished payment is handled in onActivityResult
        // rather than here.
        createWeChatOrderObservable()
                .delaySubscription(200, TimeUnit.MILLISECONDS)

                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<UnifiedPayOrderDetailResultApi>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("微信支付失败。。。");
                    }

                    @Override
                    public void onNext(UnifiedPayOrderDetailResultApi wxUnifiedPayInfoResultApi) {
                        if (wxUnifiedPayInfoResultApi != null && wxUnifiedPayInfoResultApi.getRet_code() == 0) {
                            final PayReq req = new PayReq();
                            req.appId = wxUnifiedPayInfoResultApi.getApp_id();//微信appid
                            req.partnerId = wxUnifiedPayInfoResultApi.getPartner_id();
                            req.prepayId = wxUnifiedPayInfoResultApi.getPrepay_id();
                            req.nonceStr = wxUnifiedPayInfoResultApi.getNonce_str();//随机数字符串
                            req.timeStamp = wxUnifiedPayInfoResultApi.getTime_stamp();
                            // Sign=WXPay is the fixed package value the WeChat SDK expects for app
                            // payments; the other fields come from the server's signed reply and
                            // must be passed unchanged or the signature no longer matches.
                            req.packageValue = "Sign=WXPay";
                            req.sign = wxUnifiedPayInfoResultApi.getSign();
                            req.extData = "app data"; // optional

                            // The bundle hands type 10, the trade type, the created order and
                            // fromVip to WeChatPayService; onActivityResult below reacts to
                            // request code 10.
                            Bundle bundle = new Bundle();
                            bundle.putInt("wx_pay_request_app_type", 10);
                            bundle.putInt("trade_type", order.trade_type);
                            bundle.putParcelable("order_info", order);
                            bundle.putBoolean("fromVip", fromVip);
                            WeChatPayService.pay(PayDetailPageActivity.this, PayDetailPageActivity.this, req, bundle);
                        } else {
                            String message = wxUnifiedPayInfoResultApi == null ? "创建微信统一订单失败！！！" : wxUnifiedPayInfoResultApi.getRet_msg();
                            showToast(message);
                        }
                    }
                });
    }


    // 新钱包支付
    private void payWithWallet() {

        // Opens a password dialog showing payMoney; direct pay checks the entry with the server,
        // and only a matching password leads on to submitEncryptedPay.
        CustomDialog.init(getSupportFragmentManager()).setConvertListener(new CustomDialog.ViewConverter() {

            @Override
            public void convertView(final DialogViewHolder holder, CustomDialog dialog) {

                holder.setText(R.id.tv_trade_amount_money, "¥" + payMoney);
                holder.setOnClickListener(R.id.tv_direct_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String payPassword = holder.getPassword();
                        // Only an entry of exactly six characters is sent for checking; null,
                        // shorter or longer entries just show a hint.
                        if (payPassword == null || payPassword.length() != 6) {
                            Toast.makeText(PayDetailPageActivity.this, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                        } else {
                            checkPayPassword(payPassword, holder);
                        }
                    }
                });
                holder.setOnClickListener(R.id.tv_forget_pay_pwd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PayDetailPageActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("key_title", "设置支付密码");
                        intent.putExtra("key_show_top_hint", "新支付密码");
                        intent.putExtra("key_forget", true);
                        // The uid is passed only in the fromVip flow, where the account comes from
                        // the intent rather than from AppConfig.
                        if (fromVip) {
                            intent.putExtra("key_uid", uid);
                        }
                        startActivity(intent);
                    }
                });
            }
        }).setLayoutId(R.layout.dialog_verification_pwd) // dialog布局
                .setDimAmount(0.5f)              // 透明边
                .show();                 // show
    }

    //校验支付密码
    private void checkPayPassword(final String payPwd, final DialogViewHolder holder) {

        // These locals pick the account: the intent's appKind and uid for fromVip, AppConfig's
        // values otherwise. bindUntilEvent(DESTROY) drops the reply once the activity is
        // destroyed.
        String stressId = fromVip ? appKind : AppConfig.getInstance().getAppKind();
        String uid = fromVip ? this.uid : AppConfig.getInstance().getUid();
        ApiClient.getApiService().verifyPassword(stressId, uid, payPwd).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Subscriber<BaseApi>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(MainApplication.getInstance(), "系统异常！！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseApi baseApi) {
                // ret_code 0 means the password matched; for 5 and 6 getExtra holds the remaining
                // attempts and a lock time in seconds; any other code shows nothing.
                switch (baseApi.getRet_code()) {
                    case 0: //密码校验正确
                        holder.hideKeyboard();
                        // The keyboard is hidden before payment starts; the same password is
                        // reused, as an MD5 hash, in the payment payload.
                        submitEncryptedPay(payPwd, holder);
                        break;
                    case 5: //校验不通过
                        String wrongMsg = "密码输入错误，您还有" + baseApi.getExtra() + "次机会";
                        Toast.makeText(MainApplication.getInstance(), wrongMsg, Toast.LENGTH_SHORT).show();
                        break;
                    case 6: //账户被锁
                        // The lock time is turned into whole minutes by long division, e.g. extra
                        // "600" gives 10 and "90" gives 1.
                        String lockedMsg = "错误次数过多，账户被锁" + (Long.parseLong(baseApi.getExtra()) / 60) + "分钟";
                        Toast.makeText(MainApplication.getInstance(), lockedMsg, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    // 跳转去微信支付
    private void redirectToWeChat() {
        // Makes the same request as payWithWeChat, but opens the reply's MWeb address in a browser
        // instead of calling the WeChat SDK.
        loadingDialog.show("正在跳转中...");
        createWeChatOrderObservable()
                .delaySubscription(200, TimeUnit.MILLISECONDS)

                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<UnifiedPayOrderDetailResultApi>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        showToast("跳转失败。。。");
                    }

                    @Override
                    public void onNext(UnifiedPayOrderDetailResultApi wxUnifiedPayInfoResultApi) {
                        loadingDialog.dismiss();
                        if (wxUnifiedPayInfoResultApi != null && wxUnifiedPayInfoResultApi.getRet_code() == 0) {
                            String redirectUrl = wxUnifiedPayInfoResultApi.getMWeb();
                            Intent toBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
                            startActivity(toBrowser);
                        } else {
                            showToast("跳转失败!!!");
                        }
                    }
                });
    }

    private Observable<UnifiedPayOrderDetailResultApi> createWeChatOrderObservable() {

        // Uses the same literal test as payByMethod to choose the method name sent to the server,
        // wx_app or wx_web.
        String payMethodStr = "selnotia.zhuanlingqian".equals("selnotia.open") ? "wx_app" : "wx_web";

        // fromVip adds the intent's sId, uid and appKind through the session variant; both
        // variants read the created order's trade_type and order_sn, so order must be non-null
        // here.
        return fromVip ? ApiClient.getPayService().thirdpartyPayWithSession(order.trade_type,
                "android_qin_699_181114", payMethodStr, order.order_sn, sId, uid, appKind)
                : ApiClient.getPayService().thirdpartyPay(order.trade_type,
                "android_qin_699_181114", payMethodStr, order.order_sn);
    }

    /**
     * 提交所有参数进行加密支付
     */
    final void submitEncryptedPay(String payPwd, final DialogViewHolder holder) {
        // Only the MD5 of the password goes into the payload; with fromVip the account values come
        // from the intent, otherwise from AppConfig.
        String pwdMd5 = Md5Util.encode(payPwd);

        String originalParam = "";
        if (fromVip) {
            originalParam = new Gson().toJson(new BalnceaEncryptionInfoApi(appKind, uid, sId, order.trade_type, order.order_sn, pwdMd5));
        } else {
            originalParam = new Gson().toJson(new BalnceaEncryptionInfoApi(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSId(), order.trade_type, order.order_sn, pwdMd5));
        }
        Logger.debug("----------------------------------- ");
        // The JSON payload is passed through SMSCodeJni, and that output is what
        // createPayObservable sends.
        String signatureParm = new SMSCodeJni().getRequestParams(MainApplication.getContext(), originalParam);

        // The loading dialog is dismissed on both the result path and the error path.
        loadingDialog.show("正在支付中...");
        createPayObservable(signatureParm)
                .delaySubscription(200, TimeUnit.MILLISECONDS)

                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<UnifiedPayOrderDetailResultApi>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        showToast("支付失败。。。");
                    }

                    @Override
                    public void onNext(UnifiedPayOrderDetailResultApi unifiedPayOrderDetailResultApi) {
                        loadingDialog.dismiss();
                        // Only ret_code 0 counts as paid and moves on to onPaySuccess; otherwise
                        // the page stays open with the server's message.
                        if (unifiedPayOrderDetailResultApi != null && unifiedPayOrderDetailResultApi.getRet_code() == 0) {
                            onPaySuccess();
                        } else {
                            String msg = unifiedPayOrderDetailResultApi == null ? "支付失败！！！" : unifiedPayOrderDetailResultApi.getRet_msg();
                            showToast(msg);
                        }
                    }
                });
    }


    //创建支付请求
    private Observable<UnifiedPayOrderDetailResultApi> createPayObservable(String signatureParms) {
        // Both overloads send the created order's trade_type and order_sn with the encoded
        // payload; fromVip adds the intent's sId, uid and appKind.
        return fromVip ? ApiClient.getPayService().payWithBalance(order.trade_type,
                order.order_sn, signatureParms, sId, uid, appKind) :
                ApiClient.getPayService().payWithBalance(order.trade_type,
                        order.order_sn, signatureParms);
    }


    // 支付成功
    final void onPaySuccess() {
        // The success page receives the created order; for trade type 12 its qa_id is copied from
        // the intent's qa_id, for 15 from task_id, and other types keep their own value.
        Intent intent = new Intent(this, NewPaySuccessActivity.class);
        if (order.trade_type == 12) {
            order.qa_id = orderInfo.qa_id;
        } else if (order.trade_type == 15) {
            order.qa_id = orderInfo.task_id;
        }
        intent.putExtra("pay_order_info", order);
        startActivity(intent);

        // Three refresh events are posted for subscribers elsewhere; the page finishes only after
        // the success page has been started.
        EventBus.getDefault().post(new OCCoinEvent("refresh"));
        EventBus.getDefault().post(new OCCoinTasksEvent("refresh"));
        EventBus.getDefault().post(new TaskPublishEvent("publish_success"));

        finish();
    }


    private void payByAlipay() {
        // Fetches the Alipay order string, which the reply carries in its sign field, and passes
        // it to handleAlipayInfo.
        createAlipayObservable()
                .delaySubscription(200, TimeUnit.MILLISECONDS)

                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<UnifiedPayOrderDetailResultApi>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("支付宝支付失败。。。");
                    }

                    @Override
                    public void onNext(UnifiedPayOrderDetailResultApi aliPayInfoApi) {
                        if (aliPayInfoApi != null && aliPayInfoApi.getRet_code() == 0) {
                            final String payInfo = aliPayInfoApi.getSign();
                            handleAlipayInfo(payInfo);
                        } else {
                            String msg = aliPayInfoApi == null ? "获取支付宝信息失败!!!" : aliPayInfoApi.getRet_msg();
                            showToast(msg);
                        }
                    }
                });
    }

    private Observable<UnifiedPayOrderDetailResultApi> createAlipayObservable() {
        // Same request shape as createWeChatOrderObservable, with the method name alipay.
        return fromVip ? ApiClient.getPayService().thirdpartyPayWithSession(order.trade_type, "android_qin_699_181114",
                "alipay", order.order_sn, sId, uid, appKind) :
                ApiClient.getPayService().thirdpartyPay(order.trade_type, "android_qin_699_181114",
                        "alipay", order.order_sn);
    }


    /**
     * 参数交由支付宝sdk处理
     *
     * @param alipayInfo
     */
    final void handleAlipayInfo(final String alipayInfo) {
        // An empty order string ends here with a toast, so PayTask never runs without payment
        // data.
        if (TextUtils.isEmpty(alipayInfo)) {
            Toast.makeText(getApplicationContext(), "获取支付宝信息失败", Toast.LENGTH_SHORT).show();
        } else {

            Observable.create(new MyOnSubscribe<String>(this) {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        // PayTask.pay blocks until the Alipay flow ends, so it runs on the io
                        // scheduler and its raw result string is delivered on the main thread.
                        PayTask alipay = new PayTask(PayDetailPageActivity.this);
                        String result = alipay.pay(alipayInfo, true);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(final String result) {
                            handlePayResult(result);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(final Throwable throwable) {
                            Toast.makeText(PayDetailPageActivity.this, "系统异常，请重新支付！！！", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }


    // 处理支付结果
    final void handlePayResult(final String strResult) {
        // PayResult parses the raw string and only its resultStatus is used; it is parsed as an
        // integer, so e.g. "6001" is not 9000 and gives the failure toast.
        Logger.debug("VipPayPageActivity -> dealResult: ------------- raw result : " + strResult);
        // 判断resultStatus 为“9000”则代表支付成功
        PayResult payResult = new PayResult(strResult);
        String resultInfo = payResult.getResultStatus();
        String resultStatus = resultInfo;
        if (Integer.parseInt(resultStatus) == 9000) {
            onPaySuccess();
        } else {
            // 判断resultStatus 为非“9000”则代表支付失败
            showToast(getApplicationContext(), "支付失败!!! ");
        }
        Logger.info("resultStatus:" + resultStatus);
    }


    /**
     * Order description from the launching intent; serialised for order creation and read again in
     * onPaySuccess for qa_id and task_id.
     */
    UnifiedOrderInfoApi orderInfo;
    TextView tradeNameView;
    TextView tradeTypeView;
    TextView tradeAmountView;
    PayMethodWithWalletChoiceView payMethodView;
    RelativeLayout payWarningLayout;
    TextView warningContentView;

    TextView vipDiscountPercentView;
    TextView vipDiscountMoneyView;
    TextView realPayMoneyView;
    RelativeLayout vipDiscountLayout;

    /**
     * Session values from the intent, used only when fromVip is true.
     */
    private String sId, uid, appKind;

    /**
     * Server-side order from initData; null until creation succeeds, and each payment request
     * reads its trade_type and order_sn.
     */
    UnifiedOrderApi order;
    /**
     * Stays -1 until the created order arrives; it is the amount shown in the wallet dialog.
     */
    double payMoney = -1;
    LoadingDialog loadingDialog;

    boolean fromVip;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with result code 1 is treated as a finished WeChat payment; any
        // other result leaves the page open.
        switch (requestCode) {
            case 10: //微信统一订单
                Logger.debug("VipPayPageActivity -> onActivityResult: ------------- WeChatPayService.REQ_WECHAT_PAY");
                switch (resultCode) {
                    case 1: //支付成功
                        Logger.debug("VipPayPageActivity -> onActivityResult: ------------- PayWeChatConfirmationActivity.REQ_PAY_SUCCESS");
                        onPaySuccess();
                        break;
                }
                break;
        }
    }

    //***********  EventBus  start  ***********
    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered guard stops a second register on later onStart calls, which EventBus
        // would reject; registration lasts until onDestroy, so events still arrive while the page
        // is stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * A FinishUnifiedPageEvent with result_code 0 closes this page; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishUnifiedPageEvent fupEvent) {
        if (fupEvent.result_code == 0) {
            finish();
        }
    }
}

/*
 * Registers the signed-in account in the community and then enters it, chaining the two requests
 * so one subscriber handles the outcome. A successful entry stores the returned user id and s_id
 * in AppConfig and closes the screen; any other answer only shows its message.
 */
package com.eltevio.xiaonei.activity;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.OCCEnterAssociationApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.google.gson.Gson;

import java.util.Collections;

import rx.Observable;
import rx.Subscriber;
import selnotia.zhuanlingqian.R;

/**
 * Completing the registration of an account that has a key but no user id: the signed-in account
 * registers in the community (regist_auto_new), then enters it, which gives its user id.
 */
public class RegisterActivity2 extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_register2);
        findViewById(R.id.tv_register2_submit).setOnClickListener(v -> register());
    }

    private void register() {
        String appKind = AppConfig.getInstance().getAppKind();
        // The body is a one-key JSON object, e.g. {"app_kind":"k1"} for app kind k1.
        ApiClient.getApiService().registerAuto(new Gson().toJson(Collections.singletonMap("app_kind", appKind)))
                .flatMap(registered -> {
                    if (registered.isRet()) {
                        // Entering passes null for both other arguments.
                        return ApiClient.getApiService().enterShequn(appKind, null, null);
                    }
                    // A refused registration becomes a built entry answer carrying the refusal
                    // message, so the subscriber shows it through the same onNext path.
                    OCCEnterAssociationApi refused = new OCCEnterAssociationApi();
                    refused.msg = registered.getMsg();
                    return Observable.just(refused);
                })
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new Subscriber<OCCEnterAssociationApi>() {
                    @Override
                    public void onNext(OCCEnterAssociationApi entered) {
                        showToast(entered.getMsg());
                        if (entered.isRet()) {
                            // Both ids are stored before finish, so they are in AppConfig once the
                            // screen closes.
                            AppConfig.getInstance().setUid(entered.getUid());
                            AppConfig.getInstance().setSId(entered.getS_id());
                            finish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either request shows the throwable's message.
                        showToast(e.getMessage());
                    }
                });
    }
}

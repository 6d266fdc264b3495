/*
 * Rejects an empty phone with a toast, then chains the two requests in one stream: the token
 * answer feeds the code request, and the final answer's message is toasted. Only an accepted code
 * request starts the button's countdown.
 */
package com.eltevio.dgc.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.SMSApi;
import com.eltevio.dgc.mvp.view.ListPresenterHelper;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import selnotia.zhuanlingqian.R;

/**
 * Has the server send a verification code by SMS to the phone typed in the helper's field: it
 * first gets a token for the phone, then asks for the code with it. The flag that every caller
 * passes as false changes nothing here.
 */
public class SmsCodePresenter {
    private final Context context;
    private final ListPresenterHelper view;
    private final String nationCode;
    private final int type;

    public SmsCodePresenter(Context context, ListPresenterHelper view, boolean flag, String nationCode, int type) {
        this.context = context;
        this.view = view;
        this.nationCode = nationCode;
        this.type = type;
    }

    public void requestCode() {
        String phone = view.getPhone();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, R.string.oc_login_phone_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Insertion order keeps the JSON keys as phone then nation_code; the same map is reused
        // below, so the code request carries these plus token and type.
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("phone", phone);
        form.put("nation_code", nationCode);
        ApiClient.getApiService().createSmsToken(new Gson().toJson(form))
                .flatMap(tokenApi -> {
                    // A refused token answer is passed straight through as the result, so its
                    // message is toasted, no code is asked for and no countdown starts.
                    if (!tokenApi.isRet()) {
                        return Observable.just(tokenApi);
                    }
                    form.put("token", tokenApi.getToken());
                    // type is the value given to the constructor, serialized by Gson as a number.
                    form.put("type", type);
                    return ApiClient.getApiService().sendSmsCode(new Gson().toJson(form));
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Subscriber<SMSApi>() {
                    @Override
                    public void onNext(SMSApi smsApi) {
                        Toast.makeText(context, smsApi.getMsg(), Toast.LENGTH_SHORT).show();
                        if (smsApi.isRet()) {
                            view.startCountdown();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Does the same as requestCode.
     */
    public void sendCode() {
        requestCode();
    }
}

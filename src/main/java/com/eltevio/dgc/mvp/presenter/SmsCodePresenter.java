package com.eltevio.dgc.mvp.presenter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.SMSApi;
import com.eltevio.dgc.mvp.view.ListPresenterHelper;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Sends a verification code to the phone number of the form, then counts the button down for
 * 60 s before a new code can be asked for.
 */
public class SmsCodePresenter {
    private final Activity activity;
    private final ListPresenterHelper view;
    private final String nationCode;
    private final int type;

    public SmsCodePresenter(Activity activity, ListPresenterHelper view, boolean voice, String nationCode, int type) {
        this.activity = activity;
        this.view = view;
        this.nationCode = nationCode;
        this.type = type;
    }

    public void sendCode() {
        if (TextUtils.isEmpty(view.getPhone())) {
            Toast.makeText(activity, "请输入手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("phone", view.getPhone());
        form.put("nation_code", nationCode);
        form.put("type", type);
        view.getCodeButton().setEnabled(false);
        ApiClient.getService().sendSmsCode(new Gson().toJson(form)).compose(RxSchedulers.applySchedulers())
                .subscribe(new Subscriber<SMSApi>() {
                    @Override
                    public void onNext(SMSApi api) {
                        Toast.makeText(activity, api.getMsg(), Toast.LENGTH_SHORT).show();
                        if (api.isRet()) {
                            countDown();
                        } else {
                            view.getCodeButton().setEnabled(true);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        view.getCodeButton().setEnabled(true);
                    }
                });
    }

    private void countDown() {
        final CharSequence label = view.getCodeButton().getText();
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.getCodeButton().setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.getCodeButton().setText(label);
                view.getCodeButton().setEnabled(true);
            }
        }.start();
    }
}

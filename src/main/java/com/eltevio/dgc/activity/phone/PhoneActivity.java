/*
 * Lets the user confirm a phone number with an SMS code. initContentView fills the phone field
 * from the stored profile and hands that field and the get-code button to SmsCodePresenter, which
 * requests the code. The submit button calls verify. verify checks that a code was typed, then
 * sends the phone, nation code and code as one JSON string together with the app kind and user id.
 * The screen closes only when the server reports success.
 */
package com.eltevio.dgc.activity.phone;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.mvp.presenter.SmsCodePresenter;
import com.eltevio.dgc.mvp.view.ListPresenterHelper;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Subscriber;
import selnotia.zhuanlingqian.R;

/**
 * Verifying the user's phone number in the community: a code sent to it by SMS, then confirmed.
 */
public class PhoneActivity extends BaseFragmentActivity {
    private EditText phoneEdit;
    private EditText codeEdit;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_phone_verify);
        phoneEdit = (EditText) findViewById(R.id.et_phone_verify_phone);
        codeEdit = (EditText) findViewById(R.id.et_phone_verify_code);
        // The field is only prefilled; the user may edit it, and verify reads whatever it holds at
        // submit time.
        phoneEdit.setText(AppConfig.getInstance().getPhone());
        TextView codeButton = (TextView) findViewById(R.id.tv_phone_verify_get_code);
        SmsCodePresenter presenter = new SmsCodePresenter(this, new ListPresenterHelper(phoneEdit, codeButton), false,
                AppConfig.getInstance().getNationCode(), 0);
        codeButton.setOnClickListener(v -> presenter.requestCode());
        findViewById(R.id.tv_phone_verify_submit).setOnClickListener(v -> verify());
    }

    private void verify() {
        // Only the code is checked for emptiness; the phone number is sent as typed, after
        // trimming.
        if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            showToast(getString(R.string.oc_sms_code_empty));
            return;
        }
        // A LinkedHashMap keeps insertion order, so Gson writes the keys as phone, nation_code,
        // sms_code, in the order they are put.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("phone", phoneEdit.getText().toString().trim());
        form.put("nation_code", AppConfig.getInstance().getNationCode());
        form.put("sms_code", codeEdit.getText().toString().trim());
        ApiClient.getApiService().verifyPhone(new Gson().toJson(form), AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new Subscriber<ResultApi>() {
                    @Override
                    public void onNext(ResultApi result) {
                        // The server's message is shown whether or not the request succeeded. A
                        // failure keeps the screen open so the code can be typed again.
                        showToast(result.getMsg());
                        if (result.isRet()) {
                            finish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here as a plain Throwable, and its
                        // message is shown unchanged.
                        showToast(e.getMessage());
                    }
                });
    }
}

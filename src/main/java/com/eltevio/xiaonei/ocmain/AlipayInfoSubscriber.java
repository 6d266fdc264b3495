/*
 * Turns the lookup of a bound payment account into the state of BindingAlipayActivity: its name
 * and number fields, its submit button and its tips text. onNext casts each result to
 * PersonalAlipayInfoApi and passes it to handleAlipayInfo, and an error only shows its message.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.entity.api.PersonalAlipayInfoApi;

import selnotia.zhuanlingqian.R;
import rx.Subscriber;

class AlipayInfoSubscriber extends Subscriber {
    final BindingAlipayActivity activity;

    AlipayInfoSubscriber(BindingAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        handleAlipayInfo((PersonalAlipayInfoApi) result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showMessage(e.getMessage());
    }

    public void handleAlipayInfo(PersonalAlipayInfoApi alipayInfoApi) {
        // A failed lookup whose message is exactly 信息不存在 (information does not exist) means no
        // account is bound yet, so the button is styled to offer binding. Any other failure
        // message is shown as it is.
        if (!alipayInfoApi.isRet()) {
            if ("信息不存在".equals(alipayInfoApi.getMsg())) {
                activity.submitButton.setBackgroundResource(R.drawable.tv_bg_orange_ff6600);
                activity.submitButton.setText("立即绑定");
                activity.tipsText.setVisibility(View.GONE);
            } else {
                activity.showMessage(alipayInfoApi.getMsg());
            }
        } else {
            activity.nameText.setText(alipayInfoApi.getAlipay_name());
            activity.numberText.setText(alipayInfoApi.getAlipay_account());
            // Status 1 and status 2 disable the button, so the user cannot resubmit while a
            // binding is pending or after it has succeeded. Status 3 leaves the button enabled for
            // a retry and shows the reason. Any other status leaves the button as it was.
            switch (alipayInfoApi.getAlipay_status()) {
                case 1:
                    activity.submitButton.setBackgroundResource(R.drawable.tv_bg_blue);
                    activity.submitButton.setText("审核中");
                    activity.submitButton.setEnabled(false);
                    activity.tipsText.setVisibility(View.GONE);
                    break;
                case 2:
                    activity.submitButton.setBackgroundResource(R.drawable.tv_bg_green_19ca14);
                    activity.submitButton.setText("绑定成功");
                    activity.submitButton.setEnabled(false);
                    activity.tipsText.setVisibility(View.GONE);
                    break;
                case 3:
                    activity.submitButton.setText("绑定失败，重新绑定");
                    activity.submitButton.setBackgroundResource(R.drawable.tv_bg_red_e83535);
                    activity.tipsText.setVisibility(View.VISIBLE);
                    activity.tipsText.setText("原因：" + alipayInfoApi.getReason());
                    break;
            }
        }
    }
}

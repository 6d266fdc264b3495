/*
 * Fills the register screen's country spinner from the nation code response. On success a
 * NationCodeSelectedListener and a NationCodeAdapter are both built over the same response list,
 * so spinner positions match list indexes. The spinner is then preset to position 42 and the
 * loading dialog closes. Failures show their message in the dialog instead.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.NationCodeApi;
import com.eltevio.xiaonei.adapter.NationCodeAdapter;

import rx.Subscriber;

class RegisterNationCodeSubscriber extends Subscriber {
    final RegisterNewActivity activity;

    RegisterNationCodeSubscriber(RegisterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        handleNationCodes((NationCodeApi) object);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this.activity.loadingDialog.showMessage(e.getMessage());
    }

    public void handleNationCodes(NationCodeApi nationCodeApi) {
        if (nationCodeApi.isRet()) {
            this.activity.countrySpinner.setOnItemSelectedListener(new NationCodeSelectedListener(this, nationCodeApi));
            NationCodeAdapter adapter = new NationCodeAdapter(nationCodeApi.list);
            this.activity.countrySpinner.setAdapter(adapter);
            this.activity.countrySpinner.setSelection(42);
            this.activity.loadingDialog.close();
            return;
        }
        this.activity.loadingDialog.showMessage(nationCodeApi.msg);
    }
}

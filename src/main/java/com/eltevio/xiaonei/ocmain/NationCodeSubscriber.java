/*
 * Fills the login screen's nation spinner from the nation code reply and closes the loading
 * dialog, showing the server or error message on failure.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.NationCodeApi;
import com.eltevio.xiaonei.adapter.NationCodeAdapter;
import com.waychel.tools.log.Logger;

class NationCodeSubscriber extends rx.Subscriber {
    final LoginNewActivity activity;

    NationCodeSubscriber(LoginNewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleNationCodes((NationCodeApi) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismissWithMessage(e.getMessage());
    }

    public void handleNationCodes(NationCodeApi nationCodeApi) {
        if (nationCodeApi.isRet()) {
            Logger.debug(nationCodeApi.toString());
            // The listener is attached before the adapter and selection are set, so the initial
            // selection also updates the activity's nation code. It shares this reply's list with
            // the adapter, so spinner positions match list indexes.
            activity.nationSpinner.setOnItemSelectedListener(new NationCodeItemSelectedListener(this, nationCodeApi));
            NationCodeAdapter codeAdapter = new NationCodeAdapter(nationCodeApi.list);
            activity.nationSpinner.setAdapter(codeAdapter);
            // The loading dialog is closed only after the spinner is filled and the preset
            // position is selected.
            activity.nationSpinner.setSelection(42);
           activity.loadingDialog.dismissLoading();
        } else {
           activity.loadingDialog.dismissWithMessage(nationCodeApi.msg);
        }

    }
}

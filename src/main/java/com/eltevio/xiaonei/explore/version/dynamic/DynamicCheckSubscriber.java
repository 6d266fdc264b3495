/*
 * Acts on the result of a publish check. Success starts video recording in the fragment, while a
 * refusal opens a single-button dialog chosen by the reply's code.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.DynamicCheckApi;

class DynamicCheckSubscriber extends ApiSubscriber {

    final ExploreDynamicFragment fragment;

    DynamicCheckSubscriber(ExploreDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object api) {
        onDynamicCheckLoaded((DynamicCheckApi) api);
    }

    /**
     * A request error only shows the error message; no dialog and no recording follow.
     */
    @Override
    protected void onError(ApiException error) {
        fragment.showMessage(error.getErrorMessage());
    }

    @Override
    public void onCompleted() {
    }

    public void onDynamicCheckLoaded(DynamicCheckApi api) {
        if(api.isRet()){
            fragment.startVideoRecord();
        }else{
            // Only three codes are handled, mapped to dialog kinds 0, 1 and 2; any other failure
            // code shows nothing at all.
            switch(api.code){
                case "no_verified":
                    fragment.showSingleButtonDialog(api.getMsg(),api.code,0);
                    break;
                case "upper_limit":
                    fragment.showSingleButtonDialog(api.getMsg(),api.code,1);
                    break;
                case "need_phone_verified":
                    fragment.showSingleButtonDialog(api.getMsg(),api.code,2);
                    break;
            }
        }
    }
}

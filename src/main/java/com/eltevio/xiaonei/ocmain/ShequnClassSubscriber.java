/*
 * Fills the community class spinner from the server reply. A failed reply is toasted. On success
 * it registers a selection listener bound to this reply, installs a new ShequnClassAdapter over
 * the reply's list and selects the first entry.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ShequnClassApi;
import com.eltevio.xiaonei.ocmain.adapter.ShequnClassAdapter;

import rx.Subscriber;

/********************************
 * 社群类别的回调
 */
class ShequnClassSubscriber extends Subscriber<ShequnClassApi> {
    final SettingShequnClassAndLabelsActivity activity;

    ShequnClassSubscriber(SettingShequnClassAndLabelsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNext(ShequnClassApi shequnClassApi){
        handleShequnClass(shequnClassApi);
    }

    @Override
    public void onCompleted(){

    }

    @Override
    public void onError(Throwable e){
        activity.showToast(e.getMessage());
    }

    public void handleShequnClass(ShequnClassApi shequnClassApi){
        if(!shequnClassApi.isRet())
            activity.showToast(shequnClassApi.getMsg());
        else{
            // Registered before the adapter and selection are set, and built on the same reply, so
            // positions in the listener match the adapter's items.
            activity.classSpinner.setOnItemSelectedListener(new ShequnClassItemSelectedListener(this,shequnClassApi));
            activity.classAdapter = new ShequnClassAdapter(activity, shequnClassApi.getList());
            activity.classSpinner.setAdapter(activity.classAdapter);
            // Position 0 is selected on each successful reply, replacing any earlier choice.
            activity.classSpinner.setSelection(0);
        }
    }
}

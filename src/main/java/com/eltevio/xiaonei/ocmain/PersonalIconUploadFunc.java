/*
 * Works as the Rx step that turns a head image upload result into the next observable. A failed
 * upload shows its message in the loading dialog and ends the chain with an error. A successful
 * upload stores the new image id on the activity and continues with the observable that updateIcon
 * returns for that id.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import rx.Observable;
import rx.functions.Func1;

class PersonalIconUploadFunc implements Func1 {
    final PersonalIconDetailActivity activity;
    final LoadingDialog loadingDialog;

    PersonalIconUploadFunc(PersonalIconDetailActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public Object call(Object o) {
        return updateHeadImg((CommUpImgApi) o);
    }

    public Observable<ResultApi> updateHeadImg(final CommUpImgApi commUpImgApi) {
        if (!commUpImgApi.isRet()) {
            loadingDialog.showError(commUpImgApi.getMsg());
            return Observable.error(new Exception("修改失败！"));
        } else {
            activity.headImgId = commUpImgApi.getImg_id();
            Logger.debug(commUpImgApi.getImg_id());
            return activity.updateIcon(commUpImgApi.getImg_id());
        }
    }
}

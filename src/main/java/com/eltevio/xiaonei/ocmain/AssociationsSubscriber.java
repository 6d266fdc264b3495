/*
 * Handles the community list response for the main activity. A failed result shows its message in
 * the loading dialog unless the message is the no-data text. A successful one is saved as raw
 * JSON, merged by the activity, saved again in merged form, and then starts sync setup and posts a
 * refresh event. The dialog is hidden on completion and shows the error text on failure.
 */
package com.eltevio.xiaonei.ocmain;

import com.google.gson.Gson;
import com.eltevio.dgc.entity.api.OCCAssociationsApi;
import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmessage.sync.SyncManager;
import com.waychel.tools.log.Logger;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class AssociationsSubscriber extends Subscriber {
    final OCMainActivity activity;
    final LoadingDialog loadingDialog;

    AssociationsSubscriber(OCMainActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object data) {
        handleAssociations((OCCAssociationsApi) data);
    }

    @Override
    public void onCompleted() {
        loadingDialog.hide();
    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.showResult(e.getMessage());
    }

    public void handleAssociations(OCCAssociationsApi associationsApi) {
        if (!associationsApi.isRet()) {
            // A failure whose message is exactly "没有数据" is ignored, so an empty list shows no
            // error.
            if (!"没有数据".equals(associationsApi.getMsg())) {
                loadingDialog.showResult(associationsApi.getMsg());
            }
        } else {
            Logger.debug(associationsApi.toString());
            Gson gson = new Gson();
            // Serialized before mergeJoinIntoCreate runs, so the raw copy keeps the server's
            // shape.
            String jsonStr = gson.toJson(associationsApi);
            AppConfig.getInstance().setAssociationsRawJson(jsonStr);

            activity.associationsApi = associationsApi;
            activity.mergeJoinIntoCreate();

            // Read back from the activity field because the merge may have changed or replaced the
            // object.
            String jsonStrNew = gson.toJson(activity.associationsApi);
            AppConfig.getInstance().setAssociationsJson(jsonStrNew);
            Logger.debug("社群列表==" + jsonStrNew);

            // Sync starts only after both JSON copies are stored, and the refresh event is posted
            // last.
            SyncManager.init(activity.getContext());
            EventBus.getDefault().post(new OCMessageEvent("refresh"));
        }
    }
}

/*
 * Receives the result of a delete request for the commodity the activity shows. Both the error
 * path and the completion path clear the activity's isSubmitting flag. A successful ResultApi
 * shows a toast, posts the string "del_commodity" on the default EventBus and closes the activity.
 * A failed one shows the failure text followed by the server's msg.
 */
package com.eltevio.xiaonei.explore.version;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;

class DeleteCommoditySubscriber extends ApiSubscriber {

    final ExploreCommodityDetailsActivity activity;

    DeleteCommoditySubscriber(ExploreCommodityDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onError(ApiException e) {
        activity.isSubmitting = false;
        Toast.makeText(activity.getActivityContext(), e.getErrorMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
        activity.isSubmitting = false;
    }

    @Override
    public void onNext(Object o) {
        handleDeleteResult((ResultApi) o);
    }

    public void handleDeleteResult(ResultApi deleteResultApi){
        if (deleteResultApi.isRet()) {
            Toast.makeText(activity.getActivityContext(),
                    activity.getString(R.string.oc_posts_details_delete_success),
                    Toast.LENGTH_SHORT).show();
            // This is posted before finish(), so any String subscriber on the default bus receives
            // it while this screen is still open.
            EventBus.getDefault().post("del_commodity");
            activity.finish();
        } else {
            Toast.makeText(activity.getActivityContext(),
                    activity.getString(R.string.oc_posts_details_delete_fail) + deleteResultApi.getMsg(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}

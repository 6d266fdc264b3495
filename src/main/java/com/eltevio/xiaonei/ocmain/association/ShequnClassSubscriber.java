/*
 * Receives the community-class list from an RxJava 1 stream and copies it into RecommendFragment.
 * On a true ret it saves the reply as JSON in AppConfig, clears isCreatedFlag, replaces
 * shequnClasses and posts the shared String refresh event. A false ret or a stream error shows the
 * message instead. Completion, errors and a false ret each stop the refresh spinner if it is
 * running.
 */
package com.eltevio.xiaonei.ocmain.association;

import com.google.gson.Gson;
import com.eltevio.dgc.entity.api.ShequnClassApi;
import com.eltevio.dgc.util.UserHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class ShequnClassSubscriber extends Subscriber {

    final RecommendFragment host;
    ShequnClassSubscriber(final RecommendFragment host){
        this.host = host;
    }

    @Override
    public void onNext(Object o) {
        // The raw Subscriber hands over an Object, so any item that is not a ShequnClassApi throws
        // ClassCastException here.
        handleClassList((ShequnClassApi) o);
    }

    @Override
    public void onCompleted() {
        if (host.refreshLayout.isRefreshing()) {
            host.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        host.showError(e.getMessage());
        if (host.refreshLayout.isRefreshing()) {
            host.refreshLayout.setRefreshing(false);
        }
    }

    public void handleClassList(ShequnClassApi api) {
        if (api.isRet()) {
            Gson gson = new Gson();
            String save = gson.toJson(api);
            UserHelper.AppConfig.getInstance().putString("oc_main_recommend_save_class", save);
            host.isCreatedFlag = false;
            host.shequnClasses.clear();
            host.shequnClasses.addAll(api.getList());
            EventBus.getDefault().post("oc_main_recommend_refresh");
        } else {
            host.showError(api.getMsg());
            if (host.refreshLayout.isRefreshing()) {
                host.refreshLayout.setRefreshing(false);
            }
        }
    }
}

/*
 * Appends one page of recommended associations to the search screen. On success both itemList and
 * recommendShequns grow by the page, the adapter is notified, and page advances by one so the next
 * request asks for the following page. A failed result posts a MessageEvent "error" with the
 * server message, except the no-data message, which is dropped silently; a stream error shows a
 * toast.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.xiaonei.ocmain.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class RecommendShequnSubscriber extends Subscriber {
    final SearchAssociationNewActivity activity;
    final boolean isRefresh;

    RecommendShequnSubscriber(SearchAssociationNewActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onNext(Object object) {
        handleRecommendList((RecommendShequnListApi) object);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this.activity.showToast(e.getMessage());
    }

    public void handleRecommendList(RecommendShequnListApi recommendShequnListApi) {
        if (recommendShequnListApi.isRet()) {
            // Both values of isRefresh take the same path: the lists are appended to and never
            // cleared here.
            if (this.isRefresh) {
                this.activity.itemList.addAll(recommendShequnListApi.getList());
                this.activity.recommendShequns.addAll(recommendShequnListApi.getList());
                this.activity.adapter.notifyDataSetChanged();
                this.activity.page++;
                return;
            }
            this.activity.itemList.addAll(recommendShequnListApi.getList());
            this.activity.recommendShequns.addAll(recommendShequnListApi.getList());
            this.activity.adapter.notifyDataSetChanged();
            this.activity.page++;
        } else if (!"没有数据".equals(recommendShequnListApi.getMsg())) {
            EventBus.getDefault().post(new MessageEvent("error", recommendShequnListApi.getMsg()));
        }
    }
}

/*
 * Fills the tag grid of the commodity tag screen from a labels response. onNext casts the item and
 * calls showLabels, which builds a new TagAdapter over the response list, binds it to the grid and
 * asks it to redraw. Stream errors and other failed responses are shown as toasts instead.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.xiaonei.explore.version.adapter.TagAdapter;

import rx.Subscriber;

class ExploreCommodityTagSubscriber extends Subscriber {
    final ExplorePublishCommodityTagActivity activity;

    ExploreCommodityTagSubscriber(ExplorePublishCommodityTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        ShequnLabelsApi api = (ShequnLabelsApi) o;
        showLabels(api);
    }

    public void showLabels(ShequnLabelsApi api) {
        if (!api.isRet()) {
            // A failed response whose message is exactly "没有数据" (no data) still gets an adapter
            // over the list it carries, the same as a success, instead of a toast.
            if("没有数据".equals(api.msg)) {
                activity.tagAdapter= new TagAdapter(activity.getContext(), activity.getSupportFragmentManager(), api.getList());
                activity.tagGrid.setAdapter(activity.tagAdapter);
                activity.tagAdapter.notifyDataSetChanged();
            } else {
                activity.showToast(api.getMsg());
            }
        } else {
            activity.tagAdapter= new TagAdapter(activity.getContext(), activity.getSupportFragmentManager(), api.getList());
            activity.tagGrid.setAdapter(activity.tagAdapter);
            activity.tagAdapter.notifyDataSetChanged();
        }
    }
}

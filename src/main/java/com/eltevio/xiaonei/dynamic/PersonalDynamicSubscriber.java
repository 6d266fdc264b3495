/*
 * Appends a page of personal dynamics to the community list, keeping a LoadMoreFooter as the final
 * item. In refresh mode a non-empty page replaces the list. In load-more mode the existing footer
 * is removed, the page is appended and a new footer is added. loadedCount accumulates the sizes of
 * all successful pages.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PersonalDynamicApi;

class PersonalDynamicSubscriber extends ApiSubscriber {
    final CommunityDynamicActivity activity;

    PersonalDynamicSubscriber(CommunityDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleResult((PersonalDynamicApi) o);
    }

    @Override
    protected void onError(ApiException exception) {
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.showToast(exception.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void handleResult(PersonalDynamicApi mPersonalDynamicApi) {
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
        if (mPersonalDynamicApi.isRet()) {
            activity.loadedCount += mPersonalDynamicApi.size;
            if (activity.refreshing && mPersonalDynamicApi.size > 0) {
                activity.itemList.clear();
            }
            // When loading more, drop the old footer before appending
            if (!activity.refreshing) {
                // This relies on the last item being the footer added by the previous page, so the
                // list must not be empty here.
                activity.itemList.remove(activity.itemList.size() - 1);
            }
            activity.itemList.addAll(mPersonalDynamicApi.list);
            activity.itemList.add(new LoadMoreFooter());
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showToast("没有更多数数据~!!!");
        }
    }
}

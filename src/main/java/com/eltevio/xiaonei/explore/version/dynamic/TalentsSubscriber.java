/*
 * Applies a page of talents to the fragment's list: on a refresh it rebuilds the list from a
 * header plus the persons, otherwise it appends them. Success and error paths both hide the
 * loading dialog and stop the swipe spinner if it is running.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ExploreTalentsApi;
import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.waychel.tools.log.Logger;

class TalentsSubscriber extends ApiSubscriber {
    final ExploreHallTalentsFragment fragment;

    TalentsSubscriber(ExploreHallTalentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleTalents((ExploreTalentsApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        fragment.loadingDialog.hideLoading();
        fragment.showToast(e.getErrorMessage());
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCompleted() {
        fragment.loadingDialog.hideLoading();
    }

    public void handleTalents(ExploreTalentsApi api) {
        fragment.loadingDialog.hideLoading();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        if (!api.isRet()) {
            // A failure whose message is "暂无数据" is passed over silently; any other failure message
            // is toasted.
            if (!"暂无数据".equals(api.getMsg())) {
                fragment.showToast(api.msg);
            }
        } else {
            Logger.debug("isRefresh==" + fragment.refreshing);
            if (fragment.refreshing) {
                fragment.items.clear();
                fragment.items.add(new ShequnLabelsApi());
                fragment.items.addAll(api.getPersons());
                fragment.refreshing = false;
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.items.addAll(api.getPersons());
                fragment.adapter.notifyDataSetChanged();
            }
            // Grows only on success, by the number of persons received, for example from 15 to 30
            // after a second full page. It becomes the next request's offset.
            fragment.loadedCount += api.getPersons().size();
        }
    }
}

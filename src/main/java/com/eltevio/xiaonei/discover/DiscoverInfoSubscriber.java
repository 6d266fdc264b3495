package com.eltevio.xiaonei.discover;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.DiscoverNewApi;

/**
 * Fills the discover tab's grid with the community's discover functions that are switched on.
 */
class DiscoverInfoSubscriber extends ApiSubscriber<DiscoverNewApi> {
    final DiscoverNewFragment fragment;

    DiscoverInfoSubscriber(DiscoverNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(DiscoverNewApi api) {
        // On a failed reply the grid keeps its previous entries.
        if (!api.isRet()) {
            fragment.showToast(api.getMsg());
            return;
        }
        // The list is rebuilt from scratch, so functions switched off since the last load
        // disappear.
        fragment.discoverList.clear();
        if (api.getList() != null) {
            // only the functions that are switched on (status 1, as the discover settings show them)
            for (DiscoverNewApi.DiscoverNewEntity entity : api.getList()) {
                // Entries with any status other than 1 are left out.
                if (entity.getStatus() == 1) {
                    fragment.discoverList.add(entity);
                }
            }
        }
        // The grid is redrawn even when nothing is switched on or the list is null.
        fragment.gridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(ApiException e) {
        fragment.showToast(e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {
    }
}

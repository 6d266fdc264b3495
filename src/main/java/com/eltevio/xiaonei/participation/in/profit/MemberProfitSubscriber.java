/*
 * Applies the bonus order response to MemberProfitListActivity. Every path stops the refresh
 * indicator. A false ret flag or an API error shows a toast. A successful result replaces the
 * contents of bonusOrders and notifies the adapter.
 */
package com.eltevio.xiaonei.participation.in.profit;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.MemberProfitApi;

class MemberProfitSubscriber extends ApiSubscriber {

    private final MemberProfitListActivity activity;

    MemberProfitSubscriber(MemberProfitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Object o) {
        handleResponse((MemberProfitApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        activity.listView.stopRefresh();
        activity.showToast(e.getErrorMessage());
    }

    public void handleResponse(MemberProfitApi api) {
        if (!api.isRet()) {
            activity.listView.stopRefresh();
            activity.showToast(api.msg);
        } else {
            activity.listView.stopRefresh();
            // Cleared before addAll so that a refresh replaces the rows rather than appending
            // duplicates.
            activity.bonusOrders.clear();
            activity.bonusOrders.addAll(api.getBonusOrder());
            activity.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Receives one page of questions for CommunityFAQsActivity and merges it into the activity's
 * dataAdapter. It updates the shared offset and hasMore fields that the next page request relies
 * on, then refreshes the adapter.
 */
package com.eltevio.xiaonei.faqs;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.FAQsListApi;
import com.eltevio.xiaonei.dynamic.LoadMoreFooter;

/**
 * A page of questions: the first page replaces the list, a further one is added before the
 * loading row, which stays while more may come.
 */
class FaqListSubscriber extends ApiSubscriber<FAQsListApi> {
    final CommunityFAQsActivity activity;

    FaqListSubscriber(CommunityFAQsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(FAQsListApi api) {
        activity.swipeRefresh.setRefreshing(false);
        // An offset of 0 means a first load or refresh, so old rows are cleared before new ones
        // arrive.
        if (activity.offset == 0) {
            activity.dataAdapter.clear();
        }
        // The old footer is removed on every response, so at most one stays and it is always last.
        activity.dataAdapter.removeIf(item -> item instanceof LoadMoreFooter);
        if (api.isRet() && api.list != null) {
            activity.dataAdapter.addAll(api.list);
            activity.offset += api.list.size();
            // A full page of 15 is taken to mean more may follow: offset 0 with 15 items gives
            // offset 15 and a footer, while 9 items give no footer.
            activity.hasMore = api.list.size() >= 15;
            if (activity.hasMore) {
                activity.dataAdapter.add(new LoadMoreFooter());
            }
        } else {
            activity.showToast(api.getMsg());
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(ApiException e) {
        activity.swipeRefresh.setRefreshing(false);
        activity.showToast(e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {
    }
}

/*
 * Pull-to-refresh restarts the recruitment list. firstLoad and a pageIndex of 0 are set before
 * loadList runs, so that call sees the first page and the first-load flag while the loading dialog
 * shows.
 */
package com.eltevio.xiaonei.ocmain;

import android.support.v4.widget.SwipeRefreshLayout;

class RecruitmentListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecruitmentListActivity activity;

    RecruitmentListRefreshListener(RecruitmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.firstLoad = true;
        activity.pageIndex = 0;
        activity.loadingDialog.showLoading("正在加载中...");
        activity.loadList();
    }
}

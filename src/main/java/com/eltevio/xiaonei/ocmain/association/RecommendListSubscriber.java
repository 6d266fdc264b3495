/*
 * Handles each page of recommended groups. On success it replaces the list, stops the refresh
 * spinner and advances pageIndex so the next request gets the following page.
 */
package com.eltevio.xiaonei.ocmain.association;

import com.eltevio.dgc.entity.api.RecommendShequnListApi;

import rx.Subscriber;

class RecommendListSubscriber extends Subscriber {
    final RecommendNewFragment fragment;
    RecommendListSubscriber(RecommendNewFragment f){
        this.fragment = f;
    }
    @Override
    public void onNext(Object o) {
        handleRecommendList((RecommendShequnListApi)o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Errors also stop the spinner; otherwise a failed pull-to-refresh would keep showing it.
        fragment.showToast(throwable.getMessage());
        if(fragment.refreshLayout.isRefreshing()){
            fragment.refreshLayout.setRefreshing(false);
        }
    }
    public void handleRecommendList(RecommendShequnListApi recommendShequnListApi) {
        if(recommendShequnListApi.isRet()){
            if(fragment.refreshLayout.isRefreshing()){
                fragment.refreshLayout.setRefreshing(false);
            }
            // The list is replaced, not appended to, so each page of up to 15 items is shown on
            // its own.
            fragment.recommendList.clear();
            fragment.recommendList.addAll(recommendShequnListApi.getList());
            fragment.adapter.notifyDataSetChanged();
            // Example: after the page at pageIndex 2 (offset 30) loads, pageIndex becomes 3, so
            // the next request asks for offset 45.
            fragment.pageIndex++;
        }else{
            // Past the last page: start over from the first one
            if("没有数据".equals(recommendShequnListApi.getMsg()) && fragment.pageIndex != 0){
                // The pageIndex != 0 check stops an endless loop: if page 0 returns that same
                // message, the toast branch runs instead of another request.
                fragment.pageIndex = 0;
                fragment.loadRecommendList();
            }else{
                fragment.showToast(recommendShequnListApi.msg);
            }
        }
    }
}

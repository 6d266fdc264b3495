/*
 * Handles the news-flash response. It copies the items into the fragment's fastNewsList, passes
 * their text lines to the marquee and starts the periodic refresh. If the ret flag is false or the
 * request fails, the message is shown as a toast.
 */
package com.eltevio.xiaonei.ocmain.association;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.OCFastNewsApi;

import java.util.ArrayList;

class FastNewsSubscriber extends ApiSubscriber {
    final RecommendNewFragment fragment;
    FastNewsSubscriber(RecommendNewFragment f){
        this.fragment = f;
    }
    @Override
    public void onNext(Object o) {
        handleFastNews((OCFastNewsApi)o);
    }

    @Override
    protected void onError(ApiException ocApiException) {
        fragment.showToast(ocApiException.getErrorMsg());
    }

    @Override
    public void onCompleted() {

    }
    public void handleFastNews(OCFastNewsApi ocFastNewsApi) {
        if(ocFastNewsApi.isRet()){
            // Using clear plus addAll keeps the same list object, which FastNewsItemClickListener
            // reads by position.
            fragment.fastNewsList.clear();
            fragment.fastNewsList.addAll(ocFastNewsApi.getNewsFlash());
            ArrayList<String> newsFlashList = new ArrayList<String>();
            for(OCFastNewsApi.FastNews fastNews:  ocFastNewsApi.getNewsFlash()){
                newsFlashList.add(fastNews.getNews_info());
            }
            fragment.marqueeView.setData(newsFlashList);
            // The timer starts before fastNewsPending is cleared, because startFastNewsTimer
            // schedules only while the flag is true. So only the first successful load schedules
            // the refresh, and later refreshes add no tasks.
            fragment.startFastNewsTimer();
            fragment.fastNewsPending = false;
        }else{
            fragment.showToast(ocFastNewsApi.msg);
        }
    }
}

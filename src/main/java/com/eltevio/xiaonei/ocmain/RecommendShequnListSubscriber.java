/*
 * Handles the list of recommended communities. A failed reply is toasted; a successful one is
 * appended to the activity's recommendations, the list that the join-all click and the join reply
 * later walk, while the visible adapter is built from this reply's list alone.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.xiaonei.ocmain.adapter.RecommendShequnAdapter;

import rx.Subscriber;

/***********************************
 * 推荐社群列表的回调
 */
class RecommendShequnListSubscriber extends Subscriber<RecommendShequnListApi> {
    final SettingPersonalRecommendAssociationActivity activity;

    RecommendShequnListSubscriber(SettingPersonalRecommendAssociationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNext(RecommendShequnListApi recommendShequnListApi){
        handleShequnList(recommendShequnListApi);
    }

    @Override
    public void onCompleted(){

    }

    @Override
    public void onError(Throwable e){
        activity.showToast(e.getMessage());
    }

    public void handleShequnList(RecommendShequnListApi recommendShequnListApi){
        if(!recommendShequnListApi.isRet())
            activity.showToast(recommendShequnListApi.msg);
        else{
            // Appends rather than replaces, so each successful reply adds its entries to what the
            // join-all request will send.
            activity.recommendations.addAll(recommendShequnListApi.getList());
            activity.recommendAdapter = new RecommendShequnAdapter(activity, recommendShequnListApi.getList());
            activity.recommendList.setAdapter(activity.recommendAdapter);
            activity.recommendAdapter.notifyDataSetChanged();
        }
    }
}

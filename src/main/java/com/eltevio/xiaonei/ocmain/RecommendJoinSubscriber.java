/*
 * Handles the reply to joining every recommended community at once. On failure the server message
 * is toasted. On success a fixed confirmation is shown, each entry in the activity's
 * recommendations is flagged as joined, and a new adapter over that whole list replaces the
 * current one.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.ocmain.adapter.RecommendShequnAdapter;

import rx.Subscriber;

/***********************************
 * 加入全部推荐社群的回调
 */
class RecommendJoinSubscriber extends Subscriber<ResultApi> {
    final SettingPersonalRecommendAssociationActivity activity;

    RecommendJoinSubscriber(SettingPersonalRecommendAssociationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi resultApi){
        handleJoinResult(resultApi);
    }

    @Override
    public void onCompleted(){

    }

    @Override
    public void onError(Throwable e){
        activity.showToast(e.getMessage());
    }

    public void handleJoinResult(ResultApi resultApi){
        if(!resultApi.isRet())
            activity.showToast(resultApi.msg);
        else{
            activity.showToast("已加入全部社群。");
            // Only the local entries are changed; no further request is made to read back the
            // joined state.
            for(RecommendShequnListApi.RecommendShequn recommendation: activity.recommendations)
                recommendation.setJoin(true);

            // Built over activity.recommendations, the accumulated list, rather than over any
            // single server reply.
            activity.recommendAdapter = new RecommendShequnAdapter(activity, activity.recommendations);
            activity.recommendList.setAdapter(activity.recommendAdapter);
            activity.recommendAdapter.notifyDataSetChanged();
        }
    }
}

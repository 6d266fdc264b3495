/*
 * Turns the result of the join request sent by RecruitmentClickListener into UI feedback. An error
 * or a failed result becomes a short toast, and a success opens
 * BeforeJoinRecommendAssociationActivity for that entry. The context is reached through the
 * listener's adapter.
 */
package com.eltevio.xiaonei.ocmain.discover;

import android.content.Intent;
import android.widget.Toast;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;
import com.eltevio.xiaonei.ocmain.model.TitleBox;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class JoinSubscriber extends Subscriber {
    final RecruitmentClickListener owner;
    JoinSubscriber(RecruitmentClickListener v){
        this.owner=v;
    }
    @Override
    public void onNext(Object resultApi) {
        // Items must be ResultApi instances; anything else fails the cast.
        handleResult((ResultApi) resultApi);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(owner.outer.context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
    public void handleResult(ResultApi resultApi){
        if (!resultApi.isRet()) {
            Toast.makeText(owner.outer.context, resultApi.msg, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(owner.outer.context, BeforeJoinRecommendAssociationActivity.class);
            intent.putExtra("shequn_app_kind", owner.entity.getApp_kind());
            owner.outer.context.startActivity(intent);
            // Posted after the activity starts, so EventBus subscribers to TitleBox can reload
            // their list.
            EventBus.getDefault().post(new TitleBox("refresh"));
        }
    }
}

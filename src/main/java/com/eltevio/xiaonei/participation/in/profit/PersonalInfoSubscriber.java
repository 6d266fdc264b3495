/*
 * Fills one member's entry in MemberProfitListDetailActivity with the personal info returned for
 * that member, then counts the response towards the activity's total. When completedCount reaches
 * memberProfitEntities.size(), it posts the string the activity listens for. The list is therefore
 * shown only after every request has answered.
 */
package com.eltevio.xiaonei.participation.in.profit;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.MemberProfitApi;
import com.eltevio.dgc.entity.api.PersonalMainApi;

import org.greenrobot.eventbus.EventBus;

class PersonalInfoSubscriber extends ApiSubscriber {
    private final MemberProfitListDetailActivity activity;
    final MemberProfitApi.BonusOrderEntity.MemberProfitEntity memberProfitEntity;

    PersonalInfoSubscriber(MemberProfitListDetailActivity activity, MemberProfitApi.BonusOrderEntity.MemberProfitEntity memberProfitEntity) {
        this.activity = activity;
        this.memberProfitEntity = memberProfitEntity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Object o) {
        handleResponse((PersonalMainApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        // A failed request still counts and its entry is kept without personal data. For example,
        // with three entries and one error, the event still fires when the count reaches 3.
        activity.completedCount++;
        activity.resolvedEntities.add(memberProfitEntity);
        if (activity.completedCount == activity.memberProfitEntities.size()) {
            EventBus.getDefault().post("MemberProfitListDetailActivity");
        }
    }

    public void handleResponse(PersonalMainApi api) {
        // When ret is false, the entry keeps the values it was parsed with.
        if (api.isRet()) {
            memberProfitEntity.setIs_boss(api.is_boss);
            memberProfitEntity.setName(api.getName());
            memberProfitEntity.setTx_id(api.getTx_id());
        }
        activity.resolvedEntities.add(memberProfitEntity);
        activity.completedCount++;
        // The equality test makes exactly one response post the event: whichever one brings the
        // count up to the list size.
        if (activity.completedCount == activity.memberProfitEntities.size()) {
            EventBus.getDefault().post("MemberProfitListDetailActivity");
        }
    }
}

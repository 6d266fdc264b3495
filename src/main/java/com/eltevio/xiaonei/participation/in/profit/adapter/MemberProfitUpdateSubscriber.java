/*
 * Handles the profile reply for one member row of MemberProfitAdapter. On success it first copies
 * the name, tx_id and boss flag into the member's entity. Then, only if the captured row's name
 * view is still tagged with that same entity, it loads the avatar and sets the badge and name.
 * Failed replies and request errors change nothing, so the entity's tx_id stays null and the next
 * bind of that row asks again.
 */
package com.eltevio.xiaonei.participation.in.profit.adapter;

import android.view.View;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.MemberProfitApi.BonusOrderEntity.MemberProfitEntity;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;

import selnotia.zhuanlingqian.R;

class MemberProfitUpdateSubscriber extends ApiSubscriber<PersonalMainApi> {
    final MemberProfitAdapter memberProfitAdapter;
    final MemberProfitEntity memberProfitEntity;
    final MemberProfitAdapter.ViewHolder viewHolder;

    /**
     * The view holder is captured at request time. If the row has been recycled to another member
     * by the time the reply arrives, only the entity is updated.
     */
    MemberProfitUpdateSubscriber(MemberProfitAdapter memberProfitAdapter, MemberProfitEntity memberProfitEntity, MemberProfitAdapter.ViewHolder viewHolder) {
        this.memberProfitAdapter = memberProfitAdapter;
        this.memberProfitEntity = memberProfitEntity;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onNext(PersonalMainApi personalMainApi) {
        handleProfile(personalMainApi);
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are ignored: no toast is shown, and the row keeps its placeholder and empty name.
     */
    @Override
    protected void onError(ApiException ex) {
    }

    public void handleProfile(PersonalMainApi personalMainApi){
        if (personalMainApi.isRet()) {

            // The entity is updated before the row check, so the data is kept even when the row
            // has moved on. The next getView for this member then draws from the entity without
            // sending a request.
            memberProfitEntity.setName(personalMainApi.getName());
            memberProfitEntity.setTx_id(personalMainApi.getTx_id());
            memberProfitEntity.setIs_boss(personalMainApi.is_boss);
            // This compares references against the tag that getView sets. A recycled row carries
            // another entity and is left alone, even if both entities hold equal data.
            if (viewHolder.nameView.getTag() != memberProfitEntity) {
                return;
            }

            // Built from the reply's tx_id with the same arguments MemberProfitAdapter uses, so
            // both places produce the same URL for a member.
            String tx_string = ImageUrlBuilder.build(memberProfitAdapter.context, R.string.comm_cut_img_url, personalMainApi.getTx_id(),
                    UserHelper.AppConfig.getInstance().getChannel(), UserHelper.AppConfig.getInstance().getDeviceId(),
                    UserHelper.AppConfig.getInstance().getDeviceModel(), UserHelper.AppConfig.getInstance().getOsVersion(),
                    UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getGroupId(),
                    UserHelper.AppConfig.getInstance().getLoginName(), UserHelper.AppConfig.getInstance().getPhone(),
                    UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getAppVersion(),
                    UserHelper.AppConfig.getInstance().getSessionId(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");

            ImageLoader.load(memberProfitAdapter.context, tx_string, viewHolder.iconView);


            if(personalMainApi.is_boss){
                viewHolder.bossView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.bossView.setVisibility(View.GONE);
            }

            viewHolder.nameView.setText(personalMainApi.getName());
        }
    }
}

/*
 * Opens MemberProfitListDetailActivity for one bonus order, using the adapter's context. The
 * order's hero_info list is sent as a Gson JSON string, together with its creation timestamp and
 * total hero money, under three fixed extra keys.
 */
package com.eltevio.xiaonei.participation.in.profit.adapter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.eltevio.dgc.entity.api.MemberProfitApi;
import com.eltevio.xiaonei.participation.in.profit.MemberProfitListDetailActivity;
import com.waychel.tools.log.Logger;

class BonusOrderClickListener implements View.OnClickListener {

    final BonusOrderAdapter bonusOrderAdapter;
    final MemberProfitApi.BonusOrderEntity bonusOrderEntity;
    BonusOrderClickListener(BonusOrderAdapter bonusOrderAdapter, MemberProfitApi.BonusOrderEntity bonusOrderEntity) {
        this.bonusOrderAdapter = bonusOrderAdapter;
        this.bonusOrderEntity = bonusOrderEntity;
    }
    @Override
    public void onClick(View v) {

        //跳转到群成员分红明细
        Logger.debug("bonusOrderEntity.getHero_info()==" + bonusOrderEntity.getHero_info().toString());
        // Intent extras are found by exact key, so each key here must stay identical to the one
        // used when it is read.
        Intent memberProfitDetailAll = new Intent(bonusOrderAdapter.context, MemberProfitListDetailActivity.class);
        // Converting to JSON lets a list of entity objects travel as a plain String extra.
        memberProfitDetailAll.putExtra("member_profit_list_MemberProfitListDetailActivity", new Gson().toJson(bonusOrderEntity.getHero_info()));//群成员分红列表
        memberProfitDetailAll.putExtra("member_profit_time_MemberProfitListDetailActivity", bonusOrderEntity.getCreate_time_i());//分红时间戳
        memberProfitDetailAll.putExtra("MEMBER_PROFIT_all_MEMBERPROFITLISTDETAILACTIVITY", bonusOrderEntity.getSum_hero_money());//群成员分红总金额
        bonusOrderAdapter.context.startActivity(memberProfitDetailAll);
    }
}

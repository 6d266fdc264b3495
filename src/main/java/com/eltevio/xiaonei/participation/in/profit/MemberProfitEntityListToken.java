/*
 * Subclasses Gson's TypeToken so that getType returns the generic ArrayList of MemberProfitEntity.
 * MemberProfitListDetailActivity needs that type to deserialize the JSON list in its intent.
 */
package com.eltevio.xiaonei.participation.in.profit;

import com.google.gson.reflect.TypeToken;
import com.eltevio.dgc.entity.api.MemberProfitApi;

import java.util.ArrayList;

class MemberProfitEntityListToken extends TypeToken<ArrayList<MemberProfitApi.BonusOrderEntity.MemberProfitEntity>> {
    final MemberProfitListDetailActivity activity;

    MemberProfitEntityListToken(MemberProfitListDetailActivity activity) {
        this.activity = activity;
    }
}

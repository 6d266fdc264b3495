/*
 * Subclasses Gson's TypeToken to capture the generic type ArrayList of RecommendShequn, so Gson
 * can rebuild that list from JSON.
 */
package com.eltevio.xiaonei.ocmain.association;

import com.google.gson.reflect.TypeToken;
import com.eltevio.dgc.entity.api.RecommendShequnListApi;

import java.util.ArrayList;

class RecommendShequnListType extends TypeToken<ArrayList<RecommendShequnListApi.RecommendShequn>>{

    final RecommendFragment host;
    RecommendShequnListType(final RecommendFragment host) {
        super();
        this.host = host;
    }
}

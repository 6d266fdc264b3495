/*
 * Gson TypeToken subclass that captures the generic type ArrayList<PostsSimpleInfo>, for
 * deserializing a post list like the JSON that NewFmShowActivity sends.
 */
package com.eltevio.xiaonei.fm;

import com.google.gson.reflect.TypeToken;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;

import java.util.ArrayList;

class PostsListTypeToken extends TypeToken<ArrayList<PostsSimpleInfo>> {
    final FmDetailActivity activity;

    PostsListTypeToken(FmDetailActivity activity) {
        this.activity = activity;
    }
}

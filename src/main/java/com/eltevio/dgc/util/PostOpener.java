package com.eltevio.dgc.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;

import selnotia.lbbs.LbbsPostViewActivity;

/**
 * Opens a post from a list row: a post with an address shows that page, any other its own detail
 * screen by its id.
 */
public class PostOpener {

    public static void open(Context context, String url, String postId) {
        Intent intent;
        // A null or empty url opens the detail screen by id.
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(context, MoreInfoWebViewActivity.class);
            Bundle bundle = new Bundle();
            // The web screen reads load_url from a bundle under "data", not from the intent
            // itself.
            bundle.putString("load_url", url);
            intent.putExtra("data", bundle);
        } else {
            intent = new Intent(context, LbbsPostViewActivity.class);
            intent.putExtra("post_id", postId);
        }
        context.startActivity(intent);
    }
}

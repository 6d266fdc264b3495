package com.eltevio.dgc.channel.handler;

import android.app.Activity;
import android.widget.Toast;

import com.eltevio.dgc.entity.api.PostsDetailsApi;

/**
 * Handles a post that its section keeps from the reader (the answer names the section's kind and
 * the action it asks for): the reader is told what the section asks.
 */
public class KindActionHandler {
    private static final KindActionHandler INSTANCE = new KindActionHandler();

    public static KindActionHandler getInstance() {
        return INSTANCE;
    }

    public void handle(Activity activity, PostsDetailsApi api, int kindId, String action) {
        // The empty-string concatenation turns a null message into the text "null" instead of
        // failing.
        Toast.makeText(activity, "" + api.getMsg(), Toast.LENGTH_SHORT).show();
    }
}

package com.eltevio.dgc.channel.action;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltevio.dgc.entity.BaseApi;

/**
 * Answers a server's refusal that names an action on a channel (kind): the reader is told why.
 */
public class ChannelActionHandler {
    private static final ChannelActionHandler INSTANCE = new ChannelActionHandler();

    public static ChannelActionHandler getInstance() {
        return INSTANCE;
    }

    public void handleAction(Activity activity, BaseApi api, int kindId, String action) {
        // The server's message is shown; the action name only when that message is null or empty.
        Toast.makeText(activity, TextUtils.isEmpty(api.getMsg()) ? action : api.getMsg(), Toast.LENGTH_SHORT).show();
    }
}

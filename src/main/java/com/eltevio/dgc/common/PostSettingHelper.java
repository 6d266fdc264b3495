package com.eltevio.dgc.common;

import android.content.Context;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.util.UserHelper.AppConfig;

/**
 * Sets (on) or clears a flag bit of a post, e.g. 2 essence, 4 hot, 0x40 comments closed, and
 * shows the server's answer.
 */
public class PostSettingHelper {

    /**
     * flag is a single bit such as 2, 4 or 0x40; on sets it, off clears it. The answer is not tied
     * to a lifecycle, so the toast uses this context whenever it arrives.
     */
    public static void setPostFlag(Context context, String postId, boolean on, int flag) {
        String uid = AppConfig.getInstance().getUserId();
        (on ? ApiClient.getPostService().setPostFlag(uid, postId, flag) : ApiClient.getPostService().clearPostFlag(uid, postId, flag))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(api -> Toast.makeText(context, api.isRet() ? "设置成功！" : api.getMsg(), Toast.LENGTH_SHORT).show(),
                        e -> Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show());
    }
}

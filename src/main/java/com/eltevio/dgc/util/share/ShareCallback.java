/*
 * Shows a short toast for each way a share can end: completed, failed or cancelled. Which platform
 * was used, the action and the result map do not change the message.
 */
package com.eltevio.dgc.util.share;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import selnotia.zhuanlingqian.R;

/**
 * Tells the user how a share ended.
 */
public class ShareCallback implements PlatformActionListener {
    /**
     * Used only to build the toasts, so it must outlive the share it is passed to.
     */
    private final Context context;

    public ShareCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Toast.makeText(context, R.string.oc_share_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        Toast.makeText(context, R.string.oc_share_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // The cancelled case gets its own message instead of reusing the failure one.
        Toast.makeText(context, R.string.oc_share_cancel, Toast.LENGTH_SHORT).show();
    }
}

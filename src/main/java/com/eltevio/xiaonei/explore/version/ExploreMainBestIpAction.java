package com.eltevio.xiaonei.explore.version;

import android.text.TextUtils;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.util.config.AppConfig;
import com.waychel.tools.log.Logger;

import rx.functions.Action1;

/**
 * Saves the fastest host and rebuilds the API client when it changes.
 */
class ExploreMainBestIpAction implements Action1 {
    final ExploreVersionMainActivity activity;

    ExploreMainBestIpAction(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        String result = (String) o;
        saveBestIp(result);
    }

    public void saveBestIp(String result) {
        Logger.verbose("MainActivity -> call: ------------- result:" + result + "" +
                "   bestIp:" + activity.baseUrl);
        // A null result leaves the stored host as it is.
        if (result != null) {
            String bestIp = result + "/";
            String curIp = AppConfig.getInstance().getValue(ImageUrlBuilder.HOST_KEY);
            if (TextUtils.isEmpty(curIp) || !bestIp.equals(curIp)) {
                AppConfig.getInstance().putValue(ImageUrlBuilder.HOST_KEY, bestIp);
            }
        }
    }
}

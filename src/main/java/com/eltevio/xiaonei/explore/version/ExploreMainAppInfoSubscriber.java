/*
 * Records the cb status reported by the server in AppConfig. A successful result stores "true". A
 * failed one stores "false", unless its message is exactly "session_error", which leaves the
 * stored value unchanged. Stream errors are only logged.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.waychel.tools.log.Logger;

import rx.Observer;

class ExploreMainAppInfoSubscriber implements Observer {
    final ExploreVersionMainActivity activity;

    ExploreMainAppInfoSubscriber(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        ResultApi result = (ResultApi) o;// 服务端返回的结果
        saveAppStatus(result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.debug("get app cb info failure:" + e.getMessage());
    }

    public void saveAppStatus(ResultApi api) {
        if (api.isRet()) {
            AppConfig.getInstance().setCbStatus("true");
        } else if (api.getMsg() == null
                || !api.getMsg().equals("session_error")) {
            // Also reached for a null message, because the null test comes first and
            // short-circuits the equals call.
            AppConfig.getInstance().setCbStatus("false");
        }
    }
}

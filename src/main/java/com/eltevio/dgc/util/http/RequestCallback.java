package com.eltevio.dgc.util.http;

import com.waychel.tools.exception.HttpException;
import com.waychel.tools.http.ResponseInfo;
import com.waychel.tools.log.Logger;

/**
 * Told on the main thread how a request of HttpRequestHelper went: its body, or why it failed.
 */
public abstract class RequestCallback {

    /**
     * Called with the response once the request has gone through; every subclass has to handle it.
     */
    public abstract void onSuccess(ResponseInfo responseInfo);

    /**
     * By default a failure is only logged at debug level; override this to tell the user.
     */
    public void onFailure(HttpException error, String msg) {
        Logger.debug("请求失败 " + msg);
    }
}

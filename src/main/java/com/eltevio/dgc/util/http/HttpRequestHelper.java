package com.eltevio.dgc.util.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.eltevio.api.RetrofitClient;
import com.waychel.tools.exception.HttpException;
import com.waychel.tools.http.ResponseInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form POST outside Retrofit, answered to its callback on the main thread. An address without
 * a host is taken from the app's server address.
 */
public class HttpRequestHelper {
    /**
     * One client is shared by every helper, so connections and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final RequestCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public HttpRequestHelper(RequestCallback callback) {
        this.callback = callback;
    }

    /** The screen that asks, and whether this is its first load or a refresh (no dialog is shown). */
    public void setup(Activity activity, boolean firstLoad, boolean refreshing) {
    }

    /** Posts the given names and values, in pairs, as a form. */
    public void post(String url, boolean encoded, Object... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        // A last value without a partner is dropped. Names and values go through String.valueOf,
        // so null is sent as "null".
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            form.add(String.valueOf(pairs[i]), String.valueOf(pairs[i + 1]));
        }
        // Any address starting with "http" (https included) is used as it is. Anything else is
        // appended to the base URL.
        String address = url.startsWith("http") ? url : RetrofitClient.getBaseUrl() + url;
        CLIENT.newCall(new Request.Builder().url(address).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp answers on its own thread, so results are moved to the main thread where
                // the callback can touch views.
                main.post(() -> callback.onFailure(new HttpException(e.getMessage()), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed whether the call
                // succeeded or not.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    String message = "HTTP " + response.code();
                    main.post(() -> callback.onFailure(new HttpException(message), message));
                    return;
                }
                main.post(() -> callback.onSuccess(new ResponseInfo<>(body)));
            }
        });
    }
}

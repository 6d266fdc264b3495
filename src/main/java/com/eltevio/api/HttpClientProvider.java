package com.eltevio.api;

import android.text.TextUtils;

import com.eltevio.dgc.util.UserHelper.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The one OkHttp client that every Retrofit service shares. Each request carries the signed-in
 * OC account (oc_id, oc_s_id), by which the server knows whose communities it answers with.
 */
class HttpClientProvider {
    private static final HttpClientProvider INSTANCE = new HttpClientProvider();
    /**
     * Connecting may take up to 15 s, and each read up to 30 s.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                String ocId = AppConfig.getInstance().getOcId();
                // Without a signed-in account the request goes out unchanged, with no empty oc_id.
                if (TextUtils.isEmpty(ocId)) {
                    return chain.proceed(chain.request());
                }
                // Once oc_id is set, oc_s_id is added too, even if the session id is empty.
                HttpUrl url = chain.request().url().newBuilder().addQueryParameter("oc_id", ocId)
                        .addQueryParameter("oc_s_id", AppConfig.getInstance().getOcSessionId()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            })
            .build();

    static HttpClientProvider getInstance() {
        return INSTANCE;
    }

    OkHttpClient getClient() {
        return client;
    }
}

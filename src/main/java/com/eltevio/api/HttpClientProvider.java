package com.eltevio.api;

import com.eltevio.dgc.util.config.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The one OkHttp client that every Retrofit service shares. Each request carries the signed-in
 * user (oc_id, oc_s_id), as the requests that the screens build by hand write out.
 */
class HttpClientProvider {
    private static final HttpClientProvider INSTANCE = new HttpClientProvider();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                HttpUrl url = chain.request().url().newBuilder()
                        .addQueryParameter("oc_id", AppConfig.getInstance().getOcId())
                        .addQueryParameter("oc_s_id", AppConfig.getInstance().getOcSessionId())
                        .build();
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

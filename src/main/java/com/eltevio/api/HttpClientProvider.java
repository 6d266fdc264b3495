package com.eltevio.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client that every Retrofit service shares.
 */
class HttpClientProvider {
    private static final HttpClientProvider INSTANCE = new HttpClientProvider();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    static HttpClientProvider getInstance() {
        return INSTANCE;
    }

    OkHttpClient getClient() {
        return client;
    }
}

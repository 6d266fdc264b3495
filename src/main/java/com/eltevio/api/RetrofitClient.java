/*
 * Builds Retrofit instances for several fixed hosts and one configurable main host. All of them
 * share one builder with the same converters, RxJava call adapter and HTTP client. Each getter
 * sets its base URL on that builder and builds at once, so every call gives a new Retrofit bound
 * to the URL set in that same call.
 */
package com.eltevio.api;

import android.text.TextUtils;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.util.config.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public enum RetrofitClient {
    INSTANCE;

    private Retrofit.Builder builder;

    RetrofitClient() {
        // Retrofit tries converters in the order they are registered. Scalars therefore handles
        // String and primitive bodies, as in fetchString, before Gson, which would otherwise
        // accept any type.
        builder = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(HttpClientProvider.getInstance().getClient());
    }

    /**
     * 主接口地址
     */
    Retrofit getApiRetrofit() {
        return builder.baseUrl(getBaseUrl()).build();
    }
    /**
     * Reads the config on every call, so a changed server URL is used by the next Retrofit built.
     * A null or empty value falls back to the default host.
     */
    public static String getBaseUrl(){
        String baseUrl = AppConfig.getInstance().getServerUrl(ImageUrlBuilder.appKey);
        if (TextUtils.isEmpty(baseUrl)){
            baseUrl = "http://v1.community.example/";
        }
        return baseUrl;
    }
    /**
     * cf 请求地址
     */
    Retrofit getCfRetrofit() {
        return builder.baseUrl("http://cf.community.example/").build();
    }

    /**
     * 隐私保护相关地址信息
     */
    Retrofit getPrivacyRetrofit() {
        return builder.baseUrl("http://privacy.community.example/").build();
    }

    /**
     * m 站接口地址
     */
    Retrofit getMRetrofit() {
        return builder.baseUrl("http://m.community.example/api/").build();
    }

    /**
     * 日志搜集服务器地址
     */
    Retrofit getOpenlogRetrofit() {
        return builder.baseUrl("http://log.community.example/").build();
    }

    /**
     * 服务接口地址
     */
    Retrofit getSelnotiaRetrofit() {
        return builder.baseUrl("http://api.community.example/app_service/").build();
    }
}

package com.eltevio.api;

/**
 * The screens' way to the server: each getter hands out the Retrofit service whose calls its
 * callers make, built on RetrofitClient's base URL.
 */
public class ApiClient {

    public static ApiService getApiService() {
        return RetrofitClient.INSTANCE.getApiRetrofit().create(ApiService.class);
    }

    public static ForumService getPostService() {
        return RetrofitClient.INSTANCE.getApiRetrofit().create(ForumService.class);
    }
}

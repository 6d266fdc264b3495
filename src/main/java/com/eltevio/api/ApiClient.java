package com.eltevio.api;

/**
 * The screens' way to the server. Each getter hands out the Retrofit service whose calls its
 * callers make: the main ApiService, the ForumService of posts and dynamics, the ShopApiService
 * of payments (on the service host) and the CoinApiService.
 */
public class ApiClient {

    public static ApiService getApiService() {
        // Each call builds a new service object; a caller may keep it instead of asking again.
        return RetrofitClient.INSTANCE.getApiRetrofit().create(ApiService.class);
    }

    public static ForumService getPostService() {
        return RetrofitClient.INSTANCE.getApiRetrofit().create(ForumService.class);
    }

    /**
     * Payments alone go through the second Retrofit, so this service's paths resolve against the
     * service host, not the main one.
     */
    public static ShopApiService getPayService() {
        return RetrofitClient.INSTANCE.getSelnotiaRetrofit().create(ShopApiService.class);
    }

    public static CoinApiService getCoinService() {
        return RetrofitClient.INSTANCE.getApiRetrofit().create(CoinApiService.class);
    }
}

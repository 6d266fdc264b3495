package com.eltevio.api;

/**
 * The screens' way to the server. Each getter hands out the Retrofit service whose calls its
 * callers make: the main ApiService, the ForumService of posts and dynamics, the ShopApiService
 * of payments (on the service host) and the CoinApiService. The many names are the screens' own.
 */
public class ApiClient {

    public static ApiService getApiService() {
        return RetrofitClient.INSTANCE.getApiRetrofit().create(ApiService.class);
    }

    public static ApiService getInstance() {
        return getApiService();
    }

    public static ApiService getApi() {
        return getApiService();
    }

    public static ApiService api() {
        return getApiService();
    }

    public static ApiService getService() {
        return getApiService();
    }

    public static ApiService service() {
        return getApiService();
    }

    public static ApiService mainApi() {
        return getApiService();
    }

    public static ApiService getMainService() {
        return getApiService();
    }

    public static ApiService getDefaultService() {
        return getApiService();
    }

    public static ApiService getCommonApi() {
        return getApiService();
    }

    public static ApiService getCommonService() {
        return getApiService();
    }

    public static ApiService getUserService() {
        return getApiService();
    }

    public static ApiService userApi() {
        return getApiService();
    }

    public static ApiService getPersonalApi() {
        return getApiService();
    }

    public static ApiService getExploreApi() {
        return getApiService();
    }

    public static ApiService exploreService() {
        return getApiService();
    }

    public static ApiService discoverApi() {
        return getApiService();
    }

    public static ApiService getManageApi() {
        return getApiService();
    }

    public static ApiService getUrlService() {
        return getApiService();
    }

    public static ApiService profitApi() {
        return getApiService();
    }

    public static ForumService getPostService() {
        return RetrofitClient.INSTANCE.getApiRetrofit().create(ForumService.class);
    }

    public static ForumService getDynamicService() {
        return getPostService();
    }

    public static ForumService postApi() {
        return getPostService();
    }

    public static ForumService getPostsApi() {
        return getPostService();
    }

    public static ForumService getPostsService() {
        return getPostService();
    }

    public static ForumService getTaskApi() {
        return getPostService();
    }

    public static ShopApiService getPayService() {
        return RetrofitClient.INSTANCE.getSelnotiaRetrofit().create(ShopApiService.class);
    }

    public static ShopApiService payApi() {
        return getPayService();
    }

    public static CoinApiService getCoinService() {
        return RetrofitClient.INSTANCE.getApiRetrofit().create(CoinApiService.class);
    }

    /**
     * Called after the server address changed. The services are made on each call from the
     * stored address, so there is nothing kept to rebuild.
     */
    public static void rebuild() {
    }
}

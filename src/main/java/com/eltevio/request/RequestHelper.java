package com.eltevio.request;

import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.google.gson.Gson;

import rx.Observable;

/**
 * A list's last answer kept under a key, so that it shows at once while the request runs.
 */
public class RequestHelper {

    /**
     * The cached answer under the key (if asked for and there is one); nothing otherwise.
     */
    public static <T> Observable<T> loadCache(boolean useCache, String key, Class<T> type) {
        // The stored entry is read even when useCache is false. Keys share the "cache_" prefix
        // with saveCache.
        String json = AppConfig.getInstance().getString("cache_" + key);
        // An empty observable emits nothing and completes at once, so only the request's answer
        // shows.
        return useCache && !json.isEmpty() ? Observable.just(new Gson().fromJson(json, type)) : Observable.<T>empty();
    }

    /**
     * Keeps each answer that passes under the key, if asked for.
     */
    public static <T> Observable.Transformer<T, T> saveCache(final boolean save, final String key) {
        return source -> source.doOnNext(answer -> {
            if (save) {
                // Each answer overwrites the previous one under the key. It runs before the answer
                // goes further downstream.
                AppConfig.getInstance().putString("cache_" + key, new Gson().toJson(answer));
            }
        });
    }
}

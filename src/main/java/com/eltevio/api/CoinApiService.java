/*
 * Declares Retrofit endpoints for reward mining info, for reward configuration and its ranking,
 * and for GETs to URLs the caller supplies. Each method returns an RxJava Observable, so a request
 * is sent only when something subscribes to it. The fixed paths carry their action as a query
 * string and resolve against the base URL of the Retrofit that creates the service.
 */
package com.eltevio.api;

import com.eltevio.dgc.entity.api.OCCoinInfoApi;
import com.eltevio.dgc.entity.api.OCCoinRankApi;
import com.eltevio.dgc.entity.api.OCCoinRewardConfigApi;
import com.eltevio.dgc.entity.api.OCTokenApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.TokenMessageApi;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface CoinApiService {
    /**
     * 获取奖励挖矿信息
     */
    @GET("zhuanlingqian?action=cwc/get_cwc_info")
    Observable<OCCoinInfoApi> getCoinInfo();

    /**
     * 设置奖励配置接口
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=cwc/modify_reward_config")
    Observable<ResultApi> modifyRewardConfig(
            @Field("list") String reward_config_list
    );

    /**
     * 获取挖矿奖励排行接口
     */
    @GET("zhuanlingqian?action=cwc/get_cwc_rank")
    Observable<OCCoinRankApi> getCoinRank();

    /**
     * 请求任意地址，返回字符串
     */
    @GET
    Observable<String> fetchString(@Url String url);

    /**
     * 获取奖励配置信息
     */
    @GET("zhuanlingqian?action=cwc/get_reward_config")
    Observable<OCCoinRewardConfigApi> getRewardConfig();

    /**
     * 获取Token
     */
    @GET
    Observable<OCTokenApi> fetchToken(@Url String url);

    @GET
    Observable<TokenMessageApi> fetchTokenMessage(@Url String url);
}

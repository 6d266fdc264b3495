/*
 * Declares the Retrofit endpoints for payment, recharge, order handling, delivery addresses,
 * logistics, wallet accounts, withdrawals, bonus shares and membership purchases. GET methods send
 * their arguments as query parameters. @FormUrlEncoded POST methods send them as form fields in
 * the body, many as one pre-serialized data string. Several paths, such as pay/unifiedorder,
 * pay/thirdparty, pay/paynotify, pay/balancepay and member/alipay_buy_member, are declared more
 * than once with different parameters or result types, so the caller picks the variant whose
 * fields and parsed type fit the flow. Every method returns an RxJava Observable that sends its
 * request on subscription.
 */
package com.eltevio.api;

import com.eltevio.dgc.entity.AddressListInfo;
import com.eltevio.dgc.entity.AlipayBuyMemApi;
import com.eltevio.dgc.entity.ArrivalOrderResult;
import com.eltevio.dgc.entity.BuyVipApi;
import com.eltevio.dgc.entity.DateUnReadCount;
import com.eltevio.dgc.entity.OrderDetailApi;
import com.eltevio.dgc.entity.OrderListApi;
import com.eltevio.dgc.entity.UnifiedPayOrderDetailResultApi;
import com.eltevio.dgc.entity.WechatH5PayStatusApi;
import com.eltevio.dgc.entity.WithDrawPoundageApi;
import com.eltevio.dgc.entity.api.AddressListApi;
import com.eltevio.dgc.entity.api.LevelPointsResultApi;
import com.eltevio.dgc.entity.api.LogisticsCompanyApi;
import com.eltevio.dgc.entity.api.LogisticsDetailApi;
import com.eltevio.dgc.entity.api.MemberProfitApi;
import com.eltevio.dgc.entity.api.PayOrderApi;
import com.eltevio.dgc.entity.api.PointsApi;
import com.eltevio.dgc.entity.api.PointsDetailsApi;
import com.eltevio.dgc.entity.api.PostRewardRankingApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.ShequnBalanceApi;
import com.eltevio.dgc.entity.api.ShequnProfitLiushuiApi;
import com.eltevio.dgc.entity.api.ShequnProfitRatioApi;
import com.eltevio.dgc.entity.api.UnifiedOrderApi;
import com.eltevio.dgc.entity.api.WXPayApi;
import com.eltevio.dgc.entity.api.WalletApi;
import com.eltevio.dgc.entity.api.WithdrawApi;
import com.eltevio.dgc.entity.channel.AssessOrderMessageResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ShopApiService {
    /**
     * 获取快递公司列表
     */
    @POST("logistics/logistics_list")
    Observable<LogisticsCompanyApi> getLogisticsCompanies();

    /**
     * 下单接口
     */
    @GET("pay/unifiedorder")
    Observable<UnifiedOrderApi> unifiedOrder(
            @Query("trade_type") int trade_type,//交易类型
            @Query("sign") String sign,//签名
            @Query("app_kind") String app_kind//app_kind
    );

    /**
     * 获取第三方的订单号
     */
    @GET("pay/thirdparty")
    Observable<UnifiedPayOrderDetailResultApi> thirdpartyPay(
            @Query("trade_type") int trade_type,//交易类型
            @Query("s_client") String s_client,//s_client
            @Query("thirdparty_channel") String thirdparty_channel,//渠道
            @Query("pay_order_sn") String pay_order_sn//支付单号
    );

    /**
     * 下单接口
     */
    @GET("pay/unifiedorder")
    Observable<UnifiedOrderApi> unifiedOrderForDevice(
            @Query("trade_type") int trade_type,//交易类型
            @Query("sign") String sign,//签名
            @Query("s_id") String s_id,//s_id
            @Query("s_udid") String s_udid,//s_udid
            @Query("app_kind") String app_kind//app_kind
    );

    /**
     * 支付结果通知
     */
    @GET("pay/paynotify")
    Observable<UnifiedPayOrderDetailResultApi> payNotify(
            @Query("trade_type") int trade_type,//交易类型
            @Query("order_sn") String order_sn,//订单号
            @Query("verification") String verification,//校验
            @Query("s_id") String s_id,//s_id
            @Query("s_udid") String s_udid,//s_udid
            @Query("app_kind") String app_kind//app_kind
    );

    /**
     * 获取第三方的订单号
     */
    @GET("pay/thirdparty")
    Observable<UnifiedPayOrderDetailResultApi> thirdpartyPayWithSession(
            @Query("trade_type") int trade_type,//交易类型
            @Query("s_client") String s_client,//s_client
            @Query("thirdparty_channel") String thirdparty_channel,//渠道
            @Query("pay_order_sn") String pay_order_sn,//支付单号
            @Query("s_id") String s_id,//s_id
            @Query("s_udid") String s_udid,//s_udid
            @Query("app_kind") String app_kind//app_kind
    );

    /**
     * 查询微信订单状态
     */
    @FormUrlEncoded
    @POST("order/wx_order_status")
    Observable<ArrivalOrderResult> wxOrderStatus(
            @Field("order_id") String order_id//订单id
    );
    /**
     * 获取社群收益流水
     */
    @GET("bonus/BonusOrderTb")
    Observable<ShequnProfitLiushuiApi> bonusOrderTable(
            @Query("app_kind") String app_kind,
            @Query("begin") int begin,
            @Query("plen") int plen
    );

    /**
     * 创建交易订单
     */
    @FormUrlEncoded
    @POST("transaction/create_order")
    Observable<ArrivalOrderResult> createTransactionOrder(
            @Field("data") String data,//data
            @Field("uid") String uid//uid
    );

    /**
     * 获取交易订单信息
     */
    @FormUrlEncoded
    @POST("trade/trade_order_info")
    Observable<OrderListApi.OrderBean> tradeOrderInfo(
            @Field("uid") String uid,// 用户uid
            @Field("app_kind") String app_kind,// 应用种类
            @Field("order_id") int order_id// 订单id
    );

    /**
     * 获取用户账户信息
     */
    @FormUrlEncoded
    @POST("user/account_info")
    Observable<PointsApi> accountInfo(
            @Field("app_kind") String app_kind,
            @Field("currency_id") String currency_id,
            @Field("currency_type") int currency_type,
            @Field("account_id") int account_id
    );

    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("order/recharge")
    Observable<PayOrderApi> rechargeOrder(
            @Field("app_kind") String app_kind,
            @Field("pay_money") String pay_money,
            @Field("integral") int integral,
            @Field("rate") int rate,
            @Field("currency_id") String currency_id,
            @Field("currency_type") String currency_type,
            @Field("order_from") int order_from,
            @Field("order_way") int order_way,
            @Field("sign") String sign
    );

    /**
     * 评价订单
     */
    @FormUrlEncoded
    @POST("trade/assess_order")
    Observable<ResultApi> assessOrder(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("post_id") int post_id,
            @Field("opinion") String opinion,
            @Field("type") int type,
            @Field("score") float score,
            @Field("order_id") int order_id
    );

    /**
     * 修改地址
     */
    @FormUrlEncoded
    @POST("shopping/update_user_address")
    Observable<AddressListApi> updateUserAddress(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("address_id") int address_id,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("address") String address,
            @Field("select") int select
    );

    /**
     * 下单接口
     */
    @FormUrlEncoded
    @POST("transaction/pay_order")
    Observable<ArrivalOrderResult> payOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("sign") String sign
    );

    /**
     * 获取货币明细列表
     */
    @FormUrlEncoded
    @POST("user/currency_detailed_list")
    Observable<PointsDetailsApi> currencyDetailedList(
            @Field("app_kind") String app_kind,
            @Field("currency_id") String currency_id,
            @Field("currency_type") String currency_type,
            @Field("index") int index,
            @Field("size") int size
    );

    /**
     * 关于通道订单确认
     */
    @FormUrlEncoded
    @POST("assure/about_channel_order")
    Observable<ArrivalOrderResult> aboutChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("s_client") String s_client,
            @Field("app_kind") String app_kind
    );
    /**
     * 购买会员接口
     */
    @GET("member/alipay_buy_member")
    Observable<AlipayBuyMemApi> alipayBuyMember(
            @Query("app_kind") String app_kind,
            @Query("uid") String uid,
            @Query("vip_num") String vip_num,
            @Query("pay_type") String pay_type,
            @Query("money") String money
    );

    /**
     * 添加用户收货地址
     */
    @FormUrlEncoded
    @POST("shopping/add_user_address")
    Observable<AddressListApi> addUserAddress(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("address") String address,
            @Field("select") int select
    );

    /**
     * 购买会员接口
     * 获取WxPayApi
     */
    @GET("member/alipay_buy_member")
    Observable<WXPayApi> alipayBuyMemberWithTradeType(
            @Query("app_kind") String app_kind,
            @Query("uid") String uid,
            @Query("vip_num") String vip_num,
            @Query("pay_type") String pay_type,
            @Query("money") String money,
            @Query("trade_type") String trade_type
    );

    /**
     * 订单留言
     */
    @FormUrlEncoded
    @POST("assure/trade_order_message")
    Observable<AssessOrderMessageResult> tradeOrderMessage(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("s_id") String s_id,
            @Field("order_sn") String order_sn,
            @Field("phone") String phone,
            @Field("message") String message,
            @Field("type") int type
    );

    /**
     * 修改奖励比例
     */
    @GET("bonus/updateBonusTb")
    Observable<ResultApi> updateBonusTb(
            @Query("app_kind") String app_kind,
            @Query("admin_rate") String admin_rate,
            @Query("hero_rate") String hero_rate,
            @Query("uid") String uid,
            @Query("phone") String phone,
            @Query("notion_code") String notion_code,
            @Query("code") String code
    );

    /**
     * 卖家发货
     */
    @FormUrlEncoded
    @POST("shopping/shopping_deliver_goods")
    Observable<ResultApi> deliverGoods(
            @Field("app_kind") String app_kind,
            @Field("s_client") String s_client,
            @Field("uid") String uid,
            @Field("s_id") String s_id,
            @Field("order_id") String order_id,
            @Field("logistic_code") String logistic_code,
            @Field("shipper_code") String shipper_code,
            @Field("deliver") String deliver
    );

    /**
     * 订单抵扣处理
     */
    @FormUrlEncoded
    @POST("plugIn/dedution")
    Observable<PointsApi> deduction(
            @FieldMap Map<String, Object> option
    );

    /**
     * 取消推广接口
     */
    @GET("invite/cancel_promotion")
    Observable<ResultApi> cancelPromotion();

    /**
     * 支付结果通知
     */
    @GET("pay/paynotify")
    Observable<UnifiedPayOrderDetailResultApi> payNotifyQuery(
            @Query("trade_type") int trade_type,//交易类型
            @Query("order_sn") String order_sn,//订单号
            @Query("verification") String verification//校验
    );

    /**
     * 添加提现申请单接口
     */
    @FormUrlEncoded
    @POST("carry/user_withdraw")
    Observable<WithdrawApi> userWithdraw(
            @Field("data") String data
    );

    /**
     * 支付处理
     */
    @FormUrlEncoded
    @POST("transaction/payment")
    Observable<ResultApi> payment(
            @Field("data") String data,
            @Field("uid") String uid
    );

    /**
     * 删除用户收货地址
     */
    @FormUrlEncoded
    @POST("shopping/del_user_address")
    Observable<AddressListApi> deleteUserAddress(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("address_id") int address_id
    );

    /**
     * 卖家订单列表
     */
    @FormUrlEncoded
    @POST("trade/seller_order_list")
    Observable<OrderListApi> sellerOrderList(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("begin") int begin,
            @Field("plen") int plen
    );

    /**
     * The data argument travels as one form field that Retrofit percent-encodes, so callers pass
     * the serialized text as it is; encoding it beforehand would send it encoded twice. A null
     * argument drops that field from the body instead of sending it empty. The reply is parsed as
     * ResultApi.
     */
    @FormUrlEncoded
    @POST("trade/payment_trade_order")
    Observable<ResultApi> paymentTradeOrder(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("data") String data
    );

    /**
     * 购物通道下单
     */
    @FormUrlEncoded
    @POST("shopping/shopping_channel_order")
    Observable<ArrivalOrderResult> shoppingChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("s_client") String s_client,
            @Field("app_kind") String app_kind
    );

    /**
     * Each map entry becomes one form field whose value is its toString form. For example, a map
     * of uid to "42" and points to 10 gives the body uid=42&points=10, in the map's iteration
     * order. Retrofit fails the request with IllegalArgumentException on a null map, key or value,
     * so absent values must be left out of the map rather than put in as null. The deduction
     * method takes its fields the same way.
     */
    @FormUrlEncoded
    @POST("reward/integral_reward")
    Observable<LevelPointsResultApi> integralReward(
            @FieldMap Map<String, Object> option
    );

    /**
     * 根据订单id查询订单详情
     */
    @FormUrlEncoded
    @POST("order/app_order_detailed")
    Observable<OrderDetailApi> appOrderDetail(
            @Field("order_id") String order_id);

    /**
     * 获取物流数据
     */
    @FormUrlEncoded
    @POST("logistics/get_logistics_info")
    Observable<LogisticsDetailApi> logisticsInfo(
            @Field("logistic_code") String logistic_code,
            @Field("shipper_code") String shipper_code
    );

    /**
     * 设置默认用户收货地址
     */
    @FormUrlEncoded
    @POST("shopping/set_user_address")
    Observable<ResultApi> setUserAddress(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("address_id") int address_id
    );

    /**
     * 买家订单列表
     */
    @FormUrlEncoded
    @POST("trade/buyers_order_list")
    Observable<OrderListApi> buyersOrderList(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("begin") int begin,
            @Field("plen") int plen
    );

    /**
     * 获取用户所有账户列表
     */
    @FormUrlEncoded
    @POST("user/account_list")
    Observable<WalletApi> accountList(
            @Field("app_kind") String app_kind,
            @Field("s_udid") String s_udid,
            @Field("s_id") String s_id
    );

    /**
     * 处理通道订单
     */
    @FormUrlEncoded
    @POST("assure/handle_about_channel_order")
    Observable<ResultApi> handleAboutChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("s_id") String s_id
    );

    /**
     * 获取卖家未处理订单数目
     */
    @FormUrlEncoded
    @POST("trade/seller_order_pending_count")
    Observable<DateUnReadCount> sellerOrderPendingCount(
            @Field("uid") String uid
    );

    /**
     * 买家确认收货
     */
    @FormUrlEncoded
    @POST("shopping/buyer_receiving")
    Observable<ResultApi> confirmReceiving(
            @Field("uid") String uid,
            @Field("data") String data
    );

    /**
     * 获取用户收货地址列表
     */
    @FormUrlEncoded
    @POST("shopping/user_address_list")
    Observable<AddressListApi> userAddressList(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("begin") int begin,
            @Field("plen") int plen
    );

    /**
     * 购买会员接口
     */
    @GET("member/buy_member")
    Observable<BuyVipApi> buyMember(
            @Query("app_kind") String app_kind,
            @Query("uid") String uid,
            @Query("vip_num") String vip_num
    );

    /**
     * 处理购物通道订单
     */
    @FormUrlEncoded
    @POST("shopping/handle_shopping_channel_order")
    Observable<ResultApi> handleShoppingChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("s_id") String s_id
    );

    /**
     * 悬赏排行榜接口
     */
    @GET("transaction/post_reward_ranking")
    Observable<PostRewardRankingApi> postRewardRanking(
            @Query("post_id") String post_id
    );

    /**
     * 收货地址
     */
    @FormUrlEncoded
    @POST("shopping/delivery_address")
    Observable<AddressListInfo> deliveryAddress(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind
    );

    /**
     * 购买会员回调接口
     */
    @GET("member/callback_buy_member")
    Observable<ResultApi> callbackBuyMember(
            @Query("app_kind") String app_kind,
            @Query("uid") String uid,
            @Query("order_sn") String order_sn
    );

    /**
     * 关于通道订单确认
     */
    @FormUrlEncoded
    @POST("assure/alipay_about_channel_order")
    Observable<ArrivalOrderResult> alipayAboutChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("s_client") String s_client,
            @Field("app_kind") String app_kind
    );

    /**
     * 查询提现手续费
     */
    @GET("carry/get_withdraw_poundage")
    Observable<WithDrawPoundageApi> withdrawPoundage(@Query("withdraw_money") String withdraw_money);

    /**
     * 买家确认收货版本2
     */
    @FormUrlEncoded
    @POST("shopping/buyer_receiving2")
    Observable<ResultApi> confirmReceivingV2(
            @Field("uid") String uid,
            @Field("data") String data
    );

    /**
     * 购物通道下单
     */
    @FormUrlEncoded
    @POST("shopping/alipay_shopping_channel_order")
    Observable<ArrivalOrderResult> alipayShoppingChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("s_client") String s_client,
            @Field("app_kind") String app_kind
    );
    /**
     * 微信支付结果查询
     */
    @GET("order/wealth_detailed")
    Observable<WechatH5PayStatusApi> wealthDetail(
            @Query("order_num") String order_num
    );

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("transaction/weixin_pay_order")
    Observable<ArrivalOrderResult> weixinPayOrder(
            @Field("data") String data,//data
            @Field("uid") String uid,//uid
            @Field("s_id") String s_id,//s_id
            @Field("token") String token//token
    );

    /**
     * 获取奖励余额
     */
    @GET("bonus/Balance")
    Observable<ShequnBalanceApi> bonusBalance(
            @Query("app_kind") String app_kind
    );
    /**
     * 关于通道订单确认
     */
    @FormUrlEncoded
    @POST("assure/weixin_about_channel_order")
    Observable<ArrivalOrderResult> weixinAboutChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("s_client") String s_client,
            @Field("app_kind") String app_kind
    );

    /**
     * 获取社群收益占比信息
     */
    @GET("bonus/Ratio")
    Observable<ShequnProfitRatioApi> bonusRatio(
            @Query("app_kind") String app_kind
    );

    /**
     * 交易下单确认
     */
    @FormUrlEncoded
    @POST("shopping/weixin_shopping_channel_order")
    Observable<ArrivalOrderResult> weixinShoppingChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("s_client") String s_client,
            @Field("app_kind") String app_kind
    );

    /**
     * 获取会员平台收益情况
     */
    @GET("bonus/BonusOrder")
    Observable<MemberProfitApi> bonusOrder(
            @Query("app_kind") String app_kind
    );

    /**
     * 微信充值
     */
    @FormUrlEncoded
    @POST("order/wx_recharge")
    Observable<PayOrderApi> wxRecharge(
            @Field("uid") String uid,//用户uid
            @Field("app_kind") String app_kind,//app_kind
            @Field("s_id") String s_id,//s_id
            @Field("data") String data//data
    );

    /**
     * 余额支付
     */
    @GET("pay/balancepay")
    Observable<UnifiedPayOrderDetailResultApi> payWithBalance(
            @Query("trade_type") int trade_type,
            @Query("order_sn") String order_sn,
            @Query("sign") String sign
    );

    /**
     * 余额支付（带社群信息）
     */
    @GET("pay/balancepay")
    Observable<UnifiedPayOrderDetailResultApi> payWithBalance(
            @Query("trade_type") int trade_type,
            @Query("order_sn") String order_sn,
            @Query("sign") String sign,
            @Query("s_id") String s_id,
            @Query("s_udid") String s_udid,
            @Query("app_kind") String app_kind
    );

    /**
     * 会员支付订单
     */
    @GET("member/create_pay_order")
    Observable<com.eltevio.dgc.entity.api.WeChatPayApi> createPayOrder(
            @Query("s_id") String s_id,
            @Query("uid") String uid,
            @Query("vip_num") String vip_num,
            @Query("pay_type") String pay_type,
            @Query("money") String money
    );

    /**
     * 会员钱包支付
     */
    @GET("member/wallet_pay")
    Observable<com.eltevio.dgc.entity.api.WalletPayJsonResultApi> walletPay(
            @Query("s_id") String s_id,
            @Query("uid") String uid,
            @Query("vip_num") String vip_num,
            @Query("pay_type") String pay_type,
            @Query("money") String money,
            @Query("s_client") String s_client
    );

    /**
     * 会员到店支付
     */
    @GET("member/arrival_pay")
    Observable<com.eltevio.dgc.entity.api.ArrivalApi> arrivalPay(
            @Query("s_id") String s_id,
            @Query("uid") String uid,
            @Query("vip_num") String vip_num
    );
}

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

import rx.h_2;

public interface ShopApiService {
    /**
     * 获取快递公司列表
     */
    @POST("logistics/logistics_list")
    h_2<LogisticsCompanyApi> getLogisticsCompanies();

    /**
     * 下单接口
     */
    @GET("pay/unifiedorder")
    h_2<UnifiedOrderApi> unifiedOrder(
            @Query("trade_type") int trade_type,//交易类型
            @Query("sign") String sign,//签名
            @Query("app_kind") String app_kind//app_kind
    );

    /**
     * 获取第三方的订单号
     */
    @GET("pay/thirdparty")
    h_2<UnifiedPayOrderDetailResultApi> thirdpartyPay(
            @Query("trade_type") int trade_type,//交易类型
            @Query("s_client") String s_client,//s_client
            @Query("thirdparty_channel") String thirdparty_channel,//渠道
            @Query("pay_order_sn") String pay_order_sn//支付单号
    );

    /**
     * 下单接口
     */
    @GET("pay/unifiedorder")
    h_2<UnifiedOrderApi> unifiedOrderForDevice(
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
    h_2<UnifiedPayOrderDetailResultApi> payNotify(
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
    h_2<UnifiedPayOrderDetailResultApi> thirdpartyPayWithSession(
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
    h_2<ArrivalOrderResult> wxOrderStatus(
            @Field("order_id") String order_id//订单id
    );
    /**
     * 获取社群收益流水
     */
    @GET("bonus/BonusOrderTb")
    h_2<ShequnProfitLiushuiApi> bonusOrderTable(
            @Query("app_kind") String app_kind,
            @Query("begin") int begin,
            @Query("plen") int plen
    );

    /**
     * 创建交易订单
     */
    @FormUrlEncoded
    @POST("transaction/create_order")
    h_2<ArrivalOrderResult> createTransactionOrder(
            @Field("data") String data,//data
            @Field("uid") String uid//uid
    );

    /**
     * 获取交易订单信息
     */
    @FormUrlEncoded
    @POST("trade/trade_order_info")
    h_2<OrderListApi.OrderBean> tradeOrderInfo(
            @Field("uid") String uid,// 用户uid
            @Field("app_kind") String app_kind,// 应用种类
            @Field("order_id") int order_id// 订单id
    );

    /**
     * 获取用户账户信息
     */
    @FormUrlEncoded
    @POST("user/account_info")
    h_2<PointsApi> accountInfo(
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
    h_2<PayOrderApi> rechargeOrder(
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
    h_2<ResultApi> assessOrder(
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
    h_2<AddressListApi> updateUserAddress(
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
    h_2<ArrivalOrderResult> payOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("sign") String sign
    );

    /**
     * 获取货币明细列表
     */
    @FormUrlEncoded
    @POST("user/currency_detailed_list")
    h_2<PointsDetailsApi> currencyDetailedList(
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
    h_2<ArrivalOrderResult> aboutChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("s_client") String s_client,
            @Field("app_kind") String app_kind
    );
    /**
     * 购买会员接口
     */
    @GET("member/alipay_buy_member")
    h_2<AlipayBuyMemApi> alipayBuyMember(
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
    h_2<AddressListApi> addUserAddress(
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
    h_2<WXPayApi> alipayBuyMemberWithTradeType(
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
    h_2<AssessOrderMessageResult> tradeOrderMessage(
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
    h_2<ResultApi> updateBonusTb(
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
    h_2<ResultApi> deliverGoods(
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
    h_2<PointsApi> deduction(
            @FieldMap Map<String, Object> option
    );

    /**
     * 取消推广接口
     */
    @GET("invite/cancel_promotion")
    h_2<ResultApi> cancelPromotion();

    /**
     * 支付结果通知
     */
    @GET("pay/paynotify")
    h_2<UnifiedPayOrderDetailResultApi> payNotifyQuery(
            @Query("trade_type") int trade_type,//交易类型
            @Query("order_sn") String order_sn,//订单号
            @Query("verification") String verification//校验
    );

    /**
     * 添加提现申请单接口
     */
    @FormUrlEncoded
    @POST("carry/user_withdraw")
    h_2<WithdrawApi> userWithdraw(
            @Field("data") String data
    );

    /**
     * 支付处理
     */
    @FormUrlEncoded
    @POST("transaction/payment")
    h_2<ResultApi> payment(
            @Field("data") String data,
            @Field("uid") String uid
    );

    /**
     * 删除用户收货地址
     */
    @FormUrlEncoded
    @POST("shopping/del_user_address")
    h_2<AddressListApi> deleteUserAddress(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("address_id") int address_id
    );

    /**
     * 卖家订单列表
     */
    @FormUrlEncoded
    @POST("trade/seller_order_list")
    h_2<OrderListApi> sellerOrderList(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("begin") int begin,
            @Field("plen") int plen
    );

    @FormUrlEncoded
    @POST("trade/payment_trade_order")
    h_2<ResultApi> paymentTradeOrder(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("data") String data
    );

    /**
     * 购物通道下单
     */
    @FormUrlEncoded
    @POST("shopping/shopping_channel_order")
    h_2<ArrivalOrderResult> shoppingChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("s_client") String s_client,
            @Field("app_kind") String app_kind
    );

    @FormUrlEncoded
    @POST("reward/integral_reward")
    h_2<LevelPointsResultApi> integralReward(
            @FieldMap Map<String, Object> option
    );

    /**
     * 根据订单id查询订单详情
     */
    @FormUrlEncoded
    @POST("order/app_order_detailed")
    h_2<OrderDetailApi> appOrderDetail(
            @Field("order_id") String order_id);

    /**
     * 获取物流数据
     */
    @FormUrlEncoded
    @POST("logistics/get_logistics_info")
    h_2<LogisticsDetailApi> logisticsInfo(
            @Field("logistic_code") String logistic_code,
            @Field("shipper_code") String shipper_code
    );

    /**
     * 设置默认用户收货地址
     */
    @FormUrlEncoded
    @POST("shopping/set_user_address")
    h_2<ResultApi> setUserAddress(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("address_id") int address_id
    );

    /**
     * 买家订单列表
     */
    @FormUrlEncoded
    @POST("trade/buyers_order_list")
    h_2<OrderListApi> buyersOrderList(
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
    h_2<WalletApi> accountList(
            @Field("app_kind") String app_kind,
            @Field("s_udid") String s_udid,
            @Field("s_id") String s_id
    );

    /**
     * 处理通道订单
     */
    @FormUrlEncoded
    @POST("assure/handle_about_channel_order")
    h_2<ResultApi> handleAboutChannelOrder(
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
    h_2<DateUnReadCount> sellerOrderPendingCount(
            @Field("uid") String uid
    );

    /**
     * 买家确认收货
     */
    @FormUrlEncoded
    @POST("shopping/buyer_receiving")
    h_2<ResultApi> confirmReceiving(
            @Field("uid") String uid,
            @Field("data") String data
    );

    /**
     * 获取用户收货地址列表
     */
    @FormUrlEncoded
    @POST("shopping/user_address_list")
    h_2<AddressListApi> userAddressList(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("begin") int begin,
            @Field("plen") int plen
    );

    /**
     * 购买会员接口
     */
    @GET("member/buy_member")
    h_2<BuyVipApi> buyMember(
            @Query("app_kind") String app_kind,
            @Query("uid") String uid,
            @Query("vip_num") String vip_num
    );

    /**
     * 处理购物通道订单
     */
    @FormUrlEncoded
    @POST("shopping/handle_shopping_channel_order")
    h_2<ResultApi> handleShoppingChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("app_kind") String app_kind,
            @Field("s_id") String s_id
    );

    /**
     * 悬赏排行榜接口
     */
    @GET("transaction/post_reward_ranking")
    h_2<PostRewardRankingApi> postRewardRanking(
            @Query("post_id") String post_id
    );

    /**
     * 收货地址
     */
    @FormUrlEncoded
    @POST("shopping/delivery_address")
    h_2<AddressListInfo> deliveryAddress(
            @Field("uid") String uid,
            @Field("app_kind") String app_kind
    );

    /**
     * 购买会员回调接口
     */
    @GET("member/callback_buy_member")
    h_2<ResultApi> callbackBuyMember(
            @Query("app_kind") String app_kind,
            @Query("uid") String uid,
            @Query("order_sn") String order_sn
    );

    /**
     * 关于通道订单确认
     */
    @FormUrlEncoded
    @POST("assure/alipay_about_channel_order")
    h_2<ArrivalOrderResult> alipayAboutChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("s_client") String s_client,
            @Field("app_kind") String app_kind
    );

    /**
     * 查询提现手续费
     */
    @GET("carry/get_withdraw_poundage")
    h_2<WithDrawPoundageApi> withdrawPoundage(@Query("withdraw_money") String withdraw_money);

    /**
     * 买家确认收货版本2
     */
    @FormUrlEncoded
    @POST("shopping/buyer_receiving2")
    h_2<ResultApi> confirmReceivingV2(
            @Field("uid") String uid,
            @Field("data") String data
    );

    /**
     * 购物通道下单
     */
    @FormUrlEncoded
    @POST("shopping/alipay_shopping_channel_order")
    h_2<ArrivalOrderResult> alipayShoppingChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("s_client") String s_client,
            @Field("app_kind") String app_kind
    );
    /**
     * 微信支付结果查询
     */
    @GET("order/wealth_detailed")
    h_2<WechatH5PayStatusApi> wealthDetail(
            @Query("order_num") String order_num
    );

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("transaction/weixin_pay_order")
    h_2<ArrivalOrderResult> weixinPayOrder(
            @Field("data") String data,//data
            @Field("uid") String uid,//uid
            @Field("s_id") String s_id,//s_id
            @Field("token") String token//token
    );

    /**
     * 获取奖励余额
     */
    @GET("bonus/Balance")
    h_2<ShequnBalanceApi> bonusBalance(
            @Query("app_kind") String app_kind
    );
    /**
     * 关于通道订单确认
     */
    @FormUrlEncoded
    @POST("assure/weixin_about_channel_order")
    h_2<ArrivalOrderResult> weixinAboutChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("s_client") String s_client,
            @Field("app_kind") String app_kind
    );

    /**
     * 获取社群收益占比信息
     */
    @GET("bonus/Ratio")
    h_2<ShequnProfitRatioApi> bonusRatio(
            @Query("app_kind") String app_kind
    );

    /**
     * 交易下单确认
     */
    @FormUrlEncoded
    @POST("shopping/weixin_shopping_channel_order")
    h_2<ArrivalOrderResult> weixinShoppingChannelOrder(
            @Field("data") String data,
            @Field("uid") String uid,
            @Field("s_client") String s_client,
            @Field("app_kind") String app_kind
    );

    /**
     * 获取会员平台收益情况
     */
    @GET("bonus/BonusOrder")
    h_2<MemberProfitApi> bonusOrder(
            @Query("app_kind") String app_kind
    );

    /**
     * 微信充值
     */
    @FormUrlEncoded
    @POST("order/wx_recharge")
    h_2<PayOrderApi> wxRecharge(
            @Field("uid") String uid,//用户uid
            @Field("app_kind") String app_kind,//app_kind
            @Field("s_id") String s_id,//s_id
            @Field("data") String data//data
    );
}

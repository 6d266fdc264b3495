/*
 * Declares the client's HTTP API as a Retrofit interface, and Retrofit generates the
 * implementation that builds and sends each described request. Nearly every relative path targets
 * the same "zhuanlingqian" resource and selects the server operation through a fixed "action"
 * query value. The annotated parameters are then appended after it: as extra query parameters for
 * @GET, and as a URL-encoded form body for @FormUrlEncoded @POST. A few methods take their whole
 * address from an @Url argument or name an absolute address, and three upload a single multipart
 * part. Every method returns an RxJava 1 Observable that sends the request when subscribed and
 * emits the converted response entity; the interface keeps no state and imposes no call order of
 * its own.
 */
package com.eltevio.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import com.eltevio.dgc.entity.AddressBookApi;
import com.eltevio.dgc.entity.AllChatRecord;
import com.eltevio.dgc.entity.AuthInfoApi;
import com.eltevio.dgc.entity.AuthenticationApi;
import com.eltevio.dgc.entity.BatchSendResult;
import com.eltevio.dgc.entity.ChannelDetail;
import com.eltevio.dgc.entity.ChatMsg;
import com.eltevio.dgc.entity.CreditScoreApi;
import com.eltevio.dgc.entity.CreditScoreInfoApi;
import com.eltevio.dgc.entity.FriendRequestList;
import com.eltevio.dgc.entity.ImHostInfoApi;
import com.eltevio.dgc.entity.MakeFriendsApi;
import com.eltevio.dgc.entity.ManageApi;
import com.eltevio.dgc.entity.PushCountApi;
import com.eltevio.dgc.entity.SMSApi;
import com.eltevio.dgc.entity.SearchFriendApi;
import com.eltevio.dgc.entity.SystemInfoApi;
import com.eltevio.dgc.entity.TrendsInfo;
import com.eltevio.dgc.entity.api.ActsApi;
import com.eltevio.dgc.entity.api.AddFriendApi;
import com.eltevio.dgc.entity.api.AppInfoData;
import com.eltevio.dgc.entity.api.ApproveRealNameApi;
import com.eltevio.dgc.entity.api.AssociationFastNewsApi;
import com.eltevio.dgc.entity.api.AuthVInfoApi;
import com.eltevio.dgc.entity.api.CardApi;
import com.eltevio.dgc.entity.api.ChatMsgApi;
import com.eltevio.dgc.entity.api.ChatRecord;
import com.eltevio.dgc.entity.api.CheckHaveCommunityApi;
import com.eltevio.dgc.entity.api.ClassedShequnListApi;
import com.eltevio.dgc.entity.api.CloudPinDaoApi;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.entity.api.CommunityInfoApi;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.entity.api.CreateCommunityApi;
import com.eltevio.dgc.entity.api.DiscoverApi;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.dgc.entity.api.DiscoverPermissionApi;
import com.eltevio.dgc.entity.api.DoMainApi;
import com.eltevio.dgc.entity.api.DynamicCheckApi;
import com.eltevio.dgc.entity.api.DynamicMsgApi;
import com.eltevio.dgc.entity.api.ExploreCommodityEvaluateApi;
import com.eltevio.dgc.entity.api.ExplorePersonalInfoApi;
import com.eltevio.dgc.entity.api.ExploreTalentsApi;
import com.eltevio.dgc.entity.api.FAQsInfo;
import com.eltevio.dgc.entity.api.FAQsListApi;
import com.eltevio.dgc.entity.api.FollowPersonalApi;
import com.eltevio.dgc.entity.api.GetActsApi;
import com.eltevio.dgc.entity.api.GetCurrencyInfoApi;
import com.eltevio.dgc.entity.api.GetOneAppSetting;
import com.eltevio.dgc.entity.api.GroupUnreadMsgApi;
import com.eltevio.dgc.entity.api.GroupUsersApi;
import com.eltevio.dgc.entity.api.HomeImgsApi;
import com.eltevio.dgc.entity.api.HotLabelApi;
import com.eltevio.dgc.entity.api.HotSearchApi;
import com.eltevio.dgc.entity.api.InviteAllRewardApi;
import com.eltevio.dgc.entity.api.InvitePWApi;
import com.eltevio.dgc.entity.api.InviteRegisterRewardApi;
import com.eltevio.dgc.entity.api.KindsSearchListApi;
import com.eltevio.dgc.entity.api.LabelEntity;
import com.eltevio.dgc.entity.api.LabelsApi;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.api.LuckyInviteActiveApi;
import com.eltevio.dgc.entity.api.MemberSearch;
import com.eltevio.dgc.entity.api.MemberTab;
import com.eltevio.dgc.entity.api.NativePinDaoListApi;
import com.eltevio.dgc.entity.api.NearUsersApi;
import com.eltevio.dgc.entity.api.OCBannerApi;
import com.eltevio.dgc.entity.api.OCCAssociationsApi;
import com.eltevio.dgc.entity.api.OCCCreateAssociationApi;
import com.eltevio.dgc.entity.api.OCCEnterAssociationApi;
import com.eltevio.dgc.entity.api.OCCLoginApi;
import com.eltevio.dgc.entity.api.OCCRegisterApi;
import com.eltevio.dgc.entity.api.OCCUserInfoApi;
import com.eltevio.dgc.entity.api.OCCheckGqCodeApi;
import com.eltevio.dgc.entity.api.OCFastNewsApi;
import com.eltevio.dgc.entity.api.OCLoginApi;
import com.eltevio.dgc.entity.api.OCShequnNoticeApi;
import com.eltevio.dgc.entity.api.PersonalAlipayInfoApi;
import com.eltevio.dgc.entity.api.PersonalCommodityEvaluateApi;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.entity.api.PersonalPublishInfoApi;
import com.eltevio.dgc.entity.api.PinDaoListApi;
import com.eltevio.dgc.entity.api.PmApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.entity.api.PostsSearchListApi;
import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.dgc.entity.api.RecommendShequnMoreInfoApi;
import com.eltevio.dgc.entity.api.RecruitmentListApi;
import com.eltevio.dgc.entity.api.RegisterAdminApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.SearchApi;
import com.eltevio.dgc.entity.api.SearchAppApi;
import com.eltevio.dgc.entity.api.SectionMainApi;
import com.eltevio.dgc.entity.api.SectionMemsApi;
import com.eltevio.dgc.entity.api.SectionNewsApi;
import com.eltevio.dgc.entity.api.SettingVipApi;
import com.eltevio.dgc.entity.api.ShequnClassApi;
import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.dgc.entity.api.ShequnNoticeApi;
import com.eltevio.dgc.entity.api.ShequnRecruitmentApi;
import com.eltevio.dgc.entity.api.SoulDownloadApi;
import com.eltevio.dgc.entity.api.SwitchAppApi;
import com.eltevio.dgc.entity.api.SynchronizeMessageApi;
import com.eltevio.dgc.entity.api.UploadChannelResultApi;
import com.eltevio.dgc.entity.api.VipConfigApi;
import com.eltevio.dgc.entity.api.WithdrawSMSCodeApi;
import com.eltevio.dgc.entity.api.uploadAudioApi;
import com.eltevio.dgc.entity.channel.ChannelPermissionApi;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit.create turns this interface into a proxy whose methods only build an Observable;
 * nothing goes over the network until a subscriber arrives. Because every return type is
 * rx.Observable, the Retrofit instance that creates it must register an RxJava 1 call adapter,
 * plus a converter that can build each declared entity type from the response body. Relative paths
 * such as "zhuanlingqian?action=..." are resolved against that instance's base URL.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/user_pm")
    Observable<PmApi> getUserPm(
            @Field("uid") String uid
    );

    /**
     * Posts app_kind in the form body and emits a ManageApi. The value is URL-encoded into the
     * body, so characters such as "&", "=" or spaces in app_kind cannot spill into the action
     * query, which stays fixed in the path.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/app_user_manage")
    Observable<ManageApi> getAppUserManage(
            @Field("app_kind") String app_kind
    );

    /**
     * Posts uid and emits CreditScoreInfoApi. getUserMission below has the identical single uid
     * field but a different action and entity, so a screen that needs both must subscribe to two
     * Observables; nothing here merges them.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/get_user_credit")
    Observable<CreditScoreInfoApi> getUserCredit(
            @Field("uid") String uid
    );

    /**
     * Same uid form field as getUserCredit, but the "sns/get_user_mission" action is mapped to
     * CreditScoreApi, a different entity type. Swapping the two return types would make the
     * converter read each response into the wrong class.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/get_user_mission")
    Observable<CreditScoreApi> getUserMission(
            @Field("uid") String uid
    );

    /**
     * Posts app_kind and emits a PushCountApi. A Retrofit Observable is cold: each subscription
     * sends its own request. A count needed in several places therefore costs one request per
     * subscriber unless the caller caches or shares the stream.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=im_push/app_push_count")
    Observable<PushCountApi> getAppPushCount(
            @Field("app_kind") String app_kind
    );

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 获取社群首页
     */
    @GET("zhuanlingqian?action=app/app_shequn_page")
    Observable<CommunityPageApi> getShequnPage(
            @Query("app_kind") String app_kind
    );

    /**
     * 获取群聊未读消息
     */
    @GET("zhuanlingqian?action=sns/group_unread_msg")
    Observable<GroupUnreadMsgApi> getGroupUnreadMsg (
            @Query("uid") String friendUid
    );

    @GET("zhuanlingqian?action=app/vip_getconfig")
    Observable<VipConfigApi> getVipConfig(
            @Query("app_kind") String app_kind
    );

    /**
     * 获取灵魂下载的app信息
     */
    @GET("zhuanlingqian?action=souldownload/app_info")
    Observable<CommunityInfoApi> getSoulDownloadAppInfo(
            @Query("d_app_kind") String d_app_kind
    );

    @GET("zhuanlingqian?action=souldownload/scan")
    Observable<SoulDownloadApi> scanSoulDownload(
            @Query("url") String url
    );

    /**
     * 获取邀请人
     */
    @GET("zhuanlingqian?action=souldownload/get_inviter")
    Observable<InvitePWApi> getInviter(
            @Query("invite_text") String invite_text
    );

    /**
     * 检查是否可以发布
     */
    @GET("zhuanlingqian?action=dynamic/add_dynamic_check")
    Observable<DynamicCheckApi> checkAddDynamic(
            @Query("uid") String app_kind
    );

    /**
     * 检查是否可以发布帖子
     */
    @GET("zhuanlingqian?action=lbbs/add_post_check")
    Observable<DynamicCheckApi> checkAddPost(
            @Query("uid") String app_kind
    );

    /**
     * Sends one opaque data query value and emits SMSApi. sendSmsCode below takes the same single
     * data parameter and returns the same type, so the content of data is entirely the caller's
     * contract with the server. This interface neither builds nor checks it.
     */
    @GET("zhuanlingqian?action=sms/create_sms_token")
    Observable<SMSApi> createSmsToken(
            @Query("data") String data
    );

    /**
     * Same GET-with-data shape as createSmsToken. withdrawSmsCode near the end also sends a data
     * value, but as a form field in a POST to a caller-supplied URL rather than in this query
     * string.
     */
    @GET("zhuanlingqian?action=sms/send_sms_code")
    Observable<SMSApi> sendSmsCode(
            @Query("data") String data
    );

    /**
     * 关注用户
     */
    @GET("zhuanlingqian?action=user_follow/add_follow")
    Observable<ResultApi> addFollow(
            @Query("followed_uid") String followed_uid
    );

    /**
     * 获取动态，帖子等基础信息
     */
    @GET("zhuanlingqian?action=user_post/get_status_count")
    Observable<PersonalPublishInfoApi> getStatusCount(
            @Query("post_uid") String post_uid
    );

    /**
     * 设置返积分配置
     */
    @GET("zhuanlingqian?action=invite_huodong/set_invite_integral_reward")
    Observable<ResultApi> setInviteIntegralReward(
            @Query("integral") String integral
    );

    /**
     * 列出社群
     */
    @GET("zhuanlingqian?action=oc/shequn_list")
    Observable<OCCAssociationsApi> listShequn();

    /**
     * 获取发布权限
     */
    @GET("zhuanlingqian?action=app/get_publish_permissions")
    Observable<DiscoverPermissionApi> getPublishPermissions(
            @Query("type") int type
    );

    /**
     * 设置发布权限
     */
    @GET("zhuanlingqian?action=app/set_publish_permissions")
    Observable<ResultApi> setPublishPermissions(
            @Query("type") int type,
            @Query("status") int status
    );

    /**
     * 热门标签
     */
    @GET("zhuanlingqian?action=oc/get_hot_tags")
    Observable<HotLabelApi> getHotTags(
            @Query("type") int type,
            @Query("begin") int begin,
            @Query("plen") int plen
    );

    /**
     * 查找能人
     */
    @GET("zhuanlingqian?action=oc/search_abilty_person")
    Observable<ExploreTalentsApi> searchAbilityPerson(
            @Query("begin") int begin,
            @Query("plen") int plen,
            @Query("title") String title,
            @Query("app_kind") String app_kind
    );

    /**
     * begin and plen page the result. They are primitive ints, so they are always sent; for
     * example begin=0 and plen=20 add "&begin=0&plen=20". The op, k_status and need_desc strings
     * are dropped from the URL when null. getChannelClassDetail uses the same paging, op and
     * need_desc, but sends class_id where this one sends k_status.
     */
    @GET("zhuanlingqian?action=pindao/pindao_api")
    Observable<ChannelDetail> getChannelDetail(
            @Query("begin") int begin,
            @Query("plen") int plen,
            @Query("op") String op,
            @Query("k_status") String k_status,
            @Query("need_desc") String need_desc
    );

    /**
     * tag_type is a primitive int and is always sent, even as 0. target_app_kind is left out when
     * null, so the server then sees only tag_type. setShequnTag sends the same tag_type and
     * target_app_kind names together with tag_id and act.
     */
    @GET("zhuanlingqian?action=oc/get_shequn_tags")
    Observable<ShequnLabelsApi> getShequnTags(@Query("tag_type") int tag_type,
                                       @Query("target_app_kind") String target_app_kind);

    /**
     * img_ids is a single String here, so several image ids must already be joined into one value
     * by the caller. By contrast, applyUserAuth and addQuestion take List<String> and let Retrofit
     * repeat the parameter for each element. report_type is an int and is always present.
     */
    @GET("zhuanlingqian?action=shequn_report/report")
    Observable<ResultApi> reportShequn(@Query("report_type") int report_type,
                                @Query("report_content") String report_content,
                                @Query("img_ids") String img_ids,
                                @Query("app_kind") String app_kind);


    @Multipart
    @POST("zhuanlingqian?action=comm/comm_up_img&app_kind=selnotia_zhuanlingqian")
    Observable<CommUpImgApi> uploadCommImage(@Part MultipartBody.Part file);

    /**
     * The only input is the key form field, and the result is a LoginAutoApi. registerAuto and
     * getUserInfo return that same type, so one response handler can serve all three calls.
     * Whatever key must contain is fixed by the server, not by this interface.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/login_app_comm2")
    Observable<LoginAutoApi> loginAppComm(@Field("key") String key);

    /**
     * bg_img_id is a primitive int, so it is always sent, while a null target_app_kind is omitted.
     * The leading comma layout of the parameters has no effect on the request.
     */
    @GET("zhuanlingqian?action=oc/shequn_recruit")
    Observable<ShequnRecruitmentApi> getShequnRecruit(@Query("target_app_kind") String target_app_kind
            , @Query("bg_img_id") int bg_img_id);

    /**
     * 自定义标签
     */
    @GET("zhuanlingqian?action=oc/set_user_tag")
    Observable<ResultApi> setUserTag(@Query("tag_id") String tag_id
            , @Query("tag_type") int tag_type, @Query("act") int act);

    /**
     * 社群自定义标签
     */
    @GET("zhuanlingqian?action=oc/set_shequn_tag")
    Observable<ResultApi> setShequnTag(@Query("tag_id") String tag_id
            , @Query("tag_type") int tag_type, @Query("act") int act, @Query("target_app_kind") String target_app_kind);

    // 社群频道
    @GET("zhuanlingqian?action=pindao/get_auth_pindao")
    Observable<AuthenticationApi> getAuthChannels(
            @Query("uid") String uid,
            @Query("begin") int begin,
            @Query("plen") int plen,
            @Query("act") String act,
            @Query("kind_id") int kind_id);

    /**
     * This list is paged by index and size rather than the begin and plen most methods use.
     * need_imgs and need_whs are Strings here and are passed verbatim, whereas
     * getNewHotsPostsByApp sends same-named flags as booleans ("true" or "false").
     */
    @GET("zhuanlingqian?action=lbbs/get_acts")
    Observable<GetActsApi> getActs(@Query("ibg_kind") String ibg_kind, @Query("index") int index, @Query("size") int size,
                            @Query("need_imgs") String need_imgs, @Query("need_whs") String need_whs);

    /**
     * This post listing is sent as a form body. need_flag is a boolean and goes out as "true" or
     * "false", while need_imgs and need_whs are Strings copied as given. getNewBbsPosts2 takes an
     * identical parameter list and differs only in its action, so switching between them needs no
     * change to the arguments.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/new_bbs_posts")
    Observable<PostsCollectionApi> getNewBbsPosts(@Field("id") String id,
                                           @Field("begin") int begin, @Field("plen") int plen,
                                           @Field("need_imgs") String need_imgs, @Field("need_flag") boolean need_flag,
                                           @Field("need_whs") String need_whs);


    /**
     * This setter is issued as a GET, so all four values travel in the query string. vip_discount
     * is a double formatted by Java's string conversion: 0.85 becomes "0.85" and 1 becomes "1.0".
     * money is a String, so its exact format, for example "9.90", is whatever the caller passes.
     * vip_times is an int that is always present.
     */
    @GET("zhuanlingqian?action=app/vip_setconfig")
    Observable<SettingVipApi> setVipConfig(@Query("app_kind") String app_kind, @Query("vip_times") int vip_times,
                                    @Query("money") String money, @Query("vip_discount") double vip_discount);

    /**
     * op is an int but act_kind is a String here, while deleteBbsAct sends both op and act_kind as
     * ints. index and size page the result, and a null uid or act_kind is dropped from the query.
     */
    @GET("zhuanlingqian?action=lbbs/bbs_acts")
    Observable<ActsApi> getBbsActs(@Query("uid") String uid, @Query("op") int op, @Query("act_kind") String act_kind, @Query("index") int index, @Query("size") int size);

    /**
     * Parameters are appended in declaration order, and null Strings are skipped. For example
     * app_kind="a", day=7, flag=null, begin=0, plen=10, need_imgs="1", need_flag=true and
     * need_whs=null give "&app_kind=a&day=7&begin=0&plen=10&need_imgs=1&need_flag=true".
     * getHotPosts2 takes the same list under another action.
     */
    @GET("zhuanlingqian?action=lbbs/new_posts_action2")
    Observable<PostsCollectionApi> getNewPostsAction(@Query("app_kind") String app_kind, @Query("day") int day,
                                              @Query("flag") String flag, @Query("begin") int begin, @Query("plen") int plen,
                                              @Query("need_imgs") String need_imgs, @Query("need_flag") boolean need_flag,
                                              @Query("need_whs") String need_whs
    );

    /**
     * This is the parameter list of getNewPostsAction plus gps_lng, gps_lat and addr. The
     * coordinates are Strings, so their precision and format are whatever the caller supplies.
     * addr is percent-encoded, so a non-ASCII address survives the query string intact.
     */
    @GET("zhuanlingqian?action=lbbs/new_posts_imgs")
    Observable<PostsCollectionApi> getNewPostsImgs(@Query("app_kind") String app_kind, @Query("day") int day,
                                            @Query("flag") String flag, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat,
                                            @Query("begin") int begin, @Query("plen") int plen,
                                            @Query("need_imgs") String need_imgs, @Query("need_flag") boolean need_flag,
                                            @Query("need_whs") String need_whs, @Query("addr") String addr
    );

    /**
     * 判断用户是否注册
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/is_registed")
    Observable<ResultApi> checkRegistered(
            @Field("phone") String phone,
            @Field("app_kind") String app_kind
    );

    /**
     * 发送好友请求验证
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/make_friend_req")
    Observable<MakeFriendsApi> sendMakeFriendRequest(@Field("uid") String uid, @Field("to_uid") String to_uid
            , @Field("flag") int flag);

    /**
     * 获取个人的评论记录
     */
    @GET("zhuanlingqian?action=oc/get_comments_by_uid")
    Observable<PersonalCommodityEvaluateApi> getCommentsByUid(@Query("app_kind") String app_kind,
                                                       @Query("phone_uid") String phone_uid,
                                                       @Query("begin") int begin,
                                                       @Query("plen") int plen);


    /**
     * 标签下帖子
     */
    @GET("zhuanlingqian?action=lbbs/bbs_tag_post2")
    Observable<PostsCollectionApi> getBbsTagPosts(@Query("app_kind") String app_kind,
                                           @Query("kind_id") String kind_id,
                                           @Query("tag") int tag,
                                           @Query("begin") int begin,
                                           @Query("plen") int plen,
                                           @Query("need_flag") boolean need_flag);

    /**
     * 获取vip专区帖子
     *
     * @param k_status 帖子状态
     */
    @GET("zhuanlingqian?action=lbbs/vip_area_posts")
    Observable<PostsCollectionApi> getVipAreaPosts(@Query("uid") String uid, @Query("k_status") String k_status, @Query("begin") int begin,
                                            @Query("plen") int plen, @Query("need_imgs") boolean need_imgs, @Query("need_whs") String need_whs);

    /**
     * 发送消息
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=app/send_msg")
    Observable<BatchSendResult> sendAppMessage(@Field("msg") String msg,
                                        @Field("xid") String xid,
                                        @Field("xlen") int xlen,
                                        @Field("xkind") String xkind,
                                        @Field("phone_uid") String phone_uid,
                                        @Field("uid") String uid);

    /**
     * 根据app_kind查询域名
     */
    @GET("http://auth.host.example/domain")
    Observable<DoMainApi> getDomain(@Query("app_kind") String app_kind,
                             @Query("domainname_url") String domainname_url,
                             @Query("type") String type);

    /** The community's goods posts. */
    @GET("zhuanlingqian?action=lbbs/commodity_list")
    Observable<PostsCollectionApi> getCommodityList(@Query("app_kind") String app_kind);

    /**
     * The response is mapped to AuthInfoApi rather than PostsCollectionApi. getAuthNoticePosts
     * also returns AuthInfoApi and takes the same id, app_kind and paging, but no uid.
     */
    @GET("zhuanlingqian?action=lbbs/bbs_auth_posts")
    Observable<AuthInfoApi> getBbsAuthPosts(@Query("uid") String uid,
                                     @Query("app_kind") String app_kind,
                                     @Query("id") String id,
                                     @Query("begin") int begin,
                                     @Query("plen") int plen);

    /**
     * all, k_status and type are Strings passed verbatim, and any null one disappears from the
     * query. begin and plen are always present. getStatusCount asks a different action about the
     * same post_uid.
     */
    @GET("zhuanlingqian?action=user_post/get_list_by_kstatus")
    Observable<PostsCollectionApi> getPostListByStatus(@Query("post_uid") String post_uid,
                                                @Query("all") String all,
                                                @Query("k_status") String k_status,
                                                @Query("begin") int begin,
                                                @Query("plen") int plen,
                                                @Query("type") String type);

    /**
     * 保存实名认证信息
     */
    @GET("zhuanlingqian?action=oc/save_real")
    Observable<ResultApi> saveRealName(@Query("user_id") String user_id,
                                @Query("real_name") String real_name,
                                @Query("user_photo") String user_photo,
                                @Query("user_status") int user_status,
                                @Query("code") String code);

    /**
     * 补充昵称等资料
     */
    @GET("zhuanlingqian?action=oc/modify_oc_user")
    Observable<ResultApi> modifyOcUser(@Query("qq") String qq,
                                @Query("img_id") String img_id,
                                @Query("user_name") String user_name,
                                @Query("gender") String gender);

    /**
     * 展示用户
     *
     * @param id       频道id
     * @param gps_lng  经度
     * @param gps_lat  纬度
     * @param addr     地址
     * @param begin    开始页
     * @param plen     每页长度
     */
    @GET("zhuanlingqian?action=lbbs/bbs_index_mems2")
    Observable<SectionMemsApi> getSectionMembers(@Query("id") String id,
                                          @Query("gps_lng") String gps_lng,
                                          @Query("gps_lat") String gps_lat,
                                          @Query("addr") String addr,
                                          @Query("begin") int begin,
                                          @Query("plen") int plen);

    /**
     * 个人主页的帖子
     *
     * @param gps_lng  经度
     * @param gps_lat  纬度
     * @param addr     地址
     * @param begin    开始页
     * @param plen     每页长度
     */
    @GET("zhuanlingqian?action=lbbs/user_posts")
    Observable<PostsCollectionApi> getUserPosts(@Query("uid") String uid,
                                         @Query("gps_lng") String gps_lng,
                                         @Query("gps_lat") String gps_lat,
                                         @Query("addr") String addr,
                                         @Query("begin") int begin,
                                         @Query("plen") int plen,
                                         @Query("need_imgs") String need_imgs);

    /**
     * 禁言
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=app/app_user_shutup")
    Observable<ResultApi> shutUpAppUser(@Field("app_kind") String app_kind,
                                 @Field("app_uid") String app_uid,
                                 @Field("uid") String uid,
                                 @Field("user_name") String user_name,
                                 @Field("disable_time") long disable_time,
                                 @Field("msg") String msg);


    /**
     * 给好友发信息
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/send_msg")
    Observable<ResultApi> sendMessage(@Field("uid") String uid,
                               @Field("to_uid") String to_uid,
                               @Field("msg") String msg,
                               @Field("xid") String xid,
                               @Field("xlen") long xlen,
                               @Field("xkind") String xkind,
                               @Field("gps_lng") String gps_lng,
                               @Field("gps_lat") String gps_lat,
                               @Field("addr") String addr);

    /**
     * 给好友发信息添加 real_uid
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/send_msg")
    Observable<ResultApi> sendMessageWithRealUid(@Field("uid") String uid,
                                          @Field("to_uid") String to_uid,
                                          @Field("msg") String msg,
                                          @Field("xid") String xid,
                                          @Field("xlen") long xlen,
                                          @Field("xkind") String xkind,
                                          @Field("gps_lng") String gps_lng,
                                          @Field("gps_lat") String gps_lat,
                                          @Field("addr") String addr,
                                          @Field("real_uid") String real_uid);


    /**
     * 忘记密码，修改密码
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/reback_user_pwd")
    Observable<ResultApi> resetUserPassword(@Field("phone") String phone,
                                     @Field("is_self") String is_self,
                                     @Field("new_pwd") String new_pwd,
                                     @Field("app_kind") String app_kind,
                                     @Field("sms_code") String sms_code);

    /**
     * 回复帖子
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/new_reply_plus")
    Observable<ResultApi> replyPost(@Field("post_id") String post_id,
                             @Field("content") String content,
                             @Field("uid") String uid,
                             @Field("gps_lng") String gps_lng,
                             @Field("gps_lat") String gps_lat,
                             @Field("addr") String addr);

    @GET
    Observable<CreateCommunityApi> createCommunity(@Url String url,
                                            @Query("logo") String logo,
                                            @Query("ch_name") String ch_name,
                                            @Query("en_name") String en_name,
                                            @Query("desc") String desc,
                                            @Query("uid") String uid,
                                            @Query("session_id") String session_id);

    /**
     * 保存名片
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=circle/save_card")
    Observable<ResultApi> saveCard(@Field("uid") String uid,
                            @Field("name") String name,
                            @Field("qq") String qq,
                            @Field("weixin") String weixin,
                            @Field("phone") String phone,
                            @Field("email") String email,
                            @Field("home_addr") String home_addr,
                            @Field("desc") String desc);

    /** 发布群聊天信息
     * @param app_kind 应用种类id
     * @param uid 发送人uid
     * @param user_name 发送人昵称
     * @param tx_id 发送人头像id
     * @param kind_id 群id
     * @param msg 聊天信息
     * @param xkind 图片或语音信息种类
     * @param xid 图片或语音信息id
     * @param xlen 语音属于长度
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/send_group_msg")
    Observable<ChatMsg> sendGroupMsg(@Field("app_kind") String app_kind,
                              @Field("uid") String uid,
                              @Field("user_name") String user_name,
                              @Field("tx_id") String tx_id,
                              @Field("kind_id") String kind_id,
                              @Field("msg") String msg,
                              @Field("xkind") String xkind,
                              @Field("xid") String xid,
                              @Field("xlen") Long xlen,
                              @Field("addr") String addr);

    /**
     * 创建社群
     */
    @GET("zhuanlingqian?action=oc/create_shequn")
    Observable<OCCCreateAssociationApi> createShequn(@Query("ch_name") String ch_name,
                                              @Query("logo") String logo,
                                              @Query("shequn_type") String shequn_type,
                                              @Query("key") String key,
                                              @Query("en_name") String en_name,
                                              @Query("desc") String desc,
                                              @Query("vip_times") String vip_times,
                                              @Query("money") String money,
                                              @Query("gq_code") String gq_code
    );

    /**
     * 注册账号
     *
     * @param phone      手机号
     * @param pwd        密码
     * @param re_pwd     重复密码
     * @param name       昵称
     * @param email      邮箱
     * @param qq         QQ
     * @param company    公司名称
     * @param job        职位
     * @param logo       俱乐部logo
     * @param ch_name    俱乐部名称
     * @param en_name    英文名
     * @param desc       描述
     * @param code       验证码
     */
    @GET
    Observable<CreateCommunityApi> registerAccount(@Url String url,
                                            @Query("phone") String phone,
                                            @Query("pwd") String pwd,
                                            @Query("re_pwd") String re_pwd,
                                            @Query("name") String name,
                                            @Query("email") String email,
                                            @Query("qq") String qq,
                                            @Query("company") String company,
                                            @Query("job") String job,
                                            @Query("code") String code,
                                            @Query("logo") String logo,
                                            @Query("ch_name") String ch_name,
                                            @Query("en_name") String en_name,
                                            @Query("desc") String desc
    );

    /**
     * identity_img_id is a List, so Retrofit repeats the parameter once per element: ["a","b"]
     * gives "identity_img_id=a&identity_img_id=b". An empty list adds nothing, a null list is
     * omitted, and null elements inside the list are skipped. Every other value is a single String
     * that is dropped when null.
     */
    @GET("zhuanlingqian?action=app/user_auth_apply")
    Observable<ResultApi> applyUserAuth(@Query("app_kind") String app_kind,
                                 @Query("uid") String uid,
                                 @Query("real_name") String real_name,
                                 @Query("phone") String phone,
                                 @Query("id_number") String id_number,
                                 @Query("industry") String industry,
                                 @Query("organization") String organization,
                                 @Query("job") String job,
                                 @Query("auth_name") String auth_name,
                                 @Query("auth_img_id") String auth_img_id,
                                 @Query("identity_img_id") List<String> identity_img_id
                                 );

    /**
     * 问答--新增提问
     */
    @GET("zhuanlingqian?action=qa/add_qa")
    Observable<FAQsInfo> addQuestion(@Query("content") String content,
                              @Query("img_ids") List<String> img_ids,
                              @Query("file_ids") List<String> file_ids,
                              @Query("pay_value") String pay_value,
                              @Query("packet_num") String packet_num,
                              @Query("need_pay_money") int need_pay_money
                              );
    /**
     * 获取热门帖子
     *
     * @param need_img    是否返回缩略图地址
     * @param need_imgs   是否返回原图图片
     * @param need_whs    是否需要返回的图片宽，高
     */
    @GET("zhuanlingqian?action=lbbs/get_new_hots4")
    Observable<PostsCollectionApi> getNewHotsPosts(@Query("ibg_kind") String num_per,
                                            @Query("need_img") boolean need_img,
                                            @Query("need_imgs") boolean need_imgs,
                                            @Query("need_whs") boolean need_whs,
                                            @Query("index") int index,
                                            @Query("size") int size
    );

    /**
     * 获取热门帖子
     * @param isSQInfo 是否需要社群信息
     */
    @GET("zhuanlingqian?action=lbbs/get_new_hots3")
    Observable<PostsCollectionApi> getNewHotsPostsByApp(@Query("app_kind") String app_kind,
                                                 @Query("need_img") boolean need_img,
                                                 @Query("need_imgs") boolean need_imgs,
                                                 @Query("need_whs") boolean need_whs,
                                                 @Query("index") int index,
                                                 @Query("size") int size,
                                                 @Query("isSQInfo") boolean isSQInfo);

    /**
     * 获取用户资料
     */
    @GET("zhuanlingqian?action=oc/get_oc_user_info")
    Observable<OCCUserInfoApi> getOcUserInfo();

    /**
     * 设置VIP返现
     */
    @GET("zhuanlingqian?action=invite_huodong/set_vip_cash_back")
    Observable<ResultApi> setVipCashBack(
            @Query("open") int open
    );

    /**
     * 设置发现页模块显示隐藏
     */
    @GET("zhuanlingqian?action=app/set_discovery")
    Observable<ResultApi> setDiscovery(
            @Query("type") int type,
            @Query("status") int status
    );

    /**
     * 获取推荐俱乐部
     */
    @GET("zhuanlingqian?action=oc/get_recommend_shequn")
    Observable<RecommendShequnListApi> getRecommendShequn(
            @Query("tag_type") int tag_type,
            @Query("begin") int begin,
            @Query("plen") int plen
    );

    // 获取频道详情
    @GET("zhuanlingqian?action=pindao/pindao_class_api")
    Observable<ChannelDetail> getChannelClassDetail(
            @Query("begin") int begin, @Query("plen") int plen,
            @Query("op") String op, @Query("class_id") String class_id,
            @Query("need_desc") String need_desc);

    /**
     * The part rules are the same as for uploadCommImage: the caller builds the named
     * MultipartBody.Part. The path adds is_logo=1 after the fixed app_kind, and the result is the
     * same CommUpImgApi entity.
     */
    @Multipart
    @POST("zhuanlingqian?action=comm/comm_up_img&app_kind=selnotia_zhuanlingqian&is_logo=1")
    Observable<CommUpImgApi> uploadLogoImage(@Part MultipartBody.Part file);

    /**
     * Sends only the key form field and returns LoginAutoApi, the same entity as loginAppComm.
     * Registration and login responses can therefore be handled through one type.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/regist_auto_new")
    Observable<LoginAutoApi> registerAuto(@Field("key") String key);

    /**
     * ver is a primitive int and is always posted alongside uid. saveUserChannelList writes to the
     * same pindao module with one list string. getUserChannelList2 takes only uid and maps its
     * reply to SectionNewsApi instead of CloudPinDaoApi.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=pindao/user_pindaolist")
    Observable<CloudPinDaoApi> getUserChannelList(
            @Field("uid") String uid,
            @Field("ver") int ver);

    /**
     * class_id is a String dropped when null, while begin and plen are always present. The result
     * type ClassedShequnListApi differs from the MemberTab that getShequnList returns for an
     * app_kind.
     */
    @GET("zhuanlingqian?action=oc/get_shequn_by_class")
    Observable<ClassedShequnListApi> getShequnByClass(@Query("class_id") String class_id,
                                               @Query("begin") int begin,
                                               @Query("plen") int plen);
    /**
     * Posts to sns/search_users, the same action searchMembers uses. This variant adds app_kind
     * and maps the reply to SearchFriendApi, whereas searchMembers maps it to SectionMemsApi, so
     * the response must fit whichever entity the chosen method declares. Paging here uses len, not
     * plen.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/search_users")
    Observable<SearchFriendApi> searchFriends(@Field("key") String key,
                                       @Field("begin") int begin,
                                       @Field("len") int len,
                                       @Field("app_kind") String app_kind);

    /**
     * The form fields are identical to getNewBbsPosts, and only the action new_bbs_posts2 differs.
     * need_flag becomes "true" or "false" in the body.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/new_bbs_posts2")
    Observable<PostsCollectionApi> getNewBbsPosts2(@Field("id") String id,
                                            @Field("begin") int begin, @Field("plen") int plen,
                                            @Field("need_imgs") String need_imgs, @Field("need_flag") boolean need_flag,
                                            @Field("need_whs") String need_whs);

    /**
     * The query list matches getNewPostsAction field for field, and only the hot_posts2 action
     * differs. Null Strings such as flag or need_whs vanish from the URL, while day, begin and
     * plen are always sent.
     */
    @GET("zhuanlingqian?action=lbbs/hot_posts2")
    Observable<PostsCollectionApi> getHotPosts2(@Query("app_kind") String app_kind, @Query("day") int day,
                                         @Query("flag") String flag, @Query("begin") int begin, @Query("plen") int plen,
                                         @Query("need_imgs") String need_imgs, @Query("need_flag") boolean need_flag,
                                         @Query("need_whs") String need_whs
    );

    /**
     * Reads one setting, named by setting_key, for app_kind. The write side, saveAppSettings,
     * takes all pairs in one kv form field rather than a single key, so the two calls do not share
     * a parameter layout.
     */
    @GET("zhuanlingqian?action=app/get_app_setting_key")
    Observable<GetOneAppSetting> getAppSetting(@Query("app_kind") String app_kind, @Query("setting_key") String setting_key);

    /**
     * 响应好友请求
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/rsp_mkf_req")
    Observable<AddFriendApi> respondFriendRequest(
            @Field("uid") String uid,
            @Field("mf_id") String to_uid,
            @Field("check") int check
    );

    /**
     * 获取商品评论
     */
    @GET("zhuanlingqian?action=oc/get_comments")
    Observable<ExploreCommodityEvaluateApi> getCommodityComments(@Query("app_kind") String app_kind,
                                                          @Query("gs_id") String gs_id,
                                                          @Query("begin") int begin,
                                                          @Query("plen") int plen);
    /**
     *  区块链同步
     */
    @GET("zhuanlingqian?action=blockchain/blockchain_synchronize")
    Observable<SynchronizeMessageApi> synchronizeBlockchain(@Query("token") String token,
                                                     @Query("begin_height") String begin_height,
                                                     @Query("end_height") String end_height);

    /**
     *  获取频道信息
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/bbs_info")
    Observable<SectionMainApi> getSectionInfo(@Field("id") String id,
                                       @Field("uid") String uid,
                                       @Field("gps_lng") String gps_lng,
                                       @Field("gps_lat")String gps_lat);
    /**
     * 获取频道访客
     */
    @GET("zhuanlingqian?action=lbbs/bbs_index_visitors")
    Observable<SectionMemsApi> getSectionVisitors(@Query("id") String id,
                                           @Query("gps_lng") String gps_lng,
                                           @Query("gps_lat") String gps_lat,
                                           @Query("addr") String addr,
                                           @Query("begin") int begin,
                                           @Query("plen") int plen
    );

    /**
     * 获取个人主页
     */
    @GET("zhuanlingqian?action=sns/get_user_info_xq")
    Observable<PersonalMainApi> getPersonalInfo(@Query("uid") String uid,
                                         @Query("to_uid") String to_uid,
                                         @Query("gps_lng") String gps_lng,
                                         @Query("gps_lat") String gps_lat,
                                         @Query("addr") String addr);

    /**
     * Six form fields go into the POST body. A null one among them is left out rather than sent as
     * an empty value, so the server can see a request with fewer fields than declared.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=im_push/post_im_push")
    Observable<ResultApi> postImPush(@Field("post_id") String post_id,
                              @Field("subject") String subject,
                              @Field("content") String content,
                              @Field("app_kind") String app_kind,
                              @Field("uid") String uid,
                              @Field("to_uid") String to_uid);

    /**
     * 管理员注册
     */
    @GET
    Observable<RegisterAdminApi> registerAdmin(@Url String url,
                                        @Query("phone") String phone,
                                        @Query("pwd") String pwd,
                                        @Query("re_pwd") String re_pwd,
                                        @Query("name") String name,
                                        @Query("qq") String qq,
                                        @Query("email") String email,
                                        @Query("code") String code,
                                        @Query("nation_code") String nation_code
                    );

        /**
         * 获取真实名字
         */
    @GET("zhuanlingqian?action=oc/get_real")
    Observable<ApproveRealNameApi> getRealName();

    /**
     * 获取用户招聘信息
     */
    @GET("zhuanlingqian?action=oc/get_recruit_list")
    Observable<RecruitmentListApi> getRecruitList(@Query("begin") int begin, @Query("plen") int plen);

    /**
     * Uploads one multipart part like the image uploads, but to comm/up_audio with no fixed
     * app_kind in the path. The entity type uploadAudioApi is referenced exactly as named.
     */
    @Multipart
    @POST("zhuanlingqian?action=comm/up_audio")
    Observable<uploadAudioApi> uploadAudio(@Part MultipartBody.Part file);

    /**
     * This is one of several key-only logins: loginAppComm, loginOc and this method each post just
     * key, but they return LoginAutoApi, OCCLoginApi and OCLoginApi respectively. Callers must
     * therefore pick the method whose entity they expect.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=oc/login_app")
    Observable<OCLoginApi> loginAppOc(@Field("key") String key);

        /**
         * 获取能人
         */
    @GET("zhuanlingqian?action=oc/query_abilty_person")
    Observable<ExploreTalentsApi> queryAbilityPerson(@Query("app_kind") String app_kind,
                                              @Query("begin") int begin, @Query("plen") int plen
    );

    /**
     * 获取群聊天记录
     */
    @GET("zhuanlingqian?action=sns/group_msgs")
    Observable<ChatRecord> getGroupMessages(@Query("kind_id") String kind_id,
                                     @Query("begin") int begin, @Query("plen") int plen,
                                     @Query("desc") String desc
    );

    /**
     * hot_bbs_posts2  热门帖子
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/hot_bbs_posts2")
    Observable<PostsCollectionApi> getHotBbsPosts2(@Field("id") String id,
                                            @Field("begin") int begin, @Field("plen") int plen,
                                            @Field("need_imgs") String need_imgs, @Field("need_flag") boolean need_flag,
                                            @Field("need_whs") String need_whs
    );


    @FormUrlEncoded
    @POST("http://cf.host.example/currency/currency_info")
    Observable<GetCurrencyInfoApi> getCurrencyInfo(
            @Field("app_kind") String app_kind,
            @Field("currency_type") String currency_type
    );



    // 获取分类频道列表
    @GET("zhuanlingqian?action=lbbs/new_class_api")
    Observable<PinDaoListApi> getClassPinDaoList(
            @Query("op") String op, @Query("class_id") String class_id,
            @Query("begin") int begin, @Query("plen") int plen);


    /**
     * app_kind, invite_pw and key are appended as query values, and any null one is dropped.
     * enterShequnMulti covers several entries at once through a single app_kind_list string.
     */
    @GET("zhuanlingqian?action=oc/enter_shequn")
    Observable<OCCEnterAssociationApi> enterShequn(@Query("app_kind") String app_kind,
                                            @Query("invite_pw") String invite_pw,
                                            @Query("key") String key);

    /**
     * 拉黑用户
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=app/user_shielded")
    Observable<ResultApi> setUserShielded(@Field("app_kind") String app_kind,
                                   @Field("uid") String uid,
                                   @Field("to_uid") String to_uid,
                                   @Field("type") String type);

    /**
     * 获取帖子访客
     */
    @GET("zhuanlingqian?action=lbbs/post_visitors")
    Observable<SectionMemsApi> getPostVisitors(@Query("post_id") String post_id,
                                        @Query("gps_lng") String gps_lng,
                                        @Query("gps_lat") String gps_lat,
                                        @Query("addr") String addr,
                                        @Query("begin") int begin,
                                        @Query("plen") int plen
    );

    /**
     * Five form fields, with nulls left out. modifyPhone changes the phone through a different
     * action using only key, uid and app_kind.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/mod_user_info")
    Observable<ResultApi> modifyUserInfo(@Field("phone") String phone,
                                  @Field("name") String name,
                                  @Field("phone_uid") String phone_uid,
                                  @Field("code") String code,
                                  @Field("app_kind") String app_kind
    );

    /**
     * Shares the app/save_app_info action with saveShequnType, which sends only shequn_type. This
     * variant sends s_udid, uid, logo, app_name and app_desc as query values, so a long app_desc
     * lengthens the URL itself; nothing here moves it into a body.
     */
    @GET("zhuanlingqian?action=app/save_app_info")
    Observable<ResultApi> saveAppInfo(@Query("app_kind") String app_kind,
                               @Query("s_udid") String s_udid,
                               @Query("uid") String uid,
                               @Query("logo") String logo,
                               @Query("app_name") String app_name,
                               @Query("app_desc") String app_desc
    );
    /**
     * 获取个人阿里支付宝信息
     */
    @GET("zhuanlingqian?action=oc/get_alipay")
    Observable<PersonalAlipayInfoApi> getAlipayInfo();

    /**
     * Only paging is sent. No argument names the user, so whose chat list comes back is not
     * determined by anything passed here.
     */
    @GET("zhuanlingqian?action=sns/app_user_chat_list")
    Observable<AllChatRecord> getAppUserChatList(@Query("begin") int begin, @Query("plen") int plen);

    /**
     * 获取俱乐部信息
     */
    @GET("zhuanlingqian?action=oc/viewShequnInfo")
    Observable<RecommendShequnMoreInfoApi> getShequnInfo(@Query("app_kind") String app_kind);

    /**
     * Sends id, begin and plen only. None of the need_* flags that the other post listings carry
     * are included.
     */
    @GET("zhuanlingqian?action=lbbs/around_bbs_post")
    Observable<PostsCollectionApi> getAroundBbsPosts(@Query("id") String id,
                                              @Query("begin") int begin,
                                              @Query("plen") int plen);

    /**
     * 获取热门精品帖子
     */
    @GET("zhuanlingqian?action=lbbs/hot_and_good_bbs_posts")
    Observable<PostsCollectionApi> getHotAndGoodBbsPosts(@Query("id") String post_id,
                                                  @Query("begin") int begin,
                                                  @Query("plen") int plen,
                                                  @Query("need_imgs") String need_imgs,
                                                  @Query("need_flag") boolean need_flag,
                                                  @Query("need_whs") String need_whs);

    /**
     * all_info is passed verbatim as a String, and a null value drops it. The result is
     * LoginAutoApi, the same entity the key-based login calls emit.
     */
    @GET("zhuanlingqian?action=c/get_user_info")
    Observable<LoginAutoApi> getUserInfo(@Query("phone_uid") String phone_uid,
                                  @Query("all_info") String all_info);
    /**
     *  获取消息记录
     */
    @GET("zhuanlingqian?action=sns/get_msgs")
    Observable<ChatRecord> getMessages(@Query("uid") String friendUid,
                                @Query("to_uid") String to_uid,
                                @Query("begin") int begin,
                                @Query("plen") int plen);

    /**
     * All three values go as query parameters of a GET, and any null one is omitted. The response
     * is the generic ResultApi used by most setters here.
     */
    @GET("zhuanlingqian?action=oc/save_alipay")
    Observable<ResultApi> saveAlipayInfo(@Query("alipay_account") String alipay_account,
                                  @Query("alipay_name") String alipay_name,
                                  @Query("passwd") String passwd);


    /**
     * Four String query values, with nulls dropped. The result is a SwitchAppApi; the related
     * souldownload calls return other entities.
     */
    @GET("zhuanlingqian?action=souldownload/switch_app")
    Observable<SwitchAppApi> switchSoulApp(@Query("d_app_kind") String d_app_kind,
                                    @Query("imei") String imei,
                                    @Query("o_uid") String o_uid,
                                    @Query("d_uid") String d_uid);


    /**
     * Sends to_uid with location and paging and returns SectionMemsApi. getSectionVisitors and
     * getPostVisitors return the same type but send id and post_id in place of to_uid.
     */
    @GET("zhuanlingqian?action=sns/get_visitors")
    Observable<SectionMemsApi> getVisitors(@Query("to_uid") String to_uid,
                                    @Query("gps_lng") String gps_lng,
                                    @Query("gps_lat") String gps_lat,
                                    @Query("addr") String addr,
                                    @Query("begin") int begin,
                                    @Query("plen") int plen);

    /**
     * A form POST in which auth_status and reason are Strings copied as given. A null reason is
     * left out of the body entirely rather than sent empty.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/auth_post")
    Observable<ResultApi> authPost(@Field("post_id") String post_id,
                            @Field("app_kind") String app_kind,
                            @Field("uid") String uid,
                            @Field("reason") String reason,
                            @Field("auth_status") String auth_status);

    /**
     * Takes no parameters, so the URL is just the path resolved against the base URL. Each
     * subscription fetches it again.
     */
    @GET("zhuanlingqian?action=oc/NewsFlash")
    Observable<OCFastNewsApi> getNewsFlash();

    /**
     * Only begin and plen are sent, and both are always present. The reply uses the shared
     * PostsCollectionApi entity.
     */
    @GET("zhuanlingqian?action=user_follow/get_follow_post_list")
    Observable<PostsCollectionApi> getFollowPostList(@Query("begin") int begin, @Query("plen") int plen);

    /**
     * Posts the key field and maps the reply to OCCRegisterApi, the type that pairs with loginOc's
     * OCCLoginApi.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=oc/regist_oc")
    Observable<OCCRegisterApi> registerOc(@Field("key") String key);


    /**
     * 动态发出
     */
    @GET("zhuanlingqian?action=c/user_feeds_sec")
    Observable<TrendsInfo> getUserFeeds(@Query("uid") String uid,
                                 @Query("begin") int begin, @Query("plen") int plen);
    /**
     *  获取最新带图帖子
     */
    @GET("zhuanlingqian?action=lbbs/new_bbs_posts2_img")
    Observable<PostsCollectionApi> getNewBbsPostsImg(@Query("id")String id,
                                              @Query("begin")int begin,
                                              @Query("plen")int plen,
                                              @Query("need_imgs")String need_imgs,
                                              @Query("need_flag")boolean need_flag,
                                              @Query("need_whs")String need_whs);

    /**
     * 设置社群类别
     */
    @GET("zhuanlingqian?action=oc/set_shequn_class")
    Observable<ResultApi> setShequnClass(@Query("target_app_kind") String target_app_kind,
                                  @Query("class_id") String class_id);

    /**
     * 获取系统消息
     */
    @GET("zhuanlingqian?action=sys_info/user_sys_info_list")
    Observable<SystemInfoApi> getSystemInfo(@Query("uid") String uid,
                                     @Query("app_kind") String app_kind,
                                     @Query("begin") int begin, @Query("plen") int plen);

    /**
     * kv is one form field, so several settings must be serialized into a single string by the
     * caller. Because it is form-encoded, separators such as "&" or "=" inside kv are escaped and
     * do not split it into extra fields.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=app/save_app_settings")
    Observable<ResultApi> saveAppSettings(@Field("app_kind") String app_kind,
                                   @Field("s_udid") String s_udid,
                                   @Field("kv")String kv);

    /**
     * 忘记密码，修改密码
     */
    @GET("zhuanlingqian?action=c/reback_user_pwd2")
    Observable<ResultApi> resetPassword2(
            @Query("is_self") String is_self,
            @Query("new_pwd") String new_pwd,
            @Query("phone") String phone,
            @Query("sms_code") String sms_code
    );


    /**
     * 获取广告图片
     */
    @GET("zhuanlingqian?action=oc/Banner")
    Observable<OCBannerApi> getBanners();

    /**
     * 问答--提问列表
     */
    @GET("zhuanlingqian?action=qa/get_qa_list")
    Observable<FAQsListApi> getQaList(@Query("begin") int begin, @Query("plen") int plen);

    /**
     * Posts the key field and maps the reply to OCCLoginApi. It differs from loginAppOc only in
     * its action and its result type.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=oc/login_oc")
    Observable<OCCLoginApi> loginOc(@Field("key") String key);

    /**
     * getUserFeeds, getFriendFeeds, getSourceFeeds, getReplyAware and getPraiseAware take the same
     * uid, begin and plen and return TrendsInfo. Only the action differs; this one is
     * user_feeds_me.
     */
    @GET("zhuanlingqian?action=c/user_feeds_me")
    Observable<TrendsInfo> getMyFeeds(@Query("uid") String uid,
                               @Query("begin") int begin, @Query("plen") int plen);

    /**
     * 热门最新带图帖子
     */

    @GET("zhuanlingqian?action=lbbs/hot_bbs_posts2_img")
    Observable<PostsCollectionApi> getHotBbsPostsImg(@Query("id")String id,
                                              @Query("begin")int begin,
                                              @Query("plen")int plen,
                                              @Query("need_imgs")String need_imgs,
                                              @Query("need_flag")boolean need_flag,
                                              @Query("need_whs")String need_whs);


    /**
     * list is a single form field, so the whole channel list must be encoded into one string by
     * the caller. The reply is UploadChannelResultApi, not the generic ResultApi.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=pindao/save_user_pindaolist")
    Observable<UploadChannelResultApi> saveUserChannelList(
            @Field("uid") String uid,
            @Field("list") String list);

    /**
     * 附近的人
     */
    @GET("zhuanlingqian?action=c/nearby_users")
    Observable<NearUsersApi> getNearbyUsers(@Query("uid") String uid,
                                     @Query("app_kind") String app_kind, @Query("begin") int begin, @Query("plen") int plen);


    /**
     * Although named as a read, it is a form POST. is_app_req is a String copied as given, and the
     * reply is the generic ResultApi.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=cbm/get_app_cb_info")
    Observable<ResultApi> getAppCashBackInfo(@Field("phone_uid") String phone_uid,
                                      @Field("app_kind") String app_kind,
                                      @Field("is_app_req") String is_app_req);

    /**
     * 获取发现页模块状态
     */
    @GET("zhuanlingqian?action=app/get_discovery")
    Observable<DiscoverNewApi> getDiscovery();

    /**
     * 邀请人列表
     */
    @GET("zhuanlingqian?action=invite_huodong/get_invite_money_list")
    Observable<InviteRegisterRewardApi> getInviteMoneyList(@Query("begin") int begin, @Query("plen") int plen);

    /**
     * Sends gq_code as a query value. createShequn also sends a gq_code parameter with the same
     * name.
     */
    @GET("zhuanlingqian?action=oc/check_gq_code")
    Observable<OCCheckGqCodeApi> checkGqCode(@Query("gq_code") String gq_code);

    /**
     * 好友动态
     */
    @GET("zhuanlingqian?action=c/user_friend_feeds_sec")
    Observable<TrendsInfo> getFriendFeeds(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * 保存头像图片
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/save_tx_imgid")
    Observable<ResultApi> saveTxImageId(@Field("uid") String uid, @Field("img_id") String img_id);

    /**
     * Form fields key, app_kind, begin and plen. The reply is PinDaoListApi, the same entity
     * getClassPinDaoList returns.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/bbs_kinds_query2")
    Observable<PinDaoListApi> queryBbsKinds(
            @Field("key") String key,
            @Field("app_kind") String app_kind,
            @Field("begin") int begin,
            @Field("plen") int plen);

    /**
     * Takes the same three form fields as setChannelManager and differs only in the pd_manager_del
     * action. Passing the arguments in the wrong order would still compile, since all three are
     * Strings.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=pindao/pd_manager_del")
    Observable<ResultApi> deleteChannelManager(@Field("phone_uid") String phone_uid,
                                        @Field("uid") String uid,
                                        @Field("kind_id") String kind_id);

    /**
     * 自定义标签选择
     */
    @GET("zhuanlingqian?action=oc/get_user_tags")
    Observable<LabelsApi> getUserTags();

    /**
     * 邀请VIP列表
     */
    @GET("zhuanlingqian?action=invite_huodong/get_invite_vip_list")
    Observable<InviteRegisterRewardApi> getInviteVipList(@Query("begin") int begin, @Query("plen") int plen);
    /**
     * 修改密码
     */
    @GET("zhuanlingqian?action=oc/modify_passwd")
    Observable<ResultApi> modifyPasswordByKey(
            @Query("key") String key
    );

    /**
     * 获取会话列表
     */
    @GET("zhuanlingqian?action=sns/user_msgs")
    Observable<ChatMsgApi> getUserMessages(@Query("uid") String uid,
                                    @Query("begin") int begin, @Query("plen") int plen);

    /**
     * The first form field is named "app", not "app_kind" as elsewhere, so the value must be
     * supplied under that name.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=comm/user_status_all")
    Observable<DynamicMsgApi> getUserStatus(
            @Field("app") String app,
            @Field("uid") String uid);

    /**
     * Sends id, app_kind and paging as query values. Unlike getBbsAuthPosts, it has no uid, but it
     * maps to the same AuthInfoApi.
     */
    @GET("zhuanlingqian?action=lbbs/bbs_auth_notice_post")
    Observable<AuthInfoApi> getAuthNoticePosts(@Query("id") String id,
                                        @Query("app_kind") String app_kind,
                                        @Query("begin") int begin,
                                        @Query("plen") int plen);

    /**
     * Posts pwd, new_pwd and phone_uid. modifyPasswordByKey changes the password through a
     * different action using only a key value.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/mod_user_pwd")
    Observable<ResultApi> modifyPassword(
            @Field("pwd") String pwd,
            @Field("new_pwd") String new_pwd,
            @Field("phone_uid") String phone_uid);

    /**
     * 热门搜索
     */
    @GET("zhuanlingqian?action=oc/get_search_rank")
    Observable<HotSearchApi> getSearchRank();

    /**
     * 重置密码
     */
    @GET("zhuanlingqian?action=oc/reback_passwd")
    Observable<ResultApi> rebackPassword(@Query("key") String key);

    // 回复提醒
    @GET("zhuanlingqian?action=c/user_reply_aware")
    Observable<TrendsInfo> getReplyAware(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * 查看能人详情
     */
    @GET("zhuanlingqian?action=oc/query_person_by_id")
    Observable<ExplorePersonalInfoApi> queryPersonById(@Query("app_kind") String app_kind,
                                                @Query("phone_uid") String phone_uid);


    /**
     * op and act_kind are primitive ints here and are always posted; for example op=1 and
     * act_kind=2 add "op=1&act_kind=2" to the body. getBbsActs sends act_kind as a String instead.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/bbs_act_del")
    Observable<ResultApi> deleteBbsAct(@Field("post_id") String post_id,
                                @Field("uid") String uid,
                                @Field("op") int op,
                                @Field("act_kind") int act_kind);

    /**
     * Uses the same phone_uid, uid and kind_id fields as deleteChannelManager, with the
     * pd_manager_set action.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=pindao/pd_manager_set")
    Observable<ResultApi> setChannelManager(@Field("phone_uid") String phone_uid,
                                     @Field("uid") String uid,
                                     @Field("kind_id") String kind_id);

    /**
     * Takes no parameters. getOcAnnounceList reads a related list and adds an all query value.
     */
    @GET("zhuanlingqian?action=im/get_announce_list")
    Observable<ShequnNoticeApi> getAnnounceList();

    /**
     * Uses the same app/save_app_info action as saveAppInfo but sends only shequn_type, so the
     * server receives that single extra parameter.
     */
    @GET("zhuanlingqian?action=app/save_app_info")
    Observable<ResultApi> saveShequnType(@Query("shequn_type") String shequn_type);

    // 点赞提醒
    @GET("zhuanlingqian?action=c/user_praise_aware")
    Observable<TrendsInfo> getPraiseAware(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Posts app_kind and one str value verbatim. The format of str is left to the caller.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=app/update_app_count")
    Observable<ResultApi> updateAppCount(@Field("app_kind") String app_kind,
                                  @Field("str") String str);


    /**
     *
     * 搜索频道
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/kind_search")
    Observable<KindsSearchListApi> searchBbsKinds(@Field("title") String title,
                                           @Field("app_kind") String app_kind,
                                           @Field("begin") int begin,
                                           @Field("plen") int plen
    );

    /**
     * Uses the same app_kind, app_uid and uid fields as shutUpAppUser but omits user_name,
     * disable_time and msg. Only those three identify the entry.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=app/app_shutup_cancel")
    Observable<ResultApi> cancelAppShutUp(
            @Field("app_kind") String app_kind,
            @Field("app_uid") String app_uid,
            @Field("uid") String uid);

    /**
     * Takes no parameters. It returns VipConfigApi, the same entity as getVipConfig and
     * getDiscount.
     */
    @GET("zhuanlingqian?action=app/get_vip_discount")
    Observable<VipConfigApi> getVipDiscount();

    /**
     * 获取社群快讯
     */
    @GET("zhuanlingqian?action=oc/AppNews")
    Observable<AssociationFastNewsApi> getAppNews(@Query("app_kind") String app_kind);

    /**
     * Same uid, begin and plen shape as the other feed calls, using the user_feeds_src action. The
     * result is TrendsInfo.
     */
    @GET("zhuanlingqian?action=c/user_feeds_src")
    Observable<TrendsInfo> getSourceFeeds(@Query("uid") String uid,
                                   @Query("begin") int begin, @Query("plen") int plen);

    @FormUrlEncoded
    @POST
    Observable<WithdrawSMSCodeApi> withdrawSmsCode(@Url String url, @Field("data") String data);

    /**
     *  查询帖子
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/post_search2")
    Observable<PostsSearchListApi> searchPosts(@Field("title") String title,
                                        @Field("app_kind") String app_kind,
                                        @Field("begin") int begin,
                                        @Field("plen") int plen
    );

    /**
     * 上传通讯录等
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/telephony_import")
    Observable<ResultApi> importTelephony(@Field("uid") String uid,
                                   @Field("app_kind") String app_kind,
                                   @Field("list") String list);

    /**
     * 获取折扣
     */
    @GET("zhuanlingqian?action=discount/get_discount")
    Observable<VipConfigApi> getDiscount();

    /**
     * 首页图片标题
     */
    @GET("zhuanlingqian?action=app/app_main_img_post")
    Observable<HomeImgsApi> getMainImages(@Query("s_ibg_kind") String s_ibg_kind);

    /**
     * 获取通讯录
     */
    @GET("zhuanlingqian?action=sns/good_friends")
    Observable<AddressBookApi> getGoodFriends(@Query("uid") String uid,
                                       @Query("begin") int begin, @Query("len") int len);

    /**
     * 查询应用
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=app/app_search")
    Observable<SearchApi> searchApps(@Field("ibg_kind") String ibg_kind,
                              @Field("title") String title);

    /**
     * 查询俱乐部
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=app/app_shequn_search")
    Observable<MemberSearch> searchShequn(@Field("app_kind") String app_kind,
                                   @Field("search") String search,
                                   @Field("begin") int begin, @Field("plen") int plen);
    /**
     * 获取IM主机
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=app/get_im_host")
    Observable<ImHostInfoApi> getImHost(@Field("key") String key,
                                 @Field("app_kind") String app_kind,
                                 @Field("uid") String uid);

    /**
     * Takes no parameters, so the response depends only on the action and whatever the HTTP client
     * attaches outside this interface.
     */
    @GET("zhuanlingqian?action=invite_huodong/get_invite_huodong")
    Observable<LuckyInviteActiveApi> getInviteActivity();

    @GET("zhuanlingqian?action=oc/add_tag")
    Observable<LabelEntity> addTag(@Query("tag_name") String tab_name);

    /**
     * Same uid, begin and len shape as getGoodFriends and getUnknownFriends, and all three return
     * AddressBookApi. Paging here uses len.
     */
    @GET("zhuanlingqian?action=sns/net_friends")
    Observable<AddressBookApi> getNetFriends(@Query("uid") String uid,
                                      @Query("begin") int begin, @Query("len") int len);

    /**
     * 删除好友
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/del_friend")
    Observable<ResultApi> deleteFriend(@Field("uid") String uid,
                                @Field("to_uid") String to_uid);

    /**
     * A form POST with from_uid and to_uid. getMessages fetches messages with a GET using uid and
     * to_uid instead, and both map to ChatRecord.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/get_users_msg")
    Observable<ChatRecord> getUsersMessages(@Field("from_uid") String from_uid,
                                     @Field("to_uid") String to_uid,
                                     @Field("begin") int begin, @Field("plen") int plen
    );

    /**
     * 设置管理员
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=app/app_set_manager")
    Observable<ResultApi> setAppManager(@Field("app_kind") String app_kind,
                                 @Field("uid") String uid,
                                 @Field("m_uid") String m_uid);

    // 获取邀请奖
    @GET("zhuanlingqian?action=invite_huodong/get_invite_reward")
    Observable<InviteAllRewardApi> getInviteReward();

    /**
     * 获取社群列表的类别
     */
    @GET("zhuanlingqian?action=oc/get_shequn_class")
    Observable<ShequnClassApi> getShequnClass(@Query("target_app_kind") String target_app_kind);

    /**
     * uid, begin and len are sent as query values. The reply is AddressBookApi, matching
     * getGoodFriends and getNetFriends.
     */
    @GET("zhuanlingqian?action=sns/unkown_friends")
    Observable<AddressBookApi> getUnknownFriends(@Query("uid") String uid,
                                          @Query("begin") int begin, @Query("len") int len);

    /**
     * Sends app_kind and uid. The reply is InvitePWApi, the same entity getInviter and
     * getInviteText use.
     */
    @GET("zhuanlingqian?action=souldownload/get_invite_pw")
    Observable<InvitePWApi> getInvitePassword(@Query("app_kind") String app_kind, @Query("uid") String uid);

    /**
     * 删除管理员
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=app/app_del_manager")
    Observable<ResultApi> deleteAppManager(@Field("app_kind") String app_kind,
                                    @Field("uid") String uid,
                                    @Field("m_uid") String m_uid);

    // 获取邀请列表(名次和个数)
    @GET("zhuanlingqian?action=invite_huodong/get_invite_rank_by_uid")
    Observable<InviteAllRewardApi> getInviteRank();

    /**
     * Sends only target_app_kind, the same parameter name getShequnRecruit uses.
     */
    @GET("zhuanlingqian?action=oc/set_recrult_read")
    Observable<ResultApi> setRecruitRead(@Query("target_app_kind") String target_app_kind);

    /**
     * 好友验证
     */
    @GET("zhuanlingqian?action=sns/get_mkf_reqs")
    Observable<FriendRequestList> getFriendRequests(@Query("uid") String uid,
                                             @Query("begin") int begin, @Query("len") int len);

    /**
     * The query shape (app_kind, uid) is the same as getInvitePassword, but this uses the
     * get_invite_text action. Both return InvitePWApi.
     */
    @GET("zhuanlingqian?action=souldownload/get_invite_text")
    Observable<InvitePWApi> getInviteText(@Query("app_kind") String app_kind,
                                   @Query("uid") String uid);

    /**
     * 验证密码
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/verification_pwd")
    Observable<ResultApi> verifyPassword(
            @Field("app_kind") String app_kind,
            @Field("user") String user,
            @Field("pwd") String pwd
    );

    // 加入多个社群
    @GET("zhuanlingqian?action=oc/enter_shequn_multi")
    Observable<ResultApi> enterShequnMulti(@Query("app_kind_list") String app_kind_list);

    /**
     *  社群获取自己感兴趣的频道
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=pindao/get_interest_kind")
    Observable<SectionNewsApi> getInterestKind(@Field("app_kind") String app_kind,
                                        @Field("begin") int begin,
                                        @Field("plen") int plen
    );

    //获取蓝V个人认证信息
    @GET("zhuanlingqian?action=app/get_user_auth_info")
    Observable<AuthVInfoApi> getUserAuthInfo(@Query("uid") String uid,
                                      @Query("app_kind") String app_kind);

    /**
     * 绑定手机号，更换手机号
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/user_phone_mod")
    Observable<ResultApi> modifyPhone(
            @Field("key") String key,
            @Field("uid") String uid,
            @Field("app_kind") String app_kind
    );

    /**
     * Sends app_kind and maps the reply to DiscoverApi, not the DiscoverNewApi that getDiscovery
     * returns.
     */
    @GET("zhuanlingqian?action=app/app_link_list")
    Observable<DiscoverApi> getAppLinks(@Query("app_kind") String app_kind);

    /**
     * 搜索用户
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/search_users")
    Observable<SectionMemsApi> searchMembers(@Field("key") String key,
                                      @Field("begin") int begin,
                                      @Field("len") int len);

    /**
     * The caller supplies the full address. phone is appended to any query that url already has
     * and is percent-encoded.
     */
    @GET
    Observable<ResultApi> queryPhone(@Url String url, @Query("phone") String phone);

    /**
     * 加入群
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/join_group")
    Observable<ChannelPermissionApi> joinGroup(@Field("uid") String uid,
                                        @Field("app_kind") String app_kind,
                                        @Field("kind_id") String kind_id);

    /**
     * Sends only uid. It returns SectionNewsApi, like the channel lists getUserChannelList2 and
     * getInterestKind.
     */
    @GET("zhuanlingqian?action=lbbs/follow_kind_list2")
    Observable<SectionNewsApi> getFollowKindList(@Query("uid") String uid);

    //获取上圈列表
    @GET("zhuanlingqian?action=app/app_shequn_list")
    Observable<MemberTab> getShequnList(@Query("app_kind") String app_kind,
                                 @Query("begin") int begin,
                                 @Query("plen") int plen);

    /**
     * The request goes to the caller's url with uid appended. A null uid leaves the url unchanged.
     */
    @GET
    Observable<CheckHaveCommunityApi> checkHaveCommunity(@Url String url,
                                                  @Query("uid") String uid
    );

    /**
     * 退出群聊
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/exit_group")
    Observable<ChatMsg> exitGroup(@Field("uid") String uid,
                           @Field("app_kind") String app_kind,
                           @Field("kind_id") String kind_id);

    /**
     * s_ibg_kind is posted as a form field, while getMainImages sends a value of the same name as
     * a query parameter.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=pindao/get_tj_huashuo_pd")
    Observable<NativePinDaoListApi> getRecommendChannels(@Field("s_ibg_kind") String s_ibg_kind);

    /**
     * 最近联系人
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/user_all_msgs")
    Observable<AllChatRecord> getAllMessages(@Field("to_uid") String to_uid,
                                      @Field("begin") int begin, @Field("plen") int plen
    );
    /**
     * 是否加入群聊
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/is_join_group")
    Observable<ChatMsg> isJoinGroup(@Field("uid") String uid,
                             @Field("app_kind") String app_kind,
                             @Field("kind_id") String kind_id);

    /**
     * Posts app_kind and maps the reply to AppInfoData.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=app/app_info")
    Observable<AppInfoData> getAppInfo(@Field("app_kind") String app_kind);

    /**
     * 获取群用户信息
     */
    @GET("zhuanlingqian?action=sns/group_users")
    Observable<GroupUsersApi> getGroupUsers(@Query("kind_id") String kind_id,
                                     @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Both values are appended to the caller's url. The name opencomFlag is sent with exactly that
     * capitalization.
     */
    @GET
    Observable<ResultApi> submitUserNameFlag(@Url String url,
                                      @Query("user_name") String user_name,
                                      @Query("opencomFlag")String opencomFlag);

    /**
     * 获取公告
     */
    @GET("zhuanlingqian?action=im/im_announce")
    Observable<ResultApi> getImAnnounce(@Query("post_id") String post_id);

    //应用搜索
    @GET("zhuanlingqian?action=souldownload/search_app")
    Observable<SearchAppApi> searchSoulApps(@Query("search_key") String search_key,
                                     @Query("begin") int begin,
                                     @Query("len") int len
    );

    /**
     * en_name and jsoncallback are appended to the caller's url and percent-encoded. A null
     * jsoncallback is simply omitted.
     */
    @GET
    Observable<ResultApi> queryEnglishName(@Url String url,
                                    @Query("en_name") String en_name,
                                    @Query("jsoncallback") String jsoncallback
    );

    /**
     * all is a String passed verbatim, and a null value drops it.
     */
    @GET("zhuanlingqian?action=im/get_oc_announce_list")
    Observable<OCShequnNoticeApi> getOcAnnounceList(@Query("all") String all);

    /**
     * Sends follow_uid, while getFollowedList sends followed_uid. Both return FollowPersonalApi
     * and use begin and plen.
     */
    @GET("zhuanlingqian?action=user_follow/get_follow_list")
    Observable<FollowPersonalApi> getFollowList(@Query("follow_uid") String follow_uid
            , @Query("begin") int begin
            , @Query("plen") int plen);

    /**
     * A GET with key, app_kind and uid. modifyPhone posts the same three names as form fields
     * under a different action.
     */
    @GET("zhuanlingqian?action=c/user_phone_verified")
    Observable<ResultApi> verifyPhone(@Query("key") String key,
                               @Query("app_kind") String app_kind,
                               @Query("uid") String uid
    );

    /**
     * 获取公告
     */
    @GET("zhuanlingqian?action=im/im_oc_announce")
    Observable<ResultApi> getOcAnnouncement(@Query("post_id") String post_id);

    /**
     * The counterpart of getFollowList: it sends followed_uid with paging and returns
     * FollowPersonalApi.
     */
    @GET("zhuanlingqian?action=user_follow/get_followed_list")
    Observable<FollowPersonalApi> getFollowedList(@Query("followed_uid") String followed_uid
            , @Query("begin") int begin
            , @Query("plen") int plen);

    /**
     * Takes only uid and returns SectionNewsApi, whereas getUserChannelList also sends ver and
     * returns CloudPinDaoApi.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=pindao/user_pindaolist2")
    Observable<SectionNewsApi> getUserChannelList2(@Field("uid") String uid);

    /**
     *  社群获取自己感兴趣的频道
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=pindao/get_interest_kind")
    Observable<SectionNewsApi> getInterestKindByApp(@Field("app_kind") String app_kind);

    /**
     * Posts uid and maps the reply to CardApi. saveCard writes card fields under the same circle
     * module.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=circle/query_card")
    Observable<CardApi> queryCard(@Field("uid") String uid);

    /**
     * 获取社群开放状态
     */
    @GET("zhuanlingqian?action=app/app_status")
    Observable<ResultApi> getAppStatus(@Query("app_kind") String app_kind, @Query("type") String type);

    /**
     * 上传日志
     */
    @FormUrlEncoded
    @POST("http://log.community.example/upload_log")
    Observable<ResultApi> uploadLog(@Field("app_kind") String app_kind, @Field("log") String log);

    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/reset_pay_pwd")
    Observable<com.eltevio.dgc.entity.api.ResultApi> resetPayPassword(
            @Field("uid") String uid,
            @Field("pay_pwd") String pay_pwd
    );

    /**
     * 发现--分类帖子列表
     */
    @GET("zhuanlingqian?action=lbbs/navigation_list")
    Observable<DiscoverNewApi> getNavigationList(@Query("app_kind") String app_kind, @Query("need_imgs") boolean need_imgs, @Query("need_whs") String need_whs,
                                               @Query("need_wh") String need_wh, @Query("req_from") String req_from, @Query("type") int type,
                                               @Query("vip") int vip, @Query("n_value") String n_value, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * 统计店家发布分类数量
     */
    @GET("zhuanlingqian?action=lbbs/check_post_count")
    Observable<com.eltevio.dgc.entity.api.CheckPostCountApi> checkPostCount(@Query("uid") String uid);

    /**
     * 查询社群状态
     */
    @GET("zhuanlingqian?action=app/check_status")
    Observable<ResultApi> checkStatus();

    /**
     * 全站置顶
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/set_post_top")
    Observable<com.eltevio.dgc.entity.api.ResultApi> setPostTop(@Field("post_id") String post_id);

    /**
     * 隐藏帖子
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/set_post_hidden")
    Observable<com.eltevio.dgc.entity.api.ResultApi> setPostHidden(@Field("post_id") String post_id);

    /**
     * 全站精华
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/set_post_essence")
    Observable<com.eltevio.dgc.entity.api.ResultApi> setPostEssence(@Field("post_id") String post_id);

    /**
     * 获取文件播放、下载地址
     */
    @GET("zhuanlingqian?action=comm/get_file_info")
    Observable<com.eltevio.dgc.entity.content.DownloadFileInfoResult> getFileInfo(@Query("key") String key, @Query("file_kind") String file_kind);

    /**
     * 帖子设为公告
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/apply_top_setting")
    Observable<ResultApi> applyTopSetting(@Field("post_id") String post_id);

    /**
     * 帖子设置
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/apply_post_setting")
    Observable<ResultApi> applyPostSetting(@Field("post_id") String post_id);

    /**
     * 设置帖子为版块模板
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/set_post_template")
    Observable<ResultApi> requestPostData(@Field("app_kind") String app_kind, @Field("s_id") String s_id,
                                          @Field("kind_id") String kind_id, @Field("post_id") String post_id);
}

/*
 * Declares Retrofit endpoints for a community backend: circles, posts and replies, praise and
 * flags, explore goods, reward tasks, Q&A, dynamics and chunked file and video uploads. Each
 * relative path already carries a fixed action query and is resolved against the Retrofit base
 * URL. The two multipart slice uploads use absolute URLs, which replace that base. Every method
 * returns an RxJava 1 Observable, so a matching call adapter must be registered, and no request is
 * sent until something subscribes. The upload methods share the app_kind, uid, file_name and
 * file_md5 keys, and the slice and merge calls also share guid.
 */
package com.eltevio.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.eltevio.dgc.entity.ReplyList;
import com.eltevio.dgc.entity.SimpleFAQsApi;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.entity.api.CommunityDynamicDetailApi;
import com.eltevio.dgc.entity.api.DynamicReplyListApi;
import com.eltevio.dgc.entity.api.DynamicSubReplyListApi;
import com.eltevio.dgc.entity.api.ExploreCommodityDetailsApi;
import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;
import com.eltevio.dgc.entity.api.FAQsInfo;
import com.eltevio.dgc.entity.api.LevelPointsResultApi;
import com.eltevio.dgc.entity.api.MoveChannelApi;
import com.eltevio.dgc.entity.api.MyWorkGetTasksApi;
import com.eltevio.dgc.entity.api.MyWorkPublishTasksApi;
import com.eltevio.dgc.entity.api.NationCodeApi;
import com.eltevio.dgc.entity.api.PersonalDynamicApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.PublishDynamicApi;
import com.eltevio.dgc.entity.api.PublishExploreCommodityApi;
import com.eltevio.dgc.entity.api.PublishRewardTaskApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.RewardTaskDetailsApi;
import com.eltevio.dgc.entity.api.RewardTasksCheckApi;
import com.eltevio.dgc.entity.api.RewardTasksWorkApi;
import com.eltevio.dgc.entity.api.SectionNewsApi;
import com.eltevio.dgc.entity.api.SharePostApi;
import com.eltevio.dgc.entity.content.CommonResult;
import com.eltevio.dgc.entity.content.CreateChannelResult;
import com.eltevio.dgc.entity.content.CreateLimitResult;
import com.eltevio.dgc.entity.content.DownloadFileInfoResult;
import com.eltevio.dgc.entity.content.EditChannelInfoResult;
import com.eltevio.dgc.entity.content.PayHistory;
import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.dgc.entity.content.ReplyCommentResult;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.entity.content.TemplateContentResult;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;
import com.eltevio.dgc.entity.content.UserActResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rx.Observable;

/**
 * 圈子接口
 */

public interface ForumService {
    //获取圈子信息
    @GET("zhuanlingqian?action=lbbs/get_bbs_info")
    Observable<EditChannelInfoResult> getChannelInfo(@Query("id") String kindId);

    //获取VIP圈子列表
    @GET("zhuanlingqian?action=pindao/get_vip_kind_list")
    Observable<SectionNewsApi> getVipKinds(@Query("app_kind") String appKind, @Query("begin") int b, @Query("plen") int l);

    //获取圈子拆分信息
    @GET("zhuanlingqian?action=pindao/get_pindao_split")
    Observable<CreateLimitResult> getChannelSplit(@Query("k_status") int kStatus);

    //发布帖子
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/new_post_plus")
    Observable<PublicPostResult> publishPost(@Field("uid") String uid, @Field("subject") String subject, @Field("content") String content,
                                      @Field("kind_id") String bbsid, @Field("gps_lng") String lng, @Field("gps_lat") String lat,
                                      @Field("addr") String addr, @Field("img_id") String imgId, @Field("xid") String xid,
                                      @Field("xkind") String xkind, @Field("xlen") long xlen, @Field("nm_post") String nm_post,
                                      @Field("simple") String simple, @Field("pay_value") String pay_value, @Field("img_ids") String imgIds,
                                      @Field("post_num") int post_num, @Field("files_info") String files, @Field("k_status") int presetSplit,
                                      @Field("post_vip") int vip);

    //编辑帖子
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/edit_post_plus")
    Observable<PublicPostResult> editPost(@Field("user_id") String user_id, @Field("uid") String uid, @Field("subject") String subject,
                                   @Field("content") String content, @Field("post_id") String post_id, @Field("xid") String xid,
                                   @Field("xkind") String xkind, @Field("xlen") long xlen, @Field("simple") String simple,
                                   @Field("pay_value") String pay_value, @Field("preImgs") String preImgs, @Field("post_num") int post_num);

    //获取创建圈子的限制
    @FormUrlEncoded
    @POST("zhuanlingqian?action=pindao/get_create_kind_limit")
    Observable<CreateLimitResult> getCreateKindLimit(@Field("app_kind") String appKind, @Field("k_status") int k_status);

    // 获取社区模块模板接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/bbs_kind_post_temp")
    Observable<TemplateContentResult> getKindPostTemplate(@Field("kind_id") String id);

    // 设置社区帖子模板接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/bbs_kind_post_set_temp")
    Observable<ResultApi> setKindPostTemplate(@Field("app_kind") String appkind, @Field("uid") String uid,
                                       @Field("kind_id") String bbsKey, @Field("post_id") String id);

    //获取帖子详情
    @GET("zhuanlingqian?action=lbbs/post_info2")
    Observable<PostsDetailsApi> getPostDetails(@Query("post_id") String postId, @Query("uid") String uid, @Query("need_pm") boolean need_pm,
                                        @Query("begin") int begin, @Query("len") int len, @Query("need_flag") boolean need_flag, @Query("need_imgs") String need_imgs,
                                        @Query("need_whs") String need_whs, @Query("need_file") String need_file, @Query("post_view") String post_view);

    //取消点赞接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/bbs_praise_del")
    Observable<ResultApi> deletePraise(@Field("support_id") String support_id, @Field("be_praised_uid") String be_praised_uid,
                                @Field("praise_uid") String praise_uid, @Field("praise_kind") int praise_kind);

    //帖子点赞与点赞添加接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/bbs_praise_add")
    Observable<ResultApi> addPraise(@Field("support_id") String support_id, @Field("be_praised_uid") String be_praised_uid,
                             @Field("praise_uid") String praise_uid, @Field("praise_kind") int praise_kind, @Field("addr") String addr,
                             @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat);

    //帖子与评论的操作接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/bbs_act_add")
    Observable<ResultApi> addPostAct(@Field("post_id") String postId, @Field("uid") String uid, @Field("owner_uid") String owner_uid,
                              @Field("op") int op, @Field("reason") String reason, @Field("act_kind") int act_kind);

    //帖子与评论的操作取消接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/bbs_act_del")
    Observable<ResultApi> deletePostAct(@Field("post_id") String postId, @Field("uid") String uid, @Field("op") int op,
                                 @Field("act_kind") int act_kind);

    //帖子与评论的操作信息接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/get_user_acts")
    Observable<UserActResult> getUserActs(@Field("post_id") String postId, @Field("uid") String uid, @Field("act_kind") int act_kind);

    //帖子标记接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/bbs_post_set_flag")
    Observable<ResultApi> setPostFlag(@Field("uid") String uid, @Field("post_id") String post_id, @Field("flag") int type);

    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/bbs_post_clear_flag")
    Observable<ResultApi> clearPostFlag(@Field("uid") String uid, @Field("post_id") String post_id, @Field("flag") int type);

    //帖子回复接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/new_reply_plus")
    Observable<ReplyPostResult> addReply(@Field("post_id") String bbsId, @Field("content") String content, @Field("uid") String uid,
                                  @Field("xid") String xid, @Field("xkind") String xKind, @Field("xlen") long xLen,
                                  @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat, @Field("addr") String addr);

    //删除回复（传入回复id）
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/del_reply")
    Observable<ResultApi> deleteReply(@Field("reply_id") String rid, @Field("uid") String uid);

    //追加回复（传入回复id）
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/post_sub_reply")
    Observable<ReplyCommentResult> addSubReply(@Field("reply_id") String reply_id, @Field("content") String content, @Field("uid") String uid,
                                        @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat, @Field("addr") String addr);

    //删除追加的回复
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/del_sub_reply")
    Observable<ResultApi> deleteSubReply(@Field("sub_id") String sub_id, @Field("reply_id") String reply_id, @Field("uid") String uid,
                                  @Field("s_id") String s_id, @Field("s_udid") String s_udid);

    //置顶推荐
    @GET("zhuanlingqian?action=lbbs/top_post_recommend_and_set")
    Observable<ResultApi> setTopPostRecommend(@Query("post_id") String bbsId, @Query("uid") String uid, @Query("type") int type,
                                       @Query("top_flag") int top_flag, @Query("sort_num") int sort_num, @Query("subject") String subject,
                                       @Query("begin_time") String begin_time, @Query("end_time") String end_time, @Query("tips") String tips,
                                       @Query("url") String url, @Query("img_id") String img_id);

    //置顶跟热帖取消
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/top_post_cancel")
    Observable<ResultApi> cancelTopPost(@Field("post_id") String bbsId, @Field("uid") String uid, @Field("type") int type);

    //取消热帖（传入hot_id）
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/hot_cancel")
    Observable<ResultApi> cancelHot(@Field("hot_id") String hot_id, @Field("uid") String uid, @Field("hot_kind") int hot_kind,
                             @Field("type") int is_hot);

    //帖子置顶排序操作
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/top_post_sort")
    Observable<ResultApi> sortTopPost(@Field("post_id") String post_id, @Field("uid") String uid, @Field("type") int type,
                               @Field("op") String op, @Field("sort_num") int sort_num, @Field("top_flag") int top_flag);

    // 帖子支付记录
    @GET("zhuanlingqian?action=lbbs/post_pay_list")
    Observable<PayHistory> getPayList(@Query("post_id") String postId, @Query("begin") int begin, @Query("plen") int plen);

    //获全部回帖
    @GET("zhuanlingqian?action=lbbs/post_replys")
    Observable<CommonResult<List<ReplyList>>> getPostReplies(@Query("post_id") String postId, @Query("begin") int begin, @Query("len") int len);

    //获取最新回帖
    @GET("zhuanlingqian?action=lbbs/post_last_replys")
    Observable<CommonResult<List<ReplyList>>> getLastPostReplies(@Query("post_id") String post_id, @Query("begin") int begin, @Query("len") int len);

    //帖子移动接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/post_move")
    Observable<ResultApi> movePost(@Field("post_id") String post_id, @Field("old_kind_id") String old_kind_id, @Field("app_kind") String app_kind,
                            @Field("new_kind_id") String new_kind_id);

    //删除帖子
    @FormUrlEncoded
    @POST("zhuanlingqian?action=lbbs/del_post")
    Observable<ResultApi> deletePost(@Field("post_id") String bbsId, @Field("uid") String uid);

    //发现接口--全部商品
    @GET("zhuanlingqian?action=lbbs/explore/query_all_goods")
    Observable<ExploreHallServiceListApi> getAllGoods(@Query("begin") int begin, @Query("plen") int plen, @Query("ibg_app_kind") String ibg_app_kind);

    //发现接口--按标题搜索商品
    @GET("zhuanlingqian?action=lbbs/explore/search_goods_title")
    Observable<ExploreHallServiceListApi> searchGoodsByTitle(@Query("begin") int begin, @Query("plen") int plen, @Query("title") String title,
                                                      @Query("app_kind") String appKind);

    //发现接口--分类搜索
    @GET("zhuanlingqian?action=lbbs/explore/dim_query_goods")
    Observable<ExploreHallServiceListApi> searchGoodsByTag(@Query("begin") int begin, @Query("plen") int plen, @Query("tag") String tag);

    //发现接口--商品详情
    @GET("zhuanlingqian?action=lbbs/explore/query_goods")
    Observable<ExploreCommodityDetailsApi> getGoodsDetails(@Query("app_kind") String app_kind, @Query("gs_id") String gs_id,
                                                    @Query("phone_uid") String phone_uid);

    //发现接口--个人中心商品列表
    @GET("zhuanlingqian?action=lbbs/explore/query_goods_by_uid")
    Observable<ExploreHallServiceListApi> getGoodsByUser(@Query("begin") int begin, @Query("plen") int plen, @Query("app_kind") String app_kind,
                                                  @Query("phone_uid") String phone_uid);

    //发现接口--发布商品接口
    @GET("zhuanlingqian?action=lbbs/explore/publish_goods")
    Observable<PublishExploreCommodityApi> publishGoods(@Query("app_kind") String app_kind, @Query("phone_uid") String phone_uid,
                                                 @Query("title") String title, @Query("price") String price, @Query("num") String num,
                                                 @Query("content") String content, @Query("tag") String tag, @Query("img_ids") String img_ids,
                                                 @Query("img") String img, @Query("vedio") String video, @Query("vedio_len") String video_len,
                                                 @Query("type") String type);

    //发现接口--移除商品接口
    @GET("zhuanlingqian?action=lbbs/explore/del_goods")
    Observable<ResultApi> deleteGoods(@Query("phone_uid") String phone_uid, @Query("app_kind") String app_kind, @Query("gs_id") String gs_id);

    //按状态获取圈子
    @FormUrlEncoded
    @POST("zhuanlingqian?action=pindao/get_kind_by_kstatus")
    Observable<MoveChannelApi> getKindsByStatus(@Field("k_status") int kStatus, @Field("app_kind") String app_kind, @Field("kind_id") String kind_id);

    //圈子广场帖子列表
    @GET("zhuanlingqian?action=lbbs/bbs_kind_square")
    Observable<PostsCollectionApi> getKindSquarePosts(@Query("type") String type, @Query("app_kind") String app_kind, @Query("req_from") String req_from,
                                               @Query("begin") int begin, @Query("plen") int plen);

    @GET("zhuanlingqian?action=lbbs/bbs_kind_square")
    Observable<PostsCollectionApi> getKindSquarePostsWithFilter(@Query("app_kind") String app_kind, @Query("need_imgs") boolean need_imgs, @Query("need_whs") String need_whs,
                                                         @Query("need_wh") String need_wh, @Query("req_from") String req_from, @Query("type") int type,
                                                         @Query("vip") int vip, @Query("n_value") String n_value, @Query("begin") int begin, @Query("plen") int plen);

    //购物分馆帖子
    @GET("zhuanlingqian?action=lbbs/shopping_bbs_post")
    Observable<PostsCollectionApi> getShoppingPosts(@Query("app_kind") String app_kind, @Query("id") String bbs_id, @Query("begin") int begin, @Query("plen") int plen);

    //接收悬赏榜
    @GET("zhuanlingqian?action=lbbs/explore/sub_task_rec_bench")
    Observable<RewardTasksWorkApi> receiveSubTask(@Query("sub_id") String sub_id, @Query("sub_uid") String sub_uid, @Query("phone_uid") String phone_uid,
                                           @Query("task_id") String task_id);

    //悬赏-- 验证任务
    @GET("zhuanlingqian?action=lbbs/explore/verify_sub_task")
    Observable<ResultApi> verifySubTask(@Query("sub_id") String sub_id, @Query("phone_uid") String phone_uid, @Query("task_id") String task_id,
                                 @Query("reply_comment") String content, @Query("status") boolean status, @Query("app_kind") String app_kind,
                                 @Query("sub_uid") String sub_uid);

    //完成接包
    @GET("zhuanlingqian?action=lbbs/explore/submit_sub_task")
    Observable<ResultApi> submitSubTask(@Query("sub_id") String sub_id, @Query("sub_uid") String sub_uid, @Query("task_id") String task_id,
                                 @Query("sub_task_title") String sub_task_title, @Query("sub_img_ids") String sub_img_ids, @Query("sub_file_ids") String sub_file_ids);

    // 我发布的
    @GET("zhuanlingqian?action=lbbs/explore/query_my_tasks")
    Observable<MyWorkPublishTasksApi> getMyPublishedTasks(@Query("app_kind") String appKind, @Query("phone_uid") String userId, @Query("begin") int begin, @Query("plen") int plen);

    // 我抢的
    @GET("zhuanlingqian?action=lbbs/explore/query_my_sub_tasks")
    Observable<MyWorkGetTasksApi> getMySubTasks(@Query("app_kind") String appKind, @Query("phone_uid") String userId, @Query("begin") int begin, @Query("plen") int plen, @Query("status") int status);

    // 我抢的---检查任务
    @GET("zhuanlingqian?action=lbbs/explore/sub_task_check_bench")
    Observable<RewardTasksCheckApi> checkSubTask(@Query("app_kind") String appKind, @Query("phone_uid") String userId, @Query("task_id") String taskId,
                                          @Query("begin") int begin, @Query("plen") int plen, @Query("status") int status);

    /**
     * Calls the same sub_task_bench action as getCheckDetails further down, and both return
     * RewardTasksWorkApi. This variant sends app_kind, phone_uid and task_id but no sub_id or
     * sub_uid, while getCheckDetails sends those two and leaves out app_kind. Which keys reach the
     * server is decided only by the method chosen, because both share one path. The userId
     * parameter goes out under the key phone_uid, the same key the other reward-task calls use for
     * the user. A null taskId is dropped from the query rather than sent as an empty value.
     */
    @GET("zhuanlingqian?action=lbbs/explore/sub_task_bench")
    Observable<RewardTasksWorkApi> getSubTaskBench(@Query("app_kind") String appKind, @Query("phone_uid") String userId, @Query("task_id") String taskId);

    //发布悬赏任务
    @GET("zhuanlingqian?action=lbbs/explore/publish_task_post")
    Observable<PublishRewardTaskApi> publishTaskPost(@Query("app_kind") String appKind, @Query("phone_uid") String userId, @Query("task_title") String task_title,
                                              @Query("img_ids") String img_ids, @Query("file_ids") String file_ids, @Query("task_tags") String task_tags,
                                              @Query("task_price") String task_price, @Query("task_num") String task_num, @Query("end_time") long end_time);

    /**
     * Sends the same three query keys as getSubTaskBench (app_kind, phone_uid and task_id) to the
     * rec_sub_task_post action. It returns only the generic ResultApi, so callers see a status and
     * no task payload. As with the other GET calls, the Java name userId is unrelated to the wire
     * name: the value is sent as phone_uid. If task_id is null, Retrofit leaves the key out rather
     * than sending an empty string. Nothing is sent until the returned Observable is subscribed,
     * so building the call alone has no effect.
     */
    @GET("zhuanlingqian?action=lbbs/explore/rec_sub_task_post")
    Observable<ResultApi> recommendSubTaskPost(@Query("app_kind") String appKind, @Query("phone_uid") String userId, @Query("task_id") String task_id);

    @GET("zhuanlingqian?action=lbbs/explore/query_task_info")
    Observable<RewardTaskDetailsApi> getTaskDetails(@Query("app_kind") String app_kind, @Query("phone_uid") String phone_uid, @Query("task_id") String task_id);

    //创建圈子
    @FormUrlEncoded
    @POST("zhuanlingqian?action=pindao/new_create_huashuo_pd")
    Observable<CreateChannelResult> createChannel(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("name") String name, @Field("desc") String desc,
                                           @Field("img_id") String mImgID, @Field("k_status") int k_status, @Field("rates") String rates,
                                           @Field("gps_lng") String lng, @Field("gps_lat") String lat, @Field("loc_addr") String addr,
                                           @Field("label_name") String label_name, @Field("label_color") String label_color, @Field("kind_auth") int kind_auth,
                                           @Field("refund_time") int refund_time, @Field("remittance_time") int remittance_time, @Field("approves") String approves,
                                           @Field("groups") String groups, @Field("credit_level") String credit_level, @Field("permit") int permit,
                                           @Field("browse_approves") String browse_approves, @Field("browse_groups") String browse_groups,
                                           @Field("browse_credit_level") String browse_credit_level, @Field("browse_permit") int browse_permit,
                                           @Field("link_url") String link_url, @Field("k_vip") int k_vip);

    //修改圈子接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=pindao/edit_huashuo_pd")
    Observable<ResultApi> editChannel(@Field("id") String mkindId, @Field("uid") String uid, @Field("name") String name,
                               @Field("desc") String desc, @Field("img_id") String mImgID, @Field("gps_edit") boolean gps_edit,
                               @Field("gps_lng") String lng, @Field("gps_lat") String lat, @Field("addr") String addr,
                               @Field("k_status") int k_status, @Field("rates") String rates, @Field("label_name") String label_name,
                               @Field("label_color") String label_color, @Field("kind_auth") int kind_auth, @Field("refund_time") int refund_time,
                               @Field("remittance_time") int remittance_time, @Field("approves") String approves, @Field("groups") String groups,
                               @Field("credit_level") String credit_level, @Field("permit") int permit, @Field("browse_approves") String browse_approves,
                               @Field("browse_groups") String browse_groups, @Field("browse_credit_level") String browse_credit_level,
                               @Field("browse_permit") int browse_permit, @Field("link_url") String link_url, @Field("k_vip") int k_vip);

    // 问答接口
    //答案列表
    @GET("zhuanlingqian?action=qa/get_answer_list")
    Observable<FAQsInfo> getAnswerList(@Query("qa_id") String qaId, @Query("begin") int begin, @Query("plen") int plen);

    //问答删除
    @GET("zhuanlingqian?action=qa/del_qa")
    Observable<ResultApi> deleteQa(@Query("qa_id") String qaId);

    //问答详情
    @GET("zhuanlingqian?action=qa/get_qa_detail")
    Observable<FAQsInfo> getQaDetail(@Query("qa_id") String qaId);

    //答案删除
    @GET("zhuanlingqian?action=qa/del_answer")
    Observable<ResultApi> deleteAnswer(@Query("a_id") String aId);

    //答案详情
    @GET("zhuanlingqian?action=qa/get_answer_simple")
    Observable<SimpleFAQsApi> getSimpleAnswer(@Query("a_id") String aId);

    /**
     * Sends img_ids and file_ids as List fields, and Retrofit repeats the key once for each
     * element in the form body. For example, imgIds ["a","b"] with fileIds [] encodes as
     * qa_id=..&content=..&img_ids=a&img_ids=b, with no file_ids key at all. A null list, or null
     * elements inside a list, are skipped in the same way. The reply type matches getSimpleAnswer
     * and agreeAnswer. addDynamic uses the same repetition for its img_ids list, but in the query
     * string rather than the body.
     */
    @FormUrlEncoded
    @POST("zhuanlingqian?action=qa/add_answer")
    Observable<SimpleFAQsApi> addAnswer(@Field("qa_id") String qaId, @Field("content") String content,
                                 @Field("img_ids") List<String> imgIds, @Field("file_ids") List<String> fileIds);

    //获取上传签名
    @FormUrlEncoded
    @POST("zhuanlingqian?action=upload/get_signa")
    Observable<DownloadFileInfoResult> getUploadSignature(@Field("data") String data);

    //分片上传完成后合并文件接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=upload/files_merge")
    Observable<UploadChunkFileResult> mergeFiles(@Field("app_kind") String mkindId, @Field("uid") String uid, @Field("guid") String guid,
                                          @Field("file_suffix") String file_suffix, @Field("file_size") long file_size,
                                          @Field("file_name") String mName, @Field("file_md5") String file_md5);

    //获取上传签名--带类型
    @FormUrlEncoded
    @POST("zhuanlingqian?action=upload/get_signa")
    Observable<DownloadFileInfoResult> getUploadSignatureTyped(@Field("data") String data, @Field("type") String type);

    // 分片上传视频完成后合并接口
    @FormUrlEncoded
    @POST("zhuanlingqian?action=upload/videos_merge")
    Observable<UploadChunkFileResult> mergeVideos(@Field("app_kind") String mkindId, @Field("uid") String uid, @Field("guid") String guid,
                                           @Field("file_suffix") String file_suffix, @Field("file_size") long file_size,
                                           @Field("file_name") String mName, @Field("file_md5") String file_md5);

    // 上传文件--第一步 上传文件信息
    @FormUrlEncoded
    @POST("zhuanlingqian?action=upload/file_upload")
    Observable<UploadChunkFileResult> uploadFileInfo(@Field("app_kind") String appKind, @Field("uid") String uid, @Field("file_name") String fileName, @Field("file_md5") String fileMd5);

    // 上传视频--第一步 上传文件信息
    @FormUrlEncoded
    @POST("zhuanlingqian?action=upload/video_upload")
    Observable<UploadChunkFileResult> uploadVideoInfo(@Field("app_kind") String appKind, @Field("uid") String uid, @Field("file_name") String fileName, @Field("file_md5") String fileMd5);

    //分片上传视频接口
    @Multipart
    @POST("http://file.service.example/upload_service/upload/slice_upload_videos.jsp")
    Observable<UploadChunkFileResult> uploadVideoSlice(@Part MultipartBody.Part data, @Part("app_kind") RequestBody app_kind,
                                                @Part("uid") RequestBody uid, @Part("guid") RequestBody guid, @Part("file_suffix") RequestBody file_suffix,
                                                @Part("file_size") RequestBody size, @Part("chunk_num") RequestBody num, @Part("chunk_size") RequestBody chunk,
                                                @Part("file_name") RequestBody file_name, @Part("file_md5") RequestBody md5);

    //分片上传接口
    @Multipart
    @POST("http://file.service.example/upload_service/upload/slice_upload_files.jsp")
    Observable<UploadChunkFileResult> uploadFileSlice(@Part MultipartBody.Part data, @Part("app_kind") RequestBody app_kind,
                                               @Part("uid") RequestBody uid, @Part("guid") RequestBody guid, @Part("file_suffix") RequestBody file_suffix,
                                               @Part("file_size") RequestBody size, @Part("chunk_num") RequestBody num, @Part("chunk_size") RequestBody chunk,
                                               @Part("file_name") RequestBody file_name, @Part("file_md5") RequestBody md5);

    //下载音频接口
    @Streaming
    @FormUrlEncoded
    @POST("zhuanlingqian?action=sns/get_audio")
    Observable<ResponseBody> downloadAudio(@Field("id") String id);

    // 手机区号接口
    @GET("zhuanlingqian?action=sms/nation_code_list")
    Observable<NationCodeApi> getNationCodes();

    //圈子-分享帖子
    @FormUrlEncoded
    @POST("zhuanlingqian?action=c/share_post")
    Observable<LevelPointsResultApi> sharePost(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("kind_id") String kind_id,
                                        @Field("post_id") String post_id, @Field("post_uid") String post_uid, @Field("flag") int flag);

    // 动态接口
    //添加动态
    @GET("zhuanlingqian?action=dynamic/add_dynamic")
    Observable<PublishDynamicApi> addDynamic(@Query("uid") String uid, @Query("text") String text,
                                      @Query("img_ids") List<String> imgIds, @Query("type") String type, @Query("img_wh") String imgWh);

    //删除动态
    @GET("zhuanlingqian?action=dynamic/del_dynamic")
    Observable<ResultApi> deleteDynamic(@Query("app_kind") String app_kind, @Query("uid") String uid, @Query("dynamic_id") int dynamicId);

    //动态评论列表
    @GET("zhuanlingqian?action=dynamic/get_dynamic_replys")
    Observable<DynamicReplyListApi> getDynamicReplies(@Query("app_kind") String appkind, @Query("uid") String uid, @Query("dynamic_id") int dynamicId,
                                               @Query("sort_action") int sort_action, @Query("begin") int begin, @Query("len") int len);

    //动态评论点赞
    @GET("zhuanlingqian?action=dynamic/dynamic_praise")
    Observable<ResultApi> praiseDynamic(@Query("app_kind") String app_kind, @Query("uid") String uid, @Query("dynamic_id") int dynamicId,
                                 @Query("reply_id") String replyId, @Query("sub_id") String subId, @Query("op") int op);

    //动态评论删除
    @GET("zhuanlingqian?action=dynamic/del_reply")
    Observable<ResultApi> deleteDynamicReply(@Query("app_kind") String app_kind, @Query("uid") String uid, @Query("dynamic_id") int dynamicId,
                                      @Query("reply_id") String replyId, @Query("sub_id") String subId, @Query("op") int op);

    //添加回复
    @GET("zhuanlingqian?action=dynamic/add_dynamic_reply")
    Observable<ResultApi> addDynamicReply(@Query("app_kind") String app_kind, @Query("uid") String uid, @Query("dynamic_id") int dynamicId,
                                   @Query("reply_id") String replyId, @Query("content") String content, @Query("op") int op);

    //动态列表
    @GET("zhuanlingqian?action=dynamic/get_dynamic_lists")
    Observable<PersonalDynamicApi> getDynamicList(@Query("app_kind") String app_kind, @Query("uid") String uid, @Query("begin") int begin, @Query("len") int len);

    //动态子评论列表
    @GET("zhuanlingqian?action=dynamic/get_dynamic_sub_replys")
    Observable<DynamicSubReplyListApi> getDynamicSubReplies(@Query("app_kind") String app_kind, @Query("uid") String uid, @Query("reply_id") String replyId,
                                                     @Query("sort_action") int sort_action, @Query("begin") int begin, @Query("len") int len);

    //动态详情
    @GET("zhuanlingqian?action=dynamic/get_dynamic")
    Observable<CommunityDynamicDetailApi> getDynamicDetail(@Query("app_kind") String app_kind, @Query("uid") String uid, @Query("dynamic_id") int dynamicId);

    //获取APP导航菜单
    @GET("zhuanlingqian?action=app/get_app_navigation")
    Observable<AppNavigationApi> getAppNavigation(@Query("app_kind") String appKind);

    //分享帖子或动态(wap)
    @FormUrlEncoded
    @POST("zhuanlingqian?action=post_wap/share_post")
    Observable<SharePostApi> sharePostWap(@Field("app_kind") String app_kind, @Field("post_id") String post_id, @Field("dynamic_id") String dynamicId);

    // 问答接口
    @GET("zhuanlingqian?action=qa/answer_agree")
    Observable<SimpleFAQsApi> agreeAnswer(@Query("qa_id") String qaId, @Query("a_id") String aId);

    // 关注与取关接口
    @GET("zhuanlingqian?action=lbbs/user_follow_kind")
    Observable<ResultApi> followKind(@Query("uid") String uid, @Query("kind_id") String kindId, @Query("del") String de);

    // 悬赏-- 审核人查看一份提交
    @GET("zhuanlingqian?action=lbbs/explore/sub_task_bench")
    Observable<RewardTasksWorkApi> getCheckDetails(@Query("sub_id") String sub_id, @Query("sub_uid") String sub_uid,
                                                   @Query("phone_uid") String phone_uid, @Query("task_id") String task_id);

    // 删除已上传的文件
    @FormUrlEncoded
    @POST("zhuanlingqian?action=upload/delete_file")
    Observable<ResultApi> deleteUploadedFile(@Field("app_kind") String appKind, @Field("uid") String uid, @Field("file_name") String fileName, @Field("file_md5") String fileMd5);

    // 删除已上传的分片
    @FormUrlEncoded
    @POST("zhuanlingqian?action=upload/delete_chunks")
    Observable<ResultApi> deleteUploadedChunk(@Field("app_kind") String appKind, @Field("uid") String uid, @Field("file_name") String fileName, @Field("file_md5") String fileMd5);

    //动态置顶、取消置顶
    @GET("zhuanlingqian?action=dynamic/dynamic_action")
    Observable<ResultApi> sendDynamicAction(@Query("dynamic_id") String dynamicId, @Query("uid") String uid, @Query("comid") int comid,
                                            @Query("node_id") String nodeId, @Query("state") int state, @Query("top") int top);

    //动态取消推荐
    @GET("zhuanlingqian?action=dynamic/set_dynamic_state")
    Observable<ResultApi> setDynamicState(@Query("dynamic_id") String dynamicId, @Query("uid") String uid, @Query("state") int state,
                                          @Query("type") int type);
}

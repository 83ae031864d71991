/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each abstract method ties an
 * HTTP verb and a path to annotated parameters, and a Retrofit-made implementation turns every
 * invocation into a request. A Call<ResponseBody> runs only when executed or enqueued. An RxJava
 * Observable is cold and issues a fresh request for each subscription. Typed results are decoded
 * by the converter registered on the Retrofit instance, while Response<ResponseBody> and
 * ResponseBody results hand the raw body to the caller. The interface holds no state, so any
 * ordering between endpoints is left to callers and the server.
 */
package com.zenlaza.http;

import com.zenlaza.activity.model.VerifyCodeModel;
import com.zenlaza.anchor.module.AnchorWagesResEntity;
import com.zenlaza.anchor.module.BankCardInfoModel;
import com.zenlaza.dialog.live.playActive.firstrecharge.FirstRechargeConfigModel;
import com.zenlaza.dialog.mvp.model.RedPacketConfig;
import com.zenlaza.dialog.mvp.model.RedPacketExistsPassword;
import com.zenlaza.dialog.mvp.model.RedPacketSend;
import com.zenlaza.dialog.mvp.model.RedPacketTip;
import com.zenlaza.entity.ActiveDataEntity;
import com.zenlaza.entity.AnchorEggStatusEntity;
import com.zenlaza.entity.AnchorInfoEntity;
import com.zenlaza.entity.AnchorLiveDataEntity;
import com.zenlaza.entity.AnchorRankEntity;
import com.zenlaza.entity.AnchorTaskCardEntity;
import com.zenlaza.entity.AnchorWagesSumEntity;
import com.zenlaza.entity.AnimationConfigEntity;
import com.zenlaza.entity.AppUpdateLogEntity;
import com.zenlaza.entity.BannerEntity;
import com.zenlaza.entity.BarrageConfigEntity;
import com.zenlaza.entity.BaseArrayListStringEntity;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.BaseListStringEntity;
import com.zenlaza.entity.BaseOldEntity;
import com.zenlaza.entity.BaseStringEntity;
import com.zenlaza.entity.BeerCurrentTaskEntity;
import com.zenlaza.entity.BfBasketballBattleArrayEntity;
import com.zenlaza.entity.BfFootballBattleArrayEntity;
import com.zenlaza.entity.BoxCheckEntity;
import com.zenlaza.entity.BreakEggEntity;
import com.zenlaza.entity.CaskConfigEntity;
import com.zenlaza.entity.ChannelListResEntity;
import com.zenlaza.entity.ChatListEntity;
import com.zenlaza.entity.CheckLiveStatusEntity;
import com.zenlaza.entity.CommentDataEntity;
import com.zenlaza.entity.CommentInfoEntity;
import com.zenlaza.entity.CommentListEntity;
import com.zenlaza.entity.CommentReplyListEntity;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.entity.CommunityBannerEntity;
import com.zenlaza.entity.CommunityConfigTabEntity;
import com.zenlaza.entity.CommunityUserInfoEntity;
import com.zenlaza.entity.ConfigEntity;
import com.zenlaza.entity.DynamicInfoEntity;
import com.zenlaza.entity.DynamicListDataEntity;
import com.zenlaza.entity.DynamicListEntity;
import com.zenlaza.entity.EggGameConfigEntity;
import com.zenlaza.entity.EggRankEntity;
import com.zenlaza.entity.EggStatusEntity;
import com.zenlaza.entity.EnterRoomEntity;
import com.zenlaza.entity.EyeLogEntity;
import com.zenlaza.entity.EyeLogLiveEntity;
import com.zenlaza.entity.FirstRechargeChanceEntity;
import com.zenlaza.entity.FirstRechargePrivilegeEntity;
import com.zenlaza.entity.FreeGiftEntity;
import com.zenlaza.entity.GetMoneyConfigEntity;
import com.zenlaza.entity.GiftListEntity;
import com.zenlaza.entity.GiftUnThanksListEntity;
import com.zenlaza.entity.HistoryPackageEntity;
import com.zenlaza.entity.HomeCommendDataEntity;
import com.zenlaza.entity.LevelInfoEntity;
import com.zenlaza.entity.LiveCategoryListEntity;
import com.zenlaza.entity.LiveChannelInfoEntity;
import com.zenlaza.entity.LiveRoomCloseEntity;
import com.zenlaza.entity.LiveScoreEntity;
import com.zenlaza.entity.LiveSettingChannelEntity;
import com.zenlaza.entity.LoginEntity;
import com.zenlaza.entity.LotteryPackageEntity;
import com.zenlaza.entity.MatchAnimateUrlEntity;
import com.zenlaza.entity.MatchItemBasketbalEntity;
import com.zenlaza.entity.MatchItemFootballEntity;
import com.zenlaza.entity.MatchListParams;
import com.zenlaza.entity.MatchTypeSelectEntity;
import com.zenlaza.entity.MessageListEntity;
import com.zenlaza.entity.MessageStatisticsEntity;
import com.zenlaza.entity.NobleBarrageConfigEntity;
import com.zenlaza.entity.OpenRewardsEntity;
import com.zenlaza.entity.PayRechargeEntity;
import com.zenlaza.entity.PlayTimeBoxEntity;
import com.zenlaza.entity.RankListEntity;
import com.zenlaza.entity.ReceiveListEntity;
import com.zenlaza.entity.RechargePayTypeEntity;
import com.zenlaza.entity.RedPacketCheck;
import com.zenlaza.entity.RedPacketLiveList;
import com.zenlaza.entity.RedPacketOpen;
import com.zenlaza.entity.RedPacketRewardList;
import com.zenlaza.entity.RewardsEntity;
import com.zenlaza.entity.RoomManagerEntity;
import com.zenlaza.entity.RoomSystemEntity;
import com.zenlaza.entity.RunWayConfigEntity;
import com.zenlaza.entity.SearchTypeListEntity;
import com.zenlaza.entity.SendGiftEntity;
import com.zenlaza.entity.TaskBoxRewardEntity;
import com.zenlaza.entity.ThankInfoEntity;
import com.zenlaza.entity.TopRankGiftEntity;
import com.zenlaza.entity.UpdateChannelEntity;
import com.zenlaza.entity.UserCardEntity;
import com.zenlaza.entity.UserFansGroupInfoEntity;
import com.zenlaza.entity.UserForbidEntity;
import com.zenlaza.entity.UserInfoEntity;
import com.zenlaza.entity.UserInfoListEntity;
import com.zenlaza.entity.VideoRouteEntity;
import com.zenlaza.entity.WXLoginEntity;
import com.zenlaza.entity.ZYAnchorListEntity;
import com.zenlaza.noble.model.AnchorLevelModel;
import com.zenlaza.noble.model.BuyNobleModel;
import com.zenlaza.noble.model.NobleConfigModel;
import com.zenlaza.noble.model.NobleLevelModel;
import com.zenlaza.noble.model.UserLevelModel;
import com.zenlaza.noble.model.UserLevelUpgradeModel;
import com.zenlaza.noble.model.UserNoblePriceModel;
import com.zenlaza.scheduleplayer.entity.AddsIndexValueEntity;
import com.zenlaza.scheduleplayer.entity.BasketBallAnalysisUpcomingEntity;
import com.zenlaza.scheduleplayer.entity.BasketballAnalysisHistoryEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisGoalTotalEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisGoaltimeEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisHalffullEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisHistoryEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisRecentEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisSkillEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisStandingsEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisTrendstaEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisUpcomingEntity;
import com.zenlaza.task.model.DayTaskModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit checks each method's annotations only when that method is first invoked, unless
 * validation is made eager, so a malformed annotation here fails at first use rather than at
 * startup. Overloaded names such as getPhoneTDCode, getPhoneCode and enterBarrageRoom are told
 * apart by their Java parameter lists, and each overload keeps its own path.
 */
public interface HttpInterface {
    // 获取在线观赛人数汇报
    @GET("live-online/online/watch")
    Call<ResponseBody> VideoRoomLineNumReport(@Query("cid") String cid);

    /**
     * 获取话题
     *
     * @return
     */
    @GET("/sports-community/community-config/query-banner-configs")
    Observable<CommunityBannerEntity> communityBanner(@Query("tabName") String tabName);

    /**
     * 获取话题tab
     *
     * @return
     */
    @GET("/sports-community/community-config/query-tab-configs")
    Observable<CommunityConfigTabEntity> getCommunityConfigTab();

    /**
     * 获取动态列表
     */
    @GET("/sports-community/dynamics/list")
    Observable<DynamicListEntity> dynamicList(@Query("ugcId") Integer ugcId, @Query("pageNum") int pageNum, @Query("matchType") String matchType, @Query("topic") String topic);

    /**
     * 获取推荐动态列表
     */
    @GET("/sports-community/dynamics/suggest")
    Observable<DynamicListDataEntity> dynamicSuggest();

    /**
     * 获取原始动态列表
     */
    @GET("/sports-community/dynamics/my-list")
    Observable<DynamicListEntity> userDynamicList(@Query("pageNum") int pageNum, @Query("status") String status, @Query("visitUid") String visitUid);


    /**************************************************************标签*********************************************************/

    /**
     * 用户提现
     */
    @Headers("baseUrl:TEST_API")
    @POST("/gateway/asset/withdraw/apply/user")
    Observable<BaseEntity> reflectBankCard(@Body RequestBody body);

    /**
     * 提现
     */
    @Headers("baseUrl:TEST_API")
    @POST("/gateway/asset/withdraw/apply/anchor")
    Observable<BaseEntity> withdrawToBank(@Body RequestBody body);


    /**
     * 获取标签底图
     */
    @GET("/sports-community/label/background")
    Observable<BaseStringEntity> labelBackground(@Query("label") String label);

    /**
     * 获取最近互动
     */
    @GET("/sports-community/ugc-comment/get-receive-like")
    Observable<ReceiveListEntity> receiveLike(@Query("likeId") Integer likeId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("msgNum") int msgNum);

    /**
     * 获取评论与点赞
     */
    @GET("/sports-community/ugc-comment/get-receive-comment")
    Observable<ReceiveListEntity> receiveComment(@Query("commentId") Integer commentId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("msgNum") int msgNum);

    /**
     * 粉丝
     */
    @GET("/sports-community/fans/page")
    Observable<UserInfoListEntity> userFans(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 粉丝团信息
     */
    @GET("/sports-user/fans-group/query-user-fans-group-info")
    Observable<UserFansGroupInfoEntity> userFansGroupInfo();

    /**
     * 修改粉丝团名称
     */
    @POST("/sports-user/fans-group/update-user-fans-group-name")
    Observable<BaseBooleanEntity> updateUserFansGroupName(@Query("fansGroupName") String fansGroupName);

    /**
     * 关注
     */
    @GET("/sports-community/follow/page")
    Observable<UserInfoListEntity> userFollow(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取个人中心信息
     */
    @GET("/sports-community/ugc-operate/count-info")
    Observable<CommunityUserInfoEntity> userCountInfo(@Query("userId") String userId);

    /**
     * 获取动态详情页信息
     */
    @GET("/sports-community/dynamics/{id}")
    Observable<DynamicInfoEntity> getDynamicInfo(@Path("id") int id);

    /**
     * 删除动态
     */
    @DELETE("/sports-community/dynamics/{id}")
    Observable<BaseBooleanEntity> deleteDynamicInfo(@Path("id") int id);

    /**
     * 获取评论详情页信息
     */
    @GET("/sports-community/ugc-comment/query-by-id")
    Observable<CommentInfoEntity> commentInfoById(@Query("commentId") int ugcId);

    /**
     * 获取评论列表
     */
    @GET("/sports-community/ugc-comment/get-comment")
    Observable<CommentListEntity> dynamicCommentList(@Query("ugcId") int ugcId, @Query("commentId") Integer commentId, @Query("page") int pageNum, @Query("size") int pageSize);

    /**
     * 获取回复列表
     */
    @GET("/sports-community/ugc-comment/get-reply")
    Observable<CommentReplyListEntity> dynamicReplyList(@Query("topCommentId") int topCommentId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 评论点赞
     */
    @POST("/sports-community/ugc-comment/like")
    Observable<BaseBooleanEntity> dynamicCommentLike(@Query("commentId") int commentId);

    /**
     * 评论取消点赞
     */
    @POST("/sports-community/ugc-comment/unlike")
    Observable<BaseBooleanEntity> dynamicCommentUnlike(@Query("commentId") int commentId);

    /**
     * 动态评论
     */
    @POST("/sports-community/ugc-comment/add")
    Observable<CommentDataEntity> dynamicCommentAdd(@Body RequestBody body);

    /**
     * 关注
     */
    @POST("/sports-community/follow/add")
    Observable<BaseBooleanEntity> followAdd(@Body RequestBody body);

    /**
     * 取消关注
     */
    @POST("/sports-community/follow/cancel")
    Observable<BaseBooleanEntity> followCancel(@Body RequestBody body);

    /**
     * 动态相关点赞 转发 收藏
     */
    @POST("/sports-community/ugc-operate/operate")
    Observable<BaseEntity> dynamicOperate(@Query("ugcId") int ugcId, @Query("ugcUid") String ugcUid, @Query("operateType") int operateType);

    /**
     * 动态和评论举报
     */
    @POST("/sports-community/ugc-operate/report")
    Observable<BaseBooleanEntity> ugcReport(@Body RequestBody body);

    /**************************************************************注册登录*********************************************************/
    /**
     * 更新用户名
     */
    @POST("sports-user/uname/modify/fraudVerify")
    Observable<Response<ResponseBody>> updateUserName(@Query("validateToken") String validateToken, @Query("newName") String newName, @Query("code") String code);

    /**
     * 更换手机号
     */
    @POST("/sports-user/user/phone/bind/v2")
    Observable<Response<ResponseBody>> resetBindPhone(@Query("validateToken") String validateToken, @Query("code") String code, @Query("phone") String phone, @Query("country") String country, @Query("oldPhone") String oldPhone, @Query("oldPhoneCode") String oldPhoneCode);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("/live-user/user/resetpassword/fraudVerify/V3")
    Observable<Response<ResponseBody>> resetPassword(@Field("validateToken") String validateToken, @Field("phone") String phone, @Field("code") String code, @Field("country") String country, @Field("newpass") String newpass);

    /**
     * 直播main验证手机号
     */
    @POST("live-user/user/mobileUserAuth")
    Observable<Response<ResponseBody>> safetyEnsure(@Query("phone") String phone, @Query("country") String country, @Query("code") String code);

    /**
     * 一键登录
     */
    @POST("/sports-user/logins/oneclick-login")
    Observable<LoginEntity> oneClickLogin(@Body RequestBody body);

    /**
     * 自动登录
     */
    @FormUrlEncoded
    @POST("/sports-user/logins/auto-login")
    Call<ResponseBody> autoLogin(@FieldMap Map<String, String> params);

    /**
     * 新的验证码登录
     * @param body
     * @return
     */
    @POST("/sports-user/logins/phone")
    Observable<LoginEntity> loginPhoneCode(@Body RequestBody body);

    /**
     * 踢人再登录
     */
    @FormUrlEncoded
    @POST("/sports-user/logins/second-login")
    Observable<LoginEntity> secondlogin(@Field("validateToken") String validateToken, @Field("username") String username, @Field("password") String password,
                                      @Field("phone") String phone, @Field("country")String country, @Field("phonecode")String code,
                                      @Field("operateSource")String operateSource, @Field("anchorId")String anchorId, @Field("anchorType")String anchorType, @Field("anchorLabel")String anchorLabel);

    /**
     * 易盾验证登录
     */
    @FormUrlEncoded
    @POST("/sports-user/logins/fraud")
    Observable<LoginEntity> loginTd(@Field("validateToken") String validateToken, @Field("username") String username, @Field("password") String password, @Field("operateSource") String operateSource, @Field("anchorId")String anchorId, @Field("anchorType")String anchorType, @Field("anchorLabel")String anchorLabel);

    /**
     * 微信登录 查询绑定信息
     */
    @GET("sports-user/wx/login/mobile")
    Observable<WXLoginEntity> loginWX(@Query("openId") String openId, @Query("unionId") String unionId, @Query("nickname") String nickname, @Query("figurl") String figurl);

    /**
     * 微信登录 绑定
     */
    @POST("sports-user/wx/login/mobileWeChatLogin")
    Observable<BaseStringEntity> loginWXPhone(@Body RequestBody body);
    /**
     * 微信登录 解绑
     */
    @GET("sports-user/wx/login/unbind")
    Observable<Response<ResponseBody>> unbindWX(@Query("validateToken") String validateToken, @Query("phonecode") String phonecode, @Query("phone") String phone);

    /**
     * 直播main设置昵称密码
     */
    @Deprecated
    @GET("live-user/logins/phoneCodeUnameRegist")
    Observable<Response<ResponseBody>> setUserNickName(@Query("phone") String phone, @Query("country") String country, @Query("uname") String uname, @Query("blackBoxV2") String blackBoxV2);

    /**
     * 完善用户信息
     */
    @FormUrlEncoded
    @POST("live-user/user/consummateinfo")
    Observable<Response<ResponseBody>> completeUserAccount(@Field("code") String code, @Field("phone") String phone, @Field("country") String country, @Field("upass") String upass);

    /**
     * 获取用户token
     */
    @GET("live-user/user/gettoken")
    Observable<Response<ResponseBody>> getUserToken();

    /**
     * 检查二维码登录是否成功
     */
    @GET("/sports-user/qr-code-login/check-qr-code-login")
    Observable<BaseBooleanEntity> checkQRCodeLogin(@Query("qrCodeId") String qRCodeId);

    /**
     * 二维码登录
     */
    @POST
    Observable<Response<ResponseBody>> sendMsgQRCodeLogin(@Url String url, @Body RequestBody body);

    /*********************************************易盾接口****************************************************************************/

    /**
     * 获取图片验证码接口
     */
    @GET("live-user/logins/getpiccode")
    Observable<Response<ResponseBody>> getPicCode();

    /**
     * 校验图片验证码并获取短信验证码
     */
    @GET("live-user/logins/picphonecode")
    Observable<Response<ResponseBody>> getPhoneVerifyCode(@Query("phone") String phone, @Query("piccode") String picCode, @Query("country") String country, @Query("blackBoxV2") String op);

    /**
     * 获取短信验证码接口()
     */
    @POST("/live-user/logins/phonecode")
    Observable<Response<ResponseBody>> getPhoneCode(@Query("phone") String phone, @Query("country") String country);

    /**
     * 获取当前用户短信验证码
     */
    @GET("/sports-user/user/phoneCode")
    Observable<Response<ResponseBody>> getPhoneCode();

    /**
     * 易盾短信验证码接口
     */
    @GET("/sports-user/user/phoneCode/fraudVerify/phone")
    Observable<Response<ResponseBody>> getPhoneTDCode(@Query("validateToken") String validateToken, @Query("phone") String phone, @Query("country") String country);
    /**
     * 更改用户名 获取短信验证码
     */
    @POST("sports-user/uname/phone/code/fraudVerify")
    Observable<Response<ResponseBody>> getPhoneTDCode(@Query("validateToken") String validateToken, @Query("newName") String newName);

    /**
     * 易盾短信验证码接口 更换手机号码
     */
    @GET("/sports-user/user/phoneCode/fraudVerify")
    Observable<Response<ResponseBody>> getPhoneTDCode(@Query("validateToken") String validateToken);

    @POST("/live-unionpay/pay/index")
    Observable<Response<ResponseBody>> createOrderPay(@QueryMap Map<String, String> options);

    /**
     * Has the same query-map shape as createOrderPay, with an empty POST body, but adds the
     * literal header baseUrl with value TEST_API and targets the asset pay-create path. Retrofit
     * itself routes only by the base URL and this path. The result stays a raw Response, so
     * parsing the order reply is the caller's job.
     */
    @Headers("baseUrl:TEST_API")
    @POST("/gateway/asset/pay/create")
    Observable<Response<ResponseBody>> createPingPPOrderPay(@QueryMap Map<String, String> options);

    /**
     * 绑定邮箱
     */
    @POST("/sports-user/user/email/bind/v2")
    Observable<Response<ResponseBody>> bindEmail(@Query("validateToken") String validateToken, @Query("code") String code, @Query("email") String email, @Query("oldEmail")
        String oldEmail, @Query("oldEmailCode") String oldEmailCode);

    /**
     * 获取邮箱验证码
     */
    @POST("/sports-user/user/email/picCode/code")
    Observable<Response<ResponseBody>> getEmailPicCode(@Query("piccode") String piccode, @Query("email") String email);

    /**
     * 获取验证码
     */
    @GET("/sports-user/user/emailCode/fraudVerify")
    Observable<Response<ResponseBody>> getEmailTDCode(@Query("validateToken") String validateToken, @Query("email") String email);

    /**
     * 现在用户是否存在
     */
    @POST("/sports-user/uname/phone/code")
    Observable<Response<ResponseBody>> checkUserNameAndGetPhoneCode(@Query("newName") String newName, @Query("blackBoxV2") String op);

    /**
     * 验证手机号验证码
     */
    @POST("/sports-user/user/verify/phone/code/stet")
    Observable<Response<ResponseBody>> verifyPhoneStet(@Query("code") String code, @Query("phone") String phone);

    /**
     * 验证邮箱号验证码
     */
    @POST("/sports-user/user/verify/email/code/stet")
    Observable<Response<ResponseBody>> emailVerifyStet(@Query("code") String code, @Query("email") String email);

    /**
     * 验证邮箱验证码
     */
    @POST("/sports-user/user/emailCode/verify")
    Observable<Response<ResponseBody>> emailVerify(@Query("code") String code, @Query("email") String email);

    /**
     * 验证短信验证码
     */
    @POST("/sports-user/user/phoneCode/verify")
    Observable<Response<ResponseBody>> phoneVerify(@Query("code") String code, @Query("phone") String phone, @Query("type") String type);

    /**
     * 获取是否需要输入手机验证码
     */
    @GET("/sports-user/user/identity")
    Observable<Response<ResponseBody>> getUserIdentity();

    /**
     * 直播main上报信息
     */
    @GET("sports-user/user/gtreport")
    Observable<Response<ResponseBody>> uploadGeTuiData(@Query("uid") String uid, @Query("clientId") String clientId, @Query("from")String from);

    /***************************************************我的**********************************************************************/

    @GET("/sports-task/anchor-exp-task/query-anchor-task-card")
    Observable<AnchorTaskCardEntity> anchorTaskCard(@Query("cid") String cid);

    /**
     * Opens the paired broker and bigcustomer endpoints, which mirror each other path for path:
     * union-name, anchor/union-info, join, anchor/check and quit. A change to one side usually
     * needs its twin. A null uid is dropped from the query, so the request goes out as the bare
     * path.
     */
    @GET("/sports-user/broker/union-name")
    Observable<Response<ResponseBody>> labourUnionBrokerSearch(@Query("uid") String uid);

    /**
     * This is the bigcustomer twin of labourUnionBrokerSearch: same uid query, same raw Response
     * type, with only the path segment differing. A non-2xx reply is still emitted as a Response,
     * not as an error.
     */
    @GET("/sports-user/bigcustomer/union-name")
    Observable<Response<ResponseBody>> labourUnionBigCustomeSearch(@Query("uid") String uid);

    /**
     * The path has no leading slash, so it resolves against the base URL's own path. With a base
     * path of /api/, it becomes /api/sports-user/bigcustomer/superiors-contact, while the
     * slash-led paths beside it resolve to /sports-user/... from the host root. The typed
     * BaseStringEntity result means a non-2xx reply arrives as an HttpException in onError.
     */
    @GET("sports-user/bigcustomer/superiors-contact")
    Observable<BaseStringEntity> bigcustomerContact();

    /**
     * Takes no parameters; the server must identify the user from whatever the client attaches to
     * every request. The raw Response is returned, so the caller parses the union info body
     * itself.
     */
    @GET("/sports-user/broker/anchor/union-info")
    Observable<Response<ResponseBody>> getLabourUnionBrokerInfoMessage();

    /**
     * This is the bigcustomer twin of getLabourUnionBrokerInfoMessage, with the same parameterless
     * GET and raw Response type.
     */
    @GET("/sports-user/bigcustomer/anchor/union-info")
    Observable<Response<ResponseBody>> getLabourUnionBigCustomerInfoMessage();

    /**
     * A POST whose only input is a query parameter, so Retrofit sends an empty request body with
     * uid in the URL. A null uid drops the parameter entirely and does not send the text "null".
     */
    @POST("/sports-user/broker/join")
    Observable<Response<ResponseBody>> labourUnionBrokerJoin(@Query("uid") String uid);

    /**
     * This is the bigcustomer twin of labourUnionBrokerJoin: an empty POST body with uid as a
     * query parameter.
     */
    @POST("/sports-user/bigcustomer/join")
    Observable<Response<ResponseBody>> labourUnionBigCustomerJoin(@Query("uid") String uid);

    /**
     * The int and boolean parameters can't be null, so both are always sent, converted with
     * toString. For example, id 42 with isConsent false becomes ?id=42&isConsent=false. The POST
     * body is empty.
     */
    @POST("/sports-user/broker/anchor/check")
    Observable<Response<ResponseBody>> labourUnionBrokerOption(@Query("id") int id, @Query("isConsent") boolean isConsent);

    /**
     * Mirrors labourUnionBrokerOption for the bigcustomer side. The same always-present id and
     * isConsent parameters are sent, with an empty POST body.
     */
    @POST("/sports-user/bigcustomer/anchor/check")
    Observable<Response<ResponseBody>> labourUnionBigCustomerOption(@Query("id") int id, @Query("isConsent") boolean isConsent);

    /**
     * This is the bigcustomer quit call: an empty POST body with uid as a query parameter, and a
     * raw Response that the caller must check for success.
     */
    @POST("/sports-user/bigcustomer/quit")
    Observable<Response<ResponseBody>> labourUnionBigCustomerQuit(@Query("uid") String uid);

    /**
     * This is the broker counterpart of labourUnionBigCustomerQuit, with the same shape and the
     * same raw Response handling.
     */
    @POST("/sports-user/broker/quit")
    Observable<Response<ResponseBody>> labourUnionBrokerQuit(@Query("uid") String uid);

    /**
     * This is the first of three pay-safe password calls that share one shape: a caller-built
     * RequestBody passed through unchanged, so its content type comes from the caller. A null body
     * makes Retrofit throw IllegalArgumentException. BaseEntity is decoded only on 2xx; other
     * codes surface as HttpException.
     */
    @POST("/sports-activity/pay-safe/forget-password")
    Observable<BaseEntity> forgetPassword(@Body RequestBody body);

    /**
     * Has the same request and result handling as forgetPassword; only the final path segment
     * differs.
     */
    @POST("/sports-activity/pay-safe/set-password")
    Observable<BaseEntity> setPassword(@Body RequestBody body);

    /**
     * Has the same request and result handling as forgetPassword and setPassword, under the shared
     * pay-safe prefix.
     */
    @POST("/sports-activity/pay-safe/modify-password")
    Observable<BaseEntity> modifyPassword(@Body RequestBody body);


    /*************************************************礼物***********************************/
    @GET("gateway/gift/channel-send-gift")
    @Headers("baseUrl:TEST_API")
    Observable<SendGiftEntity> sendGift(@Query("acceptUid") String acceptUid, @Query("giftId") String giftId, @Query("num") int num, @Query("operateSource") String operateSource);

    /**
     * 不感谢列表
     */
    @GET("/gateway/gift/half/day")
    @Headers("baseUrl:TEST_API")
    Observable<GiftUnThanksListEntity> GiftUnThanksList(@Query("status") int status, @Query("receiveId") String receiveId);

    /**
     * 不感谢次数
     */
    @GET("/sports-activity/user/red-packet/get-thank-info")
    @Headers("baseUrl:TEST_API")
    Observable<ThankInfoEntity> GiftUnTnanksCount();

    /**
     * 发送感谢
     */
    @GET("/sports-activity/user/red-packet/send-thank-user")
    @Headers("baseUrl:TEST_API")
    Observable<BaseEntity> SendThanks();

    /**
     * 宝箱查看是否有宝箱接口
     */
    @GET("/gateway/gift/prop/box-queue")
    @Headers("baseUrl:TEST_API")
    Observable<BoxCheckEntity> giftBoxCheck(@Query("cid") String cid);

    /**
     * 宝箱获取红包ID接口
     */
    @GET("gateway/gift/prop/open-redpacket")
    @Headers("baseUrl:TEST_API")
    Observable<BaseStringEntity> giftBoxRedPacket(@Query("cid") String cid, @Query("redpacketId") String redpacketId);

    @GET("gateway/gift/free-gift/get-free-gift")
    @Headers("baseUrl:TEST_API")
    Observable<FreeGiftEntity> freeGiftCheck();

    /**
     * Sends a caller-built RequestBody with the TEST_API header. A null body throws before any
     * request is made. The typed BaseBooleanEntity result means HTTP failures reach onError rather
     * than onNext.
     */
    @POST("gateway/gift/free-gift/send-free-gift")
    @Headers("baseUrl:TEST_API")
    Observable<BaseBooleanEntity> sendFreeGift(@Body RequestBody body);

    /****房间管理****/
    /**
     * 添加管理员
     */
    @POST("/sports-user/barrage-operate/add-room-manager")
    Observable<BaseBooleanEntity> addRoomManager(@Query("uid") String uid, @Query("cid") String cid);

    /**
     * 删除管理员
     */
    @POST("/sports-user/barrage-operate/del-room-manager")
    Observable<BaseBooleanEntity> delRoomManager(@Query("uid") String uid, @Query("cid") String cid);

    /**
     * 冻结
     */
    @POST("/sports-user/barrage-operate/freeze")
    Observable<BaseBooleanEntity> freeze(@Query("uid") String uid, @Query("fyCid") String fyCid, @Query("type") String type, @Query("lockText") String lockText);

    /**
     * 禁言列表
     */
    @GET("/sports-barrage/forbid/userforbidlist")
    Observable<UserForbidEntity> userForbidList(@Query("cid") String cid, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 禁言
     */
    @POST("sports-live/forbid")
    Observable<Response<ResponseBody>> userForbid(@Query("cid") String cid, @Query("fengyuncid") String fengyuncid, @Query("uid") String uid,
                                                  @Query("uname") String uname, @Query("opuid") String opuid, @Query("opuname") String opuname,
                                                  @Query("forbidTypeAll") boolean forbidTypeAll, @Query("forbidType") String forbidType, @Query("forbidValue") String forbidValue,
                                                  @Query("content") String content, @Query("durationTime") long durationTime, @Query("ip") String ip,
                                                  @Query("forbidReason") String forbidReason);

    /**
     * 用户信息
     */
    @GET("/sports-user/barrage-operate/query-user-info")
    Observable<UserCardEntity> queryUserInfo(@Query("uid") String uid, @Query("cid") String cid,  @Query("ip") String ip);

    /**
     * 删除
     */
    @POST("/forbid/deleteforbid")
    Observable<BaseOldEntity> deleteForbid(@Query("_id") String _id);

    /**
     * 站内信活动地址
     */
    @GET("/sports-message/msg/notice/activity-addr")
    Observable<BaseStringEntity> ActivityAddr(@Query("msgId") String msgId);

    /**********************************我的直播间*************************************/
    //直播间账号冻结
    @POST("home/lockuser")
    Observable<Response<ResponseBody>> forbidFrozen(@Query("uid") String uid, @Query("type") String type);

    /**
     * 直播间站内信
     */
    @GET("/sports-message/msg/notice/")
    Observable<BaseBooleanEntity> messageNotice();

    /**
     * 获取站内信列表
     */
    @GET("/sports-message/msg/notice/list")
    Observable<MessageListEntity> messageList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("configId") int configId, @Query("num") int num);

    /**
     * 站内信已读
     */
    @GET("/sports-message/msg/notice/read")
    Observable<BaseBooleanEntity> messageRead();

    /**
     * 站内信统计
     */
    @GET("/sports-message/msg/notice/statistics")
    Observable<MessageStatisticsEntity> messageStatistics();

    /**
     * 驼燕抽奖参数
     */
    @GET("/live-lottery/cask/getCurrentCaskMobile")
    Observable<Response<ResponseBody>> beerCurrentTask(@Query("cid") String cid);

    /**
     * 浅色驼燕抽奖参数
     */
    @GET("/live-lottery/cask/getCurrentCaskMobile")
    Observable<BeerCurrentTaskEntity> beerCurrentTaskMobile(@Query("cid") String cid);

    /**
     * 酒桶配置
     */
    @GET("sports-activity/cask/cask-configs")
    Observable<CaskConfigEntity> getCaskConfig();


    /**
     * 判断用户有无驼燕抽奖资格
     */
    @GET("/live-lottery/lottery/getLottery")
    Observable<Response<ResponseBody>> beerLottery(@Query("tableid") int tableid);

    /**
     * 后台配置规则获取
     */
    @GET("/live-admin/api/info?key=beerRuleDesc")
    Observable<Response<ResponseBody>> beerLotteryRule();

    /**
     * 获取驼燕抽奖参数
     */
    @GET("/live-lottery/lottery/getTurntable")
    Observable<Response<ResponseBody>> beerLotteryInfo(@Query("tableid") int tableid);

    /**
     * 当日公告
     */
    @GET("/live-lottery/lottery/getLotterys")
    Observable<Response<ResponseBody>> beerLotterys(@Query("tableid") int tableid, @Query("num") int num);

    /**
     * 完成任务
     */
    @GET("/sports-activity/mid/gainMedal")
    Observable<Response<ResponseBody>> gainMedal(@Query("barrage") String barrage);

    /**
     * 签到
     */
    @POST("/sports-activity/sign/signIn")
    Observable<Response<ResponseBody>> signIn();

    /**
     * 累签任务
     */
    @GET("/sports-activity/sign/medal")
    Observable<Response<ResponseBody>> signInMedal();

    /**
     * 领取宝箱奖励
     */
    @POST("/sports-activity/sign/box")
    Observable<Response<ResponseBody>> signInReceiveBox(@Query("boxId") String boxId);

    /**
     * The Java parameter signInRewardId goes out under the query key rewardId. Renaming the Java
     * parameter changes nothing on the wire, but editing the annotation string does. The POST body
     * is empty because the only input is a query parameter.
     */
    @POST("/sports-activity/sign/checkIn")
    Observable<Response<ResponseBody>> signInReissue(@Query("rewardId") String signInRewardId);
    /**
     * 浅色签到任务
     */
    @GET("/sports-activity/task/list")
    Observable<Response<ResponseBody>> taskList(@Query("activityId") int taskId);


    /**
     * 排行榜入口接口
     */
    @GET("sports-activity/rank/common/current/list")
    Observable<RankListEntity> getRankList(@Query("activityType") int activityType, @Query("userType") int userType, @Query("timeType") int timeType, @Query("top") int top, @Query("uniqId") String uniqId);

    /**
     * 浅色任务完成
     */
    @POST("/sports-activity/task/operator")
    Observable<Response<ResponseBody>> taskOperator(@Query("activityId") int activityId, @Query("taskId") int taskId, @Query("status") int status);

    /**
     * 排行入口弹窗
     */
    @GET("sports-activity/rank/common/search/list")
    Observable<SearchTypeListEntity> getSearchRecommend();

    /**
     * 直播搜索
     */
    @GET("/live-search/search/query/data")
    Observable<Response<ResponseBody>> liveSearch(@Query("searchType") String searchType, @Query("keyword") String keyword, @Query("page") String page,
                                                  @Query("num") String num, @Query("uid") String uid, @Query("from") String from);

    /**
     * 送房间神秘人排行榜第一礼物
     */
    @GET("/gateway/gift/pre-send-top-rank-gift")
    Observable<TopRankGiftEntity> topRankGIft(@Query("cid") String cid, @Query("giftId") String giftId);

    /**
     * 添加房间需要等级
     */
    @POST("/sports-user/user/speak/level/limit/set")
    Observable<Response<ResponseBody>> levelLimitSet(@Query("cid") String cid, @Query("level") int level);

    /**
     * 等级发言
     */
    @GET("/sports-user/user/speak/level/limit/config")
    Observable<Response<ResponseBody>> levelLimitConfig();

    /**
     * 等级发言
     */
    @GET("/sports-user/user/speak/level/limit")
    Observable<LevelInfoEntity> levelLimit(@Query("cid") String cid);

    /**
     * 发送弹幕
     * @param cid
     * @return
     */
    @GET("/sports-live/barrage/share")
    Call<ResponseBody> sendShareToDanmaku(@Query("cid") String cid);

    /**
     * 上报直播间分享
     */
    @POST("sports-task/tasks/sharechannel")
    Call<ResponseBody> sendPlayerShareResult(@Query("uid") String uid, @Query("cid") String cid);

    /**
     * 获取道具动效
     * @return
     */
    @GET("/gateway/gift/gift-config/runway-config")
    @Headers("baseUrl:TEST_API")
    Observable<RunWayConfigEntity> getRunwayModel();

    /**
     * 直播间底部模块
     */
    @GET("/sports-user/quick-barrage/query")
    Observable<BaseArrayListStringEntity> getQuickBarrage(@Query("type") String type);

    /**
     * 获取开奖相关模块
     */
    @GET("sports-game/games/list/v2")
    Observable<Response<ResponseBody>> getGamesList(@Query("uid")String uid, @Query("entrance")String entrance, @Query("from")String from);

    /**
     * 获取弹幕功能的动效配置
     * @return
     */
    @GET("/gateway/gift/gift-config/animation-config")
    @Headers("baseUrl:TEST_API")
    Observable<AnimationConfigEntity> getAnimationConfig();

    /**
     * 获取数据列表
     * @return
     */
    @GET("sports-game/games/ranking/v2")
    Observable<Response<ResponseBody>> getGamesRankList(@Query("gid")String gid );

    /**
     * 退出注销
     */
    @GET("/sports-user/logout")
    Call<ResponseBody> loginOut();

    /**
     * 获取直播间公告
     */
    @GET("/live-admin/api/info?key=toolTips")
    Observable<Response<ResponseBody>> getLiveRoomTips();

    /*********************************************************************************************************/

    /**
     * 获取蛋的状态
     * @return
     */
    @GET("/sports-activity/egg/status")
    @Headers("baseUrl:TEST_API")
    Observable<EggStatusEntity> getEggStatus();

    /**
     * 主播开始砸蛋
     * @return
     */
    @GET("/sports-activity/egg/start")
    @Headers("baseUrl:TEST_API")
    Observable<EggStatusEntity> anchorEggStart();

    /**
     * 查询主播砸蛋状态
     * @return
     */
    @GET("/sports-activity/egg/check")
    @Headers("baseUrl:TEST_API")
    Observable<AnchorEggStatusEntity> checkAnchorEggStatus(@Query("cid") String cid);

    /**
     * 砸蛋接口
     * @param type
     * @return
     */
    @POST("/sports-activity/egg/hit")
    @Headers("baseUrl:TEST_API")
    Observable<BreakEggEntity> breakEgg(@Query("cid") String cid, @Query("level") String type);

    /**
     * 抽取砸蛋获得的礼物
     * @return
     */
    @POST("/sports-activity/egg/get")
    @Headers("baseUrl:TEST_API")
    Observable<BreakEggEntity> getEggGain(@Query("cid") String cid);
    /**
     * 查看是否可弹幕获得铜牌
     * @param
     * @return
     */
    @GET("/sports-activity/user/red-packet/thank/checkRedPacket")
    @Headers("baseUrl:TEST_API")
    Observable<RewardsEntity> checkRedPacket(@Query("cid") String cid);

    /**
     * 打开红包获得奖励
     * @param
     * @return
     */
    @POST("/sports-activity/user/red-packet/thank/openRedPacket")
    @Headers("baseUrl:TEST_API")
    Observable<OpenRewardsEntity> openRedPacket(@Query("rpid") String rpid);

    /*********************************************************************************************************/

    /**
     * 获取蛋的游戏配置
     * @return
     */
    @GET("/sports-activity/egg/config")
    @Headers("baseUrl:TEST_API")
    Observable<EggGameConfigEntity> getEggConfig();

    /**
     * 获取蛋的游戏排行榜
     * @return
     */
    @GET("/sports-activity/egg/rank")
    @Headers("baseUrl:TEST_API")
    Observable<EggRankEntity> getEggRank(@Query("cid") String cid, @Query("rankType") String rankType);


    /***************************双蛋活动************************************/
    @GET("/sports-activity/double-egg/activity-config")
    Observable<Response<ResponseBody>> doubleEgg();

    /**
     * activityId is a primitive int, so it can't be left out. A caller with no id still sends
     * activityId=0, and the server sees that as a real value.
     */
    @GET("/sports-activity/double-egg/open")
    Observable<Response<ResponseBody>> doubleEggOpen(@Query("activityId") int activityId);

    /**
     * 新年活动
     *
     */
    @GET("/sports-activity/new-year/card")
    Observable<Response<ResponseBody>> getNewYearCard(@Query("type") int type, @Query("activityType") int activityType);

    /**
     * id is a String and is dropped from the query when null, while the int activityType is always
     * present. For example, a null id with activityType 2 sends only ?activityType=2.
     */
    @GET("/sports-activity/new-year/card/gift")
    Observable<Response<ResponseBody>> getNewYearCardGift(@Query("id") String id, @Query("activityType") int activityType);


    /**
     * 黄金广告位接口
     */
    @GET("live-manager/conf/viewconfig")
    Call<ResponseBody> getMainImgConfig();

    /**
     * 手机端banner相关接口
     */
    @GET("live-manager/conf/mobilead")
    Call<ResponseBody> getMobileAd();

    /**
     * 查询直播间游戏配置
     */
    @GET("/live-admin/api/info?key=gameShow")
    Observable<Response<ResponseBody>> getMineGameCenterConfig();

    /**
     * 按key查询后台配置
     */
    @GET("/live-admin/api/info")
    Observable<Response<ResponseBody>> getApiConfig(@Query("key") String key);

    /**
     * 按key查询客服配置
     */
    @GET("live-admin/api/info")
    Observable<Response<ResponseBody>> getCustomers(@Query("key") String key);

    /**
     * 获取直播间的用户信息
     *
     * @param cid
     * @param uid
     * @return
     */
    @GET("sports-live/forbid")
    Observable<Response<ResponseBody>> getUserForbidInfo(@Query("cid") String cid, @Query("uid") String uid);

    /*************判断禁止类型**************/
    @POST("forbid/forbidrole")
    Call<ResponseBody> getUserForbidRole(@Query("cid") String cid);


    /*************一级菜单获取**************/
    @GET("sports-live/matchtype")
    Observable<LiveCategoryListEntity> getLiveCategoryList();

    /*************有约接口获取一级主页签**************/
    @GET("sports-live/matchtype/select")
    Observable<MatchTypeSelectEntity> getLiveCategorySelectList();

    /**
     * 聊天记录
     */
    @GET("/sports-barrage/recently-barrage/query")
    Observable<ChatListEntity> recentlyBarrage(@Query("cid") String cid);

    /**
     * 切换视频线路
     * @param roomId
     * @return
     */
    @GET("/live-channel-info/channel/route")
    Observable<VideoRouteEntity> changeVideoRoute(@Query("fyId") String roomId, @Query("pictureType") String pictureType,
                                                  @Query("routeType") String routeType, @Query("cid") String cid);

    /**
     * 获取视频横屏竖屏切换地址
     * @param fyId
     * @return
     */
    @GET("/live-channel-info/channel/stream")
    Observable<LiveChannelInfoEntity> liveChannelInfo(@Query("cid") String fyId);

    /**
     * 查询收藏主播是否下播
     * @return
     */
    @GET("/sports-live/live-channel/closestatus")
    Observable<LiveRoomCloseEntity> getLiveRoomCloseStatus();

    /**
     * ------------------------------------球类直播页数据-----------------------------------------------
     */

    /**
     * 比赛动画地址
     * @return
     */
    @POST("/sports-match/match/animateurl")
    Observable<MatchAnimateUrlEntity> getAnimateUrl(@Body RequestBody requestBody);

    /**
     * 足球比赛列表
     * @return
     */
    @POST("/sports-match/match/football")
    Observable<MatchItemFootballEntity> getFootball(@Body MatchListParams params);

    /**
     * 篮球比赛列表
     * @return
     */
    @POST("/sports-match/match/basketball")
    Observable<MatchItemBasketbalEntity> getBasketbal(@Body MatchListParams params);

    /**
     * 赛事分析-积分榜
     * @return
     */
    @GET("/sports-match/football/analysis/standings")
    Observable<FootballAnalysisStandingsEntity> bfFootballAnalysisStandings(@Query("matchId") long matchId);

    /**
     * 赛事分析-积分榜
     * @return
     */
    @GET("/sports-match/basketball/live/standings")
    Observable<FootballAnalysisStandingsEntity> bfBasketballAnalysisStandings(@Query("matchId") int matchId);

    /**
     * 亚欧赔
     * @return
     */
    @GET("/sports-match/football/scores/oddslist")
    Observable<AddsIndexValueEntity> bfFootballOddsList(@Query("matchId") long matchID);

    /**
     * nba
     * @return
     */
    @POST("/sports-match/basketball/scores/oddslist")
    Observable<AddsIndexValueEntity> bfBasketballOddsList(@Body RequestBody matchID);

    /**
     * 获取阵容
     * @return
     */
    @GET("/sports-match/football/lineup/lineup")
    Observable<BfFootballBattleArrayEntity> bfFootballBattleArray(@Query("matchId") long matchID);

    /**
     * 获取阵容
     * @return
     */
    @GET("/sports-match/basketball/live/player")
    Observable<BfBasketballBattleArrayEntity> bfBasketballBattleArray(@Query("matchId") long matchID);

    /**
     * 即将进行
     * @return
     */
    @GET("/sports-match/football/analysis/team/upcoming")
    Observable<FootballAnalysisUpcomingEntity> bfFootballAnalysisUpcoming(@Query("teamId") long teamID);

    /**
     * 即将进行
     * @return
     */
    @GET("/sports-match/basketball/live/team/upcoming")
    Observable<BasketBallAnalysisUpcomingEntity> bfBasketballAnalysisUpcoming(@Query("teamId") long teamID);

    /**
     * 历史交锋
     * @return
     */
    @GET("/sports-match/football/analysis/history")
    Observable<FootballAnalysisHistoryEntity> bfFootballAnalysisHistory(@QueryMap Map<String, Object> params);

    /**
     * 历史交锋
     * @return
     */
    @GET("/sports-match/basketball/live/history")
    Observable<BasketballAnalysisHistoryEntity> bfBasketballAnalysisHistory(@QueryMap Map<String, Object> params);

    /**
     * 最近比赛
     * @return
     */
    @GET("/sports-match/football/analysis/recent")
    Observable<FootballAnalysisRecentEntity> bfFootballAnalysisRecent(@QueryMap Map<String, Object> params);


    /**
     * 最近比赛
     * @return
     */
    @GET("/sports-match/basketball/live/recent")
    Observable<BasketballAnalysisHistoryEntity> bfBasketballAnalysisRecent(@QueryMap Map<String, Object> params);

    /**
     * 技术统计
     * @return
     */
    @POST("/sports-match/football/analysis/skillstatistic")
    Observable<FootballAnalysisSkillEntity> bfFootballAnalysisSkillstatistic(@Body RequestBody params);

    /**
     * 趋势统计
     * @return
     */
    @POST("/sports-match/football/analysis/trendstatistic")
    Observable<FootballAnalysisTrendstaEntity> bfFootballAnalysisTrendstatistic(@Body RequestBody params);

    /**
     * 半全场统计
     * @return
     */
    @POST("/sports-match/football/analysis/halffullstatistic")
    Observable<FootballAnalysisHalffullEntity> bfFootballAnalysisHalffullstatistic(@Body RequestBody params);

    /**
     * 进球时间统计
     * @return
     */
    @POST("/sports-match/football/analysis/goaltime")
    Observable<FootballAnalysisGoaltimeEntity> bfFootballAnalysisGoaltime(@Body RequestBody params);

    /**
     * 进球统计
     * @return
     */
    @POST("/sports-match/football/analysis/goaltotal")
    Observable<FootballAnalysisGoalTotalEntity> bfFootballAnalysisGoaltotal(@Body RequestBody params);

    /**
     * 余额支付
     * @return
     */
    @POST("/gateway/asset/pay/balance")
    Observable<BaseEntity> payYue(@QueryMap Map<String, String> options);

    /**
     * 充值记录
     */
    @GET("pay/pay-log")
    Observable<Response<ResponseBody>> getPayRecords(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("time") String time);

    /**
     * 充值
     * @return
     */
    @Headers("baseUrl:TEST_API")
    @GET("/gateway/asset/pay/get-pay-model-list")
    Observable<RechargePayTypeEntity> getPayPlatfromList();

    /**
     * 获取支付key
     * @return
     */
    @Headers("baseUrl:TEST_API")
    @GET("/gateway/asset/pay/sign/key")
    Observable<Response<ResponseBody>> getPingPPSignKey();

    /**
     * 获取首冲活动
     * @return
     */
    @Headers("baseUrl:TEST_API")
    @GET("/gateway/asset/firstRecharge/chance")
    Observable<FirstRechargeChanceEntity> checkUserIsFirstRecharge();

    /**
     * 获取首冲活动
     * @return
     */
    @Headers("baseUrl:TEST_API")
    @GET("/gateway/asset/firstRecharge/privilege")
    Observable<FirstRechargePrivilegeEntity> getUserFirstRechargeAsset();

    /**
     * 首充配置
     */
    @GET("live-admin/api/info?key=firstRechargeConfig")
    Observable<List<FirstRechargeConfigModel>> getFirstRechargeConfig();

    /**
     * 游戏中心里tab列表
     * @return
     */
    @GET("sports-home/category/{classifyID}")
    Observable<ChannelListResEntity> getHomeTypeData(@Path("classifyID") String classifyID);

    /**
     * 播放器左上角主页签
     * @return
     */
    @GET("/sports-home/category/young/{classifyID}")
    Observable<ChannelListResEntity> getHomeAllTypeData(@Path("classifyID") String classifyID);

    /**
     * 版本更新日志
     */
    @GET("/sports-user/version-info/query-version-info")
    Observable<AppUpdateLogEntity> getAppUpdateLog(@Query("type") String type, @Query("page") int page);

    /**
     * 播放器推荐频道
     */
    @GET("sports-home/guess/suggest")
    Observable<ChannelListResEntity> getPlayerRecommendChannel(@Query("suggestNum") int suggestNum, @Query("categoryName") String categoryName, @Query("cid") String cid);

    /**
     * 查询关注列表
     */
    @GET("sports-live/live-channel/get-user-favorite-list")
    Observable<ChannelListResEntity> getFollowAnchor();

    /**
     * 查询官方推荐,喜欢的主播
     */
    @GET("/sports-home/guess/like")
    Observable<ChannelListResEntity> getAllAnchor();

    /**
     * 直播间打赏礼物列表
     */
    @GET("gateway/gift/get-channel-gift-list")
    @Headers("baseUrl:TEST_API")
    Observable<GiftListEntity> getChannelGiftList();


    /**
     * 获取直播间分享信息
     * @return
     */
    @GET("/sports-user/live-setting/live")
    Observable<LiveSettingChannelEntity> getChannel();

    /**
     * 直播间是否提交首次开播到服务器
     * @return
     */
    @GET("/sports-live/live-channel/first/living")
    Observable<BaseBooleanEntity> getFirstLiving();

    /**
     * Has no parameters, so this POST goes out with an empty body, and the server must work out
     * whose cover to delete from the request context. A non-2xx code arrives as an HttpException.
     */
    @POST("/sports-user/cover-url/del")
    Observable<BaseEntity> liveSettingCoverDel();

    /**
     * This is the only PUT in the interface. The caller's RequestBody is sent as is, with its own
     * content type, and the reply is decoded into UpdateChannelEntity. A null body throws
     * IllegalArgumentException before sending.
     */
    @PUT("/sports-user/live-setting/channel")
    Observable<UpdateChannelEntity> updateChannel(@Body RequestBody body);

    @GET("live-channel-info/channel/v2/info")
    Call<ResponseBody> getChannelInfo(@Query("cid") String cid);

    /**
     * All three values go in the URL query and the POST body is empty. A null cname or notice is
     * omitted rather than sent empty, so the server can't tell "clear" from "unchanged" unless the
     * caller passes an empty string.
     */
    @POST("live-channel/channel/v2/updatechannel")
    Observable<Response<ResponseBody>> updateChannelName(@Query("cid") String cid, @Query("cname") String cname, @Query("notice") String notice);

    @Multipart
    @POST("/sports-user/image/upload")
    Observable<BaseListStringEntity> uploadLiveImage(@Query("type") String type, @Part MultipartBody.Part file);

    /**
     * Takes no parameters and returns typed RoomManagerEntity. The shared
     * /sports-user/live-setting prefix is also used by getChannel, updateChannel and
     * getStreamCode.
     */
    @GET("/sports-user/live-setting/room-manager")
    Observable<RoomManagerEntity> liveRoomManager();

    //发现页banner获取
    @GET("live-admin/api/info?key=FindBanner")
    Call<ResponseBody> getDiscoverBanner();

    /**
     * 获取直播间场次排行榜列表
     * @param cid
     * @param category
     * @return
     */
    @GET("/sports-home/live/rank")
    Observable<AnchorRankEntity> liveAnchorRank(@Query("cid") String cid, @Query("category") String category);

    /**
     * 实名认证查询
     * @return
     */
    @GET("sports-user/auth//realname")
    Observable<Response<ResponseBody>> getAuthRealNameInfo();

    /**
     * 实名认证
     * @param uid
     * @param userRealName
     * @param idNo
     * @return
     */
    @FormUrlEncoded
    @POST("sports-user/auth/realname-auth")
    Observable<Response<ResponseBody>> authRealName(@Field("uid") String uid, @Field("userRealName") String userRealName, @Field("idNo") String idNo);

    /**
     * 身份认证
     */
    @FormUrlEncoded
    @POST("sports-user/auth/realname")
    Observable<Response<ResponseBody>> userIdentify(@Field("uid") String uid, @Field("userRealName") String userRealName, @Field("idNo") String idNo);

    /**
     * 获取提现、添加银行卡配置信息
     * @param operType
     * @param uid
     * @return
     */
    @POST("sports-user/auth/bankcard")
    Observable<Response<ResponseBody>> getBankCardInfo(@Query("operationType") String operType, @Query("uid") String uid);

    /**
     * 获取提现、添加银行卡配置信息
     * @param operType
     * @param uid
     * @return
     */
    @POST("sports-user/auth/bankcard")
    Observable<BankCardInfoModel> getAnchorBankCardInfo(@Query("operationType") String operType, @Query("uid") String uid);

    /**
     * 提交银行卡信息
     * @param operType
     * @param uid
     * @param cardNo
     * @return
     */
    @FormUrlEncoded
    @POST("sports-user/auth/bankcard")
    Observable<Response<ResponseBody>> addBankCard(@Field("operationType") String operType, @Field("uid") String uid, @Field("userRealName") String userRealName, @Field("userIdNo") String idNo, @Field("bankCardNo") String cardNo,@Field("phone") String phone);

    /**
     * 编辑银行卡信息
     * @param operType
     * @param uid
     * @param id
     * @param cardNo
     * @return
     */
    @FormUrlEncoded
    @POST("sports-user/auth/bankcard")
    Observable<Response<ResponseBody>> updateBankCard(@Field("operationType") String operType, @Field("uid") String uid, @Field("id") String id, @Field("userRealName") String userRealName, @Field("userIdNo") String idNo, @Field("bankCardNo") String cardNo,@Field("phone") String phone);

    /**
     * 解绑银行卡
     * @param operType
     * @param uid
     * @param id
     * @param cardNo
     * @return
     */
    @FormUrlEncoded
    @POST("sports-user/auth/bankcard")
    Observable<Response<ResponseBody>> deleteBankCard(@Field("operationType") String operType, @Field("uid") String uid, @Field("id") String id, @Field("bankCardNo") String cardNo);

    /********************************************************************************************************************************************************************************/

    @GET("sports-user/image/audit/modify")
    Observable<CommonEntity> updateUserFigureUrl(@Query("figureurl") String figureurl);

    /**
     * Each map entry becomes a form part named by its key. The String value's bytes come from the
     * request-body converter registered on the Retrofit instance. A null map value throws
     * IllegalArgumentException. With a non-empty map, a null file still leaves parts, so the
     * request is sent without any image.
     */
    @Multipart
    @POST("live-upload/multiuploadimage")
    Observable<Response<ResponseBody>> uploadImage(@PartMap Map<String, String> options, @Part MultipartBody.Part file);


    /**
     * 更新直播分类
     * @return
     */
    @POST("/live-channel/channel/chooseTypeInfos")
    Observable<Response<ResponseBody>> updateCategary(@QueryMap Map<String, String> options);


    /**
     * A POST with no inputs, so Retrofit sends an empty body. The Call does nothing until execute
     * or enqueue is invoked, and its buffered ResponseBody is the only result.
     */
    @POST("/live-active/api/activity-moneytree-addcount")
    Call<ResponseBody> sendActiveShareResult();

    /**
     * 红包活动
     * @return
     */
    @GET("/sports-activity/red/packet/config")
    Observable<RedPacketConfig> redPacketConfig();

    /**
     * This is the first of the red-packet endpoints. A null cid is dropped from the query, and the
     * reply is decoded into RedPacketLiveList only on 2xx.
     */
    @GET("/sports-activity/red/packet/live/list")
    Observable<RedPacketLiveList> redPacketLiveList(@Query("cid") String cid);

    /**
     * The Java parameter redPacketId is sent as the query key id and stays a String here. A null
     * value removes the key entirely.
     */
    @GET("/sports-activity/red/packet/check")
    Observable<RedPacketCheck> redPacketCheck(@Query("id") String redPacketId);

    /**
     * Both ints are always sent. The parameter named isLogin goes out under the key type, so
     * redPacketOpen(7, 1) requests ?id=7&type=1. Unlike redPacketCheck, the id here is an int, so
     * callers holding a String id must parse it first.
     */
    @GET("/sports-activity/red/packet/open")
    Observable<RedPacketOpen> redPacketOpen(@Query("id") int redPacketId, @Query("type") int isLogin);

    /**
     * The id is an int sent as the key id, matching redPacketOpen and differing from
     * redPacketCheck's String id. A value of 0 is sent as id=0.
     */
    @GET("/sports-activity/red/packet/reward/list")
    Observable<RedPacketRewardList> redPacketRewardList(@Query("id") int redPacketId);

    /**
     * money is a String sent exactly as given, percent-encoded only where needed, so "1.50"
     * becomes money=1.50. Any number formatting or rounding must happen before the call.
     */
    @GET("/sports-activity/red/packet/tip")
    Observable<RedPacketTip> redPacketTip(@Query("money") String money);

    /**
     * The send request is a caller-built RequestBody passed unchanged. A non-2xx reply errors the
     * Observable, so no RedPacketSend is emitted on failure.
     */
    @POST("/sports-activity/red/packet/send")
    Observable<RedPacketSend> redPacketSend(@Body RequestBody body);

    /**
     * The String parameters cid and parameterId are dropped when null, while the int type is
     * always present. For example, ("c", 3, null) sends ?cid=c&type=3.
     */
    @GET("/sports-activity/red/packet/seniority")
    Observable<BaseStringEntity> redPacketSeniority(@Query("cid") String cid, @Query("type") int type, @Query("parameterId") String parameterId);

    /**
     * The path sits under the same pay-safe prefix as forgetPassword, setPassword and
     * modifyPassword, but this call only reads state: it is a parameterless GET decoded into
     * RedPacketExistsPassword.
     */
    @GET("/sports-activity/pay-safe/exists-password")
    Observable<RedPacketExistsPassword> redPacketExistsPassword();

    /**
     * 任务系统
     */

    @GET("sports-task/tasks/query-user-task-list")
    Observable<DayTaskModel> getTasks();

    /**
     * 用户举报直播间
     */
    @POST("live-user/user/report")
    Observable<VerifyCodeModel> reportLive(@QueryMap Map<String, String> options);


    /**
     * This has the same query shape as sendGift minus operateSource, and it returns the plain
     * BaseEntity. num is an int and is always sent, even when 0. It carries the TEST_API header.
     */
    @GET("gateway/gift/parcel-use")
    @Headers("baseUrl:TEST_API")
    Observable<BaseEntity> sendPackageGift(@Query("acceptUid") String acceptUid, @Query("giftId") String giftId, @Query("num") int num);
    /**
     * 获取充值列表
     * @return
     */
    @Headers("baseUrl:TEST_API")
    @GET("/gateway/asset/pay/config/list")
    Observable<PayRechargeEntity> getRechargeValues();

    //赠送中秋礼物
    @GET("/sports-activity/mid/giveMoonGift")
    Observable<Response<ResponseBody>> giveMoonGift(@Query("giftId") String giftId,@Query("price") String price,
                                                    @Query("num") String num,@Query("anchorUid") String anchorUid);

    /**
     * 获取首页活动列表
     * @return
     */
    @GET("sports-activity/actives/activityList")
    Observable<Response<ResponseBody>> getHomeActionList();

    /**
     * This uses the same GET path as getHomeActionList, but the reply is decoded into
     * ActiveDataEntity and a non-2xx code errors the Observable, whereas the other method returns
     * the raw Response. A change to the path must be made in both.
     */
    @GET("sports-activity/actives/activityList")
    Observable<ActiveDataEntity> getLiveActionList();

    /**
     * 跳转盲盒页面
     * @return
     */
    @GET("sports-activity/actives/register")
    Observable<Response<ResponseBody>> checkRegisterActive(@Query("deviceId")String deviceId,@Query("from")String from);

    /**
     * 领取盲盒
     * @return
     */
    @GET("sports-activity/actives/registerpacket")
    Observable<Response<ResponseBody>> getRegisterRedPacket(@Query("deviceId")String deviceId,@Query("from")String from);

    /**
     * 领取任务奖励
     * @return
     */
    @GET("sports-task/tasks/reward")
    Observable<Response<ResponseBody>> takeTaskReward(@Query("uid") String uid, @Query("taskId")String taskId, @Query("from")String from);

    /**
     * 查询合规配置
     * @return
     */
    @GET("/live-user/logins/v1/cancel/button")
    Observable<ConfigEntity> configCheck();

    /**
     * 关注主播
     * @return
     */
    @GET("/sports-user/favorite/like")
    Observable<Response<ResponseBody>> followAnchorRedPacket(@Query("cid")String cid, @Query("from")String from);

    /**
     * 取消关注主播
     * @return
     */
    @POST("/sports-user/favorite/unlike")
    Observable<Response<ResponseBody>> unfollowAnchorRedPacket(@Query("cid")String cid, @Query("from")String from);

    /**
     * 最终任务是否完成
     * @return
     */
    @GET("sports-task/tasks/finaltask-status")
    Observable<Response<ResponseBody>> getFinalTask(@Query("uid") String uid);

    /**
     * The path is relative and resolves under the base URL's own path. A null cid or moyuntype is
     * left out of the query rather than sent empty.
     */
    @GET("sports-admin/notice/system-notice")
    Observable<RoomSystemEntity> getRoomSystemNotice(@Query("cid") String cid, @Query("moyuntype") String moyuntype);

    /**
     * The play-time payload is whatever RequestBody the caller builds. The raw Response is emitted
     * even on non-2xx codes, so upload success must be read from the status code or the body.
     */
    @POST("sports-live/live/upload-playtime/v2")
    Observable<Response<ResponseBody>> uploadPlayData(@Body RequestBody body);

    /**
     * 签到，排行榜，任务盒子
     * @return
     */
    @GET("sports-task/playtime-box/get-playtime-box-list")
    Observable<PlayTimeBoxEntity> getPlayTimeBoxList();

    /**
     * 领取用户任务奖励
     * @param taskLevel
     * @param taskName
     * @return
     */
    @GET("sports-task/playtime-box/get-playtime-box-reward")
    Observable<TaskBoxRewardEntity> takeTaskBoxReward(@Query("boxLevel")int taskLevel, @Query("boxName")String taskName);

    /**
     * 更新用户任务状态
     * @return
     */
    @POST("sports-task/playtime-box/update-playtime-box-status")
    Observable<BaseBooleanEntity> takeTaskBoxUpdate(@Query("boxLevel")int taskLevel, @Query("boxName")String taskName);

    /**
     * 查询当前用户名字配置
     * @return
     */
    @GET("/live-admin/api/info?key=unameChangeConfig")
    Observable<Response<ResponseBody>> getUpdateUserNameConfig();

    /**
     * 查询下一次更换名字需要的钱
     * @return
     */
    @GET("/sports-user/uname/info")
    Observable<Response<ResponseBody>> getUpdateUserNameInfo();

    /**
     * 喇叭配置
     * @return
     */
    @GET("sports-vip/config/word/color")
    Observable<BarrageConfigEntity> getBarrageColorConfig();

    /**
     * This is a sibling of getBarrageColorConfig under the relative sports-vip/config path. It
     * takes no parameters, and a non-2xx code arrives as HttpException.
     */
    @GET("sports-vip/config/vipframe")
    Observable<NobleBarrageConfigEntity> getNobleBarrageConfig();

    /************************************* stream服务 ***********************************/

    /**
     * 获取用户推流地址
     */
    @GET("/sports-user/live-setting/live")
    Call<ResponseBody> getStreamCode();
    /**
     * 进入直播间
     *
     * @return
     */
    @GET("sports-live/barrage/userWealthy")
    Call<ResponseBody> enterRoom(@Query("cid") String message);

    // 获取个人中心信息
    @GET("/sports-user/user/personal-center/info")
    Observable<UserInfoEntity> getUserInfo();

    /**
     * 获取首页banner
     *
     * @return
     */
    @GET("/sports-home/ice/banner")
    Observable<BannerEntity> getHomeBanner(@Query("from")String from);
    //获取Apk版本号
    @GET("/sports-mix/config/info")
    Observable<Response<ResponseBody>> checkApkVersion();

    /**
     * 获取-获取服务器时间
     *
     * @param
     * @return 服务器时间
     */
    @GET("/sports-activity/anchor/time")
    Observable<Response<ResponseBody>> getApiAnchorTime();

    /**
     * 获取-检测直播开始结束
     *
     * @return 直播状态
     */
    @GET("/sports-home/fire/checkLiveStatus")
    Observable<CheckLiveStatusEntity> checkLiveStatus();

    //获取房间信息 主播&游客
    @GET("sports-vip/visitor-user/enter-room-notice")
    Observable<Response<ResponseBody>> enterBarrageRoom(@Query("room") String room);

    /**
     * This overloads the query-based enterBarrageRoom by taking two Path values. A null uid or cid
     * makes Retrofit throw IllegalArgumentException. Values are percent-encoded as single
     * segments, so a '/' becomes %2F, and a value of "." or ".." is rejected.
     */
    @GET("sports-vip/barrage/{uid}/{cid}")
    Observable<EnterRoomEntity> enterBarrageRoom(@Path("uid") String uid, @Path("cid") String cid);

    /**
     * page and size are ints and always sent, so page 0 and size 20 request ?page=0&size=20. The
     * reply, decoded into HistoryPackageEntity, carries the TEST_API header.
     */
    @Headers("baseUrl:TEST_API")
    @GET("gateway/gift/parcel/history-list")
    Observable<HistoryPackageEntity> historyPackages(@Query("page") int page,@Query("size") int size);

    /**
     * Takes no parameters and carries the TEST_API header; the reply is decoded into
     * LotteryPackageEntity.
     */
    @Headers("baseUrl:TEST_API")
    @GET("gateway/gift/parcel/accept")
    Observable<LotteryPackageEntity> myPackages();

    /**
     * 排行系统相关
     */
    @GET("live-rank/topRank/newanchor")
    Call<ResponseBody> getFreshList();

    /**
     * This belongs to the live-rank topRank group, whose members differ only in the last path
     * segment. Each returns a buffered raw body through a Call that runs only when executed or
     * enqueued.
     */
    @GET("live-rank/topRank/buzzanchor")
    Call<ResponseBody> getPopularityList();

    /**
     * Has the same shape as getFreshList and getPopularityList: a parameterless GET on a relative
     * path with a raw Call result.
     */
    @GET("live-rank/topRank/richfans")
    Call<ResponseBody> getRichFansList();

    /**
     * Has the same shape as the other topRank lists, with only the final segment changed.
     */
    @GET("live-rank/topRank/makemoney")
    Call<ResponseBody> getIncomingList();

    /**
     * gid and orderType are Strings and are dropped when null. If both are null, the bare apprank
     * path is requested. The values are sent as given, so their allowed set is decided by the
     * server.
     */
    @GET("live-rank/giftRank/apprank")
    Call<ResponseBody> getGiftRank(@Query("gid") String gid, @Query("orderType") String orderType);

    /**
     * This parameterless companion to getGiftRank lives under the same relative giftRank path. The
     * caller parses the buffered body itself.
     */
    @GET("live-rank/giftRank/apptype")
    Call<ResponseBody> getGiftRankCategory();

    //获取离开房间的榜单点赞数据
    @GET("/sports-gift/rank/star-giftrank")
    Observable<Response<ResponseBody>> getRankingAnchors();

    /**
     * The path is relative and has no parameters. The Call's body() is null on non-2xx replies, so
     * callers must check the response before reading it.
     */
    @GET("zhangyu-vipprogram/ad/top")
    Call<ResponseBody> getMainTabADURL();

    /**
     * 实时比分
     */
    @GET("/sports-live/live/score")
    Observable<LiveScoreEntity> getLiveScore(@Query("cid") String cid);

    /**
     * 首页热门主播相关
     */
    @GET("sports-home/fire/hot/anchor")
    Observable<ZYAnchorListEntity> getRankingAnchorData();

    /**************************************************HomeFragment*********************************************************/
    /**
     * 主播等级
     */
    @GET("sports-vip/anchor-level/{uid}")
    Observable<AnchorLevelModel> getAnchorLevel(@Path("uid")String uid);

    /**
     * 首页推荐数据：热门/即将开赛/专区...
     * @param
     * @return
     */
    @GET("/sports-home/fire/mobile/")
    Observable<HomeCommendDataEntity> getHomeCommendData();

    /**
     * 首页推荐数据
     */
    @GET("mobile/v2/getHomeDataCommend")
    Observable<Response<ResponseBody>> getHomeData();

    /**
     * Both ints are always sent. offsetDay 0 with isApp 1 becomes ?offsetDay=0&isApp=1, and
     * neither parameter can be left out.
     */
    @GET("/sports-user/eye/log/person")
    Observable<EyeLogEntity> eyeLogPerson(@Query("offsetDay") int offsetDay, @Query("isApp") int isApp);

    /**
     * num is an int, so it is always present, even when 0.
     */
    @GET("/sports-user/eye/log/live")
    Observable<EyeLogLiveEntity> eyeLogLive(@Query("num") int num);

    /**
     * The parameter types are mixed: num and type are Strings and drop out when null, while page
     * is an int and is always sent. For example, (null, 2, "x") requests ?page=2&type=x.
     */
    @GET("live-program/kuaishou/data")
    Call<ResponseBody> getEyeShotData(@Query("num") String num, @Query("page") int page, @Query("type") String type);

    /**
     * uid and kid are both Strings and are omitted when null. The result is a buffered raw body
     * that the caller parses.
     */
    @GET("live-program/kuaishou/next")
    Call<ResponseBody> getEyeShotNextData(@Query("uid") String uid, @Query("kid") String kid);

    /**
     * This parameterless GET shares the relative live-program path with getEyeShotData and
     * getEyeShotNextData.
     */
    @GET("live-program/kuaishou/types")
    Call<ResponseBody> getEyeShotType();

    /*********************************************************************************************************/

    @GET("/sports-user/anchor-center/get-person-info")
    Observable<AnchorInfoEntity> getAnchorInfo();

    /**
     * The application payload is the caller's RequestBody, sent unchanged on a relative path. A
     * null body throws before sending, and a non-2xx reply errors the Observable.
     */
    @POST("sports-user/user/apply-anchor")
    Observable<BaseEntity> applyAnchor(@Body RequestBody body);

    /**
     * A parameterless GET carrying the TEST_API header, decoded into AnchorWagesSumEntity. It
     * shares the /gateway/asset/withdraw prefix with getAnchorWagesDetail and
     * getWithdrawQuotaConfig.
     */
    @Headers("baseUrl:TEST_API")
    @GET("/gateway/asset/withdraw/asset")
    Observable<AnchorWagesSumEntity> getAnchorWagesSum();

    /**
     * Has the same header and prefix as getAnchorWagesSum, with the reply decoded into
     * AnchorWagesResEntity.
     */
    @Headers("baseUrl:TEST_API")
    @GET("/gateway/asset/withdraw/salary/anchor")
    Observable<AnchorWagesResEntity> getAnchorWagesDetail();

    /**
     * The Java parameters startDate and endDate go out under the keys start and end as plain
     * strings. Their format is fixed by the caller, and a null drops that key. pageNum and
     * pageSize are ints and are always sent.
     */
    @GET("/sports-user/anchor-live-data/query")
    Observable<AnchorLiveDataEntity> anchorLiveData(@Query("start") String startDate, @Query("end") String endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("/gateway/asset/withdraw/quota/config")
    @Headers("baseUrl:TEST_API")
    Observable<GetMoneyConfigEntity> getWithdrawQuotaConfig();

    /**
     * 获取当前用的等级数据
     *
     * @return
     */
    @GET("sports-vip/user-level/upgrade-level/{uid}")
    Observable<UserLevelUpgradeModel> getUserLevelUpgrade(@Path("uid") String uid);

    /**
     * 获取用户等级
     *
     * @return
     */
    @GET("sports-vip/user-level/{uid}")
    Observable<UserLevelModel> getUserLevel(@Path("uid")String uid);

    /**
     * 获取可购买贵族列表
     *
     * @return
     */
    @GET("sports-vip/privilege/price/{uid}")
    Observable<UserNoblePriceModel> getUserNoblePriceList(@Path("uid") String uid);

    /**
     * 获取贵族配置信息
     */
    @GET("sports-vip/privilege")
    Observable<NobleConfigModel> getNobleConfig();

    /**
     * 获取用户贵族等级
     */
    @GET("sports-vip/privilege/{uid}")
    Observable<NobleLevelModel> getNobleLevel(@Path("uid") String uid);

    /**
     * 购买贵族
     */
    @POST("sports-vip/privilege/buy")
    Observable<BuyNobleModel> buyNoble(@Body RequestBody body);

}

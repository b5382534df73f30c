package app.network;

import com.dravator.basic.dao.model.response.main.OrganListResult;

import com.dravator.basic.dao.model.response.main.LeaderListResult;

import com.dravator.basic.dao.model.response.main.LeaderDetailBean;

import com.dravator.basic.dao.model.response.main.LeaderChannelListResult;

import com.dravator.basic.dao.model.response.main.InstitutionListResult;

import retrofit2.http.POST;

import retrofit2.http.FormUrlEncoded;

import retrofit2.http.FieldMap;

import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;

import com.dravator.basic.dao.model.response.main.WeatherTCData;

import com.dravator.basic.dao.model.response.main.WeatherHFData;

import com.dravator.basic.common.base.CommonResponse;

import com.dravator.basic.common.base.BaseResponse;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.city.CityPlateDetailResponse;
import com.dravator.basic.dao.model.response.main.LeaderConfigResponse;
import com.dravator.basic.dao.model.response.news.CityTopicDetailResponse;
import com.dravator.basic.dao.model.response.news.LeaderHomeCardBean;
import com.dravator.basic.dao.model.response.news.LifeCircleUserResponse;
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse;
import com.dravator.basic.dao.model.response.integral.IntegralTaskResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import com.dravator.basic.dao.model.response.advert.AdvertResponse;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Reads the JSON documents the site publishes at whole URLs: the app config, the site info and
 * the integral rules.
 */
public interface ChannelApi {

    @GET
    Observable<Response<ResponseBody>> getAppConfig(@Url String url);

    @GET
    Observable<Response<ResponseBody>> fetchUrl(@Url String url);

    /** The splash ad document (picList, videoList) at a whole URL. */
    @GET
    Observable<Response<ResponseBody>> requestAd(@Url String url);

    /** The site's advert placements; the path is the content server's. */
    @GET("json/config/advert.adjson")
    Observable<AdvertResponse> requestAdvert();

    @GET
    Observable<IntegralTaskResponse> getIntegralRule(@Url String url);

    /** One channel, looked up by the id or alias in params. */
    @GET("contentapi/api/content/getChannelInfo")
    Observable<ChannelBean> getChannelInfo(@QueryMap HashMap<String, String> params);

    /** Same path as getChannelInfo, read as the channel's introduction (name, thumb, jsonPath). */
    @GET("contentapi/api/content/getChannelInfo")
    Call<ChannelInfoResponse> getChannelInfoCall(@QueryMap HashMap<String, String> params);

    /** The leaders' page settings; the path is the content server's. */
    @GET("json/leader/leaderConfig.json")
    Observable<LeaderConfigResponse> getLeaderConfig();

    /** The leader card shown in the home news list; the path is the content server's. */
    @GET("json/leader/leaderHomeCard.json")
    Observable<LeaderHomeCardBean> getLeaderHomeCard();

    /** One life-circle plate with its topics, by id. */
    @GET("cityapi/plate/getPlateDetail")
    Observable<CityPlateDetailResponse> getCityPlateDetail(@QueryMap Map<String, String> params);

    /** A channel file (the channel and its children as "list") at a whole URL. */
    @GET
    Observable<ChannelListResult> getChannelJson(@Url String url);

    /** The same channel file read as the channel itself (its id, name, source type and link). */
    @GET
    Observable<ChannelBean> getChannelJsonBean(@Url String url);

    /** The life-circle user ranking file at a whole URL. */
    @GET
    Observable<LifeCircleUserResponse> getLifeCircleUserRank(@Url String url);

    /** One life-circle topic with its posts, by topicId. */
    @GET("cityapi/topic/getTopicDetail")
    Observable<CityTopicDetailResponse> getTopicDetail(@QueryMap Map<String, String> params);

    /** A page of community topics (pageNum, pageSize), of one plate when plateCode is given. */
    @GET("cityapi/topic/getTopicList")
    Observable<com.dravator.basic.dao.model.response.strait.TopicConvListResponse> getTopicConvList(@QueryMap Map<String, String> params);

    /** The community plates under the channel code parentCode, as "list". */
    @GET("cityapi/bbs/getPlateList")
    Observable<com.dravator.basic.dao.model.response.community.CommunityChannelBean> getBbsPlateList(@QueryMap Map<String, String> params);

    /** A page of community posts (pageNum, pageSize), of one plate when plateCode is given. */
    @GET("cityapi/bbs/getPostList")
    Observable<com.dravator.basic.dao.model.response.strait.PostListResponse> getBbsPostList(@QueryMap Map<String, String> params);

    /** Community: follows a user (type 1) or drops the follow (type 0); attentionUserId names the user. */
    @FormUrlEncoded
    @POST("cityapi/bbs/attentionUser")
    Observable<BaseResponse> bbsAttentionUser(@FieldMap Map<String, String> params);

    /** Community: the users the signed-in user follows (an empty page when none). */
    @GET("cityapi/bbs/getAttentionUserList")
    Observable<com.dravator.basic.dao.model.response.strait.StraitFriendListResponse> getBbsAttentionUserList(@QueryMap Map<String, String> params);

    /** Community: a page of users to follow, those not followed yet. */
    @GET("cityapi/bbs/getRecommendFriends")
    Observable<com.dravator.basic.dao.model.response.strait.StraitFriendListResponse> getBbsRecommendFriends(@QueryMap Map<String, String> params);

    /** Community: a page of the posts of the users the signed-in user follows. */
    @GET("cityapi/bbs/getAttentionPostList")
    Observable<com.dravator.basic.dao.model.response.strait.PostListResponse> getBbsAttentionPostList(@QueryMap Map<String, String> params);

    /** Community: a page of one user's posts (userId). */
    @GET("cityapi/bbs/getUserPostList")
    Observable<com.dravator.basic.dao.model.response.strait.PostListResponse> getBbsUserPostList(@QueryMap Map<String, String> params);

    /** Community: one user's page (userId), as "obj". */
    @GET("cityapi/bbs/getUserPage")
    Observable<com.dravator.basic.dao.model.response.strait.UserPageResponse> getBbsUserPage(@QueryMap Map<String, String> params);

    /** Community: praises a post (type 1) or takes the praise back (type 0); postId names it. */
    @FormUrlEncoded
    @POST("cityapi/bbs/praisePost")
    Observable<BaseResponse> bbsPraisePost(@FieldMap Map<String, String> params);

    /** Community: makes the user's post list public (isShowList 1) or visible to them only (0). */
    @FormUrlEncoded
    @POST("cityapi/bbs/saveShowList")
    Observable<BaseResponse> bbsSaveShowList(@FieldMap Map<String, String> params);

    /** Community: one post (postId), as "obj". */
    @GET("cityapi/bbs/getPostDetail")
    Observable<com.dravator.basic.dao.model.response.strait.PostDetailResponse> getBbsPostDetail(@QueryMap Map<String, String> params);

    /** Community: follows a topic (type 1) or drops the follow (type 0); topicId names it. */
    @FormUrlEncoded
    @POST("cityapi/bbs/attentionTopic")
    Observable<BaseResponse> bbsAttentionTopic(@FieldMap Map<String, String> params);

    /** Community: uploads one picture or video of a post for a plate (a multipart body: the file and plateCode); answers its id and address. */
    @POST("cityapi/bbs/uploadFile")
    Observable<com.dravator.basic.dao.model.response.strait.PostData.FileBean> bbsUploadFile(@retrofit2.http.Body okhttp3.RequestBody body);

    /** Community: publishes a post (plateCode, topicId, title, content, fileIds: uploaded file ids, comma-separated). */
    @FormUrlEncoded
    @POST("cityapi/bbs/publishPost")
    Observable<BaseResponse> bbsPublishPost(@FieldMap Map<String, String> params);

    /** Community: deletes the signed-in user's own post (postId). */
    @FormUrlEncoded
    @POST("cityapi/bbs/deletePost")
    Observable<BaseResponse> bbsDeletePost(@FieldMap Map<String, String> params);

    /** Community: the topics the signed-in user follows. */
    @GET("cityapi/bbs/getAttentionTopicList")
    Observable<com.dravator.basic.dao.model.response.strait.TopicConvListResponse> getBbsAttentionTopicList(@QueryMap Map<String, String> params);

    /** Community: a page of the comments of a post (contentId: the post's id). */
    @GET("cityapi/comment/getFirstContentCommentList")
    Observable<com.dravator.basic.dao.model.response.strait.PostCommentListResponse> getBbsPostCommentList(@QueryMap Map<String, String> params);

    /** Community: comments on a post (contentId, content). */
    @FormUrlEncoded
    @POST("cityapi/comment/addContentComment")
    Observable<BaseResponse> bbsAddPostComment(@FieldMap Map<String, String> params);

    /** Community: a page of the signed-in user's own posts. */
    @GET("cityapi/bbs/getMyPostList")
    Observable<com.dravator.basic.dao.model.response.strait.PostListResponse> getBbsMyPostList(@QueryMap Map<String, String> params);

    /** Community: counts one share of a post (postId). */
    @FormUrlEncoded
    @POST("cityapi/bbs/sharePost")
    Observable<BaseResponse> bbsSharePost(@FieldMap Map<String, String> params);

    /** One community topic, by id, as "obj". */
    @GET("cityapi/topic/getTopicInfo")
    Observable<com.dravator.basic.dao.model.response.strait.TopicConvResponse> getTopicInfo(@QueryMap Map<String, String> params);

    /** The children of the channel pid (or the channel by code) as "list". */
    @GET("contentapi/api/channel/getChannelList")
    Observable<ChannelListResult> getChannelListByPid(@QueryMap HashMap<String, String> params);

    /** A JSON file at a whole URL, raw. */
    @GET
    Observable<ResponseBody> fetchJson(@Url String url);

    /** A channel file at a whole URL. */
    @GET
    Observable<ChannelBean> getChannel(@Url String url);

    /** A channel file at a whole URL. */
    @GET
    Observable<ChannelBean> getChannelByUrl(@Url String url);

    /** Same path as getChannelInfo: one channel, by code. */
    @GET("contentapi/api/content/getChannelInfo")
    Observable<ChannelBean> getChannelByCode(@QueryMap HashMap<String, String> params);

    /** Same path as getChannelListByPid: a channel with its children as "list". */
    @GET("contentapi/api/channel/getChannelList")
    Observable<ChannelListResult> getChannelList(@QueryMap HashMap<String, String> params);

    /**
     * The channels (columns: name, code, id) of the newer live platform as "list". The path is
     * assumed after the platform's column calls (getColumnLiveListByCode).
     */
    @GET("liveapi/live/getColumnList")
    Observable<com.dravator.basic.dao.model.response.LiveChannelListResult> getLiveChannelList(@QueryMap HashMap<String, String> params);

    /** One page of the lives of the newer live platform. */
    @GET("liveapi/live/getLiveList")
    Observable<NewsLiveContentResult> getLiveList(@QueryMap HashMap<String, String> params);

    /** Joins the life-circle plates whose ids are given. */
    @FormUrlEncoded
    @POST("cityapi/plate/joinPlate")
    Observable<BaseResponse> joinPlate(@FieldMap HashMap<String, String> params);

    /** Stores a searched keyword. */
    @FormUrlEncoded
    @POST("contentapi/api/search/saveKeyword")
    Observable<CommonResponse> saveSearchKeyword(@FieldMap HashMap<String, String> params);

    /** The weather now at a place (HF weather data). */
    @GET("weatherapi/hf/now")
    Observable<WeatherHFData> getHFWeather(@QueryMap HashMap<String, String> params);

    /** Same path as getHFWeather. */
    @GET("weatherapi/hf/now")
    Observable<WeatherHFData> getWeather(@QueryMap HashMap<String, String> params);

    /** The weather now at a place (TC weather data). */
    @GET("weatherapi/tc/now")
    Observable<WeatherTCData> getTCWeather(@QueryMap HashMap<String, String> params);

    /** One leader with the leader's resume and news. */
    @GET("leaderapi/api/leader/getLeaderDetail")
    Observable<LeaderDetailBean> getLeaderDetail(@QueryMap HashMap<String, String> params);

    /** One page of the leaders of a type. */
    @GET("leaderapi/api/leader/getLeaderList")
    Observable<LeaderListResult> getLeaderList(@QueryMap HashMap<String, String> params);

    /** The leaders' channels (types), the first one first. */
    @GET("leaderapi/api/leader/getLeaderChannelList")
    Observable<LeaderChannelListResult> getLeaderChannelList(@QueryMap HashMap<String, String> params);

    /** One page of the institutions of a type. */
    @GET("leaderapi/api/institution/getInstitutionList")
    Observable<InstitutionListResult> getInstitutionList(@QueryMap HashMap<String, String> params);

    /** One page of the organs under a label. */
    @GET("leaderapi/api/institution/getOrganList")
    Observable<OrganListResult> getOrganList(@QueryMap HashMap<String, String> params);

    /** Same path as getChannelInfoCall, as an Observable. */
    @GET("contentapi/api/content/getChannelInfo")
    Observable<ChannelInfoResponse> getChannelInfoAsync(@QueryMap HashMap<String, String> params);

    /**
     * The "six shuang" list of the SGY home (base parameters only). The path is assumed after the
     * content API's calls.
     */
    @GET("contentapi/api/content/getSixShuangList")
    Observable<com.dravator.basic.dao.model.response.main.SixShuangResult> getSixShuangList(@QueryMap HashMap<String, String> params);
}

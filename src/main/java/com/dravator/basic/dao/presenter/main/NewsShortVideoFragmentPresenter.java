/*
 * Drives a short video list screen by turning view requests into network calls and handing each
 * result back to the view. Most methods pass their params to the inherited request with a logic
 * class. That reply returns through handleSuccessReply, which picks the view callback by comparing
 * the action string with the class name and casts response and params to match. The praise,
 * follow, post detail and share list methods, and one recommend path, call Retrofit services
 * directly, run on the io scheduler, deliver on the main thread and are bound to a lifecycle. Two
 * fields carry state between calls: the last media collect content id and a pull-to-refresh
 * counter.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.logic.news.AddCollectLogic;
import com.dravator.basic.dao.logic.news.CancelCollectLogic;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.news.OtherSiteLogic;
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
import com.dravator.basic.dao.logic.news.RequestPraiseVideoListResultLogic;
import com.dravator.basic.dao.logic.news.RequestRecommendVideoListLogic;
import com.dravator.basic.dao.logic.news.RequestShortVideoBindDataLogic;
import com.dravator.basic.dao.logic.news.RequestStyleCardContentsLogic;
import com.dravator.basic.dao.logic.record.GetMyPaipaiListLogic;
import com.dravator.basic.dao.logic.subscribe.FollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.MediaAddCollectLogic;
import com.dravator.basic.dao.logic.subscribe.MediaAddPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.MediaDelCollectLogic;
import com.dravator.basic.dao.logic.subscribe.MediaDelPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.ObtainAllPaiLogic;
import com.dravator.basic.dao.logic.subscribe.RequestMediaContentDetailLogic;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.AlreadyPraiseVideoListParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.CarouseListParams;
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.news.OtherSiteParams;
import com.dravator.basic.dao.model.params.news.RecommendVideoListParam;
import com.dravator.basic.dao.model.params.news.ShortVideoParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.FollowUserParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.news.OtherSiteResult;
import com.dravator.basic.dao.model.response.news.PostDetailResult;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.subscribe.PaiResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.wrapper.main.NewsShortVideoFragmentWrapper;

import app.state.UserManager;

import app.network.NewsApiService;
import app.network.UserApiService;

import io.reactivex.disposables.Disposable;

import app.db.entity.AttentionEntity;
import app.db.entity.PostPraiseEntity;

import function.ResponseFunction;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observer;
import okhttp3.ResponseBody;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 视频推荐列表fragment Presenter
 */

public class NewsShortVideoFragmentPresenter extends BasePresenter<NewsShortVideoFragmentWrapper.View>
        implements NewsShortVideoFragmentWrapper.Presenter {
    /**
     * Content id of the most recent mediaAddCollect, mediaDelCollect or setContentID call, or null
     * until one of them runs. Only getContentID reads it, so a later request overwrites the id of
     * an earlier one still in flight.
     */
    private String contentID;
    /**
     * Sent to the recommend feed only when pageNum is 1, and pre-incremented, so the first refresh
     * sends 1 and the next sends 2. It is never reset in this class and lives as long as the
     * presenter.
     */
    private int refreshCount;//刷新次数，每次下拉刷新时递增

    /**
     * Hands context and view to BasePresenter, which supplies the context and mView fields that
     * the direct network calls below use.
     */
    public NewsShortVideoFragmentPresenter(Context context, NewsShortVideoFragmentWrapper.View view) {
        super(context, view);
    }

    /**
     * Replies to this call and to the other request(params, logic class) calls arrive in
     * handleSuccessReply with the logic class name as action. For this one, the other-site value
     * is read back from these same params there.
     */
    @Override
    public void requestOtherSiteInfo(OtherSiteParams params) {
        request(params, OtherSiteLogic.class);
    }

    @Override
    public void requestMediaDetail(MediaContentDetailParams params) {
        request(params, RequestMediaContentDetailLogic.class);
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        request(params, RequestNewsDetailLogic.class);
    }

    @Override
    public void requestVideoBindData(ShortVideoParams params) {
        request(params, RequestShortVideoBindDataLogic.class);
    }

    @Override
    public void requestBannerResult(CarouseListParams params) {

    }

    @Override
    public void requestNewsListResult(NewsContentListParams params) {
        request(params, RequestNewsListResultLogic.class);
    }

    @Override
    public void addCollect(final AddCollectParams params) {
        request(params, AddCollectLogic.class);
    }

    @Override
    public void cancelCollect(CancelCollectParams params) {
        request(params, CancelCollectLogic.class);
    }

    @Override
    public void addPraise(final NewsAddPraiseParams params) {
        request(params, NewsAddPraiseLogic.class);
    }

    @Override
    public void cancelPraise(final NewsAddPraiseParams params) {
        request(params, NewsCancelPraiseLogic.class);
    }

    /**
     * Adds a praise through the service directly instead of through request, so the reply never
     * reaches handleSuccessReply. The chain subscribes on the io scheduler, delivers on the main
     * thread and is bound to the view lifecycle. On error the view receives no callback.
     */
    @Override
    public void postAddPraise(final AddPraiseParams params) {
        RetrofitManager.getInstance().create(NewsApiService.class).addCityPraise(params.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<NewsPraiseBean>() {
                    @Override
                    public void onNext(NewsPraiseBean response) {
                        // The local praise row, tagged 3 with the content id, is written only
                        // after a successful reply and before the view is told, so the view can
                        // read the updated local state. postDelPraise deletes a row built from the
                        // same two values.
                        AppDataBase.getInstance(context).praiseDao().insert(new PostPraiseEntity(3, params.getContentId()));
                        mView.handlePostAddPraise(params.getContentId(), response);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Mirror of postAddPraise against the delete endpoint; the view callback again gets the
     * content id from the request params, not from the reply.
     */
    @Override
    public void postDelPraise(final AddPraiseParams params) {
        RetrofitManager.getInstance().create(NewsApiService.class).deleteCityPraiseAsync(params.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<NewsPraiseBean>() {
                    @Override
                    public void onNext(NewsPraiseBean response) {
                        AppDataBase.getInstance(context).praiseDao().delete(new PostPraiseEntity(3, params.getContentId()));
                        mView.handlePostDelPraise(params.getContentId(), response);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Follows one user by id. Unlike the other direct calls, this chain is bound to the context's
     * lifecycle rather than the view's, and the callback checks mView for null before using it.
     */
    @Override
    public void followPostUser(final String userId) {
        //关注帖子的用户
        final FollowUserParams params = new FollowUserParams();
        // Only the single userId given is set as target, and the same params object is passed back
        // to the view with the reply.
        params.setTargetUserIds(userId);
        RetrofitManager.getInstance().create(UserApiService.class).followUser(params.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse response) {
                        // The attention row, tagged 5 with the user id, is stored whether or not
                        // mView is still present.
                        AppDataBase.getInstance(context).attentionDao().insert(new AttentionEntity(5, userId));
                        if (mView != null)
                            mView.handleFollowPost(response, params);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed follow is only printed; no local row is written and the view is
                        // not told.
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Fetches post detail directly and passes the result straight to the view. The params map
     * comes from getMap, where the praise calls use getMapNotNull.
     */
    @Override
    public void requestPostDetail(NewsDetailParams params) {
        RetrofitManager.getInstance().create(NewsApiService.class).getCityContentDetail(params.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<PostDetailResult>() {
                    @Override
                    public void onNext(PostDetailResult response) {
                        mView.handlePostDetailResult(response);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    @Override
    public void mediaAddCollect(MediaAddCollectParams params) {
        // The id of the latest collect request is kept here for getContentID. The reply reports
        // the id from the params of its own request.
        contentID = params.getContentId();
        request(params, MediaAddCollectLogic.class);
    }

    @Override
    public void mediaDelCollect(MediaAddCollectParams params) {
        // Set before the request is sent, just as in mediaAddCollect, so getContentID reflects
        // whichever of the two ran last.
        contentID = params.getContentId();
        request(params, MediaDelCollectLogic.class);
    }

    @Override
    public void mediaAddPraise(AddPraiseParams params) {
        // The view callback for media praise gets only the reply, with no content id from the
        // params.
        request(params, MediaAddPraiseLogic.class);
    }

    @Override
    public void mediaDelPraise(AddPraiseParams params) {
        request(params, MediaDelPraiseLogic.class);
    }



    @Override
    public void requestFollowMedia(FollowMediaParams params) {
        request(params, FollowMediaLogic.class);
    }


    @Override
    public void requestAlreadyPraise(AlreadyPraiseVideoListParams params) {
        // The liked-video list reply goes to the same handleNewsListResult callback as the other
        // list requests.
        request(params, RequestPraiseVideoListResultLogic.class);
    }

    @Override
    public void requestShareNewsListResult(GetNewsBySiteCodeParams params) {
        // The endpoint returns a raw body, so the first map step parses it into NewsContentResult
        // before the result moves to the main thread. An exception thrown while parsing ends the
        // stream through onError.
        RetrofitManager.getInstance().create(NewsApiService.class).getSiteChannelList(params.getMap())
                .map(new ResponseFunction<ResponseBody, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(ResponseBody responseBody) throws Exception {
                        return NewsResponseParser.parseNewsBody(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onNext(NewsContentResult result) {
                        mView.handleNewsListResult(result);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whether network or parsing, reaches the view as a null
                        // result, so handleNewsListResult must treat null as a failed load.
                        mView.handleNewsListResult(null);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    @Override
    public void requestRecommendVideoList(RecommendVideoListParam param) {
        // Only when the configured recommend api value is 3 does this method build its own
        // request. In that case the param argument is ignored and the map starts from a fresh
        // BaseParam. Any other value sends param through RequestRecommendVideoListLogic.
        if (AppFeatureConfig.getShortVideoListRecommendApi() == 3) {//热点视频列表 走推荐流接口
            HashMap<String, String> hashMap = new BaseParam().getMap();
            hashMap.put("position", "video");//视频列表tab
            //判断是否登录
            if (UserManager.getInstance().isLoggedIn()) {
                // m2oId is added only for a logged-in user; anonymous requests omit the key
                // entirely.
                hashMap.put("m2oId", UserManager.getInstance().getUserInfo().getM2oId());
            }
            //如果是下拉刷新时
            if (pageNum == 1) {
                // Example: a logged-in user refreshing twice sends refreshCount 1 and then 2 with
                // page 1. Loading page 2 adds no refreshCount and leaves the counter unchanged.
                hashMap.put("refreshCount", String.valueOf(++refreshCount));
            }
            RetrofitManager.getInstance().create(NewsApiService.class).postRecommendContents(hashMap)
                    .map(NewsResponseParser::parseNewsBody)
                    .map(NewsResponseParser::processNewsResult)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                    .subscribe(new Observer<NewsContentResult>() {
                        @Override
                        public void onNext(NewsContentResult result) {
                            mView.handleNewsListResult(result);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // As in the share list call, failure reaches the view as a null list
                            // result.
                            mView.handleNewsListResult(null);
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                    });
        } else {
            // That reply returns through the last branch of handleSuccessReply.
            request(param, RequestRecommendVideoListLogic.class);
        }
    }

    @Override
    public void requestStyleCardContents(StyleCardContentsParams param) {
        request(param, RequestStyleCardContentsLogic.class);
    }

    /**
     * Called with the logic class name as action. The chain compares it with each class name in
     * turn; the first match wins, and an action matching none is ignored. Each branch casts
     * response, and sometimes params, to the types that logic produces, so a reply paired with the
     * wrong action would raise ClassCastException.
     */
    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String action, T response, P params) {
        if (OtherSiteLogic.class.getName().equals(action)) {//处理其他站点信息
            OtherSiteParams otherSiteParams = (OtherSiteParams) params;
            mView.handleOtherSiteInfo((OtherSiteResult) response, otherSiteParams.getOtherSite());
        } else if (TextUtils.equals(RequestMediaContentDetailLogic.class.getName(), action)) {//处理话题详情请求结果
            mView.handleMediaDetail((MediaBean) response);
        } else if (RequestNewsDetailLogic.class.getName().equals(action)) {//处理新闻详情
            mView.handleNewsDetailResult((NewsDetailResult) response);
        } else if (RequestShortVideoBindDataLogic.class.getName().equals(action)) {//处理短视频绑定数据
            mView.handleShortVideoBindDataResult((ShortVideoBindDataResult) response);
        } else if (RequestNewsListResultLogic.class.getName().equals(action)) {//处理新闻列表数据
            mView.handleNewsListResult((NewsContentResult) response);
        } else if (AddCollectLogic.class.getName().equals(action)) {//处理新闻添加收藏事件
            // Collect and cancel-collect report ids from their own params: cancel passes
            // getContentIds, while add passes a single getContentId.
            mView.handleAddCollect((NewsCollectBean) response, ((AddCollectParams) params).getContentId());
        } else if (CancelCollectLogic.class.getName().equals(action)) {//处理新闻取消收藏事件
            mView.handleCancelCollect((NewsCollectBean) response, ((CancelCollectParams) params).getContentIds());
        } else if (NewsAddPraiseLogic.class.getName().equals(action)) {//处理新闻添加点赞
            mView.handleAddPraise((NewsPraiseBean) response, (NewsAddPraiseParams) params);
        } else if (NewsCancelPraiseLogic.class.getName().equals(action)) {//处理新闻取消点赞
            mView.handleCancelPraise((NewsPraiseBean) response, (NewsAddPraiseParams) params);
        } else if (TextUtils.equals(GetMyPaipaiListLogic.class.getName(), action)) {//处理我的拍拍视频列表
            // Each pai list item is wrapped in a NewsItemBean through setMediaBean, so the list
            // reaches the view in the same shape as a news list. For example, three items give
            // three beans in the same order. A non-null empty list yields an empty result, not an
            // error.
            PaiResult result = (PaiResult) response;
            if (result.getList() != null) {
                NewsContentResult newsContentResult = new NewsContentResult();
                ArrayList<NewsItemBean> newsItemBeans = new ArrayList<>();
                for (int i = 0; i < result.getList().size(); i++) {
                    NewsItemBean newsItemBean = new NewsItemBean();//包装为新闻实体
                    newsItemBean.setMediaBean(result.getList().get(i));
                    newsItemBeans.add(newsItemBean);
                }
                newsContentResult.setList(newsItemBeans);
                mView.handleNewsListResult(newsContentResult);
            } else {
                // A null list is reported as a shown error carrying the reply's own code and
                // message.
                mView.handleError(true, action, response._responseCode, response._response);
            }
        } else if (TextUtils.equals(ObtainAllPaiLogic.class.getName(), action)) {//处理获取所有拍拍返回
            // This reply already arrives as NewsContentResult, so only the null check is needed
            // before passing it on.
            NewsContentResult result = (NewsContentResult) response;
            if (result.getList() != null) {
                mView.handleNewsListResult(result);

            } else {
                mView.handleError(true, action, result._responseCode, result._response);
            }
        } else if (MediaAddPraiseLogic.class.getName().equals(action)) {//处理话题添加点赞
            mView.handleMediaAddPraise((NewsPraiseBean) response);
        } else if (MediaDelPraiseLogic.class.getName().equals(action)) {//处理话题取消点赞
            mView.handleMediaDelPraise((NewsPraiseBean) response);
        } else if (MediaAddCollectLogic.class.getName().equals(action)) {//处理添加话题收藏
            // The content id is taken from the params of the request this reply belongs to.
            mView.handleMediaAddCollect((CommonResponse) response, ((MediaAddCollectParams) params).getContentId());
        } else if (MediaDelCollectLogic.class.getName().equals(action)) {//处理取消话题收藏
            // Cancel-collect uses the same MediaAddCollectParams type, so its id is read the same
            // way.
            mView.handleMediaDelCollect((CommonResponse) response, ((MediaAddCollectParams) params).getContentId());
        } else if (TextUtils.equals(FollowMediaLogic.class.getName(), action)) {//处理关注媒体
            // The view receives the whole FollowMediaParams together with the reply.
            mView.handleFollowMedia((CommonResponse) response, (FollowMediaParams) params);
        } else if (RequestPraiseVideoListResultLogic.class.getName().equals(action)) {//处理已点赞视频列表回调
            // These three actions share the news list callback with the list requests above.
            mView.handleNewsListResult((NewsContentResult) response);
        } else if (RequestStyleCardContentsLogic.class.getName().equals(action)) {
            mView.handleNewsListResult((NewsContentResult) response);
        } else if (RequestRecommendVideoListLogic.class.getName().equals(action)) {
            mView.handleNewsListResult((NewsContentResult) response);
        }
    }

    @Override
    public void handleError(boolean showError, String action, int errorCode, String errorMsg) {
        // Errors from the inherited request path are forwarded unchanged, including the showError
        // flag.
        mView.handleError(showError, action, errorCode, errorMsg);
    }

    /**
     * Returns the id kept by the collect calls or setContentID, or null if none has run.
     */
    public String getContentID() {
        return contentID;
    }

    /**
     * Overrides the stored media collect content id.
     */
    public void setContentID(String contentID) {
        // The next mediaAddCollect or mediaDelCollect call overwrites whatever is set here.
        this.contentID = contentID;
    }
}

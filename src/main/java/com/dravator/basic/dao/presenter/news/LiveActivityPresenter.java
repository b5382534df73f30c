/*
 * Sits between the live page and two request paths. Logic-backed actions go through request() and
 * return via handleSuccessReply, which matches the tag with equalClass and casts the response for
 * the matching view hook. Direct reads use NewsApiService from RetrofitManager: through call()
 * when they have a reply handler, or subscribed by hand for the watch count. No branch uses the
 * params passed back with a reply, and replies whose tag matches no branch are ignored.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.logic.live.CancelAdvanceLogic;
import com.dravator.basic.dao.logic.live.DoAdvanceLogic;
import com.dravator.basic.dao.logic.news.AddCollectLogic;
import com.dravator.basic.dao.logic.news.AddLiveCommentLogic;
import com.dravator.basic.dao.logic.news.CancelCollectLogic;
import com.dravator.basic.dao.logic.news.LiveAddPraiseLogic;
import com.dravator.basic.dao.logic.news.RequestLiveReportListLogic;
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.model.params.IdsParam;
import com.dravator.basic.dao.model.params.live.AddLiveCommentParams;
import com.dravator.basic.dao.model.params.live.DoAdvanceParams;
import com.dravator.basic.dao.model.params.live.LiveActivityParams;
import com.dravator.basic.dao.model.params.live.LiveAdListParams;
import com.dravator.basic.dao.model.params.live.LiveReportParams;
import com.dravator.basic.dao.model.params.live.SlowLiveParam;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.LiveAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.response.live.DoAdvanceResult;
import com.dravator.basic.dao.model.response.live.LiveReportListResult;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.LiveActivityWrapper;

import app.network.NewsApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drives the live page. The actions that have a logic (detail, reports, praise, collect,
 * comment, booking) go through the request layer and come back to the view's hook of that logic;
 * the watch count, adverts, slow-live address and activity are read directly (the watch count
 * falls back to handleLiveWatchNumFallback when it cannot be read). A visit is counted without a
 * reply.
 */
public class LiveActivityPresenter extends BasePresenter<LiveActivityWrapper.View> implements LiveActivityWrapper.Presenter {

    public LiveActivityPresenter(Context context, LiveActivityWrapper.View view) {
        super(context, view);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
        // Each branch casts to one response type, so the logic class and the cast here must change
        // together or the cast throws at run time.
        if (equalClass(who, RequestNewsDetailLogic.class)) {
            mView.handleNewsDetailResult((NewsDetailResult) response);
        } else if (equalClass(who, RequestLiveReportListLogic.class)) {
            mView.handleLiveReportList((LiveReportListResult) response);
        } else if (equalClass(who, LiveAddPraiseLogic.class)) {
            mView.handleAddPraise((NewsPraiseBean) response);
        } else if (equalClass(who, AddCollectLogic.class)) {
            mView.handleAddCollect((NewsCollectBean) response);
        } else if (equalClass(who, CancelCollectLogic.class)) {
            mView.handleCancelCollect((NewsCollectBean) response);
        } else if (equalClass(who, AddLiveCommentLogic.class)) {
            mView.handleLiveComment((CommonResponse) response);
        } else if (equalClass(who, DoAdvanceLogic.class)) {
            mView.handleDoAdvance((DoAdvanceResult) response);
        } else if (equalClass(who, CancelAdvanceLogic.class)) {
            mView.handleCancelAdvance((DoAdvanceResult) response);
        }
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        // Arguments reach the view unchanged and in the same order.
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    /**
     * Builds the service from the shared RetrofitManager on each call instead of holding it in a
     * field.
     */
    private NewsApiService api() {
        return RetrofitManager.getInstance().create(NewsApiService.class);
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        request(params, RequestNewsDetailLogic.class);
    }

    @Override
    public void requestLiveReportList(LiveReportParams params) {
        request(params, RequestLiveReportListLogic.class);
    }

    @Override
    public void requestLiveRead(String liveId) {
        // Bypasses call(): the request runs on the io scheduler and its result is observed on the
        // main thread, so the view can be touched directly. One id goes in, so only the first list
        // entry is used.
        api().getStatisticsCountBatch(new IdsParam(liveId).getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null or empty list counts as no data, just like a network error, and both
                    // call handleLiveWatchNumFallback, so a failed read and an empty reply look
                    // the same to the view.
                    if (result.getList() != null && !result.getList().isEmpty()) {
                        mView.handleLiveWatchNum(result.getList().get(0));
                    } else {
                        mView.handleLiveWatchNumFallback();
                    }
                }, e -> mView.handleLiveWatchNumFallback());
    }

    @Override
    public void addPraise(LiveAddPraiseParams params) {
        // This presenter has no cancel counterpart for a like, and handleAddPraise gets only the
        // response, with no id of the liked item.
        request(params, LiveAddPraiseLogic.class);
    }

    @Override
    public void addCollect(AddCollectParams params) {
        // Collect and cancel use separate params classes and reply through separate hooks, so the
        // view knows which toggle completed.
        request(params, AddCollectLogic.class);
    }

    @Override
    public void cancelCollect(CancelCollectParams params) {
        request(params, CancelCollectLogic.class);
    }

    @Override
    public void addLiveComment(AddLiveCommentParams params) {
        request(params, AddLiveCommentLogic.class);
    }

    @Override
    public void requestDoAdvance(DoAdvanceParams params) {
        // Booking and cancelling take the same DoAdvanceParams and both reply with a
        // DoAdvanceResult; only the logic class tells them apart.
        request(params, DoAdvanceLogic.class);
    }

    @Override
    public void requestCancelAdvance(DoAdvanceParams params) {
        request(params, CancelAdvanceLogic.class);
    }

    @Override
    public void requestAdList(LiveAdListParams params) {
        // Adverts, advert detail and the activity pass a URL built by getJsonUrl instead of a
        // query map. All four direct calls share this class's name as the call() tag.
        call(LiveActivityPresenter.class.getName(), api().getLiveAdList(params.getJsonUrl()), result -> mView.handleAdList(result));
    }

    @Override
    public void requestAdDetail(LiveAdListParams params) {
        call(LiveActivityPresenter.class.getName(), api().getLiveAdDetail(params.getJsonUrl()), result -> mView.handleAdDetail(result));
    }

    @Override
    public void requestSlowLiveRealUrl(SlowLiveParam params) {
        // The slow-live address is the one direct read that sends the params' query map.
        call(LiveActivityPresenter.class.getName(), api().getSlowLiveRealUrl(params.getMapNotNull()), result -> mView.handleSlowLiveRealUrl(result));
    }

    @Override
    public void requestActivityResult(LiveActivityParams params) {
        call(LiveActivityPresenter.class.getName(), api().getLiveActivity(params.getJsonUrl()), result -> mView.handleActivityResult(result));
    }

    @Override
    public void addVisitCount(AddReadCountParams params) {
        // Sent asynchronously with Retrofit's enqueue rather than through RxJava. Both callbacks
        // are empty, so success and failure alike are dropped and the view hears nothing.
        api().addContentReadCountCall(params.getMapNotNull()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }
}

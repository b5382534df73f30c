/*
 * Reads live lists from NewsApiService through RetrofitManager, converting each raw reply with
 * NewsResponseParser, and books or cancels lives by id. A single list goes to handleLiveResult,
 * while the page load zips three list requests into one NewsLiveMergeData. The fragment given to
 * the constructor is not kept.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.wrapper.news.LiveAppointWrapper;

import java.util.HashMap;

import app.network.NewsApiService;
import io.reactivex.Observable;

/**
 * Loads the live lists by state (1 coming, 2 on air, 3 replay) and type, the three lists of a
 * page at once, and books or cancels a coming live.
 */
public class LiveAppointmentPresenter extends BasePresenter<LiveAppointWrapper.View> implements LiveAppointWrapper.Presenter {

    public LiveAppointmentPresenter(Context context, LiveAppointWrapper.View view, Fragment fragment) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    /**
     * Starts from the base parameter map and adds four numbers as strings. For example, page 1 of
     * 10 items with state 2 and type 2 gives pageNum=1, pageSize=10, state=2, type=2. The reply is
     * then mapped through parseNewsContent before it reaches any subscriber.
     */
    private Observable<NewsContentResult> liveList(int pageNum, int pageSize, int state, int type) {
        HashMap<String, String> params = new BaseParam().getMapNotNull();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("state", String.valueOf(state));
        params.put("type", String.valueOf(type));
        return RetrofitManager.getInstance().create(NewsApiService.class).getLiveListByState(params).map(NewsResponseParser::parseNewsContent);
    }

    @Override
    public void requestLiveList(int pageNum, int pageSize, int state, int type) {
        call(LiveAppointmentPresenter.class.getName(), liveList(pageNum, pageSize, state, type), result -> mView.handleLiveResult(result));
    }

    @Override
    public void requestLiveListByState(int pageNum) {
        // zip emits once all three lists have arrived, so the view gets one merged result; if any
        // of them fails, the whole zip fails and no merged data is delivered. Sizes come from
        // pageSize, not from the caller, and type is fixed at 2.
        call(LiveAppointmentPresenter.class.getName(), Observable.zip(liveList(pageNum, pageSize, 2, 2), liveList(pageNum, pageSize, 1, 2), liveList(pageNum, pageSize, 3, 2),
                (on, preview, replay) -> {
                    NewsLiveMergeData data = new NewsLiveMergeData();
                    data.setLiveOnListResult(on);
                    data.setLivePreviewListResult(preview);
                    data.setLivePlaybackResult(replay);
                    return data;
                }), data -> mView.handleLiveMergeResult(data));
    }

    @Override
    public void doAdvance(String liveId, final int position) {
        HashMap<String, String> params = new BaseParam().getMapNotNull();
        params.put("liveId", liveId);
        // The reply content is ignored; only the position the caller passed comes back, so the
        // view can update that row.
        call(LiveAppointmentPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).doLiveAdvance(params),
                result -> mView.handleDoAdvance(position));
    }

    @Override
    public void cancelAdvance(String liveId, final int position) {
        HashMap<String, String> params = new BaseParam().getMapNotNull();
        params.put("liveId", liveId);
        // Works like booking, but with the cancel endpoint and the cancel hook.
        call(LiveAppointmentPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).cancelLiveAdvance(params),
                result -> mView.handleCancelAdvance(position));
    }
}

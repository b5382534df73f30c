/*
 * Sends the live-list, search and booking calls to a NewsApiService built by
 * NewLivePlatformRetrofitManager rather than RetrofitManager, and the replies arrive already typed
 * as NewsLiveContentResult, with no parse step. Every list request, column or not, shares page()
 * for its paging fields and reports to handleLiveResult, so the view cannot tell which kind of
 * list replied. The call() tag is getClass().getName(), so a subclass such as
 * LiveNewAppointmentPresenter tags calls with its own name.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.live.DoAdvanceNewParams;
import com.dravator.basic.dao.model.params.live.LiveNewSearchListParams;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData2;
import com.dravator.basic.dao.newlive.NewLivePlatformRetrofitManager;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.LiveNewAppointWrapper;

import java.util.HashMap;

import app.network.NewsApiService;
import io.reactivex.Observable;

/**
 * The live pages on the live platform's API: the live lists by state (1 coming, 2 on air,
 * 3 replay) and type, overall or of a live column, the three lists of a page at once, the search,
 * and booking (type 1) or cancelling (type 2) a coming live.
 */
public class NewLivePlatformPresenter extends BasePresenter<LiveNewAppointWrapper.View> implements LiveNewAppointWrapper.Presenter {

    public NewLivePlatformPresenter(Context context, LiveNewAppointWrapper.View view, Fragment fragment) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    private NewsApiService api() {
        return NewLivePlatformRetrofitManager.getInstance().create(NewsApiService.class);
    }

    /**
     * Static and fresh on every call: each request gets its own map, so adding columnCode for one
     * column request cannot leak into another.
     */
    private static HashMap<String, String> page(int pageNum, int pageSize, int state, int type) {
        HashMap<String, String> params = new BaseParam().getMapNotNull();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("state", String.valueOf(state));
        params.put("type", String.valueOf(type));
        return params;
    }

    @Override
    public void requestLiveList(int pageNum, int pageSize, int state, int type) {
        call(getClass().getName(), api().getLiveList(page(pageNum, pageSize, state, type)), result -> mView.handleLiveResult(result));
    }

    @Override
    public void requestChannelLiveList(String channelAlias, int pageNum, int pageSize, int state, int type) {
        HashMap<String, String> params = page(pageNum, pageSize, state, type);
        // The column alias is sent as columnCode; otherwise a column list has the same fields as
        // the overall list but goes to getColumnLiveList.
        params.put("columnCode", channelAlias);
        call(getClass().getName(), api().getColumnLiveList(params), result -> mView.handleLiveResult(result));
    }

    @Override
    public void requestColumnLiveListByCode(String channelAlias, int pageNum) {
        // Column lives with state 2 and type 2, at the shared pageSize rather than a caller-given
        // size.
        requestChannelLiveList(channelAlias, pageNum, pageSize, 2, 2);
    }

    @Override
    public void requestColumnPreviewLive(String channelAlias, int pageNum) {
        // Column lives with state 1 and type 2, again at the shared pageSize.
        requestChannelLiveList(channelAlias, pageNum, pageSize, 1, 2);
    }

    @Override
    public void requestLiveListByState(int pageNum) {
        Observable<NewsLiveContentResult> on = api().getLiveList(page(pageNum, pageSize, 2, 2));
        Observable<NewsLiveContentResult> preview = api().getLiveList(page(pageNum, pageSize, 1, 2));
        Observable<NewsLiveContentResult> replay = api().getLiveList(page(pageNum, pageSize, 3, 2));
        // The three observables are only assembled above. zip subscribes to all of them and emits
        // one NewsLiveMergeData2 once each has replied, and an error in any one ends it without a
        // merged result.
        call(getClass().getName(), Observable.zip(on, preview, replay, (o, p, r) -> {
            NewsLiveMergeData2 data = new NewsLiveMergeData2();
            data.setLiveOnListResult(o);
            data.setLivePreviewListResult(p);
            data.setLivePlaybackResult(r);
            return data;
        }), data -> mView.handleLiveMergeResult(data));
    }

    @Override
    public void requestSearchLiveList(LiveNewSearchListParams params) {
        call(getClass().getName(), api().searchLiveList(params.getMapNotNull()), result -> mView.handleLiveResult(result));
    }

    @Override
    public void doAdvance(String liveId, final int position, final int type) {
        DoAdvanceNewParams params = new DoAdvanceNewParams();
        params.setLiveId(liveId);
        params.setType(type);
        // The params are sent with getMap, not getMapNotNull as elsewhere. The type and position
        // are echoed to handleDoAdvance so the view knows which row and which action finished.
        call(getClass().getName(), api().doAdvanceNew(params.getMap()), result -> mView.handleDoAdvance(position, type));
    }
}

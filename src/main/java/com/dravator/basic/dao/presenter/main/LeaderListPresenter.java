/*
 * Every request goes through the base presenter's call, with this class's name as its tag and a
 * view hook for its result. Only the first-channel request reworks its result before the view sees
 * it. The news list is first parsed from the raw body by NewsResponseParser. Errors are passed to
 * the view's handleError unchanged.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.response.main.LeaderChannelListResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.wrapper.main.LeaderWrapper;

import java.util.HashMap;

import app.network.ChannelApi;
import app.network.NewsApiService;

/**
 * Loads the leader lists: a page of leaders of a type (pageSize per page), the type of the first
 * leaders' channel (its id as a number, 0 when there is none or it is not a number), a channel
 * list and a news list.
 */
public class LeaderListPresenter extends BasePresenter<LeaderWrapper.View> implements LeaderWrapper.Presenter {

    public LeaderListPresenter(Context context, LeaderWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void requestLeaderList(int pageNum, int leaderType) {
        // Starts from the base params, and the three keys put next replace any existing keys of
        // the same name.
        HashMap<String, String> params = new BaseParam().getMapNotNull();
        params.put("pageNum", String.valueOf(pageNum));
        // pageSize is not a parameter of this method but a field inherited from the base
        // presenter.
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type", String.valueOf(leaderType));
        call(LeaderListPresenter.class.getName(), RetrofitManager.getInstance().create(ChannelApi.class).getLeaderList(params),
                result -> mView.handleLeaderList(result));
    }

    @Override
    public void requestFirstLeaderChannel() {
        call(LeaderListPresenter.class.getName(), RetrofitManager.getInstance().create(ChannelApi.class).getLeaderChannelList(new BaseParam().getMapNotNull()),
                result -> mView.handleChannelType(firstType(result)));
    }

    private static int firstType(LeaderChannelListResult result) {
        try {
            // Any runtime failure counts as no type: a null result or list, an empty list, a null
            // id or an id such as "abc" all give 0, while "12" gives 12.
            return Integer.parseInt(result.getList().get(0).getId());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void requestChannelListByCode(ChannelListParams params) {
        call(LeaderListPresenter.class.getName(), RetrofitManager.getInstance().create(ChannelApi.class).getChannelList(params.getMapNotNull()),
                result -> mView.handleChannelListByCode(result));
    }

    @Override
    public void requestNewsData(NewsContentListParams params) {
        // The raw body is turned into a news result by NewsResponseParser before it reaches
        // handleNewsListResult.
        call(LeaderListPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).getContentList(params.getMapNotNull())
                        .map(NewsResponseParser::parseNewsContent),
                result -> mView.handleNewsListResult(result));
    }
}

/*
 * Three direct requests, each building a fresh Retrofit service and passing call a lambda that
 * forwards the result to one view callback. The news list is converted by
 * NewsResponseParser.parseNewsContent first; the channel info and the counts reach the view as
 * returned. All three use this class's name as the tag, so the tag alone does not say which
 * request it was.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.IdsParam;
import com.dravator.basic.dao.model.params.main.ChannelInfoParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.wrapper.news.ChannelInfoWrapper;

import app.network.ChannelApi;
import app.network.NewsApiService;

/**
 * Loads a video channel's home page: the channel's introduction, one page of its news and the
 * read/praise/comment counts of the contents whose ids are given (comma separated).
 */
public class VideoChannelPresenter extends BasePresenter<ChannelInfoWrapper.View> implements ChannelInfoWrapper.Presenter {

    public VideoChannelPresenter(Context context, ChannelInfoWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        // Relays the four values unchanged.
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void requestChannelInfo(ChannelInfoParams params) {
        call(VideoChannelPresenter.class.getName(), RetrofitManager.getInstance().create(ChannelApi.class).getChannelInfoAsync(params.getMapNotNull()),
                result -> mView.handleChannelInfo(result));
    }

    @Override
    public void requestNewsList(NewsContentListParams params) {
        // An exception thrown by the parser inside map ends this stream as an error instead of
        // calling handleNewsListResponse.
        call(VideoChannelPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).getContentList(params.getMapNotNull())
                        .map(NewsResponseParser::parseNewsContent),
                result -> mView.handleNewsListResponse(result));
    }

    @Override
    public void requestNewsProperties(String contentIds) {
        // The id string is handed to IdsParam whole. For example "12,15" is neither split nor
        // checked here, so an empty or malformed list goes out as given.
        call(VideoChannelPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).getStatisticsCountBatch(new IdsParam(contentIds).getMapNotNull()),
                result -> mView.handleNewsProperties(result));
    }
}

/*
 * A single direct request calls the video list endpoint with the params' getMapNotNull as the
 * query. Through call, the reply goes unconverted to handleVideoNewsList.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.VideoNewsParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.VideoListWrapper;

import app.network.NewsApiService;

/**
 * Loads one page of the video tab's list.
 */
public class VideoListPresenter extends BasePresenter<VideoListWrapper.View> implements VideoListWrapper.Presenter {

    public VideoListPresenter(Context context, VideoListWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        // Relays the four values unchanged.
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void requestVideoNewsList(VideoNewsParams params) {
        // The tag is this class's name; no logic class or handleSuccessReply branch takes part in
        // this request.
        call(VideoListPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).getNewsVideoListAsync(params.getMapNotNull()),
                result -> mView.handleVideoNewsList(result));
    }
}

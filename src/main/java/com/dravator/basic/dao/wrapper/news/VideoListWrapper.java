/*
 * Declares a one-request contract: the presenter takes VideoNewsParams and the view must implement
 * handleVideoNewsList for the NewsVideoListResult, as it has no default.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.news.VideoNewsParams;
import com.dravator.basic.dao.model.response.news.NewsVideoListResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the video tab's list and VideoListPresenter.
 */
public interface VideoListWrapper {

    interface View extends IBaseView<Presenter> {

        void handleVideoNewsList(NewsVideoListResult data);
    }

    interface Presenter {

        void requestVideoNewsList(VideoNewsParams params);

        void destroy();
    }
}

/*
 * Two request methods, one for a channel's news and one for the hot list, each hand their params
 * to the base class's request with their own logic class. Both replies are cast to
 * NewsContentResult and reach the same view callback, so that callback alone does not say which
 * list answered.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.news.RequestHotNewsListLogic;
import com.dravator.basic.dao.logic.news.RequestNewsListLogic;
import com.dravator.basic.dao.model.params.BaseListParam;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.NewsListWrapper;

/**
 * Drives a plain news list page: each page of news, from a channel or from the hot list, is
 * handed to the page as it arrives; failures reach it unchanged through handleError.
 */
public class NewsListPresenter extends BasePresenter<NewsListWrapper.View> implements NewsListWrapper.Presenter {

    public NewsListPresenter(Context context, NewsListWrapper.View view) {
        super(context, view);
        // The view receives this presenter while the presenter is being constructed.
        view.setPresenter(this);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String classType, T response, P params) {
        // Either logic's fully qualified name is accepted; any other key is ignored and no
        // callback runs.
        if (RequestNewsListLogic.class.getName().equals(classType) || RequestHotNewsListLogic.class.getName().equals(classType)) {
            mView.handleNewsListResponse((NewsContentResult) response);
        }
    }

    @Override
    public void handleError(boolean isThrowNetError, String classType, int code, String errorMsg) {
        mView.handleError(isThrowNetError, classType, code, errorMsg);
    }

    @Override
    public void requestNewsList(NewsContentListParams params) {
        request(params, RequestNewsListLogic.class);
    }

    @Override
    public void requestHotNewsList(BaseListParam params) {
        // The hot list takes a plain BaseListParam, not the NewsContentListParams a channel
        // request uses.
        request(params, RequestHotNewsListLogic.class);
    }
}

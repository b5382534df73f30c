package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.BaseListParam;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a plain news list page (the flash news pages) and NewsListPresenter: one
 * page of a channel's news, or of the hot news list.
 */
public interface NewsListWrapper {

    interface View extends IBaseView<Presenter> {

        void handleNewsListResponse(NewsContentResult newsContentResult);
    }

    interface Presenter {

        void requestNewsList(NewsContentListParams params);

        void requestHotNewsList(BaseListParam params);
    }
}

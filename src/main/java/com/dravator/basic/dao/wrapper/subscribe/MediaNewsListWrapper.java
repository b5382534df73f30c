package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.model.params.subscribe.GetContentListByTypeParams;
import com.dravator.basic.dao.model.params.subscribe.RequestPushUrlParams;
import com.dravator.basic.dao.model.params.subscribe.SearchLiveTypeParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.subscribe.GetPushUrlResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a media account's live list (MediaLiveListFragment) and
 * MediaNewsListPresenter: the lives (all, or by keyword), the account's own content of some types,
 * and the push address of one of its lives.
 */
public interface MediaNewsListWrapper {

    interface View extends IBaseView<Presenter> {

        void handleLiveList(NewsContentResult result);

        void handleMediaNewsList(NewsContentResult result);

        void handlePushUrl(RequestPushUrlParams params, GetPushUrlResult result);
    }

    interface Presenter {

        void requestLiveList(SearchLiveTypeParams params);

        void requestMediaNewsList(GetContentListByTypeParams params);

        void requestPushUrl(RequestPushUrlParams params);

        void destroy();
    }
}

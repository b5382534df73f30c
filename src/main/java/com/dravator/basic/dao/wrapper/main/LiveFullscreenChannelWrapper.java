/*
 * One request, one result: requestColumnLiveList takes ChannelLiveListparams and returns nothing,
 * and the list gets a NewsLiveContentResult through handleChannelListById, which has no default,
 * so every view implements it.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.ChannelLiveListparams;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a live column's list and LiveFullscreenChannelPresenter.
 */
public interface LiveFullscreenChannelWrapper {

    interface View extends IBaseView<Presenter> {

        void handleChannelListById(NewsLiveContentResult bean);
    }

    interface Presenter {

        void requestColumnLiveList(ChannelLiveListparams params);
    }
}

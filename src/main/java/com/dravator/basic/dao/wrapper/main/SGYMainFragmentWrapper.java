/*
 * None of the View hooks has a default, so an SGY home screen implements all eight.
 * handleHomeResult takes SGYMainFragmentPresenter.HomeResult, a type nested in the presenter
 * class, which ties this contract to that class.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.main.SixShuangResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.presenter.main.SGYMainFragmentPresenter;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between an SGY home screen and SGYMainFragmentPresenter: each of the home's
 * requests reports to its own handler, with null when the request failed.
 */
public interface SGYMainFragmentWrapper {

    interface View extends IBaseView<Presenter> {

        /**
         * This hook gets a single ChannelBean, not a ChannelListResult like the political, WZBK
         * and XWM hooks.
         */
        void handle15qNewsRequest(ChannelBean result);

        void handle24HoursNewsRequest(NewsContentResult result);

        void handleXWMNewsRequest(NewsContentResult result);

        void handlePoliticalRequest(ChannelListResult result);

        void handleWZBKRequest(ChannelListResult result);

        void handleXWMRequest(ChannelListResult result);

        void handleSixShuangRequest(SixShuangResult result);

        void handleHomeResult(SGYMainFragmentPresenter.HomeResult result);
    }

    interface Presenter {

        /**
         * requestNewsAndChannelData takes no arguments, so what it fetches is not set by the
         * caller, while requestSGYHomeData is given its four codes by the caller.
         */
        void requestNewsAndChannelData();

        void requestSGYHomeData(String bannerCode, String recommendSiteCode, String serviceCode, String secondBannerCode);
    }
}

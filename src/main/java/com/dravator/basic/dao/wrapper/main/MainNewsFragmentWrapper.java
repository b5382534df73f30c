package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.main.SGYHomeMergeData;
import com.dravator.basic.dao.model.response.news.MiniProgramBeanResult;
import com.dravator.basic.dao.model.response.news.ServiceBeanResult;
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.IBaseView;

import io.reactivex.Observable;

/**
 * The contract between the main news tab (MainFragment, its channel bar) and
 * MainNewsFragmentPresenter: the tab's channel list, and keeping a re-sorted list.
 */
public interface MainNewsFragmentWrapper {

    interface View extends IBaseView<Presenter> {

        void handleChannelResult(ChannelListResult result);

        /** The user's frequent services (tabs that show them override this). */
        default void handleUserFrequentServiceResult(ServiceBeanResult result) {
        }

        /** The parts of a home tab, from requestHomeData or requestJXXWHomeData (tabs that show them override this). */
        default void handleHomeResult(MainNewsFragmentPresenter.HomeMergeData result) {
        }

        /**
         * The first parts of the SGY home tab from requestSGYHomeData; otherObserver gives the
         * rest when subscribed (tabs that show them override this).
         */
        default void handleSGYHomeResult(SGYHomeMergeData data, Observable<SGYHomeMergeData> otherObserver) {
        }

        /** The user's frequent mini-program services (tabs that show them override this). */
        default void handleSGYUserFrequentServiceResult(MiniProgramBeanResult result) {
        }
    }

    interface Presenter {

        void requestChannelResult(ChannelListParams params);

        void cacheChannelResult(ChannelListParams params, ChannelListResult result);

        void destroy();

        void requestJXXWUserFrequentService();

        void requestHomeData(String bannerCode, String headerChannelCode, String belowCarouselCode);

        void requestJXXWHomeData(String headBannerCode, String topNewsCode, String channelCode, String bottomBannerCode);

        void requestSGYHomeData(String topServiceCode, String channelCenterCode, String bannerCode, String mhwyCode,
                                String zjbsCode, String hdzqTopCode, String hdzqCode, String dspCode);
    }
}

package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.news.ClassifySearchNewsParam;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.subscribe.SearchMediaItemParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the search result pages (SearchChannelFragment, SearchProgramFragment)
 * and SearchNewsFragmentPresenter: contents, media accounts and on-demand programs found by a
 * keyword. The result hooks do nothing by default, so a page implements only those it shows.
 */
public interface SearchNewsFragmentWrapper {

    interface View extends IBaseView<Presenter> {

        default void handleChannelAllContentsResult(NewsContentResult result) {
        }

        default void handleSearchVodResult(VodProgramListResult result) {
        }

        default void handleSearchDgMediaResult(SubscribeRecommendListResult result) {
        }
    }

    interface Presenter {

        void getMediaListByKeyword(SearchMediaItemParams params);

        void requestChannelAllContents(GetChannelAllContentsParams params);

        void requestNewsListByType(ClassifySearchNewsParam param);

        void requestSearchVod(GetChannelAllContentsParams param);

        void destroy();
    }
}

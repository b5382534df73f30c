/*
 * Declares what a channel news list and its presenter call on each other: the presenter fetches
 * news pages, banners, style cards, channel info and child channels, programme guides, live
 * programmes, the leader card, a sign-in activity and liked videos, and the view receives these
 * through hooks that all default to empty. Every Presenter method but isNoStickyNews returns
 * nothing, so the view learns results only through the hooks.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.main.ChannelInfoParams;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.news.AlreadyPraiseVideoListParams;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams;
import com.dravator.basic.dao.model.params.news.LabelNewsParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.params.news.NewsLiveProgramParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.rft.EPGParams2;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse;
import com.dravator.basic.dao.model.response.news.LeaderHomeCardBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.dravator.basic.dao.model.response.user.SignInActivityResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a channel news list (NewsFragment, FirstNewsFragment…) and
 * NewsFragmentPresenter. The view's result hooks do nothing by default, so a screen implements
 * only the results it shows.
 */
public interface NewsFragmentWrapper {

    interface View extends IBaseView<Presenter> {

        default void handleNewsListResult(NewsContentResult newsContentResult) {
        }

        default void handleBannerResult(NewsContentResult newsContentResult) {
        }

        /**
         * The follow hooks receive a FollowMediaParams next to the CommonResponse.
         */
        default void handleAddFollowSubscribe(CommonResponse baseResult, FollowMediaParams followSubscribeParams) {
        }

        default void handleCancelFollowSubscribe(CommonResponse baseResult, FollowMediaParams followSubscribeParams) {
        }

        default void handleChannelInfo(ChannelInfoResponse channelInfoResponse) {
        }

        default void handleChannelListByCode(ChannelListResult channelListResult) {
        }

        default void handleLeaderCardData(LeaderHomeCardBean leaderHomeCardBean) {
        }

        default void handleMergeEPGNewsListResult(NewsContentResult newsContentResult) {
        }

        default void handleNewsLiveProgramList(NewsLiveProgramResponse response) {
        }

        /**
         * typeB is a bare int, the same name getSignInActivity takes; the contract names no
         * allowed values.
         */
        default void handleSignInActivity(int typeB, SignInActivityResponse signInInfo, ActivitySignInRuleBean rule) {
        }

        default void handleStyleCardContents(NewsContentResult newsContentResult) {
        }

        default void updateStyleCardData(String styleCardId) {
        }
    }

    interface Presenter {

        /**
         * Four overloads of requestNewsData are chosen by argument count and types: (ChannelBean,
         * int, boolean), (ChannelBean, int), three flags then ChannelBean and int, or four flags
         * then ChannelBean and int; what the shorter forms use for the missing flags is up to the
         * implementation.
         */
        void requestNewsData(ChannelBean channelBean, int pageNum, boolean isFirstLoad);

        void requestNewsData(ChannelBean channelBean, int pageNum);

        /**
         * The flags are positional booleans, so swapping two of them still compiles; check the
         * order banner, style card, sticky (and list in the six-argument form) at every call.
         */
        void requestNewsData(boolean isRequestBanner, boolean isRequestStyleCard, boolean isRequestSticky, ChannelBean channelBean, int pageNum);

        void requestNewsData(boolean isRequestBanner, boolean isRequestStyleCard, boolean isRequestSticky, boolean isRequestList, ChannelBean channelBean, int pageNum);

        void requestLeaderCardData();

        void requestLiveProgram(NewsLiveProgramParams params);

        void requestNewsListResult(NewsContentListParams params);

        void requestNewsByLabel(LabelNewsParams params);

        void requestSearchContentList(ChannelBean channelBean);

        void requestNewsBySiteCode(GetNewsBySiteCodeParams params);

        void requestChannelAllContents(ChannelBean channelBean, GetChannelAllContentsParams params);

        /**
         * Unlike requestChannelAllContents, takes the page number and size as ints instead of a
         * GetChannelAllContentsParams.
         */
        void requestChannelAllContentsRx(ChannelBean channelBean, int pageNum, int pageSize);

        /**
         * Takes a NewsContentResult in addition to the EPG params.
         */
        void requestEPG(EPGParams2 params, NewsContentResult newsListResult);

        void requestChannelInfo(ChannelInfoParams params);

        void requestStyleCardContents(StyleCardContentsParams params);

        void requestChannelListByCode(ChannelListParams params);

        /**
         * Takes two ChannelListParams in one call; the View has a single channel-list hook,
         * handleChannelListByCode.
         */
        void requestTwoChildChannelList(ChannelListParams firstParams, ChannelListParams secondParams);

        void getSignInActivity(int typeB, String customBizId, String signInCode);

        void requestAlreadyPraise(AlreadyPraiseVideoListParams params);

        /**
         * The only Presenter method with a result: a synchronous boolean answer about the given
         * NewsContentResult, with no hook involved.
         */
        boolean isNoStickyNews(NewsContentResult newsListResult);
    }
}

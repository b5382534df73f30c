/*
 * The live page sends requests through a Presenter whose calls all return void, and gets results
 * back through twenty-two View hooks. Each hook is a no-op unless overridden, so a page overrides
 * only those it shows. Apart from the data-free handleLiveWatchNumFallback and showGiftReward,
 * which takes a boolean, each hook takes one response object and no params or ids.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.live.AddLiveCommentParams;
import com.dravator.basic.dao.model.params.live.DoAdvanceParams;
import com.dravator.basic.dao.model.params.live.LiveActivityParams;
import com.dravator.basic.dao.model.params.live.LiveAdListParams;
import com.dravator.basic.dao.model.params.live.LiveReportParams;
import com.dravator.basic.dao.model.params.live.SlowLiveParam;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.LiveAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.response.allive.GiftListResponse;
import com.dravator.basic.dao.model.response.allive.QueryMyAccountResponse;
import com.dravator.basic.dao.model.response.allive.RechargePresetResponse;
import com.dravator.basic.dao.model.response.allive.SendGiftResponse;
import com.dravator.basic.dao.model.response.live.ADDetailResponse;
import com.dravator.basic.dao.model.response.live.ADListResponse;
import com.dravator.basic.dao.model.response.live.DoAdvanceResult;
import com.dravator.basic.dao.model.response.live.LiveActivityBaseResult;
import com.dravator.basic.dao.model.response.live.LiveReportListResult;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.news.SlowLiveResponse;
import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the live page and LiveActivityPresenter: the live's detail, reports,
 * adverts and activity, the watch count, praise, collect, comments and bookings, and the gift
 * and account results. The result hooks do nothing by default.
 */
public interface LiveActivityWrapper {

    interface View extends IBaseView<Presenter> {

        default void handleNewsDetailResult(NewsDetailResult result) {
        }

        default void handleLiveReportList(LiveReportListResult result) {
        }

        /**
         * handleLiveWatchNum takes a NewsPropertiesBean, while handleLiveWatchNumFallback takes
         * nothing at all.
         */
        default void handleLiveWatchNum(NewsPropertiesBean result) {
        }

        default void handleLiveWatchNumFallback() {
        }

        default void handleAddPraise(NewsPraiseBean result) {
        }

        default void handleCancelPraise(NewsPraiseBean result) {
        }

        default void handleAddCollect(NewsCollectBean result) {
        }

        default void handleCancelCollect(NewsCollectBean result) {
        }

        /**
         * A comment's hook gets a bare CommonResponse, with no comment data or params.
         */
        default void handleLiveComment(CommonResponse result) {
        }

        /**
         * Booking and cancelling share one params type, DoAdvanceParams, and one result type,
         * DoAdvanceResult, so the only thing telling the two answers apart is which hook receives
         * them.
         */
        default void handleDoAdvance(DoAdvanceResult result) {
        }

        default void handleCancelAdvance(DoAdvanceResult result) {
        }

        /**
         * Both advert requests take LiveAdListParams, even the detail one, while their results
         * differ: ADListResponse for the list and ADDetailResponse for one advert.
         */
        default void handleAdList(ADListResponse result) {
        }

        default void handleAdDetail(ADDetailResponse result) {
        }

        /**
         * The slow-live address is requested with SlowLiveParam and arrives in a SlowLiveResponse.
         */
        default void handleSlowLiveRealUrl(SlowLiveResponse result) {
        }

        default void handleActivityResult(LiveActivityBaseResult result) {
        }

        /**
         * The user signature, gift, account, recharge and points hooks each take one response
         * object and nothing that names the request, so a page handling several keeps any needed
         * context itself.
         */
        default void handleGetUserSig(NewsLiveUserSigBean result) {
        }

        default void handleSendGift(SendGiftResponse result) {
        }

        default void handleGetGiftList(GiftListResponse result) {
        }

        default void handleMyAccount(QueryMyAccountResponse result) {
        }

        default void handleRechargePreset(RechargePresetResponse result) {
        }

        default void handlePersonalIntegral(PersonalIntegralResponse result) {
        }

        default void showGiftReward(boolean isShow) {
        }
    }

    interface Presenter {

        void requestNewsDetailResult(NewsDetailParams params);

        void requestLiveReportList(LiveReportParams params);

        /**
         * requestLiveRead takes the live id alone as a string, unlike addVisitCount, which takes
         * AddReadCountParams.
         */
        void requestLiveRead(String liveId);

        void addPraise(LiveAddPraiseParams params);

        void addCollect(AddCollectParams params);

        void cancelCollect(CancelCollectParams params);

        void addLiveComment(AddLiveCommentParams params);

        void requestDoAdvance(DoAdvanceParams params);

        void requestCancelAdvance(DoAdvanceParams params);

        void requestAdList(LiveAdListParams params);

        void requestAdDetail(LiveAdListParams params);

        void requestSlowLiveRealUrl(SlowLiveParam params);

        void requestActivityResult(LiveActivityParams params);

        void addVisitCount(AddReadCountParams params);

        /**
         * destroy takes nothing and pairs with no hook in the View.
         */
        void destroy();
    }
}

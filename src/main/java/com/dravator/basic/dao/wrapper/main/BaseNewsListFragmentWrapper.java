/*
 * Pairs a View of result hooks with a Presenter of row-action requests, and the View is typed
 * IBaseView<Presenter> so each view is bound to this Presenter type. Every request takes a params
 * object or an id and returns nothing, so any outcome reaches the screen only through the View
 * hooks.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsNRRPraiseData;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a news list (or a widget showing one) and BaseNewsListFragmentPresenter:
 * the row actions (praise, collect, follow a media account or a user) and their results. The
 * result hooks do nothing by default, so a screen implements only those it shows.
 */
public interface BaseNewsListFragmentWrapper {

    interface View extends IBaseView<Presenter> {

        /**
         * Both subscribe hooks get the FollowMediaParams of the request beside the response, so a
         * screen can find the row an answer is for from the hook arguments alone.
         */
        default void handleAddSubscribe(CommonResponse commonResponse, FollowMediaParams followMediaParams) {
        }

        default void handleDelSubscribe(CommonResponse commonResponse, FollowMediaParams followMediaParams) {
        }

        default void handleAddPraise(NewsPraiseBean newsPraiseBean) {
        }

        default void handleCancelPraise(NewsPraiseBean newsPraiseBean) {
        }

        /**
         * This is the one praise hook that carries NewsNRRPraiseData and a separate id string
         * rather than a NewsPraiseBean.
         */
        default void handleAddPraiseByUser(NewsNRRPraiseData nrrPraiseData, String id) {
        }

        default void handleAddCollect(NewsCollectBean newsCollectBean) {
        }

        default void handleCancelCollect(NewsCollectBean newsCollectBean) {
        }

        default void handleFollowUser(CommonResponse commonResponse) {
        }
    }

    interface Presenter {

        void addPraise(NewsAddPraiseParams params);

        void cancelPraise(NewsAddPraiseParams params);

        void mediaAddPraise(AddPraiseParams params);

        void mediaDelPraise(AddPraiseParams params);

        void addCollect(AddCollectParams params);

        void cancelCollect(CancelCollectParams params);

        void requestMediaAddCollect(MediaAddCollectParams params);

        void requestMediaDelCollect(MediaAddCollectParams params);

        void requestAddSubscribe(FollowMediaParams params);

        void requestDelSubscribe(FollowMediaParams params);

        /**
         * User follows take only a user id string, while media follows in requestAddSubscribe and
         * requestDelSubscribe take FollowMediaParams; the user hook, handleFollowUser, gets just a
         * CommonResponse with no id.
         */
        void subscribeUser(String userId);

        void cancelSubscribeUser(String userId);

        void destroy();
    }
}

/*
 * Each action method takes its params, or builds them from a user id, and hands them with a logic
 * class to the base presenter's request. handleSuccessReply then matches the reply's tag against
 * those logic classes and casts the response to the type the matching view hook expects. The class
 * is generic in its view, so subclasses can widen the view with their own hooks while keeping
 * these actions. A tag that matches no branch, such as either media collect logic, gets no success
 * call.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.news.AddCollectLogic;
import com.dravator.basic.dao.logic.news.CancelCollectLogic;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.DelFollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.FollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.MediaAddCollectLogic;
import com.dravator.basic.dao.logic.subscribe.MediaAddPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.MediaDelCollectLogic;
import com.dravator.basic.dao.logic.subscribe.MediaDelPraiseLogic;
import com.dravator.basic.dao.logic.user.CancelFollowUserLogic;
import com.dravator.basic.dao.logic.user.FollowUserLogic;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.FollowUserParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.BaseNewsListFragmentWrapper;

/**
 * The row actions of a news list (praise, collect, follow a media account or a user), each sent
 * as a request to its logic; the successful results go to the view's hooks, the failures to its
 * handleError. A media account content's praise is reported like a news praise; its collect has
 * no result hook.
 */
public class BaseNewsListFragmentPresenter<V extends BaseNewsListFragmentWrapper.View> extends BasePresenter<V>
        implements BaseNewsListFragmentWrapper.Presenter {

    public BaseNewsListFragmentPresenter(Context context, V view) {
        super(context, view);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
        // The news and media praise logics share this hook, so the view must expect a
        // NewsPraiseBean from both; the cast throws if either logic answers with another type.
        if (equalClass(who, NewsAddPraiseLogic.class) || equalClass(who, MediaAddPraiseLogic.class)) {
            mView.handleAddPraise((NewsPraiseBean) response);
        } else if (equalClass(who, NewsCancelPraiseLogic.class) || equalClass(who, MediaDelPraiseLogic.class)) {
            mView.handleCancelPraise((NewsPraiseBean) response);
        } else if (equalClass(who, AddCollectLogic.class)) {
            mView.handleAddCollect((NewsCollectBean) response);
        } else if (equalClass(who, CancelCollectLogic.class)) {
            mView.handleCancelCollect((NewsCollectBean) response);
        } else if (equalClass(who, FollowMediaLogic.class)) {
            // The request params are passed back too, because the bare CommonResponse does not say
            // which media account was followed. The cast holds because requestAddSubscribe only
            // takes FollowMediaParams.
            mView.handleAddSubscribe((CommonResponse) response, (FollowMediaParams) params);
        } else if (equalClass(who, DelFollowMediaLogic.class)) {
            // Unfollowing pairs the response with its params in the same way, using the params
            // from requestDelSubscribe.
            mView.handleDelSubscribe((CommonResponse) response, (FollowMediaParams) params);
        } else if (equalClass(who, FollowUserLogic.class) || equalClass(who, CancelFollowUserLogic.class)) {
            // Follow and unfollow both land here with only the response, so the view has to know
            // which of the two it sent.
            mView.handleFollowUser((CommonResponse) response);
        }
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void addPraise(NewsAddPraiseParams params) {
        request(params, NewsAddPraiseLogic.class);
    }

    @Override
    public void cancelPraise(NewsAddPraiseParams params) {
        // Uses the same params type as addPraise; only the logic class decides whether the praise
        // is added or removed.
        request(params, NewsCancelPraiseLogic.class);
    }

    @Override
    public void mediaAddPraise(AddPraiseParams params) {
        request(params, MediaAddPraiseLogic.class);
    }

    @Override
    public void mediaDelPraise(AddPraiseParams params) {
        // Media praise removal shares AddPraiseParams with mediaAddPraise, and its reply reaches
        // handleCancelPraise just as a news one does.
        request(params, MediaDelPraiseLogic.class);
    }

    @Override
    public void addCollect(AddCollectParams params) {
        request(params, AddCollectLogic.class);
    }

    @Override
    public void cancelCollect(CancelCollectParams params) {
        request(params, CancelCollectLogic.class);
    }

    @Override
    public void requestMediaAddCollect(MediaAddCollectParams params) {
        // No branch of handleSuccessReply matches this logic, so the view gets no success call for
        // it.
        request(params, MediaAddCollectLogic.class);
    }

    @Override
    public void requestMediaDelCollect(MediaAddCollectParams params) {
        request(params, MediaDelCollectLogic.class);
    }

    @Override
    public void requestAddSubscribe(FollowMediaParams params) {
        request(params, FollowMediaLogic.class);
    }

    @Override
    public void requestDelSubscribe(FollowMediaParams params) {
        request(params, DelFollowMediaLogic.class);
    }

    @Override
    public void subscribeUser(String userId) {
        FollowUserParams params = new FollowUserParams();
        // The one id given is set as the target ids, and nothing else is set on the params here.
        params.setTargetUserIds(userId);
        request(params, FollowUserLogic.class);
    }

    @Override
    public void cancelSubscribeUser(String userId) {
        FollowUserParams params = new FollowUserParams();
        params.setTargetUserIds(userId);
        // The params are built exactly as in subscribeUser; only the logic class differs.
        request(params, CancelFollowUserLogic.class);
    }
}

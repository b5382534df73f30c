/*
 * Three of the four loads go through request with a logic class and come back through
 * handleSuccessReply by matching the tag. The child channels come instead from ChannelUtil's
 * callback, which bypasses handleSuccessReply and this presenter's handleError. The group requests
 * reuse the logic classes SubscribeMorePresenter uses.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.subscribe.RequestGroupListByCodeLogic;
import com.dravator.basic.dao.logic.subscribe.RequestGroupMediaListByCodeLogic;
import com.dravator.basic.dao.logic.subscribe.SearchMediaItemLogic;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.subscribe.GetGroupListByCodeParams;
import com.dravator.basic.dao.model.params.subscribe.MediaItemListParams;
import com.dravator.basic.dao.model.params.subscribe.SearchMediaItemParams;
import com.dravator.basic.dao.model.response.subscribe.MediaGroupListResult;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.wrapper.subscribe.SubscribeRecommendListWrapper;

/**
 * Loads what the media-account tab shows above its news: the recommended accounts (the first page
 * of the account search with no keyword), the media groups and one group's accounts, and the tab's
 * child channels; each successful reply goes to the view's matching handle method, each failure to
 * its handleError with the logic's name.
 */
public class SubscribeRecommendListPresenter extends BasePresenter<SubscribeRecommendListWrapper.View> implements SubscribeRecommendListWrapper.Presenter {

    public SubscribeRecommendListPresenter(Context context, SubscribeRecommendListWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestRecommendList() {
        // The page is fixed at the first page of 20 with no keyword set, so every call asks for
        // the same page.
        SearchMediaItemParams params = new SearchMediaItemParams();
        params.setPageNum(1);
        params.setPageSize(20);
        request(params, SearchMediaItemLogic.class);
    }

    @Override
    public void requestGroupList(GetGroupListByCodeParams params) {
        request(params, RequestGroupListByCodeLogic.class);
    }

    @Override
    public void requestGroupMediaList(MediaItemListParams params) {
        request(params, RequestGroupMediaListByCodeLogic.class);
    }

    @Override
    public void requestChannelListByCode(ChannelListParams params) {
        // The callback checks mView before use, so a result arriving while mView is null is
        // dropped. context comes from BasePresenter.
        ChannelUtil.loadChannelList(context, params, channelListResult -> {
            if (mView != null) {
                mView.handleChannelListByCode(channelListResult);
            }
        });
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Recommended accounts and one group's accounts both arrive as
        // SubscribeRecommendListResult. Only the tag sends them to different view methods.
        if (equalClass(tag, SearchMediaItemLogic.class)) {
            mView.handleRecommendListResult((SubscribeRecommendListResult) response);
        } else if (equalClass(tag, RequestGroupListByCodeLogic.class)) {
            mView.handleGroupListByCode((MediaGroupListResult) response);
        } else if (equalClass(tag, RequestGroupMediaListByCodeLogic.class)) {
            mView.handleGroupMediaListByCode((SubscribeRecommendListResult) response);
        }
    }
}

package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.response.user.PushMsgChildEntity;
import com.dravator.basic.dao.wrapper.IBaseView;

import java.util.List;

/**
 * The contract between the push-message lists and PushMessagePresenter: a page of messages and
 * whether it is the last.
 */
public interface PushMessageWrapper {

    interface View extends IBaseView<Presenter> {

        void showPushMessageList(List<PushMsgChildEntity> list, boolean isLastPage);

        void hideLoading();
    }

    interface Presenter {

        void getPushList(int pageNum);
    }
}

package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.params.user.UserPhoneListParams;
import com.dravator.basic.dao.model.response.user.TranslationMsgListBean;
import com.dravator.basic.dao.wrapper.IBaseView;

import java.util.List;

/**
 * The contract between the translation-message list and TranslationMsgPresenter: a page of the
 * messages to the user's phone.
 */
public interface TranslationMsgWrapper {

    interface View extends IBaseView<Presenter> {

        void handleTranslationMsgList(List<TranslationMsgListBean> list);
    }

    interface Presenter {

        void getTranslationMsgList(UserPhoneListParams params);
    }
}

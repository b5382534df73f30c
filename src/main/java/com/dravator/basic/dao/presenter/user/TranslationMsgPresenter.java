/*
 * The page request goes through BasePresenter.request with GetTranslationMsgListLogic. The reply
 * comes back to handleSuccessReply, which recognises it by that class's name as tag. Errors pass
 * to the view unchanged.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.user.GetTranslationMsgListLogic;
import com.dravator.basic.dao.model.params.user.UserPhoneListParams;
import com.dravator.basic.dao.model.response.user.TranslationMsgListResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.TranslationMsgWrapper;

/**
 * Drives the translation-message list: fetches the page asked for.
 */
public class TranslationMsgPresenter extends BasePresenter<TranslationMsgWrapper.View> implements TranslationMsgWrapper.Presenter {

    public TranslationMsgPresenter(Context context, TranslationMsgWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void getTranslationMsgList(UserPhoneListParams params) {
        // Params are passed on as the view built them; no user id or page size is added here.
        request(params, GetTranslationMsgListLogic.class);
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        mView.handleError(isServiceException, tag, code, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        if (GetTranslationMsgListLogic.class.getName().equals(tag)) {
            // Only getList() reaches the view; nothing else of the result is passed on, and a
            // reply under another tag is ignored.
            mView.handleTranslationMsgList(((TranslationMsgListResult) response).getList());
        }
    }
}

package com.dravator.basic.dao.presenter.alrecord;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.record.CreatePaiPaiLogic;
import com.dravator.basic.dao.logic.record.PublishPaiPaiLogic;
import com.dravator.basic.dao.model.params.alrecord.CreatePaipaiParams;
import com.dravator.basic.dao.model.params.alrecord.PublishPaipaiParams;
import com.dravator.basic.dao.model.response.alrecord.CreatPaipaiResponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.alrecord.PublishPaipaiWrapper;

/**
 * Uploads a picked short clip (the page is given the clip as kept) and publishes a saved one (the
 * page is given the server's answer: whether it succeeded and its message), through the logic
 * service; a failure goes to handleError under the logic's name.
 */
public class PublishPaipaiPresenter extends BasePresenter<PublishPaipaiWrapper.View> implements PublishPaipaiWrapper.Presenter {

    public PublishPaipaiPresenter(Context context, PublishPaipaiWrapper.View view) {
        super(context, view);
    }

    @Override
    public void createPaiPai(CreatePaipaiParams params) {
        request(params, CreatePaiPaiLogic.class);
    }

    @Override
    public void publishPaiPai(PublishPaipaiParams params) {
        request(params, PublishPaiPaiLogic.class);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
        if (equalClass(who, PublishPaiPaiLogic.class)) {
            CommonResponse answer = new CommonResponse();
            answer._success = response._success;
            answer._response = response._response;
            mView.handlePublishPaiPai(answer);
        } else if (equalClass(who, CreatePaiPaiLogic.class)) {
            mView.handleCreatALPaipai((CreatPaipaiResponse) response);
        }
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }
}

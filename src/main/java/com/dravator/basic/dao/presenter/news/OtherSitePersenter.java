/*
 * The one request method passes its params with OtherSiteLogic to the base class's request.
 * handleSuccessReply turns a reply carrying that logic's class name into an OtherSiteResult for
 * the view.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.news.OtherSiteLogic;
import com.dravator.basic.dao.model.params.news.OtherSiteParams;
import com.dravator.basic.dao.model.response.news.OtherSiteResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.OtherSiteWrapper;

/**
 * Fetches another site's published information for NonPublicFragment; failures reach the page
 * unchanged through handleError.
 */
public class OtherSitePersenter extends BasePresenter<OtherSiteWrapper.View> implements OtherSiteWrapper.Presenter {

    public OtherSitePersenter(Context context, OtherSiteWrapper.View view) {
        super(context, view);
        // The view receives this presenter during construction, so it can request as soon as new
        // returns.
        view.setPresenter(this);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String classType, T response, P params) {
        // Only OtherSiteLogic's fully qualified name is handled; replies under any other key
        // produce no callback.
        if (OtherSiteLogic.class.getName().equals(classType)) {
            mView.handleOtherSiteInfo((OtherSiteResult) response);
        }
    }

    @Override
    public void handleError(boolean isThrowNetError, String classType, int code, String errorMsg) {
        mView.handleError(isThrowNetError, classType, code, errorMsg);
    }

    @Override
    public void requestOtherSiteInfo(OtherSiteParams params) {
        // The params go to the base class's request as they are, with no check here.
        request(params, OtherSiteLogic.class);
    }
}

package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.params.user.GetInviteInfoParams;
import com.dravator.basic.dao.model.response.user.GetDownloadPageResult;
import com.dravator.basic.dao.model.response.user.GetInviteInfoResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the invite-friends screen and PromotionPresenter: the app's download
 * address (for the QR code) and the user's invitation figures.
 */
public interface PromotionWrapper {

    interface View extends IBaseView<Presenter> {

        void handleInviteInfo(GetInviteInfoResponse response);

        void handleRequestAppUrlResult(GetDownloadPageResult result);
    }

    interface Presenter {

        void requestAppUrl();

        void requestInviteInfo(GetInviteInfoParams params);
    }
}

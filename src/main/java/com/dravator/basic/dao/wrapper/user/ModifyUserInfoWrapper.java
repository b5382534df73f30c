package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.ModifyUserInfoParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.params.user.UploadHeadImgParams;
import com.dravator.basic.dao.model.response.user.UploadHeadImgResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the profile and settings screens and ModifyUserInfoPresenter: changing the
 * user's name, sex or head picture, sending a code to the bound phone, and logging out.
 */
public interface ModifyUserInfoWrapper {

    interface View extends IBaseView<Presenter> {

        void handleLoginOutResult(CommonResponse response);

        void handleSendCodeResult(CommonResponse response);

        void handleModifyUserInfoResult(CommonResponse response, ModifyUserInfoParams params);

        void handleUploadHeadImgResult(UploadHeadImgResult result);
    }

    interface Presenter {

        void requestLoginOut();

        void sendCode(SendCodeParams params);

        void modifyUserInfo(ModifyUserInfoParams params);

        void uploadHeadImg(UploadHeadImgParams params);

        void cancelReporterLocation(String latitude, String longitude, String address);
    }
}

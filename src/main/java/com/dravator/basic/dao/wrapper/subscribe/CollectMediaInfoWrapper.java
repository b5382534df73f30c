package com.dravator.basic.dao.wrapper.subscribe;

import android.app.Activity;
import android.net.Uri;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.subscribe.MediaCheckRegisterParams;
import com.dravator.basic.dao.model.params.subscribe.MediaSendAuthCodeParams;
import com.dravator.basic.dao.model.params.subscribe.UploadMissiveParams;
import com.dravator.basic.dao.model.response.subscribe.AreaListBean;
import com.dravator.basic.dao.model.response.subscribe.CheckRegisterResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the media account application forms (personal, company, government) and
 * CollectMediaInfoPresenter: the areas, the registration check, the verification code, the icon
 * upload and the picture picker.
 */
public interface CollectMediaInfoWrapper {

    interface View extends IBaseView<Presenter> {

        void handleUploadMediaIcon(String mediaIconUrl);

        void handleSendAuthCode(CommonResponse response);

        void handleGetArea(AreaListBean areaList);

        void handleCheckRegister(CheckRegisterResponse response);

        void handleOpenPictureSelector(Uri uri, int requestCode);
    }

    interface Presenter {

        void checkHasRegister(MediaCheckRegisterParams params);

        void getArea();

        void openPictureSelector(Activity context, int requestCode);

        void requestSendAuthCode(MediaSendAuthCodeParams params);

        void requestUploadMediaIcon(UploadMissiveParams params);
    }
}

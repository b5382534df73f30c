package com.dravator.basic.dao.wrapper.subscribe;

import android.app.Activity;
import android.net.Uri;

import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.params.subscribe.UploadMissiveParams;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the letter-of-introduction page of a media certification and
 * MissivePresenter: the link of the blank letter, the photo of the signed letter taken with the
 * camera, and its upload, which answers with the letter's id.
 */
public interface MissiveUrlWrapper {

    interface View extends IBaseView<Presenter> {

        void handleMissiveUrl(String url);

        void handleUpLoadMissive(String missiveId);

        void handleOpenPictureSelector(Uri uri, int requestCode);
    }

    interface Presenter {

        void requestMissiveUrl(CommonParams params);

        void uploadMissive(UploadMissiveParams params);

        void openCamera(Activity activity, int requestCode);
    }
}

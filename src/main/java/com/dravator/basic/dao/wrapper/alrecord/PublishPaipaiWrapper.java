package com.dravator.basic.dao.wrapper.alrecord;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.base.CommonResponse2;
import com.dravator.basic.dao.model.params.alrecord.CreatePaipaiParams;
import com.dravator.basic.dao.model.params.alrecord.PublishPaipaiParams;
import com.dravator.basic.dao.model.response.alrecord.CreatPaipaiResponse;
import com.dravator.basic.dao.model.response.alrecord.InputFileResponse;
import com.dravator.basic.dao.model.response.alrecord.MediaUploadResponse;
import com.dravator.basic.dao.model.response.subscribe.OSSConfigBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the short clip ("pai") pages and PublishPaipaiPresenter: uploading a picked
 * clip (the created clip), publishing a saved clip, and the answers of the other upload steps
 * (storage settings, upload settings, the file, the shot) that the recording pages take.
 */
public interface PublishPaipaiWrapper {

    interface View extends IBaseView<Presenter> {

        void handleOSSConfigResult(OSSConfigBean response);

        void handleMediaUploadFile(InputFileResponse response);

        void handleUploadShot(CommonResponse2 response);

        void handlePublishPaiPai(CommonResponse response);

        void handleMediaConfigResult(MediaUploadResponse response);

        void handleCreatALPaipai(CreatPaipaiResponse response);
    }

    interface Presenter {

        void createPaiPai(CreatePaipaiParams params);

        void publishPaiPai(PublishPaipaiParams params);
    }
}

/*
 * Issues four requests through request(), each with its own logic class: a register check, an area
 * list, an auth-code send and an icon upload. handleSuccessReply matches the reply tag against
 * those classes and calls the matching view callback. Image choice depends on AppFeatureConfig.
 * The system picker path hands the chosen Uri straight to the view together with the caller's
 * requestCode. The PictureSelector path instead returns its result through the activity's
 * onActivityResult under that requestCode.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.FilePicker;
import com.dravator.basic.dao.logic.subscribe.GetAreaLogic;
import com.dravator.basic.dao.logic.subscribe.MediaCheckRegisterLogic;
import com.dravator.basic.dao.logic.subscribe.MediaSendAuthCodeLogic;
import com.dravator.basic.dao.logic.subscribe.UploadMediaIconUrlLogic;
import com.dravator.basic.dao.model.params.subscribe.MediaCheckRegisterParams;
import com.dravator.basic.dao.model.params.subscribe.MediaSendAuthCodeParams;
import com.dravator.basic.dao.model.params.subscribe.UploadMissiveParams;
import com.dravator.basic.dao.model.response.subscribe.AreaListBean;
import com.dravator.basic.dao.model.response.subscribe.CheckRegisterResponse;
import com.dravator.basic.dao.model.response.subscribe.UploadMediaIconUrlResponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.wrapper.subscribe.CollectMediaInfoWrapper;
import com.dravator.luck.picture.lib.PictureSelector;
import com.dravator.luck.picture.lib.config.PictureMimeType;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public class CollectMediaInfoPresenter extends BasePresenter<CollectMediaInfoWrapper.View> implements CollectMediaInfoWrapper.Presenter {

    public CollectMediaInfoPresenter(Context context, CollectMediaInfoWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void checkHasRegister(MediaCheckRegisterParams params) {
        request(params, MediaCheckRegisterLogic.class);
    }

    @Override
    public void getArea() {
        request(GetAreaLogic.class);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T reply, P params) {
        // Each branch casts the reply to the response type of the logic that produced it. A tag
        // that matches no branch is dropped without any view call, so a new request type also
        // needs a branch here.
        if (equalClass(tag, UploadMediaIconUrlLogic.class)) {
            UploadMediaIconUrlResponse response = (UploadMediaIconUrlResponse) reply;
            mView.handleUploadMediaIcon(response.getMediaIconUrl());
        } else if (equalClass(tag, MediaSendAuthCodeLogic.class)) {
            CommonResponse response = (CommonResponse) reply;
            mView.handleSendAuthCode(response);
        } else if (equalClass(tag, GetAreaLogic.class)) {
            mView.handleGetArea((AreaListBean) reply);
        } else if (equalClass(tag, MediaCheckRegisterLogic.class)) {
            mView.handleCheckRegister((CheckRegisterResponse) reply);
        }
    }

    @Override
    public void openPictureSelector(Activity context, int requestCode) {

        // On this path the Activity is cast to FragmentActivity, so a plain Activity would throw
        // ClassCastException. The callback captures requestCode and passes it back unchanged,
        // which lets the view tell which picker call returned.
        if (AppFeatureConfig.useSystemImagePicker()) {
            FilePicker.INSTANCE.pickImage((FragmentActivity) context, new Function1<Uri, Unit>() {
                @Override
                public Unit invoke(Uri uri) {
                    mView.handleOpenPictureSelector(uri, requestCode);
                    return null;
                }
            });
        } else {
            // Set up to pick exactly one image, with maxSelectNum and minSelectNum both 1. The
            // camera button is shown, compression is on and cropping is off. The result arrives in
            // onActivityResult under requestCode rather than through a view callback.
            PictureSelector.create(context)
                    .openGallery(PictureMimeType.ofImage())// 图片
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false)// 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .cropWH(320, 180)// 裁剪宽高
                    .circleDimmedLayer(true)
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .compress(true)
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(320, 180)// glide 加载宽高

                    .isGif(false)// 是否显示gif图片
                    .rotateEnabled(false) // 裁剪是否可旋转图片

                    .scaleEnabled(true)// 裁剪是否可放大缩小图片

                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .recordVideoSecond(10)//录制视频秒数
                    .forResult(requestCode);//结果回调onActivityResult code

        }
    }

    @Override
    public void requestSendAuthCode(MediaSendAuthCodeParams params) {
        request(params, MediaSendAuthCodeLogic.class);
    }

    @Override
    public void requestUploadMediaIcon(UploadMissiveParams params) {
        request(params, UploadMediaIconUrlLogic.class);
    }
}

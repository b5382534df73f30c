/*
 * Each openGallery or openCamera resets the shared PictureSelectionConfig and clears the
 * preselected list, so settings never carry over between selections; the setters then write into
 * that config, and forResult hands the selector an intent for Android's camera or document picker.
 * The library instead opens its own gallery screen and crops afterwards; here the crop settings
 * and minSelectNum are stored but forResult never reads them.
 */
package com.dravator.luck.picture.lib;

import android.content.Intent;
import android.provider.MediaStore;
import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.config.PictureSelectionConfig;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import java.util.List;

/**
 * Stand-in for the picture selector's selection builder. The settings that change what Android's
 * picker offers (kind, single or multiple, count, preselected items, video length) are kept in
 * {@link PictureSelectionConfig}, and so is compress (the results then name their compressed path);
 * display settings of the library's own screens (preview, zoom, edit) have no screen here and are
 * accepted as they are.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final PictureSelectionConfig config = PictureSelectionConfig.getInstance();
    private final boolean camera;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.camera = camera;
        config.reset();
        config.mimeType = mimeType;
        PictureSelector.preselected.clear();
    }

    public PictureSelectionModel selectionMode(int mode) {
        config.selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int n) {
        config.maxSelectNum = n;
        return this;
    }

    public PictureSelectionModel minSelectNum(int n) {
        config.minSelectNum = n;
        return this;
    }

    public PictureSelectionModel isCamera(boolean b) {
        config.camera = b;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean b) {
        config.enableCrop = b;
        return this;
    }

    public PictureSelectionModel cropWH(int w, int h) {
        config.cropWidth = w;
        config.cropHeight = h;
        return this;
    }

    public PictureSelectionModel withAspectRatio(float x, float y) {
        config.aspectRatioX = x;
        config.aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean b) {
        config.circleDimmedLayer = b;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean b) {
        config.showCropFrame = b;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean b) {
        config.showCropGrid = b;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean b) {
        config.freeStyleCropEnabled = b;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean b) {
        config.hideBottomControls = b;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int s) {
        config.videoMaxSecond = s;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int s) {
        config.videoMinSecond = s;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int s) {
        config.recordVideoSecond = s;
        return this;
    }

    public PictureSelectionModel queryMimeTypeConditions(String mimeType) {
        config.queryMimeType = mimeType;
        return this;
    }

    /** These items come first in the result, as if picked again. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> medias) {
        PictureSelector.preselected.clear();
        if (medias != null) {
            PictureSelector.preselected.addAll(medias);
        }
        return this;
    }

    public PictureSelectionModel imageSpanCount(int n) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean b) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean b) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean b) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean b) {
        return this;
    }

    public PictureSelectionModel compress(boolean b) {
        config.compress = b;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean b) {
        return this;
    }

    public PictureSelectionModel glideOverride(int w, int h) {
        return this;
    }

    public PictureSelectionModel isGif(boolean b) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean b) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean b) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean b) {
        return this;
    }

    public PictureSelectionModel enablePictureEditDoodle(boolean b) {
        return this;
    }

    public PictureSelectionModel enablePictureMosaic(boolean b) {
        return this;
    }

    public PictureSelectionModel enablePictureEditWaterMark(boolean b) {
        return this;
    }

    public PictureSelectionModel enablePictureEditAddText(boolean b) {
        return this;
    }

    public PictureSelectionModel enablePictureEditCrop(boolean b) {
        return this;
    }

    public PictureSelectionModel enableImageEdit(boolean b) {
        return this;
    }

    public PictureSelectionModel showOriginalBtn(boolean b) {
        return this;
    }

    public PictureSelectionModel useRation(float ratio) {
        return this;
    }

    /** Opens the camera (image or video capture) or the document picker for the chosen kind. */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            boolean video = config.mimeType == PictureMimeType.ofVideo();
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            // Video capture is capped by videoMaxSecond, and recordVideoSecond is stored but never
            // read, unlike the library, which caps camera recording with recordVideoSecond.
            if (video && config.videoMaxSecond > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.videoMaxSecond);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            int kind = config.mimeType;
            intent.setType(config.queryMimeType != null ? config.queryMimeType
                    : kind == PictureMimeType.ofImage() ? "image/*"
                    : kind == PictureMimeType.ofVideo() ? "video/*"
                    : kind == PictureMimeType.ofAudio() ? "audio/*" : "*/*");
            if (kind == PictureMimeType.ofAll()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            // Preselected items use up slots: with maxSelectNum 9 and 8 preselected only 1
            // remains, so the picker is asked for a single item.
            boolean multiple = config.selectionMode == PictureConfig.MULTIPLE
                    && config.maxSelectNum - PictureSelector.preselected.size() > 1;
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        }
        selector.startForResult(intent, requestCode);
    }
}

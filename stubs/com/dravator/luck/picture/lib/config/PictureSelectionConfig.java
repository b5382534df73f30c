/*
 * One shared instance: PictureSelectionModel resets and fills it, and PictureSelector later reads
 * maxSelectNum and compress from it, so starting a new selection changes how an earlier result is
 * read.
 */
package com.dravator.luck.picture.lib.config;

/**
 * Stand-in for the picture selector's PictureSelectionConfig: the settings of the last
 * selection started, one shared instance.
 */
public final class PictureSelectionConfig {
    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    public int mimeType;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public boolean camera;
    public boolean enableCrop;
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public boolean freeStyleCropEnabled;
    public boolean hideBottomControls;
    public int cropWidth;
    public int cropHeight;
    public float aspectRatioX;
    public float aspectRatioY;
    public int videoMaxSecond;
    public int videoMinSecond;
    public int recordVideoSecond;
    public String queryMimeType;
    public boolean compress;

    private PictureSelectionConfig() {
    }

    public static PictureSelectionConfig getInstance() {
        return INSTANCE;
    }

    /** Back to the defaults before a new selection is set up. */
    public void reset() {
        mimeType = PictureMimeType.ofAll();
        selectionMode = PictureConfig.MULTIPLE;
        maxSelectNum = 9;
        minSelectNum = 0;
        camera = enableCrop = circleDimmedLayer = freeStyleCropEnabled = hideBottomControls = false;
        showCropFrame = showCropGrid = true;
        cropWidth = cropHeight = videoMaxSecond = videoMinSecond = recordVideoSecond = 0;
        aspectRatioX = aspectRatioY = 0;
        queryMimeType = null;
        compress = false;
    }
}

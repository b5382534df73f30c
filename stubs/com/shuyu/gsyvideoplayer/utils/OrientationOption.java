package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's OrientationOption: the sensor angle ranges that count as
 * portrait, landscape and reverse landscape.
 */
public class OrientationOption {

    /**
     * There are no setters here, unlike GSYVideoPlayer's OrientationOption, so these ranges stay
     * fixed.
     */
    private int mNormalLandAngleStart = 230;
    private int mNormalLandAngleEnd = 310;
    private int mNormalPortraitAngleStart = 30;
    private int mNormalPortraitAngleEnd = 330;
    private int mReverseLandAngleStart = 30;
    private int mReverseLandAngleEnd = 95;

    public int getNormalLandAngleStart() {
        return mNormalLandAngleStart;
    }

    public int getNormalLandAngleEnd() {
        return mNormalLandAngleEnd;
    }

    public int getNormalPortraitAngleStart() {
        return mNormalPortraitAngleStart;
    }

    public int getNormalPortraitAngleEnd() {
        return mNormalPortraitAngleEnd;
    }

    public int getReverseLandAngleStart() {
        return mReverseLandAngleStart;
    }

    public int getReverseLandAngleEnd() {
        return mReverseLandAngleEnd;
    }
}

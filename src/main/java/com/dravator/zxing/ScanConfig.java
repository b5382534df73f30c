/*
 * Carries the scan box settings between screens as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. CREATOR is how Android rebuilds the
 * object from that stream. Most fields share a name with a ScanView setter, and the getters expose
 * them to the code that applies them.
 */
package com.dravator.zxing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Look of the scan box, passed to the scan screen under "KEY_CONFIG". A zero, false or empty
 * value means "not set": the screen then leaves the ScanView default in place.
 */
public class ScanConfig implements Parcelable {

    private int rectWidth;
    private String tipText;
    private int scanLineColor;
    /**
     * A drawable resource id; ScanView's matching setter takes a decoded Bitmap rather than an id.
     */
    private int scanLineBitmapRes;
    private int borderColor;
    private int maskColor;
    private int cornerColor;
    private int cornerLength;
    private int cornerSize;
    private boolean onlyDecodeScanBoxArea;
    private boolean showLocationPoint;
    private int animTime;
    private int borderSize;
    private int scanLineMargin;
    /**
     * Fraction of the view's height where ScanView puts the box centre; for example 0.4 on a 1600
     * px view puts the centre at 640. Under the zero-means-unset rule, a bias of exactly 0 cannot
     * be asked for through this object.
     */
    private float verticalBias;
    private boolean tipTextBelowRect;
    private int tipBackgroundRadius;

    public ScanConfig() {
    }

    /**
     * Positional read: adding, removing or reordering a field on only one of the two sides shifts
     * every later value, and a string read at an int's position corrupts the rest.
     */
    protected ScanConfig(Parcel in) {
        rectWidth = in.readInt();
        tipText = in.readString();
        scanLineColor = in.readInt();
        scanLineBitmapRes = in.readInt();
        borderColor = in.readInt();
        maskColor = in.readInt();
        cornerColor = in.readInt();
        cornerLength = in.readInt();
        cornerSize = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        onlyDecodeScanBoxArea = in.readByte() != 0;
        showLocationPoint = in.readByte() != 0;
        animTime = in.readInt();
        borderSize = in.readInt();
        scanLineMargin = in.readInt();
        verticalBias = in.readFloat();
        tipTextBelowRect = in.readByte() != 0;
        tipBackgroundRadius = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rectWidth);
        // Parcel.writeString accepts null, and readString returns null at the same position, so an
        // unset tip text survives the trip as null.
        dest.writeString(tipText);
        dest.writeInt(scanLineColor);
        dest.writeInt(scanLineBitmapRes);
        dest.writeInt(borderColor);
        dest.writeInt(maskColor);
        dest.writeInt(cornerColor);
        dest.writeInt(cornerLength);
        dest.writeInt(cornerSize);
        dest.writeByte((byte) (onlyDecodeScanBoxArea ? 1 : 0));
        dest.writeByte((byte) (showLocationPoint ? 1 : 0));
        dest.writeInt(animTime);
        dest.writeInt(borderSize);
        dest.writeInt(scanLineMargin);
        dest.writeFloat(verticalBias);
        dest.writeByte((byte) (tipTextBelowRect ? 1 : 0));
        dest.writeInt(tipBackgroundRadius);
    }

    @Override
    public int describeContents() {
        // 0 because nothing but primitives and strings is written, with no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild the object; newArray serves
     * typed array creation.
     */
    public static final Creator<ScanConfig> CREATOR = new Creator<ScanConfig>() {
        @Override
        public ScanConfig createFromParcel(Parcel in) {
            return new ScanConfig(in);
        }

        @Override
        public ScanConfig[] newArray(int size) {
            return new ScanConfig[size];
        }
    };

    public int getRectWidth() {
        return rectWidth;
    }

    public String getTipText() {
        return tipText;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public int getScanLineBitmapRes() {
        return scanLineBitmapRes;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public int getCornerColor() {
        return cornerColor;
    }

    public int getCornerLength() {
        return cornerLength;
    }

    public int getCornerSize() {
        return cornerSize;
    }

    public boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    public boolean isShowLocationPoint() {
        return showLocationPoint;
    }

    public int getAnimTime() {
        return animTime;
    }

    public int getBorderSize() {
        return borderSize;
    }

    public int getScanLineMargin() {
        return scanLineMargin;
    }

    public float getVerticalBias() {
        return verticalBias;
    }

    public boolean isTipTextBelowRect() {
        return tipTextBelowRect;
    }

    public int getTipBackgroundRadius() {
        return tipBackgroundRadius;
    }
}

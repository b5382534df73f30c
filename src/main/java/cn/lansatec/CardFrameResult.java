/*
 * Serializable, mutable record of one card localisation result. It holds error and status codes,
 * quality measures, the extracted image with its size and stride, four corner points, an
 * edge-aligned box and per-item score details. It does no computation: getters and setters read
 * and write the public fields, which can also be set directly.
 */
package cn.lansatec;

import java.io.Serializable;

/**
 * 卡面图像定位结果
 */
public class CardFrameResult implements Serializable {

    public static final int FRAME_WIDTH = 680;
    public static final int FRAME_CHANNELS = 3;
    /**
     * 算法错误码，无错误为0
     */
    public int code;
    /**
     * 卡类型
     */
    public int type;
    /**
     * 算法识别卡面结果分数
     */
    public float score;
    /**
     * 卡面亮度
     */
    public float brightness;
    /**
     * 卡面锐度
     */
    public float sharpness;
    /**
     * 卡面模糊度
     */
    public float blur;
    /**
     * 卡面对比度
     */
    public float contrast;
    /**
     * 卡面图像数据
     */
    public byte[] imageData;
    /**
     * Pixel size of imageData, set separately from the array, so nothing checks that it matches
     * the array's length.
     */
    public int width;
    public int height;
    public int stride;
    /**
     * 卡面四角坐标
     */
    public CornerPoint[] regions;

    /**
     * 图像时间戳
     */
    public long timestamp;
    /**
     * 算法操作状态码
     */
    public int status;
    /**
     * 标识位
     */
    public int flags;
    /**
     * Edge coordinates of the card box. They are stored apart from regions, and nothing in this
     * class keeps the two consistent.
     */
    public int left;

    public int top;
    public int right;
    public int bottom;

    public int faceCount;

    public int angle;

    /**
     * After this constructor, numbers are zero and objects are null, so a zero code also matches a
     * result that was never filled.
     */
    public CardFrameResult() {
    }
    /**
     * Per-item scores; null until setDetails is called.
     */
    public ScoreDetails details;

    public float getScore() {
        return score;
    }

    /**
     * Has no getter or setter, so it is read and written only through the public field.
     */
    public String text;
    public int getCode() {
        return code;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public int getLeft() {
        return left;
    }

    public int getStatus() {
        return status;
    }

    public int getHeight() {
        return height;
    }

    public float getContrast() {
        return contrast;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public float getBrightness() {
        return brightness;
    }

    public ScoreDetails getDetails() {
        return details;
    }

    public int getFlags() {
        return flags;
    }

    public int getAngle() {
        return angle;
    }

    public int getBottom() {
        return bottom;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public float getBlur() {
        return blur;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }



    public int getWidth() {
        return width;
    }

    public float getSharpness() {
        return sharpness;
    }

    public int getStride() {
        return stride;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBlur(float blur) {
        this.blur = blur;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    /**
     * Returns the stored array itself, so changes the caller makes show up in this object;
     * getImageData works the same way.
     */
    public CornerPoint[] getRegions() {
        return regions;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDetails(ScoreDetails details) {
        this.details = details;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setRegions(CornerPoint[] regions) {
        this.regions = regions;
    }
}

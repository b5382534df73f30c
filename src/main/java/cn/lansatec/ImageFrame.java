/*
 * Serializable, mutable description of one camera frame: pixel data and its geometry, layout
 * values, a timestamp and index, and the format, angle and mirror settings held as wrapper
 * objects. It only stores values; the fields are public, and several have no accessor, so they are
 * read and written directly.
 */
package cn.lansatec;

import lansatec.live.define.CwImageAngle;
import lansatec.live.define.CwImageFormat;
import lansatec.live.define.CwImageMirror;

import java.io.Serializable;

/**
 * 图像数据信息类
 */
public class ImageFrame implements Serializable {


    public float scale;
    /**
     * Format, angle and mirror each start as a wrapper around 0, so they are null only if a setter
     * is given null.
     */
    public CwImageFormat format = new CwImageFormat(0);
    public CwImageAngle angle = new CwImageAngle(0);
    public CwImageMirror mirror = new CwImageMirror(0);
    public byte[] data;

    /**
     * Geometry fields start at zero; nothing here checks that the length of data matches width,
     * height and stride.
     */
    public int depth;
    public int width;
    public int height;
    public int channels;
    /**
     * 每一行数据所占的byte数
     */
    public int stride;
    public int padding;
    public int offset;
    public int index;
    public long timestamp;
    /** Frame options passed through to the liveness detector. */
    public int coordMap;
    public int stageflag;
    public int r;
    public int g;
    public int b;
    /**
     * The colour and alpha fields, like coordMap and stageflag, have no accessors.
     */
    public float alpha;

    public float getScale() {
        return scale;
    }

    public CwImageAngle getAngle() {
        return angle;
    }

    public int getOffset() {
        return offset;
    }

    public int getPadding() {
        return padding;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public int getWidth() {
        return width;
    }

    public CwImageFormat getFormat() {
        return format;
    }

    public int getChannels() {
        return channels;
    }

    public int getStride() {
        return stride;
    }

    public CwImageMirror getMirror() {
        return mirror;
    }

    public int getIndex() {
        return index;
    }

    public int getDepth() {
        return depth;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getHeight() {
        return height;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    /**
     * Returns the stored array itself, not a copy; the angle, format and mirror getters likewise
     * return the shared wrapper objects.
     */
    public byte[] getData() {
        return data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAngle(CwImageAngle angle) {

        this.angle = angle;

    }

    public void setFormat(CwImageFormat format) {

        this.format = format;

    }

    public void setMirror(CwImageMirror mirror) {

        this.mirror = mirror;

    }

    public void setData(byte[] data) {
        this.data = data;
    }
}

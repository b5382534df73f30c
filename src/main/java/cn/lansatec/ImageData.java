/*
 * Serializable raw image buffer with height, width, row stride and pixel bytes.
 */
package cn.lansatec;

import java.io.Serializable;

public class ImageData implements Serializable {
    /**
     * CHANNELS and BUFFER_SIZE are not used by this class, and the channels field has no accessor,
     * so it stays 0 unless it is set directly.
     */
    public static final int CHANNELS = 3;
    public static final int BUFFER_SIZE = 128;

    public int height; /** 图像高度 */
    public int width; /** 图像宽度 */
    public int stride; /** 图像步长（两行数据的地址差）*/
    public byte[] data; /** 图像数据*/
    public int channels; /** 图像通道数 */

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getStride() {
        return stride;
    }


    public void setWidth(int width) {
        this.width = width;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}

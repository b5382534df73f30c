package cn.lansatec.util;

/**
 * Pixel layout conversions for camera frames.
 */
public final class ImgUtil {

    private ImgUtil() {
    }

    /**
     * Converts a YV12 frame (Y plane, then V plane, then U plane) to NV21 (Y plane, then V and U
     * interleaved). Both are width * height * 3 / 2 bytes.
     */
    public static byte[] YV12toNV21(byte[] yv12, int width, int height) {
        int ySize = width * height;
        int chromaSize = ySize / 4;
        byte[] nv21 = new byte[ySize + 2 * chromaSize];
        System.arraycopy(yv12, 0, nv21, 0, ySize);
        for (int i = 0; i < chromaSize; i++) {
            nv21[ySize + 2 * i] = yv12[ySize + i];
            nv21[ySize + 2 * i + 1] = yv12[ySize + chromaSize + i];
        }
        return nv21;
    }
}

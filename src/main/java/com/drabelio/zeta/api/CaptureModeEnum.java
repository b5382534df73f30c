/*
 * Enumerates capture modes, each carrying a fixed integer code (0, 1 or 6), exposed both as a
 * public field and through a getter.
 */
package com.drabelio.zeta.api;

/**
 * @ingroup interface
 */
public enum CaptureModeEnum {
    /**
     * 按快门拍照
     */
    TAKE_PICTURE(0),
    /**
     * 不使用人脸框进行连续拍照
     */
    SCAN_NO_FRAME(1),
    /**
     * 使用人形框进行连续拍照
     */
    SCAN_IN_FRAME(6);

    public int captureModeNum;

    CaptureModeEnum(int captureModeNum) {
        this.captureModeNum = captureModeNum;
    }

    public int getCaptureModeNum() {
        return captureModeNum;
    }
}

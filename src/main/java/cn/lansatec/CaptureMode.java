/*
 * Mutable serializable holder for a capture mode value, passed to the native setCaptureMode; the
 * card front worker branches on the three constants.
 */
package cn.lansatec;

import java.io.Serializable;

public class CaptureMode implements Serializable {
    public static final int MODE_PRIMARY = 0;
    public static final int MODE_SECONDARY = 1;
    public static final int MODE_TERTIARY = 2;
    public int mode;

    public CaptureMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

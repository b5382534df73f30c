package lansatec.live.define;

/**
 * The pixel format of a camera frame, as the liveness detector codes it (e.g. 0 grey, 1 BGR, 2 BGRA, 3 to 5 YUV 4:2:0 layouts).
 */
public class CwImageFormat {

    private final int value;

    public CwImageFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package lansatec.live.define;

/**
 * The rotation of a camera frame, as the liveness detector codes it (0 none, then 90, 180 and 270 degrees).
 */
public class CwImageAngle {

    private final int value;

    public CwImageAngle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

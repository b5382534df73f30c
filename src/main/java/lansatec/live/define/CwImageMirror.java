package lansatec.live.define;

/**
 * The mirroring of a camera frame, as the liveness detector codes it (0 none).
 */
public class CwImageMirror {

    private final int value;

    public CwImageMirror(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

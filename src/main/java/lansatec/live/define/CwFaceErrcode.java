package lansatec.live.define;

/**
 * An error code of the liveness detector, 0 meaning success. It is filled in by the calls that
 * take it as an out parameter.
 */
public class CwFaceErrcode {

    private int value;

    public CwFaceErrcode() {
    }

    public CwFaceErrcode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

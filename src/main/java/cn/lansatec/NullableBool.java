/*
 * Mutable three-state flag wrapping a Boolean that may be null; FaceDetector2 passes one to
 * screenCheck.
 */
package cn.lansatec;

import java.io.Serializable;

public class NullableBool implements Serializable {
    public Boolean value;

    /**
     * Starts as null, a third state distinct from true and false.
     */
    public NullableBool() {
        this.value = null;
    }

    public Boolean getValue() {
        return value;
    }

    public NullableBool(Boolean value) {
        this.value = value;
    }


    public void setValue(Boolean value) {
        this.value = value;
    }
}

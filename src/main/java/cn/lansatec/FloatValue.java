/*
 * Mutable serializable float holder that starts at 0.0 unless a value is given, usable as a
 * settable output slot.
 */
package cn.lansatec;

import java.io.Serializable;

public class FloatValue implements Serializable {
    public float value = 0.0f;

    public float getValue() {
        return value;
    }

    public FloatValue(float value) {
        this.value = value;
    }

    public FloatValue() {
    }

    public void setValue(float value) {
        this.value = value;
    }
}

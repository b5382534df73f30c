/*
 * Mutable serializable int holder that starts at 0 unless a value is passed to the constructor.
 */
package cn.lansatec;

import java.io.Serializable;

public class IntValue implements Serializable {
    public int value = 0;

    public int getValue() {
        return value;
    }

    public IntValue(int value) {
        this.value = value;
    }

    public IntValue() {
    }

    public void setValue(int value) {
        this.value = value;
    }
}

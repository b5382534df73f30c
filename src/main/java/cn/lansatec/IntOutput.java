/*
 * Mutable int slot, zero by default, passed into captureCard; the caller reads getValue()
 * afterwards for the image and box sizes.
 */
package cn.lansatec;

import java.io.Serializable;

public class IntOutput implements Serializable {
    public int value = 0;

    public int getValue() {
        return value;
    }

    public IntOutput(int value) {
        this.value = value;
    }

    public IntOutput() {
    }

    public void setValue(int value) {
        this.value = value;
    }
}

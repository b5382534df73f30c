package cn.lansatec;

import java.io.Serializable;

/**
 * A point in image coordinates (pixels, may be fractional), such as a face key point or a card
 * corner.
 */
public class CornerPoint implements Serializable {
    public float x;
    public float y;

    public CornerPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

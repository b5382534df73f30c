package cn.lansatec;

import java.io.Serializable;

/**
 * Serializable rectangle holding both edge coordinates and origin-plus-size fields; nothing links
 * the two sets, so setting one set leaves the other unchanged.
 */
public class IntRect implements Serializable {
    public int left;
    public int top;
    public int right;
    public int bottom;
    /** The rectangle as origin and size, as the liveness detector reports it. */
    public int x;
    /**
     * Only the edge fields have accessors; these four are read and written directly as public
     * fields.
     */
    public int y;
    public int width;
    public int height;

    public int getBottom() {
        return bottom;
    }

    public int getRight() {
        return right;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }
}

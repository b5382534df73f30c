package app.ui.overlay.model;

import android.graphics.drawable.Drawable;

/**
 * One danmaku item: its text, icon and box sizes (set by whoever sends it), and the state the overlay
 * gives it on its way: measured and positioned in a lane by the renderer, placed in the lane's slot,
 * anchored while it is still entering from the right edge, then moved left until it has gone.
 */
public class InputEvent {

    /** Gravity: the item's top is its lane's baseline. */
    public static final int GRAVITY_LANE = 1;
    /** Gravity: the item starts one height above the overlay's top. */
    public static final int GRAVITY_ABOVE = 2;

    public CharSequence text;
    public float textSize;
    public Drawable icon;
    public float iconWidth, iconHeight;
    public float marginLeft, marginRight, extraWidth;
    public float paddingLeft, paddingRight, paddingTop, paddingBottom;
    /** A size the item's box has beside its text, icon and paddings (e.g. a bubble's). */
    public float baseWidth, baseHeight;
    /** Space kept above the item in its lane. */
    public float margin;
    /** An item no one should see (e.g. a blocked sender's); the overlay drops it. */
    public boolean skipped;

    private int lane;
    private int gravity = GRAVITY_LANE;
    private float width, height;
    private float x, y;
    private float spacing;
    private int laneIndex = -1;
    private int laneSize;
    private boolean measured, positioned, placed, anchored;

    public boolean isSkipped() {
        return skipped;
    }

    /** Measured and positioned in a lane. */
    public boolean isLaidOut() {
        return measured && positioned;
    }

    public int getLane() {
        return lane;
    }

    public void setLane(int lane) {
        this.lane = lane;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public float getBaseWidth() {
        return baseWidth;
    }

    public float getBaseHeight() {
        return baseHeight;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getMargin() {
        return margin;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /** The gap kept between this item's right edge and the next item in its lane. */
    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public int getLaneIndex() {
        return laneIndex;
    }

    public void setLaneIndex(int laneIndex) {
        this.laneIndex = laneIndex;
    }

    public void setLaneSize(int laneSize) {
        this.laneSize = laneSize;
    }

    public void setMeasured(boolean measured) {
        this.measured = measured;
    }

    public void setPositioned(boolean positioned) {
        this.positioned = positioned;
    }

    public boolean isPlaced() {
        return placed;
    }

    public void setPlaced(boolean placed) {
        this.placed = placed;
    }

    /** Holds its lane's slot: it has not yet wholly entered the overlay. */
    public boolean isAnchored() {
        return anchored;
    }

    public void setAnchored(boolean anchored) {
        this.anchored = anchored;
    }
}

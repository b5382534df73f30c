/*
 * Tracks two touch pointers and reports, on each move, how far the line between them turned since
 * the previous move, in degrees from -180 to 180. Down events record the pointer indices. Each
 * later move compares the direction from the first pointer to the second before and after the
 * move, stores the difference and calls the listener. The first move after any down only seeds the
 * positions and reports zero. Lifting a pointer clears its index, which stops reports until the
 * next down.
 */
package ui.common;

import android.view.MotionEvent;

public class RotateGestureDetector {
    public OnRotateListener listener;
    public float rotation;
    /**
     * Pointer indices into the event, -1 when unset; moves are ignored while either one is -1.
     */
    public int primaryIndex, secondaryIndex;
    public float lastX0, lastY0, lastX1, lastY1;
    public boolean justStarted;

    public RotateGestureDetector(OnRotateListener listener) {
        this.listener = listener;
        primaryIndex = -1;
        secondaryIndex = -1;
    }

    public final float computeAngle(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        float x = x0 - x1;
        float y = y0 - y1;
        float x_ = x2 - x3;
        float y_ = y2 - y3;

        // Each angle is the direction of the vector from the second point to the first, so callers
        // pass pointer 1 first to measure from pointer 0 to pointer 1.
        float angle0 = (float) Math.toDegrees((float) Math.atan2(y, x));
        float angle1 = (float) Math.toDegrees((float) Math.atan2(y_, x_));

        return normalizeAngleDelta(angle0, angle1);
    }

    public final float normalizeAngleDelta(float angle0, float angle1) {
        // The modulo keeps the sign of its operand. A step from 170 to -170 degrees gives -340,
        // which adding 360 turns into 20, the shorter turn.
        rotation = (angle1 % 360) - (angle0 % 360);
        if (rotation < -180.0f) {
            rotation += 360.0f;
        } else if (rotation > 180.0f) {
            rotation -= 360.0f;
        }
        return rotation;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastX0 = event.getX();
                lastY0 = event.getY();
                primaryIndex = event.findPointerIndex(event.getPointerId(0));
                rotation = 0;
                justStarted = true;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                lastX1 = event.getX();
                lastY1 = event.getY();
                secondaryIndex = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                rotation = 0;
                justStarted = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The count check keeps getX from reading an index beyond the pointers present in
                // this event.
                if (primaryIndex == -1 || secondaryIndex == -1 || event.getPointerCount() <= secondaryIndex) {
                    break;
                }

                float x0 = event.getX(primaryIndex);
                float y0 = event.getY(primaryIndex);
                float x1 = event.getX(secondaryIndex);
                float y1 = event.getY(secondaryIndex);
                // Positions stored at the down events are replaced here before any angle uses
                // them, and the listener still receives a zero rotation.
                if (justStarted) {
                    rotation = 0;
                    justStarted = false;
                } else {
                    computeAngle(lastX1, lastY1, lastX0, lastY0, x1, y1, x0, y0);
                }
                if (listener != null) {
                    listener.onRotate(this);
                }
                lastX0 = x0;
                lastY0 = y0;
                lastX1 = x1;
                lastY1 = y1;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                secondaryIndex = -1;
                break;
            case MotionEvent.ACTION_UP:
                primaryIndex = -1;
                break;
            default:
                break;
        }

        return true;
    }

    public interface OnRotateListener {
        boolean onRotate(RotateGestureDetector detector);
    }

    public static class OnRotateListenerAdapter implements OnRotateListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }
}

/*
 * Tracks the display's rotation by using sensor orientation events only as a trigger: each event
 * re-reads the display rotation, converts it to degrees, and dispatches it only when it differs
 * from the stored value. enable must set the display before events count, and disable clears it.
 * lastKnownDisplayOrientation is written only by dispatch, right before the subclass callback
 * runs.
 */
package cn.lansatec.util;

import android.content.Context;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

/**
 * Follows the rotation of a display (0, 90, 180 or 270 degrees) while enabled, and tells
 * onDisplayOrientationChanged when it changes; enable reports the current rotation at once.
 */
public abstract class DisplayOrientationDetector {

    private final OrientationEventListener listener;
    private Display display;
    private int lastKnownDisplayOrientation = 0;

    public DisplayOrientationDetector(Context context) {
        listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The sensor angle itself is unused; events from a flat device
                // (ORIENTATION_UNKNOWN) or after disable (display null) are dropped.
                if (orientation == ORIENTATION_UNKNOWN || display == null) {
                    return;
                }
                int degrees = degrees(display.getRotation());
                // Repeated events at the same rotation, e.g. 90 then 90, dispatch only once.
                if (degrees != lastKnownDisplayOrientation) {
                    dispatch(degrees);
                }
            }
        };
    }

    public void enable(Display display) {
        this.display = display;
        listener.enable();
        if (display != null) {
            dispatch(degrees(display.getRotation()));
        }
    }

    public void disable() {
        listener.disable();
        // Clearing display makes any late event return at the null check above.
        display = null;
    }

    public int getLastKnownDisplayOrientation() {
        return lastKnownDisplayOrientation;
    }

    private void dispatch(int displayOrientation) {
        lastKnownDisplayOrientation = displayOrientation;
        onDisplayOrientationChanged(displayOrientation);
    }

    private static int degrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // ROTATION_0 and any unlisted value map to 0 degrees.
            default:
                return 0;
        }
    }

    public abstract void onDisplayOrientationChanged(int displayOrientation);
}

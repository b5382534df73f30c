/*
 * Callbacks that receive a MotionEvent and return a boolean result.
 */
package com.dravator.basic.core.base;

import android.view.MotionEvent;

public interface TouchEventListener {
    boolean onTouchEvent(MotionEvent ev);
    boolean onInterceptTouchEvent(MotionEvent ev);
}

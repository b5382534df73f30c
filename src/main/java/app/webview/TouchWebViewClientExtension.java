/*
 * Every override hands its arguments, unchanged and in the same order, to the one
 * WebViewTouchHandler given at construction and returns whatever that handler returns. The handler
 * alone therefore decides which touches are intercepted or consumed and how over-scroll, scroll
 * changes and scroll steps are applied. The X5 core only calls in; this class keeps no state of
 * its own.
 */
package app.webview;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

/**
 * Hands the X5 core's touch and scroll callbacks to the web view's WebViewTouchHandler, so pages
 * on the X5 core scroll inside their parents the same way as on the system core.
 */
public class TouchWebViewClientExtension extends ProxyWebViewClientExtension {
    /**
     * Public and final, and read by all seven overrides, so it must be non-null from construction
     * on; the constructor does not check it.
     */
    public final WebViewTouchHandler touchHandler;

    public TouchWebViewClientExtension(WebViewTouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        // A true result lets the handler take the rest of the gesture away from the page's
        // content.
        return touchHandler.onInterceptTouchEvent(event, view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return touchHandler.onTouchEvent(event, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return touchHandler.dispatchTouchEvent(event, view);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        // The handler's boolean becomes this extension's answer to the core's over-scroll request,
        // with the View passed last as the core gave it.
        return touchHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        touchHandler.onScrollChanged(l, t, oldl, oldt, view);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        touchHandler.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public void computeScroll(View view) {
        // Nothing is returned here, so any scroll or fling step happens inside the handler.
        touchHandler.computeScroll(view);
    }
}

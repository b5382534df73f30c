/*
 * Routes the X5WebView's touch and scroll callbacks through WebViewCallbackClient and forwards
 * most of them unchanged to the webview's super_ methods. onTouchEvent follows one active pointer
 * and, once a move passes the touch slop, marks the gesture as a horizontal or a vertical drag. It
 * then lets the parent view intercept or not, based on the canScrollH/canScrollV flags that
 * onOverScrolled last stored. ACTION_DOWN resets those flags and blocks parent interception, and
 * ACTION_UP/CANCEL releases it again. The optional TouchEventListener receives the down event and
 * the up or cancel event.
 */
package app.webview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.tencent.smtt.sdk.WebViewCallbackClient;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.core.base.TouchEventListener;
import com.dravator.basic.core.widget.web.X5WebView;

/**
 * 基于WebViewCallbackClient处理X5WebView的触摸滑动，
 * 如果需要执行WebView原来的方法，可调用X5WebView的super方法。
 **/
public class WebViewTouchHandler implements WebViewCallbackClient {
    public float lastX, lastY;
    public float startX = 0, startY = 0;
    public final X5WebView webView;
    public int activePointerId = -1;
    /**
     * Scaled system touch slop in pixels; movement on an axis must exceed it before a drag
     * direction is chosen.
     */
    public final float touchSlop;
    public boolean horizontalDragging;
    public boolean verticalDragging;
    public TouchEventListener listener;

    //当前webview水平和垂直方向是否能够滚动
    public boolean canScrollH, canScrollV;

    public WebViewTouchHandler(X5WebView webView) {
        this.webView = webView;
        this.touchSlop = ViewConfiguration.get(webView.getContext()).getScaledTouchSlop();
    }

    /**
     * Does nothing while the webview has no parent, so calls made before attachment are simply
     * lost.
     */
    public final void setParentDisallowIntercept(boolean isDisallow) {
        ViewParent parent = webView.getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(isDisallow);
    }

    public void setTouchListener(TouchEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void computeScroll(View view) {
        webView.super_computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent, View view) {
        return webView.super_dispatchTouchEvent(motionEvent);
    }

    @Override
    public void invalidate() {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent, View view) {
        return webView.super_onInterceptTouchEvent(motionEvent);
    }

    /**
     * clampedX and clampedY are stored unchanged. When true, a drag on that axis lets the parent intercept
     * again (see ACTION_MOVE).
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        //获取WebView当前滚动方向的属性是否可以滚动
        canScrollH = clampedX;
        canScrollV = clampedY;
        webView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        DebugLog.info("onOverScrolled:" + "canHorizontalScroll:" + canScrollH + ";" + "canVerticalScroll:" + canScrollV);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        webView.super_onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        // Pointer index of the pointer that went down or up; it is only used by the POINTER_DOWN
        // and POINTER_UP branches.
        final int index = event.getActionIndex();
        float x, y;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = event.getPointerId(0);
                // Rounds to the nearest whole pixel by adding 0.5 and truncating, e.g. 12.6
                // becomes 13.1 and then 13; the int is then stored back into a float.
                lastX = (int) (event.getX() + 0.5f);
                lastY = (int) (event.getY() + 0.5f);
                startX = lastX;
                startY = lastY;
                horizontalDragging = false;
                verticalDragging = false;
                // These defaults hold until onOverScrolled overwrites them. A horizontal drag then
                // keeps the parent from intercepting, while a vertical drag hands interception
                // back to the parent.
                canScrollH = false;
                canScrollV = true;
                //通知父容器，事件分发由子布局处理
                setParentDisallowIntercept(true);

                if (listener != null)
                    listener.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If the lifted pointer was the active one, the other of the first two pointers
                // takes over. Start and last positions are re-based on it so the next move does
                // not see a jump.
                if (event.getPointerId(index) == activePointerId) {
                    final int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = (int) (event.getX(newIndex) + 0.5f);
                    lastY = (int) (event.getY(newIndex) + 0.5f);
                    startX = lastX;
                    startY = lastY;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The new pointer becomes active before the index check, and an out-of-range index
                // returns false without calling the webview's super.
                activePointerId = event.getPointerId(index);
                if (index < 0 || index >= event.getPointerCount())
                    return false;
                x = (int) (event.getX(index) + 0.5f);
                y = (int) (event.getY(index) + 0.5f);
                lastX = x;
                lastY = y;
                startX = lastX;
                startY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Find the index of the active pointer and fetch its position
                final int activePointerIndex = event.findPointerIndex(activePointerId);

                // When the active pointer is missing from this event, it returns false and the
                // move never reaches the webview.
                if (activePointerIndex < 0 || activePointerIndex >= event.getPointerCount())
                    return false;

                x = (event.getX(activePointerIndex));
                // Both deltas are measured from lastX/lastY, which before any direction is chosen
                // still hold the down position.
                float dx = Math.abs(x - lastX);// 通过绝对值比较用户意图
                y = (event.getY(activePointerIndex));
                float dy = Math.abs(y - lastY);
                // 绝对值大于误差，且水平滚动距离大于垂直滚动距离，即判定为水平方向滑动(通过像素点比较)
                if (!horizontalDragging && (dx > touchSlop && dx > dy)) {
                    // Example with slop 8: start (100,100) and a move to (112,103) give dx 12 > 8
                    // and > 3, so the gesture is horizontal, lastX snaps to 108 and lastY to 103.
                    // A later move can still switch the gesture to vertical through the branch
                    // below.
                    lastX = (x - startX) > 0 ?
                            startX + touchSlop : startX - touchSlop;
                    lastY = y;
                    horizontalDragging = true;
                    verticalDragging = false;
                } else if (!verticalDragging && (dy > touchSlop && dy > dx)) {
                    // The vertical branch mirrors the horizontal one: y is pinned to one slop from
                    // startY on the side the finger moved.
                    lastX = x;
                    lastY = (y - startY) > 0 ?
                            startY + touchSlop
                            : startY - touchSlop;
                    horizontalDragging = false;
                    verticalDragging = true;
                }
                //当前坐标，表示可以滚动的方向不可以滚动的时候，禁止父容器触摸
                if (horizontalDragging) {
                    // The two branches set the flags exclusively, so at most one of these
                    // intercept calls runs per move.
                    DebugLog.info("onTouchEvent:水平滑动:" + !canScrollH);
                    setParentDisallowIntercept(!canScrollH);
                }
                if (verticalDragging) {
                    DebugLog.info("onTouchEvent:垂直滑动:" + !canScrollV);
                    setParentDisallowIntercept(!canScrollV);
                }
                // Moves return here directly; the other cases fall through to the shared
                // super_onTouchEvent call after the switch.
                return webView.super_onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Drag state is cleared and parent interception is released so that the next
                // gesture starts fresh at ACTION_DOWN.
                horizontalDragging = false;
                verticalDragging = false;
                //通知父容器，若没有特殊处理事件由父容器处理
                setParentDisallowIntercept(false);

                // The listener receives the up or cancel event through its onInterceptTouchEvent
                // method, not through onTouchEvent.
                if (listener != null)
                    listener.onInterceptTouchEvent(event);
                break;
        }
        return webView.super_onTouchEvent(event);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return webView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

}

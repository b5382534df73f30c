/*
 * Lets the parent layout take over a touch gesture only when this list cannot scroll in the
 * direction the finger is dragging. On down it blocks parent interception. On move it labels the
 * drag horizontal or vertical once travel on one axis passes the touch slop and beats the other
 * axis. It then blocks the parent only if the layout manager can scroll on that axis. Up or cancel
 * releases the parent again. The drag flags and the last, down and pointer fields carry one
 * gesture across successive dispatchTouchEvent calls.
 */
package com.dravator.basic.core.widget.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import touch.TouchInterceptSwitch
import kotlin.math.abs

/***
 *  根据拖动方向决定是否允许父布局拦截触摸事件
 */
class InterceptTouchRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var isHorizontalDrag = false
    private var isVerticalDrag = false
    /**
     * Distance in pixels a move must exceed on one axis before the drag gets a direction.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f

    /**
     * -1 means no pointer has been seen yet; findPointerIndex then returns -1 and the move is
     * dropped.
     */
    private var activePointerId = -1

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // With the switch off or not ready, no gesture state is updated and events go straight to
        // RecyclerView.
        if (!TouchInterceptSwitch.isEnabled(context) || !TouchInterceptSwitch.isReady()) {
            return super.dispatchTouchEvent(ev)
        }
        val pointerIndex = ev.actionIndex
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                lastX = ev.x
                lastY = ev.y
                downX = lastX
                downY = lastY
                isHorizontalDrag = false
                isVerticalDrag = false
                // Blocking the parent at down keeps it from taking the gesture before a direction
                // is known.
                requestParentDisallowIntercept(true)
            }

            // A new finger becomes the tracked pointer, and both reference points restart from it,
            // so later deltas are measured from that finger.
            MotionEvent.ACTION_POINTER_DOWN -> {
                activePointerId = ev.getPointerId(pointerIndex)
                if (pointerIndex < 0 || pointerIndex >= ev.pointerCount) return false
                lastX = ev.getX(pointerIndex)
                lastY = ev.getY(pointerIndex)
                downX = lastX
                downY = lastY
            }

            MotionEvent.ACTION_MOVE -> {
                val index = ev.findPointerIndex(activePointerId)
                // If the tracked pointer is absent from this event, it returns false without
                // passing the event to RecyclerView.
                if (index < 0 || index >= ev.pointerCount) return false

                val x = ev.getX(index)
                // Deltas are taken from lastX and lastY, which move only when a direction is
                // chosen, not on every event.
                val dX = abs(x - lastX)
                val y = ev.getY(index)
                val dY = abs(y - lastY)

                // Example with slop 8 and down at (100, 100): a move to (112, 103) gives dX 12 > 8
                // and > 3, so the drag is horizontal and lastX becomes 108. A later switch to
                // vertical needs dY from 103 to pass 8 and beat dX from 108. The direction can
                // therefore flip within one gesture.
                if (!isHorizontalDrag && dX > touchSlop && dX > dY) {
                    lastX = if (x - downX > 0) downX + touchSlop else downX - touchSlop
                    lastY = y

                    isHorizontalDrag = true
                    isVerticalDrag = false
                } else if (!isVerticalDrag && dY > touchSlop && dY > dX) {
                    lastX = x
                    lastY = if (y - downY > 0) downY + touchSlop else downY - touchSlop

                    isHorizontalDrag = false
                    isVerticalDrag = true
                }
                // A null layout manager, or one that cannot scroll on the drag axis, lets the
                // parent intercept.
                if (isHorizontalDrag) {
                    // RecyclerView 可以水平滚动时禁止父布局拦截
                    requestParentDisallowIntercept(layoutManager?.canScrollHorizontally() == true)
                } else if (isVerticalDrag) {
                    // RecyclerView 可以垂直滚动时禁止父布局拦截
                    requestParentDisallowIntercept(layoutManager?.canScrollVertically() == true)
                }
            }

            // Clearing the flags and releasing the parent leaves the next gesture starting fresh.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isHorizontalDrag = false
                isVerticalDrag = false
                requestParentDisallowIntercept(false)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    private fun requestParentDisallowIntercept(disallowIntercept: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}

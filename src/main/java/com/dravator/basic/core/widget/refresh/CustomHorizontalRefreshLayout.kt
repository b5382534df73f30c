/*
 * Wraps a horizontal pull-to-refresh layout so it can share touches with a parent that scrolls the
 * other way. While TouchInterceptSwitch is enabled and ready, dispatchTouchEvent follows one
 * active pointer and turns its movement into parent requests. On down it stops the parent from
 * intercepting. Once the pointer moves past touchSlop, a mainly horizontal move keeps the parent
 * blocked and a mainly vertical move lets it intercept again. Up or cancel clears the drag flags
 * and releases the parent, and super gets every event unless the pointer index is out of range.
 */
package com.dravator.basic.core.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import touch.TouchInterceptSwitch
import kotlin.math.abs
import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout

/**
 * 横向下拉刷新控件，处理滑动事件冲突
 */
class CustomHorizontalRefreshLayout : HorizontalSmoothRefreshLayout {
    /**
     * Set when an x-dominant move passes touchSlop, and cleared when a y-dominant move wins or the
     * gesture ends.
     */
    private var isHorizontalDragging = false
    private var isVerticalDragging = false
    /**
     * Minimum move in pixels before a drag direction is chosen, read once in init from
     * scaledTouchSlop.
     */
    private val touchSlop: Float

    /**
     * Id of the pointer whose coordinates drive the slop checks; it stays -1 until the first
     * ACTION_DOWN.
     */
    private var activePointerId = -1


    private var initialX = 0f
    /**
     * Reference point for each move's distance; when a direction is chosen, the axis that won is
     * snapped to initial plus or minus touchSlop.
     */
    private var lastX = 0f

    private var initialY = 0f
    private var lastY = 0f


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * With no parent, as when the view is detached, the safe call skips the request.
     */
    private fun requestParentDisallowIntercept(disallowIntercept: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    // 获取触发滑动的最低阈值
    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop.toFloat()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When the switch is off or not ready, events go straight to super and the parent's
        // interception is left untouched.
        if (TouchInterceptSwitch.isEnabled(context).not() || TouchInterceptSwitch.isReady()
                .not()
        ) return super.dispatchTouchEvent(ev)

        val pointerIndex = ev.actionIndex
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // On ACTION_DOWN the only pointer is at index 0.
                activePointerId = ev.getPointerId(0)

                lastX = ev.x
                lastY = ev.y

                initialX = lastX
                initialY = lastY

                isHorizontalDragging = false
                isVerticalDragging = false
                // Blocks the parent at once, so it cannot take the gesture before a direction is
                // known.
                requestParentDisallowIntercept(true)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // The new pointer becomes the active one, and slop is then measured from where it
                // landed.
                activePointerId = ev.getPointerId(pointerIndex)
                if (pointerIndex < 0 || pointerIndex >= ev.pointerCount) {
                    return false
                }
                lastX = ev.getX(pointerIndex)
                lastY = ev.getY(pointerIndex)
                initialX = lastX
                initialY = lastY
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = ev.findPointerIndex(activePointerId)
                if (activePointerIndex < 0 || activePointerIndex >= ev.pointerCount) {
                    return false
                }

                // Distance is taken from lastX/lastY. With touchSlop 8, down at x=100, then a move
                // to (115, 103): xDiff 15 beats 8 and 3, so the drag is horizontal and lastX
                // becomes 108.
                val xDiff = abs(ev.getX(activePointerIndex) - lastX)
                val yDiff = abs(ev.getY(activePointerIndex) - lastY)
                // 仅在水平滑动时拦截事件
                if (!isHorizontalDragging && xDiff > touchSlop && xDiff > yDiff) {
                    lastX =
                        if ((ev.getX(activePointerIndex) - initialX) > 0) initialX + touchSlop else initialX - touchSlop
                    lastY = ev.getY(activePointerIndex)
                    isHorizontalDragging = true
                    isVerticalDragging = false
                } else if (!isVerticalDragging && yDiff > touchSlop && yDiff > xDiff) {
                    lastX = ev.getX(activePointerIndex)
                    lastY =
                        if ((ev.getY(activePointerIndex) - initialY) > 0) initialY + touchSlop else initialY - touchSlop
                    isHorizontalDragging = false
                    isVerticalDragging = true
                }
                // The request is sent again on every move, and a move under slop leaves the
                // earlier request in place.
                if (isHorizontalDragging) {
                    requestParentDisallowIntercept(true)
                }else if(isVerticalDragging) {
                    requestParentDisallowIntercept(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Lets the parent intercept again, so the next gesture starts unblocked.
                requestParentDisallowIntercept(false)
                isHorizontalDragging=false
                isVerticalDragging=false
            }

        }
        return super.dispatchTouchEvent(ev)
    }
}

/*
 * Turns a stream of MotionEvents into begin, update and end zoom events for a GestureListener. It
 * handles two-finger pinches, double-tap-then-drag quick scale and stylus-button anchored scale.
 * onTouchEvent must receive every event of a touch stream in order. It first feeds a
 * GestureDetector whose double-tap callback sets state and the anchor, then measures focus and
 * span. The spans saved at the last accepted update, inProgress and state carry the gesture
 * between calls, and the listener's return values decide whether a gesture starts and whether an
 * update becomes the new baseline.
 */
package app.gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.util.MathUtils

 /**
  * spanSlop is how far the span must move from its starting value before a gesture begins, and the
  * least span quick and anchored scale need; minSpan is the smallest pinch span that can start or
  * keep a gesture.
  */
 class ZoomGestureDetector @SuppressLint("ExecutorRegistration") constructor(private val context: Context, private val spanSlop: Int = ViewConfiguration.get(context).scaledTouchSlop * 2, private val minSpan: Int = 0, private val listener: GestureListener) {
    private var spanX = 0f
    private var spanY = 0f
    private var prevSpanX = 0f
    private var prevSpanY = 0f
    private var span = 0f
    private var prevSpan = 0f
    private var initialSpan = 0f
    private var inProgress = false
    private var focusXInt = 0

    private var focusYInt = 0

    private var gestureDetector: GestureDetector
    private var doubleTapEnabled = true
    private var quickScaleEnabled = true

    @SuppressLint("ExecutorRegistration")
    constructor(context: Context, listener: GestureListener) : this(context, ViewConfiguration.get(context).scaledTouchSlop * 2, 0, listener)

    fun onTouchEvent(event: MotionEvent): Boolean {
        // Record the event time to get accurate event-event difference.
        eventTime = event.eventTime
        val action = event.actionMasked

        // Forward touch events for the double tap check.
        if (doubleTapEnabled) {
            // This runs before the mode checks so that a double tap recognised on this ACTION_DOWN
            // has already set QUICK_SCALE and the anchor when the event is measured.
            gestureDetector.onTouchEvent(event)
        }

        // Detect anchored scale driven by the stylus button.
        val pointerCount = event.pointerCount
        val isStylusButtonDown = event.buttonState and MotionEvent.BUTTON_STYLUS_PRIMARY != 0
        // Releasing the stylus button while in anchored mode is treated like lifting the finger:
        // it completes the stream and ends the gesture.
        val isAnchoredScaleMode = (state == STATE.ANCHORED_SCALE) && !isStylusButtonDown
        val streamComplete = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ||
                isAnchoredScaleMode
        if (action == MotionEvent.ACTION_DOWN || streamComplete) {
            if (inProgress) {
                listener.onGestureEvent(GestureEvent.EndEvent(eventTime, focusXInt, focusYInt, scaleFactor))
                inProgress = false
                initialSpan = 0f
                state = STATE.NONE
            } else if (isScaleActive && streamComplete) {
                inProgress = false
                initialSpan = 0f
                state = STATE.NONE
            }
            if (streamComplete) {
                return true
            }
        }
        // A stylus press with no gesture running anchors the scale at the touch point, and
        // initialSpan 0 makes the slop count from zero span.
        if (!inProgress && quickScaleEnabled && !isScaleActive && !streamComplete && isStylusButtonDown) {
            focusX = event.x
            focusY = event.y
            state = STATE.ANCHORED_SCALE
            initialSpan = 0f
        }
        val configChange = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP ||
                action == MotionEvent.ACTION_POINTER_DOWN || isAnchoredScaleMode
        val pointerUp = action == MotionEvent.ACTION_POINTER_UP
        // The lifting pointer is still in an ACTION_POINTER_UP event, so it is skipped and div
        // counts only the rest; with three pointers and one lifting, the other two are averaged.
        val skipIndex = if (pointerUp) event.actionIndex else -1

        // Determine focal point
        var sumX = 0f
        var sumY = 0f
        val div = if (pointerUp) pointerCount - 1 else pointerCount
        val focusX: Float
        val focusY: Float
        if (isScaleActive) {
            // In quick scale mode, the focal point is always where the double-tap
            // touch started
            focusX = this.focusX
            focusY = this.focusY
            quickScaleUp = event.y < focusY
        } else {
            for (i in 0 until pointerCount) {
                // Skip changed pointer.
                if (skipIndex == i) continue
                sumX += event.getX(i)
                sumY += event.getY(i)
            }
            focusY = sumY / div
            focusX = sumX / div
        }

        // Determine average deviation from focal point
        var devSumX = 0f
        var devSumY = 0f
        for (i in 0 until pointerCount) {
            // Skip changed pointer.
            if (skipIndex == i) {
                continue
            }
            devSumX += Math.abs(event.getX(i) - focusX)
            devSumY += Math.abs(event.getY(i) - focusY)
        }
        val devX = devSumX / div
        val devY = devSumY / div

        // Span is the average distance between touch points through the focal point;
        // i.e. the diameter of the circle with a radius of the average deviation from
        // the focal point.
        val spanX = devX * 2
        val spanY = devY * 2
        val span: Float
        // Quick and anchored scale use only the doubled vertical distance from the anchor, so a
        // finger 30 px below it gives span 60.
        span = if (isScaleActive) {
            spanY
        } else {
            // Pointers at (0,0) and (60,80) give focus (30,40), devX 30, devY 40, spanX 60, spanY
            // 80 and span 100.
            Math.hypot(spanX.toDouble(), spanY.toDouble()).toFloat()
        }

        // If the user is ending the gesture we don't need a span anymore.
        val wasInProgress = inProgress
        focusXInt = MathUtils.round(focusX)
        focusYInt = MathUtils.round(focusY)
        // A pinch ends when a pointer goes down or up or the span drops below minSpan; because
        // wasInProgress is set, it can begin again on this event from the new spans, so the scale
        // does not jump when the finger count changes.
        if (!isScaleActive && inProgress && (span < minSpan || configChange)) {
            listener.onGestureEvent(GestureEvent.EndEvent(eventTime, focusXInt, focusYInt, scaleFactor))
            inProgress = false
            initialSpan = span
        }
        if (configChange) {
            this.spanX = spanX
            prevSpanX = spanX
            this.spanY = spanY
            prevSpanY = spanY
            this.span = span
            prevSpan = span
            initialSpan = span
        }
        val minSpan: Int = if (isScaleActive) spanSlop else this.minSpan
        // Otherwise the span must move more than spanSlop from initialSpan: with fingers 200 px
        // apart and spanSlop 16, a pinch begins past 216 or below 184.
        if (!inProgress && span >= minSpan &&
                (wasInProgress || Math.abs(span - initialSpan) > spanSlop)) {
            this.spanX = spanX
            prevSpanX = spanX
            this.spanY = spanY
            prevSpanY = spanY
            this.span = span
            prevSpan = span
            prevEventTime = eventTime
            // If the listener returns false, nothing is in progress and the begin check runs again
            // on later events.
            inProgress = listener.onGestureEvent(GestureEvent.BeginEvent(prevEventTime, focusXInt, focusYInt))
        }

        // Handle motion; focal point and span/scale factor are changing.
        if (action == MotionEvent.ACTION_MOVE) {
            this.spanX = spanX
            this.spanY = spanY
            this.span = span
            val updatePrev = if (inProgress) {
                listener.onGestureEvent(GestureEvent.UpdateEvent(eventTime, focusXInt, focusYInt, scaleFactor))
            } else {
                true
            }
            // A rejected update leaves the old span as baseline, so with prevSpan 100, a rejected
            // 110 and then 120, the factor reported is 1.2.
            if (updatePrev) {
                prevSpanX = this.spanX
                prevSpanY = this.spanY
                prevSpan = this.span
                prevEventTime = eventTime
            }
        }
        return true
    }

    val scaleFactor: Float
        get() = if (isScaleActive) {
            // Drag is moving up; the further away from the initial gesture, the greater the scale factor
            // Drag is moving down; the further away from the initial gesture, the smaller the scale factor
            val scaleUp = quickScaleUp && span < prevSpan || !quickScaleUp && span > prevSpan
            // prevSpan 100 and span 120 give spanDiff 0.1, so the factor is 1.1 or 0.9 depending
            // on direction.
            val spanDiff = Math.abs(1 - span / prevSpan) * 0.5f
            var factor = 1f
            // While the previous span is within spanSlop the factor stays 1, which also keeps a
            // zero prevSpan out of the result.
            if (!(prevSpan <= spanSlop)) {
                factor = if (scaleUp) 1 + spanDiff else 1 - spanDiff
            }
            factor
        } else {
            var scale = 1f
            if (prevSpan > 0) {
                scale = span / prevSpan
            }
            scale
        }

    interface GestureListener {
        /**
         * The returned Boolean is read for begin (whether the gesture starts) and update (whether
         * it becomes the baseline) and ignored for end.
         */
        fun onGestureEvent(gestureEvent: GestureEvent): Boolean
    }

    sealed class GestureEvent(val eventTime: Long,
            val focusX: Int,
            val focusY: Int) {
        class BeginEvent(eventTime: Long, focusX: Int, focusY: Int) : GestureEvent(eventTime, focusX, focusY)
        class UpdateEvent(eventTime: Long, focusX: Int, focusY: Int, val scale: Float) : GestureEvent(eventTime, focusX, focusY)
        class EndEvent(eventTime: Long, focusX: Int, focusY: Int, val scale: Float) : GestureEvent(eventTime, focusX, focusY)
    }

    private var quickScaleUp = false
    private var prevEventTime: Long = 0
    private var eventTime: Long = 0
    private var state = STATE.NONE
    val isScaleActive: Boolean
        get() = state != STATE.NONE
    private var focusX = 0f
    private var focusY = 0f

    companion object STATE {
        const val NONE = 0
        const val QUICK_SCALE = 1
        const val ANCHORED_SCALE = 2
    }

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Fires during the forwarded ACTION_DOWN of the second tap, so onTouchEvent measures
            // that same event in quick scale.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                focusX = e.x
                focusY = e.y
                state = STATE.QUICK_SCALE
                return true
            }
        })
    }
}

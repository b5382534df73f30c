/*
 * A single-line marquee TextView that scrolls its text by drawing a hidden copy of the text at a
 * shifting horizontal offset. The copy is measured with unbounded width, so its width is the full
 * text width. A Choreographer frame callback moves scrollOffset and invalidates on every frame.
 * onDraw then draws the copy once or twice, so the text loops with a gap of space pixels. The
 * text, color and size setters pass each change to the copy and request layout, which restarts
 * scrolling once the copy has laid out again.
 */
package com.dravator.basic.core.widget.marquee

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.withSave
import com.dravator.basic.core.R
import extensions.applyTextColor

/**
 * 跑马灯 TextView，用 Choreographer 逐帧滚动文字
 */
class Marquee3TextView : AppCompatTextView {

    /**
     * Hidden copy built from the same attributes, so it shares the text appearance. It is never
     * added to a view hierarchy and is only measured, laid out and drawn by this view.
     */
    private lateinit var textView: TextView
    /**
     * Shift in pixels. It goes negative for left-to-right text and positive for right-to-left
     * text, and onDraw wraps it back by one cycle (text width plus space).
     */
    private var scrollOffset = 0f
    /**
     * Normalizes the step per frame: speed is pixels per frame at 60 Hz, so at 120 Hz each frame
     * moves 60/120 × speed, half as far.
     */
    private var refreshRate: Int = 60

    private val scrollFrameCallback by lazy {
        ScrollFrameCallback(this)
    }

    private var space = 250
    private var speed = 1f
    private var autoStart = true

    constructor(context: Context) : super(context) {
        initAttrs(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Marquee3TextView)

            space = typedArray.getDimensionPixelSize(R.styleable.Marquee3TextView_marquee_space, 250)
            val speed = typedArray.getFloat(R.styleable.Marquee3TextView_marquee_speed, 0.5f)
            autoStart = typedArray.getBoolean(R.styleable.Marquee3TextView_marquee_start, true)
            // Converts the dp speed to pixels. For example, 0.5dp at density 3 gives 1.5px per 60
            // Hz frame.
            this.speed = dpToPx(speed, context)
            // 释放资源
            typedArray.recycle()
        } else {
            speed = dpToPx(0.5f, context)
        }
        textView = TextView(context, attrs)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.maxLines = 1
        maxLines = 1
    }

    private fun restart() {
        reset()
        startScroll()
    }

    private fun reset() {
        scrollOffset = 0f
        stopScroll()
    }

    fun dpToPx(dp: Float, context: Context): Float {
        val displayMetrics = context.resources.displayMetrics
        return dp * displayMetrics.density
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) {
            restart()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopScroll()
    }

    override fun onDraw(canvas: Canvas) {
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            drawReversed(canvas)
            return
        }

        // Text that fits is drawn once and does not scroll. Otherwise, after the offset passes one
        // full cycle it is moved back by one cycle, which keeps it bounded. For example, with text
        // 800, space 250 and offset -1051, the offset becomes -1.
        if (textView.measuredWidth <= width) {
            textView.draw(canvas)
            return
        } else if (scrollOffset < -(textView.measuredWidth + space)) {
            scrollOffset += (textView.measuredWidth + space)
        }

        canvas.withSave {
            translate(scrollOffset, 0f)
            textView.draw(this)
        }

        // A second copy is needed once the first copy's right edge (offset + text width) is left
        // of the view's right edge. It is placed one cycle to the right of the first copy.
        if (scrollOffset + (textView.measuredWidth - width) < 0) {
            canvas.withSave {
                translate(textView.measuredWidth + scrollOffset + space, 0f)
                textView.draw(this)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Lays the copy out at its full measured width so drawing it is not cut to this view's
        // width.
        textView.layout(left, top, textView.measuredWidth + left, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // An UNSPECIFIED width lets the copy report the width of its whole single line.
        textView.measure(MeasureSpec.UNSPECIFIED, heightMeasureSpec)
    }

    /**
     * Mirror of the left-to-right drawing. Text that fits is right-aligned, and for text that
     * overflows the offset grows positive.
     */
    fun drawReversed(canvas: Canvas) {
        if (textView.measuredWidth <= width) {
            canvas.withSave {
                translate((width - textView.measuredWidth).toFloat(), 0f)
                textView.draw(this)
            }
            return
        } else if (scrollOffset > textView.measuredWidth + space) {
            scrollOffset -= (textView.measuredWidth + space)
        }

        canvas.withSave {
            // At offset 0 the copy's right edge lines up with the view's right edge.
            translate(-(textView.measuredWidth - width) + scrollOffset, 0f)
            textView.draw(this)
        }

        // When the first copy's left edge enters the view, a second copy is drawn one cycle
        // further left.
        if (scrollOffset - (textView.measuredWidth - width) > 0) {
            canvas.withSave {
                translate(-(textView.measuredWidth + space) + scrollOffset - (textView.measuredWidth - width), 0f)
                textView.draw(this)
            }
        }
    }

    fun stopScroll() {
        Choreographer.getInstance().removeFrameCallback(scrollFrameCallback)
    }

    /**
     * Each call adds a one-shot listener. After the copy's next layout change it resets the offset
     * to 0, restarts scrolling and removes itself.
     */
    override fun requestLayout() {
        if (autoStart) {
            // 等 TextView 完成布局后重新开始滚动
            textView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    restart()
                    textView.removeOnLayoutChangeListener(this)
                }
            })
        }
        super.requestLayout()
    }

    /**
     * This depends on measured widths, and text that fits never posts a callback. Setting
     * autoStart makes later layout requests restart the scroll.
     */
    fun startScroll() {
        if (textView.measuredWidth <= width) {
            return
        }
        autoStart = true
        updateRefreshRate()
        Choreographer.getInstance().postFrameCallback(scrollFrameCallback)
    }

    override fun setText(text: CharSequence, type: BufferType) {
        super.setText(text, type)
        // The guard is needed because the super constructor can set text before textView is
        // initialized.
        if (this::textView.isInitialized) {
            textView.text = text
            requestLayout()
        }
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        if (this::textView.isInitialized) {
            textView.applyTextColor(color)
            requestLayout()
        }
    }

    @Suppress("deprecation")
    fun updateRefreshRate() {
        // Reread on each start so the step per frame matches the current display.
        refreshRate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val display = checkNotNull(context.display)
            val refreshRate = display.refreshRate
            refreshRate.toInt()
        } else {
            val wm = this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.refreshRate.toInt()
        }
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if (this::textView.isInitialized) {
            textView.setTextSize(unit, size)
            requestLayout()
        }
    }

    private class ScrollFrameCallback(private val view: Marquee3TextView) : Choreographer.FrameCallback {
        /**
         * Moves the offset one step, redraws and reposts itself, so scrolling continues until
         * stopScroll removes the callback.
         */
        override fun doFrame(frameTimeNanos: Long) {
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                view.scrollOffset += 60f / view.refreshRate * view.speed
            } else {
                view.scrollOffset -= 60f / view.refreshRate * view.speed
            }
            view.invalidate()
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    companion object
}

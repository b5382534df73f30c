/*
 * Draws a horizontally scrollable row of text tabs with a rounded-rectangle indicator behind the
 * current one, and keeps it in step with a ViewPager. setupWithViewPager copies the titles,
 * registers this view as the page listener and requests layout. onMeasure then fits text size and
 * padding, fills tabWidths and tabStarts, and places the indicator at the current tab. Page
 * callbacks move the indicator: swipe offsets move it directly, and page selection animates it
 * with a short bounce at the end. Both keep the current tab centered by scrolling. onDraw blends
 * each title's color and size by its distance from the indicator; touch drags or flings the strip,
 * and a tap selects the tab under the finger through the ViewPager.
 */
package com.dravator.basic.main.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.dao.utils.FontManager;
import com.dravator.basic.main.R;

import java.util.ArrayList;
import java.util.List;

public class ElasticIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    /**
     * Replaced by a copy in setupWithViewPager; while empty the view measures 0x0 and draws
     * nothing.
     */
    private List<String> titles = new ArrayList<>();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    // 基础参数（会被XML属性覆盖）
    private float textNormalSize, textSelectedSize;
    private int normalColor, selectedColor, indicatorColor;
    /**
     * indicatorMarginVertical insets the indicator from the vertical padding and is also added
     * twice to the wrap-content height; a clipRadius of 0 selects a plain rectangular clip in
     * onDraw.
     */
    private float textPaddingHorizontal, indicatorRadius, indicatorMarginVertical, clipRadius;
    private boolean boldSelected, tabWidthFixed;
    // 内容对齐方式（0=start / 1=center）仅在不填满时生效
    private int gravity = 0;

    // 状态
    private int currentPosition = 0;
    private float positionOffset = 0;
    /**
     * Parallel arrays indexed by tab, sized in setupWithViewPager and filled in onMeasure; starts
     * are x positions in content coordinates and already include the left padding.
     */
    private float[] tabWidths, tabStarts;
    /**
     * Total tab width without padding; it feeds getMaxScrollX and the duration of the indicator
     * animation.
     */
    private float contentWidth = 0;

    // 指示器位置
    private float indicatorLeft = -1, indicatorRight = -1;


    // 相对位置缓存
    private float lastAvailableWidth = -1f;

    // 触摸
    private OverScroller scroller;
    /**
     * Obtained on the first touch event and recycled on UP or CANCEL, so each gesture starts with
     * an empty history.
     */
    private VelocityTracker velocityTracker;
    private int touchSlop, maxFlingVelocity, minFlingVelocity;
    private float lastTouchX;
    /**
     * Set once a move passes touchSlop; while true, centerOnPosition and the onMeasure indicator
     * correction leave the scroll and indicator alone.
     */
    private boolean isDragging = false;


    // 动画
    private ValueAnimator indicatorAnimator, bounceAnimator;
    /**
     * bounceOffset is added to both indicator edges in onDraw only; bounceDistance (32dp) is its
     * peak amplitude.
     */
    private float bounceOffset = 0, bounceDistance;
    /**
     * Makes sure each indicator animation starts at most one bounce.
     */
    private boolean bounceStarted = false;

    // 自适应 & 基线
    private float fittedSelectedSize, fittedNormalSize, fittedPaddingHorizontal;
    /**
     * Half of ascent plus descent at the selected size; ascent is negative, so subtracting this
     * from the vertical center puts the text's visual middle on that center.
     */
    private float textBaselineOffset;

    /**
     * This is the only constructor and it requires XML attributes, which init reads.
     */
    public ElasticIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();

        // Attributes missing from XML fall back to the pixel defaults given here.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ElasticIndicator);
        normalColor = ta.getColor(R.styleable.ElasticIndicator_textNormalColor, 0xFF999999);
        selectedColor = ta.getColor(R.styleable.ElasticIndicator_textSelectedColor, 0xFF333333);
        textNormalSize = ta.getDimension(R.styleable.ElasticIndicator_textNormalSize, 40);
        textSelectedSize = ta.getDimension(R.styleable.ElasticIndicator_textSelectedSize, 48);

        textPaddingHorizontal = ta.getDimension(R.styleable.ElasticIndicator_textPaddingHorizontal, 30);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // scaledDensity divided by density is the user's font scale; dividing the text sizes by it
        // cancels that scaling, e.g. scale 1.3 turns 62.4px back into 48px. The px defaults are
        // divided as well.
        float scaleFactor = dm.scaledDensity / dm.density;
        if (scaleFactor != 1f) {
            textNormalSize /= scaleFactor;
            textSelectedSize /= scaleFactor;
        }
        boldSelected = ta.getBoolean(R.styleable.ElasticIndicator_textBoldSelected, true);
        indicatorColor = ta.getColor(R.styleable.ElasticIndicator_indicatorColor, 0xFFFFCC00);
        indicatorRadius = ta.getDimension(R.styleable.ElasticIndicator_indicatorRadius, 20);
        indicatorMarginVertical = ta.getDimension(R.styleable.ElasticIndicator_indicatorMarginVertical, 20);
        tabWidthFixed = ta.getBoolean(R.styleable.ElasticIndicator_isTabWidthFixed, false);
        gravity = ta.getInt(R.styleable.ElasticIndicator_indicatorGravity, 0);
        clipRadius = ta.getDimension(R.styleable.ElasticIndicator_clipRadius, 0);
        ta.recycle();

        bounceDistance = 32 * dm.density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // If the shared typeface cannot be loaded, the error is printed and the paint keeps its
        // default typeface.
        try {
            textPaint.setTypeface(FontManager.getInstance().getTypeface());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);

        // In the layout editor, four sample titles and four-slot arrays let onMeasure and onDraw
        // run without a ViewPager.
        if (isInEditMode()) {
            titles.add("首页");
            titles.add("发现");
            titles.add("消息");
            titles.add("我的");
            tabWidths = new float[4];
            tabStarts = new float[4];
            currentPosition = 0;
            setVisibility(VISIBLE);
        }
    }

    /**
     * Any earlier bounce is cancelled first; the sign of maxOffset pushes the indicator toward the
     * direction it was moving.
     */
    private void startBounce(boolean isScrollRight) {
        cancelBounce();
        float maxOffset = isScrollRight ? bounceDistance : -bounceDistance;
        bounceAnimator = ValueAnimator.ofFloat(0f, 1f);
        bounceAnimator.setDuration(500);
        bounceAnimator.setInterpolator(new DecelerateInterpolator(1.0f));
        bounceAnimator.addUpdateListener(animation -> onBounceUpdate(maxOffset, animation));
        bounceAnimator.start();
    }

    /**
     * Resetting the offset puts the indicator back at rest at once; nothing happens before the
     * first bounce exists.
     */
    private void cancelBounce() {
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
            bounceOffset = 0;
        }
    }

    private void onBounceUpdate(float maxOffset, ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        // The sine term rises and falls over the run and (1-p)^2.2 damps it, so the peak comes
        // early. At p=0.25 the value is 0.707×0.531≈0.375 of 32dp, about 12dp; at p=1 it is 0.
        bounceOffset = (float) (maxOffset * Math.sin(progress * Math.PI) * Math.pow(1 - progress, 2.2));
        invalidate();
    }

    /**
     * A null pager or empty title list hides the view. The old pager's listener is removed before
     * switching, and the current item is clamped into the title range.
     */
    public void setupWithViewPager(ViewPager vp, List<String> tabTitles) {
        if (tabTitles == null || tabTitles.isEmpty() || vp == null) {
            setVisibility(GONE);
            return;
        }
        if (getVisibility() != VISIBLE) setVisibility(VISIBLE);
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = vp;
        titles = new ArrayList<>(tabTitles);
        tabWidths = new float[titles.size()];
        tabStarts = new float[titles.size()];
        currentPosition = Math.max(0, Math.min(vp.getCurrentItem(), titles.size() - 1));
        // The -1 sentinel makes the next onMeasure snap the indicator onto the current tab.
        indicatorLeft = -1;
        indicatorRight = -1;
        viewPager.addOnPageChangeListener(this);
        requestLayout();
        // Posted so that it runs after the layout pass has filled tabStarts, then scrolls the
        // current tab to the middle.
        post(new Runnable() {
            @Override
            public void run() {
                if (tabStarts != null && currentPosition < tabStarts.length) {
                    centerOnPosition(currentPosition, 0);
                    invalidate();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the listener from being registered twice when the view is
        // attached again.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        // Stops both animators so that they no longer update a detached view.
        if (indicatorAnimator != null) indicatorAnimator.cancel();
        cancelBounce();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (titles == null || titles.isEmpty()) {
            setMeasuredDimension(0, 0);
            return;
        }
        int rawWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Width that the tabs may use once horizontal padding is excluded.
        float availableWidth = rawWidth - getPaddingLeft() - getPaddingRight();

        // Start from the configured values; they change only if the shrink loop below runs.
        fittedSelectedSize = textSelectedSize;
        fittedNormalSize = textNormalSize;
        fittedPaddingHorizontal = textPaddingHorizontal;

        textPaint.setTextSize(textSelectedSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textBaselineOffset = (fm.ascent + fm.descent) / 2f;

        float[] preWidths = new float[titles.size()];
        float textWidthSum = 0;
        for (int i = 0; i < titles.size(); i++) {
            preWidths[i] = textPaint.measureText(titles.get(i));
            textWidthSum += preWidths[i];
        }
        // Text widths at the selected size plus padding on both sides of each tab; e.g. four 96px
        // titles with 30px padding need 384+240=624px.
        float totalNeeded = textWidthSum + textPaddingHorizontal * 2 * titles.size();

        // 自适应收缩
        if (!tabWidthFixed && widthMode != MeasureSpec.UNSPECIFIED && totalNeeded > availableWidth) {
            float density = getResources().getDisplayMetrics().density;
            // Floors are 5dp smaller text (at least 1px) and 10dp less padding (at least 0); e.g.
            // at density 3, 48px text may fall to 33px and 30px padding to 0.
            float minSel = textSelectedSize - 5 * density;
            float minNormal = textNormalSize - 5 * density;
            minSel = Math.max(minSel, 1f);
            minNormal = Math.max(minNormal, 1f);
            float minPadding = Math.max(0f, textPaddingHorizontal - 10 * density);
            float selSize = textSelectedSize;
            float norSize = textNormalSize;
            float padding = textPaddingHorizontal;
            // Each pass trims 1px of padding and 0.5px of both sizes, then re-measures at the
            // selected size. It stops at the first fit, or when both floors are reached, in which
            // case the tabs may still overflow.
            while ((selSize > minSel || padding > minPadding)) {
                if (padding > minPadding) padding = Math.max(minPadding, padding - 1);
                if (selSize > minSel) {
                    selSize = Math.max(minSel, selSize - 0.5f);
                    norSize = Math.max(minNormal, norSize - 0.5f);
                }
                textPaint.setTextSize(selSize);
                float newTextSum = 0;
                for (String t : titles) newTextSum += textPaint.measureText(t);
                float newTotal = newTextSum + padding * 2 * titles.size();
                if (newTotal <= availableWidth) {
                    break;
                }
            }
            fittedSelectedSize = selSize;
            fittedNormalSize = norSize;
            fittedPaddingHorizontal = padding;
            // Re-measures at the fitted size so that the widths and baseline match the text that
            // onDraw will use.
            textPaint.setTextSize(selSize);
            fm = textPaint.getFontMetrics();
            textBaselineOffset = (fm.ascent + fm.descent) / 2f;
            textWidthSum = 0;
            for (int i = 0; i < titles.size(); i++) {
                preWidths[i] = textPaint.measureText(titles.get(i));
                textWidthSum += preWidths[i];
            }
        }

        float fullContentWidthNeeded = textWidthSum + fittedPaddingHorizontal * 2 * titles.size();
        int measuredWidth = rawWidth;
        // EXACTLY keeps the given width; AT_MOST uses the content width capped at the limit;
        // UNSPECIFIED uses the full content width.
        if (widthMode != MeasureSpec.EXACTLY) {
            measuredWidth = (int) (fullContentWidthNeeded + getPaddingLeft() + getPaddingRight());
            if (widthMode == MeasureSpec.AT_MOST) measuredWidth = Math.min(measuredWidth, rawWidth);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The wrap height uses the font metrics at the fitted selected size, plus both indicator
        // margins and the vertical padding.
        int measuredHeight = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) :
                (int) (fm.descent - fm.ascent + indicatorMarginVertical * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(measuredWidth, measuredHeight);

        float finalContentWidth = measuredWidth - getPaddingLeft() - getPaddingRight();

        // Fixed mode splits the width evenly, e.g. 360px over 4 tabs gives 90px each. contentWidth
        // then equals the available width, so getMaxScrollX is 0 and the strip does not scroll.
        if (tabWidthFixed && widthMode != MeasureSpec.UNSPECIFIED) {
            float everyTabAverage = finalContentWidth / titles.size();
            contentWidth = finalContentWidth;
            float xs = getPaddingLeft();
            for (int i = 0; i < titles.size(); i++) {
                tabWidths[i] = everyTabAverage;
                tabStarts[i] = xs;
                xs += everyTabAverage;
            }
        } else {
            contentWidth = fullContentWidthNeeded;
            float initialLeft = getPaddingLeft();
            // Centering happens only with gravity 1 and spare room; e.g. 800px available for 624px
            // of tabs shifts every tab right by 88px.
            boolean center = gravity == 1 && finalContentWidth > fullContentWidthNeeded;
            if (center) {
                initialLeft += (finalContentWidth - fullContentWidthNeeded) / 2f;
            }
            float startX = initialLeft;
            for (int i = 0; i < titles.size(); i++) {
                tabWidths[i] = preWidths[i] + fittedPaddingHorizontal * 2;
                tabStarts[i] = startX;
                startX += tabWidths[i];
            }
        }

        // 指示器初始化与位置修正（宽度大幅变化时由 onSizeChanged 动画处理）
        if (tabStarts.length > 0 && currentPosition < tabStarts.length) {
            // An unset indicator always snaps to the current tab. Otherwise it snaps only when no
            // drag or animation is in progress and the width moved by 10px or less; larger jumps
            // are animated by onSizeChanged.
            if (indicatorLeft == -1f) {
                indicatorLeft = tabStarts[currentPosition];
                indicatorRight = indicatorLeft + tabWidths[currentPosition];
            } else if (!isDragging) {
                if (indicatorAnimator == null || !indicatorAnimator.isRunning()) {
                    boolean widthChanged = (lastAvailableWidth != -1f) && (Math.abs(finalContentWidth - lastAvailableWidth) > 10);
                    if (!widthChanged) {
                        indicatorLeft = tabStarts[currentPosition];
                        indicatorRight = indicatorLeft + tabWidths[currentPosition];
                    }
                }
            }
        }
        // Remembered so that the next measure pass can tell whether the width jumped.
        lastAvailableWidth = finalContentWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the first layout (oldw is 0) and changes of 10px or less. The indicator animates
        // to the current tab's new bounds, and the posted scroll eases that tab to the middle over
        // 400ms, clamped to the scroll range.
        if (oldw > 0 && Math.abs(w - oldw) > 10 && tabStarts != null && currentPosition < tabStarts.length) {
            animateIndicator(tabStarts[currentPosition], tabStarts[currentPosition] + tabWidths[currentPosition]);
            post(new Runnable() {
                @Override
                public void run() {
                    int target = Math.max(0, Math.min((int) (tabStarts[currentPosition] + tabWidths[currentPosition] / 2f - w / 2f), getMaxScrollX()));
                    int dx = target - getScrollX();
                    if (dx != 0) {
                        scroller.startScroll(getScrollX(), 0, dx, 0, 400);
                        postInvalidateOnAnimation();
                    }
                }
            });
        }
    }

    /**
     * Content plus padding minus the view width, never below 0; e.g. 624px of tabs in a 500px view
     * with no padding can scroll 124px.
     */
    private int getMaxScrollX() {
        return Math.max(0, (int) (contentWidth + getPaddingLeft() + getPaddingRight() - getMeasuredWidth()));
    }

    /**
     * Consumes every event so that the whole gesture is delivered here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        float currentX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling so that a new touch catches the strip where it is.
                if (!scroller.isFinished()) scroller.abortAnimation();
                lastTouchX = currentX;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive delta and scrolls content right.
                // lastTouchX is not updated until the slop is passed, so the first scroll includes
                // the slop distance.
                float deltaX = lastTouchX - currentX;
                if (!isDragging && Math.abs(deltaX) > touchSlop) isDragging = true;
                if (isDragging) {
                    scrollBy((int) deltaX, 0);
                    lastTouchX = currentX;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // Velocity is in px/s and capped at the system maximum; it is negated because
                    // the content moves against the finger.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityX = velocityTracker.getXVelocity();
                    if (Math.abs(velocityX) > minFlingVelocity) {
                        scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, getMaxScrollX(), 0, 0);
                        postInvalidateOnAnimation();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectTabAt(currentX + getScrollX());
                }
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                isDragging = false;
                break;
        }
        return true;
    }

    /**
     * Picks the first tab whose span contains x, edges included, so a shared edge goes to the left
     * tab. It only asks the ViewPager to change, and onPageSelected then animates the indicator.
     */
    private void selectTabAt(float touchX) {
        if (tabStarts == null) return;
        for (int i = 0; i < tabStarts.length; i++) {
            if (touchX >= tabStarts[i] && touchX <= tabStarts[i] + tabWidths[i]) {
                if (viewPager != null && viewPager.getCurrentItem() != i)
                    viewPager.setCurrentItem(i, true);
                break;
            }
        }
    }

    @Override
    public void computeScroll() {
        // Advances an active scroll or fling one frame at a time; the overridden scrollTo keeps
        // each step in range.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty() || tabStarts == null) return;
        boolean scrollableNow = getMaxScrollX() > 0;
        // The canvas is already translated by the scroll, so the clip is offset by scrollX to stay
        // on the visible area, and rounded clip corners stay at the view's edges.
        if (scrollableNow) {
            canvas.save();
            if (clipRadius > 0) {
                clipRect.set(getScrollX(), 0, getScrollX() + getWidth(), getHeight());
                clipPath.reset();
                clipPath.addRoundRect(clipRect, clipRadius, clipRadius, Path.Direction.CW);
                canvas.clipPath(clipPath);
            } else canvas.clipRect(getScrollX(), 0, getScrollX() + getWidth(), getHeight());
        }

        indicatorPaint.setColor(indicatorColor);
        // Only the drawn rectangle includes the bounce; the text blending below uses the unshifted
        // center.
        float left = indicatorLeft + bounceOffset;
        float right = indicatorRight + bounceOffset;
        indicatorRect.set(left, getPaddingTop() + indicatorMarginVertical, right, getHeight() - getPaddingBottom() - indicatorMarginVertical);
        canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);

        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - textBaselineOffset;
        for (int i = 0; i < titles.size(); i++) {
            float tabCenter = tabStarts[i] + tabWidths[i] / 2f;
            float indicatorCenter = (indicatorLeft + indicatorRight) / 2f;
            // 1 at the indicator's center, falling linearly to 0 one tab width away. E.g. width
            // 100 at distance 30 gives 0.7: color 70% of the way to selected, size 70% of the way
            // to the fitted selected size, and bold.
            float colorFactor = Math.abs(tabCenter - indicatorCenter) < tabWidths[i] ? 1f - (Math.abs(tabCenter - indicatorCenter) / tabWidths[i]) : 0f;
            textPaint.setColor(blendColor(colorFactor, normalColor, selectedColor));
            textPaint.setTextSize(fittedNormalSize + (fittedSelectedSize - fittedNormalSize) * colorFactor);
            if (boldSelected && colorFactor > 0.6f) {
                FontManager.getInstance().applyBold(textPaint);
            } else {
                FontManager.getInstance().applyRegular(textPaint);
            }
            canvas.drawText(titles.get(i), tabCenter, centerY, textPaint);
        }
        if (scrollableNow) canvas.restore();
    }

    /**
     * While a selection animation runs, swipe offsets do not move the indicator, so the two cannot
     * fight; the strip is still scrolled to follow the swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        this.positionOffset = positionOffset;
        if (indicatorAnimator == null || !indicatorAnimator.isRunning())
            updateIndicatorPosition(position, positionOffset);
        centerOnPosition(position, positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (tabStarts != null && position < tabStarts.length)
            animateIndicator(tabStarts[position], tabStarts[position] + tabWidths[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When the user starts swiping the pager, animations stop so that onPageScrolled drives
        // the indicator directly.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (indicatorAnimator != null) indicatorAnimator.cancel();
            cancelBounce();
        }
    }

    private void centerOnPosition(int pos, float offset) {
        // Does nothing while the user drags the strip or before the first measure.
        if (tabStarts == null || isDragging || getMeasuredWidth() == 0) return;
        float tabLeft = tabStarts[pos];
        float tabWidth = tabWidths[pos];
        // Interpolates toward the next tab by the swipe offset, then scrolls that center to the
        // middle of the view; e.g. a tab at 300 of width 100 in a 400px view gives 150. scrollTo
        // clamps the result.
        if (offset > 0 && pos < titles.size() - 1) {
            tabLeft += (tabStarts[pos + 1] - tabLeft) * offset;
            tabWidth += (tabWidths[pos + 1] - tabWidth) * offset;
        }
        int targetScroll = (int) (tabLeft + tabWidth / 2f - getMeasuredWidth() / 2f);
        scrollTo(targetScroll, 0);
    }

    /**
     * Interpolates each ARGB channel linearly and truncates; e.g. 0xFF999999 to 0xFF333333 at 0.5
     * gives 153-51=102 per channel, so 0xFF666666.
     */
    private int blendColor(float ratio, int startColor, int endColor) {
        if (ratio <= 0) return startColor;
        if (ratio >= 1) return endColor;
        int sa = (startColor >> 24) & 0xFF, sr = (startColor >> 16) & 0xFF, sg = (startColor >> 8) & 0xFF, sb = startColor & 0xFF;
        int ea = (endColor >> 24) & 0xFF, er = (endColor >> 16) & 0xFF, eg = (endColor >> 8) & 0xFF, eb = endColor & 0xFF;
        return (sa + (int) ((ea - sa) * ratio)) << 24 | (sr + (int) ((er - sr) * ratio)) << 16 | (sg + (int) ((eg - sg) * ratio)) << 8 | (sb + (int) ((eb - sb) * ratio));
    }

    private void animateIndicator(float targetLeft, float targetRight) {
        if (indicatorAnimator != null) indicatorAnimator.cancel();
        // The starting edges are captured so that an interrupted animation continues from where
        // the indicator is now.
        float startLeft = indicatorLeft, startRight = indicatorRight;
        bounceStarted = false;
        // The duration is 180ms plus 80ms per average tab width travelled, kept within 180–350ms;
        // e.g. 300px at an average width of 150 gives 340ms, and 600px caps at 350ms.
        float avgWidth = contentWidth / titles.size();
        float distance = Math.abs(targetLeft - startLeft);
        long duration = (long) (180 + (distance / Math.max(1, avgWidth)) * 80);
        duration = Math.min(Math.max(duration, 180), 350);
        indicatorAnimator = ValueAnimator.ofFloat(0f, 1f);
        indicatorAnimator.setDuration(duration);
        indicatorAnimator.setInterpolator(new DecelerateInterpolator(1.3f));
        indicatorAnimator.addUpdateListener(animation -> onIndicatorUpdate(startLeft, targetLeft, startRight, targetRight, animation));
        indicatorAnimator.start();
    }

    /**
     * Moves both edges linearly by the eased fraction; at 85% it starts one bounce toward the side
     * the indicator moved.
     */
    private void onIndicatorUpdate(float startLeft, float targetLeft, float startRight, float targetRight, ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        indicatorLeft = startLeft + (targetLeft - startLeft) * fraction;
        indicatorRight = startRight + (targetRight - startRight) * fraction;
        if (fraction >= 0.85f && !bounceStarted) {
            bounceStarted = true;
            startBounce(targetLeft > startLeft);
        }
        invalidate();
    }

    /**
     * Same interpolation toward the next tab as centerOnPosition, but written straight into the
     * indicator edges; positions past the array are ignored.
     */
    private void updateIndicatorPosition(int position, float positionOffset) {
        if (tabStarts == null || position >= tabStarts.length) return;
        float left = tabStarts[position], width = tabWidths[position];
        if (positionOffset > 0 && position < titles.size() - 1) {
            float nextLeft = tabStarts[position + 1], nextWidth = tabWidths[position + 1];
            left += (nextLeft - left) * positionOffset;
            width += (nextWidth - width) * positionOffset;
        }
        float finalLeft = left;
        float finalRight = left + width;
        indicatorLeft = finalLeft;
        indicatorRight = finalRight;
    }

    /**
     * Every scroll path (scrollBy, fling, centering) passes through here and is clamped to [0,
     * getMaxScrollX()]; if the value does not change, super is skipped.
     */
    @Override
    public void scrollTo(int x, int y) {
        int oldX = getScrollX(), newX = Math.max(0, Math.min(x, getMaxScrollX()));
        if (oldX != newX) super.scrollTo(newX, y);
    }

    public void setNormalColor(int color) {
        // Redraws only when there are titles and no indicator animation is running.
        if (this.normalColor == color) return;
        this.normalColor = color;
        if (!titles.isEmpty() && (indicatorAnimator == null || !indicatorAnimator.isRunning()))
            invalidate();
    }

    /**
     * Takes a color resource id and resolves it with ContextCompat.
     */
    public void setNormalColorRes(int normalColor) {
        setNormalColor(ContextCompat.getColor(getContext(), normalColor));
    }
}

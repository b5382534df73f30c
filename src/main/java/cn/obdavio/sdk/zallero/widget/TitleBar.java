/*
 * Builds a horizontal bar of one to three equal-width title tabs from XML attributes, with thin
 * divider lines only in the three-tab layout. initAttributes works out the count, creates the
 * TitleTextView children in order, then applies the starting states and a 400 ms click lock. Later
 * calls set texts, listeners and states, and most of them skip tabs that were not built. setTitles
 * can also collapse a three-tab bar to two by hiding the third tab and both lines. Each
 * TitleTextView colours itself from a numeric state, darkens while pressed, and blocks repeat
 * clicks for clickIntervalMs.
 */
package cn.obdavio.sdk.zallero.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.obdavio.sdk.zallero.R;

/**
 * app头部标题栏，多个标题
 **/
public class TitleBar extends LinearLayout {

    // 标题个数
    public int titleCount;
    /**
     * Divider views; created only when titleCount is 3, otherwise null.
     */
    public View firstLine;
    public View secondLine;
    /**
     * The first tab exists for every count, the second for counts 2 and 3, and the third only for
     * 3.
     */
    public TitleTextView firstTitle;
    public TitleTextView secondTitle;
    public TitleTextView thirdTitle;

    /**
     * Display density truncated to a whole number, e.g. 2.75 becomes 2; used only to size the
     * divider lines.
     */
    public final int density;

    public TitleBar(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        density = (int) getResources().getDisplayMetrics().density;
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Reads the WaTitleBar attributes from the inflating XML; the array is recycled once the
        // last attribute has been read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WaTitleBar);

        String firstTitle = array.getString(R.styleable.WaTitleBar_firstTitle);
        // No first title in XML builds all three titles, as wa_activity_base_page declares the bar
        // bare and its screens fill the titles with setTitles or setTitlesFromResources.
        titleCount = TextUtils.isEmpty(firstTitle) ? 3 : 1;
        // Each later non-empty title resets the count. First "A" with second "B" gives 1, then 2.
        // First "A" with only third "C" gives 3. No first title but second "B" gives 3, then 2, so
        // two tabs are built and the first one has empty text.
        String secondTitle = array.getString(R.styleable.WaTitleBar_secondTitle);
        titleCount = TextUtils.isEmpty(secondTitle) ? titleCount : 2;
        String thirdTitle = array.getString(R.styleable.WaTitleBar_thirdTitle);
        titleCount = TextUtils.isEmpty(thirdTitle) ? titleCount : 3;
        if (titleCount == 0) {
            return;
        }

        // getDimension returns pixels, and dividing by scaledDensity turns that back into sp,
        // which setTextSize expects. E.g. 54 px at scaledDensity 3 gives 18 sp; without the
        // attribute, 18 sp is used.
        float titleSize = array.hasValue(R.styleable.WaTitleBar_titleSize)
                ? array.getDimension(R.styleable.WaTitleBar_titleSize, 18) / getResources().getDisplayMetrics().scaledDensity
                : 18;
        // One params object with width 0 and weight 1 is shared by every tab, so the tabs split
        // the width equally while the dividers keep their own fixed width.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        if (titleCount > 0) {
            // The local String firstTitle shadows the field, so the view is reached through this.
            this.firstTitle = new TitleTextView(context);
            this.firstTitle.setId(R.id.title_first);
            this.firstTitle.setLayoutParams(layoutParams);
            this.firstTitle.setText(firstTitle);
            this.firstTitle.setGravity(Gravity.CENTER);
            this.firstTitle.setTextSize(titleSize);
            addView(this.firstTitle);
        }
        // Children are added in the order title, line, title, line, title, so the dividers sit
        // between the tabs.
        if (titleCount == 3) {
            // The width is half the truncated density in pixels, truncated again: density 3 gives
            // 1 px.
            LayoutParams lineParams = new LayoutParams((int) (density * 0.5f), LayoutParams.MATCH_PARENT);
            firstLine = new View(context);
            firstLine.setLayoutParams(lineParams);
            firstLine.setId(R.id.line_first);
            firstLine.setBackgroundColor(ContextCompat.getColor(context, R.color.wa_line_label));
            addView(firstLine);
        }
        if (titleCount > 1) {
            this.secondTitle = new TitleTextView(context);
            this.secondTitle.setId(R.id.title_second);
            this.secondTitle.setLayoutParams(layoutParams);
            this.secondTitle.setText(secondTitle);
            this.secondTitle.setGravity(Gravity.CENTER);
            this.secondTitle.setTextSize(titleSize);
            addView(this.secondTitle);
        }
        if (titleCount == 3) {
            LayoutParams lineParams = new LayoutParams((int) (density * 0.5f), LayoutParams.MATCH_PARENT);
            secondLine = new View(context);
            secondLine.setLayoutParams(lineParams);
            secondLine.setId(R.id.line_second);
            secondLine.setBackgroundColor(ContextCompat.getColor(context, R.color.wa_line_label));
            addView(secondLine);
        }
        if (titleCount > 2) {
            this.thirdTitle = new TitleTextView(context);
            this.thirdTitle.setId(R.id.title_third);
            this.thirdTitle.setLayoutParams(layoutParams);
            this.thirdTitle.setText(thirdTitle);
            this.thirdTitle.setGravity(Gravity.CENTER);
            this.thirdTitle.setTextSize(titleSize);
            addView(this.thirdTitle);
        }
        array.recycle();
        // The first tab starts in state 10 and the others in 12, and every built tab gets a 400 ms
        // repeat-click lock.
        setTitleStates(10, 12, 12);
        setDisableClickTime(400);
    }

    /**
     * Values of 0 or less are ignored here, although TitleTextView.setDisableClickTime itself
     * accepts 0.
     */
    public void setDisableClickTime(int time) {
        if (time > 0) {
            if (firstTitle != null) {
                firstTitle.setDisableClickTime(time);
            }
            if (secondTitle != null) {
                secondTitle.setDisableClickTime(time);
            }
            if (thirdTitle != null) {
                thirdTitle.setDisableClickTime(time);
            }
        }
    }

    /**
     * Listeners attach only to tabs that exist; a call for a tab that was not built is dropped.
     */
    public void setFirstListener(OnClickListener listener) {
        if (firstTitle != null) {
            firstTitle.setOnClickListener(listener);
        }
    }

    public void setSecondListener(OnClickListener listener) {
        if (secondTitle != null) {
            secondTitle.setOnClickListener(listener);
        }
    }

    public void setThirdListener(OnClickListener listener) {
        if (thirdTitle != null) {
            thirdTitle.setOnClickListener(listener);
        }
    }

    /**
     * No null check is needed: initAttributes builds the first tab for every count.
     */
    public void setTitleFirstText(String text) {
        firstTitle.setText(text);
    }

    public void setTitleFirstText(int stringRes) {
        firstTitle.setText(stringRes);
    }

    /**
     * Call only when the bar has a second tab, that is titleCount 2 or 3.
     */
    public void setTitleSecondText(String text) {
        secondTitle.setText(text);
    }

    public void setTitleSecondText(int stringRes) {
        secondTitle.setText(stringRes);
    }

    public void setTitleThirdText(String text) {
        if (thirdTitle != null) {
            thirdTitle.setText(text);
        }
    }

    /**
     * Codes follow TitleTextView.setState; tabs that were not built are skipped.
     */
    public void setTitleStates(int firstStatus, int secondStatus, int thirdStatus) {
        if (firstTitle != null) {
            firstTitle.setState(firstStatus);
        }
        if (secondTitle != null) {
            secondTitle.setState(secondStatus);
        }
        if (thirdTitle != null) {
            thirdTitle.setState(thirdStatus);
        }
    }

    /**
     * Leaves the state of the third tab unchanged.
     */
    public void setTitleStates(int firstStatus, int secondStatus) {
        if (firstTitle != null) {
            firstTitle.setState(firstStatus);
        }
        if (secondTitle != null) {
            secondTitle.setState(secondStatus);
        }
    }

    /**
     * The first two texts are set whenever those tabs exist, even to null. A non-null third text
     * on a bar that has a third tab shows that tab and both dividers. Otherwise the third tab is
     * hidden and loses its click listener, and both dividers are hidden, leaving two tabs.
     */
    public void setTitles(String titleFirst, String titleSecond, String titleThird) {
        if (firstTitle != null) {
            firstTitle.setText(titleFirst);
        }
        if (secondTitle != null) {
            secondTitle.setText(titleSecond);
        }
        if (titleThird != null && thirdTitle != null) {
            thirdTitle.setVisibility(View.VISIBLE);
            if (firstLine != null) {
                firstLine.setVisibility(View.VISIBLE);
            }
            if (secondLine != null) {
                secondLine.setVisibility(View.VISIBLE);
            }
            thirdTitle.setText(titleThird);
        } else {
            if (thirdTitle != null) {
                thirdTitle.setOnClickListener(null);
                thirdTitle.setVisibility(View.GONE);
            }
            if (firstLine != null) {
                firstLine.setVisibility(View.GONE);
            }
            if (secondLine != null) {
                secondLine.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Always passes null as the third title, so a three-tab bar collapses to two through
     * setTitles.
     */
    public void setTitlesFromResources(int firstTitleId, int secondTitleId) {
        Resources resources = getResources();
        String firstTitle = resources.getText(firstTitleId).toString();
        String secondTitle = resources.getText(secondTitleId).toString();
        setTitles(firstTitle, secondTitle, null);
    }


    /**
     * 标题项，按状态切换颜色，点击后短时间内不可再次点击
     */
    public static class TitleTextView extends androidx.appcompat.widget.AppCompatTextView {

        /**
         * The code last given to setState; onTouchEvent reads it to pick the press colours.
         */
        public int state;

        /**
         * Resolved once at construction; whiteColor is opaque white.
         */
        public int mainColor;
        public int disableColor;
        public int whiteColor;
        public int darkColor;

        public TitleTextView(Context context) {
            this(context, null);
        }

        public TitleTextView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initColors(context);
        }

        public final void initColors(Context context) {
            // Clickable so that taps reach performClick, which toggles this flag to lock out
            // repeats.
            setClickable(true);
            mainColor = ContextCompat.getColor(context, R.color.wa_main_default);
            disableColor = ContextCompat.getColor(context, R.color.wa_disable);
            whiteColor = 0xffffffff;
            darkColor = ContextCompat.getColor(context, R.color.wa_main_dark);
        }


        @Override
        public boolean performClick() {
            // Further clicks are blocked and clicking is re-enabled after clickIntervalMs. With
            // 400 ms, a second tap 200 ms later is ignored, while the current click still runs
            // through super.
            setClickable(false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    TitleTextView.this.setClickable(true);
                }
            }, clickIntervalMs);
            return super.performClick();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getAction();
            // Only tabs in state 12 react to touch. DOWN switches to 13, the dark press colour,
            // and MOVE keeps 13. UP, CANCEL or any other action restores 12. Tabs in 10 or 11 keep
            // their look.
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    if (state == 13) {
                        setState(13);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (state == 12) {
                        setState(13);
                    }
                    break;
                default:
                    if (state == 13) {
                        setState(12);
                    }
                    break;
            }
            return super.onTouchEvent(event);
        }

        /**
         * Length of the click lock in milliseconds, read by performClick each time it posts the
         * re-enable.
         */
        public int clickIntervalMs = 400;

        public void setDisableClickTime(int time) {
            // Negative values are ignored; 0 re-enables clicking as soon as the posted runnable
            // runs.
            if (time >= 0) {
                this.clickIntervalMs = time;
            }
        }

        // 10：白底主色字，不可点击；11：禁用色底白字，不可点击；12：主色底白字，可点击；13：按下
        public void setState(int state) {
            // State 13 keeps the enabled flag left by state 12, and an unknown code is stored
            // without changing colours. States 10 and 11 disable the view, so its click listener
            // does not fire.
            this.state = state;
            switch (state) {
                case 12:
                    setTextColor(whiteColor);
                    setBackgroundColor(mainColor);
                    setEnabled(true);
                    break;
                case 11:
                    setTextColor(whiteColor);
                    setBackgroundColor(disableColor);
                    setEnabled(false);
                    break;
                case 10:
                    setTextColor(mainColor);
                    setBackgroundColor(whiteColor);
                    setEnabled(false);
                    break;
                case 13:
                    setTextColor(whiteColor);
                    setBackgroundColor(darkColor);
                    break;
                default:
                    break;
            }
        }
    }
}

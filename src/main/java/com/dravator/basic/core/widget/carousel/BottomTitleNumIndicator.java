package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip under a carousel that shows the current page's title and its number ("2/5").
 */
public class BottomTitleNumIndicator extends LinearLayout {
    private final TextView titleView;
    private final TextView numView;
    private final List<String> titles = new ArrayList<>();

    public BottomTitleNumIndicator(Context context) {
        this(context, null);
    }

    public BottomTitleNumIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x80000000);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        numView = new TextView(context);
        numView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(numView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The titles of the pages, in page order; the first page is shown. */
    public void setDataList(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        setCurrentPosition(0);
    }

    /** Shows the title and number of the page at {@code position} of the data. */
    public void setCurrentPosition(int position) {
        if (titles.isEmpty()) {
            titleView.setText("");
            numView.setText("");
            return;
        }
        int index = position % titles.size();
        titleView.setText(titles.get(index));
        numView.setText((index + 1) + "/" + titles.size());
    }

    /** The colour of the page number. */
    public void setIndicatorColor(int color) {
        numView.setTextColor(color);
    }

    public void setIndicatorBackground(int color) {
        setBackgroundColor(color);
    }
}

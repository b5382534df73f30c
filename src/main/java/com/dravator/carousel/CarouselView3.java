package com.dravator.carousel;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.R;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;
import binder.ItemBinder;

/**
 * A carousel: the pages of a {@link BaseItemAdapter} in a horizontal pager, a row of indicator
 * dots (one per item, the current one highlighted), optional looping, and auto play that turns to
 * the next page every play duration. Margins are in dp.
 */
public class CarouselView3 extends FrameLayout {
    protected final ViewPager2 viewPager;
    private final LinearLayout indicators;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseItemAdapter<?> adapter;
    private boolean infinite;
    private boolean autoPlaying;
    private int playDuration = 3000;
    private int normalColor = 0x80FFFFFF;
    private int selectedColor = 0xFFFFFFFF;
    private int normalDrawable;
    private int selectedDrawable;
    private int indicatorsDividerSpace = 4;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            if (autoPlaying) {
                scrollToNext();
                handler.postDelayed(this, playDuration);
            }
        }
    };

    public CarouselView3(Context context) {
        this(context, null);
    }

    public CarouselView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.setId(R.id.viewPager2_carousel);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        params.bottomMargin = dp(8);
        addView(indicators, params);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    /** Shows the pages of {@code adapter}, from the first item. */
    public void setPages(BaseItemAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setInfinite(infinite);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.getStartPosition(), false);
        updateIndicators();
    }

    /** Shows one page per item of {@code list}, made by {@code binder}, from the first item. */
    public <T> void setData(ItemBinder<T> binder, List<T> list) {
        setPages(new BaseItemAdapter<T>(binder.getLayoutId(), list) {
            @Override
            public void convert(ItemViewHolder holder, T item) {
                binder.bindView(holder.itemView, item);
            }
        });
    }

    public <T> void bindData(ItemBinder<T> binder, List<T> list) {
        setData(binder, list);
    }

    /** Tells {@code listener} of page turns, with the positions of the items (not of the looping pages). */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(adapter != null ? adapter.getRealPosition(position) : position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(adapter != null ? adapter.getRealPosition(position) : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /** Whether the pages loop, so that the last page is followed by the first. */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        if (adapter != null) {
            adapter.setInfinite(infinite);
            viewPager.setCurrentItem(adapter.getStartPosition(), false);
            updateIndicators();
        }
    }

    public void startAutoPlay() {
        handler.removeCallbacks(playNext);
        autoPlaying = true;
        handler.postDelayed(playNext, playDuration);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(playNext);
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    /** Milliseconds each page stays while auto playing. */
    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    /** Turns to the next page; after the last one, to the first unless the pages loop. */
    public void scrollToNext() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(next < adapter.getItemCount() ? next : 0, true);
    }

    /** Same as {@link #registerOnPageChangeCallback}: positions are the pager's, not data indexes. */
    public void addOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public void setPageTransformers(ViewPager2.PageTransformer transformer) {
        viewPager.setPageTransformer(transformer);
    }

    /** How tall the pages beside the current one are drawn, as a part of its height (1: as tall). */
    public void setScale(float scale) {
        setPageTransformers((page, position) -> page.setScaleY(1f - Math.min(1f, Math.abs(position)) * (1f - scale)));
    }

    /** The space between two pages, in dp. */
    public void setItemInterval(int interval) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        int half = dp(interval) / 2;
        recyclerView.setPadding(half, recyclerView.getPaddingTop(), half, recyclerView.getPaddingBottom());
    }

    /** The space between the pager and the left and right edges of this view, in dp. */
    public void setMarginToParent(int margin) {
        setPagerMargins(dp(margin), -1, dp(margin), -1);
    }

    public void setCarouselTopMargin(int margin) {
        setPagerMargins(-1, dp(margin), -1, -1);
    }

    public void setCarouselBottomMargin(int margin) {
        setPagerMargins(-1, -1, -1, dp(margin));
    }

    public void setCarouselLeftMargin(int margin) {
        setPagerMargins(dp(margin), -1, -1, -1);
    }

    public void setCarouselRightMargin(int margin) {
        setPagerMargins(-1, -1, dp(margin), -1);
    }

    public void setIndicatorsVisibility(int visibility) {
        indicators.setVisibility(visibility);
    }

    public void setIndicatorsGravity(int gravity) {
        LayoutParams params = (LayoutParams) indicators.getLayoutParams();
        params.gravity = gravity;
        indicators.setLayoutParams(params);
    }

    public void setIndicatorsBottomMargin(int margin) {
        LayoutParams params = (LayoutParams) indicators.getLayoutParams();
        params.bottomMargin = dp(margin);
        indicators.setLayoutParams(params);
    }

    public void setIndicatorsLeftMargin(int margin) {
        LayoutParams params = (LayoutParams) indicators.getLayoutParams();
        params.leftMargin = dp(margin);
        params.rightMargin = dp(margin);
        indicators.setLayoutParams(params);
    }

    /** The space between two indicator dots, in dp. */
    public void setIndicatorsDividerSpace(int space) {
        indicatorsDividerSpace = space;
        updateIndicators();
    }

    /** The colours of the dots of other pages and of the current page. */
    public void setIndicatorsColor(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.normalDrawable = 0;
        this.selectedDrawable = 0;
        updateIndicators();
    }

    public void setIndicatorColors(int normalColor, int selectedColor) {
        setIndicatorsColor(normalColor, selectedColor);
    }

    /** Drawables for the dots of other pages and of the current page, instead of colours. */
    public void setIndicatorsDrawable(int normalDrawable, int selectedDrawable) {
        this.normalDrawable = normalDrawable;
        this.selectedDrawable = selectedDrawable;
        updateIndicators();
    }

    public void setIndicatorResources(int normalDrawable, int selectedDrawable) {
        setIndicatorsDrawable(normalDrawable, selectedDrawable);
    }

    /** A view whose horizontal drags turn the pages, as drags on the pager do. */
    public void setFakeDragView(View view) {
        view.setOnTouchListener((v, event) -> viewPager.dispatchTouchEvent(event));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(playNext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlaying) {
            startAutoPlay();
        }
    }

    private void updateIndicators() {
        indicators.removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getData().size();
        int current = adapter.getRealPosition(viewPager.getCurrentItem());
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            boolean selected = i == current;
            if (normalDrawable != 0) {
                dot.setBackgroundResource(selected ? selectedDrawable : normalDrawable);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selected ? selectedColor : normalColor);
                dot.setBackground(circle);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = i == 0 ? 0 : dp(indicatorsDividerSpace);
            indicators.addView(dot, params);
        }
    }

    private void setPagerMargins(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        if (left >= 0) params.leftMargin = left;
        if (top >= 0) params.topMargin = top;
        if (right >= 0) params.rightMargin = right;
        if (bottom >= 0) params.bottomMargin = bottom;
        viewPager.setLayoutParams(params);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

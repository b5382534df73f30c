/*
 * Reserves and paints the dividers of a RecyclerView list. A subclass's Builder collects the
 * settings, and its build() hands over the builder itself, which the decoration keeps and reads on
 * every pass, so setter calls made after build still take effect. RecyclerView calls
 * getItemOffsets for each item to reserve the gap and onDraw to paint into it. Both go through the
 * same helpers per position: hasDividerAfter and hasDividerBefore decide whether a gap exists,
 * size picks its thickness, and drawable picks its paint. The setters turn dimen and color
 * resource ids into pixels and color values as they store them.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers between the rows of a list: a gap of the divider's size after each item (to its right
 * in a horizontal list, below it otherwise), painted with a color or drawable and inset by
 * margins. The first item may also get one before it; the last gets one only when asked.
 * Providers decide size, drawable, margins or visibility per position.
 * <p>
 * Sizes and colors may be given as values or as resource ids (callers do both): an argument that
 * is the id of a dimen or color resource is read from the resources.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** True hides the divider after {@code position}. */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /** The gap in pixels after {@code position}. */
    public interface ItemSpaceProvider {
        /**
         * Consulted only when no SizeProvider is set.
         */
        int getItemSpace(int position, RecyclerView parent);
    }

    /** The divider's size in pixels after {@code position}. */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    /** The drawable of the divider after {@code position}. */
    public interface DrawableProvider {
        /**
         * May return null to leave that gap reserved but unpainted.
         */
        Drawable drawableProvider(int position, RecyclerView parent);
    }

    /**
     * The builder object itself, not a copy of its settings.
     */
    private final Builder<?> b;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        this.b = builder;
    }

    /**
     * Only a LinearLayoutManager (GridLayoutManager extends it) set to HORIZONTAL counts; any
     * other manager, or none, is treated as vertical.
     */
    private static boolean horizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    /**
     * Precedence is SizeProvider, then ItemSpaceProvider, then a fixed size (anything >= 0), then
     * the per-orientation size. Example: with nothing set, size is -1, so a vertical list gets
     * verticalSize, which defaults to 1 px.
     */
    private int size(int position, RecyclerView parent) {
        if (b.sizeProvider != null) {
            return b.sizeProvider.dividerSize(position, parent);
        }
        if (b.spaceProvider != null) {
            return b.spaceProvider.getItemSpace(position, parent);
        }
        if (b.size >= 0) {
            return b.size;
        }
        return horizontal(parent) ? b.horizontalSize : b.verticalSize;
    }

    /**
     * The last adapter position has no divider unless showLast is set; any position left can still
     * be hidden by the VisibilityProvider. Example: 5 items without showLast gives dividers after
     * positions 0 to 3 only.
     */
    private boolean hasDividerAfter(int position, RecyclerView parent) {
        // With no adapter the count is 0, so no position equals count - 1 and the last-item rule
        // never applies.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == count - 1 && !b.showLast) {
            return false;
        }
        return b.visibilityProvider == null || !b.visibilityProvider.shouldHideDivider(position, parent);
    }

    /**
     * Only position 0 can have a leading divider, and only when showFirst is set.
     */
    private boolean hasDividerBefore(int position) {
        return position == 0 && b.showFirst;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position, such as one whose item was just removed, keeps the zero
        // rect.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Both sides use this position's size. Example: a vertical list, size 2, showFirst,
        // position 0 of several items gives outRect (0, 2, 0, 2).
        int after = hasDividerAfter(position, parent) ? size(position, parent) : 0;
        int before = hasDividerBefore(position) ? size(position, parent) : 0;
        if (horizontal(parent)) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = horizontal(parent);
        // Only attached children are visited, so items scrolled out of view cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // With no drawable the gap that getItemOffsets reserved stays blank.
            Drawable drawable = drawable(position, parent);
            if (drawable == null) {
                continue;
            }
            int size = size(position, parent);
            // A MarginProvider replaces both builder margins. Margins shorten the divider along
            // its length and leave its thickness as it is.
            int start = b.marginProvider != null ? b.marginProvider.dividerLeftMargin(position, parent) : b.marginStart;
            int end = b.marginProvider != null ? b.marginProvider.dividerRightMargin(position, parent) : b.marginEnd;
            if (hasDividerAfter(position, parent)) {
                if (horizontal) {
                    drawable.setBounds(child.getRight(), child.getTop() + start, child.getRight() + size, child.getBottom() - end);
                } else {
                    // The bounds fill the gap reserved below the child. Example: a child with left
                    // 0, right 100 and bottom 50, size 2 and margins 10 and 20 gives (10, 50, 80,
                    // 52).
                    drawable.setBounds(child.getLeft() + start, child.getBottom(), child.getRight() - end, child.getBottom() + size);
                }
                drawable.draw(c);
            }
            // The leading divider fills the space reserved above position 0, or to its left in a
            // horizontal list.
            if (hasDividerBefore(position)) {
                if (horizontal) {
                    drawable.setBounds(child.getLeft() - size, child.getTop() + start, child.getLeft(), child.getBottom() - end);
                } else {
                    drawable.setBounds(child.getLeft() + start, child.getTop() - size, child.getRight() - end, child.getTop());
                }
                drawable.draw(c);
            }
        }
    }

    /**
     * A provider comes first, then a fixed drawable, then the color, wrapped in a new
     * ColorDrawable on each call. The result is null when none of these is set.
     */
    private Drawable drawable(int position, RecyclerView parent) {
        if (b.drawableProvider != null) {
            return b.drawableProvider.drawableProvider(position, parent);
        }
        if (b.drawable != null) {
            return b.drawable;
        }
        return b.color != null ? new ColorDrawable(b.color) : null;
    }

    /**
     * Sets up a divider; each setter returns the builder itself. Callers name the same setting in
     * several ways (size, height, spacing…); each name says which one it sets.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {

        protected final Context context;

        private final Resources res;

        /** -1: not set, use the horizontal/vertical sizes. */
        int size = -1;

        /**
         * With no size given, a divider is 1 px thick in either orientation.
         */
        int horizontalSize = 1;

        int verticalSize = 1;

        /**
         * Null means no color. A drawable, when one is set, is used instead.
         */
        Integer color;

        Drawable drawable;

        /**
         * Pixels at the start and end across the divider; onDraw ignores them when a
         * MarginProvider is set.
         */
        int marginStart;

        int marginEnd;

        /**
         * Both default to false: no leading divider and none after the last item.
         */
        boolean showFirst;

        boolean showLast;

        VisibilityProvider visibilityProvider;

        ItemSpaceProvider spaceProvider;

        SizeProvider sizeProvider;

        DrawableProvider drawableProvider;

        ItemDividers.MarginProvider marginProvider;

        public Builder(Context context) {
            this.context = context;
            this.res = context.getResources();
        }

        /**
         * A resource id carries its package in the top byte, so a value whose top byte is 0, such
         * as a pixel count of 2, is never looked up. Any other value counts only if an id of the
         * asked type exists, and a NotFoundException makes it a literal. Example: the opaque color
         * 0xFFFF0000 has top byte 0xFF, is looked up, and is kept as a color when no resource
         * matches.
         */
        private boolean isResource(int value, String type) {
            if ((value >>> 24) == 0) {
                return false;
            }
            try {
                return type.equals(res.getResourceTypeName(value));
            } catch (Resources.NotFoundException e) {
                return false;
            }
        }

        /**
         * A dimen id becomes a pixel size through getDimensionPixelSize; any other value is taken
         * as pixels.
         */
        private int px(int sizeOrRes) {
            return isResource(sizeOrRes, "dimen") ? res.getDimensionPixelSize(sizeOrRes) : sizeOrRes;
        }

        /**
         * A color id is resolved through ContextCompat; any other value is taken as an ARGB color.
         */
        private int colorValue(int colorOrRes) {
            return isResource(colorOrRes, "color") ? ContextCompat.getColor(context, colorOrRes) : colorOrRes;
        }

        // Size (thickness) of the divider.

        public B size(int size) {
            // Takes precedence over any per-orientation sizes set before.
            this.size = px(size);
            return (B) this;
        }

        public B sizeResId(int resId) {
            return size(resId);
        }

        public B sizeRes(int resId) {
            return size(resId);
        }

        public B setSize(int size) {
            return size(size);
        }

        public B setSizeRes(int resId) {
            return size(resId);
        }

        public B height(int size) {
            return size(size);
        }

        public B heightRes(int resId) {
            return size(resId);
        }

        public B setHeight(int size) {
            return size(size);
        }

        public B setSpacing(int size) {
            return size(size);
        }

        /** The size in a horizontal list and in a vertical one. */
        public B setSize(int horizontalSize, int verticalSize) {
            // Resets the fixed size to -1 so that size() falls back to these two.
            this.size = -1;
            this.horizontalSize = px(horizontalSize);
            this.verticalSize = px(verticalSize);
            return (B) this;
        }

        // Paint.

        public B color(int color) {
            // Stored boxed so that null can mean unset.
            this.color = colorValue(color);
            return (B) this;
        }

        public B colorResId(int resId) {
            return color(resId);
        }

        public B colorRes(int resId) {
            return color(resId);
        }

        public B dividerColorRes(int resId) {
            return color(resId);
        }

        public B setColor(int color) {
            return color(color);
        }

        public B setColorRes(int resId) {
            return color(resId);
        }

        /** A drawable (or color) resource painted in the gap. */
        public B drawable(int resId) {
            // Resolved once here, so every position shares this one drawable instance; onDraw sets
            // its bounds before each draw. Only resource ids are accepted here.
            this.drawable = ContextCompat.getDrawable(context, resId);
            return (B) this;
        }

        public B drawableResId(int resId) {
            return drawable(resId);
        }

        public B setDrawable(int resId) {
            return drawable(resId);
        }

        public B setDividerRes(int resId) {
            return drawable(resId);
        }

        // Margins across the divider (left/right in a vertical list, top/bottom in a horizontal one).

        public B margin(int margin) {
            return margin(margin, margin);
        }

        /**
         * Each end passes through px, so either can be a dimen id or a pixel count.
         */
        public B margin(int start, int end) {
            this.marginStart = px(start);
            this.marginEnd = px(end);
            return (B) this;
        }

        public B marginResId(int resId) {
            return margin(resId);
        }

        public B marginRes(int startRes, int endRes) {
            return margin(startRes, endRes);
        }

        public B setMargin(int margin) {
            return margin(margin);
        }

        public B padding(int margin) {
            return margin(margin);
        }

        public B paddingRes(int resId) {
            return margin(resId);
        }

        public B setPadding(int margin) {
            return margin(margin);
        }

        /**
         * Sets only the start margin; marginEnd keeps its value.
         */
        public B marginStart(int margin) {
            this.marginStart = px(margin);
            return (B) this;
        }

        public B setStartMargin(int margin) {
            return marginStart(margin);
        }

        // Which dividers show.

        public B showFirstDivider() {
            this.showFirst = true;
            return (B) this;
        }

        public B showFirst() {
            return showFirstDivider();
        }

        public B showTop() {
            return showFirstDivider();
        }

        public B setFirstVisible() {
            return showFirstDivider();
        }

        public B hideFirstDivider() {
            this.showFirst = false;
            return (B) this;
        }

        public B showLastDivider() {
            this.showLast = true;
            return (B) this;
        }

        public B showLast() {
            return showLastDivider();
        }

        public B showBottom() {
            return showLastDivider();
        }

        public B setLastVisible() {
            return showLastDivider();
        }

        /**
         * Unlike the show and hide pairs, this takes the state as an argument.
         */
        public B setDrawLastItem(boolean draw) {
            this.showLast = draw;
            return (B) this;
        }

        public B hideLastDivider() {
            this.showLast = false;
            return (B) this;
        }

        public B skipLast() {
            return hideLastDivider();
        }

        public B showEdgeDividers() {
            showFirstDivider();
            return showLastDivider();
        }

        // Per-position decisions.

        public B visibilityProvider(VisibilityProvider provider) {
            // Null clears the provider, so every divider shows, apart from the last-item rule.
            this.visibilityProvider = provider;
            return (B) this;
        }

        public B itemSpaceProvider(ItemSpaceProvider provider) {
            this.spaceProvider = provider;
            return (B) this;
        }

        public B sizeProvider(SizeProvider provider) {
            this.sizeProvider = provider;
            return (B) this;
        }

        public B drawableProvider(DrawableProvider provider) {
            this.drawableProvider = provider;
            return (B) this;
        }

        /**
         * The MarginProvider type lives in ItemDividers but applies to every subclass of the
         * decoration.
         */
        public B marginProvider(ItemDividers.MarginProvider provider) {
            this.marginProvider = provider;
            return (B) this;
        }
    }
}

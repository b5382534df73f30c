package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link FlexibleDividerDecoration} built with {@link Builder} or {@link Builder2} (the same
 * builder under two names), and the per-position margins of its dividers.
 */
public class ItemDividers extends FlexibleDividerDecoration {

    /** Margins in pixels at the two ends of the divider after {@code position}. */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    ItemDividers(FlexibleDividerDecoration.Builder<?> builder) {
        super(builder);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public ItemDividers build() {
            return new ItemDividers(this);
        }
    }

    public static class Builder2 extends FlexibleDividerDecoration.Builder<Builder2> {

        public Builder2(Context context) {
            super(context);
        }

        public ItemDividers build() {
            return new ItemDividers(this);
        }
    }
}

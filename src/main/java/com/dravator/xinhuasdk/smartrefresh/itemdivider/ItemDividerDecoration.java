/*
 * Adds nothing to FlexibleDividerDecoration. DividerBuilder's setters return DividerBuilder, so a
 * chain ends in build(), which hands the builder itself to the decoration.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;

/**
 * A {@link FlexibleDividerDecoration} built with {@link DividerBuilder}.
 */
public class ItemDividerDecoration extends FlexibleDividerDecoration {

    /**
     * Package-private: created through DividerBuilder.build().
     */
    ItemDividerDecoration(DividerBuilder builder) {
        super(builder);
    }

    public static class DividerBuilder extends FlexibleDividerDecoration.Builder<DividerBuilder> {

        public DividerBuilder(Context context) {
            super(context);
        }

        public ItemDividerDecoration build() {
            return new ItemDividerDecoration(this);
        }
    }
}

/*
 * Adds nothing to FlexibleDividerDecoration. Its Builder's setters return this Builder type, so a
 * setter chain can end in build().
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;

/**
 * A {@link FlexibleDividerDecoration} built with {@link Builder}.
 */
public class ItemDivider extends FlexibleDividerDecoration {

    /**
     * Package-private: created through Builder.build().
     */
    ItemDivider(Builder builder) {
        super(builder);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public ItemDivider build() {
            return new ItemDivider(this);
        }
    }
}

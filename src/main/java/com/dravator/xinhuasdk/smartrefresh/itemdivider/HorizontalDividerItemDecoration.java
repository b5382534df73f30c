/*
 * Adds nothing to FlexibleDividerDecoration. Its Builder's setters return this Builder, so a chain
 * of them ends in build(), which gives the builder to the decoration.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider;

import android.content.Context;

/**
 * A {@link FlexibleDividerDecoration} built with {@link Builder}.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Package-private: code outside the package gets one through Builder.build().
     */
    HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}

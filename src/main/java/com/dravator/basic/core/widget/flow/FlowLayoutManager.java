package com.dravator.basic.core.widget.flow;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Lays tags out in rows, left to right, starting a new row when one is full (search history,
 * child channel tags).
 */
public class FlowLayoutManager extends FlexboxLayoutManager {

    public FlowLayoutManager() {
        super(null);
    }
}

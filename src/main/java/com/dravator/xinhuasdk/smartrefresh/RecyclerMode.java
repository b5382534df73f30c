package com.dravator.xinhuasdk.smartrefresh;

/**
 * Which pulls a list page of the SDK answers: BOTH pull-to-refresh and load-more, or NONE.
 */
public enum RecyclerMode {
    NONE,
    BOTH
}

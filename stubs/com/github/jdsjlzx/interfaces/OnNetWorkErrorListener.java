package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for LRecyclerView's OnNetWorkErrorListener: called for a tap on the footer after a network error.
 */
public interface OnNetWorkErrorListener {

    void reload();
}

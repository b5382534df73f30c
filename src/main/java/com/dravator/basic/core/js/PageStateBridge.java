package com.dravator.basic.core.js;

import android.text.TextUtils;

import com.dravator.basic.core.base.BaseWebViewFragment;

/**
 * Tells the page in a web fragment of its lifecycle: the fragment calls notifyPageState with 0
 * (paused), 1 (resumed) or 2 (destroyed), and the page hears it through the JS functions set
 * with setCallbacks, if any (one for shown states, one for hidden ones).
 */
public class PageStateBridge {
    public final BaseWebViewFragment fragment;
    public String showCallback;
    public String hideCallback;

    public PageStateBridge(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    public void setCallbacks(String showCallback, String hideCallback) {
        this.showCallback = showCallback;
        this.hideCallback = hideCallback;
    }

    public void notifyPageState(int state) {
        String callback = state == 1 ? showCallback : hideCallback;
        if (!TextUtils.isEmpty(callback)) {
            fragment.evaluateJavascript(String.format("javascript:%s(%d)", callback, state));
        }
    }
}

package com.dravator.basic.core.js;

import com.dravator.basic.core.base.BaseWebViewFragment;

/**
 * What the JS SDK bridge (JsBridge2) answers into: the web fragment it serves. release drops the
 * fragment when the page goes away.
 */
public class XhJsCallback2 {
    public BaseWebViewFragment fragment;

    public XhJsCallback2(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    public void release() {
        fragment = null;
    }
}

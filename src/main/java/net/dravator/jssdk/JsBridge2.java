package net.dravator.jssdk;

import android.app.Activity;

import com.dravator.basic.core.js.XhJsCallback2;

/**
 * The JS SDK object a web fragment adds to its page as "xhAppJSBridge"; the page's SDK calls
 * answer into the fragment's XhJsCallback2.
 */
public class JsBridge2 {
    public final Activity activity;
    public final XhJsCallback2 callback;

    public JsBridge2(Activity activity, XhJsCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }
}

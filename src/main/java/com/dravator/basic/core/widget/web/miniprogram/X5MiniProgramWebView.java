package com.dravator.basic.core.widget.web.miniprogram;

import android.content.Context;
import android.util.AttributeSet;

import com.dravator.basic.core.widget.web.X5WebView;

/**
 * The web view that local and micro-app pages build on (X5LocalWebView, X5MicroAppWebView); it
 * loads like the app's X5WebView.
 */
public class X5MiniProgramWebView extends X5WebView {

    public X5MiniProgramWebView(Context context) {
        super(context);
    }

    public X5MiniProgramWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5MiniProgramWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

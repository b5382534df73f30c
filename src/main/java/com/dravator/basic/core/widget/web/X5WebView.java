package com.dravator.basic.core.widget.web;

import android.content.Context;
import android.util.AttributeSet;

import com.dravator.basic.core.widget.web.miniprogram.AppBean;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import bm.MiniProgramHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's web view (Tencent X5). Pages run with JavaScript and DOM storage on, since the
 * pages talk to the app through the JS bridges that BaseWebViewFragment adds.
 */
public class X5WebView extends WebView {

    private Function1<AppBean, Unit> miniProgramPageStartListener;

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }

    /**
     * Page videos may start without a tap.
     */
    public void initVideoSettings() {
        getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    /** Told of each mini program page that starts loading here, with its AppBean. */
    public void setMiniProgramPageStartListener(Function1<AppBean, Unit> listener) {
        miniProgramPageStartListener = listener;
    }

    /**
     * Loads url; with reportMiniProgram, a mini program address
     * ("MediaConvergenceXinhua-&lt;code&gt;#/&lt;page&gt;") is first reported to the page-start
     * listener with its AppBean (its code, and its address as home).
     */
    public void loadUrl(String url, boolean reportMiniProgram) {
        if (reportMiniProgram && miniProgramPageStartListener != null && MiniProgramHelper.INSTANCE.isMiniProgramUrl(url)) {
            String code = url.substring("MediaConvergenceXinhua-".length());
            int end = code.indexOf('#');
            miniProgramPageStartListener.invoke(new AppBean(end < 0 ? code : code.substring(0, end), url));
        }
        loadUrl(url);
    }
}

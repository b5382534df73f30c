package com.dravator.basic.core;

import android.webkit.WebView;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's web view: like Android's, it tells its clients that each page it is given has loaded
 * (started, progress, title, finished); Robolectric's reports nothing unless told to. Named in
 * robolectric.properties, so it holds from the start.
 */
@Implements(WebView.class)
public class LoadingWebViewShadow extends ShadowWebView {

    public LoadingWebViewShadow() {
        performSuccessfulPageLoadClientCallbacks();
    }
}

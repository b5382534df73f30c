package com.dravator.basic.core.js;

import android.content.Context;

import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.core.widget.web.X5WebView;
import com.dravator.basic.dao.model.others.ShareInfo;

/**
 * The "JSBridgeNative" object of the sites that turn it on (SiteConfig.isNativeBridgeEnabled;
 * this site does not): it holds the share info a page hands over, for the page's share button.
 */
public class NativeJsBridge {
    public final Context context;
    public BaseWebViewFragment fragment;
    public X5WebView webView;
    public ShareInfo shareInfo;

    public NativeJsBridge(Context context, BaseWebViewFragment fragment, X5WebView webView) {
        this.context = context;
        this.fragment = fragment;
        this.webView = webView;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void destroy() {
        fragment = null;
        webView = null;
    }
}

package com.dravator.basic.news.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.news.R;
import com.tencent.smtt.sdk.WebView;

/**
 * The web page of a live broadcast that is a web page: LiveActivity opens it with the page
 * address as "web_url" and shows it in its content frame.
 */
@Route(path = "/news/WebLiveDetailFragment")
public class WebLiveDetailFragment extends BaseWebViewFragment {

    @Override
    public int getContentView() {
        return R.layout.fragment_base_webview;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        webView.loadUrl(getArguments().getString("web_url"));
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
    }
}

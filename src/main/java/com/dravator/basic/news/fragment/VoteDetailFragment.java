package com.dravator.basic.news.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebView;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.news.R;

/**
 * A vote's page inside VoteDetailActivity: the web page at the "contentUrl" argument, where the
 * reader votes (the page asks for login through the JS bridges when it needs it).
 */
@Route(path = "/news/VoteDetailFragment")
public class VoteDetailFragment extends BaseWebViewFragment {

    @Override
    public int getContentView() {
        return R.layout.fragment_base_webview;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        activity = getActivity();
        if (getArguments() != null) {
            webView.loadUrl(getArguments().getString("contentUrl"));
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
    }
}

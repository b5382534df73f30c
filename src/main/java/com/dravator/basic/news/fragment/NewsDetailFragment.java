/*
 * Shows one article's web page and reports back to the article activity. newInstance stores the
 * article and channel id as arguments; initWidget reads them back, fills the JS bridge with the
 * article's id and type, and loads the article URL. Every page event and bridge call is forwarded
 * to the host only when that host is a NewsDetailActivity. getScrollProp combines the web view's
 * scroll offset, measured height and scroll range to tell how much of the page has been read.
 */
package com.dravator.basic.news.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebView;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The article's web page inside NewsDetailActivity. It loads the article URL, and hands page
 * events and the page's share, voice and visit-count calls to that activity.
 */
@Route(path = "/news/NewsDetailFragment")
public class NewsDetailFragment extends BaseWebViewFragment {

    /**
     * Both fields are set from the arguments in initWidget, so they are null until it runs.
     */
    public ArticleDetailResult articleDetail;
    public String channelId;
    /**
     * The host's scroll offset in dp, as last told by setScrollY.
     */
    public int scrollY;

    /**
     * initWidget reads "articleDetail" and "channelId" back under the same keys.
     */
    public static NewsDetailFragment newInstance(ArticleDetailResult result, String channelId) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("articleDetail", result);
        bundle.putString("channelId", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_base_webview;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        activity = getActivity();
        articleDetail = getArguments().getParcelable("articleDetail");
        channelId = getArguments().getString("channelId");
        // Without an article, nothing is loaded and the JS bridge gets no news item.
        if (articleDetail == null) {
            return;
        }
        // A native article (linkType 0) sits in the host's scroll view, so the page sets the
        // web view's height itself.
        setNewPaperReset(articleDetail.getLinkType() == 0);
        if (jsObject != null) {
            // The bridge learns which article it serves from the article's id and content type
            // only.
            NewsItemBean newsItem = new NewsItemBean(articleDetail.getId(), articleDetail.getContentType());
            jsObject.setNewsItem(newsItem);
        }
        initFontSize();
        // The font size is applied before the URL is loaded, so the first rendering already uses
        // it.
        webView.loadUrl(articleDetail.getUrl());
    }

    /**
     * Returns null when another activity hosts the page. Each forwarder checks for null before
     * calling, so outside NewsDetailActivity the page's events are dropped.
     */
    private NewsDetailActivity host() {
        return getActivity() instanceof NewsDetailActivity ? (NewsDetailActivity) getActivity() : null;
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        if (host() != null) {
            host().onWebViewPageFinished();
        }
    }

    @Override
    public void onPageError(int errorCode) {
        if (host() != null) {
            host().onWebViewPageError();
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    /**
     * Fraction of the page seen so far, 1.0 once the bottom is reached or with no web view.
     */
    public double getScrollProp() {
        if (webView != null) {
            // bottom is the lowest page pixel that has been on screen. Example: offset 500 with a
            // 1000-high view gives 1500; with a range of 3000 the result is 1500 / 3000 = 0.5.
            long bottom = webView.computeVerticalScrollOffset() + getWebViewHeight();
            long range = webView.computeVerticalScrollRange();
            // When the range is no larger than bottom, for example a 1400 range against a bottom
            // of 1500, the page counts as fully read and 1.0 is returned.
            if (range - bottom > 0) {
                return ((float) bottom) / range;
            }
        }
        return 1.0f;
    }

    public int getWebViewHeight() {
        // Before layout the measured height is 0, so the floor of 1 keeps the height positive.
        return Math.max(webView.getMeasuredHeight(), 1);
    }

    @Override
    public void showShareButton(boolean isShow) {
        if (host() != null) {
            host().showShareButton(isShow);
        }
    }

    @Override
    public void hideTitleBar(boolean isHide) {
        if (host() != null) {
            host().hideTitleBar(isHide);
        }
    }

    @Override
    public void jsBridgeShareNeedPoster(Function1<Boolean, Unit> callback) {
        if (host() != null) {
            host().jsBridgeShareNeedPoster(callback);
        }
    }

    @Override
    public void jsBridgeSharePoster() {
        if (host() != null) {
            host().jsBridgeSharePoster();
        }
    }

    @Override
    public void jsBridgeSingleShare(ShareInfo shareInfo, SHARE_MEDIA shareMedia) {
        if (host() != null) {
            host().jsBridgeSingleShare(shareInfo, shareMedia);
        }
    }

    @Override
    public void jsBridgeReadNewsDetailByVoice(Function1<Integer, Unit> callback) {
        // The base class handles the voice call first, then the host gets the same callback.
        super.jsBridgeReadNewsDetailByVoice(callback);
        if (host() != null) {
            host().jsBridgeReadNewsDetailByVoice(callback);
        }
    }

    @Override
    public void jsBridgeUpdateVisitCount(String pageId, int flag) {
        // The base class records the visit first, then the host is told with the same page id and
        // flag.
        super.jsBridgeUpdateVisitCount(pageId, flag);
        if (host() != null) {
            host().jsBridgeUpdateVisitCount(pageId, flag);
        }
    }
}

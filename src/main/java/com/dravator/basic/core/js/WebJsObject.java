package com.dravator.basic.core.js;

import android.content.Context;

import com.dravator.basic.core.widget.web.X5WebView;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

/**
 * The object a web page's fragment adds to its web view: it carries the news item and site the
 * page shows. The fragment resets it when a page starts and pauses it with the page; it keeps no
 * state of a page beyond the item and site, so neither has anything to drop.
 */
public class WebJsObject {
    public final Context context;
    public final X5WebView webView;
    public NewsItemBean newsItem;
    public String siteId;

    public WebJsObject(Context context, X5WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void setNewsItem(NewsItemBean newsItem) {
        this.newsItem = newsItem;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void reset() {
    }

    public void pause() {
    }
}

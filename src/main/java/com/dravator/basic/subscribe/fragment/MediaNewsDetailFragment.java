/*
 * Shows a media account's article in the WebView provided by BaseWebViewFragment and reports page
 * events to the hosting MediaNewsDetailActivity. initWidget finds the views and reads the
 * arguments. initData copies the MediaBean's related news and topics into an ArticleDetailResult
 * for the floating button, fills the JS bridge's news item and calls loadContent to load the URL.
 * For linkType 0 the font size is applied once: before loading when isNotHonorDevice is true,
 * otherwise on the first page finish, with fontSizeApplied as the guard. pageFinished2 records the
 * first finish, after which links the base class leaves unhandled open through RouteNavigator.
 */
package com.dravator.basic.subscribe.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.subscribe.R;
import com.dravator.basic.subscribe.activity.MediaNewsDetailActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.channel.DragHelper;
import app.channel.RouteNavigator;

@Route(path = "/subscribe/fragment/MediaNewsDetailFragment")
public class MediaNewsDetailFragment extends BaseWebViewFragment {

    /**
     * Set on the first page finish and never reset, so it divides the initial load from later
     * navigation.
     */
    public boolean pageFinished2;
    public MediaBean mediaBean;
    public ArticleDetailResult articleDetail;
    public boolean fontSizeApplied;
    public ImageView floatButton;
    public String contentId;

    private void initViews(View rootView) {
        floatButton = rootView.findViewById(R.id.btn_float);
    }

    /**
     * ARouter builds the fragment for this route with the three values as arguments; initData
     * reads them back under the same keys.
     */
    public static MediaNewsDetailFragment newInstance(String contentId, String cId, MediaBean mediaBean) {
        MediaNewsDetailFragment fragment = (MediaNewsDetailFragment) ARouter.getInstance().build("/subscribe/fragment/MediaNewsDetailFragment")
                .withString("contentId", contentId)
                .withString("cId", cId)
                .withParcelable("media_bean", mediaBean)
                .navigation();
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Back steps through WebView history first and finishes the host activity only when no
        // history is left; it always reports the event as consumed.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
        return true;
    }


    private void loadContent() {
        // On devices where isNotHonorDevice is true, the font size is applied before the URL
        // loads; others wait for the first page finish.
        if (mediaBean.getLinkType() == 0 && AppFeatureConfig.isNotHonorDevice()) {
            fontSizeApplied = true;
            initFontSize();
        }
        webView.loadUrl(mediaBean.getUrl());
    }

    @Override
    public void onWebViewPageFinished(WebView webView, String url) {
        if (getActivity() == null) {
            return;
        }
        // fontSizeApplied keeps later page finishes from applying the font size again.
        if (mediaBean != null && mediaBean.getLinkType() == 0 && !AppFeatureConfig.isNotHonorDevice() && !fontSizeApplied) {
            fontSizeApplied = true;
            initFontSize();
        }
        ((MediaNewsDetailActivity) activity).onWebViewPageFinished();
        if (!pageFinished2) {
            pageFinished2 = true;
        }
    }

    @Override
    public void onPageError(int errorCode) {
        ((MediaNewsDetailActivity) activity).onWebViewPageError();
    }

    @Override
    public boolean parseUrl(WebView view, String url) {
        // A URL the base class does not handle is opened through RouteNavigator only after the
        // first page has finished. Before that it is left to the WebView, so the article's own
        // loading stays in place.
        boolean ok = super.parseUrl(view, url);
        if (!ok && pageFinished2) {
            ok = true;
            RouteNavigator.openUrl(attachedContext, url);
        }
        return ok;
    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_media_news_detail;
    }

    /**
     * Returns the share of content above the visible bottom edge. With offset 500, height 1000 and
     * range 3000, the bottom is at 1500 and the result is 0.5. It returns 1.0 once the bottom
     * reaches the range or when webView is null.
     */
    public double getScrollProp() {
        int contentOffset;
        if (webView != null) {
            contentOffset = webView.computeVerticalScrollOffset();
            long webviewBottom = contentOffset + getWebViewHeight();
            long webviewRange = webView.computeVerticalScrollRange();
            if (webviewRange - webviewBottom > 0) {
                return (((float) webviewBottom) / webviewRange);
            }
        }
        return 1.0f;
    }

    public int getWebViewHeight() {
        // The measured height is 0 before the first layout; this returns at least 1.
        return Math.max(webView.getMeasuredHeight(), 1);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initViews(rootView);
        webView = rootView.findViewById(R.id.webView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Both the background colour and its alpha are cleared, so the layout behind the WebView
        // shows through.
        webView.getBackground().setAlpha(0);

        // Stored here because the page callbacks and the jsBridge methods use this field.
        activity = getActivity();
        contentId = getArguments().getString("contentId");

        initData();
    }

    private void initData() {
        mediaBean = getArguments().getParcelable("media_bean");
        // Without a MediaBean nothing is loaded and the float button keeps its layout state.
        if (mediaBean == null) {
            return;
        }

        articleDetail = new ArticleDetailResult();
        articleDetail.setRelateTopic(mediaBean.getRelateTopic());
        articleDetail.setRelateNews(mediaBean.getRelateNews());

        setNewPaperReset(mediaBean.getLinkType() == 0);
        // The button is changed only when related content exists: hidden for linkType 0 and shown
        // otherwise.
        if (articleDetail.getRelateNews().size() > 0 || articleDetail.getRelateTopic().size() > 0) {
            floatButton.setVisibility(mediaBean.getLinkType() == 0 ? View.GONE : View.VISIBLE);
        }
        // The drag helper's click opens the recommendation list with contentId and the related
        // news and topics collected above.
        DragHelper.setupDraggable(floatButton, view ->
                ARouter.getInstance().build("/subscribe/webDetailRecommendList")
                        .withString("contentId", contentId).withParcelable("result", articleDetail)
                        .navigation());

        // The JS bridge gets a news item with the content type and id; type 11 also gets a reduced
        // MediaBean with only the cover, id, type and title.
        if (jsObject != null) {

            com.dravator.basic.dao.model.response.news.NewsItemBean newsItem = new com.dravator.basic.dao.model.response.news.NewsItemBean();
            newsItem.setContentType(mediaBean.getContentType());
            newsItem.setId(mediaBean.getId());

            if (newsItem.getContentType() == 11) {
                com.dravator.basic.dao.model.response.subscribe.MediaBean reducedMediaBean = new com.dravator.basic.dao.model.response.subscribe.MediaBean();
                reducedMediaBean.setCoverImg_s(mediaBean.getCoverImg_s());
                reducedMediaBean.setId(mediaBean.getId());
                reducedMediaBean.setContentType(mediaBean.getContentType());
                reducedMediaBean.setTitle(mediaBean.getTitle());
                newsItem.setMediaBean(reducedMediaBean);
            }

            jsObject.setNewsItem(newsItem);
            jsObject.setSiteId(mediaBean.getSiteId());

        }

        loadContent();
    }

    @Override
    public void jsBridgeReadNewsDetailByVoice(Function1<Integer, Unit> callback) {
        // The base handling runs first; the host is called only when it is a
        // MediaNewsDetailActivity.
        super.jsBridgeReadNewsDetailByVoice(callback);
        if (activity instanceof MediaNewsDetailActivity) {
            ((MediaNewsDetailActivity) activity).jsBridgeReadNewsDetailByVoice(callback);
        }
    }

    @Override
    public void jsBridgeUpdateVisitCount(String cotentId, int type) {
        // As with voice reading, the base runs first and a MediaNewsDetailActivity host is then
        // told of the visit.
        super.jsBridgeUpdateVisitCount(cotentId, type);
        if (activity instanceof MediaNewsDetailActivity) {
            ((MediaNewsDetailActivity) activity).jsBridgeUpdateVisitCount(cotentId, type);
        }
    }
}

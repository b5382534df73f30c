/*
 * Web view that sends every URL through LocalUrlLoader before showing it. When the loader signals
 * a start, a placeholder view is laid over the page. Progress reports are ignored. When the loader
 * hands back a URL, the placeholder is removed and that URL goes to the parent's loadUrl. The
 * placeholder is kept in localView and reused across loads.
 */
package com.dravator.basic.core.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.web.miniprogram.X5MiniProgramWebView;

import com.dravator.basic.common.widget.empty.XYProgressCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import loader.LocalUrlLoader;

public class X5LocalWebView extends X5MiniProgramWebView {

    /**
     * Placeholder covering the page while LocalUrlLoader runs; null until the first start
     * callback, then reused.
     */
    public View localView;

    public X5LocalWebView(Context context) {
        super(context);
    }

    public X5LocalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5LocalWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls super.loadUrl, not this.loadUrl, because the override would send the URL back into
     * LocalUrlLoader and start the cycle again.
     */
    public final Unit loadUrlAfterCheck(String url) {
        //防止显示加载页面
        if (localView != null) {
            removeViewInLayout(localView);
        }
        super.loadUrl(url);
        return null;
    }

    @Override
    public void loadUrl(String url) {
        X5LocalWebView webView = this;
        LocalUrlLoader.INSTANCE.load(getContext(), url, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Built only on the first start callback; later loads reuse the same view.
                if (localView == null) {
                    localView = new XYProgressCallback().create(null, getContext(), null).getView();
                    //取消加载蒙层
                    localView.findViewById(R.id.tvEmptyLoading).setVisibility(View.GONE);
                }
                // MATCH_PARENT both ways, so the placeholder covers the whole web view.
                if (localView.getParent() == null) {
                    // Added only when it has no parent, since Android's addView throws for a child
                    // that is already attached, which can happen with repeated loadUrl calls.
                    addView(localView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                return null;
            }
        }, new Function1<Double, Unit>() {
            @Override
            public Unit invoke(Double aDouble) {
                // 加载进度不做处理
                return null;
            }
        }, resolvedUrl -> {
            // Loads the URL the loader passes back, not the original url argument.
            webView.loadUrlAfterCheck(resolvedUrl);
            return null;
        });

    }
}

/*
 * Routes loadUrl calls: a URL that MicroAppPaths marks as a micro app goes through
 * MicroAppManager, and any other URL loads directly. The manager's status callback shows a loading
 * overlay while loading. When the status is ready, the callback loads the resolved URL and removes
 * the overlay.
 */
package com.dravator.basic.core.widget.web.microapp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.dravator.basic.common.widget.empty.XYProgressCallback
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.web.miniprogram.X5MiniProgramWebView
import microapp.MicroAppPaths

//微应用中使用的X5WebView， 要么加载微应用访问指定链接，要么就使用普通模式加载传入url
open class X5MicroAppWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : X5MiniProgramWebView(context, attrs, defStyle) {

    private fun handleLoadStatus(url: String, status: MicroAppStatus) {
        when (status) {
            is MicroAppStatus.Loading -> {
                showLoadingView()
            }
            is MicroAppStatus.Ready -> {
                // Calls super so the resolved URL is not sent back through the micro-app check,
                // and falls back to the original url when status.url is null.
                super.loadUrl(status.url ?: url)
                removeEmptyView()
            }

            else -> {

            }
        }
    }

    override fun loadUrl(url: String) {
        MicroAppPaths.run {
            if (isMicroAppUrl(url)) {
                MicroAppManager.loadMicroAppUrl(context, url) {
                    handleLoadStatus(url, it)
                }
            } else {
                super.loadUrl(url)
            }
        }
    }

    /**
     * Built once by showLoadingView and reused, and it stays set after being removed.
     */
    private var emptyView: View? = null

    fun removeEmptyView() {
        emptyView?.apply {
            // Detaches the overlay without requesting a layout pass, and keeps the field for the
            // next showLoadingView.
            removeViewInLayout(this)
        }
    }

    fun showLoadingView() {
        if (emptyView == null) {
            emptyView = XYProgressCallback().create(null, context, null).view
            // Hides the tvEmptyLoading child of the built view, and this runs only when the view
            // is first created.
            emptyView?.findViewById<View>(R.id.tvEmptyLoading)?.visibility = View.GONE
        }
        // MATCH_PARENT both ways, so the loading view covers the whole web view.
        if (emptyView?.parent == null) {
            addView(emptyView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

}

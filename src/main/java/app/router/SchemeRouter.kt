/*
 * Turns incoming URIs into navigation. A URI without a host is parsed as an open-app request, a
 * demoapp webview link opens its url parameter, and an h5 host opens its redirect_url. Any other
 * host is ignored. The decoding helpers fall back to the raw text when URLDecoder fails.
 */
package app.router

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.service.CollaborativeService
import com.dravator.basic.dao.model.others.OpenAppBean
import java.net.URLDecoder
import app.channel.RouteNavigator
import app.json.JsonParser2

/**
 * 外部 URI scheme 路由。
 */
object SchemeRouter {

    /** 仅解码 "?" 前的部分，"?" 后原样保留。 */
    fun decodeUrlSafely(rawUrl: String): String {
        // Decodes only the part before the first '?', e.g. "a%2Fb?x=%20" becomes "a/b?x=%20";
        // URLDecoder also turns '+' in that part into a space.
        return try {
            val queryIndex = rawUrl.indexOf('?')
            if (queryIndex >= 0) {
                val path = rawUrl.substring(0, queryIndex)
                val query = rawUrl.substring(queryIndex + 1)
                decodeUrl(path) + "?" + query
            } else {
                decodeUrl(rawUrl)
            }
        } catch (_: Throwable) {
            rawUrl // 容错：任何 decode 异常兜底返回原文
        }
    }

    fun routeUri(context: Context, uri: Uri) {
        val host = uri.host

        if (host == null || host.isEmpty()) { // 打开 App 事件
            routeOpenApp(context, uri)
            return
        }

        when {
            isSchemeWebview(uri) -> routeWebView(context, uri)
            isH5Host(uri) -> routeH5Redirect(context, uri)
            else -> Unit
        }
    }

    fun routeSchemaUrl(context: Context, schemaUrl: String) {
        try {
            // Parse or routing errors are printed and otherwise swallowed.
            routeUri(context, Uri.parse(schemaUrl))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun routeOpenApp(context: Context, uri: Uri) {
        val openAppBean = JsonParser2.parse(uri, OpenAppBean::class.java) ?: return
        // A video conference needs the flag equal to 1 and a meeting id. If CollaborativeService
        // is missing nothing opens, and the generic route is still skipped.
        if (openAppBean.isVideoConfer == 1 && !openAppBean.meetingId.isNullOrEmpty()) {
            // 视频会议事件
            ARouter.getInstance().navigation(CollaborativeService::class.java)
                ?.openCollaboration(context, openAppBean.meetingId)
            return
        }
        // 否则走统一 App 打开路由
        RouteNavigator.handleOpenAppRequest(context, openAppBean)
    }

    fun routeWebView(context: Context, uri: Uri) {
        // getQueryParameter already decodes the value once, so decodeUrl decodes it a second time,
        // unwrapping a doubly encoded url.
        uri.getQueryParameter("url")?.let { url ->
            val decoded = decodeUrl(url)
            if (decoded != null) {
                RouteNavigator.openUrlSmart(context, decoded)
            }
        }
    }

    fun routeH5Redirect(context: Context, uri: Uri) {
        // 对 redirect_url 再做一次安全解码
        val redirectUrl = uri.getQueryParameter("redirect_url")?.let { decodeUrlSafely(it) }
        if (!redirectUrl.isNullOrEmpty()) {
            RouteNavigator.openUrlSmart(context, redirectUrl)
        }
    }

    /**
     * Scheme, host and path must all match exactly.
     */
    fun isSchemeWebview(uri: Uri): Boolean =
        uri.scheme == "demoapp" &&
            uri.host == "links.demoapp.example" &&
            uri.path == "/webview"

    /**
     * Matches on host alone, whatever the scheme.
     */
    fun isH5Host(uri: Uri): Boolean = uri.host == "h5"

    // 解码失败时返回原文
    fun decodeUrl(rawUrl: String): String {
        return try {
            URLDecoder.decode(rawUrl, "UTF-8")
        } catch (_: Throwable) {
            rawUrl
        }
    }
}

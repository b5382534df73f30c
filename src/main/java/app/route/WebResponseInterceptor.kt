package app.route

import com.tencent.smtt.export.external.interfaces.WebResourceResponse

/**
 * Looks at each resource a web page loads before the page gets it. This site rewrites none, so
 * the response passes through as the web view's client answered it (null: the web view loads
 * the resource itself).
 */
object WebResponseInterceptor {
    fun intercept(response: WebResourceResponse?, url: String?): WebResourceResponse? = response
}

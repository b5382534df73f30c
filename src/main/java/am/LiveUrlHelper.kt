package am

/**
 * Tells the web page whether an address is a live broadcast page: the bundled live H5 app
 * ("MediaConvergenceXinhua-LIVE…", "-LIVE" pages) or the live H5 page it is served from.
 */
object LiveUrlHelper {

    fun isLiveUrl(url: String?): Boolean =
        url != null && (url.contains("-LIVE") || url.contains("/statics/live-h5/"))
}

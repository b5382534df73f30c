package bm

/**
 * Tells the web page whether an address opens one of the bundled mini programs (the
 * "MediaConvergenceXinhua-<app>#/<page>" addresses the app builds for its H5 apps).
 */
object MiniProgramHelper {

    fun isMiniProgramUrl(url: String?): Boolean = url != null && url.startsWith("MediaConvergenceXinhua-")
}

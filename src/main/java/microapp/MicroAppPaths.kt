package microapp

import android.content.Context

/**
 * Names and places of the micro apps (H5 bundles run from local files).
 *
 * A micro-app URL is `MediaConvergenceXinhua-<code>[/<entry file>][#route][?query]`; its slug is
 * the text from the code up to the first '#' or '?'. An app is installed under
 * `<files>/mapps/<code>/`, may be bundled under the assets folder `mapps/<code>/`, and its entry
 * file is `index.html` unless the slug names another. The installed version and the "update
 * wanted" flag of each app are kept in PreferenceStore under versionKey and flagKey.
 */
object MicroAppPaths {
    private const val PREFIX = "MediaConvergenceXinhua-"
    private const val INDEX = "index.html"

    fun isMicroAppUrl(url: String): Boolean = url.startsWith(PREFIX)

    fun parseSlug(url: String): String {
        val rest = url.removePrefix(PREFIX)
        val end = rest.indexOfFirst { it == '#' || it == '?' }
        return if (end < 0) rest else rest.substring(0, end)
    }

    /** The app code of a slug, normalized ("" when the slug names none). */
    fun resolveCode(slug: String): String = normalizeCode(slug.substringBefore('/'))

    /** The entry file a slug names, else index.html. */
    fun suffixOf(slug: String): String = slug.substringAfter('/', "").ifEmpty { INDEX }

    /** What follows the slug in url (route and query), kept on the local page's address. */
    fun querySuffix(url: String, slug: String): String = url.removePrefix(PREFIX).removePrefix(slug)

    fun normalizeCode(code: String?): String = code?.trim() ?: ""

    fun versionKey(code: String): String = "micro_app_version_$code"

    fun flagKey(code: String): String = "micro_app_update_$code"

    fun assetFolder(code: String): String = "mapps/$code"

    fun assetPath(code: String, reIndex: String): String = "file:///android_asset/mapps/$code/$reIndex"

    fun rootDir(context: Context): String = context.filesDir.path + "/mapps"

    fun installDir(context: Context, code: String): String = rootDir(context) + "/" + code

    /** The installed entry file as a path (see indexPath for its address). */
    fun localFile(context: Context, code: String, reIndex: String): String = installDir(context, code) + "/" + reIndex

    /** The installed entry file as an address a web view loads. */
    fun indexPath(context: Context, code: String, reIndex: String): String = "file://" + localFile(context, code, reIndex)
}

/*
 * Holds byte counts for a download; percent delegates to ProgressUtils and throws
 * IllegalStateException when chunked.
 */
package app.progress

import app.util.ProgressUtils

class Progress(
    var downloaded: Long = 0L,
    var total: Long = 0L,
    var chunked: Boolean = false
) {

    val percent: Double
        get() {
            check(!chunked)       { "Chunked can not get percent!" }

            return ProgressUtils.percent(downloaded, total)
        }
}

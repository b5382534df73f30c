/*
 * Streams an HTTP response body to a file in 8 KB chunks through one shared OkHttp client,
 * reporting fractional progress after each chunk. Any exception, including a non-success status or
 * a missing body, is caught and reported as Failure.
 */
package download

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a file (a micro app's zip) into a folder on the calling thread, telling the callback
 * the progress and then the file or the error.
 */
object ZipDownloader {
    private val client = OkHttpClient()

    fun download(url: String, toDir: String, fileName: String, callback: (DownloadResult) -> Unit) {
        try {
            val target = File(toDir, fileName)
            target.parentFile?.mkdirs()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val body = response.body ?: throw IOException("no body for $url")
                val total = body.contentLength()
                var done = 0L
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            // Progress is reported only when the length is known, since
                            // contentLength gives -1 otherwise; 4096 of 8192 bytes reports 0.5.
                            if (total > 0) callback(DownloadResult.Progress(done.toDouble() / total))
                        }
                    }
                }
            }
            // Reached only after the streams are closed, so the file is complete when Success
            // arrives.
            callback(DownloadResult.Success(target))
        } catch (e: Exception) {
            callback(DownloadResult.Failure(e))
        }
    }
}

/*
 * Keeps one OkHttpClient, built on first access, with a 15-second connect timeout and 120-second
 * read and write timeouts.
 */
package app.network2

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object OkHttpProvider {

    private val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build()

    fun getClient(): OkHttpClient = okHttpClient
}

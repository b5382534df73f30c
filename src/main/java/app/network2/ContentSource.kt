/*
 * Abstraction for fetching a URL with per-request headers as a reactive raw response.
 */
package app.network2

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Flowable

interface ContentSource {

    fun get(url: String, headers: Map<String, String>): Flowable<Response<ResponseBody>>
}

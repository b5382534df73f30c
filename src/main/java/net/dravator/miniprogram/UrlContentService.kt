package net.dravator.miniprogram

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/** Fetches a whole address for a mini program, with the headers it gives; the answer as it came. */
interface UrlContentService {

    @GET
    fun get(@Url url: String, @HeaderMap headers: Map<String, String>): Flowable<Response<ResponseBody>>
}

package zlc.season.rxdownload4.request

import io.reactivex.Flowable
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response

/** Stand-in for RxDownload4's default Request: a plain OkHttp GET with the given headers. */
object RequestImpl : Request {

    private val client = OkHttpClient()

    override fun get(url: String, headers: Map<String, String>): Flowable<Response<ResponseBody>> =
        Flowable.fromCallable {
            val builder = okhttp3.Request.Builder().url(url)
            headers.forEach { (name, value) -> builder.header(name, value) }
            val raw = client.newCall(builder.build()).execute()
            val body = raw.body!!
            // Error bodies stay open and unbuffered here, whereas Retrofit buffers them.
            if (raw.isSuccessful) Response.success(body, raw) else Response.error(body, raw)
        }
}

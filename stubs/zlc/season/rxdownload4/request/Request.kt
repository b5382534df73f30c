package zlc.season.rxdownload4.request

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.Response

/** Stand-in for RxDownload4's Request: fetches a url as a streamed response. */
interface Request {
    fun get(url: String, headers: Map<String, String>): Flowable<Response<ResponseBody>>
}

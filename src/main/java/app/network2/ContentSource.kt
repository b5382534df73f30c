package app.network2

import okhttp3.ResponseBody
import retrofit2.Response
import tr.c_2

interface ContentSource {

    /**
     * Returns the raw response so callers see status, headers and the unparsed body.
     */
    fun get(url: String, headers: Map<String, String>): c_2<Response<ResponseBody>>
}

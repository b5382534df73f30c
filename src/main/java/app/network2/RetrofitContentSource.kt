/*
 * Implements ContentSource through one Retrofit proxy built on the shared OkHttp client, with
 * calls subscribed on the io scheduler and responses left as raw bodies.
 */
package app.network2

import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import io.reactivex.Flowable

object RetrofitContentSource : ContentSource {

    private val api: RetrofitApi = Retrofit.Builder()
        .baseUrl("http://www.example.com")
        .client(OkHttpProvider.getClient())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RetrofitApi::class.java)

    override fun get(url: String, headers: Map<String, String>): Flowable<Response<ResponseBody>> = api.get(url, headers)

    interface RetrofitApi {

        // @Streaming leaves the body unbuffered, so the subscriber reads it from the connection
        // and must close it.
        @GET
        @Streaming
        fun get(@Url url: String, @HeaderMap headers: Map<String, String>): Flowable<Response<ResponseBody>>
    }
}

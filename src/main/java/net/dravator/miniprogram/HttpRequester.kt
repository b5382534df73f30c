/*
 * Fetches arbitrary URLs with caller-supplied headers through a UrlContentService that is built
 * once, when the object is initialized. Its calls subscribe on the io scheduler by default and use
 * only HTTP/1.1. They allow 600 seconds for reading and writing but only 15 for connecting.
 */
package net.dravator.miniprogram

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import net.dravator.miniprogram.http.IHttpRequester

object HttpRequester : IHttpRequester {

    val service: UrlContentService = Retrofit.Builder()
        .baseUrl("http://www.example.com")
        .client(OkHttpClient()
            .newBuilder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(600, TimeUnit.SECONDS)
            .writeTimeout(600, TimeUnit.SECONDS)
            .protocols(listOf(Protocol.HTTP_1_1))
            .build())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(UrlContentService::class.java)

    override fun get(url: String, headers: Map<String, String>): Flowable<*> = service.get(url, headers)
}

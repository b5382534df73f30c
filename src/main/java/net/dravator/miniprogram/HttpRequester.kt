package net.dravator.miniprogram

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol

object HttpRequester : uy.a_2 {

    /**
     * Read and write may take up to 600 s for long transfers, but connecting still fails after 15
     * s. Only HTTP/1.1 is offered.
     */
    val service: UrlContentService = ow.z_2.b_2()
        .c("http://www.example.com")
        .g(OkHttpClient()
            .newBuilder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(600, TimeUnit.SECONDS)
            .writeTimeout(600, TimeUnit.SECONDS)
            .protocols(listOf(Protocol.HTTP_1_1))
            .build())
        .a(pw.g_2.e(gt.a_2.c()))
        .b(rw.a_2.f())
        .e()
        .b(UrlContentService::class.java)

    /**
     * Forwards url and headers unchanged to the service.
     */
    override fun get(url: String, headers: Map<String, String>): tr.c_2<*> = service.get(url, headers)
}

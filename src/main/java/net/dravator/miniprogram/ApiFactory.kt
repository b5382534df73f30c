package net.dravator.miniprogram

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal object ApiFactory {

    /**
     * Built on first use. Reading it also builds okHttpClient, which createApiService uses.
     */
    @JvmField
    val apiService = lazy { createApiService() }

    fun getApiService(): ow.z_2 = apiService.value


    val okHttpClient = lazy { createOkHttpClient() }

    fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }
        // Interceptors run in the order added, so the logger sees requests after
        // RequestInterceptor has changed them.
        builder.addInterceptor(RequestInterceptor())

        // BODY level logs full request and response bodies, so it is added only when isDebug() is
        // true.
        if (CCMPSDK.isDebug()) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(logging)
        }
        return builder.build()
    }

    fun createApiService(): ow.z_2 {
        return ow.z_2.b_2()
            .c(AppConfig.APP_HOST)
            .g(okHttpClient.value)
            .b(rw.a_2.f())
            .a(pw.g_2.d())
            .e()
    }
}

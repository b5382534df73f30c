/*
 * Builds one shared Retrofit instance for the host API on first use. It is backed by one lazily
 * built OkHttpClient with 30-second timeouts, RequestInterceptor and, in debug builds, full body
 * logging. Callers get the Retrofit through getApiService and create their own service interfaces
 * from it, so every such service shares the same client and interceptors.
 */
package net.dravator.miniprogram

import interceptor.RequestInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object ApiFactory {

    @JvmField
    val apiService = lazy { createApiService() }

    fun getApiService(): Retrofit = apiService.value


    val okHttpClient = lazy { createOkHttpClient() }

    fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }
        // Added before the logging interceptor, so in debug the logged request already carries
        // whatever RequestInterceptor changed.
        builder.addInterceptor(RequestInterceptor())

        // isDebug is read once, when the lazy client is first built; a later change neither adds
        // nor removes logging.
        if (CCMPSDK.isDebug()) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(logging)
        }
        return builder.build()
    }

    fun createApiService(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(AppConfig.APP_HOST)
            .client(okHttpClient.value)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}

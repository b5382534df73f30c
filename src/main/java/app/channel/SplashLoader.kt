/*
 * Fetches site info, the splash ad and advert data in parallel, and hands only the site info to
 * the callback on the main thread. The three requests are zipped, so the result waits for all
 * three. The splash ad request saves what it parses and turns its own failures into an empty
 * result. A failure or timeout of the whole chain falls back to the site info stored by
 * LocalDataManager, or to a new empty one.
 */
package app.channel

import android.content.Context
import app.network.ChannelApi
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.manager.LocalDataManager
import com.dravator.basic.dao.model.response.advert.AdvertResponse
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult
import com.dravator.basic.dao.model.response.main.SplashADResult
import com.dravator.basic.dao.utils.AdStatsManager
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.NewsResponseParser
import com.dravator.basic.dao.utils.SiteConfig
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object SplashLoader {
    fun requestSiteInfo(context: Context, callback: (RequestSiteInfoResult) -> Unit) {
        val retrofit = RetrofitManager.getInstance().getRetrofit()
        val siteObservable = SiteConfig.requestSiteInfo(context, retrofit)
        val adObservable = requestSplashAd(context, retrofit)
        val advertObservable = AdStatsManager.getInstance().requestAdvert(retrofit)
        // zip pairs the first emission of each source, so a failing site or advert request sends
        // the chain into onError. The timeout, in seconds from AppFeatureConfig, also ends in
        // onError if no result arrives in time.
        Observable.zip(
            siteObservable,
            adObservable,
            advertObservable
        ) { siteInfoResult: RequestSiteInfoResult, _: SplashADResult, _: AdvertResponse ->
            siteInfoResult
        }
            .subscribeOn(Schedulers.io())
            .flatMap { siteInfoResult: RequestSiteInfoResult ->
                Observable.just(
                    siteInfoResult
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(AppFeatureConfig.getSiteJsonRequestTimeout().toLong(), TimeUnit.SECONDS)
            .subscribe(object : Observer<RequestSiteInfoResult> {
                override fun onNext(requestSiteInfoResult: RequestSiteInfoResult) {
                    callback.invoke(requestSiteInfoResult)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    val localDataManager = LocalDataManager(context)
                    // 取旧的siteinfo
                    val requestSiteInfoResult: RequestSiteInfoResult? = localDataManager.getSiteInfo()
                    // Uses the last stored site info, or an empty RequestSiteInfoResult when none
                    // was stored, so the callback still receives a value on error.
                    callback.invoke(requestSiteInfoResult ?: RequestSiteInfoResult())
                    e.printStackTrace()
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    /**
     * 请求闪屏广告
     */
    private fun requestSplashAd(context: Context, retrofit: Retrofit): Observable<SplashADResult> {
        // Parsing and saving run inside map; the ad is stored under siteId2. Any error, including
        // one from parsing or saving, becomes an empty SplashADResult, so this source never makes
        // the zip fail.
        return retrofit.create(ChannelApi::class.java).requestAd("https://news.example/json/config/ad.adjson").map { result: Response<ResponseBody> ->
            val splashADResult = NewsResponseParser.parseSplashAd(result)
            val localDataManager = LocalDataManager(context)
            localDataManager.saveSplashAd(AppThemeInstance.getInstance().siteId2, splashADResult)
            splashADResult
        }.onErrorResumeNext { _: Throwable -> Observable.just(SplashADResult()) }
    }
}

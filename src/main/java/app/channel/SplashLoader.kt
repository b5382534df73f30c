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
import ow.y_2
import ow.z_2
import wr.b_2

object SplashLoader {
    fun requestSiteInfo(context: Context, callback: (RequestSiteInfoResult) -> Unit) {
        val retrofit = RetrofitManager.d().e()
        val siteObservable = SiteConfig.requestSiteInfo(context, retrofit)
        val adObservable = requestSplashAd(context, retrofit)
        val advertObservable = AdStatsManager.getInstance().requestAdvert(retrofit)
        // Emits only once all three requests have produced a value. Only the site info is passed
        // on. The splash ad is kept through the cache written in requestSplashAd.
        tr.j_2.A0(
            siteObservable,
            adObservable,
            advertObservable
        ) { siteInfoResult: RequestSiteInfoResult, _: SplashADResult, _: AdvertResponse ->
            siteInfoResult
        }
            .l0(gt.a_2.c())
            .D { siteInfoResult: RequestSiteInfoResult ->
                tr.j_2.Q(
                    siteInfoResult
                )
            }
            .T(vr.a_2.a())
            .p0(AppFeatureConfig.getSiteJsonRequestTimeout().toLong(), TimeUnit.SECONDS)
            .a(object : tr.o_2<RequestSiteInfoResult> {
                override fun onNext(requestSiteInfoResult: RequestSiteInfoResult) {
                    callback.invoke(requestSiteInfoResult)
                }

                override fun onComplete() {
                }

                // The callback runs on failure too. It gets the cached site info, or an empty
                // result when none is cached, never null.
                override fun onError(e: Throwable) {
                    val localDataManager = LocalDataManager(context)
                    // 取旧的siteinfo
                    val requestSiteInfoResult: RequestSiteInfoResult? = localDataManager.getSiteInfo()
                    callback.invoke(requestSiteInfoResult ?: RequestSiteInfoResult())
                    e.printStackTrace()
                }

                override fun onSubscribe(d: b_2) {
                }
            })
    }

    /**
     * 请求闪屏广告
     */
    private fun requestSplashAd(context: Context, retrofit: z_2): tr.j_2<SplashADResult> {
        // The parsed ad is cached under siteId2 before it is returned, so the splash data is
        // stored even though the zip drops it.
        return retrofit.b(ChannelApi::class.java).requestAd("https://news.example/json/config/ad.adjson").R { result: y_2 ->
            val splashADResult = NewsResponseParser.parseSplashAd(result)
            val localDataManager = LocalDataManager(context)
            localDataManager.saveSplashAd(AppThemeInstance.getInstance().siteId2, splashADResult)
            splashADResult
        }.W { tr.j_2.Q(SplashADResult()) }
    }
}

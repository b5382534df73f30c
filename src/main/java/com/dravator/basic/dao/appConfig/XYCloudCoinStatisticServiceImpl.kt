/*
 * Turns app statistic callbacks into events for the XYCloudCountManager counting SDK, and leaves
 * most callbacks to the interface's default behaviour. Each reporting method funnels into
 * reportStatistic. It drops everything while the user is logged out, sends events without a
 * content id straight to trackShopEvent, and routes content events through reportEvent into the
 * same path. sendEvent sets up the SDK lazily on the first event, so an event is lost whenever
 * configuration is missing or the user is logged out at that moment. Page and exposure reports can
 * be held on an IO coroutine for a configured number of seconds, and are sent afterwards only if
 * the id still passes isValid.
 */
package com.dravator.basic.dao.appConfig

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.service.statistic.XYCloudCoinStatisticService
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.EmptyCallback
import com.dravator.basic.common.utils.ThrottleMarker
import com.dravator.basic.dao.model.others.O2OLoginExchangeResponse
import com.dravator.basic.dao.model.others.O2OLoginParams
import com.dravator.basic.dao.utils.AppEnvUtils
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.client.count.UniqueIdCallback
import com.dravator.client.count.UniqueIdRequest
import com.dravator.client.count.XYCloudCountManager

import app.state.UserManager

import app.network.O2OLoginService

import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

import io.reactivex.Observer

import io.reactivex.disposables.Disposable

/**
 * Callers obtain this through the ARouter path. The enabled flag does not gate any reporting in
 * this class; only isTrackingEnabled reads it back.
 */
@Route(path = "/dao/statistic/XYCloudCoinStatisticService")
class XYCloudCoinStatisticServiceImpl(
    var enabled: Boolean = false
) : XYCloudCoinStatisticService {

    override fun trackPageStart(context: Context, owner: LifecycleOwner?, statisticMap: HashMap<String, String>) {
        super.trackPageStart(context, owner, statisticMap)
    }

    override fun trackAppStart(context: Context, statisticMap: HashMap<String, String>) {
        val statisticMap = statisticMap ?: return
        // The map's id becomes the contentId of a "comment" event. Without an id, the event takes
        // the content-less path of reportStatistic instead.
        reportStatistic("comment", statisticMap["id"])
    }

    /**
     * Last step before sending: decides whether to tag the map as a shop event, then stamps the
     * current user id. Outside the CoinApi2 environment the tag is added only to maps without
     * contentId, so {contentId=c1} goes out untagged while an empty map becomes {eventType=shop}.
     * In CoinApi2 every event is tagged. The caller's map is changed in place.
     */
    private fun trackShopEvent(eventName: String, map: HashMap<String, String>) {
        if (AppEnvUtils.isCoinApi2Env()) {
            map["eventType"] = "shop"
        } else {
            if (!map.containsKey("contentId")) {
                map["eventType"] = "shop"
            }
        }
        // The id is read at send time, so a report sent after a delay carries whoever is logged in
        // when it fires.
        map["userId"] = UserManager.getInstance().userId
        sendEvent(eventName, map)
    }

    override fun setLocation(latitude: Double?, longitude: Double?) {
        super.setLocation(latitude, longitude)
    }

    /**
     * Builds the parameter map for a content event, renaming two source types and leaving out
     * every empty argument instead of sending blank values. Example: ("praise", "c1", null, "3")
     * becomes event "support" with {contentId=c1, tally=3}, and trackShopEvent then adds userId.
     */
    private fun reportEvent(
        eventTypeSrc: String,
        contentId: String?,
        commentUserId: String?,
        tally: String?
    ) {
        val eventType: String =
            if ("read" == eventTypeSrc) {
                "visit"
            } else if ("praise" == eventTypeSrc) {
                "support"
            } else {
                eventTypeSrc
            }
        val params = HashMap<String, String>()
        if (!TextUtils.isEmpty(contentId)) {
            // TextUtils.isEmpty returns true for null, so this branch only runs with a non-null
            // value.
            params["contentId"] = contentId!!
        }
        if (!TextUtils.isEmpty(commentUserId)) {
            params["commentUserId"] = commentUserId!!
        }
        if (!TextUtils.isEmpty(tally)) {
            params["tally"] = tally!!
        }
        trackShopEvent(eventType, params)
    }

    override fun trackContentType(map: HashMap<String, String>, contentType: String) {
        super.trackContentType(map, contentType)
    }

    /**
     * Initialisation is attempted on every send. If it bailed out, isInit stays false and the
     * event is dropped, with no queue or retry.
     */
    private fun sendEvent(eventAction: String, params: HashMap<String, String>) {
        initCountManager()
        val manager = XYCloudCountManager
        if (manager.isInit) {
            manager.onEvent(eventAction, params)
        }
    }

    override fun trackLogin(map: HashMap<String, String>) {
        // Login, registration, settings and app events send nothing here.
    }

    override fun isTrackingEnabled(): Boolean {
        return enabled
    }

    override fun trackRegister(map: HashMap<String, String>) {
    }

    override fun trackSettings(map: HashMap<String, String>) {
    }

    override fun trackShare(shareType: String?, contentId: String?, result: String?) {
        super.trackShare(shareType, contentId, result)
    }

    override fun trackExit() {
        super.trackExit()
    }

    override fun trackOrder(statisticMap: HashMap<String, String>?) {
        val statisticMap = statisticMap ?: return
        // Both keys are optional. If comment_id is missing, the event takes the content-less path,
        // which also drops comment_user_id.
        val id = statisticMap["comment_id"]
        val commentUserId = statisticMap["comment_user_id"]
        reportStatistic("commentSupport", id, commentUserId)
    }

    override fun trackPayment(map: HashMap<String, String>) {
        super.trackPayment(map)
    }

    override fun trackComment(map: HashMap<String, String>) {
        super.trackComment(map)
    }

    override fun trackClick(map: HashMap<String, String>) {
        super.trackClick(map)
    }

    /**
     * The id goes under goodsId in extraInfo rather than as contentId, so "view_video" always
     * takes the content-less path and never faces the visited check. A missing id is sent as an
     * empty goodsId.
     */
    override fun trackExposure(statisticMap: HashMap<String, String>) {
        val statisticMap = statisticMap ?: return
        val id = statisticMap["id"]
        val extraInfo = HashMap<String, String>()
        extraInfo["goodsId"] = id ?: ""

        // Only the exact string "true" reports at once, skipping both the delay and the isValid
        // check; any other value, or no value, falls through.
        if (statisticMap["IS_DELAYED"] == "true") {
            reportStatistic(
                "view_video",
                extraInfo = extraInfo
            )
            return
        }

        if (AppStatisticUtils.getInstance().isValid(id) && AppFeatureConfig.isVideoPlayDelayEnabled()) {
            // GlobalScope is not tied to any lifecycle, so the coroutine outlives the caller and
            // the second isValid check alone decides whether the report goes out. Example: a delay
            // setting of 3 makes it sleep 3000 ms.
            GlobalScope.launch(Dispatchers.IO) {
                delay(AppFeatureConfig.getVideoPlayDelaySeconds() * 1000L)
                if (AppStatisticUtils.getInstance().isValid(id)) {
                    reportStatistic(
                        "view_video",
                        extraInfo = extraInfo
                    )
                }
            }
        } else {
            reportStatistic("view_video", extraInfo = extraInfo)
        }
    }

    override fun trackAppResume() {
        super.trackAppResume()
    }

    override fun trackDownload(map: HashMap<String, String>) {
        super.trackDownload(map)
    }

    override fun trackAppPause() {
        super.trackAppPause()
    }

    override fun trackCustomEvent(context: Context, eventName: String, properties: Map<String, Any>) {
        super.trackCustomEvent(context, eventName, properties)
    }

    /**
     * Uses the same immediate-or-delayed split as trackExposure, but with the read-news delay
     * settings. Because the id becomes contentId, the "visit" event must also pass the visited
     * check in reportStatistic. A map without an id reports nothing.
     */
    override fun trackPageEvent(context: Context, owner: LifecycleOwner, statisticMap: HashMap<String, String>) {
        val id = statisticMap["id"] ?: return
        val tally = statisticMap["tally"]

        if (statisticMap["IS_DELAYED"] == "true") {
            reportStatistic(
                "visit",
                contentId = id,
                tally = tally
            )
            return
        }

        if (AppStatisticUtils.getInstance().isValid(id) && AppFeatureConfig.isReadNewsDelayEnabled()) {
            GlobalScope.launch(Dispatchers.IO) {
                delay(AppFeatureConfig.getReadNewsDelaySeconds() * 1000L)
                if (AppStatisticUtils.getInstance().isValid(id)) {
                    reportStatistic(
                        "visit",
                        contentId = id,
                        tally = tally
                    )
                }
            }
        } else {
            reportStatistic(
                "visit",
                contentId = id,
                tally = tally
            )
        }
    }

    override fun setDebugMode(debug: Boolean) {
        super.setDebugMode(debug)
    }

    override fun trackVideoPlay(statisticMap: HashMap<String, String>?) {
        val statisticMap = statisticMap ?: return
        val id = statisticMap["id"]
        // Sends a "share" event with the map's id as contentId; a null map sends nothing.
        reportStatistic("share", id)
    }

    override fun trackAppStop() {
        super.trackAppStop()
    }

    override fun flushEvents() {
        super.flushEvents()
    }

    override fun setUserId(userId: String?) {
        super.setUserId(userId)
    }

    override fun trackFeedback(map: HashMap<String, String>) {
        super.trackFeedback(map)
    }

    override fun trackShareResult(map: HashMap<String, String>?) {
        super.trackShareResult(map)
    }

    override fun trackStatus(eventName: String?, label: String?, value: String?) {
        super.trackStatus(eventName, label, value)
    }

    override fun setEventListener(listener: EmptyCallback) {
        super.setEventListener(listener)
    }

    override fun trackSubscribe(map: HashMap<String, String>) {
        super.trackSubscribe(map)
    }

    override fun trackActivityStart(context: Context, statisticMap: HashMap<String, String>) {
        // The only place that sets enabled; nothing in this class turns it back off.
        enabled = true
    }

    override fun trackRead(map: HashMap<String, String>) {
        super.trackRead(map)
    }

    override fun trackSubmit(map: HashMap<String, String>) {
        super.trackSubmit(map)
    }

    override fun setUserProperty(key: String, value: String) {
        super.setUserProperty(key, value)
    }

    override fun trackPublish(map: HashMap<String, String>) {
        super.trackPublish(map)
    }

    override fun trackInteraction(statisticMap: HashMap<String, String>?) {
        // Handled exactly like trackOrder, including returning on a null map.
        trackOrder(statisticMap)
    }

    override fun startSession() {
        super.startSession()
    }

    override fun trackScan(statisticMap: HashMap<String, String>?) {
        // A null map returns before trackExposure is reached.
        trackExposure(statisticMap ?: return)
    }

    override fun trackAd(map: HashMap<String, String>) {
        super.trackAd(map)
    }

    override fun trackLike(map: HashMap<String, String>?) {
        super.trackLike(map)
    }

    override fun setDeviceProperty(key: String, value: String) {
        super.setDeviceProperty(key, value)
    }

    override fun init(context: Context) {
        // 统计 SDK 在首次上报事件时初始化
    }

    override fun trackCollect(map: HashMap<String, String>) {
        super.trackCollect(map)
    }

    override fun resetSession() {
        super.resetSession()
    }

    override fun trackKeepOnline() {
        // With no content id, this goes through trackShopEvent, which sends {eventType=shop,
        // userId=…} in every environment.
        reportStatistic("day_online_time")
    }

    override fun trackFirstOpen() {
        super.trackFirstOpen()
    }

    override fun setDataCallback(callback: ThrottleMarker) {
        super.setDataCallback(callback)
    }

    override fun trackFavorite(map: HashMap<String, String>) {
        super.trackFavorite(map)
    }

    override fun stopSession() {
        super.stopSession()
    }

    override fun initSdk(context: Context) {
        // Reports "user_login" instead of setting anything up. The SDK is only initialised by the
        // first sendEvent, and calling this while logged out sends nothing.
        reportStatistic("user_login")
    }

    override fun trackUserProfile(key: String, value: String) {
        super.trackUserProfile(key, value)
    }

    override fun setChannel(channel: String) {
        super.setChannel(channel)
    }

    override fun refresh() {
        super.refresh()
    }

    override fun trackTap(map: HashMap<String, String>) {
        super.trackTap(map)
    }

    override fun setAppKey(appKey: String) {
        super.setAppKey(appKey)
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    override fun trackPurchase(map: HashMap<String, String>) {
        super.trackPurchase(map)
    }

    override fun trackDuration(eventName: String, label: String) {
        super.trackDuration(eventName, label)
    }

    override fun clearData() {
        super.clearData()
    }

    override fun setOptOut(optOut: Boolean, reason: String?) {
        super.setOptOut(optOut, reason)
    }

    override fun trackBrowse(statisticMap: HashMap<String, String>?) {
        val statisticMap = statisticMap ?: return
        val id = statisticMap["id"]
        // Sends "support" for the map's id, which must pass the visited check like other content
        // events.
        reportStatistic("support", id)
    }

    override fun markForeground() {
        super.markForeground()
    }

    override fun trackNamedEvent(code: String, statisticMap: HashMap<String, String>?) {
        if (code.isEmpty()) return
        // The caller's code is the event name, and the visited check is skipped, so the content id
        // is reported even if it was never marked visited. Only contentId is read from the map; an
        // empty code sends nothing.
        reportStatistic(code, contentId = statisticMap?.get("contentId"), isNeedCheckVisited = false)
    }

    override fun trackMedia(map: HashMap<String, String>) {
        super.trackMedia(map)
    }

    override fun trackError(map: HashMap<String, String>) {
        super.trackError(map)
    }

    override fun setResultCallback(callback: ThrottleMarker) {
        super.setResultCallback(callback)
    }

    override fun enableAutoTrack() {
        super.enableAutoTrack()
    }

    override fun trackWeb(map: HashMap<String, String>) {
        super.trackWeb(map)
    }

    override fun trackDurationMs(startMs: Long, endMs: Long) {
        super.trackDurationMs(startMs, endMs)
    }

    override fun disableTracking() {
        super.disableTracking()
    }

    /**
     * 上报统计
     */
    private fun reportStatistic(
        eventType: String,
        contentId: String? = null,
        commentUserId: String? = null,
        tally: String? = null,
        extraInfo: HashMap<String, String>? = null,
        isNeedCheckVisited: Boolean = true
    ) {
        // Central gate for every report. Delayed coroutines call back into here, so logging out
        // during the delay also stops the report.
        if (!UserManager.getInstance().isLoggedIn) {
            return
        }

        // On this path only extraInfo's entries are sent; commentUserId and tally are ignored, and
        // the visited check does not apply.
        if (contentId.isNullOrEmpty()) {
            // 纯行为上报
            trackShopEvent(eventType, extraInfo ?: HashMap())
            return
        }

        // An event is dropped here only when all three hold: the check is requested, the feature
        // flag is on, and the content id is not recorded as visited.
        if (isNeedCheckVisited && AppFeatureConfig.isVisitCheckEnabled() && !AppStatisticUtils.getInstance().isVisited(contentId)) {
            return
        }

        reportEvent(eventType, contentId, commentUserId, tally)
    }

    /**
     * 初始化统计上报
     */
    @Synchronized
    private fun initCountManager() {
        // @Synchronized holds this instance's lock, so concurrent senders on the same instance,
        // such as delayed IO coroutines, run this check-and-initialise one at a time. Every early
        // return happens before init is called, so the next sendEvent repeats all the checks.
        val manager = XYCloudCountManager
        if (!manager.isInit) {
            val serverType = AppFeatureConfig.getCoinServerType()
            val accessKeyId = AppFeatureConfig.getCoinAccessKeyId()
            val bucketName = AppFeatureConfig.getCoinBucketName()
            val bucketDomain = AppFeatureConfig.getCoinApiHost()
            val level = AppFeatureConfig.getCoinLogHost()
            // accessKeyId and bucketName must be non-empty, while serverType, the API host and the
            // log host only need to be non-null.
            if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(bucketName)) {
                return
            }
            if (serverType == null || bucketDomain == null || level == null) {
                return
            }
            // A logged-out user also defers initialisation, in line with the login gates in
            // reportStatistic and the unique-id request.
            if (!UserManager.getInstance().isLoggedIn) {
                return
            }
            val application: Application = Utils.getApp()
            manager.init(application, serverType!!, accessKeyId!!, bucketName!!)
            manager.initApiHost(bucketDomain!!, level!!)
            val region = AppFeatureConfig.getCoinOssHost()
            manager.setOssHost(region)
            manager.setDebug(false)
            // The API path triple is chosen by environment, with the four CoinApi3 variants
            // checked first. If no environment matches, initApiPath is not called at all.
            if (AppEnvUtils.isCoinApi3Env() || AppEnvUtils.isCoinApi3SecondEnv() || AppEnvUtils.isCoinApi3ThirdEnv() || AppEnvUtils.isCoinApi3FourthEnv()) {
                manager.initApiPath(
                    "newCoinApi3/clapi/sdk/init",
                    "newCoinLog3/sdk/log/acceptLog",
                    "newCoinLog3/sdk/log/shop/acceptLog"
                )
            } else if (AppEnvUtils.isCoinApiEnv()) {
                manager.initApiPath(
                    "newCoinApi/clapi/sdk/init",
                    "newCoinLog/sdk/log/acceptLog",
                    "newCoinLog/sdk/log/shop/acceptLog"
                )
            } else if (AppEnvUtils.isCoinApi2Env()) {
                manager.initApiPath(
                    "newCoinApi2/clapi/sdk/init",
                    "newCoinLog2/sdk/log/acceptLog",
                    "newCoinLog2/sdk/log/shop/acceptLog"
                )
            }
            // The unique-id handler is registered only on the path where initialisation went
            // ahead.
            registerUniqueIdRequest()
        }
    }

    override fun trackPageDuration(durationMs: Long, map: HashMap<String, String>) {
        super.trackPageDuration(durationMs, map)
    }

    override fun syncEvents() {
        super.syncEvents()
    }

    /**
     * 注册唯一ID请求处理器
     */
    private fun registerUniqueIdRequest() {
        // The SDK calls onRequest to obtain identity data. This handler exchanges the coin access
        // key and the redirect url with the O2O login service for a timestamp and parameters.
        XYCloudCountManager.setUniqueIdRequest(object : UniqueIdRequest {
            override fun onRequest(uniqueIdCallback: UniqueIdCallback) {
                // When the user is logged out, the callback is never invoked for that request.
                if (!UserManager.getInstance().isLoggedIn) {
                    return
                }

                val param = O2OLoginParams().apply {
                    appKey = AppFeatureConfig.getCoinAccessKeyId()
                    application = "integralshop"
                    ryredirect = AppFeatureConfig.getCoinRedirectUrl()
                }

                // Both subscription and delivery use the IO scheduler, so onCall runs on a
                // background thread. The Disposable is not kept, so the request cannot be
                // cancelled from here.
                RetrofitManager.getInstance()
                    .create(O2OLoginService::class.java)
                    .o2oLoginExchange(param.map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Observer<O2OLoginExchangeResponse> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onNext(response: O2OLoginExchangeResponse) {
                            // The callback fires only for a successful response with a non-null
                            // msg. Failed responses and errors leave it uncalled; errors are only
                            // printed.
                            if (response.isSuccess) {
                                response.msg?.let { msg ->
                                    uniqueIdCallback.onCall(msg.timeStamp, msg.params)
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onComplete() {}
                    })
            }
        })
    }

    override fun trackAppEvent(map: HashMap<String, String>) {
    }
}

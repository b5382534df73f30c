/*
 * Analytics contract that the three statistics interfaces in this package extend without adding
 * members, so the same calls reach whichever implementation ARouter returns. Most calls carry
 * event attributes as a HashMap of String to String, some of them nullable, while a few take
 * scalars or a Map of String to Any. As an ARouter IProvider, an implementation must also supply
 * the init(Context) hook that IProvider declares.
 */
package com.dravator.basic.common.service.statistic

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.dravator.basic.common.utils.EmptyCallback
import com.dravator.basic.common.utils.ThrottleMarker

/**
 * 除少数方法外均提供空的默认实现
 */
interface BaseStatisticsService : IProvider {
    /**
     * This is one of eight members with no default body, together with trackLogin, trackPageEvent,
     * trackAppStart, trackActivityStart, trackSettings, trackAppEvent and isTrackingEnabled, and
     * any implementation must supply all eight.
     */
    fun trackRegister(statisticMap: HashMap<String, String>)

    fun trackLogin(statisticMap: HashMap<String, String>)

    fun setLocation(latitude: Double?, longitude: Double?) {}

    fun setUserId(userId: String?) {}

    /**
     * This is overloaded by trackContentType(statisticMap, contentType): a String or a HashMap as
     * the first argument decides which overload runs.
     */
    fun trackContentType(id: String, contentType: String) {}
    fun initSdk(context: Context) {}
    /**
     * The owner here may be null and the body is empty by default, whereas trackPageEvent needs a
     * non-null owner and must be implemented.
     */
    fun trackPageStart(context: Context, owner: LifecycleOwner?, statisticMap: HashMap<String, String>) {}
    fun trackPageEvent(context: Context, owner: LifecycleOwner, statisticMap: HashMap<String, String>)

    fun trackAppStart(context: Context, statisticMap: HashMap<String, String>)
    fun trackActivityStart(context: Context, statisticMap: HashMap<String, String>)
    fun trackAppResume() {}
    fun trackAppPause() {}
    fun trackAppStop() {}
    fun trackRead(statisticMap: HashMap<String, String>) {}
    fun trackPraise(statisticMap: HashMap<String, String>) {}
    fun trackClick(statisticMap: HashMap<String, String>) {}
    fun trackSearch(keyword: String) {}
    fun trackComment(statisticMap: HashMap<String, String>) {}
    fun trackCollect(statisticMap: HashMap<String, String>) {}

    fun trackSettings(statisticMap: HashMap<String, String>)

    fun trackShare(appChannel: String?, address: String?, type: String?) {}

    fun trackStatus(appChannel: String?, address: String?, type: String?) {}
    fun trackExposure(statisticMap: HashMap<String, String>) {}

    /**
     * This map may be null, as in trackShareResult, trackLike and the other HashMap? parameters,
     * so an override must check it before reading keys.
     */
    fun trackVideoPlay(statisticMap: HashMap<String, String>?) {}

    fun trackShareResult(statisticMap: HashMap<String, String>?) {}

    fun trackError(statisticMap: HashMap<String, String>) {}

    /**
     * The parameter is a read-only Map of String to Any, so values need not be strings and a mapOf
     * result, or a HashMap of String to String, can be passed directly.
     */
    fun trackCustomEvent(context: Context, eventName: String, statisticMap: Map<String, Any>) {}
    fun trackAppEvent(statisticMap: HashMap<String, String>)
    fun trackLike(statisticMap: HashMap<String, String>?) {}
    fun trackFirstOpen() {}
    /**
     * This takes two Long points rather than a length, while trackDurationEvent and
     * trackPageDuration take an already computed durationMs.
     */
    fun trackDurationMs(
        start: Long,
        end: Long
    ) {}
    fun syncEvents() {}

    fun trackAd(statisticMap: HashMap<String, String>) {}
    fun enableAutoTrack() {}
    fun setDebugMode(enabled: Boolean) {}
    fun startSession() {}
    fun stopSession() {}
    fun resetSession() {}
    fun markForeground() {}
    fun trackExit() {}
    /**
     * There is no default, so each implementation must supply the answer, and no default body in
     * this interface calls it.
     */
    fun isTrackingEnabled(): Boolean
    fun setEventListener(listener: EmptyCallback) {}
    fun setResultCallback(callback: ThrottleMarker) {}
    fun setDataCallback(callback: ThrottleMarker) {}
    fun setChannelAddress(appChannel: String, address: String) {}
    fun setOptOut(optOut: Boolean, type: String?) {}
    fun setUserGender(userId: String?, sex: String) {}
    fun clearData() {}
    fun clearCache() {}
    fun refresh() {}
    fun trackAppLaunch() {}
    fun trackAppEnd() {}
    fun trackAppOpen(statisticMap: HashMap<String, String>?) {}
    fun onTrimMemory(level: Int) {}
    fun onLowMemory() {}

    fun trackDetail(statisticMap: HashMap<String, String>) {}
    fun trackBrowse(statisticMap: HashMap<String, String>?) {}
    fun trackTransfer(statisticMap: HashMap<String, String>?) {}
    /**
     * Unlike the abstract trackRegister, this takes a nullable map and has an empty default;
     * trackLoginEvent relates to trackLogin the same way.
     */
    fun trackRegisterEvent(statisticMap: HashMap<String, String>?) {}
    fun trackLoginEvent(statisticMap: HashMap<String, String>?) {}

    fun trackPayment(statisticMap: HashMap<String, String>) {}
    fun trackGift(statisticMap: HashMap<String, String>?) {}
    fun trackCollectEvent(statisticMap: HashMap<String, String>?) {}

    fun trackRecommend(statisticMap: HashMap<String, String>?) {}
    fun trackCode(code: String, statisticMap: HashMap<String, String>?) {}

    fun trackSearchEvent(statisticMap: HashMap<String, String>?) {}
    fun trackBrowseEvent(statisticMap: HashMap<String, String>?) {}
    fun trackDurationEvent(durationMs: Long, statisticMap: HashMap<String, String>?) {}
    /**
     * The map comes before the action name, the reverse of trackCode and trackNamedEvent, so
     * callers passing arguments by position must keep the order.
     */
    fun trackAction(statisticMap: HashMap<String, String>?, action: String) {}

    fun trackNavigation(currentPage: String?, targetPage: String?) {}
    fun trackItem(itemTxt: String) {}

    fun trackSubmit(statisticMap: HashMap<String, String>) {}

    // Called through AppStatisticUtils and overridden by the implementations; empty by default
    // like the others.
    fun trackContentType(statisticMap: HashMap<String, String>, contentType: String) {}
    fun setUserProperty(key: String, value: String) {}
    fun setDeviceProperty(key: String, value: String) {}
    fun trackPageDuration(durationMs: Long, statisticMap: HashMap<String, String>) {}
    fun trackPublish(statisticMap: HashMap<String, String>) {}
    fun trackFavorite(statisticMap: HashMap<String, String>) {}
    fun trackSubscribe(statisticMap: HashMap<String, String>) {}
    fun trackOrder(statisticMap: HashMap<String, String>?) {}
    fun trackPurchase(statisticMap: HashMap<String, String>) {}
    fun trackFeedback(statisticMap: HashMap<String, String>) {}
    fun trackDownload(statisticMap: HashMap<String, String>) {}
    fun trackDuration(eventName: String, label: String) {}
    fun trackNamedEvent(eventName: String, statisticMap: HashMap<String, String>?) {}
    fun trackWeb(statisticMap: HashMap<String, String>) {}
    fun trackTap(statisticMap: HashMap<String, String>) {}
    fun trackUserProfile(key: String, value: String) {}
    fun trackMedia(statisticMap: HashMap<String, String>) {}
    fun trackScan(statisticMap: HashMap<String, String>?) {}
    fun trackInteraction(statisticMap: HashMap<String, String>?) {}
    fun flushEvents() {}
    fun disableTracking() {}
    fun setAppKey(appKey: String) {}
    fun setChannel(channel: String) {}
    fun trackAppBackground() {}
    fun trackKeepOnline() {}
}

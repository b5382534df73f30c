/*
 * Turns page, app and user events into point awards and read-count reports: many of the overrides
 * map an event to a task code and pass it to addIntegral, which skips logged-out users, reports
 * the event, then asks the server for points and caches the reply. init must run first, since
 * addIntegral reads localDataManager once the user is logged in with a phone bound. Awards tied to
 * reading time go through recordStatistic and delayAddIntegralBySecond, which wait on a
 * lifecycle-bound scope or a keyed global job and then award through trackDownload.
 * getLifecycleScope caches one scope per owner until that scope's job completes.
 */
package com.dravator.basic.dao.appConfig

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.service.statistic.IntegralStatisticService
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.dao.manager.LocalDataManager
import com.dravator.basic.dao.model.params.news.AddIntegralParam
import com.dravator.basic.dao.model.response.news.AddIntegralResponse
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.DateUtils
import com.dravator.basic.dao.utils.IntegralTaskUtils
import state.EventReporter
import app.state.OnlineDurationTracker
import app.state.StatisticReporter
import app.state.UserManager
import app.network.NewsApiService
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Exposed as an ARouter service at this path; within this class only trackActivityStart sets
 * enabled, and isTrackingEnabled returns it.
 */
@Route(path = "/dao/statistic/IntegralStatisticsService")
class IntegralStatisticServiceImpl(var enabled: Boolean = false) : IntegralStatisticService {
    /**
     * One cached scope per owner; the completion handler registered in getLifecycleScope removes
     * the entry, and ConcurrentHashMap keeps computeIfAbsent atomic per key.
     */
    private val lifecycleScopes = ConcurrentHashMap<LifecycleOwner, CoroutineScope>()
    /**
     * Set by init; reading it earlier throws UninitializedPropertyAccessException, so init must
     * come before any award for a logged-in, phone-bound user.
     */
    lateinit var localDataManager: LocalDataManager

    /**
     * Pending ownerless delayed awards keyed by news id plus code, so a new request for the same
     * pair cancels the earlier timer.
     */
    private val delayedJobs = HashMap<String, Job>()


    /**
     * Fire-and-forget: the reply is handled on the main thread in onNext, and onError does
     * nothing, so a failed request earns nothing.
     */
    fun addIntegral(
        code: String?,
        contentId: String? = null,
        commentUserId: String? = null
    ) {
        if (!UserManager.getInstance().isLoggedIn) {
            return
        }
        // Reported for every logged-in user, even one who can earn no points, because the phone
        // check comes after it.
        EventReporter.report(code, contentId)
        if (!UserManager.getInstance().isPhoneBound) {
            return
        }
        val addIntegralResponse = localDataManager.getAddIntegralResponse(code)
        if (addIntegralResponse != null) {
            if (!TextUtils.isEmpty(addIntegralResponse.time)) {
                val currentTime = DateUtils.getCurrentTime()
                val curYearMonth = currentTime.substring(0, 10)
                val measureTime = addIntegralResponse.time.substring(0, 10)
                // A cached reply for this code blocks a new request when its time and the current
                // time share their first ten characters, unless its power is 1; for example,
                // cached power 0 with a matching prefix returns here, while power 1 still asks the
                // server.
                if (curYearMonth == measureTime && 1 != addIntegralResponse.power) {
                    return
                }
            }
        }

        val param = AddIntegralParam()
        param.userId = UserManager.getInstance().userId
        param.code = code
        param.contentId = contentId
        param.commentUserId = commentUserId

        val retrofit = RetrofitManager.getInstance().create(NewsApiService::class.java)
        retrofit.addIntegralEvent(param.mapNotNull)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AddIntegralResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: AddIntegralResponse) {
                    // Checked again because the user may have logged out while the request was
                    // running; a late reply is then neither cached nor credited.
                    if (!UserManager.getInstance().isLoggedIn) {
                        return;
                    }
                    localDataManager.saveIntegralResponse(response)
                    if (!TextUtils.isEmpty(contentId)) {
                        // The reply is also stored under the content id when one was given.
                        localDataManager.saveIntegralResponseByKey(contentId!!, response)
                    }
                    val userInfoBean = UserManager.getInstance().userInfo
                    // Adds the awarded amount to the local total, e.g. 120 plus 5 gives 125,
                    // before the user info is saved back.
                    userInfoBean.integral = userInfoBean.integral + response.integral
                    UserManager.getInstance().updateUserInfo(userInfoBean)
                    if (response.integral > 0) {
                        ToastUtils2.showToastDelayed("增加" + response.integral + "分", 1000L)
                    }
                    // A keepOnLine reply with power 0 ends online-duration tracking.
                    if (TextUtils.equals(
                            "keepOnLine",
                            response.code
                        ) && 0 == response.power
                    ) {
                        OnlineDurationTracker.getInstance().stop()
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Reads the xhVisit code from the url and records it.
     */
    override fun trackPageStart(
        context: Context,
        viewLifecycleOwner: LifecycleOwner?,
        statisticMap: HashMap<String, String>
    ) {
        // Captures everything after 'xhVisit=' up to the next '&', so 'a=1&xhVisit=r7&b=2' yields
        // 'r7'; a blank url or no match records nothing. The new map holds only code, so with an
        // owner the delayed award has no id and skips the visit check.
        val urlRegex = Regex("xhVisit=([^&]*)")
        (statisticMap["url"] as? String)?.takeIf(String::isNotBlank)?.let {
            urlRegex.find(it)?.groupValues?.getOrNull(1)
        }?.let { xhVisitCode ->
            recordStatistic(
                context, viewLifecycleOwner,
                statisticMap = hashMapOf("code" to xhVisitCode)
            )
        }
    }

    override fun trackAppStart(context: Context, statisticMap: HashMap<String, String>) {
        if (statisticMap == null) {
            return
        } else {
            val newsId = statisticMap.get("id")
            // When the comment task has a positive limitValue, the comment must be at least that
            // long: a limit of 10 rejects a 6-character comment, and a missing comment_content
            // never awards. A null task, or a limit of 0 or less, awards without any check.
            IntegralTaskUtils.requestIntegralTaskByCode(
                context,
                "comment"
            ) {
                if (it != null && it.limitValue > 0) {
                    val commentContent = statisticMap.get("comment_content")
                    if (commentContent != null && commentContent.length >= it.limitValue) {
                        addIntegral("comment", newsId)
                    }
                } else {
                    addIntegral("comment", newsId)
                }
                null
            }
        }
    }

    override fun isTrackingEnabled(): Boolean = enabled

    // Login, settings and app events earn no points here.
    override fun trackLogin(statisticMap: HashMap<String, String>) {
    }

    override fun trackSettings(statisticMap: HashMap<String, String>) {
    }

    override fun trackAppEvent(statisticMap: HashMap<String, String>) {
    }

    override fun trackRegister(statisticMap: HashMap<String, String>) {
        val newsId = statisticMap.get("id")
        addIntegral("qichuanghao", newsId)
    }

    override fun trackOrder(param: HashMap<String, String>?) {
        if (param == null) {
            return
        }
        val newsId = param["comment_id"]
        addIntegral("commentSupport", newsId, param["comment_user_id"])
    }

    override fun trackExposure(statisticMap: HashMap<String, String>) {
        if (statisticMap == null) {
            return
        } else {
            val newsId = statisticMap.get("id")
            // An id not yet in the visit set awards at once; a visited id either waits the
            // configured seconds and awards only if it is still there, or awards at once when the
            // delay is off.
            if (!AppStatisticUtils.getInstance().containsVisitNewsId(newsId)) {
                addIntegral("view_video", newsId)
            } else {
                if (AppFeatureConfig.isStatisticVideoNewsReadDelay()) {
                    // This wait is not kept in delayedJobs, so repeated exposures start
                    // independent timers, and each of them can award.
                    GlobalScope.launch (Dispatchers.IO) {
                        // 等待指定的倒计时时间
                        delay(AppFeatureConfig.getStatisticVideoNewsReadDelayTime() * 1000L)
                        // 判断新闻是否已经被访问过
                        if (AppStatisticUtils.getInstance().containsVisitNewsId(newsId)) {
                            addIntegral("view_video", newsId)
                        }
                    }
                } else {
                    addIntegral("view_video", newsId)
                }
            }
        }
    }

    override fun trackAppResume() {
        addIntegral("cqa")
    }


    fun recordStatistic(context: Context, viewLifecycleOwner: LifecycleOwner?, statisticMap: HashMap<String, String>) {
        // A positive configured delay overrides any per-task limit; otherwise the server task
        // decides: limitValue 15 waits 15 seconds, 0 awards at once, and a null task awards
        // nothing.
        val newsDelayTime = AppFeatureConfig.getStatisticNewsReadDelayTime()
        if (newsDelayTime > 0) {
            delayAddIntegralBySecond(context, viewLifecycleOwner, newsDelayTime, statisticMap)
        } else {
            val newsId = statisticMap.get("id")
            val curCode = statisticMap.get("code")
            IntegralTaskUtils.requestIntegralTask(
                context,
                newsId,
                curCode
            ) { integralTaskData ->
                if (integralTaskData != null) {
                    if (integralTaskData.limitValue > 0) {
                        delayAddIntegralBySecond(context, viewLifecycleOwner, integralTaskData.limitValue, statisticMap)
                    } else {
                        if (curCode != null) {
                            addIntegral(curCode, newsId)
                        }
                    }
                }
                null
            }
        }
    }

    fun delayAddIntegralBySecond(context: Context, viewLifecycleOwner: LifecycleOwner?, delaySecond: Int, statisticMap: HashMap<String, String>) {
        val newsId = statisticMap.get("id")
        val curCode = statisticMap.get("code")
        if (viewLifecycleOwner != null) {
            // The lifecycle scope cancels this wait when the owner is destroyed, so leaving before
            // the delay ends earns nothing.
            getLifecycleScope(viewLifecycleOwner).launch {
                delay( delaySecond * 1000L)
                // A null id skips the visit-set check and awards directly.
                if (newsId == null || AppStatisticUtils.getInstance().containsVisitNewsId(newsId)) {
                    trackDownload(statisticMap)
                }
            }
        } else {
            // Nullable parts join as text, so id '42' and code 'read' give '42read'; cancelling
            // the old job first leaves only the latest timer for each pair.
            val key = newsId + curCode
            delayedJobs[key]?.cancel()
            delayedJobs[key] = GlobalScope.launch(Dispatchers.IO) {
                try {
                    // A cancel during the wait lands here and ends the job without awarding.
                    delay(delaySecond * 1000L) // delaySecond秒的延迟
                } catch (e: CancellationException) {
                    // 协程被取消
                    return@launch
                }

                try {
                    // 判断新闻是否已经被访问过
                    if (AppStatisticUtils.getInstance().containsVisitNewsId(newsId)) {
                        trackDownload(statisticMap)
                    }
                } catch (e: CancellationException) {
                    // 处理取消异常
                }
            }
        }
    }

    /**
     * computeIfAbsent runs the lambda only for a new owner, so created tells whether this call
     * added the entry and must attach the cleanup handler; without that flag, every call would add
     * another handler to the same job.
     */
    fun getLifecycleScope(viewLifecycleOwner: LifecycleOwner): CoroutineScope {
        // 尝试从缓存中获取协程作用域
        var created = false
        val scope = lifecycleScopes.computeIfAbsent(viewLifecycleOwner) { lifecycleOwner ->
            // 缓存中没有时，取该生命周期的协程作用域并缓存
            created = true
            lifecycleOwner.lifecycle.coroutineScope
        }
        if (created) {
            // The entry is dropped once the owner's scope ends with its lifecycle.
            scope.coroutineContext[Job]?.invokeOnCompletion {
                // The two-argument remove deletes the entry only while it still maps to this same
                // scope, so a newer entry for the owner stays.
                lifecycleScopes.remove(viewLifecycleOwner, scope)
            }
        }
        return scope
    }


    override fun trackPageEvent(
        context: Context,
        viewLifecycleOwner: LifecycleOwner,
        statisticMap: HashMap<String, String>
    ) {
        val newsId = statisticMap.get("id")
        val contentType = statisticMap.get("content_type")
        val contentUrl = statisticMap.get("url")
        // IS_DELAYED 'true' bypasses both the visit check and any delay.
        if (statisticMap.get("IS_DELAYED") == "true") {
            addIntegral("read", newsId)
        } else {
            if (!AppStatisticUtils.getInstance().containsVisitNewsId(newsId)) {
                addIntegral("read", newsId)
            } else {
                if (AppFeatureConfig.isStatisticNewsReadDelayEnabled()) {
                    // Writes into the caller's map, because the delayed path awards whatever code
                    // the map holds, through trackDownload.
                    statisticMap["code"] = "read"
                    recordStatistic(context, viewLifecycleOwner, statisticMap)
                } else {
                    addIntegral("read", newsId)
                }
            }
        }

        // The read count is reported whatever happens to the award; for live pages with the flag
        // on, the liveId is reported under type 53 in place of the news id.
        if (isLiveSource(contentType, contentUrl) && AppFeatureConfig.isStatisticNewLiveReadCount()) {
            // 云直播 content_type=53
            val liveId = Uri.parse(contentUrl!!.replace("#", "")).getQueryParameter("liveId")
            StatisticReporter.report(liveId, "53")
        } else {
            StatisticReporter.report(newsId, contentType)
        }
    }



    /**
     * True only when both values are non-empty and the url contains one of the two live markers;
     * the contentType value itself is not compared.
     */
    fun isLiveSource(contentType: String?, contentUrl: String?): Boolean {
        return !contentType.isNullOrEmpty() &&
                !contentUrl.isNullOrEmpty() &&
                (contentUrl.contains("xhmm-live-h5") || contentUrl.contains("MediaConvergenceXinhua-LIVE"))
    }

    override fun trackVideoPlay(statisticMap: HashMap<String, String>?) {
        if (statisticMap == null) {
            return
        }
        addIntegral("share", statisticMap["id"])
    }


    override fun flushEvents() {
        addIntegral("ppup")
    }

    override fun trackActivityStart(context: Context, statisticMap: HashMap<String, String>) {
        // The only place in this class that turns tracking on; nothing here turns it off.
        enabled = true
    }

    override fun setUserProperty(id: String, contentType: String) {
        StatisticReporter.report(id, contentType)
    }

    override fun trackInteraction(statisticMap: HashMap<String, String>?) {
        // Same as trackOrder, so the map's comment_id and comment_user_id are used.
        trackOrder(statisticMap)
    }

    override fun trackScan(statisticMap: HashMap<String, String>?) {
        // With the short-video flag on, a null map awards nothing. With the flag off, a null map
        // also returns, and any other map follows the view_video rules of trackExposure.
        if (AppFeatureConfig.isStatisticShortVideoIntegral()) {
            if (statisticMap == null) {
                return
            }
            addIntegral(
                "watchShortVideo",
                statisticMap["id"]
            )
        } else {
            trackExposure(statisticMap ?: return)
        }
    }


    override fun trackLike(statisticMap: HashMap<String, String>?) {
        // A null map still sends hzCollect, only without a content id.
        val newsId = statisticMap?.get("id")
        addIntegral("hzCollect", newsId)
    }

    override fun initSdk(context: Context) {
        // Two separate requests, and addIntegral's cached-reply check applies to each code on its
        // own.
        addIntegral("login")
        addIntegral("login_continuous")
    }

    override fun init(context: Context?) {
        // Must run before any award, since addIntegral and its reply handler both use
        // localDataManager.
        localDataManager = LocalDataManager(context)
    }

    override fun trackFavorite(statisticMap: HashMap<String, String>) {
        val newsId = statisticMap.get("id")
        addIntegral("follow", newsId)
    }


    override fun stopSession() {
        addIntegral("inviteCode")
    }

    override fun trackKeepOnline() {
        // With the cloud-coin flag on, tracking just stops and no keepOnLine points are requested.
        if (AppFeatureConfig.isStatisticKeepOnlineOnlyForCloudCoin()) {
            OnlineDurationTracker.getInstance().stop()
        } else {
            addIntegral("keepOnLine")
        }
    }


    override fun trackPurchase(statisticMap: HashMap<String, String>) {
        val newsId = statisticMap["id"]
        val contentType = statisticMap["content_type"]
        // Reports the view count only; no points are requested.
        StatisticReporter.report(newsId, contentType)
    }

    override fun trackBrowse(installInfo: HashMap<String, String>?) {
        if (installInfo == null) {
            return
        } else {
            addIntegral(
                "praise",
                installInfo["id"]
            )
        }
    }

    override fun disableTracking() {
        addIntegral("fqa")
    }

    override fun trackDownload(statisticMap: HashMap<String, String>) {
        val newsId = statisticMap.get("id")
        val curCode = statisticMap.get("code")
        // Awards the code the map carries, which is how the delayed paths end; a map without a
        // code does nothing.
        if (curCode != null) {
            val userId = statisticMap.get("comment_user_id")
            addIntegral(curCode, newsId, userId)
        }
    }

}

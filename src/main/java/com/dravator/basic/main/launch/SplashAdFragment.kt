/*
 * Shows splash ads in a pager and ends the splash through SplashFinishListener. onViewCreated
 * reads the ad list and skip flag from the arguments and picks one of two modes. In per-ad mode,
 * the skip view's countdown runs for each ad and moves the pager. In timed mode, one countdown
 * covers the sum of all ad durations, while a main-thread Handler runnable (pendingAdvance)
 * advances pages. Videos with no known length add to remainingTime later through onAdReady.
 * setListener must be called before the view is created, or the empty-list path finishes with no
 * one notified.
 */
package com.dravator.basic.main.launch

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter2.SplashPagerAdapter
import app.channel.RouteNavigator
import app.channel.StatusBarUtils
import app.main.ui.ExoSplashFragment
import com.dravator.basic.dao.model.response.main.SplashADBean
import com.dravator.basic.dao.utils.AdStatsManager
import com.dravator.basic.main.R
import com.dravator.basic.main.widget.SplashSkipTextView
import com.dravator.carousel.ScrollableViewPager

/**
 * 广告页 Fragment
 * 负责展示广告页、倒计时控制
 */
class SplashAdFragment : Fragment(), ExoSplashFragment.AdListener {

    companion object {
        /**
         * The "adList" and "isSupportSkip" keys must match the ones onViewCreated reads back.
         */
        fun newInstance(adList: ArrayList<SplashADBean?>, isSupportSkip: Boolean): SplashAdFragment {
            val fragment = SplashAdFragment()
            val args = Bundle()
            args.putParcelableArrayList("adList", adList)
            args.putBoolean("isSupportSkip", isSupportSkip)
            fragment.setArguments(args)
            return fragment
        }
    }

    private lateinit var viewPager: ScrollableViewPager
    private lateinit var tvSkip: SplashSkipTextView

    private var listener: SplashFinishListener? = null

    /** 广告列表 */
    private var adList: List<SplashADBean>? = null

    /** ViewPager 适配器引用 */
    private var adapter: SplashPagerAdapter? = null

    /** 是否展示跳过按钮 */
    private var supportSkip = true

    /**
     * Runs the auto-advance runnable on the main thread; cancelPendingAdvance is the only place
     * that removes it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** 当前待触发的切页 Runnable，用于防重复调度 */
    private var pendingAdvance: Runnable? = null

    /** 页面切换监听器，用于在 Fragment 销毁时移除 */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /** 标记广告列表中是否有视频时长为 0（需异步获取，动态累加总时长） */
    private var hasZeroDurationAd = false

    /** 广告总倒计时时长（毫秒），合法广告时长相加 + 异步视频时长动态累加 */
    private var remainingTime = 0L

    interface SplashFinishListener {
        fun onSplashFinished()
    }

    fun setListener(listener: SplashFinishListener) {
        this.listener = listener
    }

    /** 取消待执行的切页任务 */
    fun cancelPendingAdvance() {
        pendingAdvance?.let { handler.removeCallbacks(it) }
        pendingAdvance = null
    }

    /**
     * Used in per-ad mode. A video falls back to 2000 ms when it has no length, so every countdown
     * is non-zero. A video with videoDisplayType 1 and holdTime 5 gives 5000; any other display
     * type with videoDuration 0 gives 2000.
     */
    private fun getAdDuration(ad: SplashADBean): Long {
        return if (ad.type == 2) resolveVideoDuration(ad, 2000) else getHoldDuration(ad)
    }

    /**
     * holdTime is in seconds; a holdTime of 3 gives 3000 ms, and 0 or less gives 2000 ms.
     */
    private fun getHoldDuration(ad: SplashADBean): Long =
        if (ad.holdTime <= 0) 2000L else ad.holdTime * 1000L

    /** 视频广告：按显示模式决定时长 */
    private fun resolveVideoDuration(ad: SplashADBean, defaultDuration: Long): Long {
        // Display type 1 uses holdTime in seconds. Other types use videoDuration as milliseconds
        // without scaling.
        return if (ad.videoDisplayType == 1) {
            if (ad.holdTime > 0) ad.holdTime * 1000L else defaultDuration
        } else {
            if (ad.videoDuration > 0) ad.videoDuration.toLong() else defaultDuration
        }
    }

    /** 广告点击回调：上报点击并打开落地页 */
    override fun onAdClick(adBean: SplashADBean) {
        AdStatsManager.getInstance().reportClick(adBean.advertBean)
        RouteNavigator.openUrl(context, adBean.url).also {
            // 回调后延迟结束广告页
            Handler(Looper.getMainLooper()).postDelayed({
                listener?.onSplashFinished()
            }, 100)
        }
    }

    /**
     * 计划自动切页任务（以 Handler.postDelayed 调度，防重复）
     * @param adList 广告列表
     * @param currentIndex 当前索引
     * @param duration 指定持续时长（null 表示用广告默认时长）
     */
    fun scheduleAdvance(adList: List<SplashADBean>, currentIndex: Int, duration: Long? = null) {
        // 先取消上一个待执行的切页任务，防重复
        cancelPendingAdvance()
        // Nothing is scheduled from the last page; in timed mode the splash then ends when the
        // total countdown finishes. With 3 ads, index 2 returns here.
        if (currentIndex >= adList.lastIndex) return
        // getInitialDuration gives 0 for a video of unknown length, so the check below skips
        // scheduling; onAdReady schedules page 0 later with the real length.
        val actualDuration = duration ?: getInitialDuration(adList[currentIndex])
        if (actualDuration <= 0) return

        pendingAdvance = Runnable {
            // The runnable may fire after the view is gone, and touching viewPager then would act
            // on a destroyed view.
            if (!isAdded || view == null) return@Runnable
            // Advances only if the user hasn't already swiped away from this page.
            if (viewPager.getCurrentItem() == currentIndex) {
                viewPager.setCurrentItem(currentIndex + 1)
            }
        }
        handler.postDelayed(pendingAdvance!!, actualDuration)
    }

    private fun getInitialDuration(ad: SplashADBean): Long {
        return if (ad.type == 2) resolveVideoDuration(ad, 0) else getHoldDuration(ad)
    }

    // ==================== ViewPager 初始化 ====================

    /** 创建 Fragment 适配器并设置到 ViewPager */
    private fun setupAdapter(adList: List<SplashADBean>) {
        adapter = SplashPagerAdapter(getChildFragmentManager(), adList)
        viewPager.setAdapter(adapter)
        // A limit equal to the list size keeps every ad page alive instead of recreating it on
        // swipe.
        viewPager.setOffscreenPageLimit(adList.size)
        viewPager.setVisibility(View.VISIBLE)
    }

    // ==================== 页面切换监听 ====================

    /** 注册页面切换监听：停止旧视频 → 调度自动切页 */
    private fun setupPageListener(adList: List<SplashADBean>) {
        // 移除旧监听，防止重复注册
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }

        pageChangeListener = object : ViewPager.OnPageChangeListener {
            // Starts at 0 because the pager opens on page 0.
            private var lastSelectedPosition = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Not called for the initial page, which is why setupTimedAdFlow schedules page 0
            // itself.
            override fun onPageSelected(position: Int) {
                // 停止上一页视频
                if (lastSelectedPosition != position) {
                    val fragment = adapter?.getFragment(lastSelectedPosition)
                    if (fragment is ExoSplashFragment) {
                        fragment.stopAndResetVideo()
                    }
                }
                lastSelectedPosition = position
                // 调度下一页自动切换
                scheduleAdvance(adList, position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewPager.addOnPageChangeListener(pageChangeListener!!)
    }

    // ==================== 倒计时流程 ====================

    /** 设置总时长倒计时的广告流程（处理视频广告可变时长） */
    private fun setupTimedAdFlow(adList: List<SplashADBean>) {
        setupAdapter(adList)

        // 计算倒计时总时长：图片广告用 holdTime；视频广告按显示模式取时长，0 时长需异步获取
        hasZeroDurationAd = false
        remainingTime = 0
        // Exposure is reported for every ad at setup, not when each page is shown. For example, a
        // 3-second image plus a display-type-0 video with videoDuration 0 gives remainingTime 3000
        // and sets hasZeroDurationAd.
        for (ad in adList) {
            // 曝光上报
            AdStatsManager.getInstance().reportExposure(ad.advertBean)
            if (ad.type == 2) {
                val duration = resolveVideoDuration(ad, 0)
                remainingTime += duration
                if (duration == 0L) {
                    hasZeroDurationAd = true
                }
            } else {
                remainingTime += getHoldDuration(ad)
            }
        }

        tvSkip.setSupportSkipAD(supportSkip)
        // Tapping skip ends the splash only when skipping is allowed; otherwise the view just
        // shows the countdown.
        tvSkip.setOnClickListener { view: View? ->
            if (supportSkip) {
                listener?.onSplashFinished()
            }
        }
        // 全部时长确定后再延迟显示跳过按钮
        if (!hasZeroDurationAd) {
            tvSkip.setCountdownDuration(remainingTime)
            tvSkip.postDelayed(Runnable { tvSkip.setVisibility(View.VISIBLE) }, 200)
        }

        setupPageListener(adList)
        // Schedules page 0 directly, since onPageSelected doesn't fire for the first page.
        scheduleAdvance(adList, 0)

        // In this mode the total countdown ending finishes the splash, whatever page is showing.
        tvSkip.setOnCountDownFinishListener {
            listener?.onSplashFinished()
        }
    }

    /** 设置逐条倒计时的广告流程 */
    private fun setupVideoAdFlow(legalAdList: List<SplashADBean>) {
        setupAdapter(legalAdList)

        tvSkip.setSupportSkipAD(supportSkip)
        tvSkip.setOnClickListener { view: View? ->
            if (supportSkip) {
                listener?.onSplashFinished()
            }
        }

        // onViewCreated has already returned on an empty list, so index 0 exists.
        val ad = legalAdList[0]
        val duration = getAdDuration(ad)
        tvSkip.setCountdownDuration(duration)
        // Here the countdown drives paging. setCurrentItem also triggers the page listener below,
        // which cancels and resets the countdown for the same ad.
        tvSkip.setOnCountDownFinishListener {
            // 倒计时结束：切到下一条广告，已是最后一条则结束
            var currentItem = viewPager.getCurrentItem()
            if (currentItem < legalAdList.size - 1) {
                currentItem++
                val nextAd = legalAdList[currentItem]
                viewPager.setCurrentItem(currentItem)
                val nextDuration = getAdDuration(nextAd)
                tvSkip.setCountdownDuration(nextDuration)
            } else {
                listener?.onSplashFinished()
            }
        }

        // Manual swipes restart the countdown with the newly shown ad's duration, after stopping
        // the video on the page left behind.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var lastSelectedPosition = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                if (lastSelectedPosition != position) {
                    val fragment = adapter?.getFragment(lastSelectedPosition)
                    if (fragment is ExoSplashFragment) {
                        fragment.stopAndResetVideo()
                    }
                }
                lastSelectedPosition = position

                val targetAd = legalAdList[position]
                val targetDuration = getAdDuration(targetAd)
                tvSkip.cancelCountdown()
                tvSkip.setCountdownDuration(targetDuration)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Both lateinit views are set here, before onViewCreated starts either flow.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_splash_advert, container, false)
        viewPager = view.findViewById<ScrollableViewPager>(R.id.view_pager)!!
        tvSkip = view.findViewById<SplashSkipTextView>(R.id.tv_skip)!!
        StatusBarUtils.fitStatusBar(getContext(), tvSkip)
        return view
    }

    /**
     * The runnable is cancelled before super tears the view down.
     */
    override fun onDestroyView() {
        // 取消未执行的切页 Runnable
        cancelPendingAdvance()
        // 移除页面切换监听
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {
            adList = args.getParcelableArrayList("adList")
            supportSkip = args.getBoolean("isSupportSkip", true)
        }

        val list = adList
        // A missing or empty list ends the splash at once.
        if (list.isNullOrEmpty()) {
            listener?.onSplashFinished()
            return
        }

        // Chooses per-ad countdown or one total countdown.
        if (AdStatsManager.isCountdownPerAd()) {
            setupVideoAdFlow(list)
        } else {
            setupTimedAdFlow(list)
        }
    }

    /** 视频广告准备完成，动态累加真实时长 */
    override fun onAdReady(realDuration: Long) {
        // hasZeroDurationAd is set only in setupTimedAdFlow, so this callback does nothing in
        // per-ad mode or when all lengths were known. Each call adds its length: for example, 3000
        // plus a real 8000 gives 11000.
        if (!hasZeroDurationAd) return
        remainingTime += realDuration
        tvSkip.setVisibility(View.VISIBLE)
        tvSkip.setCountdownDuration(remainingTime)
        // 如果第一个广告是视频广告，启动自动切页逻辑
        val currentAd = adList?.getOrNull(viewPager.getCurrentItem())
        // Page 0's auto-advance was skipped because its length was 0, so it is scheduled now with
        // the real length. Any earlier pending advance is cancelled first.
        if (viewPager.getCurrentItem() == 0 && currentAd != null && currentAd.type == 2) {
            adList?.let { scheduleAdvance(it, 0, realDuration) }
        }
    }

    /** 获取广告片源失败，立刻停止并跳过 */
    override fun onAdError() {
        // Posted, so the finish callback runs after the error callback returns.
        Handler(Looper.getMainLooper()).post { listener?.onSplashFinished() }
    }
}

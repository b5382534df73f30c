/*
 * Shows punch-clock tasks in two ViewPager2 tabs, incomplete and completed, each page being a
 * PunchTaskFragment. The start and end times from the launch bundle feed the tip text and every
 * page. Task counts come from two sources: the pages report them through TaskCountListener, and
 * TaskCompletedEvent items from BroadcastEventBus adjust them through TaskEventCollector. Every
 * count change calls notifyDataSetChanged on pagerAdapter. That adapter is assigned in
 * initWidgets, so it must exist before any count callback or event arrives. Tab titles are HTML
 * showing the current count, bold for the selected tab.
 */
package com.dravator.basic.me.activity

import android.os.Bundle
import android.text.Html.fromHtml
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.BroadcastEventBus
import com.dravator.basic.me.R
import com.dravator.basic.me.databinding.ActivityPunchTheClockBinding
import kotlinx.coroutines.launch
import punch.PunchTaskFragment

/***
 * 打卡列表
 */
@Route(path = "/me/activity/PunchTheClockActivity")
class PunchTheClockActivity : BaseTitleActivity<ActivityPunchTheClockBinding>(),
    PunchTaskFragment.TaskCountListener {

    /**
     * Assigned only in initArguments when a bundle is present. initWidgets and every page fragment
     * read them, so the bundle must come first.
     */
    lateinit var startTime: String
    lateinit var endTime: String
    /**
     * Both counts feed the tab titles. They are overwritten by the page callbacks and stepped by
     * TaskEventCollector.
     */
    var inCompleteTaskNum: Int = 0
    var completedTaskNum: Int = 0

    lateinit var pagerAdapter: PunchTheClockPagerAdapter

    override fun initArguments(bundle: Bundle?): Boolean {
        if (bundle != null) {
            // The string template turns a missing key into the text "null" instead of leaving the
            // property unassigned.
            startTime = "${bundle.getString("START_TIME")}"
            endTime = "${bundle.getString("END_TIME")}"
        }
        return super.initArguments(bundle)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            BroadcastEventBus.events.collect(TaskEventCollector(this@PunchTheClockActivity))
        }
    }

    /**
     * TabLayoutMediator rebuilds its tabs when the adapter reports a data change and calls
     * updateTabTitle for each one, so the titles pick up the new count.
     */
    override fun completed(count: Int) {
        completedTaskNum = count
        pagerAdapter.notifyDataSetChanged()
    }

    override fun inComplete(count: Int) {
        inCompleteTaskNum = count
        pagerAdapter.notifyDataSetChanged()
    }

    override fun initWidgets(bundle: Bundle?) {
        super.initWidgets(bundle)
        dividerView.setVisibility(View.GONE)
        titleBar.setVisibility(View.VISIBLE)
        titleBar.setTitle("打卡列表")
        titleBar.setLeftButton(
            0,
            R.drawable.ic_left_back_black,
            View.OnClickListener { p: View? ->
                onBackClicked(
                    p
                )
            })
        val themeColor: Int = AppThemeInstance.getInstance().themeColor
        binding.tvTip.text = context.getString(R.string.punch_the_clock_tip, startTime, endTime)

        // Unselected tab text is black and the selected tab uses the theme color, matching the
        // indicator.
        binding.tabLayout.setTabTextColors(
            ContextCompat.getColor(
                context,
                R.color.black
            ), themeColor
        )
        binding.tabLayout.setSelectedTabIndicatorColor(themeColor)

        binding.viewPager.let {
            pagerAdapter = PunchTheClockPagerAdapter(this@PunchTheClockActivity)
            it.adapter = pagerAdapter
            // A limit of 2 keeps both pages created, so both can report their counts without being
            // visited.
            it.offscreenPageLimit = 2

            // Selection swaps between bold and plain titles. For example, with 3 incomplete tasks
            // the selected first tab shows 未完成 in bold, followed by a small （3件）.
            binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
                override fun onTabSelected(tab: Tab) {
                    if (tab.position == 0) {
                        tab.text =
                            fromHtml("<b><font>未完成</font></b><small><font>（${inCompleteTaskNum}件）</font></small>")
                    } else {
                        tab.text =
                            fromHtml("<b><font>已完成</font></b><small><font>（${completedTaskNum}件）</font></small>")
                    }
                }

                override fun onTabUnselected(tab: Tab) {
                    if (tab.position == 0) {
                        tab.text =
                            fromHtml("<font>未完成</font><small><font>（${inCompleteTaskNum}件）</font></small>")
                    } else {
                        tab.text =
                            fromHtml("<font>已完成</font><small><font>（${completedTaskNum}件）</font></small>")
                    }
                }

                // Reselecting a tab leaves its title unchanged.
                override fun onTabReselected(tab: Tab) {

                }

            })

            // The mediator titles each position through updateTabTitle on attach and on adapter
            // changes, always in the plain, unbolded form.
            TabLayoutMediator(binding.tabLayout, it) { tab, position ->
                updateTabTitle(tab, position)
            }.attach()
        }
    }

    /**
     * Position 0 is the incomplete tab; every other position is treated as the completed tab.
     */
    private fun updateTabTitle(tab: Tab, position: Int) {
        tab.text = if (position == 0) {
            fromHtml("<font>未完成</font><small><font>（${inCompleteTaskNum}件）</font></small>")
        } else {
            fromHtml("<font>已完成</font><small><font>（${completedTaskNum}件）</font></small>")
        }
    }

    /**
     * The adapter has exactly two pages: position 0 and position 1.
     */
    class PunchTheClockPagerAdapter(private val hostActivity: FragmentActivity) :
        FragmentStateAdapter(hostActivity) {

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            // The cast throws if the adapter is hosted by any other activity type.
            val activity = hostActivity as PunchTheClockActivity
            // The page position and time range are passed to the fragment, and the activity is
            // registered so the fragment's counts flow back into completed and inComplete.
            return PunchTaskFragment().setPageParams(
                position,
                activity.startTime,
                activity.endTime
            ).apply {
                setTaskCountListener(activity)
            }
        }
    }

    private fun onBackClicked(p: View?) {
        finish()
    }
}

/*
 * Shows one sign-in activity as a FrameLayout: a sign-in button, a progress summary line, a row of
 * day cells for the current week and a link to more activities. A constructor inflates the layout
 * and wires click listeners. bindData then stores the ActivityDetail, fills the summary and hands
 * the adapter one ActivitySignInBean per date. Every click ends in openPage, which may build a
 * sign-in link from an action type, the activity id and a date. bindData must run before the
 * button or a day cell is clicked, because those paths read the lateinit activityDetail.
 */
package com.dravator.basic.me.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import app.channel.DateUtils
import app.channel.RouteNavigator
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.common.utils.FastClickUtils
import com.dravator.basic.dao.model.response.user.ActivityDetail
import com.dravator.basic.dao.model.response.user.ActivitySignInBean
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean
import com.dravator.basic.dao.utils.SignInActivityHelper
import com.dravator.basic.me.R
import com.dravator.basic.me.databinding.LayoutActivitySignInBinding
import app.decoration.GridSpacingItemDecoration2
import signin.ActivitySignInAdapter
import java.util.Calendar
import java.util.Date

class ActivitySignInView : FrameLayout {
    /**
     * Set at the end of initViews, so it is ready once any constructor returns.
     */
    lateinit var binding: LayoutActivitySignInBinding
    lateinit var activitySignInAdapter: ActivitySignInAdapter
    /**
     * Stays unset until bindData runs.
     */
    lateinit var activityDetail: ActivityDetail

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Every constructor calls this, so the view is inflated and attached to itself (attachToRoot
     * true) at construction.
     */
    fun initViews() {
        val viewBinding =
            LayoutActivitySignInBinding.inflate(LayoutInflater.from(context), this, true)
        with(viewBinding) {
            tvSignIn.setOnClickListener loadLayout@{ v: View? -> onSignInClicked(v!!) }
            flMoreSignInActivity.setOnClickListener loadLayout@{ v: View? -> onMoreSignInClicked(v!!) }

            // 活动签到
            activitySignInAdapter = ActivitySignInAdapter().apply {
                setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, v: View?, position: Int ->
                    onAdapterItemClick(
                        adapter,
                        v!!,
                        position
                    )
                }
            }
            rvActivitySignIn.adapter = activitySignInAdapter
            // Adds the 5dp grid spacing only when the RecyclerView has no decoration yet, so a
            // repeat call does not stack spacing.
            if (rvActivitySignIn.itemDecorationCount == 0) {
                rvActivitySignIn.addItemDecoration(
                    GridSpacingItemDecoration2(
                        DensityUtils.dp2px(rvActivitySignIn.context, 5F).toInt()
                    )
                )
            }

            binding = this@with
        }
    }

    fun bindData(activityDetail: ActivityDetail, ruleBean: ActivitySignInRuleBean) {
        this.activityDetail = activityDetail

        binding.run {
            // A currentSign of 1 shows the signed-in label on a faint background (alpha 59 of
            // 255); any other value shows the sign-in label fully opaque (255 times 1F is 255).
            if (activityDetail.currentSign == 1) {
                tvSignIn.text = tvSignIn.context.getString(R.string.signed_in)
                tvSignIn.background.alpha = 59
            } else {
                tvSignIn.text = tvSignIn.context.getString(R.string.sign_in)
                tvSignIn.background.alpha = 255.times(1F).toInt()
            }

            // The whole container opens the page with no action type, so no sign-in link is built.
            rlContainer.setOnClickListener loadLayout@{ v: View? -> onRootClicked(v!!) }
            // 活动签到
            ruleBean.ruleInfo?.run {
                // Consecutive days are shown when there is no continuous award or the type is 1.
                // Type 2 shows cumulative days, worded for the week (cycle 1), the month (cycle 2)
                // or neither. Any other type leaves the summary text unchanged.
                if (continueSignAward == 0 || continueSignType == 1) {
                    tvSignInSituation.text = Html.fromHtml("连续签到<b><font color='#FFFF690F'>${activityDetail.continuityDays}</font></b>天")
                } else if (continueSignType == 2) {
                    var letter: String =
                        "累计签到<b><font color='#FFFF690F'>${activityDetail.cumulativeDays}</font></b>天"
                    // For example, cycle type 2 with cumulativeDays 5 shows the monthly cumulative
                    // wording with 5 in bold colored font.
                    when (signCycleType) {
                        1 -> letter =
                            "本周累计签到<b><font color='#FFFF690F'>${activityDetail.cumulativeDays}</font></b>天"
                        2 -> letter =
                            "本月累计签到<b><font color='#FFFF690F'>${activityDetail.cumulativeDays}</font></b>天"
                    }
                    tvSignInSituation.text = Html.fromHtml(letter)
                }
                // Today is moved to 00:00:00 before asking DateUtils.weekDates for its week.
                // Milliseconds are not cleared.
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                val times: List<Date>? = DateUtils.weekDates(calendar.time)
                val datas: MutableList<ActivitySignInBean> = ArrayList()
                // A null result gives an empty list, so the adapter is cleared rather than left
                // stale.
                times?.let { timesList ->
                    for (date in timesList) {
                        datas.add(
                            ActivitySignInBean(
                                date,
                                ruleBean.startTime,
                                ruleBean.endTime
                            )
                        )
                    }
                }
                // The activity and rule are passed in before the new list.
                activitySignInAdapter.setActivityDetail(activityDetail)
                activitySignInAdapter.setRuleInfo(ruleBean.ruleInfo)
                activitySignInAdapter.setData(datas)
            }
        }
    }

    // 签到
    private fun onSignInClicked(v: View) {
        // 跳转到签到页
        val state = if (activityDetail.currentSign == 1) {
            null
        } else {
            1
        }
        openPage(state)
    }

    // 更多签到活动
    private fun onMoreSignInClicked(v: View) {
        // 跳转活动签到页
        openPage(3)
    }

    private fun onAdapterItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // 跳转到活动签到页
        val activitySignInBean = adapter.getItem(position) as ActivitySignInBean
        // Each cell carries its own action type. Its date is sent as a yyyy-MM-dd string.
        openPage(
            activitySignInBean.actionType,
            DateUtils.formatDate(activitySignInBean.date, "yyyy-MM-dd")
        )
    }

    private fun onRootClicked(v: View) {
        openPage()
    }

    /**
     * Returns early on a fast repeated click. The link stays null unless actionType is given. Only
     * then is activityDetail read, and the time defaults to an empty string.
     */
    fun openPage(actionType: Int? = null, time: String? = "") {
        if (FastClickUtils.isFastClick()) return // 避免快速触发
        var link: String? = null
        actionType?.let {
            link = SignInActivityHelper.buildSignInUrlWithType(actionType, activityDetail.id, time)
        }
        RouteNavigator.openUrl(context, link)
    }
}

/*
 * Shows one topic's detail screen. It reads the topic id from the launching intent, builds a
 * tabbed pager for it, loads the topic through QuestionAskViewModel and fills the header views.
 * Follow status is kept in the local attention table under type 2 and passed through followState,
 * whose observer restyles both follow buttons. The collapsing app bar fades the header, makes the
 * toolbar opaque and swaps icons at half collapse. Posting an opinion needs a login and at least
 * 100 integral points; the points result is cached in hasEnoughIntegral, and when it falls short a
 * dialog offers a way to earn points.
 */
package net.dravator.topics.activity

import app.state.UserManager
import adapter.TopicPagerAdapter
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.channel.RouteNavigator
import app.channel.ShareHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dravator.basic.common.utils.FastClickUtils
import app.channel.StatusBarUtils
import com.dravator.basic.common.widget.CommonDialogFragment
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.response.strait.TopicData
import com.dravator.basic.common.utils.DensityUtils
import app.db.entity.AttentionEntity
import app.livedata.SingleLiveEvent
import net.dravator.topics.R
import net.dravator.topics.base.ResultState
import net.dravator.topics.databinding.ScActivityQuestionAskDetailBinding
import net.dravator.topics.viewmodel.QuestionAskViewModel
import ui.visibility.setGone
import ui.visibility.setVisible
import widget.AlphaUtils

@Route(path = "/topics/TopicDetailActivity")
class TopicDetailActivity : BaseTitleActivity<ScActivityQuestionAskDetailBinding>() {

    /**
     * Assigned once in initWidgets and not reassigned afterwards.
     */
    lateinit var pagerAdapter: TopicPagerAdapter
    /**
     * Stays null until the detail request succeeds. Share, navigation and the own-topic checks
     * read it with ?., so before loading they see null values.
     */
    var topicData: TopicData? = null
    private val viewModel: QuestionAskViewModel by viewModels()
    /**
     * Read lazily, on first use, from the intent that started this screen.
     */
    private val topicId by lazy { intent.getStringExtra(KEY_ID) }
    /**
     * Holds whether the current user follows this topic. Every posted value is drawn by
     * updateFollowState through the observer registered in initWidgets.
     */
    val followState by lazy(LazyThreadSafetyMode.NONE) { SingleLiveEvent<Boolean>() }
    /**
     * Built once, on first access. Its views are wired by bindInsufficientPointsDialog when the
     * layout is inflated.
     */
    val insufficientPointsDialog by lazy {
        CommonDialogFragment.Builder()
            .setCancelable(true)
            .setOutsideCancelable(true)
            .setLayoutRes(R.layout.sc_dialog_layout_insufficient_points)
            .build { v: View -> bindInsufficientPointsDialog(v) }
    }
    /**
     * Cached result of the points check. Once it is true, later taps open the composer without a
     * network call. While it is false, each tap asks again.
     */
    var hasEnoughIntegral = false

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        titleBar.setGone()
        // The screen needs a KEY_ID extra. Without one, topicId is null and the !! throws while
        // the widgets are being set up.
        pagerAdapter = topicId?.let { TopicPagerAdapter(it, this) }!!
        binding.scViewPager.adapter = pagerAdapter
        // Tab titles are taken from qa_tabs by page index, so the array needs at least as many
        // entries as the adapter has pages.
        TabLayoutMediator(binding.tlTabs, binding.scViewPager) { tab: TabLayout.Tab, position: Int ->
            tab.setText(
                StringUtils.getStringArray(
                    R.array.qa_tabs,
                )[position]
            )
        }.attach()
        bindClickListeners()
        followState.observe(this) {
            updateFollowState(it)
        }
    }

    override fun isFullScreenStatus(): Boolean {
        return true
    }

    override fun initData2() {
        super.initData2()
        topicId?.let {
            // An Error result is ignored, so the views keep their layout defaults.
            viewModel.getTopicDetail(it).observe(this) { state ->
                when (state) {
                    is ResultState.Error -> {

                    }

                    is ResultState.Success -> {
                        val topicConvResponse = state.data
                        topicConvResponse?.obj?.let { data ->
                            topicData = data
                            // The topic counts as followed when the attention table has a row for
                            // type 2 and this id. Posting the flag makes the observer style the
                            // buttons.
                            followState.postValue(
                                AppDataBase.getInstance(this)
                                    .attentionDao()
                                    .query(
                                        2,
                                        topicId!!,
                                    ) != null
                            )
                            binding.tvTitle.text = data.title
                            binding.tvQaTitle.text = data.title
                            // Padding (14dp left and right, 12dp top and bottom) is applied only
                            // when there is content, so an empty content view gets no padding.
                            if (!TextUtils.isEmpty(data.content)) {
                                binding.scContent.run {
                                    setPadding(
                                        DensityUtils.dp2px(
                                            this@TopicDetailActivity, 14,
                                        ),
                                        DensityUtils.dp2px(
                                            this@TopicDetailActivity, 12,
                                        ),
                                        DensityUtils.dp2px(
                                            this@TopicDetailActivity, 14,
                                        ),
                                        DensityUtils.dp2px(
                                            this@TopicDetailActivity, 12,
                                        ),
                                    )
                                    text = data.content
                                }
                            }
                            binding.vShadow.setVisible()
                            binding.tvCommentNum.text = "评论数 ${data.topicCommentNum}"
                            Glide.with(context)
                                .load(data.coverImg)
                                .placeholder(R.drawable.sc_ic_question_ask)
                                .into(binding.ivImage)
                        }
                    }
                }
            }
        }
    }

    private fun updateFollowState(aBoolean: Boolean) {
        // When the topic belongs to the current user, both follow buttons are hidden. If topicData
        // is still null and userId is also null, the two nulls compare equal and the buttons hide
        // as well.
        if (topicData?.createUserId == UserManager.getInstance().userId) {
            binding.scFollow.setGone()
            binding.scQaFollow.setGone()
        } else {
            // Followed shows a muted "已关注" style. Not followed shows the blue "关注话题" style. The
            // two buttons differ only in their followed background.
            if (aBoolean) {
                val backgroundResource = R.drawable.sc_shape_followed
                binding.scFollow.text = "已关注"
                binding.scFollow.setBackgroundResource(backgroundResource)
                binding.scFollow.setTextColor(ContextCompat.getColor(this, R.color.percent40translucentBlack))
                binding.scQaFollow.text = "已关注"
                binding.scQaFollow.setBackgroundResource(R.drawable.sc_shape_followed_white)
                binding.scQaFollow.setTextColor(ContextCompat.getColor(this, R.color.percent40translucentBlack))
            } else {
                val backgroundResource = R.drawable.shape_corner_15_blue_bg
                binding.scFollow.text = "关注话题"
                binding.scFollow.setBackgroundResource(backgroundResource)
                binding.scFollow.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.scQaFollow.text = "关注话题"
                binding.scQaFollow.setBackgroundResource(R.drawable.shape_corner_15_blue_bg)
                binding.scQaFollow.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }
    }

    fun bindClickListeners() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        // The top-bar more icon reuses the bottom share button's handler.
        binding.ivMore.setOnClickListener { binding.ivBottomShare.performClick() }
        binding.ivBottomShare.setOnClickListener { handleShare() }
        binding.tvPassAnOpinion.setOnClickListener onPassOpinion@{
            // Repeated quick taps on the same view id are dropped before any login or points
            // check.
            if (FastClickUtils.isFastClickById(binding.tvPassAnOpinion.id)) {
                return@onPassOpinion
            }
            if (!UserManager.getInstance().isLoggedIn) {
                RouteNavigator.openLoginPage(activity)
                return@onPassOpinion
            }

            if (hasEnoughIntegral) {
                navigateToCreateDynamics()
            } else {
                // With 100 as the threshold, an integral of 99 shows the dialog and 100 opens the
                // composer. An Error result does nothing.
                viewModel.getPersonalIntegral().observe(this) {
                    when (it) {
                        is ResultState.Error -> {
                            it.error
                        }

                        is ResultState.Success -> {
                            val data = it.data

                            // When the response body is null, the flag keeps its previous value,
                            // false here, so the dialog is shown.
                            data?.let { response -> hasEnoughIntegral = response.integral >= 100 }

                            if (hasEnoughIntegral) {
                                navigateToCreateDynamics()
                            } else {
                                showInsufficientPointsDialog()
                            }
                        }
                    }

                }
            }
        }
        // The screen draws under the status bar, so the toolbar is pushed down by the status bar's
        // height.
        val statusBarHeight = BarUtils.getStatusBarHeight()
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        binding.appbarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // These are kept across callbacks so that a crossing of the 0.5 collapse mark can be
            // detected.
            private var mLastOffsetRatio = 0f
            private var mLastScrollRange = 0

            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                val scrollRange = appBarLayout.totalScrollRange
                if (mLastScrollRange != scrollRange) {
                    mLastScrollRange = scrollRange
                }
                // The offset runs from 0 (expanded) to -totalScrollRange (collapsed), so the ratio
                // runs from 0 to 1. For example, with a range of 400 and an offset of -100, the
                // ratio is 0.25: the header alpha becomes 0.75 and the toolbar alpha becomes
                // (255*0.25).toInt() = 63.
                val ratio = Math.abs(offset * 1.0f) / mLastScrollRange
                AlphaUtils.setAlpha(binding.scQABg, 1 - ratio)
                binding.toolbar.setBackgroundColor(
                    Color.argb(
                        (255 * ratio).toInt(), 255, 255, 255,
                    )
                )
                // Icons, status bar text and title change only when the ratio crosses 0.5, not on
                // every frame. Going from 0.4 to 0.6 switches to the dark style and shows the
                // title. Going from 0.6 to 0.4 switches back. Moves that stay on one side fall
                // into the empty else.
                when {
                    mLastOffsetRatio < 0.5.toFloat() && ratio >= 0.5.toFloat() -> {
                        StatusBarUtils.setDarkText(this@TopicDetailActivity)
                        binding.ivBack.setImageResource(R.drawable.ic_back_black)
                        binding.ivMore.setImageResource(R.drawable.ic_media_detail_more_black)
                        binding.tvTitle.visibility = View.VISIBLE
                        // The toolbar follow button is shown only for topics created by other
                        // users.
                        if (TextUtils.equals(
                                topicData?.createUserId, UserManager.getInstance().userId
                            )
                        ) {
                            binding.scFollow.setGone()
                        } else {
                            binding.scFollow.setVisible()
                        }
                    }

                    mLastOffsetRatio >= 0.5 && ratio < 0.5 -> {
                        StatusBarUtils.setLightText(this@TopicDetailActivity)
                        binding.ivBack.setImageResource(R.mipmap.ic_live_back)
                        binding.ivMore.setImageResource(R.drawable.ic_media_detail_more)
                        binding.tvTitle.visibility = View.INVISIBLE
                        // Below half collapse, the toolbar follow button is always hidden, whoever
                        // created the topic.
                        binding.scFollow.visibility = View.GONE
                    }

                    else -> {

                    }
                }
                mLastOffsetRatio = ratio
            }
        })
        // The toolbar follow button delegates to the header button, so only one handler does the
        // work.
        binding.scFollow.setOnClickListener {
            binding.scQaFollow.performClick()
        }
        binding.scQaFollow.setOnClickListener {
            if (!UserManager.getInstance().isLoggedIn) {
                RouteNavigator.openLoginPage(activity)
                return@setOnClickListener
            }
            topicId?.let { id ->
                val followed = AppDataBase.getInstance(context).attentionDao().query(2, id) == null

                viewModel.followTopic(id, followed).observe(this) { result ->
                    if (result is ResultState.Success) {
                        if (followed) {
                            // After a successful follow, the result code is 101 and a row is
                            // added. After a successful unfollow, the code is 100 and the row is
                            // deleted. This keeps the table in step for the next tap and for the
                            // initial query in initData2.
                            setResult(101)
                            AppDataBase
                                .getInstance(context)
                                .attentionDao().insert(
                                    AttentionEntity(
                                        2,
                                        id,
                                    )
                                )
                        } else {
                            setResult(100)
                            AppDataBase
                                .getInstance(context)
                                .attentionDao().delete(
                                    AttentionEntity(
                                        2,
                                        id,
                                    )
                                )
                        }
                        // Posts the new state so that both buttons are restyled. A failed request
                        // leaves the state and the table untouched.
                        followState.postValue(followed)
                    }
                }
            }
        }
    }

    /**
     * Opens the composer for this topic. The topic id and name come from topicData, so they are
     * null if the detail has not loaded. The plate code is fixed as "wenda".
     */
    fun navigateToCreateDynamics() {
        ARouter
            .getInstance()
            .build("/topics/CreateDynamicsActivity")
            .withString(
                "EDIT_HINT", getString(R.string.pass_an_opinion)
            )
            .withString(
                "TOPIC_ID", topicData?.id
            )
            .withString(
                "TOPIC_NAME", topicData?.title
            )
            .withString(
                "PLATE_CODE", "wenda"
            )
            .navigation()
    }

    private fun handleShare() {
        // The share payload is filled from topicData, and the report option is hidden.
        ShareInfo().apply {
            shareUrl = topicData?.topicUrl
            shareTitle = topicData?.title
            id = topicData?.id
            pubTime = topicData?.createTime
            hideReport = true
            ShareHelper.getInstance()
                .showShare(
                    this@TopicDetailActivity, this, false,
                    false,
                )
        }
    }

    fun showInsufficientPointsDialog() {
        // Skips the show call while the dialog is already visible, so repeated taps do not show it
        // twice.
        if (!insufficientPointsDialog.isVisible) {
            insufficientPointsDialog.showDialog(supportFragmentManager)
        }
    }

    private fun bindInsufficientPointsDialog(v: View) {
        v.run {
            // The message highlights 100 in red, matching the threshold checked in
            // bindClickListeners.
            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(
                "您的积分不足<font color= '#FF0000'><tt>100</tt></font>，" + "无法参与话题讨论，快去做任务赚积分吧！"
            )
            findViewById<View>(R.id.tv_left).setOnClickListener { insufficientPointsDialog.dismiss() }
            // The right button opens the points page and then closes the dialog. The left button
            // only closes it.
            findViewById<View>(R.id.tv_right).setOnClickListener {
                RouteNavigator.openIntegralPage(this@TopicDetailActivity.context)
                insufficientPointsDialog.dismiss()
            }
        }
    }

    companion object {
        /**
         * Intent extra key for the topic id, read lazily into topicId.
         */
        const val KEY_ID = "KEY_ID"
    }
}

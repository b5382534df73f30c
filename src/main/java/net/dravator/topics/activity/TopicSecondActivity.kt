/*
 * Shows a topic screen with a collapsing header, filled from the topic fetched by id, plus a
 * TopicSecondFragment built from the same id and type. initArguments reads the id, type and title
 * first; initWidgets then requests the topic, wires the header and buttons, and adds the fragment.
 * When a successful result arrives, handlerTopicResult stores the TopicData and plate code and
 * name, which share and the publish button read later. Until then share does nothing and publish
 * sends null plate values. An app bar offset listener swaps the toolbar and status bar styling
 * between the expanded and collapsed header.
 */
package net.dravator.topics.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dravator.basic.common.utils.ImageLoader
import app.channel.StatusBarUtils
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.response.strait.TopicConvResponse
import com.dravator.basic.dao.model.response.strait.TopicData
import com.dravator.luck.picture.lib.tools.ScreenUtils
import app.channel.RouteNavigator
import app.channel.ShareHelper
import app.state.UserManager
import net.dravator.topics.R
import net.dravator.topics.base.ResultState
import net.dravator.topics.databinding.TopicActivitySecondTopicBinding
import net.dravator.topics.fragment.TopicSecondFragment
import net.dravator.topics.viewmodel.QuestionAskViewModel
import kotlin.math.abs

@Route(path = "/topics/TopicSecondActivity")
class TopicSecondActivity :
    BaseViewBindingActivity<TopicActivitySecondTopicBinding>() {

    companion object {
        const val KEY_ID = "KEY_ID"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_CONTENT = "KEY_CONTENT"
        const val KEY_IMG = "KEY_IMG"
        const val KEY_TYPE = "KEY_TYPE"
    }

    private val viewModel: QuestionAskViewModel by viewModels()

    private var topicId: String? = null
    private var topicTitle: String? = null
    private var topicType: Int? = null
    private var topicData: TopicData? = null
    private var plateCode: String? = null
    private var plateName: String? = null

    override fun initArguments(bundle: Bundle?): Boolean {
        topicId = bundle?.getString(KEY_ID)
        // Bundle.getInt returns 0 when the key is absent, so topicType is null only when the
        // bundle itself is null; only then does the `?: 1` fallback in addTopicFragment apply.
        topicType = bundle?.getInt(KEY_TYPE)
        topicTitle = bundle?.getString(KEY_TITLE)
        return super.initArguments(bundle)
    }

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        loadTopic()
        val toolbarLayoutParams: CollapsingToolbarLayout.LayoutParams =
            binding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        // A top margin equal to the status bar height keeps the toolbar below the status bar,
        // since isFullScreenStatus returns true and the screen draws behind it.
        toolbarLayoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0)
        binding.toolbar.layoutParams = toolbarLayoutParams

        // Share is wired to rightBtnNormal here; rightBtn only gets it once the header first
        // collapses fully.
        binding.rightBtnNormal.setOnClickListener { v: View? -> share() }

        // Switch toolbar and status bar style once the header is fully collapsed
        binding.appBar.addOnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            val totalScrollRange = appBarLayout.totalScrollRange

            // verticalOffset is 0 when expanded and negative while collapsing. With a range of
            // 600, an offset of -600 gives a fraction of 1.0 and the collapsed style, while -300
            // gives 0.5 and the expanded style. A range of 0 with an offset of 0 gives NaN, and
            // NaN >= 1 is false.
            val offset = abs(verticalOffset)

            val fraction = offset.toFloat() / totalScrollRange

            if (fraction >= 1) {
                binding.leftBtn.setImageResource(R.drawable.ic_left_back_black)
                binding.rightBtn.setImageResource(R.drawable.ic_share_black)
                // This is reassigned on every callback while collapsed, and each call replaces the
                // previous listener.
                binding.rightBtn.setOnClickListener { v: View? -> share() }

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(R.color.login_register_bg)
                StatusBarUtils.setLightMode(activity)
                binding.toolbar.setBackgroundColor(resources.getColor(R.color.login_register_bg))
                binding.toolbar.visibility = View.VISIBLE
            } else {
                binding.toolbar.visibility = View.INVISIBLE
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // A status bar colour with alpha zero lets the header image show through while it
                // is expanded.
                window.statusBarColor = Color.parseColor("#00000000")
                StatusBarUtils.setDarkMode(activity)
            }
        }

        binding.leftBtnNormal.setOnClickListener { v: View? -> finish() }
        binding.leftBtn.setOnClickListener { v: View? -> finish() }
        binding.ivPublish.setOnClickListener {
            // Logged-out users are sent to login instead. TOPIC_NAME is the tag text, which is the
            // formatted title once the topic loads.
            if (UserManager.getInstance().isLoggedIn()) {
                ARouter.getInstance()
                    .build("/topics/ReleaseActivity")
                    .withString("TOPIC_ID", topicId)
                    .withString("TOPIC_NAME", binding.tvTag.text.toString())
                    .withString("PLATE_CODE", plateCode)
                    .withString("TOPIC_BBS_NAME", plateName)
                    .navigation()
            } else {
                RouteNavigator.openLoginPage(activity)
            }
        }
        addTopicFragment(savedInstanceState)
    }

    fun share() {
        topicData?.let {
            // 41 also goes into ShareInfo.type below, so the query and the share type stay
            // consistent.
            val vernier =
                String.format("_xhOutLink=xh&contentType=%d&detailType=2", 41)
            // Insert the share parameters right after '?' when the URL already has a query
            val url: String
            // The split uses only the first '?'. For example, "p?a=1" becomes
            // "p?_xhOutLink=xh&contentType=41&detailType=2&a=1", while "p" just gets "?" plus the
            // parameters appended.
            if (it.topicUrl.contains("?")) {
                val indexOf = it.topicUrl.indexOf("?")
                val substring = it.topicUrl.substring(0, indexOf + 1)
                val substring1 = it.topicUrl.substring(indexOf + 1)
                url = "${substring}${vernier}&${substring1}"
            } else {
                url = it.topicUrl + "?" + vernier
            }
            val shareInfo = ShareInfo()
            shareInfo.type = 41
            shareInfo.id = it.id
            shareInfo.sharePic = it.coverImg
            shareInfo.shareUrl = url
            shareInfo.shareTitle = it.title
            ShareHelper.getInstance().showShare(activity, shareInfo, false, false)
        }
    }

    fun loadTopic() {
        // No request is made when no id was passed in the arguments.
        topicId?.let {
            viewModel.getTopicInfo(it).observe(this) { resultState ->
                handlerTopicResult(resultState)
            }
        }
    }

    private fun handlerTopicResult(resultState: ResultState<TopicConvResponse?>) {
        when (resultState) {
            is ResultState.Error<TopicConvResponse?> -> {

            }
            is ResultState.Success<TopicConvResponse?> -> {
                // Only a Success whose data and obj are both non-null updates the fields and
                // header; the Error branch changes nothing.
                resultState.data?.let {
                    it.obj?.let {
                        topicData = it
                        plateCode = it.plateCode
                        plateName = it.plateName
                        // Inside run, `context` is the title background view's context, while `it`
                        // is still the TopicData.
                        binding.titleBg.run {
                            binding.titleTv.text = it.title
                            if (TextUtils.isEmpty(it.content)) {
                                // Content that is null or empty hides tvTitle instead of showing
                                // blank text.
                                binding.tvTitle.visibility = View.GONE
                            } else {
                                binding.tvTitle.text = it.content
                            }
                            binding.tvTag.text =
                                String.format(getString(R.string.lj_topic_name_format, it.title))
                            ImageLoader.loadImage(
                                0, context, binding.titleBg, it.coverImg, 0f, null,
                                R.drawable.ic_lj_topic_default, R.drawable.ic_lj_topic_default
                            )
                        }
                    }
                }
            }
        }
    }

    fun addTopicFragment(savedInstanceState: Bundle?) {
        // Only add the fragment on a fresh start; it is restored otherwise
        if (savedInstanceState == null) {
            addFragment(
                R.id.lj_fragment_topic,
                TopicSecondFragment.newInstance(topicId ?: "", topicType ?: 1),
                TopicSecondFragment::class.simpleName
            )
        }
    }

    override fun isFullScreenStatus(): Boolean {
        return true
    }

    override fun getLayoutId2(): Int {
        // A colour of 0 is fully transparent; this runs whenever the base class asks for the
        // layout id.
        StatusBarUtils.setStatusBarColor(this, 0)
        StatusBarUtils.setLightMode(this)
        return super.getLayoutId2()
    }
}

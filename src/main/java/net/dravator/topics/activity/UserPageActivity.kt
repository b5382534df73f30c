/*
 * Shows one user's profile page for the id passed in the intent. The header, the fans and
 * following counts and a two-tab pager are filled from data loaded through `UserPageViewModel`.
 * The follow state is read from and written to the local attention table. Setup in `initWidgets`
 * chooses between the settings button and the follow button, and wires the clicks and the collapse
 * fade. `initData2` then starts the load, which stores `userData`. The share, list-visibility and
 * follow handlers read `userData` later. While it is null, the visibility dialog and follow clicks
 * do nothing, and sharing gets no URL or title.
 */
package net.dravator.topics.activity

import app.state.UserManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.channel.StatusBarUtils
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.response.strait.UserPageData
import com.dravator.basic.dao.model.response.strait.UserPageResponse
import dialog.BottomSheetBuilder
import app.db.entity.AttentionEntity
import app.channel.RouteNavigator
import app.channel.ShareHelper
import kotlin.math.abs
import net.dravator.topics.R
import net.dravator.topics.base.ResultState
import net.dravator.topics.databinding.ScActivityUserPageBinding
import net.dravator.topics.viewmodel.UserPageViewModel
import pager.UserPagePagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import viewutil.ViewHelper

@Route(path = "/topics/UserPageActivity")
class UserPageActivity : BaseTitleActivity<ScActivityUserPageBinding>(){

    // ── ViewModel ───────────────────────────────────────
    private val viewModel: UserPageViewModel by viewModels()

    // ── 状态 ─────────────────────────────────────────────
    private var userData: UserPageData? = null
    private var pagerAdapter: UserPagePagerAdapter? = null
    /**
     * Lazy, so the intent extra is read on first use. When the extra is absent the value falls
     * back to an empty string.
     */
    private val userId by lazy {
        intent.getStringExtra(KEY_USER_ID) ?: ""
    }

    companion object {
        const val KEY_USER_ID = "KEY_USER_ID"
    }

    /**
     * With a full-screen status bar the content draws under it, which is why `setupScrollEffects`
     * pads the toolbar and header by the status bar height.
     */
    override fun isFullScreenStatus(): Boolean {
        return true
    }

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        titleBar.visibility = View.GONE

        // 初始关注状态
        val isSub = AppDataBase.getDatabase(context).attentionDao()
            .findAttention(1, userId) != null
        // The initial follow state comes from the local attention row with type 1 and this
        // `userId`, not from the server response. So the button is set before the page data
        // arrives.
        updateFollowButton(isSub)

        /** 返回 */
        binding.ivBack.setOnClickListener { onBackClick(it) }

        /** 分享 */
        binding.ivMore.setOnClickListener { onShareClick(it) }

        val myId = UserManager.getInstance().userId ?: ""

        // Viewing your own page shows the list-visibility setting. Any other user gets the follow
        // button instead.
        if (userId == myId) {
            binding.scSetting.visibility = View.VISIBLE
            binding.scFollow.visibility = View.GONE
        } else {
            binding.scSetting.visibility = View.GONE
            binding.scFollow.visibility = View.VISIBLE
        }

        /** 设置（动态列表公开/私有） */
        binding.scSetting.setOnClickListener { showListVisibilityDialog(it) }

        /** 关注/取关 */
        binding.scFollow.setOnClickListener { onFollowClick(it) }

        // 滚动渐变
        setupScrollEffects()
    }

    override fun initData2() {
        super.initData2()
        loadUserPage()
    }

    // ── 数据加载 ─────────────────────────────────────────────────

    private fun loadUserPage() {
        // Each emission of the returned LiveData is handled. A `Success` with a null response
        // hides the loading view but leaves the page empty, and `Loading` changes nothing.
        viewModel.fetchUserPage(userId).observe(this) { status ->
            when (status) {
                is ResultState.Success<*> -> {
                    emptyLoad.hideLoading()
                    val response = status.data as UserPageResponse?
                    if (response != null) {
                        val data = response.obj
                        // `userData` must be assigned before `setupViewPager`, because that method
                        // reads `userData?.isShowList` rather than its own parameter.
                        userData = data
                        populateUserInfo(data)
                        setupViewPager(data)
                    }
                }
                is ResultState.Error -> status.handleError()
                ResultState.Loading -> {}
            }
        }
    }

    private fun populateUserInfo(data: UserPageData) {
        binding.scUserName.text = data.userName
        binding.tvTitle.text = data.userName
        binding.scFansCount.text = "粉丝 ${data.followCount}"
        binding.scSubscribeCount.text = "关注 ${data.attentionCount}"
        Glide.with(this).load(data.userImg)
            .placeholder(R.drawable.ic_user_default)
            .into(binding.groupScIvAvatar)
    }

    private fun setupViewPager(data: UserPageData) {
        // The adapter is told whether the activity list is public, that is whether `isShowList`
        // equals 1.
        pagerAdapter = UserPagePagerAdapter(userId, userData?.isShowList == 1, this)
        binding.scViewPager.adapter = pagerAdapter

        // Tab `position` indexes this list directly, so the titles follow the adapter's page
        // order.
        val tabTitles = listOf("身边", "问答")
        val tabLayoutMediator = TabLayoutMediator(binding.tlTabs, binding.scViewPager) { tab, position ->
            setTabTitle(tabTitles, tab, position)
        }
        tabLayoutMediator.attach()
    }

    private fun setTabTitle(tabTitles: List<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    // ── 滚动渐变 ─────────────────────────────────────────────────

    private fun setupScrollEffects() {
        val statusBarHeight = BarUtils.getStatusBarHeight()
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        // The header background is padded by the status bar height plus 45dp converted to pixels,
        // so its content sits below the toolbar.
        val topPadding = SizeUtils.dp2px(45f)
        // Header content starts below the status bar plus the toolbar offset from SizeUtils.dp2px(45f).
        binding.scUserHeaderBg.setPadding(0, statusBarHeight + topPadding, 0, 0)
        binding.appbarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Both fields persist across callbacks because they live in the listener object.
            // `lastOffset` holds the previous collapse fraction, not a pixel offset.
            var totalScrollLength = 0
            var lastOffset = 0f
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val totalScrollRange = appBarLayout.totalScrollRange
                if (totalScrollLength != totalScrollRange) {
                    totalScrollLength = totalScrollRange
                }
                // The collapse fraction runs from 0 (expanded) to 1 (collapsed). For example, a
                // range of 400 and an offset of -100 give 0.25. That sets the header alpha to 0.75
                // and the toolbar alpha to (255 × 0.25).toInt() = 63.
                val percent = abs(verticalOffset * 1.0f) / totalScrollLength
                ViewHelper.setAlpha(binding.scUserHeaderBg, 1 - percent)
                val alpha = (0xFF * percent).toInt()
                binding.toolbar.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF))
                // Styles switch only when the fraction crosses 0.5, not on every callback. Going
                // from 0.4 to 0.6 switches to a light status bar with black icons and shows the
                // title. Going back from 0.6 to 0.4 restores the white icons and hides the title.
                if (lastOffset < 0.5 && percent >= 0.5) {
                    StatusBarUtils.setLightMode(this@UserPageActivity)
                    binding.ivBack.setImageResource(R.drawable.ic_back_black)
                    binding.ivMore.setImageResource(R.drawable.ic_media_detail_more_black)
                    binding.tvTitle.visibility = View.VISIBLE
                } else if (lastOffset >= 0.5 && percent < 0.5) {
                    StatusBarUtils.setDarkMode(this@UserPageActivity)
                    binding.ivBack.setImageResource(R.mipmap.ic_live_back)
                    binding.ivMore.setImageResource(R.drawable.ic_media_detail_more)
                    binding.tvTitle.visibility = View.INVISIBLE
                }
                lastOffset = percent
            }
        })
    }

    // ── 事件 ─────────────────────────────────────────────────────

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onShareClick(view: View) {
        handleShare()
    }

    private fun handleShare() {
        // If the page has not loaded, the share sheet gets a `ShareInfo` with its default URL and
        // title.
        val shareInfo = ShareInfo().apply {
            userData?.let {
                shareUrl = it.url
                shareTitle = it.userName
            }
        }
        ShareHelper.getInstance().showShare(this@UserPageActivity, shareInfo, false, false)
    }

    private fun showListVisibilityDialog(view: View) {
        userData?.let { data ->
            val items = ArrayList<BottomSheetBuilder.ItemData>().apply {
                add(BottomSheetBuilder.ItemData("动态列表公开可见"))
                add(BottomSheetBuilder.ItemData("动态列表仅自己可见"))
            }
            val menuBuilder = BottomSheetBuilder.Builder(this@UserPageActivity)
                .addItem(items[0])
                .addItem(items[1])
                .enableSelection()
                .setSelectedPosition(if (data.isShowList == 1) 0 else 1)
                .setOnItemClickListener({ adapter: BaseQuickAdapter<*, *>, itemView: View, position: Int ->
                    onVisibilityItemClick(adapter, itemView, position)
                })
                .build()
            menuBuilder.show()
        }
    }

    private fun onVisibilityItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Row 1 ("only me") maps to 0 and row 0 ("public") maps to 1, matching the `isShowList`
        // encoding.
        val newShowList = if (position == 1) 0 else 1
        updateShowList(newShowList)
    }

    private fun updateShowList(showList: Int) {
        // The lambda ignores the emitted value, so any emission updates the cached flag. The pager
        // adapter built earlier is not recreated.
        viewModel.saveShowList(showList).observe(this) {
            userData?.isShowList = showList
        }
    }

    private fun onFollowClick(view: View) {
        // Follow clicks do nothing until the page data has loaded. Logged-out users are sent to
        // the login page instead.
        userData ?: return
        if (!UserManager.getInstance().isLoggedIn) {
            RouteNavigator.openLoginPage(activity)
            return
        }
        val dao = AppDataBase.getDatabase(context).attentionDao()
        // `isSub` means "this click subscribes": it is true when no local attention row exists
        // yet.
        val isSub = dao.findAttention(1, userId) == null
        viewModel.toggleFollow(userId, isSub).observe(this) { status ->
            when (status) {
                is ResultState.Success<*> -> {
                    // The local attention table and the button change only on `Success`. Other
                    // states leave both as they were, so a retry recomputes `isSub` from the same
                    // row.
                    if (isSub) {
                        dao.insert(AttentionEntity(1, userId))
                    } else {
                        dao.delete(AttentionEntity(1, userId))
                    }
                    updateFollowButton(isSub)
                    // 101 关注成功，100 取消关注
                    setResult(if (isSub) 101 else 100)
                }
                else -> {}
            }
        }
    }

    /**
     * The subscribed style uses a translucent black text color. The not-subscribed style uses
     * white text.
     */
    private fun updateFollowButton(isSubscribe: Boolean) {
        if (isSubscribe) {
            binding.scFollow.text = "已关注"
            binding.scFollow.setBackgroundResource(R.drawable.sc_shape_btn_subscribed)
            binding.scFollow.setTextColor(Color.parseColor("#33000000"))
        } else {
            binding.scFollow.text = "关注"
            binding.scFollow.setBackgroundResource(R.drawable.sc_shape_btn_not_subscribe)
            binding.scFollow.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }
}

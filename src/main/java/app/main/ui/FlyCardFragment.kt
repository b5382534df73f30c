/*
 * Shows one channel, passed in as an argument, as a swipeable set of pages with a tab indicator on
 * top and praise, share, comment and home controls. initData loads the channel's sub-channel list
 * through ChannelUtil. The callback builds the indicator and then the pager from that list, or
 * from the channel alone when the list is empty. Praise, share and comment clicks are forwarded to
 * the page fragment currently shown. Pages report their data back through the adapter callback,
 * which refreshes the praise and comment controls.
 */
package app.main.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.utils.NumberFormatUtils
import com.dravator.basic.core.base.BaseTitleFragment
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.ChannelListResult
import com.dravator.basic.dao.model.response.news.ArticleDetailResult
import com.dravator.basic.dao.model.response.subscribe.MediaBean
import com.dravator.basic.dao.utils.ChannelUtil
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.FragmentFlyCardBinding

import app.adapter2.ChannelPagerAdapter
import app.adapter2.ChannelNavigatorAdapter

import app.channel.StatusBarUtils

import app.channel.MagicIndicatorBinder

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class FlyCardFragment: BaseTitleFragment<FragmentFlyCardBinding>() {

    /**
     * Read once from the "channel" argument. When it is null, initData requests nothing and shows
     * the empty layout.
     */
    private val channel : ChannelBean? by lazy {
        arguments?.getParcelable("channel")
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        channel?.also {
            // The request uses the channel's id as pid and its alias as code, with caching
            // allowed. The pager is only built inside this callback.
            ChannelUtil.loadChannelList(context, ChannelListParams().apply { pid = it.id;code=it.alias;useCache=true }) { result: ChannelListResult ->
                val businessFlyCardBeans = result.list;
                if (businessFlyCardBeans == null || businessFlyCardBeans.isEmpty()) {
                    // No sub-channels: show the channel itself as the only page
                    it.thumb = result.thumb
                    val singleChannel = mutableListOf(it)
                    setupIndicator(singleChannel)
                    setupPager(singleChannel)
                } else {
                    setupIndicator(businessFlyCardBeans)
                    setupPager(businessFlyCardBeans)
                }
            }
        } ?:emptyLoad.showEmpty()
    }
    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        hideTitleBar()
        val magicLayoutParams: ConstraintLayout.LayoutParams =
            viewBinding.magicIndicator.layoutParams as ConstraintLayout.LayoutParams
        // The indicator is pushed below the status bar, since the title bar is hidden. For
        // example, a 72px status bar plus 10dp at density 3 (30px) gives a 102px top margin.
        magicLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(context) + SizeUtils.dp2px(10f)
        viewBinding.ivPraise.setOnClickListener(this::onPraiseClick)
        viewBinding.ivShare.setOnClickListener(this::onShareClick)
        viewBinding.ivComment.setOnClickListener(this::onCommentClick)
        viewBinding.ivHome.setOnClickListener(this::onHomeClick)
    }

    override fun onClickEmptyLayout() {
        super.onClickEmptyLayout()
        // Retrying from the empty layout reruns the whole load with a null bundle.
        initData(null)
    }

    private fun onPraiseClick(view: View) {
        // When the current page is not a FlyCardListFragment, or has no fragment yet, the click
        // does nothing.
        if (getCurrentFragment(viewBinding.viewPager2, childFragmentManager) is FlyCardListFragment) {
            (getCurrentFragment(viewBinding.viewPager2, childFragmentManager) as FlyCardListFragment).onPraiseClicked()
        }
    }

    private fun onShareClick(view: View) {
        if (getCurrentFragment(viewBinding.viewPager2, childFragmentManager) is FlyCardListFragment) {
            (getCurrentFragment(viewBinding.viewPager2, childFragmentManager) as FlyCardListFragment).share()
        }
    }

    private fun onCommentClick(view: View) {
        if (getCurrentFragment(viewBinding.viewPager2, childFragmentManager) is FlyCardListFragment) {
            (getCurrentFragment(viewBinding.viewPager2, childFragmentManager) as FlyCardListFragment).showCommentDialog()
        }
    }

    private fun onHomeClick(view: View) {
        // Closes the hosting activity, not just this fragment.
        activity.finish()
    }

    // ViewPager2 tags its page fragments as "f" + position
    private fun getCurrentFragment(viewPager2: ViewPager2, fm: FragmentManager): Fragment? {
        // For currentItem 2 this looks up tag "f2". It returns null when that page fragment has
        // not been created.
        return fm.findFragmentByTag("f" + viewPager2.getCurrentItem())
    }

    private fun onDataUpdated(data: Any?) {
        updateStats(data);
    }

    /**
     * Both bean types feed their own counts and flags. Null leaves the controls unchanged. Any
     * other type hides praise (openPraise 0) and hides comments (isComment 0 with isShield 1).
     */
    private fun updateStats(data: Any?) {
        when (data) {
            is ArticleDetailResult ->
                with(data) {
                    updatePraise(praiseCount, isPraise, openPraise)
                    updateCommentVisibility(commentCount, isComment, isShield)
                }

            is MediaBean ->
                with(data) {
                    updatePraise(praiseCount, isPraise, openPraise)
                    updateCommentVisibility(commentCount, isComment, isShield)
                }

            null -> {}
            else -> {
                updatePraise(0, 0, 0)
                updateCommentVisibility(0, 0, 1)
            }
        }
    }

    private fun updateCommentVisibility(commentCount: Int, isComment: Int, isShield: Int) {
        // Comments are hidden only when both conditions hold. With isShield 1 and isComment 1, the
        // icon and label stay visible but updateCommentNum hides the number.
        if(isComment == 0 && isShield == 1){
            viewBinding.ivComment.visibility = View.GONE
            viewBinding.tvComment.visibility = View.GONE
            viewBinding.tvCommentNum.visibility = View.GONE
        }else {
            viewBinding.ivComment.visibility = View.VISIBLE
            viewBinding.tvComment.visibility = View.VISIBLE
            updateCommentNum(commentCount,isShield)
        }
    }

    private fun updatePraise(praiseCount: Int, isPraise: Int, openPraise: Int) {
        // The icon is set even when praise is about to be hidden, so it is already correct when
        // praise is shown again.
        if (isPraise == 1)
            viewBinding.ivPraise.setImageResource(R.drawable.ic_praised_flycard)
        else
            viewBinding.ivPraise.setImageResource(R.drawable.ic_praise_flycard)
        if (openPraise == 0) {
            viewBinding.tvPraise.visibility = View.GONE
            viewBinding.ivPraise.visibility = View.GONE
            viewBinding.tvPraiseNum.visibility = View.GONE
        } else {
            viewBinding.tvPraise.visibility = View.VISIBLE
            viewBinding.ivPraise.visibility = View.VISIBLE
            val readingStr =
                NumberFormatUtils.formatCount(praiseCount)
            // A zero count or empty formatted text hides only the number; the icon and label stay
            // visible.
            if (praiseCount == 0 || TextUtils.isEmpty(readingStr)) {
                viewBinding.tvPraiseNum.visibility = View.GONE
            } else {
                viewBinding.tvPraiseNum.text = readingStr
                viewBinding.tvPraiseNum.visibility = View.VISIBLE
            }
        }
    }

    private fun updateCommentNum(commentCount: Int, isShield: Int) {
        val commentStr = NumberFormatUtils.formatCount(commentCount)
        // Shielding hides the number even when the count is positive.
        if (isShield == 1 || commentCount == 0 || TextUtils.isEmpty(commentStr)) {
            viewBinding.tvCommentNum.visibility = View.GONE
        } else {
            viewBinding.tvCommentNum.visibility = View.VISIBLE
            viewBinding.tvCommentNum.text = commentStr
        }
    }

    private fun setupIndicator(businessFlyCardBeans: List<ChannelBean>) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isReselectWhenLayout = false
        if (SiteConfig.isNewsPortalSite() || SiteConfig.isCitySite() || SiteConfig.isCountySite() || SiteConfig.isProvinceSite() || SiteConfig.isTelevisionSite() || SiteConfig.isRadioSite() || SiteConfig.isGovernmentSite() || SiteConfig.isCampusSite()) {
            // For these site types, tabs stretch to fill the width only when there are five or
            // fewer. A single tab makes the indicator INVISIBLE, so it keeps its space. Other site
            // types leave visibility as it is.
            commonNavigator.isAdjustMode = businessFlyCardBeans.size <= 5
            viewBinding.magicIndicator.visibility =
                if (businessFlyCardBeans.size == 1) View.INVISIBLE else View.VISIBLE
        }
        commonNavigator.setAdapter(ChannelNavigatorAdapter(viewBinding.viewPager2, businessFlyCardBeans))
        viewBinding.magicIndicator.navigator = commonNavigator
        MagicIndicatorBinder.bindViewPager2(viewBinding.magicIndicator, viewBinding.viewPager2)
    }

    private fun setupPager(list: List<ChannelBean>) {
        viewBinding.viewPager2.apply{
            // Up to five pages on each side of the current one are kept alive.
            offscreenPageLimit = 5
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The second argument reads the indicator's visibility, so setupIndicator must run
            // before setupPager; initData calls them in that order. The trailing lambda sends each
            // page's data to onDataUpdated.
            adapter = ChannelPagerAdapter(
                this@FlyCardFragment,
                viewBinding.magicIndicator.visibility == View.INVISIBLE,
                list,
                channel?.id
            ){ data: Any? ->
                onDataUpdated(
                    data
                )

            }
        }
    }
}

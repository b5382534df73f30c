/*
 * Fetches the live channel list, puts an "all" channel first, and builds one child page per
 * channel plus a matching tab strip over the pager. channelList and the inherited fragmentList are
 * filled in step, so tab i and page i describe the same channel. The navigator adapter reads its
 * count and titles from channelList. When the selected page is a LiveExplorationShopFragment, this
 * fragment and its parent MainFragment switch to black mode. That mode gives a black background, a
 * transparent title bar, a pager no longer laid out below the title bar and a tab strip pushed
 * below the status bar. Selecting any other page reverts all of this. initData must run before any
 * load, because it binds the views and the pager adapter that the load fills.
 */
package com.dravator.basic.main.fragment

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter.FragmentListPagerAdapter
import app.channel.MagicIndicatorBinder
import app.channel.StatusBarUtils
import app.main.ui.LiveExplorationShopFragment
import app.network.ChannelApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.utils.ScreenUtils2
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.dao.model.events.MainActivityBlackModeSetEvent
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.LiveChannelListBean
import com.dravator.basic.dao.model.response.LiveChannelListResult
import com.dravator.basic.dao.newlive.NewLivePlatformRetrofitManager
import com.dravator.basic.dao.utils.RxLifecycleUtils
import com.dravator.basic.main.R
import com.dravator.basic.main.widget.CommonNavigator2
import org.greenrobot.eventbus.EventBus
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import io.reactivex.schedulers.Schedulers
import net.lucode.hackware.magicindicator.MagicIndicator
import io.reactivex.Observer
import ui.visibility.setGone
import ui.visibility.setVisible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

@Route(path = "/main/LiveFullscreenFragment")
class LiveFullscreenFragment : ChildChannelFragment() {
    /**
     * Tab titles, index-aligned with fragmentList; the navigator adapter takes its count and names
     * from here.
     */
    var channelList: MutableList<LiveChannelListBean> = mutableListOf()

    /**
     * Whether black mode is currently applied, so enter and exit run only on a change;
     * LiveFullscreenTitleView also reads it to pick its colors.
     */
    var isBlackMode = false
    /**
     * Created once by getOrCreateNavigatorAdapter and reused by every rebuilt navigator.
     */
    var navigatorAdapter: CommonNavigatorAdapter? = null
    /**
     * The last live page selected, kept so its live count can be hidden after moving to another
     * page.
     */
    var currentLiveFragment: LiveExplorationShopFragment? = null

    /**
     * Left empty: the tab strip is built by initMagicIndicator after the channel list arrives.
     */
    override fun setupNavigator() {
    }

    /**
     * Left empty: pages come from the live channel list in setChannelFragments, not from
     * ChannelBean items.
     */
    override fun setupTabChannels(channels: MutableList<ChannelBean>) {}

    /**
     * Every lazy resume fetches the list again and rebuilds all pages and tabs.
     */
    override fun onLazyLoadResume() {
        loadChannelList()
    }

    /**
     * Shows the loading state, fetches on the io scheduler and delivers on the main thread, tied
     * to this fragment's lifecycle. Success and failure both end in handleChannelList.
     */
    private fun loadChannelList() {
        emptyLayout.setVisible()
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        NewLivePlatformRetrofitManager.getInstance().create(ChannelApi::class.java)
            .getLiveChannelList(BaseParam().map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindViewOrFragmentLifecycle(null, this))
            .subscribe(object : Observer<LiveChannelListResult> {
                override fun onSubscribe(disposable: Disposable) {}

                override fun onNext(result: LiveChannelListResult) {
                    handleChannelList(result)
                }

                override fun onError(throwable: Throwable) {
                    // Passing null makes handleChannelList show the error state rather than pages.
                    handleChannelList(null)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Runs on every page change and does nothing unless the position has a page and the parent is
     * a MainFragment. Example: with pages [all, shop, other], selecting 1 enters black mode and
     * selecting 2 then hides the shop's live count and exits it. Moving between two live pages
     * changes nothing.
     */
    fun onChannelPageSelected(position: Int) {
        val fragment = fragmentList.getOrNull(position)
        if (fragment != null && parentFragment is MainFragment) {
            if (fragment is LiveExplorationShopFragment) {
                currentLiveFragment = fragment
                fragment.setLiveCountVisible(true)
                if (!isBlackMode) {
                    isBlackMode = true
                    enterBlackMode(fragment, parentFragment as MainFragment)
                }
            } else {
                currentLiveFragment?.setLiveCountVisible(false)
                if (isBlackMode) {
                    isBlackMode = false
                    exitBlackMode(parentFragment as MainFragment)
                }
            }
        }
    }

    /**
     * Hides the tab strip if the live page is touch-locked, then refreshes the tabs so they
     * repaint with black-mode colors. After the current layout, it moves the strip's top margin
     * below the status bar.
     */
    fun enterBlackMode(liveFragment: LiveExplorationShopFragment, fragment: MainFragment) {
        setBlackMode(true, fragment)
        contentLayout.setBackgroundColor(Color.BLACK)
        magicIndicator.apply {
            if (liveFragment.isTouchLocked) setGone() else setVisible()
            navigator.notifyDataSetChanged()
            post { setIndicatorBelowStatusBar(this) }
        }
    }

    fun exitBlackMode(fragment: MainFragment) {
        setBlackMode(false, fragment)
        contentLayout.setBackgroundColor(Color.WHITE)
        magicIndicator.apply {
            setVisible()
            navigator.notifyDataSetChanged()
            post { resetIndicatorMargins(this) }
        }
    }

    /**
     * Sets both of the parent's flags, refreshes the parent's tab adapter and posts
     * MainActivityBlackModeSetEvent so activity-level listeners follow. In black mode the parent's
     * pager drops its BELOW rule so content fills the area under the transparent title bar.
     * Leaving black mode puts the rule back against custom_title_bar.
     */
    fun setBlackMode(isEnabled: Boolean, fragment: MainFragment) {
        fragment.isBlackModeEnabled = isEnabled
        fragment.isBlackMode = isEnabled
        fragment.navigatorAdapter.notifyDataSetChanged()

        if (isEnabled) {
            EventBus.getDefault().post(MainActivityBlackModeSetEvent(true))
            fragment.titleBar.setBackgroundColor(Color.TRANSPARENT)
            // Posted to the pager's queue, so the layout change runs after the pending layout
            // work.
            fragment.viewPager.post { clearPagerBelowRule(fragment) }
        } else {
            EventBus.getDefault().post(MainActivityBlackModeSetEvent(false))
            fragment.viewPager.post { addPagerBelowTitleBar(fragment.viewPager) }
        }
    }

    private fun clearPagerBelowRule(fragment: MainFragment) {
        // The pager must sit in a RelativeLayout; any other parent makes this cast throw.
        val lp = fragment.viewPager.layoutParams as RelativeLayout.LayoutParams
        lp.removeRule(RelativeLayout.BELOW)
        // Setting the params again makes the view lay out anew, so the removed rule takes effect.
        fragment.viewPager.layoutParams = lp
    }

    private fun addPagerBelowTitleBar(viewPager: ViewPager) {
        val lp = viewPager.layoutParams as RelativeLayout.LayoutParams
        lp.addRule(RelativeLayout.BELOW, R.id.custom_title_bar)
        viewPager.layoutParams = lp
    }

    /**
     * Hides the loading view. When the result has a list, it shows the pager and tab container and
     * rebuilds the pages. A null result or null list sets error type 9 instead, and tapping the
     * empty layout then retries (see initData).
     */
    fun handleChannelList(result: LiveChannelListResult?) {
        emptyLayout.setGone()
        if (result?.list != null) {
            viewPager.setVisible()
            flMagicIndicatorContainer.setVisible()
            // The "all" channel always comes first
            val firstChannel = LiveChannelListBean("全部", "newlive")
            // Changes the server list in place, so it must be mutable. Example: [A, B] becomes
            // [全部, A, B], and page 0 uses code "newlive".
            result.list.add(0, firstChannel)
            setChannelFragments(result.list)
        } else {
            emptyLayout.setErrorType(9)
        }
    }

    override fun initData() {
        bindViews(contentView)
        pagerAdapter = FragmentListPagerAdapter(childFragmentManager).apply {
            this.fragments = fragments
        }
        viewPager.apply {
            this.adapter = pagerAdapter
            // Pages within 10 positions of the current one keep their views instead of being
            // destroyed.
            offscreenPageLimit = 10
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    onChannelPageSelected(position)
                }
            })
        }
        // Tapping the empty or error layout starts a new load.
        emptyLayout.setOnLayoutClickListener { loadChannelList() }
    }

    /**
     * Lets a live page hide or show the tab strip directly, without a page change.
     */
    fun liveExplorationShopTouch(isHidden: Boolean) {
        magicIndicator.visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    /**
     * Clears both lists and refills them in the same order, keeping index i aligned. The indicator
     * is rebuilt before the adapter receives the new pages.
     */
    private fun setChannelFragments(list: List<LiveChannelListBean>) {
        channelList.clear()
        fragmentList.clear()
        list.forEach { item ->
            channelList.add(item)
            val fragment = createChannelFragment(item)
            fragmentList.add(fragment)
        }
        initMagicIndicator()
        pagerAdapter.fragments = fragmentList
    }

    /**
     * Maps the channel code to a route. "newlive" opens liveNewFragment with no arguments.
     * "zhubotandian" opens LiveExplorationShopFragment and any other code opens
     * VideoLiveListFragment, both with columnId set to the item's id as text. The cast throws if
     * navigation returns null or a non-Fragment.
     */
    fun createChannelFragment(item: LiveChannelListBean): Fragment {
        return when {
            "newlive" == item.code -> {
                ARouter.getInstance().build("/news/fragment/liveNewFragment").navigation() as Fragment
            }
            "zhubotandian" == item.code -> {
                ARouter.getInstance().build("/main/LiveExplorationShopFragment")
                    .withString("columnId", item.id.toString())
                    .navigation() as Fragment
            }
            else -> {
                ARouter.getInstance().build("/main/VideoLiveListFragment")
                    .withString("columnId", item.id.toString())
                    .navigation() as Fragment
            }
        }
    }

    /**
     * Built on first call only; later calls return the same adapter.
     */
    fun getOrCreateNavigatorAdapter(): CommonNavigatorAdapter {
        if (navigatorAdapter == null) {
            navigatorAdapter = initCommonNacAdapter()
        }
        return navigatorAdapter!!
    }

    /**
     * Creates a new CommonNavigator2 on each rebuild but reuses the shared adapter: 6dp tab
     * spacing and 16dp side padding. It stores the navigator and attaches it to magicIndicator. It
     * then sets 8dp vertical margins after layout and binds the strip to the pager's scrolling.
     */
    fun initMagicIndicator() {
        CommonNavigator2(mContext).apply {
            adapter = getOrCreateNavigatorAdapter()
            tabSpacing = SizeUtils.dp2px(6f)
            leftPadding = SizeUtils.dp2px(16f)
            rightPadding = SizeUtils.dp2px(16f)
            commonNavigator = this
            magicIndicator.navigator = this
        }

        magicIndicator.post { setIndicatorMargins(magicIndicator) }
        MagicIndicatorBinder.bindViewPager(magicIndicator, viewPager)
    }

    /**
     * Each title is a LiveFullscreenTitleView holding this fragment, so it can read isBlackMode
     * when selected or left. A tap jumps to its page without animation, and no indicator is drawn
     * under the tabs.
     */
    fun initCommonNacAdapter(): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return channelList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = LiveFullscreenTitleView(context, this@LiveFullscreenFragment)
                titleView.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    text = channelList[index].name
                    val dp16 = ScreenUtils2.dp2px(16f)
                    setPadding(dp16, 0, dp16, 0)
                    isNeedBold = true
                    setOnClickListener { viewPager.setCurrentItem(index, false) }
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
    }
}

/**
 * Sets 8dp top and bottom margins on the strip's existing RelativeLayout params; the strip's
 * parent must be a RelativeLayout.
 */
private fun setIndicatorMargins(indicator: MagicIndicator) {
    val lp = indicator.layoutParams as RelativeLayout.LayoutParams
    lp.setMargins(0, SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f))
}

/**
 * Top margin is status bar height plus 57dp; for example, a 72px status bar with 57dp equal to
 * 171px gives 243px. Bottom stays 8dp.
 */
private fun setIndicatorBelowStatusBar(indicator: MagicIndicator) {
    val lp = indicator.layoutParams as RelativeLayout.LayoutParams
    lp.setMargins(
        0,
        StatusBarUtils.getStatusBarHeight(indicator.context) + SizeUtils.dp2px(57f),
        0,
        SizeUtils.dp2px(8f)
    )
}

/**
 * Restores the 8dp top and bottom margins used outside black mode.
 */
private fun resetIndicatorMargins(indicator: MagicIndicator) {
    val lp = indicator.layoutParams as RelativeLayout.LayoutParams
    lp.setMargins(0, SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f))
}

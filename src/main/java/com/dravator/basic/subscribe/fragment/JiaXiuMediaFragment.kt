/*
 * Hosts a two-tab pager of news lists for one media code. On view creation it finds its views,
 * injects the routed "code" argument and then builds the pages. loadPages fills the titles and
 * fragments lists and sets the pager adapter. setupIndicator then reads titles to build the tab
 * navigator and binds it to the pager. When the page stops being visible while there is no
 * connection, every video player is released. Instances come from the router with the code passed
 * as a string extra.
 */
package com.dravator.basic.subscribe.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter.FragmentTitlePagerAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseFragment2
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.subscribe.R
import net.lucode.hackware.magicindicator.ViewPagerHelper
import network.ConnectivityUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import navigator.TitleNavigatorAdapter
import app.player.VideoPlayerManager

@Route(path = "/subscribe/JiaXiuMediaFragment")
class JiaXiuMediaFragment : BaseFragment2() {
    /**
     * Filled by ARouter injection from the "code" extra and may stay null. It is passed unchanged
     * to both child pages.
     */
    @Autowired(name = "code")
    @JvmField
    var mediaCode: String? = null

    lateinit var titleContainer: LinearLayout
    lateinit var magicIndicator: MagicIndicator
    lateinit var viewPager: ViewPager
    var titles: MutableList<String> = ArrayList()
    var fragments = ArrayList<Fragment>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_jia_xiu_media, container, false)
        initViews(view)
        // Injection has to run before loadData, because loadPages reads mediaCode when it creates
        // the child fragments.
        ARouter.getInstance().inject(this)
        loadData()
        return view
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reads the flag that super has just updated. Players are released only when the page is
        // hidden and ConnectivityUtils reports no connection.
        if (!userVisibleHint) {
            if (!ConnectivityUtils.isConnected()) {
                VideoPlayerManager.releaseAll()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }


    private fun initViews(view: View) {
        titleContainer = view.findViewById(R.id.ll_tab_title_container)
        magicIndicator = view.findViewById(R.id.magic_indicator)
        viewPager = view.findViewById(R.id.view_pager)
    }


    fun loadData() {
        loadPages()
        setupIndicator()
        // The background is set only when the flag is true; otherwise the layout's own background
        // stays.
        if (AppThemeInstance.getInstance().isDarkModeTwo) {
            titleContainer.setBackgroundResource(R.drawable.home_magic_bg)
        }
    }

    private fun loadPages() {
        // Both lists are cleared first so a repeated loadData does not duplicate entries. Index i
        // of titles pairs with index i of fragments: 0 is the latest tab (type 1) and 1 is the
        // subscribed tab (type 2).
        titles.clear()
        titles.add(getString(R.string.string_latest))
        titles.add(getString(R.string.string_sub))

        fragments.clear()
        fragments.add(JiaXiuMediaNewsFragment.getInstance(mediaCode, 1))
        fragments.add(JiaXiuMediaNewsFragment.getInstance(mediaCode, 2))

        // childFragmentManager nests the two pages under this fragment rather than the activity.
        val adapter = FragmentTitlePagerAdapter(childFragmentManager, fragments)
        viewPager.adapter = adapter
    }

    private fun setupIndicator() {
        val indicator = CommonNavigator(context)
        indicator.adapter =
            TitleNavigatorAdapter(16, titles, viewPager, 14, 2)
        magicIndicator.navigator = indicator
        // Binding keeps the indicator's selected tab in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    companion object {
        @JvmStatic
        fun getInstance(code: String?) = ARouter.getInstance()
            .build("/subscribe/JiaXiuMediaFragment")
            .withString("code", code)
            .navigation() as JiaXiuMediaFragment
    }

}

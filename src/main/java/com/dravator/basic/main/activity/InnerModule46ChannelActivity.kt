/*
 * Shows the sub-channels of the channel named by channelCode as tabs over a ViewPager, with a back
 * button and an avatar that leads to the user page or to login. ARouter injects channelCode in
 * initArguments, and initWidgets wires the pager adapter to the fragments list. initData and each
 * reload call loadChannels, whose callback refills channelBeans and fragments together and
 * attaches a new CommonNavigator. The two lists stay index-aligned, which the title views and the
 * pager both rely on.
 */
package com.dravator.basic.main.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.channel.ChannelFragmentFactory
import app.channel.RouteNavigator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.core.widget.CustomLinePageIndicator
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.ChannelListResult
import com.dravator.basic.dao.utils.ChannelUtil
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.ActivityChannelInnermodule46Binding
import com.dravator.basic.main.widget.Main2ChannelTitleView
import app.config.ClickSourceHolder
import emptyload.EmptyLoadService
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.adapter.FragmentListPagerAdapter
import app.state.UserManager

@Route(path = "/main/InnerModule46ChannelActivity")
class InnerModule46ChannelActivity : BaseTitleActivity<ActivityChannelInnermodule46Binding>() {

    /**
     * Filled by ARouter.inject. If the route does not pass it, the request goes out with a null
     * code.
     */
    @JvmField
    @Autowired(name = "channelCode")
    var channelCode: String? = null

    /**
     * Kept in step with fragments: entry i gives the tab title for page i.
     */
    private val channelBeans = arrayListOf<ChannelBean>()
    private val fragments = arrayListOf<Fragment>()

    lateinit var pagerAdapter: FragmentListPagerAdapter

    override fun initArguments(savedInstanceState: Bundle?): Boolean {
        // Fills the @Autowired field from the route extras before the base class continues.
        ARouter.getInstance().inject(this)
        return super.initArguments(savedInstanceState)
    }

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        hideTitleBar2()
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        binding.ivAvatar.setOnClickListener {
            onAvatarClick(it)
        }
        // Loads the user's headimg when logged in, with fallback drawables; otherwise it shows the
        // default user drawable.
        if (UserManager.getInstance().isLoggedIn) {
            ImageLoader.loadImage(
                3,
                mContext,
                binding.ivAvatar,
                UserManager.getInstance().userInfo.headimg,
                R.drawable.ic_circle_replace,
                R.drawable.ic_user_default
            )
        } else {
            ImageLoader.load(0, mContext, binding.ivAvatar, R.drawable.ic_user_default)
        }
        pagerAdapter = FragmentListPagerAdapter(supportFragmentManager)
        // Hands over the same list instance that onChannelsLoaded clears and refills; setFragments
        // is called again there after the refill.
        pagerAdapter.setFragments(fragments)
        binding.vpContent.adapter = pagerAdapter
        // Keeps up to 10 pages on each side alive, so switching tabs in short lists does not
        // recreate the channel fragments.
        binding.vpContent.offscreenPageLimit = 10
    }

    override fun createEmptyLoad(): EmptyLoadService {
        // Retrying from the empty view goes through onReload, which loads the same channelCode
        // again.
        return EmptyLoadService.builder()
            .target(binding.empty)
            .reloadListener { onEmptyRetryClick(it) }
            .build()
    }

    private fun onEmptyRetryClick(v: View) {
        onReload()
    }

    override fun onReload() {
        super.onReload()
        loadChannels()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadChannels()
    }

    private fun createNavigatorAdapter(): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {
            /**
             * Reads channelBeans at call time, so it reflects the list as it was filled before
             * this navigator was built.
             */
            override fun getCount(): Int {
                return channelBeans.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = CustomLinePageIndicator(context)
                linePagerIndicator.setColors(AppThemeInstance.getInstance().themeColor)
                return linePagerIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = Main2ChannelTitleView(context)
                commonPagerTitleView.setNormalColor(
                    ContextCompat.getColor(
                        context,
                        com.dravator.basic.main.R.color.black_p40
                    )
                )
                commonPagerTitleView.setSelectedColor(
                    ContextCompat.getColor(
                        context,
                        com.dravator.basic.main.R.color.black
                    )
                )
                commonPagerTitleView.setNeedBold(true)
                commonPagerTitleView.setTextSize(16f)
                commonPagerTitleView.text = channelBeans[index].name
                // A tapped title jumps to its page without animation, and swipes update the
                // indicator through ViewPagerHelper.bind.
                commonPagerTitleView.setOnClickListener { onTitleClick(index, it) }

                return commonPagerTitleView
            }
        }
    }

    private fun onTitleClick(index: Int, v: View) {
        binding.vpContent.setCurrentItem(index, false)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onAvatarClick(v: View) {
        if (UserManager.getInstance().isLoggedIn) {
            // The Life edition fills the logged-in user id into USER_URL_FORMAT; other editions
            // open a fixed personal page.
            val url = if (SiteConfig.isLifeEdition()) {
                String.format(ClickSourceHolder.USER_URL_FORMAT, UserManager.getInstance().userId)
            } else {
                "https://www.portal.example/statics/h5-smart-information/index.html#/pages/personal/personal"
            }
            RouteNavigator.openUrl(
                mContext,
                url
            )
        } else {
            RouteNavigator.openLoginPage(mContext)
        }
    }

    private fun loadChannels() {
        // The loading state stays until the callback switches to content or empty. The request
        // asks for channels with caching allowed.
        emptyLoad.showLoading()
        val params = ChannelListParams().apply {
            code = channelCode
            useCache = true
        }
        ChannelUtil.loadChannelList(mContext, params) {
            onChannelsLoaded(it)
        }
    }

    private fun onChannelsLoaded(result: ChannelListResult) {
        // A null or empty list shows the empty state and leaves any earlier tabs in place.
        // Otherwise both lists are cleared and refilled in result order, one
        // ChannelFragmentFactory fragment per bean.
        if (!result.list.isNullOrEmpty()) {
            emptyLoad.showContent()
            channelBeans.clear()
            fragments.clear()
            result.list.forEach { channelBean ->
                channelBeans.add(channelBean)
                val fragment = ChannelFragmentFactory.createFragment(mContext, channelBean)
                fragments.add(fragment)
            }
            // A new navigator is built on every load, so its count and titles match the refilled
            // channelBeans.
            val commonNavigator = CommonNavigator(mContext)
            commonNavigator.adapter = createNavigatorAdapter()
            binding.magicIndicator.navigator = commonNavigator

            ViewPagerHelper.bind(binding.magicIndicator, binding.vpContent)


            // Set again after the refill so the pager adapter shows the new fragments.
            pagerAdapter.setFragments(fragments)
        } else {
            emptyLoad.showEmpty()
        }

    }

}

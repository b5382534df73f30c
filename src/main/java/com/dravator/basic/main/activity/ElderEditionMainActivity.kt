/*
 * Shows the elder-mode home screen as a two-column grid of column names and sends each tapped name
 * to a channel, a channel bean or a web page. The list and the routing both depend on the site
 * edition. Each time it starts, it writes WORD_SIZE 4 and KEY_AGING_VERSION true to SpCache. The
 * enter button writes them back to 2 and false before returning to the main route, so the two keys
 * always move together. The base class builds the grid from createLayoutManager,
 * createItemDecoration and createAdapter, initData fills the adapter, and a second back press
 * within three seconds closes the screen.
 */
package com.dravator.basic.main.activity

import app.adapter2.ElderColumnAdapter
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.channel.RouteNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.ActivityElderEditionMainBinding
import com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.dravator.xinhuasdk.utils.DeviceUtils
import app.player.VideoPlayerManager

/**
 * 老人模式
 */
@Route(path = "/main/ElderEditionMainActivity")
class ElderEditionMainActivity : BaseRecyclerViewActivity<ActivityElderEditionMainBinding>() {

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        // Written on every creation, so opening this screen sets the word size to 4 and turns the
        // aging flag on, whatever the user had chosen before.
        SpCache.putInt2(this, "WORD_SIZE", 4)
        SpCache.putBoolean2(mContext,"KEY_AGING_VERSION",true)
        binding.btEnter.setOnClickListener {
            onEnterButtonClick(it)
        }
        binding.ivSearchBar.setOnClickListener {
            onSearchBarClick(it)
        }
    }

    /**
     * Undoes both preferences set in initWidgets. It then opens the main route with CLEAR_TOP and
     * SINGLE_TOP, so an existing main activity in the task is brought forward instead of stacked,
     * and closes this screen.
     */
    private fun onEnterButtonClick(it: View) {
        SpCache.putInt2(this, "WORD_SIZE", 2)
        SpCache.putBoolean2(this, "KEY_AGING_VERSION", false)
        ARouter.getInstance().build("/main/main")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(this)
        finish()
    }

    private fun onSearchBarClick(it: View) {
        // Opens search in news mode and marks it as entered from home news.
        ARouter.getInstance()
            .build("/main/searchActivity")
            .withString("toolType", "news")
            .withBoolean("is_home_news", true)
            .navigation()
    }

    /**
     * Left empty because the items come from local string arrays, so there is nothing to fetch
     * again.
     */
    override fun onReload() {

    }

    /**
     * The span count of 2 must match the GridLayoutManager below, and 14dp is converted to pixels
     * for this device.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return GridSpacingItemDecoration(2, DeviceUtils.dp2px(this, 14f).toInt(), false)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return ElderColumnAdapter(mContext)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Starts from the default list. The Opera edition is checked first, so it wins over the
        // Venue and Life checks, and Venue and Life share one list.
        var data = resources.getStringArray(R.array.older_column_name_list)
        if (SiteConfig.isOperaEdition()) {
            data = resources.getStringArray(R.array.zssm_older_column_name_list)

        } else if (SiteConfig.isVenueEdition() || SiteConfig.isLifeEdition()) {
            data = resources.getStringArray(R.array.shsj_older_column_name_list)
        }
        // Items are plain strings, and onItemClick compares them with string resources. An array
        // entry routes somewhere only if it equals one of those resource texts.
        adapter.setList(data.toList())
    }

    /**
     * Uptime in milliseconds of the last back press that showed the exit toast. Example: a press
     * at 10000 stores 10000; a press at 12500 gives 2500 < 3000 and exits, while a press at 14000
     * instead stores 14000 and shows the toast again.
     */
    var lastBackPressTime = 0L
    override fun onBackPressed() {
        val millis = SystemClock.uptimeMillis()
        if (millis - lastBackPressTime < 3 * 1000) {
            // Stops the list audio player, if one exists, and releases the manager before
            // finishing, so playback does not outlive this screen.
            VideoPlayerManager.getInstance().listAudioPlayer?.apply {
                stop()
            }
            VideoPlayerManager.release()
            finish()
        } else {
            lastBackPressTime = millis
            ToastUtils2.showMessageRes(com.dravator.basic.main.R.string.main_string_exit)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Branches by edition in the same order as initData. getItem returns the clicked string,
        // `when` compares it by equality, and there is no else, so an unmatched item does nothing.
        if (SiteConfig.isOperaEdition()) {
            val item = adapter.getItem(position)
            when (item) {
                getString(R.string.watch_the_news) -> {
                    RouteNavigator.openChannelByAlias(this, "XinWen")
                }
                getString(R.string.watch_tv) -> {
                    RouteNavigator.openChannelByAlias(this, "KanDianShi")
                }
                getString(R.string.watching_yue_opera) -> {
                    RouteNavigator.openChannelByAlias(this, "kanyueju")
                }
                getString(R.string.qh_live) -> {
                    RouteNavigator.openChannelByAlias(this, "ZhiBo")
                }
                getString(R.string.health_and_wellness) -> {
                    RouteNavigator.openChannelByAlias(this, "jiankangyangsheng")
                }
                getString(R.string.integral_mall) -> {
                    RouteNavigator.openUrl(
                        this,
                        "https://activity.example/statics/h5-integral-mall/#/home?appId=YOUR_APP_ID"
                    )
                }

            }
        } else if (SiteConfig.isLifeEdition()) {
            val item = adapter.getItem(position)
            when (item) {
                getString(R.string.watch_the_news) -> {
                    RouteNavigator.openChannelByAlias(this, "tj")
                }
                getString(R.string.cloud_radio) -> {
                    RouteNavigator.openUrl(mContext, "MediaConvergenceXinhua-broadcast")
                }
                getString(R.string.watch_tv) -> {
                    // Instead of using an alias, builds a ChannelBean in place with channelType 1
                    // and source "rft". rftType is 3 for the TV entry here and in the default
                    // branch, and 4 for radio in the default branch.
                    RouteNavigator.openChannel(
                        mContext, ChannelBean().apply {
                            name = getString(R.string.watch_tv)
                            channelType = 1
                            sourceType = "rft"
                            rftType = 3
                        }
                    )
                }
                getString(R.string.integral_mall) -> {
                    RouteNavigator.openUrl(
                        this,
                        "https://activity.example/statics/h5-integral-mall/#/home?appId=YOUR_APP_ID"
                    )
                }

            }

        } else {
            // Covers every edition that is neither Opera nor Life, including Venue, which shows
            // the shsj list from initData.
            val item = adapter.getItem(position)
            when (item) {
                getString(R.string.watch_the_news) -> {
                    RouteNavigator.openChannelByAlias(this, "zhengqing")
                }
                getString(R.string.cloud_radio) -> {
                    RouteNavigator.openChannel(
                        mContext, ChannelBean().apply {
                            name = getString(R.string.cloud_radio)
                            channelType = 1
                            sourceType = "rft"
                            rftType = 4
                        }
                    )
                }
                getString(R.string.cloud_payment) -> {
                    RouteNavigator.openUrl(this,"https://mcn-api.example/index.html#/pages/pay_system/pay_index")
                }
                getString(R.string.watch_tv) -> {
                    RouteNavigator.openChannel(
                        mContext, ChannelBean().apply {
                            name = getString(R.string.watch_tv)
                            channelType = 1
                            sourceType = "rft"
                            rftType = 3
                        }
                    )
                }
                getString(R.string.cloud_reservation) -> {
                    RouteNavigator.openUrl(
                        mContext,
                        "https://activity.example/statics/cloud-venues-h5/index.html#/?lesseeCode=shsj&app=application-o2o"
                    )
                }
                getString(R.string.integral_mall) -> {
                    RouteNavigator.openUrl(
                        this,
                        "https://activity.example/statics/h5-integral-mall/#/home?appId=YOUR_APP_ID"
                    )
                }

            }

        }

    }

    override fun isFullScreenStatus(): Boolean {
        return true
    }

}

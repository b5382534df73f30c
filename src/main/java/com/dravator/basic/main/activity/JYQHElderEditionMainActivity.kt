/*
 * Elder-mode home for one edition: a two-column grid of names from jyqh_older_column_name_list,
 * where each tapped name opens a channel by alias through RouteNavigator. It shares its layout,
 * grid setup and two-press back exit with ElderEditionMainActivity. It sets only WORD_SIZE 4 in
 * initData and does not write KEY_AGING_VERSION, yet the enter button still resets both keys to 2
 * and false and returns to the main route.
 */
package com.dravator.basic.main.activity

import app.adapter2.ElderEditionAdapter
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
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.ActivityElderEditionMainBinding
import com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.dravator.xinhuasdk.utils.DeviceUtils
import app.player.VideoPlayerManager

/**
 * 老人模式
 */
@Route(path = "/main/JYQHElderEditionMainActivity")
class JYQHElderEditionMainActivity : BaseRecyclerViewActivity<ActivityElderEditionMainBinding>() {

    /**
     * Unlike the other elder screen, nothing is written to preferences here; that happens in
     * initData.
     */
    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        binding.btEnter.setOnClickListener {
            onEnterButtonClick(it)
        }
        binding.ivSearchBar.setOnClickListener {
            onSearchBarClick(it)
        }
    }

    private fun onEnterButtonClick(it: View) {
        SpCache.putInt2(mContext, "WORD_SIZE", 2)
        SpCache.putBoolean2(mContext, "KEY_AGING_VERSION", false)
        ARouter.getInstance().build("/main/main").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(mContext)
        finish()
    }

    private fun onSearchBarClick(it: View) {
        // Opens search in news mode without the is_home_news flag.
        ARouter.getInstance()
            .build("/main/searchActivity").withString("toolType", "news")
            .navigation()
    }

    /**
     * Left empty because the list comes from a local string array.
     */
    override fun onReload() {

    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return GridSpacingItemDecoration(2, DeviceUtils.dp2px(this, 14f).toInt(), false)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return ElderEditionAdapter(mContext)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        var data = resources.getStringArray(R.array.jyqh_older_column_name_list)
        // Entries must equal the qh_* string resources that onItemClick compares against.
        adapter.setList(data.toList())
        // Written on every data init, after the list is set, so this screen always forces word
        // size 4.
        SpCache.putInt2(this, "WORD_SIZE", 4)
    }

    /**
     * Same rule as the other elder screen: a press less than 3000 ms after the stored uptime stops
     * the audio, releases the player and finishes. Otherwise it stores the time and shows the exit
     * toast.
     */
    var lastBackPressTime = 0L
    override fun onBackPressed() {
        val millis = SystemClock.uptimeMillis()
        if (millis - lastBackPressTime < 3 * 1000) {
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
        // Compared by string equality with no else branch, so a name without a matching resource
        // does nothing.
        val item = adapter.getItem(position)
        when (item) {
            getString(R.string.qh_news) -> {
                RouteNavigator.openChannelByAlias(this, "tuijian")
            }
            getString(R.string.qh_live) -> {
                RouteNavigator.openChannelByAlias(this, "zhibo")
            }
            getString(R.string.qh_video) -> {
                RouteNavigator.openChannelByAlias(this, "shipin")
            }
            getString(R.string.qh_picture) -> {
                RouteNavigator.openChannelByAlias(this, "tupian")
            }
            getString(R.string.qh_media) -> {
                RouteNavigator.openChannelByAlias(this, "dingyuehao")
            }
            getString(R.string.qh_paipai) -> {
                RouteNavigator.openChannelByAlias(this, "wmssp")
            }
        }
    }

    override fun isFullScreenStatus(): Boolean {
        return true
    }

}

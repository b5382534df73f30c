/*
 * Customizes a white-themed main page: it restyles the title bar, edits its nav items, adds a
 * "more" popup, builds white pager tabs and places a draggable floating ad over rlRootView.
 * updateStatusForPage chooses between setHeaderTransparent and setHeaderOpaque using the passed
 * flag, noWhiteState and the stored isTitleOpaque, while setHeaderAlpha paints the bar in
 * themeColor. Event bus handlers drive the ad and the header: a sticky FloatEvent supplies ad
 * data, onChannelPageSelected shows the ad only on forcedPosition, and RefreshEvent resets the
 * alpha. rlRootView must be assigned before any FloatEvent arrives.
 */
package com.dravator.basic.main.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.FloatEvent
import com.dravator.basic.dao.model.events.JxxwServiceEditorEvent
import com.dravator.basic.dao.model.events.RefreshEvent
import com.dravator.basic.dao.model.response.config.NavListBean
import com.dravator.basic.dao.model.response.news.PopDataBean
import com.dravator.basic.dao.utils.AdStatsManager
import com.dravator.basic.main.R
import com.dravator.basic.main.widget.MainChannelTitleView
import home.ui.NavToolbarPopup
import app.channel.DragHelper
import app.channel.RouteNavigator
import app.channel.StatusBarUtils
import org.greenrobot.eventbus.Subscribe
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import kotlin.math.floor
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/main/MainJXXW2Fragment")
class MainJXXW2Fragment : MainWhiteFragment() {
    /**
     * Page index from the last forceCurrentItemField call, starting at 0; onChannelPageSelected
     * compares the selected page against it to decide whether the ad is visible.
     */
    var forcedPosition = 0
    /**
     * The ad container from the most recent showFloatAd call, or null if no ad has been shown yet.
     */
    var advertView: View? = null
    private var advertAnimator: ObjectAnimator? = null

    /**
     * Captured once at construction and used as the base color for every setHeaderAlpha call.
     */
    private val themeColor = AppThemeInstance.getInstance().themeColor

    /**
     * When true, a tap on the ad resumes advertAnimator and clears this flag instead of opening
     * the ad.
     */
    private var isAdPaused: Boolean = false
    /**
     * Host view for the floating ad; because it is lateinit, showFloatAd throws if it runs before
     * this is assigned.
     */
    lateinit var rlRootView: RelativeLayout

    /**
     * Ad data from the last FloatEvent or its fallback; while it is null, onChannelPageSelected
     * leaves the ad's visibility alone.
     */
    private var floatPopData : PopDataBean ?= null

    /**
     * Created on the first "more" click and reused afterwards, so its setup and dismiss listener
     * run only once.
     */
    private var popupWindow: NavToolbarPopup? = null

    override fun forceCurrentItemField(currentItem: Int) {
        super.forceCurrentItemField(currentItem)
        forcedPosition = currentItem
    }
    override fun updateStatusForPage(isTitleOpaque: Boolean) {
        // The header goes transparent only when the caller asks for it and neither noWhiteState
        // nor the stored isTitleOpaque is set; every other combination makes it opaque. The
        // headerAlpha checks skip reapplying a state that is already in place.
        if (isTitleOpaque && !noWhiteState && !this.isTitleOpaque) {
            if (headerAlpha != 0.0f) {
                setHeaderTransparent()
            }
        } else {
            if (headerAlpha != 1.0f) {
                setHeaderOpaque()
            }
        }
    }

    override fun setHeaderAlpha(headerAlpha: Float) {
        // The alpha is floored, so any value from 0 up to just under 1 becomes 0. For example, 0.7
        // gives a fully transparent bar, while 1.0 stays opaque.
        this.headerAlpha = floor(headerAlpha.toDouble()).toFloat()
        titleBar.run {
            setBackgroundColor(
                ColorUtils.setAlphaComponent(
                    themeColor,
                    this@MainJXXW2Fragment.headerAlpha
                )
            )
        }
    }
    override fun setStatusMode(light: Boolean) {
        // The light flag is not passed on; StatusBarUtils sets the mode from the activity alone.
        StatusBarUtils.setStatusBarMode(activity)
    }
    override fun setHeaderOpaque() {
        super.setHeaderOpaque()
        // Both icons are tinted white after the base styling, so they stay white in the opaque
        // state as well as the transparent one.
        titleBar.navImage1.setColorFilter(Color.WHITE)
        titleBar.addChannelImage.setColorFilter(Color.WHITE)
    }

    override fun setHeaderTransparent() {
        titleBar.run {
            addChannelImage.setColorFilter(Color.WHITE)
            navImage1.setColorFilter(Color.WHITE)
            rightImage2.setColorFilter(Color.WHITE)

            searchTextView.setTextColor(Color.WHITE)
            // Swaps in the white search icon, hint and translucent white box for the transparent
            // header.
            Glide.with(context).asBitmap().load(R.mipmap.main_icon_search_white).into(searchBoxImage)
            searchTextView.text = context.getString(R.string.input_key_search_jx)
            middleContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner8_white40)
        }
    }
    override fun bindTitleBar() {
        val navList = appTheme.footList[footIndex].topNav.navList
        // Removes every "logo" item in place through the iterator, which avoids the
        // ConcurrentModificationException that removing inside a for-each loop would cause; null
        // entries are skipped.
        val iterator = navList?.iterator()
        if (iterator != null) {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != null) {
                    if (item.toolType == "logo") {
                        iterator.remove()
                    }
                }
            }
        }
        // A "weather" entry is inserted at index 0 so it comes first in the list; its icon is the
        // literal "ignore".
        val navListBean = NavListBean("weather").apply {
            icon = "ignore"
        }
        val list = navList ?: arrayListOf()
        list.add(0, navListBean)
        // Runs after the list edits above; taps on the bound items are forwarded to onTopNavClick.
        titleBar.bindNavTopLite(appTheme, footIndex) { v, toolsBean ->
            onTopNavClick(v, toolsBean)
        }
        // rightLayout5 is the tap target for the "more" button, whose icon is shown in
        // rightImage2.
        val findLightView2 = titleBar.rightLayout5
        findLightView2.visibility = View.VISIBLE
        titleBar.rightImage2.visibility = View.VISIBLE
        titleBar.rightImage2.setImageDrawable(
            ContextCompat.getDrawable(
                findLightView2.context,
                R.drawable.ic_tool_more_jxxw
            )
        )

        findLightView2.setOnClickListener {
            // Rotates the icon 45 degrees when the popup opens; the dismiss listener rotates it
            // back to 0.
            titleBar.rightImage2.animate().rotation(45f)

            if (popupWindow == null) {
                popupWindow = NavToolbarPopup(findLightView2.context).apply {
                    isFocusable = true
                    setBackgroundColor(ContextCompat.getColor(context, R.color.trans))
                    // Turn the "more" icon back when the popup closes
                    setOnDismissListener { titleBar.rightImage2.animate().rotation(0f) }
                }
            }
            // The same popup instance is shown each time, anchored below rightImage2.
            popupWindow?.showAsDropDown(titleBar.rightImage2)
        }
        // Leaves the header opaque once binding is finished.
        setHeaderOpaque()
    }


    /**
     * Because the subscription is sticky, a FloatEvent posted before this fragment registered is
     * still delivered on registration, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleFloatNews(floatEvent: FloatEvent) {
        floatPopData = floatEvent.bean

        // If the event carries no bean, the code falls back to the first pop entry for the first
        // channel's id. If there are no channels or no entries, floatPopData stays null and no ad
        // is shown.
        if (floatPopData == null) {
            if (channels.size > 0) {
                floatPopData =
                    AdStatsManager.getInstance().getPopList(channels[0].id)?.firstOrNull()
            }
        }
        floatPopData?.let { showFloatAd(it) }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleServiceEditor(bean: JxxwServiceEditorEvent) {
        // 如果编辑态更新我的服务
        if (bean.editor) {
            mainNewsPresenter.requestJXXWUserFrequentService()
        }
    }

    private fun showFloatAd(bean: PopDataBean) {
        // Inflated without a parent; the layout params below place it at the bottom end edge, 100
        // dp above the bottom.
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_news_advert, null)
        advertView = inflate.findViewById(R.id.cl_advert)
        val ivNews = inflate.findViewById<ImageView>(R.id.iv_news)
        ImageLoader.loadImage(0, context, ivNews, bean.floatUrl)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.bottomMargin = SizeUtils.dp2px(100f)

        // Any earlier ad is removed first, so repeated events replace the ad instead of stacking
        // copies.
        val findView = rlRootView.findViewById<View>(R.id.cl_advert)
        if (findView != null) {
            rlRootView.removeView(findView)
        }

        rlRootView.addView(inflate, layoutParams)

        // Closing only hides the ad and drops its touch listener. The view stays attached, so a
        // later page change back to forcedPosition makes it visible again.
        rlRootView.findViewById<View>(R.id.iv_news_close).setOnClickListener {
            advertView?.visibility = View.GONE
            advertView?.setOnTouchListener(null)
        }
        // The callback either resumes advertAnimator when isAdPaused is set, clearing the flag, or
        // opens the ad's data through RouteNavigator.
        DragHelper.setupBottomDraggable(advertView) {
            if (isAdPaused) {
                advertAnimator?.resume()
                isAdPaused = false
            } else {
                RouteNavigator.openPopData(context, bean)
            }
        }

    }

    /**
     * The float ad shows only while the pager is on forcedPosition, the item last forced through
     * forceCurrentItemField. It hides on every other page, and nothing happens if no float data
     * was loaded.
     */
    override fun onChannelPageSelected(position: Int) {
        super.onChannelPageSelected(position)
        floatPopData?.let {
            advertView?.let {
                it.visibility = if (position == forcedPosition) View.VISIBLE else View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(refreshEvent: RefreshEvent) {
        // The header is reset only when this fragment is live, visible to the user and the pager
        // is on recordedPageIndex.
        if (viewCreated && isResumed && isVisible && userVisibleHint && viewPager.currentItem == recordedPageIndex) {
            setHeaderAlpha(0f)
        }
    }

    override fun createNavigatorAdapter(): CommonNavigatorAdapter {
        // Tabs come from channelTitles, and no indicator is drawn, so only the title color marks
        // the selected tab.
        return object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return channelTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Each tab is a bold title of size 16, using white_p60 when unselected and white
                // when selected.
                return MainChannelTitleView(context).apply {
                    val fontSize = 16f
                    textSize = fontSize
                    normalColor =
                        ContextCompat.getColor(context, com.dravator.basic.main.R.color.white_p60)
                    selectedColor = Color.WHITE
                    text = channelTitles[index]
                    setNeedBold(true)
                    setOnClickListener {
                        // Passing false switches pages without the smooth scroll animation.
                        viewPager.setCurrentItem(index, false)
                    }

                }
            }
        }
    }


}

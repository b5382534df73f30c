/*
 * Feeds a MagicIndicator common navigator, which asks getCount for the number of tabs, builds each
 * tab with getTitleView and takes the line under the selected tab from getIndicator. A title at
 * index i moves the pager to page i, so the channel list must match the pager's pages in order and
 * count. The theme colour is read each time a view is made.
 */
package app.adapter2

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.core.widget.CustomLinePageIndicator
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.main.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Channel tabs of a ViewPager2: one title per channel (its name, the theme colour when selected)
 * and a line indicator; tapping a title shows that channel's page.
 */
class ChannelNavigatorAdapter(private val viewPager: ViewPager2, private val channels: List<ChannelBean>) : CommonNavigatorAdapter() {

    /**
     * The tab count follows the list; an empty list gives no tabs.
     */
    override fun getCount(): Int = channels.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ColorTransitionPagerTitleView(context)
        titleView.normalColor = ContextCompat.getColor(context, R.color.theme_black)
        titleView.selectedColor = AppThemeInstance.getInstance().themeColor
        titleView.textSize = 16f
        titleView.text = channels[index].name
        // The lambda keeps this title's index, so each title always opens its own page.
        titleView.setOnClickListener { viewPager.currentItem = index }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = CustomLinePageIndicator(context)
        // dp2px turns the 32 dp width and 3 dp height into screen pixels, e.g. 96 and 9 px at
        // density 3.
        indicator.setLineWidth(SizeUtils.dp2px(32f).toFloat())
        indicator.setLineHeight(SizeUtils.dp2px(3f).toFloat())
        indicator.setColors(AppThemeInstance.getInstance().themeColor)
        return indicator
    }
}

/*
 * Builds a title bar with a tappable weather icon inside the search container, the standard top
 * nav buttons and a light search box style. Tapping the weather icon opens a weather web page
 * through RouteNavigator.
 */
package com.dravator.basic.main.fragment

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.main.R
import app.channel.RouteNavigator
import app.channel.WeatherWidgetHelper

@Route(path = "/main/MainWXSJZFragment")
class MainWXSJZFragment : MainFragment() {

    private lateinit var searchContainer: LinearLayout
    private lateinit var imgWeather: ImageView
    private val themeColor = AppThemeInstance.getInstance().themeColor

    override fun bindTitleBar() {
        imgWeather = ImageView(titleBar.context)
        searchContainer = titleBar.middleContainer
        // The icon is 34 dp wide and fills the container's height; the 14 dp end padding keeps it
        // apart from the search content.
        val layoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(34f), LinearLayout.LayoutParams.MATCH_PARENT)


        imgWeather.setPadding(0, 0, SizeUtils.dp2px(14f), 0)

        WeatherWidgetHelper.loadWeatherIntoImage(imgWeather, AppFeatureConfig.getPlaceholderString())
        searchContainer.addView(imgWeather, layoutParams)

        imgWeather.setOnClickListener {
            // The page address is filled from two values: a fixed segment and the AppFeatureConfig
            // string also used to load the icon.
            val url = String.format("https://www.qweather.com/weather/%s-%s.html", "shijiazhuang", AppFeatureConfig.getPlaceholderString())
            RouteNavigator.openUrl(titleBar.context,url)
        }

        titleBar.bindNavTop(appTheme, footIndex) { v, toolsBean ->
            onTopNavClick(v, toolsBean)
        }
        // A dark search icon, a rounded light background and black_40 text style the search box
        // for a light bar.
        Glide.with(titleBar.context).asBitmap().load(R.mipmap.main_icon_search).into(titleBar.searchBoxImage)
        titleBar.let { titleBar ->
            titleBar.middleContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner30_black4)
            titleBar.searchTextView.setTextColor(ContextCompat.getColor(titleBar.context, R.color.black_40))
        }
    }
}

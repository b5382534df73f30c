/*
 * Extends the default title bar with white search styling and two icons in rightLayout4 that open
 * rft channels. bindTitleBar runs the base binding first, then restyles the bar and calls
 * addNavIcons. addNavIcons builds the icon row and places rightImage1 after it; each icon tap goes
 * through openRftChannel to RouteNavigator.
 */
package com.dravator.basic.main.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.utils.IconLoader
import com.dravator.basic.main.R
import extensions.applyTextColor
import org.jetbrains.anko.AnkoException
import app.channel.RouteNavigator

@Route(path = "/main/MainZZGYFragment")
class MainZZGYFragment : MainFragment() {
    override fun bindTitleBar() {
        super.bindTitleBar()
        titleBar.searchBoxImage.setImageResource(R.mipmap.main_icon_search_white)
        // The hint is set in code here, replacing whatever the base binding put there.
        titleBar.searchTextView.text = "请输入搜索内容"
        titleBar.searchTextView.applyTextColor(resources.getColor(R.color.white_p60))
        // Made visible here because the icon row added next is placed inside it.
        titleBar.rightLayout4.visibility = View.VISIBLE
        addNavIcons()
    }

    private fun addNavIcons() {
        val linearLayout = LinearLayout(context).apply {
            // A generated id is needed because rightImage1 is positioned with an END_OF rule that
            // refers to this layout by id.
            id = View.generateViewId()
        }
        val rightImageLayoutParams = titleBar.rightImage1.layoutParams as RelativeLayout.LayoutParams
        // The icon group needs an id before other views can be placed relative to it
        val linearLayoutId = linearLayout.id
        // Fails with AnkoException if the layout has no id, since the END_OF rule would then have
        // nothing to point at.
        if (linearLayoutId == View.NO_ID) {
            throw AnkoException("Id is not set for $linearLayout")
        }
        rightImageLayoutParams.addRule(RelativeLayout.END_OF, linearLayoutId)
        titleBar.rightImage1.layoutParams = rightImageLayoutParams

        // The row's height is the dimen30 resource, and the row is centred vertically in its
        // parent.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            resources.getDimensionPixelSize(R.dimen.dimen30))
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        linearLayout.layoutParams = layoutParams
        linearLayout.orientation = LinearLayout.HORIZONTAL
        // The broadcast icon is added first, so it sits at the start of the row, with a dimen16
        // end margin before the television icon.
        val iconBroadcast = AppCompatImageView(context).apply {
            linearLayout.addView(this)
            this.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT).apply {
                marginEnd = resources.getDimensionPixelSize(R.dimen.dimen16)
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
            minimumWidth = resources.getDimensionPixelSize(R.dimen.dimen30)
            IconLoader.loadIcon(this, "icon_zzgy_home_broadcast.png")
            this.setOnClickListener {
                openRftChannel(4)
            }
        }
        val iconTelevision = AppCompatImageView(context).apply {
            linearLayout.addView(this)
            // Reuses the broadcast icon's LayoutParams object itself, so both icons share the same
            // size and end margin, and a change to one set of params affects both.
            this.layoutParams = iconBroadcast.layoutParams
            scaleType = ImageView.ScaleType.FIT_CENTER
            minimumWidth = resources.getDimensionPixelSize(R.dimen.dimen30)
            IconLoader.loadIcon(this, "icon_zzgy_home_television.png")
            this.setOnClickListener {
                openRftChannel(3)
            }
        }
        titleBar.rightLayout4.addView(linearLayout)
    }

    /**
     * Builds a channel with channelType 1 and sourceType "rft"; rftType selects the channel, 4 for
     * the broadcast icon and 3 for the television icon.
     */
    private fun openRftChannel(rftType: Int) {
        ChannelBean().also {
            it.channelType = 1
            it.sourceType = "rft"
            it.rftType = rftType
            RouteNavigator.openChannel(context, it)
        }
    }

}

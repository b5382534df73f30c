/*
 * Tab title for LiveFullscreenFragment's strip whose look follows the fragment's isBlackMode as
 * read at the moment a tab is entered or left. The colors and backgrounds are fixed only at those
 * calls, so they change only when the navigator calls onEnter or onLeave again.
 */
package com.dravator.basic.main.fragment

import android.content.Context
import androidx.core.content.ContextCompat
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.main.R
import com.dravator.basic.main.widget.MainChannelTitleView
import tabtitles.TitleColorHelper

class LiveFullscreenTitleView(
    val titleContext: Context,
    val fragment: LiveFullscreenFragment
) : MainChannelTitleView(titleContext) {

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Selected tab: black-mode drawable with login_register_bg text, otherwise the theme's
        // themeColor.
        if (fragment.isBlackMode) {
            background = ContextCompat.getDrawable(titleContext, R.drawable.shape_live_fullscreen_bg_select_black)
            TitleColorHelper.setColor(this, ContextCompat.getColor(titleContext, R.color.login_register_bg))
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.shape_live_fullscreen_bg_select)
            TitleColorHelper.setColor(this, AppThemeInstance.getInstance().themeColor)
        }
    }

    /**
     * Unselected tab: in black mode it takes the unselect_black drawable with white_p60 text.
     * Otherwise it takes the unselect drawable with black_60 text.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        if (fragment.isBlackMode) {
            background = ContextCompat.getDrawable(context, R.drawable.shape_live_fullscreen_bg_unselect_black)
            TitleColorHelper.setColor(this, ContextCompat.getColor(titleContext, R.color.white_p60))
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.shape_live_fullscreen_bg_unselect)
            TitleColorHelper.setColor(this, ContextCompat.getColor(titleContext, R.color.black_60))
        }
    }
}

package com.dravator.basic.core.widget.refresh

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dravator.basic.core.R
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.extra.IRefreshView
import me.dkzwm.widget.srl.indicator.IIndicator

/**
 * The footer at the end of a horizontal style card: a "more" label shown while the user pulls
 * past the last item. The card's own refresh listener opens the more page when the pull loads.
 */
class CustomHorizontalStyleCardFooter(context: Context) : FrameLayout(context), IRefreshView {

    init {
        val label = TextView(context)
        label.setText(R.string.string_more)
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    override fun getType(): Int = IRefreshView.TYPE_FOOTER

    override fun getStyle(): Int = IRefreshView.STYLE_DEFAULT

    override fun getCustomHeight(): Int = 0

    override fun getView(): View = this

    override fun onMove(layout: SmoothRefreshLayout, status: Byte, indicator: IIndicator) {}

    override fun onRefreshPrepare(layout: SmoothRefreshLayout, indicator: IIndicator) {}

    override fun onStatusChanged(layout: SmoothRefreshLayout, status: Byte, indicator: IIndicator) {}

    override fun onRefreshReset(layout: SmoothRefreshLayout) {}

    override fun onRefreshBack(layout: SmoothRefreshLayout, indicator: IIndicator) {}

    override fun onRefreshBegin(layout: SmoothRefreshLayout) {}

    override fun onRefreshComplete(layout: SmoothRefreshLayout, isSuccessful: Boolean) {}
}

/*
 * A topic content holder that shows only the picture: after the parent bind it hides the title and
 * the bottom container and gives the image 3 dp bottom corner radii. The title and bottom
 * container views must exist in the layout, because they are dereferenced with !!.
 */
package com.dravator.basic.core.holder

import app.adapter.NewsTypeAdapter
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.core.R
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.xinhuasdk.widget.rclayout.RCImageView
import ui.visibility.setGone

class TopicOnlyPicContentHolder(adapter: NewsTypeAdapter) :
    TopicWithPicContentHolder(adapter) {
    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, position: Int) {
        super.bindData(holder, data, position)
        var tvTitle = holder.getTextView(R.id.tv_title)
        val llBottomContainer = holder.getView<LinearLayout>(R.id.ll_bottom_container)
        tvTitle!!.setGone()
        llBottomContainer!!.setGone()
        var rcImageView = holder.getView<RCImageView>(R.id.iv_pic)
        rcImageView.setBottomLeftRadius(SizeUtils.dp2px(3F))
        rcImageView.setBottomRightRadius(SizeUtils.dp2px(3F))
    }
}

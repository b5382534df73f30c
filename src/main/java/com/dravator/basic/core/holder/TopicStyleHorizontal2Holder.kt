/*
 * A topic style holder that reports adapter type 7. After the parent's horizontal styling, it also
 * fills the iv_bg background from the first cover entry's image URL, using the empty default
 * drawable as a fallback.
 */
package com.dravator.basic.core.holder

import app.adapter.NewsAdapter
import android.view.View
import android.widget.ImageView
import com.dravator.basic.core.R
import com.dravator.basic.dao.model.response.news.NewsItemBean

class TopicStyleHorizontal2Holder(adapter: NewsAdapter) : TopicStyleHolder(adapter) {

    override fun getAdapterType(): Int {
        return 7
    }

    override fun handleHorizontalStyle(holder: XYBaseViewHolder, data: NewsItemBean) {
        super.handleHorizontalStyle(holder, data)
        val carousels = data.topicBean.coverList
        // Runs only when iv_bg exists and is an ImageView; a null or empty cover list passes an
        // empty URL.
        if (holder.findViewById<View>(R.id.iv_bg) is ImageView) {
            val carouselImgUrl = if(!carousels.isNullOrEmpty()) carousels[0].carouselImgUrl else ""
            holder.setImgBlurOnly(
                R.id.iv_bg,
                carouselImgUrl,
                R.drawable.vc_default_image_empty
            )
        }

    }
}

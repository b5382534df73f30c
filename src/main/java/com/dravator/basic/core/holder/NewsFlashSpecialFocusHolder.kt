/*
 * Binds a focus card as an image carousel. The card's channel id, logo and content list go into
 * the carousel, and a tap opens the tapped item. Auto-scroll is started or stopped only through
 * partial updates carrying PAYLOAD_START_CAROUSEL or PAYLOAD_STOP_CAROUSEL. This lets the adapter
 * control scrolling without rebinding the card.
 */
package com.dravator.basic.core.holder

import android.widget.ImageView
import app.adapter.NewsAdapter
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.carousel.ImageCarouselView
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.StyleCardBean
import app.channel.RouteNavigator

class NewsFlashSpecialFocusHolder(adapter: NewsAdapter) : RecyclerItemBinder<NewsAdapter, XYBaseViewHolder, NewsItemBean>(adapter) {

    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, i: Int) {
        val cvTopic = holder.getView<ImageCarouselView>(R.id.cvTopic)
        val logo = holder.getView<ImageView>(R.id.ic_logo)
        val styleCardBean: StyleCardBean = data.styleCardBean

        cvTopic.setChannelId(styleCardBean.channelId)
        ImageLoader.loadLogo(1, holder.itemView.context, logo, styleCardBean.logo)
        var contentList: MutableList<NewsItemBean>? = styleCardBean.contentList

        // A null content list is replaced by an empty one, so setImageUrls always receives a list.
        if (contentList == null) {
            contentList = mutableListOf()
        }
        // Looping is enabled even when the card holds a single item.
        cvTopic.setEnableSingleItemLoop(true)
        cvTopic.setImageUrls(contentList)
        cvTopic.setOnItemClickListener { position, item ->
            RouteNavigator.openNewsItem(holder.itemView.context, item)
        }
    }

    override fun bindDataPayloads(holder: XYBaseViewHolder, data: NewsItemBean, i: Int, payloads: List<Any>) {
        super.bindDataPayloads(holder, data, i, payloads)
        // Each Int payload is checked in order, and any other payload or value leaves the carousel
        // unchanged.
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload is Int) {
                    val cvTopic = holder.getView<ImageCarouselView>(R.id.cvTopic)
                    if (payload == NewsAdapter.PAYLOAD_START_CAROUSEL) {
                        cvTopic.startAutoScroll()
                    } else if (payload == NewsAdapter.PAYLOAD_STOP_CAROUSEL) {
                        cvTopic.stopAutoScroll()
                    }
                }
            }
        }
    }
}

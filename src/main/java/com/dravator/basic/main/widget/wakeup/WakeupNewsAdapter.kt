package com.dravator.basic.main.widget.wakeup

import android.widget.TextView
import app.player.VideoPlayerManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.main.R

/**
 * The rows of [WakeupDialog]: one title per news item to listen to; the row of the item the list
 * audio player plays now is marked selected (rebound on each audio payload).
 */
class WakeupNewsAdapter(data: MutableList<NewsItemBean>) :
    BaseQuickAdapter<NewsItemBean, BaseViewHolder>(R.layout.item_audio_pop_list, data) {

    fun setItemClickListener(listener: OnItemClickListener?) {
        setOnItemClickListener(listener)
    }

    override fun convert(holder: BaseViewHolder, item: NewsItemBean) {
        holder.getView<TextView>(R.id.tv_audio_list_name).text = item.title
        val playingId = VideoPlayerManager.getInstance().getCurrentPlayer()?.getCurrentPositionId()
        holder.itemView.isSelected = playingId != null && playingId == item.id
    }

    override fun convertPayloads(holder: BaseViewHolder, item: NewsItemBean, payloads: List<*>) {
        convert(holder, item)
    }
}

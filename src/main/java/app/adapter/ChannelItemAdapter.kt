/*
 * Binds each card bean to a channel cell: its title goes into the name view, and its coverImg_s is
 * loaded into the logo image through ImageLoader.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.common.base.BaseViewHolderKt
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.core.R
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean

class ChannelItemAdapter(cardBeanList: MutableList<PhotoCarouselCardBean>) :
    BaseQuickAdapter<PhotoCarouselCardBean, BaseViewHolderKt>(R.layout.item_child_muti_channel, cardBeanList) {
    override fun convert(holder: BaseViewHolderKt, item: PhotoCarouselCardBean) {
        // The !! makes binding fail with an exception if the layout lacks either view.
        val img = holder.getView<ImageView>(R.id.iv_channel_logo)!!
        holder.getView<TextView>(R.id.tv_channel_name)!!.text = item.title
        ImageLoader.loadImage(0, context, img, item.coverImg_s)
    }
}

/*
 * A vertical video holder variant that loads the cover into iv_pic through setImgBlur, with a 3:4
 * default image; the holder must be non-null.
 */
package com.dravator.basic.core.holder

import app.adapter.NewsTypeAdapter
import com.dravator.basic.core.R

class NewsVerticalVideoStyle3Holder(adapter: NewsTypeAdapter?) :
    NewsVerticalVideoHolder(adapter) {

    override fun setVideoCover(holder: XYBaseViewHolder?, cover :String?) {
        holder!!.setImgBlur(R.id.iv_pic, cover, R.drawable.vc_default_image_3_4)
    }

}

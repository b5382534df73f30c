/*
 * Binds a post that shows one image. After the parent info is bound, it loads the first file's
 * path_s into cityImage using the mask ratio from AppFeatureConfig, with a 16:9 default drawable.
 * A null or empty file list leaves the image view unchanged.
 */
package com.dravator.basic.core.holder

import app.adapter.NewsAdapter
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.core.R
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.utils.AppFeatureConfig

/**
 * title/image_list(only one)/userInfo
 */
class NewsCityPostImageTextHolder(adapter: NewsAdapter) : NewsCityPostInfoHolder(adapter) {
    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, i: Int) {
        super.bindData(holder, data, i)
        val files = data.getCityPostBean().files
        if (!files.isNullOrEmpty()) {
            val fileBean = files[0]
            ImageLoader.loadImage(holder.context, holder.getImageView(R.id.cityImage),
                    AppFeatureConfig.getMaskRatio(), fileBean.path_s, R.drawable.vc_default_image_16_9)
        }
    }
}

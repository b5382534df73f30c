/*
 * Binds a news item with one cover picture, an HTML title coloured by item id, and a picture-count
 * badge.
 */
package com.dravator.basic.core.holder

import app.adapter.NewsAtlasAdapter
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.dravator.basic.core.R
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.utils.TextColorHelper
import app.image.ImageLoader

class NewsHTOnePicHolder constructor(
    baseAdapter: NewsAtlasAdapter?
) : BaseItemHolder<NewsAtlasAdapter, XYBaseViewHolder, NewsItemBean>(
    baseAdapter
) {
    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, position: Int) {
        val tvTitle = holder.getTextView(R.id.tv_title)
        tvTitle.text = Html.fromHtml(data.title)
        TextColorHelper.applyTextColor(tvTitle, data.id)

        val ivNewsPic = holder.getImageView(R.id.iv_news_pic1)
        val tvPicNum = holder.getTextView(R.id.tv_pic_num)
        // When articleBean is null, neither the image nor the count badge is touched, so they keep
        // whatever the recycled holder showed before.
        data.articleBean?.let {
            // Prefers mCoverImg1_s and falls back to mCoverImg_s when it is null or empty.
            var imgUrl = if (TextUtils.isEmpty(it.mCoverImg1_s)) {
                it.mCoverImg_s
            } else {
                it.mCoverImg1_s
            }
            ImageLoader.with(holder.context)
                .placeholder(R.drawable.vc_default_image_4_3)
                .load(imgUrl)
                .into(ivNewsPic)
            // The badge shows only for a positive count; zero or a negative value hides it with
            // GONE.
            if (it.pics > 0) {
                tvPicNum.visibility = View.VISIBLE
                tvPicNum.text = it.pics.toString()
            } else {
                tvPicNum.visibility = View.GONE
            }
        }

    }
}

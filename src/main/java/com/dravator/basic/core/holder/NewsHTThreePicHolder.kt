/*
 * Binds a news item into three picture slots plus an HTML title coloured by item id and a
 * picture-count badge. Every slot gets a URL even when the article supplies fewer images, because
 * missing ones reuse the first.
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

class NewsHTThreePicHolder constructor(
    baseAdapter: NewsAtlasAdapter
) : BaseItemHolder<NewsAtlasAdapter, XYBaseViewHolder, NewsItemBean>(
    baseAdapter
) {
    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, position: Int) {
        val tvPicNum = holder.getTextView(R.id.tv_pic_num)
        val ivNewsPic1 = holder.getImageView(R.id.iv_news_pic1)
        val ivNewsPic2 = holder.getImageView(R.id.iv_news_pic2)
        val ivNewsPic3 = holder.getImageView(R.id.iv_news_pic3)

        val tvTitle = holder.getTextView(R.id.tv_title)
        tvTitle.text = Html.fromHtml(data.title)
        TextColorHelper.applyTextColor(tvTitle, data.id)
        data.articleBean?.let {
            // The first slot prefers mCoverImg1_s and falls back to mCoverImg_s when it is null or
            // empty.
            var imgUrl1 = if (TextUtils.isEmpty(it.mCoverImg1_s)) {
                it.mCoverImg_s
            } else {
                it.mCoverImg1_s
            }
            // Slots two and three fall back to imgUrl1, so an article with only mCoverImg_s shows
            // the same picture in all three slots.
            var imgUrl2 = if (TextUtils.isEmpty(it.mCoverImg2_s)) {
                imgUrl1
            } else {
                it.mCoverImg2_s
            }
            var imgUrl3 = if (TextUtils.isEmpty(it.mCoverImg3_s)) {
                imgUrl1
            } else {
                it.mCoverImg3_s
            }
            // All three loads share the 4:3 placeholder, shown until each image arrives.
            ImageLoader.with(holder.context)
                .placeholder(R.drawable.vc_default_image_4_3)
                .load(imgUrl1)
                .into(ivNewsPic1)

            ImageLoader.with(holder.context)
                .placeholder(R.drawable.vc_default_image_4_3)
                .load(imgUrl2)
                .into(ivNewsPic2)

            ImageLoader.with(holder.context)
                .placeholder(R.drawable.vc_default_image_4_3)
                .load(imgUrl3)
                .into(ivNewsPic3)

            // The badge shows only for a positive count, and nothing here runs when articleBean is
            // null.
            if (it.pics > 0) {
                tvPicNum.visibility = View.VISIBLE
                tvPicNum.text = it.pics.toString()
            } else {
                tvPicNum.visibility = View.GONE
            }
        }
    }
}

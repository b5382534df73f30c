/*
 * Extends the title-card holder with a carousel of activity banners taken from
 * styleCardBean.activityList. The carousel adapter, page padding and transformer are created once
 * per holder and reused. Later binds only swap the data list and restart or stop auto-scroll.
 * setImgBlurOnly is a separate helper that loads an image just to put a blurred copy behind an
 * ImageView.
 */
package com.dravator.basic.core.holder

import app.adapter.NewsAdapter
import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.utils.DeviceUtils2
import carousel.CarouselPageTransformer
import app.carousel.CarouselStyleCardActivityAdapter
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.carousel.CarouselView4
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.StyleCardActivityBean
import com.dravator.basic.dao.utils.SiteConfig
import adapter.BaseItemAdapter
import app.channel.RouteNavigator

class NewsStyleCardActivityHolder constructor(
    baseAdapter: NewsAdapter?
) : NewsStyleCardTitleHolder(baseAdapter) {

    /**
     * Created on the first bind that has activities and kept for the holder's lifetime.
     */
    private var mAdapter: BaseItemAdapter<StyleCardActivityBean>? = null
    /**
     * Padding sizes: the list-item margin, 24dp and 32dp, picked by item count in bindData.
     */
    private val dpLeft =
        DeviceUtils2.getAppContext().resources.getDimensionPixelSize(R.dimen.list_item_margin)
    private val dpTwo = SizeUtils.dp2px(24f)
    private val dp32 = SizeUtils.dp2px(32f)
    /**
     * Starts a Glide load whose only effect is BlurBackgroundListener setting the blurred
     * background. The empty target discards the drawable itself. It returns early for a destroyed
     * Activity, because Glide rejects loads for one. Cache-only mode follows
     * ImageLoader.isOnlyRetrieveFromCache for this context.
     */
    fun setImgBlurOnly(
        iv: ImageView,
        imgUrl: String?,
        placeholderRes: Int
    ) { // 只有背景模糊
        if (iv.context is Activity) {
            val activity = iv.context as Activity
            if (activity.isDestroyed) {
                return
            }
        }
        Glide.with(iv.context)
            .asDrawable()
            .load(imgUrl)
            .apply(
                RequestOptions().onlyRetrieveFromCache(
                    ImageLoader.isOnlyRetrieveFromCache(iv.context)
                )
            )
            .placeholder(placeholderRes)
            .listener(
                BlurBackgroundListener(
                    iv,
                    placeholderRes
                )
            )
            .into(
                EmptyDrawableTarget()
            ) // 这个target实际没什么用 就是为了带入listener
    }

    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, position: Int) {
        super.bindData(holder, data, position)

        val styleCardBean = data.styleCardBean
        if (styleCardBean == null) {
            return
        }
        val activityList = styleCardBean.activityList
        val carousel = holder.getView(R.id.carousel) as CarouselView4
        // The longer 2000 ms duration applies only when SiteConfig asks for it. Otherwise the
        // carousel's own default stays.
        if (SiteConfig.isLongCarouselDuration()) {
            carousel.setDuration(2000L)
        }
        // Stopped before rebinding, so a recycled carousel does not keep scrolling through the old
        // list, and restarted below only when needed.
        carousel.stopAutoScroll()
        if (activityList.isNullOrEmpty()) {
            carousel.visibility = View.GONE
        } else {
            carousel.visibility = View.VISIBLE
            // Padding and transformer are set only here, from the first list's size. With 1 item
            // the second padding is dpLeft, with 2 it is 24dp, and with 3 or more it is 32dp.
            // Later binds with other sizes keep the first values.
            if (mAdapter == null) {
                mAdapter = CarouselStyleCardActivityAdapter(activityList).apply {
                    setOnItemClickListener { itemBean, position ->
                        RouteNavigator.openUrl(holder.context, itemBean.url)
                    }
                }
                carousel.apply {
                    val leftMargin =
                        when (activityList.size) {
                            1 -> dpLeft
                            2 -> dpTwo
                            else -> dp32
                        }
                    setPagePadding(dpLeft, leftMargin)
                    val carouselPageTransformer: CarouselPageTransformer = CarouselPageTransformer()
                    setPageTransformers(carouselPageTransformer)
                }
            }
            mAdapter?.setDataList(activityList)
            // Never null here, because the block above creates the adapter on first use.
            carousel.adapter = mAdapter!!
            // Auto-scroll and infinite paging only make sense with at least two banners. A single
            // banner stays static and finite.
            if (activityList.size > 1) {
                carousel.startAutoScroll()
                carousel.setIsInfinite(true)
            } else {
                carousel.setIsInfinite(false)
            }
        }
    }
}

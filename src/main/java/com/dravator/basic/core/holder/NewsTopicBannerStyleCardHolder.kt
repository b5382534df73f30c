/*
 * Binds a style-card news item whose title area comes from NewsStyleCardTitleHolder and adds a
 * carousel of up to five content entries with auto-play. bindData runs the parent bind first, then
 * caps the content list, builds or refreshes the StyleCardBannerAdapter, and starts or stops
 * auto-play. StyleCardPageListener and bindDataPayloads exchange start and stop payloads with the
 * carousel's pages as the topic banner holder does. No title marquee is driven here.
 */
package com.dravator.basic.core.holder

import app.adapter.NewsAdapter
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import carousel.CarouselPageTransformer
import carousel.StyleCardBannerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.carousel.CarouselView4
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.StyleCardBean
import com.dravator.basic.dao.utils.SiteConfig
import app.utils.DeviceUtils2
import manager.BaseManager

class NewsTopicBannerStyleCardHolder(adapter: NewsAdapter?) :
    NewsStyleCardTitleHolder(adapter) {


    /**
     * Sends a stop payload to the last selected page when a drag or settle begins, and a start
     * payload to the current page once scrolling is idle; lastPage is -1 until the first
     * selection.
     */
    class StyleCardPageListener(val carouselView4: CarouselView4) :
        ViewPager2.OnPageChangeCallback() {
        private var lastPage = -1
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    carouselView4.adapter?.notifyItemChanged(
                        carouselView4.getCurrentItem(), NewsAdapter.PAYLOAD_START_SCROLL
                    )
                }

                ViewPager2.SCROLL_STATE_DRAGGING,
                -> {
                    if (lastPage >= 0) {
                        carouselView4.adapter?.notifyItemChanged(
                            lastPage, NewsAdapter.PAYLOAD_STOP_SCROLL
                        )
                    }
                }

                ViewPager2.SCROLL_STATE_SETTLING -> {
                    if (lastPage >= 0) {
                        carouselView4.adapter?.notifyItemChanged(
                            lastPage, NewsAdapter.PAYLOAD_STOP_SCROLL
                        )
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (lastPage != position) {
                // A start is posted for the new page only when the previous selection was -1 or 0.
                if (lastPage <= 0) {
                    carouselView4.post {
                        carouselView4.adapter?.notifyItemChanged(
                            position,
                            NewsAdapter.PAYLOAD_START_SCROLL
                        )
                    }
                }
                lastPage = position
            }
        }
    }

    private var onPageChangeListener: StyleCardPageListener? = null

    /**
     * Label text for the title area, taken from the news_special string resource.
     */
    override fun getLabel(context: Context): String {
        return context.getString(R.string.news_special)
    }


    /**
     * After the parent's handling, opens the style-card list route through ARouter and passes the
     * card as the parcelable extra styleCardBean.
     */
    override fun onClickTitle(context: Context?, styleCardBean: StyleCardBean?) {
        super.onClickTitle(context, styleCardBean)
        ARouter.getInstance().build("/main/styleCardMoreActivity")
            .withParcelable("styleCardBean", styleCardBean).navigation()
    }

    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, position: Int) {
        super.bindData(holder, data, position)
        if (SiteConfig.isCustomSiteStyle()) {
            val rlRoot = holder.getView<ConstraintLayout>(R.id.rl_item_root)
            BaseManager.setVisibility(rlRoot!!, View.VISIBLE)
        }
        // Null content counts as empty; only the first five entries go to the carousel, and three
        // or more of them select transformer type 2.
        val carouselNewsList = data.styleCardBean.contentList ?: ArrayList()
        val maxSize = 5
        val carousels = if (carouselNewsList.size > maxSize) {
            carouselNewsList.subList(0, maxSize)
        } else {
            carouselNewsList
        }
        val type = when {
            carousels.size >= 3 -> {
                2
            }
            else -> {
                1
            }
        }
        val cvTopic = holder.getView<CarouselView4>(R.id.cvTopic)
        if (SiteConfig.isCustomSiteStyle()) {
            cvTopic.duration = 2000L
        }
        // Returning for the same item object skips everything below, including startPlay, but the
        // parent bind, the root visibility and the duration above have already run.
        if (cvTopic.tag === data) {
            return
        }

        cvTopic.tag = data
        if (onPageChangeListener == null) {
            onPageChangeListener = StyleCardPageListener(cvTopic).also {
                cvTopic.addOnPageChangeListener(it)
            }
        }
        // Padding and transformer are fixed when the adapter is first created: right padding is
        // the list margin for 1 entry, 24 dp for 2, and 32 dp otherwise.
        if (cvTopic.adapter == null) {
            val adapter = StyleCardBannerAdapter(carousels)
            val mCount = carousels.size
            val dpPadding = when (mCount) {
                1 -> dpLeft
                2 -> dpTwo
                else -> dp32
            }
            cvTopic.setPeekPadding(dpLeft, dpPadding)
            cvTopic.setPageTransformers(CarouselPageTransformer(type))
            cvTopic.setIsInfinite(carousels.size > 1)
            cvTopic.adapter = adapter
        } else {
            (cvTopic.adapter as StyleCardBannerAdapter).updateData(carousels)
            cvTopic.setIsInfinite(carousels.size > 1)
            cvTopic.post {
                controlScroll(holder, NewsAdapter.PAYLOAD_START_SCROLL)
            }
        }

        startPlay(holder, data)
    }

    private fun controlScroll(holder: XYBaseViewHolder, payload: Any?) {
        var carouselView = holder.getView<CarouselView4>(R.id.cvTopic)
        carouselView.adapter?.notifyItemChanged(carouselView.currentItem, payload)
    }

    private fun startPlay(holder: XYBaseViewHolder, data: NewsItemBean) {
        var carouselView = holder.getView<CarouselView4>(R.id.cvTopic)
        // Counts the full content list, not the five-entry cap; a null list counts as 0, and
        // auto-play needs more than one entry.
        val mCount = data.styleCardBean.contentList?.size ?: 0
        if (mCount > 1) {
            carouselView.startAutoPlay()
        } else {
            carouselView.stopAutoPlay()
        }
    }

    private val dpLeft =
        DeviceUtils2.getAppContext().resources.getDimensionPixelSize(R.dimen.list_item_margin)
    private val dpTwo = SizeUtils.dp2px(24F)
    private val dp32 = SizeUtils.dp2px(32F)

    override fun bindDataPayloads(
        holder: XYBaseViewHolder,
        data: NewsItemBean,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.bindDataPayloads(holder, data, position, payloads)
        if (payloads.isNotEmpty()) {
            // STOP halts auto-play and START re-evaluates it; every Int payload is then relayed to
            // the carousel's current page.
            payloads.forEach { payload ->
                if (payload is Int) {
                    when (payload) {
                        NewsAdapter.PAYLOAD_STOP_SCROLL -> {
                            holder.getView<CarouselView4>(R.id.cvTopic).stopAutoPlay()
                        }
                        NewsAdapter.PAYLOAD_START_SCROLL -> {
                            startPlay(holder, data)
                        }
                    }
                    controlScroll(holder, payload)
                }
            }

        }
    }

}

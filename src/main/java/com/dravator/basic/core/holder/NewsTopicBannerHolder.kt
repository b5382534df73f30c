/*
 * Binds a news item showing a topic title, a logo and a carousel of up to five topic entries that
 * auto-plays. bindData fills the views and builds or refreshes the carousel adapter, then
 * startPlay starts or stops auto-play. Start and stop signals travel as Int payloads. The outer
 * list delivers them to bindDataPayloads, which acts on this item and relays each one to the
 * carousel's current page through controlScroll, while CarouselPageListener sends them to the
 * carousel's pages as the user swipes. The carousel's tag holds the last bound item, so rebinding
 * the same object does little work.
 */
package com.dravator.basic.core.holder

import app.adapter.NewsAdapter
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import carousel.CarouselPageTransformer
import carousel.TopicBannerAdapter
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.utils.ResourceUtils
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.carousel.CarouselView4
import com.dravator.basic.core.widget.marquee.Marquee3TextView
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.dao.utils.ViewBitmapUtils
import app.utils.DeviceUtils2
import manager.BaseManager

class NewsTopicBannerHolder(adapter: NewsAdapter?) :
    BaseItemHolder<NewsAdapter, XYBaseViewHolder, NewsItemBean>(adapter) {


    /**
     * Sends a stop payload to the last selected page when a drag or settle starts, and a start
     * payload to the current page when scrolling goes idle; lastPage is -1 until the first
     * selection, so no stop is sent before it.
     */
    class CarouselPageListener(val carouselView4: CarouselView4) :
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
                // A start is posted for the new page only when the previous selection was -1 or 0;
                // other page changes rely on the IDLE branch to start the page that comes to rest.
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

    /**
     * Created and registered once per holder, on the first bind that gets past the tag check, and
     * tied to that bind's carousel view.
     */
    private var onPageChangeListener: CarouselPageListener? = null

    private val themeColor by lazy {
        AppThemeInstance.getInstance().themeColor
    }

    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, position: Int) {
        if (SiteConfig.isCustomSiteStyle()) {
            val rlRoot = holder.getView<ConstraintLayout>(R.id.rl_item_root)
            BaseManager.setVisibility(rlRoot!!, View.VISIBLE)
        }
        val topicBean = data.topicBean
        val logoV = holder.findViewById<ImageView>(R.id.iv_logo)
        // The logo is built only while the image view has no drawable, so a recycled view keeps
        // its first bitmap. The tag layout is inflated without a parent, its label gets a shape
        // background in the theme color, and the whole view is drawn to a bitmap.
        if (logoV.drawable == null) {
            val v = LayoutInflater.from(holder.context)
                .inflate(R.layout.news_item_topic_video_tag, null)
            v.findViewById<TextView>(R.id.tv_label)?.background =
                ResourceUtils.createShapeDrawable(Color.TRANSPARENT, themeColor, themeColor, SizeUtils.dp2px(4F))
            logoV.setImageBitmap(ViewBitmapUtils.toBitmap(v))
        }
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        if (!TextUtils.isEmpty(topicBean.getTitle())) {
            tvTitle.text = Html.fromHtml(topicBean.getTitle())
        } else {
            tvTitle.text = topicBean.getTitle()
        }
        // A null list counts as empty; subList keeps a view of the first five entries, so 7
        // entries become indices 0 to 4.
        val carouselNewsList = topicBean.carouselList ?: ArrayList()
        val maxSize = 5
        val carousels = if (carouselNewsList.size > maxSize) {
            carouselNewsList.subList(0, maxSize)
        } else {
            carouselNewsList
        }
        // Three or more entries pick transformer type 2; 0 to 2 entries pick type 1.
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
        // Identity check: rebinding the very same item object returns here, skipping adapter work
        // and startPlay, though the duration above is still set; an equal but distinct object goes
        // through.
        if (cvTopic.tag === data) {
            return
        }

        cvTopic.tag = data
        if (onPageChangeListener == null) {
            onPageChangeListener = CarouselPageListener(cvTopic).also {
                cvTopic.addOnPageChangeListener(it)
            }
        }
        // Padding and transformer are set only when the adapter is first created and are kept on
        // later binds. Right peek padding is the list margin for 1 entry, 24 dp for 2, and 32 dp
        // for 0 or for 3 or more.
        if (cvTopic.adapter == null) {
            val adapter = TopicBannerAdapter(carousels)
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
            (cvTopic.adapter as TopicBannerAdapter).updateData(carousels)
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

    /**
     * Auto-play runs only with more than one entry; the cap of five repeats the one in bindData
     * and cannot change that outcome.
     */
    private fun startPlay(holder: XYBaseViewHolder, data: NewsItemBean) {
        var carouselView = holder.getView<CarouselView4>(R.id.cvTopic)
        val carousels = data.topicBean.carouselList ?: ArrayList()
        val maxSize = 5
        val mCount = if (carousels.size > maxSize) {
            maxSize
        } else {
            carousels.size
        }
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
        // Only Int payloads act: STOP halts auto-play and the title marquee, START restarts both,
        // and every Int payload, known or not, is then forwarded to the carousel's current page.
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                if (payload is Int) {
                    when (payload) {
                        NewsAdapter.PAYLOAD_STOP_SCROLL -> {
                            holder.getView<CarouselView4>(R.id.cvTopic).stopAutoPlay()
                            holder.getView<Marquee3TextView>(R.id.tv_title).stopScroll()
                        }
                        NewsAdapter.PAYLOAD_START_SCROLL -> {
                            startPlay(holder, data)
                            holder.getView<Marquee3TextView>(R.id.tv_title).startScroll()
                        }
                    }
                    controlScroll(holder, payload)

                }
            }
        }
    }

}

/*
 * Renders a feed of card beans in three row kinds chosen by itemType: 0 is a vertical news-title
 * list, 1 is a horizontal news list inside a pull-to-load layout, and 2 is a horizontal strip of
 * city plates. Other types bind nothing. Each row hosts its own RecyclerView, and each setup
 * method configures it lazily: the first bind creates the layout manager, decoration and child
 * adapter, and later binds mostly push new data into the existing child adapter. Clicks on child
 * items open content through RouteNavigator, using the static handlers in the companion object.
 */
package app.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.common.base.BaseViewHolderKt
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.refresh.CustomHorizontalStyleCardFooter
import com.dravator.basic.dao.model.response.city.CityPlateBean
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers
import app.config.ClickSourceHolder
import app.decoration.SpaceItemDecoration
import app.channel.RouteNavigator
import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout
import me.dkzwm.widget.srl.RefreshingListenerAdapter

class PhotoCarouselMultiAdapter(cardBeanList: MutableList<PhotoCarouselCardBean>) : BaseMultiItemQuickAdapter<PhotoCarouselCardBean, BaseViewHolderKt>(cardBeanList) {

    init {
        // 0: 新闻列表 1: 横向卡片列表 2: 城市板块
        addItemType(0, R.layout.news_item_multi_channel_list)
        addItemType(1, R.layout.news_item_multi_channel_list2)
        // Type 2 reuses the type 0 layout; only the binding code differs.
        addItemType(2, R.layout.news_item_multi_channel_list)
        addChildClickViewIds(R.id.fl_more)
    }

    override fun convert(holder: BaseViewHolderKt, item: PhotoCarouselCardBean) {
        when (item.itemType) {
            0 -> setupNewsList(holder, item)
            1 -> setupRefreshableList(holder, item)
            2 -> setupHorizontalCityPlates(holder, item)
        }
    }

    /**
     * Partial rebind path: a PAYLOAD_CITY_PLATES payload refreshes just the city plate strip of a
     * type 2 row and leaves other rows alone.
     */
    override fun convert(holder: BaseViewHolderKt, item: PhotoCarouselCardBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Each payload is cast to Int, so every payload delivered to this adapter must be an Int.
        payloads.forEach { it ->
            if ((it as Int) == NewsAdapter.PAYLOAD_CITY_PLATES && item.itemType == 2) {
                setupHorizontalCityPlates(holder, item)
            }
        }
    }

    fun setupHorizontalCityPlates(holder: BaseViewHolderKt, item: PhotoCarouselCardBean) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)!!
        // Holders are recycled, so these checks keep a rebind from replacing the layout manager or
        // stacking a second decoration.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpaceItemDecoration(context))
        }
        // A missing plate list binds as an empty list rather than failing.
        val plateList: List<CityPlateBean> = item.cityPlateList?.cityPlateBeanList ?: ArrayList()
        if (recyclerView.adapter == null) {
            val adapter = CityPlateAdapter(plateList)
            // The listener is attached only when the child adapter is created. That is enough here
            // because onCityPlateClick reads nothing from the bound card.
            adapter.setOnItemClickListener { adapter, view, position -> onCityPlateClick(adapter, view, position) }
            recyclerView.adapter = adapter
        } else {
            val adapter = recyclerView.adapter as CityPlateAdapter
            adapter.setList(plateList)
        }
    }

    fun setupNewsList(holder: BaseViewHolderKt, item: PhotoCarouselCardBean) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)!!
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(ItemDividers.Builder2(context)
                    .size(R.dimen.dimen8).showTop().showBottom().color(R.color.trans).build())
        }
        val list: List<NewsItemBean?> = item.list
        if (recyclerView.adapter == null) {
            val adapter = NewsTitleAdapter(list)
            adapter.setOnItemClickListener { adapter, view, position ->
                onNewsClickWithChannel(item, adapter, view, position)
            }
            recyclerView.adapter = adapter
        } else {
            val adapter = recyclerView.adapter as NewsTitleAdapter
            adapter.setList(list)
            // Unlike the other setups, this listener is replaced on every bind because its lambda
            // captures item, whose channel id and name are passed on click. Keeping the first
            // listener would open news with the channel of a card bound earlier.
            adapter.setOnItemClickListener { adapter, view, position ->
                onNewsClickWithChannel(item, adapter, view, position)
            }
        }
        // The more button, registered as a child click view in init, shows only when showMore is
        // exactly 1.
        holder.getView<FrameLayout>(R.id.fl_more)!!.visibility = if (item.showMore == 1) View.VISIBLE else View.GONE
    }

    fun setupRefreshableList(holder: BaseViewHolderKt, item: PhotoCarouselCardBean) {
        val refreshLayout = holder.getView<HorizontalSmoothRefreshLayout>(R.id.refreshLayout)
        // The footer is attached once per holder, and only when the bound item has more than two
        // entries; the listener is set again on every bind so it follows the bound item.
        if (refreshLayout!!.footerView == null && item.list.size > 2) {
            refreshLayout.setDisableLoadMoreWhenContentNotFull(true)
            refreshLayout.setFooterView(CustomHorizontalStyleCardFooter(context))
        }
        // The footer is never removed, so a recycled holder that once got one keeps it even for a
        // short list, and it still receives a listener for the current item.
        if (refreshLayout.footerView != null) {
            refreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
                override fun onLoadingMore() {
                    super.onLoadingMore()
                    RouteNavigator.openChannelByAlias(context, item.getChannelCode())
                    // Completes the load-more gesture right after navigating, so the layout leaves
                    // its loading state.
                    refreshLayout.refreshComplete(100L)
                }
            })
        }

        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)!!
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpaceItemDecoration(context))
        }
        val newsList = item.getList()
        if (recyclerView.adapter == null) {
            val adapter = ManualNewsAdapter(newsList)
            adapter.setOnItemClickListener { adapter, view, position -> onNewsClick(adapter, view, position) }
            recyclerView.adapter = adapter
        } else {
            val adapter = recyclerView.adapter as ManualNewsAdapter
            adapter.setList(newsList)
        }
    }

    companion object {

        private fun onCityPlateClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The cast assumes this handler is attached only to a CityPlateAdapter, as in
            // setupHorizontalCityPlates.
            val newsItemBean = adapter.getItem(position) as CityPlateBean
            // The plate id is filled into the PLATE_URL_FORMAT format string.
            RouteNavigator.openUrl(view.context, String.format(ClickSourceHolder.PLATE_URL_FORMAT, newsItemBean.getId()))
        }

        /**
         * Passes null for the third argument, plus the card's channel id and name, so the opened
         * item carries the channel of the card it appeared in.
         */
        private fun onNewsClickWithChannel(item: PhotoCarouselCardBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val newsItemBean = adapter.getItem(position) as NewsItemBean
            RouteNavigator.openNewsItemWithChannelIds(view.context, newsItemBean, null, item.channelId, item.channelName)

        }

        private fun onNewsClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val newsItemBean = adapter.getItem(position) as NewsItemBean
            RouteNavigator.openNewsItem(view.context, newsItemBean)
        }
    }
}

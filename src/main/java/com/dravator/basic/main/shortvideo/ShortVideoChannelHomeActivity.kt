/*
 * Shows a short-video channel page with a header holding the channel name and logo above a
 * three-column grid of items loaded 15 per page. The presenter is assigned only in setPresenter,
 * and loadChannelInfo and loadNewsList both read it, so it must be set before they run or the
 * lateinit access throws. Each loaded page triggers a second request for item properties. Those
 * properties are stored in a map shared with the adapter and then pushed to the grid through a
 * payload change.
 */
package com.dravator.basic.main.shortvideo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.params.main.ChannelInfoParams
import com.dravator.basic.dao.model.params.news.NewsContentListParams
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult
import com.dravator.basic.dao.presenter.news.VideoChannelPresenter
import com.dravator.basic.dao.utils.IconLoader
import com.dravator.basic.dao.wrapper.news.ChannelInfoWrapper
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.ActivityShortVideoChannelHomeBinding
import app.adapter2.ShortVideoChannelAdapter
import app.channel.RouteNavigator
import app.channel.StatusBarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.decoration.GridSpacingItemDecoration2
import com.chad.library.adapter.base.BaseQuickAdapter
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/main/ShortVideoChannelHomeActivity")
class ShortVideoChannelHomeActivity :
    BaseRecyclerViewActivity<ActivityShortVideoChannelHomeBinding>(),
    ChannelInfoWrapper.View {

    /**
     * This is null when the intent has no extra, and the null is passed unchanged into both
     * request params.
     */
    private val channelId: String? by lazy {
        intent.getStringExtra("channelId")
    }

    private lateinit var presenter: ChannelInfoWrapper.Presenter

    /**
     * It is created only in createAdapter and handed to the adapter, which reads entries that
     * handleNewsProperties writes later.
     */
    private lateinit var propertiesMap: HashMap<String, NewsPropertiesBean>

    override fun isFullScreenStatus(): Boolean {
        return true
    }

    /**
     * The empty view appears only if nothing is displayed, so a failed load-more keeps the items
     * already shown.
     */
    override fun handleError(show: Boolean, action: String?, code: Int, message: String?) {
        finishRefresh()
        if (adapter.itemCount == 0) {
            emptyLoad.showEmpty(
                R.drawable.ic_no_data,
                message ?: "当前暂无内容呢~"
            )
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // A decoration is returned only when none is attached, so repeated calls do not stack
        // extra spacing.
        if (binding.recyclerView.itemDecorationCount == 0) {
            return GridSpacingItemDecoration2(SizeUtils.dp2px(2f))
        }
        return null
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 3)
    }

    override fun createAdapter(): BaseQuickAdapter<NewsItemBean, *> {
        propertiesMap = HashMap<String, NewsPropertiesBean>()
        return ShortVideoChannelAdapter(propertiesMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initHeaderView()

        // presenter 通过 setPresenter 回调赋值
        VideoChannelPresenter(this, this).start()
        loadChannelInfo()
        loadNewsList()
    }

    fun loadChannelInfo() {
        val params = ChannelInfoParams()
        params.id = channelId
        presenter.requestChannelInfo(params)
    }

    fun loadNewsList() {
        val params = NewsContentListParams()
        params.channelId = channelId
        // The page number comes from the base class and is sent as it stands after any refresh or
        // load-more handling.
        params.pageNum = page
        params.pageSize = 15
        presenter.requestNewsList(params)
    }


    fun initHeaderView() {
        IconLoader.loadBackground(binding.headerLayout, "icon_short_video_channel_header.png")

        val statusHeight = StatusBarUtils.getStatusBarHeight(this)
        val layoutParams = binding.closePageIv.layoutParams as RelativeLayout.LayoutParams
        // The page is full-screen, so the close button is pushed below the status bar. For
        // example, a 63px status bar plus a 54px dimen18 gives a 117px top margin.
        layoutParams.topMargin =
            statusHeight + resources.getDimensionPixelSize(R.dimen.dimen18)

        binding.closePageIv.onClick {
            finish()
        }
    }

    override fun handleChannelInfo(channelInfo: ChannelInfoResponse) {

        binding.channelNameTv.text = channelInfo.name

        Glide.with(this)
            .load(channelInfo.thumb)
            .error(R.mipmap.icon)
            .into(binding.channelLogoIv)
    }

    override fun handleNewsListResponse(result: NewsContentResult) {
        finishRefresh()
        emptyLoad.hide()
        val list = result.list
        // An empty refresh clears the grid and shows the empty view. An empty load-more changes
        // nothing.
        if (list.isEmpty()) {
            if (isRefreshing) {
                //数据为空
                adapter.setList(ArrayList<NewsItemBean>())
                if (adapter.itemCount == 0) {
                    emptyLoad.showEmpty(
                        R.drawable.ic_no_data,
                        "当前暂无内容呢~"
                    )
                }
            }
            return
        }
        // For items (contentId "a", type 1) and (empty contentId, id "b", type 2), this builds
        // "a_1,b_2,", and the substring below trims it to "a_1,b_2".
        val contentIds = StringBuilder()
        list.forEach {
            contentIds.append(if (TextUtils.isEmpty(it.contentId)) it.id else it.contentId)
            contentIds.append("_").append(it.contentType).append(",")
        }

        // This is safe because the list is non-empty here, so the builder always ends with a
        // comma.
        val contentIdsString =
            contentIds.substring(0, contentIds.length - 1)
        presenter.requestNewsProperties(contentIdsString)
        // The properties request goes out before the data is set, and its response later refreshes
        // whatever the adapter then holds.
        if (isRefreshing) {
            //刷新
            adapter.setList(list)
        } else {
            (adapter as ShortVideoChannelAdapter).addData(list)
        }
    }

    override fun handleNewsProperties(result: NewsPropertiesResult?) {
        // A null result or a null list is ignored.
        val records = result?.list ?: return
        if (records.isNotEmpty()) {
            records.forEach {
                val beanId = it.beanId
                if (beanId != null) {
                    // Records without a beanId are dropped, and a later record with the same
                    // beanId replaces the earlier one.
                    propertiesMap[beanId] = it
                }
            }
            // Every item is refreshed with 666 as the change payload rather than a plain full
            // rebind.
            adapter.notifyItemRangeChanged(
                0,
                adapter.getData().size,
                666
            )
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The whole loaded list is cast to ArrayList and sent along with the clicked position, the
        // channel, the shown title, page size 15 and the current page.
        val datas = adapter.getData() as ArrayList<NewsItemBean>
        RouteNavigator.openShortVideoList(
            datas,
            position,
            channelId,
            binding.channelNameTv.text.toString(),
            false,
            15,
            page,
            0
        )
    }

    override fun setPresenter(presenter: ChannelInfoWrapper.Presenter) {
        this.presenter = presenter
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        super.onRefresh(refreshlayout)
        // loadNewsList reads page and isRefreshing after super.onRefresh, so the values the base
        // class leaves there are the ones used.
        loadNewsList()
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        super.onLoadMore(refreshlayout)
        // Like refresh, this relies on super.onLoadMore having run before the page is read.
        loadNewsList()
    }
}

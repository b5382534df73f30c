/*
 * Shows a paged, refreshable list of live items for one column, reachable by route path. The
 * column id comes from the bundle. Each initial load, refresh and load-more sends the same request
 * with the base class's current page number and size. handleChannelListById then replaces the list
 * on refresh or appends to it otherwise. Errors and empty refreshes fall back to the no-content
 * view when nothing is listed.
 */
package app.main.ui

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseNewsListFragment
import com.dravator.basic.dao.model.params.main.ChannelLiveListparams
import com.dravator.basic.dao.model.response.news.LiveNewBean
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult
import com.dravator.basic.dao.presenter.main.LiveFullscreenChannelPresenter
import com.dravator.basic.dao.wrapper.main.LiveFullscreenChannelWrapper
import com.dravator.basic.main.R
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter

import live.ui.LiveOnListAdapter

import app.channel.RouteNavigator

@Route(path = "/main/VideoLiveListFragment")
open class VideoLiveListFragment: BaseNewsListFragment(),LiveFullscreenChannelWrapper.View {

    @JvmField
    var presenter: LiveFullscreenChannelWrapper.Presenter? = null

    /**
     * Stays empty when the bundle or its "columnId" entry is missing.
     */
    @JvmField
    var columnId: String = ""

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.also {
            columnId = it.getString("columnId") ?: ""
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        requestLiveList()
    }

    private fun requestLiveList() {
        // The presenter is created and started on the first request only; later requests reuse it.
        if (presenter == null) {
            presenter = LiveFullscreenChannelPresenter(context, this)
            (presenter as LiveFullscreenChannelPresenter).start()
        }
        val params = ChannelLiveListparams()
        params.columnId = columnId
        // pageNum and pageSize are read when the request is sent, after super.onRefresh or
        // super.onLoadMore has already run.
        params.pageNum = pageNum
        params.pageSize = pageSize
        presenter!!.requestColumnLiveList(params)
    }


    /**
     * Left empty because requestLiveList assigns the presenter itself.
     */
    override fun setPresenter(presenter: LiveFullscreenChannelWrapper.Presenter?) {

    }

    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDividers.Builder2(context).sizeResId(R.dimen.dimen0_5)
            .marginResId(R.dimen.dimen12).drawableResId(R.drawable.shape_divider).build()
    }

    override fun getRecyclerAdapter(): BaseQuickAdapter<*, *> {
        return LiveOnListAdapter()
    }

    override fun handleChannelListById(bean: NewsLiveContentResult?) {
        finishRefreshLayout()
        // A null result or null list only finishes the refresh animation and leaves the empty
        // layout and items untouched.
        bean?.list?.also {
            hideEmptyLayout()
            finishRefreshLayout()
            // An empty page clears the list and shows no-content on refresh. On load-more it
            // changes nothing.
            if (it.isEmpty()) {
                if (isRefresh) {
                    adapter.setList(ArrayList<LiveNewBean>())
                    if (adapter.itemCount == 0) {
                        showNoContent()
                    }
                }
            } else {
                // Refresh replaces the items, and load-more appends them.
                if (isRefresh) {
                    adapter.setList(it)
                } else {
                    adapter.addData(it)
                }
            }
        }
    }

    override fun handleError(flag: Boolean, message: String?, code: Int, extra: String?) {
        finishRefreshLayout()
        // Existing items stay after an error; no-content appears only when the list is empty.
        if (adapter.itemCount == 0) {
            showNoContent()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items are expected to be LiveNewBean, as LiveOnListAdapter holds them.
        val bean: LiveNewBean = adapter.getItem(position) as LiveNewBean
        RouteNavigator.openLiveNewPage(context, bean)
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        super.onLoadMore(refreshlayout)
        requestLiveList()
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        super.onRefresh(refreshlayout)
        requestLiveList()
    }
}

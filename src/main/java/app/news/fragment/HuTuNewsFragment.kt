/*
 * A news list fragment that swaps in an atlas-style adapter and card dividers. Each list result
 * starts the child channel request first, then applies paging state, the items and the empty view.
 * Loading starts only once a channel is available, and each lazy resume shows loading and runs the
 * refresh handler.
 */
package app.news.fragment

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.news.NewsContentResult
import app.adapter.NewsAtlasAdapter
import app.channel.DividerFactory
import com.chad.library.adapter.base.BaseQuickAdapter

@Route(path = "/news/fragment/HuTuNewsFragment")
class HuTuNewsFragment : NewsFragment() {

    override
    fun getRecyclerAdapter(): BaseQuickAdapter<*, *> {
        return NewsAtlasAdapter(context)
    }

    override
    fun onLazyLoadResume() {
        showLoading()
        onRefresh(refreshLayout)
    }

    override
    fun handleNewsListResult(result: NewsContentResult) {
        requestChildChannelList()
        noMoreData(result.noMoreData())
        handleNewsList(result.list)
        updateEmptyView()
    }

    override
    fun getData() {
        val bean: ChannelBean? = getChannel()
        if (bean != null) {
            presenter.requestNewsData(true, false, false, bean, pageNum)
        }
    }

    override
    fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return DividerFactory.createCardDivider(context)
    }
}

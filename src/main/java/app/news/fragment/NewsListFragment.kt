/*
 * Shows a channel's news in a list with pull-to-refresh and load-more switched off, loading either
 * through its own NewsListPresenter request or through the inherited presenter, as a feature flag
 * decides.
 */
package app.news.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.dravator.basic.dao.model.params.news.NewsContentListParams
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.presenter.news.NewsListPresenter
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.wrapper.news.NewsListWrapper
import com.dravator.basic.news.R
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers
import com.chad.library.adapter.base.BaseQuickAdapter
import live.ui.NewsListAdapter

/**
 * 新闻列表
 */
class NewsListFragment : NewsFragment() {
    override fun getRecyclerAdapter(): BaseQuickAdapter<*, *> {
        return NewsListAdapter()
    }

    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDividers.Builder2(context).colorResId(R.color.theme_big_bg_color)
                .sizeResId(R.dimen.size_1).showLastDivider().build()
    }

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)
        // Both refresh gestures are disabled on the inherited refresh layout, which must be
        // non-null by this point.
        refreshLayout!!.setEnableRefresh(false)
        refreshLayout!!.setEnableLoadMore(false)
    }

    /**
     * Builds a new NewsListPresenter on each call from the channel id and current paging, so
     * channel must be set; both an error and a null result fall back to showNoContent.
     */
    private fun loadNewsList() {
        val params = NewsContentListParams()
        params.channelId = channel!!.id
        params.pageNum = pageNum
        params.pageSize = pageSize
        NewsListPresenter(context, object : NewsListWrapper.View {
            override fun setPresenter(presenter: NewsListWrapper.Presenter) {

            }

            override fun handleError(flag: Boolean, message: String, errorCode: Int, msgId: String) {
                showNoContent()
            }

            override fun handleNewsListResponse(newsContentResult: NewsContentResult?) {
                newsContentResult?.let {
                    handleNewsList(it.list)
                } ?: kotlin.run {
                    showNoContent()
                }
            }
        }).requestNewsList(params)
    }

    override fun getData() {
        // The feature flag picks between this fragment's own list request and the inherited
        // presenter's requestNewsData.
        if (AppFeatureConfig.isNewsStyleCardFlashHotRankUsePublishTimeSort()) {
            loadNewsList()
        } else {
            presenter?.requestNewsData(false, false, false, channel, pageNum)
        }
    }

    /**
     * The empty body means reaching the end of the data triggers nothing here.
     */
    override fun noMoreData(refreshFlag: Boolean) {

    }

}

/*
 * Shows a paged list of video news, optionally narrowed by a keyword that ARouter injects from the
 * route's extras. Initial load, pull-to-refresh and load-more all go through requestVideoNewsList,
 * which copies the keyword and the current pageIndex and pageSize into the shared newsParams and
 * hands it to the presenter. The presenter answers through handleVideoNewsList or handleError.
 * initRecyclerView must run before any request, because it performs the injection and creates both
 * the presenter and newsParams. The player is released when the page stops being visible, unless
 * ConnectivityUtils says playback should continue.
 */
package com.dravator.basic.news.video

import app.adapter.BaseRecyclerAdapter
import app.adapter.NewsAdapter
import android.text.TextUtils
import android.view.View
import app.channel.RouteNavigator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseLRecyclerViewFragment
import com.dravator.basic.core.holder.XYBaseViewHolder
import com.dravator.basic.dao.model.params.news.VideoNewsParams
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.NewsVideoListResult
import com.dravator.basic.dao.presenter.news.VideoListPresenter
import com.dravator.basic.dao.wrapper.news.VideoListWrapper
import app.player.ConnectivityUtils
import app.player.VideoPlayerManager

@Route(path = "/news/videoFragment")
class VideoListFragment : BaseLRecyclerViewFragment<Any, XYBaseViewHolder>(), VideoListWrapper.View {
    /**
     * Assigned in createAdapter and null until then.
     */
    private var newsAdapter: NewsAdapter? = null
    private var presenter: VideoListWrapper.Presenter? = null
    /**
     * Assigned in initRecyclerView and reused for every page, so a keyword set once stays in the
     * params for later requests.
     */
    private lateinit var newsParams: VideoNewsParams


    /**
     * Null, empty or the literal string "null" all count as having no keyword, both for the
     * request and for the empty-state choice.
     */
    @Autowired
    @JvmField
    var keyword: String? = null

    override fun createAdapter(): BaseRecyclerAdapter<*, *> {
        newsAdapter = NewsAdapter(context)
        newsAdapter?.setItemStyle(101)
        return newsAdapter!!
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Injection has to happen before the first request so that keyword is already filled when
        // requestVideoNewsList reads it.
        ARouter.getInstance().inject(this)
        presenter = VideoListPresenter(context, this)
        newsParams = VideoNewsParams()
    }

    override fun setPresenter(presenter: VideoListWrapper.Presenter?) {
        this.presenter = presenter
    }

    override fun loadData() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        requestVideoNewsList()
    }

    private fun requestVideoNewsList() {
        if (!TextUtils.isEmpty(keyword) && keyword != "null") {
            newsParams.setKeyword(keyword)
        }
        // pageIndex is the next page to fetch: onRefresh resets it to 1, and handleVideoNewsList
        // advances it after a non-empty page.
        newsParams.pageNum = pageIndex
        newsParams.pageSize = pageSize
        presenter?.requestVideoNewsList(newsParams)
    }

    override fun handleVideoNewsList(data: NewsVideoListResult) {
        recyclerView.refreshComplete(pageSize)
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        val list = data.list
        val listBean = mutableListOf<Any>()
        if (!list.isNullOrEmpty()) {
            list.forEach {
                // Each item is wrapped in a NewsItemBean, because itemClick casts every clicked
                // item to that type before routing.
                val bean = NewsItemBean()
                bean.setArticleBean(it)
                bean.id = it.id
                bean.contentType = 4
                listBean.add(bean)
            }
            // A short page ends paging: with pageSize 10, a page of 7 items turns load-more off,
            // while a full page of 10 leaves it on.
            recyclerView.setNoMore(list.size < pageSize)
        } else {
            recyclerView.setNoMore(true)
        }
        // The flag is true only for a response to page 1, which is the initial load or a refresh.
        adapter.setItems(pageIndex == 1, listBean)
        // Advancing only when items arrived means an empty page does not move the index, so the
        // next load-more asks for the same page again.
        if (listBean.isNotEmpty()) {
            pageIndex++
        }
        // The empty state is chosen only when the adapter holds nothing after this page, and it
        // depends on whether a keyword was in effect.
        if (adapter.itemCount == 0) {
            if (TextUtils.isEmpty(keyword) || keyword == "null") {
                emptyLayout.setErrorType(9) //无新闻数据
            } else {
                emptyLayout.setErrorType(7) //无搜索到新闻数据
            }
        }
    }

    /**
     * Hides the loading layout before the base class handles the error; only errorCode and
     * errorBody are passed on.
     */
    override fun handleError(isRefresh: Boolean, errorTitle: String?, errorCode: Int, errorBody: String?) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        super.handleError(errorCode, errorBody)
    }


    override fun itemClick(position: Int, mData: Any?, view: View) {
        mData as NewsItemBean
        RouteNavigator.openNewsItem(context, mData)
    }


    override fun onRefresh() {
        // Starting over from page 1 makes handleVideoNewsList pass true to setItems for this
        // response.
        pageIndex = 1
        requestVideoNewsList()
    }

    override fun onLoadMore() {
        requestVideoNewsList()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs on every visibility change, but only a hidden page with no keep-playing condition
        // releases the player.
        if (!userVisibleHint && !ConnectivityUtils.shouldKeepPlaying()) {
            VideoPlayerManager.release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed once and the reference is dropped, so later calls through
        // presenter?. do nothing.
        if (presenter != null) {
            presenter?.destroy()
            presenter = null
        }
    }

}

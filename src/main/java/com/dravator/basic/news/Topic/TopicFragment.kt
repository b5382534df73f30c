/*
 * Shows a paged list of topic news for a keyword that ARouter injects, and lets a logged-in user
 * follow or unfollow the media behind an item. loadData creates and starts the presenter once,
 * builds fresh params and asks for the current page. The presenter answers through
 * handleTopicResult or handleError, which update the RecyclerView and the empty layout. pageIndex
 * only advances after a non-empty page, and refresh resets it to 1. Page enter and leave events
 * are reported when the fragment resumes and pauses.
 */
package com.dravator.basic.news.Topic

import app.adapter.BaseRecyclerAdapter
import app.adapter.NewsAdapter
import android.view.View
import app.channel.PageInfoHelper
import app.channel.RouteNavigator
import app.channel.SubscribeUpdater
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseLRecyclerViewFragment
import com.dravator.basic.core.holder.XYBaseViewHolder
import com.dravator.basic.dao.model.params.news.TopicListParams
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse
import com.dravator.basic.dao.presenter.news.TopicFragmentPresenter
import com.dravator.basic.dao.wrapper.news.TopicFragmentWrapper
import com.dravator.basic.news.R
import network.ConnectivityUtils
import app.player.VideoPlayerManager
import app.state.UserManager

@Route(path = "/news/topicFragment")
class TopicFragment : BaseLRecyclerViewFragment<Any, XYBaseViewHolder>(), TopicFragmentWrapper.View {
    /**
     * Created in loadData or passed in through setPresenter, and set to null on destroy.
     */
    @JvmField
    var presenter: TopicFragmentWrapper.Presenter? = null
    /**
     * Holds only the most recent page, because it is cleared before each result is added.
     */
    val newsList: MutableList<Any> = ArrayList()

    @JvmField
    @Autowired
    var keyword: String? = null
    /**
     * Created in loadData, and requestTopicList dereferences it with !!, so no request may come
     * before loadData.
     */
    var topicParams: TopicListParams? = null
    private fun reportPageEnter() {
        AppStatisticUtils.getInstance().trackPage(true, getString(R.string.news_special))
    }

    private fun reportPageLeave() {
        AppStatisticUtils.getInstance().trackPage(false, getString(R.string.news_special))
    }

    override fun onResumeLoaded() {
        super.onResumeLoaded()
        reportPageEnter()
    }

    override fun onPauseLoaded() {
        super.onPauseLoaded()
        reportPageLeave()
    }

    override fun createAdapter(): BaseRecyclerAdapter<*, *> {
        // Injection runs here so keyword is filled before loadData builds the first request.
        ARouter.getInstance().inject(this)
        return NewsAdapter(context)
    }

    override fun onLoadMore() {
        requestTopicList()
    }

    override fun onRefresh() {
        // Starts again from page 1 and clears the no-more flag so paging can resume.
        pageIndex = 1
        recyclerView.setNoMore(false)
        requestTopicList()
    }

    override fun handleTopicResult(response: TopicDetailJsonResponse) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        // With a non-empty page, the first argument to setItems is true only for page 1. A page
        // shorter than pageSize marks the end. For example, pageSize 10 with 7 items sets no-more
        // and still moves pageIndex from 1 to 2.
        if (response.contentList != null && response.contentList.size > 0) {
            recyclerView.refreshComplete(pageSize)
            newsList.clear()
            newsList.addAll(response.contentList)
            if (pageIndex == 1) {
                adapter.setItems(true, newsList)
            } else {
                adapter.setItems(false, newsList)
            }
            if (response.contentList.size < pageSize) {
                recyclerView.setNoMore(true)
            }
            pageIndex++
        } else {
            // An empty page only marks the end if items are already shown. The empty layout is
            // switched either way.
            if (adapter.itemCount > 0) {
                recyclerView.setNoMore(true)
            }
            emptyLayout.setErrorType(9)
        }
    }

    override fun handleError(flag: Boolean, message: String?, tipType: Int, errDetail: String?) {
        recyclerView.refreshComplete(pageSize)
        // Items already on screen stay visible after an error. Only an empty list shows the
        // network error layout.
        if (adapter.itemCount > 0) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
        }
    }

    override fun handleAddFollowSubscribe(response: CommonResponse, params: FollowMediaParams) {
        // Marks the media as followed in the adapter's items.
        SubscribeUpdater.updateSubscribe(params.mediaId, true, adapter)
    }

    override fun handleCancelFollowSubscribe(
        response: CommonResponse,
        params: FollowMediaParams
    ) {
        SubscribeUpdater.updateSubscribe(params.mediaId, false, adapter)
    }

    override fun loadData() {
        // The presenter is created and started only once. Later calls only reset params and
        // reload.
        if (presenter == null) {
            presenter = TopicFragmentPresenter(mContext, this)
            presenter!!.start()
        }
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        topicParams = TopicListParams()
        requestTopicList()
        // A tap on the empty layout repeats the request with the current pageIndex.
        emptyLayout.setOnLayoutClickListener { requestTopicList() }
        adapter.setItemViewClickListener { itemAdapter: BaseRecyclerAdapter<*, *>, view: View?, position: Int ->
            if (view!!.id == R.id.follow_btn) {
                if (UserManager.getInstance().isLoggedIn()) {
                    val newsItem: NewsItemBean = itemAdapter.items[position] as NewsItemBean
                    followSubscribe(
                        newsItem.getMediaBean().getMediaId(),
                        newsItem.getMediaBean().isSubScribe == 1
                    )
                    PageInfoHelper.reportEvent(
                        newsItem.getMediaBean().isSubScribe != 1,
                        1,
                        newsItem.getMediaBean().getMediaId()
                    )
                } else {
                    RouteNavigator.openLoginPage(activity)
                }
            }
        }
    }

    fun requestTopicList() {
        // Copies the current page, size and keyword into the shared params before every request.
        topicParams!!.setPageNum(pageIndex)
        topicParams!!.setPageSize(pageSize)
        topicParams!!.setKeyword(keyword)
        presenter!!.requestTopicResult(topicParams)
    }

    override fun itemClick(position: Int, item: Any?, view: View?) {
        val newsItem: NewsItemBean = item as NewsItemBean
        RouteNavigator.openNews(mContext, newsItem)
    }

    private fun followSubscribe(mediaId: String, isSub: Boolean) {
        val params = FollowMediaParams()
        params.setMediaId(mediaId)
        params.setUserId(UserManager.getInstance().getUserId())
        // True cancels the follow, and false adds one.
        if (isSub) {
            presenter!!.cancelFollowSubscribe(params)
        } else {
            presenter!!.addFollowSubscribe(params)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false, so the back press is not consumed.
        return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Releases the video player only when the fragment is hidden and the network is down.
        if (!getUserVisibleHint() && !ConnectivityUtils.isNetworkConnected()) {
            VideoPlayerManager.release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the presenter and clears it, so a later loadData would build a new one.
        if (presenter != null) {
            presenter!!.destroy()
            presenter = null
        }
    }

    override fun setPresenter(presenter: TopicFragmentWrapper.Presenter) {
        this.presenter = presenter
    }
}

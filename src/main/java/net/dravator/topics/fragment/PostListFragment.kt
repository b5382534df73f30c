package net.dravator.topics.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.ActivityResultBaseFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import emptyload.EmptyLoadConfig
import emptyload.EmptyLoadService
import net.dravator.topics.databinding.TopicFragmentPostlistBinding
import posts.PostListAdapter

/**
 * A community post list page: a refreshable list of posts ([getPostAdapter]) under an optional
 * plate selector, with a publish button and an empty/loading cover made from [getEmptyLoadX].
 * It tracks paging in [pageNum] (from 1), [isRefresh] and the no-more-data flag; subclasses load
 * in [onRefresh]/[onLoadMore] after calling super and end the indicator with
 * [finishRefreshLayout]. The view is set up in the order initBundle, initWidget, initData.
 */
open class PostListFragment : ActivityResultBaseFragment(), OnRefreshLoadMoreListener {

    lateinit var viewBinding: TopicFragmentPostlistBinding
    lateinit var adapter: BaseQuickAdapter<*, *>
    lateinit var refreshLayout: RefreshLayout
    lateinit var emptyLoad: EmptyLoadService

    var pageNum = 1
    var isRefresh = true
    private var noMoreData = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = TopicFragmentPostlistBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBundle(arguments)
        initWidget(savedInstanceState)
        initData(savedInstanceState)
    }

    open fun initBundle(arguments: Bundle?) {
    }

    open fun initWidget(arguments: Bundle?) {
        adapter = PostListAdapter(javaClass.simpleName)
        refreshLayout = viewBinding.refreshLayout
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        getDividerItemDecoration()?.let { viewBinding.recyclerView.addItemDecoration(it) }
        viewBinding.recyclerView.adapter = adapter
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        emptyLoad = getEmptyLoadX().createService()
    }

    open fun initData(savedInstanceState: Bundle?) {
    }

    fun getPostAdapter(): PostListAdapter = adapter as PostListAdapter

    open fun getDividerItemDecoration(): RecyclerView.ItemDecoration? = null

    open fun getEmptyLoadX(): EmptyLoadConfig {
        return EmptyLoadConfig.newBuilder().setTargetView(viewBinding.emptyViewContent).build()
    }

    /** Called when the list has content again; the cover is taken away. */
    open fun onEmptyDataHidden() {
        emptyLoad.showContent()
    }

    fun showEmptyView(imageRes: Int = 0) {
        if (imageRes == 0) {
            emptyLoad.showEmpty()
        } else {
            emptyLoad.showEmpty(imageRes, "")
        }
    }

    fun noMoreData(noMoreData: Boolean) {
        this.noMoreData = noMoreData
    }

    /** Ends the refresh or load-more indicator, saying whether more data follows. */
    fun finishRefreshLayout() {
        if (isRefresh) {
            if (noMoreData) refreshLayout.finishRefreshWithNoMoreData() else refreshLayout.finishRefresh()
        } else {
            if (noMoreData) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        noMoreData(false)
        isRefresh = true
        pageNum = 1
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        noMoreData(false)
        isRefresh = false
        pageNum++
    }
}

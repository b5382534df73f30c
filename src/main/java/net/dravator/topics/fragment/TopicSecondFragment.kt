/*
 * Arguments from newInstance are read back in initBundle. The first showing puts up the loading
 * view and starts a refresh. Refresh and load more both run loadPosts, which asks SideViewModel
 * for page pageNum of the topic's posts and fills the shared post adapter. SideViewModel posts
 * finishData after every page load, whether it succeeds or fails, and the observer set up in
 * initData uses that to end the refresh or load-more animation.
 */
package net.dravator.topics.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.dravator.basic.dao.model.response.strait.PostData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import net.dravator.topics.base.ResultState
import net.dravator.topics.viewmodel.SideViewModel

/**
 * The posts of one topic under the topic page's head, paged from 1; it loads when first shown.
 * Made with [newInstance] (the topic id and its kind).
 */
class TopicSecondFragment : PostListFragment() {

    companion object {
        private const val KEY_ID = "KEY_ID"
        private const val KEY_TYPE = "KEY_TYPE"

        fun newInstance(topicId: String, type: Int): TopicSecondFragment {
            val fragment = TopicSecondFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_ID, topicId)
                putInt(KEY_TYPE, type)
            }
            return fragment
        }
    }

    private val viewModel by viewModels<SideViewModel>()
    private var topicId = ""
    private var type = 1

    override fun initBundle(arguments: Bundle?) {
        super.initBundle(arguments)
        topicId = arguments?.getString(KEY_ID) ?: ""
        // With no stored type or no arguments at all, type is 1.
        type = arguments?.getInt(KEY_TYPE, 1) ?: 1
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Observed once here, because every getTopicPostList call posts Finish when it ends, so
        // loadPosts never closes the refresh layout itself.
        viewModel.finishData.observe(this) { finishRefreshLayout() }
    }

    override fun onLazyLoadResume() {
        super.onLazyLoadResume()
        emptyLoad.showLoading()
        onRefresh(refreshLayout)
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        super.onRefresh(refreshlayout)
        loadPosts()
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        super.onLoadMore(refreshlayout)
        loadPosts()
    }

    private fun loadPosts() {
        // Each call observes a new LiveData and requests pageNum as it stands at that moment.
        viewModel.getTopicPostList(pageNum, topicId, type).observe(this) { result ->
            if (result is ResultState.Success) {
                val posts = result.data?.list ?: ArrayList<PostData>()
                // When the answer carries no flag, an empty page ends paging: a null flag with 0
                // posts gives noMoreData(true).
                noMoreData(result.data?.isNoMoreData ?: posts.isEmpty())
                if (isRefresh) getPostAdapter().setList(posts) else getPostAdapter().addData(posts)
                if (getPostAdapter().data.isEmpty()) showEmptyView() else onEmptyDataHidden()
            } else if (result is ResultState.Error) {
                // A failed load more lowers pageNum by one, and a failed refresh leaves it as it
                // was; rows already shown stay.
                if (!isRefresh) pageNum--
                if (getPostAdapter().data.isEmpty()) showEmptyView()
            }
        }
    }
}

/*
 * Shows a paged list of topics for one conversation id and passes the tapped topic to a listener
 * before closing. initWidget wires the views, and its click on the empty layout starts the first
 * load through retry. refresh and loadMore set page and isRefresh, then call loadTopics.
 * handleTopicList reads the same isRefresh to decide whether to replace or append results and
 * which empty state to show. If setConvId was never called, loadTopics sends no request.
 */
package net.dravator.topics.widget.dialog

import adapter.TopicAdapter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.dao.model.response.strait.TopicConvListResponse
import com.dravator.basic.dao.model.response.strait.TopicData
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers
import dialog.BaseDialog2
import net.dravator.topics.R
import net.dravator.topics.base.ResultState
import net.dravator.topics.viewmodel.SideViewModel
import java.util.ArrayList

class ChooseTopicDialog : BaseDialog2() {
    private lateinit var emptyLayout: EmptyLayout
    private lateinit var refreshLayout: SmartRefreshLayout
    private val viewModel: SideViewModel by viewModels()
    private var listener: OnTopicSelectedListener? = null
    private val adapter: TopicAdapter by lazy { TopicAdapter() }
    private var selectedId: String? = null
    private var convId: String? = null
    /**
     * Page of the next request; loadMore raises it before loading, and a failed load-more lowers
     * it again.
     */
    private var page = 1
    /**
     * Set by refresh and loadMore, and read when results arrive to choose between replacing and
     * appending.
     */
    private var isRefresh = true

    interface OnTopicSelectedListener {
        fun onTopicSelected(data: TopicData)
    }

    fun setOnTopicSelectedListener(listener: OnTopicSelectedListener) {
        this.listener = listener
    }

    fun setConvId(id: String) {
        convId = id
    }

    fun setSelectedId(id: String) {
        selectedId = id
    }

    override fun getLayoutId() = R.layout.topic_dialog_layout_choose_topic

    override fun getBackgroundColor() = R.color.login_register_bg

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)
        rootView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.choose_topic)
        emptyLayout = rootView.findViewById(R.id.empty_view)
        emptyLayout.setOnLayoutClickListener { retry() }
        refreshLayout = rootView.findViewById(R.id.refresh_layout)
        refreshLayout.setOnRefreshListener { refresh() }
        refreshLayout.setOnLoadMoreListener { loadMore() }
        rootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        val rv = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        rv.addItemDecoration(
            ItemDividers.Builder2(requireContext()).sizeResId(R.dimen.dimen6).colorResId(R.color.trans).showFirstDivider()
                .showLastDivider().build()
        )

        adapter.setOnItemClickListener { listAdapter, _, i ->
            val data = listAdapter.getItem(i) as TopicData
            listener?.onTopicSelected(data)
            adapter.selectedId = data.id
            // Dismissal is posted 100 ms later, so it runs after the listener and the selection
            // update.
            rv.postDelayed({ dismiss() }, 100)
        }
        rv.adapter = adapter

        // the click listener of the empty layout starts the first load
        emptyLayout.performClick()
        // The first load uses the initial values page 1 and isRefresh true, so it is a first-page
        // replace.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)

        // Stops the pull-to-refresh or load-more indicator that matches the last request type.
        viewModel.refreshState().observe(this) { result ->
            if (isRefresh)
                refreshLayout.finishRefresh()
            else refreshLayout.finishLoadMore()
        }
    }

    private fun handleTopicList(it: ResultState<*>) {
        if (it is ResultState.Success<*>) {
            // A null response is treated as an empty list.
            val res = it.data as TopicConvListResponse?
            val list = res?.list ?: ArrayList()
            // On refresh, an empty result clears the list and shows state 9. During load-more, an
            // empty result leaves the list and empty layout unchanged.
            if (list.isNullOrEmpty()) {
                if (isRefresh) {
                    adapter.replaceData(ArrayList())
                    emptyLayout.setErrorType(9)
                }
            } else {
                if (isRefresh) {
                    adapter.replaceData(list)
                } else {
                    adapter.addData(list)
                }
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
            }
            // The preset selection is reapplied after every successful load, so it marks rows from
            // new pages too.
            selectedId?.let {
                adapter.selectedId = it
            }
        } else if (it is ResultState.Error) {
            // For example, if page 2 fails, page goes back to 1, and the next loadMore asks for
            // page 2 again.
            if (!isRefresh) page--
            if (adapter.data.isEmpty()) emptyLayout.setErrorType(EmptyLayout.LOAD_FAILED)
            it.handleError()
        }
    }

    /**
     * Reloads with the current page and isRefresh, changing neither.
     */
    private fun retry() {
        loadTopics()
    }

    private fun refresh() {
        page = 1
        isRefresh = true
        loadTopics()
    }

    private fun loadMore() {
        page++
        isRefresh = false
        loadTopics()
    }

    private fun loadTopics() {
        convId?.let {
            // Each call observes a new result from the view model, with the dialog as owner.
            viewModel.loadTopicConvList(page, it)
                .observe(this, ::handleTopicList)
        }
    }
}

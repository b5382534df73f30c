/*
 * Lists hot topics for one plate code in a paged, pull-to-refresh list and opens a topic's detail
 * screen on tap. Each refresh or load-more asks SideViewModel for the page number held by the base
 * class. Every returned result, together with the view model's topicState stream, goes through
 * renderState. renderState replaces the list on refresh and appends on load-more, and it applies
 * the no-more-data flag. On a failed load-more it moves the page counter back.
 */
package net.dravator.topics.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.channel.RouteNavigator
import adapters.MoreTopicListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.response.strait.TopicConvListResponse
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import net.dravator.topics.R
import net.dravator.topics.base.ResultState
import net.dravator.topics.viewmodel.SideViewModel

/**
 * @desc 更多热门话题
 */
@Route(path = "/topics/MoreTopicActivity")
class MoreTopicActivity : BaseRecyclerViewActivity<ActivityBaseRecyclerViewBinding>() {

    private val plateCode by lazy { readPlateCode() }
    private val viewModel by viewModels<SideViewModel>()

    private fun readPlateCode(): String {
        // A missing intent or extra gives an empty plate code, which is still passed to every
        // request.
        return intent?.getStringExtra("PLATE_CODE") ?: ""
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        titleBar.visibility = View.VISIBLE
        titleBar.title = getString(R.string.lj_hot_topic)
        // Adds a back icon to the title bar that finishes the screen.
        titleBar.addAction(0, R.drawable.ic_back_black, ::onBackClicked)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Separates topic cards with a 24dp gap drawn from the white rounded background drawable,
        // with showLast() also applied.
        return ItemDividers.Builder2(context)
            .drawable(R.drawable.topic_shape_corner_16_white_bg)
            .size(SizeUtils.dp2px(24f))
            .showLast()
            .build()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return MoreTopicListAdapter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The loading view is shown before the first request and is hidden on the first successful
        // or failed result.
        emptyLoad.showLoading()
        loadTopics()
        // renderState also receives topicState updates, so anything that stream emits is handled
        // like a page result.
        viewModel.topicState().observe(this, ::renderState)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        (adapter as MoreTopicListAdapter).getItem(position).let { topic ->
            Bundle().run {
                putString("KEY_IMG", topic.coverImg)
                putString("KEY_ID", topic.id)
                putString("KEY_TITLE", topic.title)
                putString("KEY_CONTENT", topic.content)
                putInt("KEY_TYPE", 1)
                RouteNavigator.navigateWithBundle("/topics/TopicSecondActivity", this)
            }
        }
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        super.onRefresh(refreshlayout)
        loadTopics()
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        super.onLoadMore(refreshlayout)
        loadTopics()
    }

    private fun loadTopics() {
        // Each call observes a fresh LiveData for the current page, tied to this activity's
        // lifecycle.
        viewModel.loadTopicList(page, plateCode).observe(this, ::renderState)
    }

    fun renderState(it: ResultState<TopicConvListResponse>) {
        when (it) {
            is ResultState.Loading -> finishRefresh()
            is ResultState.Success -> {
                emptyLoad.hideLoading()
                // A missing flag counts as more data being available.
                noMoreData(it.data?.isNoMoreData ?: false)
                (it.data?.list ?: ArrayList()).run {
                    if (isNotEmpty()) {
                        if (isRefreshing) {
                            (adapter as MoreTopicListAdapter).setData(this)
                        } else {
                            (adapter as MoreTopicListAdapter).addData(this)
                        }
                    }
                }
            }
            is ResultState.Error -> {
                // Only a failed load-more steps the page back, while a failed refresh keeps the
                // page as it is.
                if (!isRefreshing) page--
                emptyLoad.hideLoading()
                finishRefresh()
            }
        }
    }
}

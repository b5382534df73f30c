/*
 * A card-style news list that requests data only when a channel is set and, on lazy-load resume,
 * shows loading and runs a full refresh.
 */
package app.news.fragment

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import app.adapter.CardNewsListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.channel.DividerFactory

@Route(path = "/news/fragment/TwentyFourHoursFragment")
class TwentyFourHoursFragment : NewsFragment() {

    override fun getRecyclerAdapter(): BaseQuickAdapter<*, *> {
        return CardNewsListAdapter()
    }

    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return DividerFactory.createCardDivider(context)
    }

    override fun getData() {
        // No request is made while getChannel() returns null.
        getChannel()?.let { presenter.requestNewsData(true, false, false, it, pageNum) }
    }

    override fun onLazyLoadResume() {
        showLoading()
        onRefresh(refreshLayout)
    }
}

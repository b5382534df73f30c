/*
 * Fills the base list screen's adapter with the enabled plates of the "root" channel, loading them
 * on start and again on each pull-to-refresh, and turns a tapped row into this screen's result.
 * The whole list comes in one answer, so loading more is turned off after each success.
 */
package net.dravator.topics.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.response.community.CommunityChannelBean
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding
import net.dravator.topics.R
import net.dravator.topics.base.ResultState
import net.dravator.topics.viewmodel.SideViewModel

/**
 * The plate picker of the topic tab: lists the community plates (BBS_NAME, the current one, is
 * the title) and answers RESULT_OK with the tapped plate as the extra "search_key".
 */
class CommunityChangePlateActivity : BaseRecyclerViewActivity<ActivityBaseRecyclerViewBinding>() {

    /**
     * The view model belongs to this activity and lives through configuration changes.
     */
    private val viewModel by viewModels<SideViewModel>()

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        titleBar.visibility = View.VISIBLE
        // A missing extra leaves the title blank instead of null.
        titleBar.setTitle(intent?.getStringExtra("BBS_NAME") ?: "")
        titleBar.setLeftIcon(0, R.drawable.ic_back_black) { finish() }
    }

    /**
     * loadPlates and onItemClick cast the adapter to PlateAdapter, and that cast holds only
     * because it is made here.
     */
    override fun createAdapter(): BaseQuickAdapter<*, *> = PlateAdapter()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadPlates()
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        super.onRefresh(refreshLayout)
        loadPlates()
    }

    private fun loadPlates() {
        // The observer is bound to this activity's lifecycle, so results that arrive after it is
        // destroyed are dropped.
        viewModel.getChannelState("root").observe(this) { state ->
            if (state is ResultState.Success) {
                (adapter as PlateAdapter).setList(state.data?.list?.filter { it.isEnable == 1 } ?: ArrayList())
                // There is no next page, so the footer shows the end of the list.
                noMoreData(true)
                finishRefresh()
            } else if (state is ResultState.Error) {
                // On failure only the refresh spinner stops; the rows already shown stay.
                finishRefresh()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped plate's bean itself is the extra, so the caller reads it back under
        // "search_key" with the same type.
        setResult(Activity.RESULT_OK, Intent().putExtra("search_key", (adapter as PlateAdapter).getItem(position)))
        finish()
    }

    /** One row per plate: its name. */
    class PlateAdapter : BaseQuickAdapter<CommunityChannelBean, BaseViewHolder>(R.layout.topic_item_topic_horizontal) {
        override fun convert(holder: BaseViewHolder, item: CommunityChannelBean) {
            holder.setText(R.id.tv_title, item.name)
        }
    }
}

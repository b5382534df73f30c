/*
 * Shows one feedback entry passed in as a Parcelable under "feedback": its text, time, reply
 * state, reply text and attached media. initArguments must store feedbackData before initData
 * reads it. Every read goes through ?., so a missing entry still shows the no-reply views and
 * blank text. Tapping an attachment opens a media preview route with the paths of every attachment
 * that has one.
 */
package com.dravator.basic.me.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.response.feedback.FeedbackAttachBean
import com.dravator.basic.dao.model.response.feedback.FeedbackBean
import com.dravator.basic.me.R
import com.dravator.basic.me.databinding.ActivityFeedbackDetailBinding
import feedback.FeedbackImageAdapter
import app.utils.StringUtils
import app.decoration.GridSpacingItemDecoration2
import com.chad.library.adapter.base.BaseQuickAdapter

@Route(path = "/me/FeedBackDetailActivity")
class FeedBackDetailActivity : BaseTitleActivity<ActivityFeedbackDetailBinding>() {


    var feedbackData: FeedbackBean? = null

    /**
     * SELECT_INDEX turns the adapter position into an index within the filtered paths by counting
     * path-bearing items before it. Example: for attachments [a, no path, c], tapping position 2
     * gives take(2) as a plus the pathless item, the count is 1, and index 1 of paths [a, c] is c.
     */
    private fun onMediaItemClick(list: List<FeedbackAttachBean>, adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val paths: ArrayList<String> = ArrayList()
        list.forEach {
            if (it.path != null) {
                paths.add(it.path!!)
            }
        }
        ARouter.getInstance().build("/topics/MediaPreviewActivity")
            .withStringArrayList("MEDIA_LIST", paths)
            .withInt("SELECT_INDEX", list.take(position).count { it.path != null })
            .navigation()
    }

    override fun initArguments(bundle: Bundle?): Boolean {
        // Returns null when the bundle or the key is absent, which initData tolerates.
        feedbackData = bundle?.getParcelable("feedback")
        return super.initArguments(bundle)
    }

    override fun initWidgets(bundle: Bundle?) {
        super.initWidgets(bundle)
        titleBar.setTitle(R.string.m_string_feedback)
        titleBar.setLeftButton(0, R.drawable.ic_back_black) {
            finish()
        }
        // Replaces the divider's params with a 2px full-width line, which assumes its parent is a
        // FrameLayout.
        dividerView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            2
        )
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        binding.apply {
            val status = feedbackData?.replyStatus
            // Status 1 and 0 get their own label and colour; any other value or null leaves
            // tvStatus as laid out.
            if (status == 1) {
                tvStatus.text = tvStatus.context.getString(R.string.me_reply)
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.context, R.color.color_003CA0))
            } else if (status == 0) {
                tvStatus.text = tvStatus.context.getString(R.string.me_not_reply)
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.context, R.color.color_FF5600))
            }
            // An empty or null reply shows the no-reply text and image instead of filling
            // tvReplyContain.
            if (StringUtils.isEmpty(feedbackData?.replyContent)) {
                tvNoReply.visibility = View.VISIBLE
                ivNoReply.visibility = View.VISIBLE
            } else {
                tvReplyContain.text = feedbackData?.replyContent
            }
            tvTitle.text = feedbackData?.content
            tvTime.text = feedbackData?.createtime
            val list = feedbackData?.attachList
            // The grid is built only when attachments exist: three columns with 4dp spacing.
            if (list != null && list.isNotEmpty()) {
                val adapter = FeedbackImageAdapter()
                adapter.setData(list)
                // The list captured here is the same one given to the adapter, so positions line
                // up with it.
                adapter.setItemClickListener { adapter, v, position -> onMediaItemClick(list, adapter, v, position) }
                recyclerViewImage.layoutManager = GridLayoutManager(recyclerViewImage.context, 3)
                recyclerViewImage.addItemDecoration(GridSpacingItemDecoration2(SizeUtils.dp2px(4f)))
                recyclerViewImage.adapter = adapter
            }
        }

    }

}

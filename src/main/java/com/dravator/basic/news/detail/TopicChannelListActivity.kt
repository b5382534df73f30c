/*
 * Shows a topic's channel list in a fragment under a fixed special-topic title. initData2 binds
 * the title-bar views and injects "topicBean". It then builds the fragment from the ARouter path
 * "/news/topicChannelListFragment", passes it the same topicBean, and switches it into fl_content.
 * A null topicBean is passed on unchanged. Back press, pause, resume and destroy are handed to
 * VideoPlayerManager as the lifecycle moves.
 */
package com.dravator.basic.news.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.model.response.topic.NewsTopicBean
import com.dravator.basic.news.R

import network.ConnectivityUtils
import app.player.VideoPlayerManager

@Route(path = "/news/topicChannelList")
class TopicChannelListActivity : BaseActivity<Nothing>() {
    @Autowired
    @JvmField
    var topicBean: NewsTopicBean? = null

    lateinit var leftButton: ImageButton
    lateinit var titleView: TextView
    lateinit var titleBar: ViewGroup

    private fun initViews(view: View) {
        leftButton = view.findViewById(R.id.left_btn)
        titleView = view.findViewById(R.id.title_tv)
        titleBar = view.findViewById(R.id.title_bar)
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_topic_detail
    }

    /**
     * The view argument is not used. Any click finishes the activity.
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    override fun initData2() {
        initViews(floatView)
        // Must run before topicBean is read below; otherwise the fragment gets null.
        ARouter.getInstance().inject(this)
        titleBar.visibility = View.VISIBLE
        titleView.visibility = View.VISIBLE
        titleView.setText(R.string.news_special)
        leftButton.visibility = View.VISIBLE
        leftButton.setImageResource(R.drawable.ic_left_back_black)
        leftButton.setOnClickListener { onBackClicked(it) }
        // If navigation returns null the safe cast gives null. A result that is not a Fragment
        // throws ClassCastException.
        val topicChannelList = ARouter.getInstance().build("/news/topicChannelListFragment")
            .withParcelable("topicBean", topicBean)
            .navigation() as Fragment?
        switchFragment(R.id.fl_content, topicChannelList)
    }

    override fun onBackPressed() {
        if (VideoPlayerManager.handleBackPress(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only when no network connection is reported.
        if (!ConnectivityUtils.isConnected()) {
            VideoPlayerManager.release()
        }
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerManager.resume()
    }
}

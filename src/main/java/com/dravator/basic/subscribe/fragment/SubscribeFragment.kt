/*
 * Hosts a single SubscribeNewsFragment inside a frame container. onCreateView inflates the layout
 * and binds the container, then loadData runs ARouter injection before addNewsFragment reads
 * newsType. That order is required, because the child is built from the injected value. When the
 * page is hidden, all video players are released unless ConnectivityUtils reports active.
 */
package com.dravator.basic.subscribe.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseFragment2
import com.dravator.basic.subscribe.R

import media.ConnectivityUtils

import app.player.VideoPlayerManager

@Route(path = "/subscribe/subscribeFragment")
class SubscribeFragment : BaseFragment2() {

    var newsContainer: FrameLayout? = null

    @JvmField
    @Autowired(name = "type")
    var newsType: Int = 0
    var newsFragment: SubscribeNewsFragment? = null


    private fun bindViews(view: View) {
        newsContainer = view.findViewById(R.id.news_frameLayout)
    }


    /**
     * Types 0 and 1 place the same child. Any other type still creates the instance but commits an
     * empty transaction. The third argument passed is newsType + 1.
     */
    fun addNewsFragment() {
        newsFragment = SubscribeNewsFragment.getNewInstance(newsType, "", newsType + 1, true, null)
        val tx = childFragmentManager.beginTransaction()

        when (newsType) {
            0 -> tx.replace(R.id.news_frameLayout, newsFragment!!)
            1 -> tx.replace(R.id.news_frameLayout, newsFragment!!)
        }
        tx.commitAllowingStateLoss()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_subscribe, container, false)
        bindViews(rootView)
        loadData()
        return rootView
    }

    fun loadData() {
        ARouter.getInstance().inject(this)
        addNewsFragment()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!userVisibleHint) {
            if (!ConnectivityUtils.isActive()) {
                VideoPlayerManager.releaseAll()
            }
        }
    }

}

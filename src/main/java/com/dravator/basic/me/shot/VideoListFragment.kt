/*
 * Shows a paged, pull-to-refresh list of shots, optionally filtered by a keyword argument, and
 * opens a shot's detail screen on tap. requestShots builds the page request and creates the
 * presenter on first use. handleShotList takes pageIndex from the response, so the page counter
 * moves only when data arrives. A floating add button toggles two buttons that, for a logged-in
 * user with a bound phone, open CreateShotActivity or MyShotListActivity. Resume and pause
 * callbacks report the channel name to AppStatisticUtils when a channel is set.
 */
package com.dravator.basic.me.shot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.adapter.BaseRecyclerAdapter
import app.channel.RouteNavigator
import app.me.adapter.ShotSearchAdapter
import app.state.UserManager
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseLRecyclerViewFragment
import com.dravator.basic.core.holder.XYBaseViewHolder
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.params.shot.ListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.shot.ShotBean
import com.dravator.basic.dao.model.response.shot.ShotListResoponse
import com.dravator.basic.dao.presenter.shot.ShotListPresenter
import com.dravator.basic.dao.wrapper.shot.ShotListWrapper
import com.dravator.basic.me.R

@Route(path = "/me/videoListFragment")
class VideoListFragment : BaseLRecyclerViewFragment<Any, XYBaseViewHolder>(), ShotListWrapper.View {


    /**
     * Either set through setPresenter or created by requestShots when still null.
     */
    var shotListPresenter: ShotListWrapper.Presenter? = null
    var keyword: String? = null
    /**
     * Set in onAttach. createAdapter and the click handlers need it set, so they must run after
     * attach.
     */
    lateinit var hostActivity: Activity
    lateinit var cameraView: ImageView
    lateinit var myLightHouseView: ImageView
    lateinit var addView: ImageView
    lateinit var searchAdapter: ShotSearchAdapter

    /**
     * Read only by the statistics reports, which do nothing while it is null.
     */
    @JvmField
    @Autowired(name = "channel")
    var mChannel: ChannelBean? = null


    companion object {

        @JvmStatic
        fun newInstance(): VideoListFragment {
            // The Bundle carries no keyword, so loadData falls back to its default and the list
            // runs unfiltered with the add button shown.
            val args = Bundle()

            val videoListFragment = VideoListFragment()
            videoListFragment.arguments = args
            return videoListFragment
        }
    }

    private fun bindViews(view: View) {
        cameraView = view.findViewById(R.id.iv_camera)
        myLightHouseView = view.findViewById(R.id.iv_my_light_house)
        addView = view.findViewById(R.id.iv_add)
    }

    private fun reportPause() {
        if (mChannel != null) AppStatisticUtils.getInstance().setOptOut(false, mChannel!!.name)
    }

    /**
     * Stamps enterTime before reporting, and only when a channel is set.
     */
    private fun reportResume() {
        if (mChannel != null) {
            enterTime = System.currentTimeMillis()
            AppStatisticUtils.getInstance().setOptOut(true, mChannel!!.name)
        }
    }

    override fun createAdapter(): BaseRecyclerAdapter<*, *> {
        searchAdapter = ShotSearchAdapter(hostActivity)
        searchAdapter.setDisplayType(3)
        return searchAdapter
    }

    /**
     * Asks for the page after the last one received; pageIndex itself changes only in
     * handleShotList.
     */
    override fun onLoadMore() {
        requestShots(pageIndex + 1)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_home_shot_list
    }

    /**
     * With nothing shown yet, the failure replaces the list with the network-error layout. With
     * items on screen, the items stay and the message is toasted.
     */
    override fun handleError(isSuccess: Boolean, tag: String?, returnCode: Int, msg: String?) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        recyclerView.refreshComplete(pageIndex)
        if (adapter.itemCount == 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
        } else {
            ToastUtils2.showInfo(msg)
        }
    }

    /**
     * The response's pageNum decides both replace-or-append and the end of paging. With pages 3,
     * pageNum 1 replaces the items and keeps loading on, while pageNum 3 appends and calls
     * setNoMore(true). An empty result shows error type 9 without a keyword and 17 with one.
     */
    override fun handleShotList(resp: ShotListResoponse) {
        pageIndex = resp.pageNum
        adapter.setItems(pageIndex == 1, resp.list)
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        recyclerView.refreshComplete(pageSize, resp.pages)
        recyclerView.setNoMore(pageIndex >= resp.pages)
        if (adapter.itemCount == 0) {
            emptyLayout.setErrorType(if (TextUtils.isEmpty(keyword)) 9 else 17)
        }
    }

    override fun setPresenter(presenter: ShotListWrapper.Presenter?) {
        this.shotListPresenter = presenter
    }

    override fun itemClick(position: Int, data: Any?, view: View?) {
        // The shot is taken from the adapter at position, not from data. Its id goes out as the
        // SHOT_ID extra that ShotDetailsActivity's injector reads.
        val shotBean = adapter.items[position] as ShotBean
        ARouter.getInstance()
                .build("/me/ShotDetailActivity")
                .withString("SHOT_ID", shotBean.id)
                .navigation()
    }

    fun setupListeners() {
        // Theme index 0 gets the blue add icon; any other index gets the red one.
        if (AppThemeInstance.getInstance().getThemeIndex() == 0) {
            addView.setImageResource(R.mipmap.ic_politic_add_blue)
        } else {
            addView.setImageResource(R.mipmap.ic_politic_add_red)
        }
        addView.setOnClickListener { view ->
            toggleShotMenu(view)
        }
        // Camera and my-shots taps go through this fragment's onClick.
        cameraView.setOnClickListener(this)
        myLightHouseView.setOnClickListener(this)
    }

    override fun loadData() {
        if (arguments != null) {
            // keyword is read first because the adapter's keyword, the add button's visibility and
            // every request below depend on it.
            keyword = arguments!!.getString("keyword", "")
        }
        bindViews(rootView)
        setupListeners()
        if (TextUtils.isEmpty(keyword)) {
            addView.visibility = View.VISIBLE
        } else {
            searchAdapter.setKeyword(keyword)
            addView.visibility = View.INVISIBLE
        }
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        requestShots(pageIndex)
        // Any scroll state change hides the two menu buttons. Without a keyword the add button
        // shows only while the list is idle; with one it stays invisible.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                cameraView.visibility = View.GONE
                myLightHouseView.visibility = View.GONE
                if (TextUtils.isEmpty(keyword)) {
                    addView.visibility = if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    addView.visibility = View.INVISIBLE
                }
            }
        })
    }

    fun toggleShotMenu(view: View?) {
        // Each button flips on its own: GONE becomes VISIBLE, and VISIBLE or INVISIBLE becomes
        // GONE.
        cameraView.visibility = if (cameraView.visibility == View.GONE) View.VISIBLE else View.GONE
        myLightHouseView.visibility = if (myLightHouseView.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    fun requestShots(pageNum: Int) {
        if (shotListPresenter == null) {
            // Covers requests made before any presenter was supplied.
            shotListPresenter = ShotListPresenter(context, this)
        }
        val params = ListParams()
        params.pageSize = pageSize
        params.pageNum = pageNum
        params.searchKey = keyword
        shotListPresenter!!.requestShotList(params)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as Activity
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // Both buttons need a logged-in user with a bound phone. A logged-out user is sent to the
        // login page, and a user without a phone to /me/bindPhone.
        if (view!!.id == cameraView.id || view.id == myLightHouseView.id) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (UserManager.getInstance().isPhoneBound()) {
                    if (view.id == cameraView.id) {
                        // Headed by the channel's name (a channel tab or entry), else the service's.
                        CreateShotActivity.startAction(this, arguments?.getParcelable<ChannelBean>("channel")?.name
                            ?: hostActivity.intent.getStringExtra("service_name"))
                    } else if (view.id == myLightHouseView.id) {
                        MyShotListActivity.startAction(hostActivity)
                    }
                } else {
                    RouteNavigator.navigateTo("/me/bindPhone")
                }
            } else {
                RouteNavigator.openLoginPage(context)
            }
        }
    }


    override fun onBackPressed(): Boolean = false

    /** A post sent from the form (started by startAction) reloads the list. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            onRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        shotListPresenter?.let {
            it.destroy()
            shotListPresenter = null
        }
    }

    override fun onLazyLoadResume() {
        super.onLazyLoadResume()
        reportResume()
    }

    override fun onPauseLoaded() {
        super.onPauseLoaded()
        reportPause()
    }

    override fun onRefresh() {
        // Resetting to page 1 first makes handleShotList replace the list instead of appending.
        pageIndex = 1
        requestShots(pageIndex)
    }

    override fun onResumeLoaded() {
        super.onResumeLoaded()
        reportResume()
    }
}

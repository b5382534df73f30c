/*
 * Shows a two-pane screen: a list of media groups, and a paged, pull-to-refresh list of media
 * accounts for the selected group that the user can follow or unfollow. Startup binds the views,
 * injects channelCode, then asks the presenter for the groups under that code. The group result
 * picks the first selection and triggers the first media-page request. Presenter callbacks update
 * the adapters, the empty layout and the hint text, and handleError routes each failure by the
 * name of the logic class that failed. The click, refresh and load-more handlers share
 * selectedPosition, pageIndex and groupList.
 */
package com.dravator.basic.subscribe.activity

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.logic.subscribe.DelFollowMediaLogic
import com.dravator.basic.dao.logic.subscribe.FollowMediaLogic
import com.dravator.basic.dao.logic.subscribe.RequestGroupListByCodeLogic
import com.dravator.basic.dao.logic.subscribe.RequestGroupMediaListByCodeLogic
import com.dravator.basic.dao.logic.subscribe.RequestMediaGroupListLogic
import com.dravator.basic.dao.model.events.MediaFollowEvent
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams
import com.dravator.basic.dao.model.params.subscribe.GetGroupListByCodeParams
import com.dravator.basic.dao.model.params.subscribe.MediaItemListParams
import com.dravator.basic.dao.model.response.subscribe.MediaGroupItemBean
import com.dravator.basic.dao.model.response.subscribe.MediaGroupListResult
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult
import com.dravator.basic.dao.presenter.subscribe.SubscribeMorePresenter
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.dao.wrapper.subscribe.SubscribeMoreWrapper
import com.dravator.basic.subscribe.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.state.UserManager

import app.adapter.BaseRecyclerAdapter

import subscribe.MediaGroupTabAdapter
import subscribe.FollowMoreAdapter

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

import org.greenrobot.eventbus.ThreadMode

import app.channel.PageInfoHelper
import app.channel.RouteNavigator

@Route(path = "/subscribe/subscribeMoreActivity")
class SubscribeMoreActivity : BaseActivity<SubscribeMorePresenter>(), SubscribeMoreWrapper.View,
    BaseRecyclerAdapter.OnItemClickListener2<Any?> {

    /**
     * Filled from the "channelCode" intent extra during initData2. It is sent as the group-list
     * code, and used as the media code when the position lies outside groupList.
     */
    @Autowired(name = "channelCode")
    @JvmField
    var channelCode: String? = null
    /**
     * Index into groupList of the current group, read by refresh, load-more and the first load. It
     * must stay below groupList.size once groups exist, because handleGroupListByCode indexes the
     * list with it directly.
     */
    var selectedPosition = 0

    /**
     * Nullable so close and destroy can clear it. updateSubscription and loadGroupList recreate it
     * when it is null; loadMediaList skips the request instead.
     */
    var morePresenter: SubscribeMoreWrapper.Presenter? = null
    lateinit var groupAdapter: MediaGroupTabAdapter
    lateinit var mediaAdapter: FollowMoreAdapter
    lateinit var backView: View
    lateinit var searchView: View
    /**
     * Id of the group to preselect, taken from the "group_id" extra and matched against each
     * group's id when the groups arrive.
     */
    var groupId: String? = null


    lateinit var groupListView: ListView
    lateinit var recyclerView: LRecyclerView
    lateinit var emptyLayout: EmptyLayout
    lateinit var dividerView: View
    lateinit var emptyHintView: TextView
    /**
     * Filled by handleGroupListByCode; groupAdapter is handed this same list.
     */
    val groupList = ArrayList<MediaGroupItemBean>()


    override fun getLayoutId2(): Int {
        return R.layout.activity_subscribe_more
    }

    override fun setPresenter(presenter: SubscribeMoreWrapper.Presenter) {
        morePresenter = presenter
    }

    /**
     * Must run before any other code touches these lateinit views, so initData2 calls it first.
     */
    private fun bindViews(contentView: View) {
        groupListView = contentView.findViewById(R.id.lv_title)
        recyclerView = contentView.findViewById(R.id.rv_list)
        emptyLayout = contentView.findViewById(R.id.empty_view)
        dividerView = contentView.findViewById(R.id.v_vertical_divider)
        emptyHintView = contentView.findViewById(R.id.empty_view_child)
        backView = contentView.findViewById(R.id.iv_back)
        searchView = contentView.findViewById(R.id.ll_search)

        backView.setOnClickListener { onBackClick(it) }
        searchView.setOnClickListener { onSearchClick(it) }
    }

    /**
     * Sends a follow or unfollow request for one account, with the current user's id. isDelete
     * true means the account is already followed, so it gets unfollowed. The presenter is rebuilt
     * if closing cleared it.
     */
    private fun updateSubscription(mediaId: String, isDelete: Boolean) {
        if (morePresenter == null) {
            morePresenter = SubscribeMorePresenter(this, this)
        }
        val params = FollowMediaParams()
        params.mediaId = mediaId
        params.userId = UserManager.getInstance().userId
        if (isDelete) {
            morePresenter?.requestDelSubscribe(params)
        } else {
            morePresenter?.requestAddSubscribe(params)
        }
    }

    private fun onSubscriptionResult(mediaId: String, isAdd: Boolean) {
        ToastUtils2.showInfo(getString(if (isAdd) R.string.string_focus else R.string.cancle_focus))
        // Rebinds every row with payload 11 rather than reloading data, so each row can redraw its
        // follow state.
        mediaAdapter.notifyItemRangeChanged(0, mediaAdapter.itemCount, 11)
    }

    /**
     * Must run after bindViews. It wires group taps to onGroupSelected and the recycler to paging,
     * refresh and row clicks.
     */
    private fun initListViews() {
        groupAdapter = MediaGroupTabAdapter(this)
        groupListView.adapter = groupAdapter
        groupListView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, v, pos, id ->
                onGroupSelected(
                    parent,
                    v,
                    pos,
                    id
                )
            }

        mediaAdapter = FollowMoreAdapter(this, 1)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = LRecyclerViewAdapter(mediaAdapter)
        recyclerView.setRefreshProgressStyle(23)
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow)
        recyclerView.setLoadingMoreProgressStyle(23)
        recyclerView.setFooterViewHint(
            getString(R.string.list_footer_loading),
            getString(R.string.list_footer_end),
            getString(R.string.list_footer_network_error)
        )
        // Load-more asks for pageIndex + 1, and refresh resets to page 1; both use
        // selectedPosition.
        recyclerView.setOnLoadMoreListener { onLoadMore() }
        recyclerView.setOnRefreshListener { onRefresh() }

        mediaAdapter.setItemClickListener(this)
        mediaAdapter.setItemViewClickListener { adapter, view, position ->
            onMediaChildClick(
                adapter,
                view,
                position
            )
        }

        emptyLayout.setOnClickListener { onEmptyLayoutClick(it) }
    }

    private fun onBackClick(view: View) {
        closeActivity()
    }

    private fun onSearchClick(view: View) {
        openSearch()
    }

    /**
     * Order matters: views are bound before the empty layout and initListViews use them, and
     * inject runs before loadGroupList reads channelCode.
     */
    override fun initData2() {
        bindViews(floatView)
        ARouter.getInstance().inject(this)
        groupId = intent.getStringExtra("group_id")
        emptyLayout.errorType = 2

        emptyLayout.setOnLayoutClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                loadGroupList()
            }
        })
        // Replaces any presenter made earlier; its callbacks come back to this activity as the
        // View.
        morePresenter = SubscribeMorePresenter(context, this)
        initListViews()
        loadGroupList()
    }

    /**
     * Runs on the main thread when a follow state changes elsewhere, and rebinds the rows only if
     * the list has items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MediaFollowHandle(event: MediaFollowEvent) {
        if (mediaAdapter.itemCount > 0) {
            mediaAdapter.notifyItemRangeChanged(0, mediaAdapter.itemCount, 11)
        }
    }

    /**
     * Destroys and drops the presenter before finishing, so later load calls find it null.
     */
    fun closeActivity() {
        morePresenter?.destroy()
        morePresenter = null
        finish()
    }

    /**
     * Requests one page of accounts, with a page size of 10 or 20 chosen by SiteConfig. Example:
     * position 2 with 5 groups sends groupList[2].code; with no groups loaded, position 0 falls
     * back to channelCode.
     */
    fun loadMediaList(pageNumber: Int, position: Int) {
        val params = MediaItemListParams()
        params.pageNum = pageNumber
        params.pageSize = if (SiteConfig.useSmallPageSize()) 10 else 20
        params.userId = UserManager.getInstance().userId
        if (position < groupList.size) {
            params.code = groupList[position].code
        } else {
            params.code = channelCode
        }
        // Skipped once closeActivity or onDestroy has cleared the presenter.
        morePresenter?.requestGroupMediaList(params)
    }

    /**
     * Fetches the groups for channelCode. The reply lands in handleGroupListByCode, and a failure
     * goes to handleError.
     */
    fun loadGroupList() {
        if (morePresenter == null) {
            morePresenter = SubscribeMorePresenter(this, this)
        }
        val params = GetGroupListByCodeParams()
        params.code = channelCode
        morePresenter?.requestGroupListByCode(params)
    }

    fun onGroupSelected(
        parent: AdapterView<*>, view: View,
        position: Int, id: Long
    ) {
        // Clears every selection flag before setting the new one, so exactly one group is marked;
        // openSearch reads that flag.
        selectedPosition = position
        for (i in 0 until groupList.size) {
            groupList[i].isSelect = false
        }
        groupList[position].isSelect = true
        groupAdapter.notifyDataSetChanged()

        // Switching groups restarts paging at page 1.
        pageIndex = 1
        loadMediaList(pageIndex, position)
    }

    fun onLoadMore() {
        // pageIndex only moves forward when a non-empty page arrives, so a failed load-more asks
        // for the same next page again.
        loadMediaList(pageIndex + 1, selectedPosition)
    }

    fun onRefresh() {
        pageIndex = 1
        loadMediaList(pageIndex, selectedPosition)
    }
    /**
     * An isSubscribe of 1 marks a followed account, so the click unfollows it; the report gets
     * true when the click is a follow.
     */
    fun onMediaChildClick(adapter: BaseRecyclerAdapter<*, *>, view: View, position: Int) {
        val bean = mediaAdapter.getItemOrNull(position)
        when (view.id) {
            R.id.btn_subs -> {
                if (UserManager.getInstance().isLoggedIn) {
                    updateSubscription(bean.id, bean.isSubscribe == 1)
                    PageInfoHelper.reportEvent(bean.isSubscribe != 1, 1, bean.id)
                } else {
                    // Logged-out users are sent to the login page, and no request is made.
                    RouteNavigator.openLoginPage(activity)
                }
            }
        }
    }

    fun onEmptyLayoutClick(view: View) {
        loadGroupList()
    }

    override fun handleAddSubscribe(response: CommonResponse, params: FollowMediaParams) {
        onSubscriptionResult(params.mediaId, true)
    }

    /**
     * Follow and unfollow both end in the same toast and row redraw; only the toast text differs.
     */
    override fun handleDelSubscribe(response: CommonResponse, params: FollowMediaParams) {
        onSubscriptionResult(params.mediaId, false)
    }

    /**
     * Compares logicName, ignoring case, with each logic class's full name to choose where the
     * failure shows. Names that match none of them are ignored.
     */
    override fun handleError(
        reload: Boolean,
        logicName: String?,
        errorCode: Int,
        errorMessage: String?
    ) {
        if (RequestMediaGroupListLogic::class.java.name.equals(logicName, true)) {
            emptyLayout.errorType = 1
        } else if (RequestGroupMediaListByCodeLogic::class.java.name.equals(logicName, true)) {
            // Ends the refresh or load-more spinner. The network-error hint appears only when no
            // rows are listed, so earlier pages stay visible.
            recyclerView.refreshComplete(if (SiteConfig.useSmallPageSize()) 10 else 20)
            if (mediaAdapter.items.size <= 0) {
                emptyHintView.visibility = View.VISIBLE
                emptyHintView.text = resources.getString(R.string.error_network)
            }
        } else if (RequestGroupListByCodeLogic::class.java.name.equals(
                logicName, true
            )
        ) {
            emptyLayout.errorType = 9
        } else if (FollowMediaLogic::class.java.name.equals(logicName, true)) {
            ToastUtils2.showInfo(errorMessage)
        } else if (DelFollowMediaLogic::class.java.name.equals(logicName, true)) {
            ToastUtils2.showInfo(errorMessage)
        }
    }

    /**
     * A null or empty list sets errorType 9 and returns, so no media page is requested.
     */
    override fun handleGroupListByCode(result: MediaGroupListResult) {
        emptyLayout.errorType = 4
        if (result.list == null || result.list.size <= 0) {
            emptyLayout.errorType = 9
            return
        }
        groupList.addAll(result.list)
        // If group_id matches no group, selectedPosition keeps its earlier value, which is 0 on
        // the first load. Example: ids [a, b, c] with group_id b selects 1.
        for (bean in groupList) {
            if (TextUtils.equals(bean.id, groupId)) {
                selectedPosition = groupList.indexOf(bean)
                break
            }
        }
        groupList[selectedPosition].isSelect = true
        groupAdapter.setGroups(groupList)
        groupAdapter.notifyDataSetChanged()
        groupListView.smoothScrollToPosition(selectedPosition)

        // The first media page is requested only after the groups are in place, so loadMediaList
        // sends a group code rather than channelCode.
        pageIndex = 1
        loadMediaList(pageIndex, selectedPosition)
        groupListView.visibility = View.VISIBLE
        dividerView.visibility = View.VISIBLE
    }

    /**
     * An empty result clears the rows and shows the no-data hint. Otherwise setItems gets true
     * only for page 1, and load-more stays on while pageNum is below pages. Example: page 2 of 3
     * keeps it on, and page 3 of 3 turns it off.
     */
    override fun handleGroupMediaListByCode(result: SubscribeRecommendListResult) {
        if (result.list != null && !result.list.isEmpty()) {
            pageIndex = result.pageNum
            mediaAdapter.setItems(pageIndex == 1, result.list)
            recyclerView.setLoadMoreEnabled(result.pageNum < result.pages)
            recyclerView.refreshComplete(result.pageSize)
            if (mediaAdapter.itemCount <= 0) {
                emptyHintView.visibility = View.VISIBLE
                emptyHintView.text = resources.getString(R.string.error_nodata)
            } else {
                emptyHintView.visibility = View.GONE
            }
        } else {
            emptyHintView.visibility = View.VISIBLE
            emptyHintView.text = resources.getString(R.string.error_nodata)
            mediaAdapter.clearItems()
            recyclerView.setNoMore(false)
        }
    }


    /**
     * Passes the code of the group whose isSelect flag is set, or an empty string when none is.
     */
    fun openSearch() {
        var code: String? = ""
        if (groupList != null) {
            for (bean in groupList) {
                if (bean.isSelect) {
                    code = bean.code
                    break
                }
            }
        }
        // The app's search page on its media-account tab; no search request takes the group code.
        ARouter.getInstance().build("/main/searchActivity")
            .withString("toolType", "wemedia")
            .withString("code", code)
            .navigation()
    }

    override fun itemClick(position: Int, item: Any?, view: View) {
        val bean = item as SubscribeBean?
        RouteNavigator.openSubscribeDetail(activity, bean)
    }

    /**
     * Clears the presenter the same way closeActivity does, so a close followed by destroy
     * destroys it only once.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (morePresenter != null) {
            morePresenter?.destroy()
            morePresenter = null
        }
    }

    companion object {
        @JvmStatic
        fun reloadGroupList(activity: SubscribeMoreActivity) {
            activity.loadGroupList()
        }
    }

}

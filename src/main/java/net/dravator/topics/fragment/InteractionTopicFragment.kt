/*
 * Shows one forum plate's posts under a header of up to five topics, with all data coming from
 * SideViewModel. On lazy resume or retry, the fragment observes the channel list and picks a plate
 * in handleChannelResult. The plate comes from the arguments, or else from the locally saved bbs
 * code, or else the first channel. It then calls onRefresh, which loads topics and posts in
 * parallel. The header view is inflated on the first non-empty topic result, and pageStyle decides
 * whether it shows a horizontal or a vertical topic list. hasLoadedTopics and hasLoadedPosts let
 * checkEmptyState show the empty view only after both requests have answered with nothing.
 */
package net.dravator.topics.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.core.base.startActivityForResultExt
import com.dravator.basic.dao.manager.LocalDataManager
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.community.CommunityChannelBean
import com.dravator.basic.dao.model.response.strait.PostData
import com.dravator.basic.dao.model.response.strait.PostListResponse
import com.dravator.basic.dao.model.response.strait.TopicConvListResponse
import com.dravator.basic.dao.model.response.strait.TopicData
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers
import app.state.UserManager
import app.channel.RouteNavigator
import bbs.ui.HorizontalTopicAdapter
import bbs.ui.VerticalTopicAdapter
import emptyload.EmptyLoadConfig
import intents.IntentUtils
import net.dravator.topics.R
import net.dravator.topics.activity.CommunityChangePlateActivity
import net.dravator.topics.base.ResultState
import net.dravator.topics.databinding.TopicFragmentPostlistBinding
import net.dravator.topics.viewmodel.SideViewModel

/**
 * @description 互动话题列表 Fragment
 */
@Route(path = "/topics/InteractionTopicFragment")
class InteractionTopicFragment : PostListFragment() {

    /**
     * Assigned only by addHeadView. Every other access is guarded by a non-zero headerLayoutCount
     * or comes right after addHeadView.
     */
    private lateinit var headView: View

    private var channel: ChannelBean? = null
    /**
     * Stays empty unless the arguments carry a non-empty PLATE_CODE. When empty,
     * handleChannelResult resolves a plate from the saved bbs code and writes it here.
     */
    private var plateCode: String = ""
    private var plateName: String? = null
    /**
     * A value of 1 selects the vertical topic list; any other value selects the horizontal one.
     */
    private var pageStyle = 0

    /**
     * Each flag becomes true on Success or Error and false on Loading. checkEmptyState needs both
     * to be true.
     */
    private var hasLoadedTopics = false
    private var hasLoadedPosts = false

    /**
     * Both adapters are created on first use and then reused. After a plate switch changes
     * pageStyle, both can hold data at once, so checkEmptyState inspects each.
     */
    private var horizontalAdapter: HorizontalTopicAdapter? = null
    private var verticalAdapter: VerticalTopicAdapter? = null

    private val sideViewModel by viewModels<SideViewModel>()

    /**
     * The key that getChannelState is queried with.
     */
    private val rootKey = "root"

    /**
     * 设置话题RecyclerView的Adapter和布局
     */
    fun setupHorizontalList(topicList: List<TopicData>) {
        if (horizontalAdapter == null) {
            horizontalAdapter = HorizontalTopicAdapter()
        }
        horizontalAdapter!!.setList(topicList)
        
        // The header's single RecyclerView is rebuilt with a horizontal or vertical manager and
        // adapter each time topics arrive, so the last style applied wins.
        headView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            horizontalAdapter?.setOnItemClickListener { _, _, position ->
                onHorizontalItemClick(position)
            }
            adapter = horizontalAdapter
        }
        // The header's divider line is hidden for the horizontal style and shown for the vertical
        // one in setupVerticalList.
        headView.findViewById<View>(R.id.view_line).visibility = View.GONE
    }

    fun setupVerticalList(topicList: List<TopicData>) {
        if (verticalAdapter == null) {
            verticalAdapter = VerticalTopicAdapter()
        }
        verticalAdapter!!.setList(topicList)
        
        headView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The vertical list listens for clicks on child views rather than on whole items,
            // unlike the horizontal list.
            verticalAdapter?.setOnItemChildClickListener { _, _, position ->
                onVerticalItemClick(position)
            }
            adapter = verticalAdapter
        }
        headView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
    }

    /**
     * 添加话题列表头部
     */
    fun addHeadView() {
        // Called only while the adapter has no header. Calling it again would add a second header
        // and repoint headView to the new one.
        headView = LayoutInflater.from(context).inflate(R.layout.topic_news_item_topic_style_horizontal, null)
        
        // 设置"更多"按钮点击事件
        headView.findViewById<TextView>(R.id.recommend_more).setOnClickListener { view ->
            onMoreClick(view)
        }
        
        // 添加到列表头部
        adapter.addHeaderView(headView)
    }
    
    /**
     * 查看更多话题
     */
    private fun onMoreClick(view: View?) {
        // Sends the current plateCode, which is still empty if no channel result has picked a
        // plate yet.
        val bundle = Bundle().apply {
            putString("PLATE_CODE", plateCode)
        }
        RouteNavigator.navigateWithBundle("/topics/MoreTopicActivity",bundle)
    }

    /**
     * 垂直列表项点击事件
     */
    private fun onVerticalItemClick(position: Int) {
        verticalAdapter?.getItem(position)?.let { topicData ->
            openTopicDetail(topicData)
        }
    }

    private fun observeSideData() {
        // Runs on lazy resume and on retry. Each result is routed to handleChannelResult.
        sideViewModel.getChannelState(rootKey).observe(this, Observer {
            handleChannelResult(it)
        })
    }

    private fun handleChannelResult(result: ResultState<CommunityChannelBean>) {
        if (result is ResultState.Success) {
            // Null data, a null list and an empty list all count as empty. The no-data view is
            // shown, and both the topic and post lists are cleared.
            if (result.data?.list.isNullOrEmpty()) {
                showEmptyView(R.drawable.ic_no_data)
                clearTopicLists()
                getPostAdapter().setList(ArrayList<PostData>())
            } else {
                val list = result.data!!.list
                // A plate fixed by the arguments is shown only if the channel list contains its
                // code with isEnable == 1. Otherwise the empty view is shown and publishing is
                // hidden.
                if (!TextUtils.isEmpty(plateCode)) {
                    val temp = list!!.firstOrNull {
                        TextUtils.equals(it.code, this@InteractionTopicFragment.plateCode)
                    }
                    if (temp != null && temp.isEnable == 1) {
                        pageStyle = temp.pageStyle
                        onRefresh(refreshLayout)
                        viewBinding.ivPublish.visibility = View.VISIBLE
                    } else {
                        showEmptyView(R.drawable.ic_no_data)
                        viewBinding.ivPublish.visibility = View.GONE
                    }
                } else {
                    // Example: codes [a, b, c] with "b" saved picks b, while "z" saved falls back
                    // to a without saving it. When nothing is saved, a's code is stored.
                    val bbsCode = LocalDataManager(context).getBbsCode()
                    val targetItem = if (!bbsCode.isNullOrEmpty()) {
                        list!!.firstOrNull { TextUtils.equals(it.code, bbsCode) } ?: list[0]
                    } else {
                        LocalDataManager(context).saveBbsCode(list[0].code)
                        list[0]
                    }
                    // The plate selector appears only when there is more than one plate to switch
                    // to.
                    if (list != null && list.size > 1) {
                        viewBinding.llSelect.visibility = View.VISIBLE
                    } else {
                        viewBinding.llSelect.visibility = View.GONE
                    }
                    plateCode = targetItem.code
                    viewBinding.tvBbsName.text = targetItem.name
                    pageStyle = targetItem.pageStyle
                    onRefresh(refreshLayout)
                }
            }
        } else if (result is ResultState.Error) {
            showEmptyView()
        }
    }

    /**
     * A refresh reloads both the topic header and the post list.
     */
    override fun onRefresh(refreshlayout: RefreshLayout) {
        super.onRefresh(refreshlayout)
        loadTopicList()
        loadPostList()
    }

    /**
     * Load-more fetches only the next page of posts; the topic header is left as it is.
     */
    override fun onLoadMore(refreshlayout: RefreshLayout) {
        super.onLoadMore(refreshlayout)
        loadPostList()
    }

    fun loadPostList(){
        // Uses the base class's pageNum together with the plate currently chosen.
        sideViewModel.getPostList(pageNum, plateCode).observe(this, Observer {
            handlePostListResult(it)
        })
    }

    private fun handlePostListResult(result: ResultState<PostListResponse>) {
        if (result is ResultState.Success) {
            hasLoadedPosts = true
            emptyLoad.showContent()
            // Missing data is handled like an empty page.
            val postList = result.data?.list ?: ArrayList<PostData>()
            if (postList.isEmpty()) {
                // An empty first page clears the list and checks whether the whole screen is
                // empty. An empty later page marks that there is no more data.
                if (isRefresh) {
                    getPostAdapter().setList(ArrayList<PostData>())
                    checkEmptyState()
                } else {
                    noMoreData(true)
                }
            } else {
                if (isRefresh) {
                    getPostAdapter().setList(postList)
                } else {
                    getPostAdapter().addData(postList)
                }
            }
        } else if (result is ResultState.Error) {
            hasLoadedPosts = true
            // A failed load-more steps pageNum back by one, so the same page is asked for again on
            // the next attempt.
            if (!isRefresh) pageNum--
        } else if (result is ResultState.Loading) {
            hasLoadedPosts = false
        }
    }

    private fun loadTopicList() {
        // Topics are requested with the same pageNum as posts.
        sideViewModel.getTopics(pageNum, plateCode, false).observe(this, Observer {
            handleTopicListResult(it)
        })
    }

    private fun handleTopicListResult(result: ResultState<TopicConvListResponse>) {
        if (result is ResultState.Success) {
            hasLoadedTopics = true
            emptyLoad.showContent()
            val topicList = result.data?.list ?: ArrayList<TopicData>()
            if (topicList.isEmpty()) {
                // 空数据时清空适配器
                clearTopicLists()
                // 检查空状态
                checkEmptyState()
                // 隐藏头部视图
                if(adapter.headerLayoutCount!=0){
                    // The header is hidden only if it exists, because headView is not initialised
                    // before addHeadView.
                    headView.visibility = View.GONE
                }
            } else {
                // 显示头部视图和设置数据
                if(adapter.headerLayoutCount==0){
                    // The first non-empty result inflates and attaches the header; later results
                    // just make it visible again.
                    addHeadView()
                }else{
                    headView.visibility = View.VISIBLE
                }
                // 取前5个话题
                val displayTopics = if (topicList.size > 5) topicList.subList(0, 5) else topicList
                // At most five topics are shown: for example, 8 returned topics become the first
                // 5. A pageStyle of 1 goes vertical and any other value goes horizontal.
                when (pageStyle) {
                    1 -> setupVerticalList(displayTopics)
                    else -> setupHorizontalList(displayTopics)
                }
            }
        } else if (result is ResultState.Error) {
            hasLoadedTopics = true
        } else if (result is ResultState.Loading) {
            hasLoadedTopics = false
        }
    }

    private fun reportPageStart() {
        channel?.let {
            // Passes true with the channel name when the page starts and false when it ends
            // (reportPageEnd). Nothing is reported if there is no channel argument.
            AppStatisticUtils.getInstance().setOptOut(true, it.name)
        }
    }

    private fun reportPageEnd() {
        channel?.let {
            AppStatisticUtils.getInstance().setOptOut(false, it.name)
        }
    }

    /**
     * An empty PLATE_CODE is ignored so plateCode keeps its "" default. A missing PAGE_STYLE reads
     * as 0, which is the horizontal style.
     */
    override fun initBundle(arguments: Bundle?) {
        super.initBundle(arguments)
        arguments?.run {
            channel = this.getParcelable("channel")
            val plateCode: String? = this.getString("PLATE_CODE")
            this@InteractionTopicFragment.plateName = this.getString("PLATE_NAME")
            pageStyle = this.getInt("PAGE_STYLE")
            plateCode?.let {
                if (!TextUtils.isEmpty(it)) {
                    this@InteractionTopicFragment.plateCode = it
                }
            }
        }
    }

    override fun initWidget(arguments: Bundle?) {
        super.initWidget(arguments)
        viewBinding.apply {
            // Channels whose contentType is 1 get no pull-to-refresh.
            if (channel?.contentType == 1) {
                refreshLayout.setEnableRefresh(false)
            }
            llSelect.setOnClickListener {
                onPlateSelectClick(this, it)
            }
            ivPublish.setOnClickListener {
                onPublishClick(it)
            }
        }
    }

    /**
     * 打开板块选择页面
     * @param binding ViewBinding实例
     * @param view 被点击的视图
     */
    private fun onPlateSelectClick(binding: TopicFragmentPostlistBinding, view: View) {
        // Passed to the selection screen as extras: the saved bbs code, the displayed plate name
        // and the current pageStyle.
        val pairs = arrayOf<Pair<String, Any?>>(
            "BBS_CODE" to LocalDataManager(context).bbsCode,
            "BBS_NAME" to viewBinding.tvBbsName.text,
            "PAGE_STYLE" to pageStyle
        )
        startActivityForResultExt(
            IntentUtils.createIntent(requireActivity(), CommunityChangePlateActivity::class.java, *pairs)
        ) {
            // The displayed name is updated on any OK result. Only a non-empty code different from
            // plateCode switches the plate: the code is saved, the style is taken over, the list
            // scrolls to the top, the no-more-data state is reset, and the list refreshes.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val bean =
                    it.data?.getParcelableExtra<CommunityChannelBean>("search_key")
                viewBinding.tvBbsName.text = bean?.name
                val plateCodeTmp = bean?.code.toString()
                if (plateCodeTmp.isNotEmpty() && plateCode != plateCodeTmp) {
                    plateCode = plateCodeTmp
                    LocalDataManager(context).saveBbsCode(plateCodeTmp)
                    pageStyle = bean?.pageStyle ?: 0
                    binding.recyclerView.scrollToPosition(0)
                    binding.refreshLayout.resetNoMoreData()
                    onRefresh(viewBinding.refreshLayout)
                }
            }
        }
    }

    /**
     * 发布帖子点击事件处理
     */
    private fun onPublishClick(view: View?) {
        // Logged-in users open the release screen for this plate. plateName from the arguments is
        // used first, then the displayed name. Others are sent to login.
        if (UserManager.getInstance().isLoggedIn) {
            ARouter.getInstance().build("/topics/ReleaseActivity").withString("PLATE_CODE", plateCode)
                .withString("TOPIC_BBS_NAME", plateName ?: viewBinding.tvBbsName.text.toString()).navigation()
        } else {
            RouteNavigator.openLoginPage(activity)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Registered once here. Every Finish event ends the refresh or load-more animation.
        sideViewModel.finishData.observe(this) { handleRefreshDone(it) }
    }

    override fun onResumeLoaded() {
        super.onResumeLoaded()
        reportPageStart()
    }

    override fun onPauseLoaded() {
        super.onPauseLoaded()
        reportPageEnd()
    }

    private fun onRetryClick(view: View) {
        observeSideData()
    }

    /**
     * The first visible resume starts the channel lookup, reports the page start and shows the
     * loading state until a result arrives.
     */
    override fun onLazyLoadResume() {
        super.onLazyLoadResume()
        observeSideData()
        reportPageStart()
        emptyLoad.showLoading()
    }

    override fun onEmptyDataHidden() {
    }

    /**
     * Position 0 gets a zero-size divider with no margins. Every other position gets a 0.5dp line
     * inset by 12dp on each side.
     */
    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDividers.Builder2(context)
            .sizeProvider { position, recyclerView ->
                getDividerSize(position, recyclerView)
            }
            .marginProvider(object : ItemDividers.MarginProvider {
                override fun dividerLeftMargin(position: Int, recyclerView: RecyclerView): Int {
                    return if (position == 0) 0 else DensityUtils.dp2px(context, 12f).toInt()
                }

                override fun dividerRightMargin(position: Int, recyclerView: RecyclerView): Int {
                    return if (position == 0) 0 else DensityUtils.dp2px(context, 12f).toInt()
                }
            })
            .color(
                ContextCompat.getColor(context, R.color.black_p6)
            )
            .build()
    }

    private fun getDividerSize(adapterPosition: Int, recyclerView: RecyclerView): Int {
        if (adapterPosition == 0) {
            return 0
        }
        return DensityUtils.dp2px(recyclerView.context, 0.5f).toInt()
    }

    /**
     * The empty and loading states cover emptyViewContent. Retry restarts the channel lookup, not
     * just the post request.
     */
    override fun getEmptyLoadX(): EmptyLoadConfig {
        return EmptyLoadConfig.newBuilder()
            .setTargetView(viewBinding.emptyViewContent)
            .setOnRetryClickListener { onRetryClick(it) }
            .build()
    }

    /**
     * 处理刷新完成事件
     */
    private fun handleRefreshDone(result: ResultState.Finish) {
        finishRefreshLayout()
    }
    
    /**
     * 处理话题项点击事件
     */
    private fun onHorizontalItemClick(position: Int) {
        horizontalAdapter?.getItem(position)?.let { topicData ->
            openTopicDetail(topicData)
        }
    }

    /**
     * Opens the topic's second-level page with its cover, id, title and content, always with
     * KEY_TYPE set to 1.
     */
    fun openTopicDetail(
        topicData: TopicData
    ) {
        val bundle = Bundle().apply {
            putString("KEY_IMG", topicData.coverImg)
            putString("KEY_ID", topicData.id)
            putString("KEY_TITLE", topicData.title)
            putString("KEY_CONTENT", topicData.content)
            putInt("KEY_TYPE", 1)
        }
        RouteNavigator.navigateWithBundle("/topics/TopicSecondActivity", bundle)
    }

    /**
     * Empties whichever adapters exist; hiding the header is left to the caller.
     */
    fun clearTopicLists() {
        horizontalAdapter?.setList(ArrayList<TopicData>())
        verticalAdapter?.setList(ArrayList<TopicData>())
    }

    /**
     * 检查空状态并决定是否显示空视图
     * 当帖子列表和话题列表都为空且两个接口都已返回时才显示空视图
     */
    fun checkEmptyState() {
        // An adapter that was never created counts as empty. Posts and topics must both have
        // answered before the empty view can appear.
        if (hasLoadedPosts && getPostAdapter().data.isEmpty() &&
            hasLoadedTopics &&
            (horizontalAdapter == null || horizontalAdapter?.data?.isEmpty() == true) &&
            (verticalAdapter == null || verticalAdapter?.data?.isEmpty() == true)
        ) {
            showEmptyView()
        }
    }
}

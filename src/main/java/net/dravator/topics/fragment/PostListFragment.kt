/*
 * Drives a refreshable post list over TopicFragmentPostlistBinding. onViewCreated runs the three
 * init hooks, and the base initWidget wires the adapter, refresh layout and empty cover that all
 * later steps use. Pull gestures only move the paging state; subclasses report the end of data
 * through noMoreData before finishRefreshLayout. Row taps go through PostViewModel, whose LiveData
 * results are observed on the view's lifecycle; follow and praise toggles keep a local database
 * table in step with each successful request and redraw rows with named adapter payloads.
 */
package net.dravator.topics.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.RouteNavigator
import app.channel.ShareHelper
import app.db.entity.AttentionEntity
import app.db.entity.PostPraiseEntity
import app.state.UserManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dravator.basic.common.utils.FastClickUtils
import com.dravator.basic.core.base.ActivityResultBaseFragment
import com.dravator.basic.core.base.startActivityForResultExt
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.response.strait.PostData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import emptyload.EmptyLoadConfig
import emptyload.EmptyLoadService
import intents.IntentUtils
import listener.ItemEventListener
import net.dravator.topics.R
import net.dravator.topics.activity.ScPostDetailActivity
import net.dravator.topics.activity.UserPageActivity
import net.dravator.topics.base.ResultState
import net.dravator.topics.databinding.TopicFragmentPostlistBinding
import net.dravator.topics.viewmodel.PostViewModel
import posts.PostListAdapter

/**
 * A community post list page: a refreshable list of posts ([getPostAdapter]) under an optional
 * plate selector, with a publish button and an empty/loading cover made from [getEmptyLoadX].
 * It tracks paging in [pageNum] (from 1), [isRefresh] and the no-more-data flag; subclasses load
 * in [onRefresh]/[onLoadMore] after calling super and end the indicator with
 * [finishRefreshLayout]. The view is set up in the order initBundle, initWidget, initData.
 * A row opens the post's detail; its avatar, follow, share, praise, comment and picture act as on
 * [ScPostListFragment]'s rows.
 */
open class PostListFragment : ActivityResultBaseFragment(), OnRefreshLoadMoreListener, ItemEventListener, OnItemClickListener {

    /**
     * Set in onCreateView; every later step reads views from it.
     */
    lateinit var viewBinding: TopicFragmentPostlistBinding
    /**
     * Holds the PostListAdapter made in initWidget; typed loosely, so getPostAdapter casts it
     * back.
     */
    lateinit var adapter: BaseQuickAdapter<*, *>
    lateinit var refreshLayout: RefreshLayout
    lateinit var emptyLoad: EmptyLoadService

    /**
     * Page to request: reset to 1 on refresh and raised by one on each load-more, so two
     * load-mores after a refresh give 3.
     */
    var pageNum = 1
    var isRefresh = true
    /**
     * Cleared at the start of each refresh or load-more; a subclass sets it through noMoreData
     * before finishing.
     */
    private var noMoreData = false

    val postViewModel: PostViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = TopicFragmentPostlistBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initWidget needs viewBinding, and initData may rely on the adapter and
        // emptyLoad that initWidget creates.
        initBundle(arguments)
        initWidget(savedInstanceState)
        initData(savedInstanceState)
    }

    open fun initBundle(arguments: Bundle?) {
    }

    open fun initWidget(arguments: Bundle?) {
        // The runtime class's simple name is passed, so each subclass gives the adapter its own
        // name. A subclass that overrides initWidget without calling super leaves adapter unset,
        // and getPostAdapter then throws.
        adapter = PostListAdapter(javaClass.simpleName)
        refreshLayout = viewBinding.refreshLayout
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        getDividerItemDecoration()?.let { viewBinding.recyclerView.addItemDecoration(it) }
        viewBinding.recyclerView.adapter = adapter
        getPostAdapter().setOnItemEventListener(this)
        adapter.setOnItemClickListener(this)
        // Load-more happens only on an explicit pull up, not when the list scrolls near its end.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // Built last, since getEmptyLoadX reads viewBinding.emptyViewContent; subclasses may
        // override getEmptyLoadX to cover another view.
        emptyLoad = getEmptyLoadX().createService()
    }

    open fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Throws ClassCastException if a subclass stores any other adapter type.
     */
    fun getPostAdapter(): PostListAdapter = adapter as PostListAdapter

    open fun getDividerItemDecoration(): RecyclerView.ItemDecoration? = null

    open fun getEmptyLoadX(): EmptyLoadConfig {
        return EmptyLoadConfig.newBuilder().setTargetView(viewBinding.emptyViewContent).build()
    }

    /** Called when the list has content again; the cover is taken away. */
    open fun onEmptyDataHidden() {
        emptyLoad.showContent()
    }

    /**
     * 0 means no image, so the service's default empty view is shown; any other resource is shown
     * with an empty message.
     */
    fun showEmptyView(imageRes: Int = 0) {
        if (imageRes == 0) {
            emptyLoad.showEmpty()
        } else {
            emptyLoad.showEmpty(imageRes, "")
        }
    }

    fun noMoreData(noMoreData: Boolean) {
        this.noMoreData = noMoreData
    }

    /** Ends the refresh or load-more indicator, saying whether more data follows. */
    fun finishRefreshLayout() {
        // Four outcomes: for example a load-more that found the last page (isRefresh false,
        // noMoreData true) ends with finishLoadMoreWithNoMoreData.
        if (isRefresh) {
            if (noMoreData) refreshLayout.finishRefreshWithNoMoreData() else refreshLayout.finishRefresh()
        } else {
            if (noMoreData) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        // A refresh starts from page 1 again, so any no-more-data state from earlier paging is
        // dropped first.
        noMoreData(false)
        isRefresh = true
        pageNum = 1
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        noMoreData(false)
        isRefresh = false
        pageNum++
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read before the fast-click check, so a too-quick tap is ignored with no other
        // effect.
        val postData = getPostAdapter().getItem(position)
        if (FastClickUtils.isFastClick()) return
        when (view.id) {
            R.id.group_sc_iv_avatar -> startActivityForResultExt(IntentUtils.createIntent(requireActivity(), UserPageActivity::class.java,
                "KEY_USER_ID" to postData.userId)) {
                // Results 100 and 101 from the user page redraw every row's follow state, since
                // the same author may own several rows.
                if (it.resultCode == 100 || it.resultCode == 101) {
                    // adapter here is the click's own parameter, not the field.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, "PAYLOAD_ATTENTION")
                }
            }
            R.id.sc_follow -> {
                if (!UserManager.getInstance().isLoggedIn) {
                    RouteNavigator.openLoginPage(activity)
                    return
                }
                val attentionUserDao = AppDataBase.getDatabase(context).attentionUserDao()
                // No local record keyed by 1 and this user means the tap follows; an existing one
                // means it unfollows.
                val isAttention = attentionUserDao.query(1, postData.userId) == null
                postViewModel.attentionUser(postData.userId, isAttention).observe(viewLifecycleOwner) {
                    if (it is ResultState.Success) {
                        // The local table changes only after the request succeeds, so a failed
                        // call leaves the next tap's toggle direction unchanged.
                        if (isAttention) attentionUserDao.insert(AttentionEntity(1, postData.userId))
                        else attentionUserDao.delete(AttentionEntity(1, postData.userId))
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, "PAYLOAD_ATTENTION")
                    }
                }
            }
            R.id.sc_share -> {
                ShareHelper.getInstance().shareListener = object : UMShareListener {
                    override fun onStart(shareMedia: SHARE_MEDIA?) {
                        // The share is counted when sharing starts, not when it finishes; result,
                        // error and cancel do nothing.
                        postViewModel.sharePost(postData.id).observe(viewLifecycleOwner) {
                            if (it is ResultState.Success) {
                                // The count grows only locally after success; the row index adds
                                // headerLayoutCount, so data position 2 with one header redraws
                                // adapter row 3.
                                postData.shareCount++
                                adapter.notifyItemChanged(position + adapter.headerLayoutCount, "PAYLOAD_SHARE")
                            }
                        }
                    }

                    override fun onResult(shareMedia: SHARE_MEDIA?) {
                    }

                    override fun onError(shareMedia: SHARE_MEDIA?, t: Throwable?) {
                    }

                    override fun onCancel(shareMedia: SHARE_MEDIA?) {
                    }
                }
                ShareHelper.getInstance().showShare(activity, ShareInfo.getShareInfo(postData), false, false)
            }
            R.id.sc_praise -> {
                if (!UserManager.getInstance().isLoggedIn) {
                    RouteNavigator.openLoginPage(activity)
                    return
                }
                val postPraiseDao = AppDataBase.getDatabase(context).postPraiseDao()
                // Same toggle rule as follow, with records keyed by 3 and the post id.
                val isPraise = postPraiseDao.query(3, postData.id) == null
                postViewModel.praisePost(postData.id, isPraise).observe(viewLifecycleOwner) {
                    if (it is ResultState.Success) {
                        if (isPraise) {
                            postData.praiseCount++
                            postPraiseDao.insert(PostPraiseEntity(3, postData.id))
                        } else {
                            // Never drops below zero: a count already at 0 stays 0 while the local
                            // record is still removed.
                            if (postData.praiseCount > 0) postData.praiseCount--
                            postPraiseDao.delete(PostPraiseEntity(3, postData.id))
                        }
                        adapter.notifyItemChanged(position + adapter.headerLayoutCount, "PAYLOAD_PRAISE")
                    }
                }
            }
            R.id.sc_comment -> RouteNavigator.navigateWithBundle("/topics/PostCommentActivity", Bundle().apply {
                putString("KEY_POST_ID", postData.id)
                // True only when isOpenComment is exactly 1; any other value passes false.
                putBoolean("KEY_OPEN_COMMENT", postData.isOpenComment == 1)
            })
            // Only non-null file paths are sent; a post with no files opens the preview with an
            // empty list.
            R.id.sc_image -> ARouter.getInstance().build("/topics/MediaPreviewActivity")
                .withStringArrayList("MEDIA_LIST", ArrayList(postData.files?.mapNotNull { it.path } ?: emptyList()))
                .navigation()
        }
    }

    /** Opens the post's detail; an updated post (result 67) replaces the row. */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        startActivityForResultExt(IntentUtils.createIntent(requireActivity(), ScPostDetailActivity::class.java, "KEY_POST_DATA" to getPostAdapter().getItem(position))) {
            if (it.resultCode == 67 && it.data != null) {
                it.data!!.getParcelableExtra<PostData>("KEY_POST_DATA")?.let { postData ->
                    getPostAdapter().data[position] = postData
                    // The data list is indexed by position, while the payloads below target the
                    // adapter row, position plus headers.
                    val row = position + adapter.headerLayoutCount
                    adapter.notifyItemChanged(row, "PAYLOAD_PRAISE")
                    adapter.notifyItemChanged(row, "PAYLOAD_SHARE")
                    // The content part is redrawn only when the detail screen flags
                    // KEY_POST_CONTENT as true.
                    if (it.data!!.getBooleanExtra("KEY_POST_CONTENT", false)) {
                        adapter.notifyItemChanged(row, "PAYLOAD_CONTENT")
                    }
                    // Follow state may have changed for an author on any row, so all rows get the
                    // attention payload.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, "PAYLOAD_ATTENTION")
                }
            }
        }
    }
}

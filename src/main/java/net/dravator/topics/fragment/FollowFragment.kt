/*
 * Fragment that shows a feed of posts from followed users, or a header of recommended users when
 * the user follows nobody. On refresh, loadData first asks loadHaveAttention whether any follow
 * exists, and that result picks loadPostList or loadRecommendFriends; load-more goes straight to
 * loadPostList. Both loaders share the inherited pageNum: it pages posts, and it also picks which
 * batch of recommended users to fetch. A follow tap reads the local attention table to decide
 * between follow and unfollow, then keeps that table and the row in step after a successful
 * request. A floating publish button is also added over the content.
 */
package net.dravator.topics.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.core.base.startActivityForResultExt
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.response.strait.PostData
import com.dravator.basic.dao.model.response.strait.StraitFriendData
import app.state.UserManager
import app.db.entity.AttentionEntity
import app.decoration.GridSpacingItemDecoration2
import friend.FriendAdapter
import org.jetbrains.anko.internals.AnkoInternals
import com.chad.library.adapter.base.BaseQuickAdapter
import app.channel.RouteNavigator
import net.dravator.topics.R
import net.dravator.topics.activity.UserPageActivity
import net.dravator.topics.base.ResultState
import net.dravator.topics.databinding.ScLayoutRecommendStraitFriendBinding
import net.dravator.topics.viewmodel.FollowViewModel

@Route(path = "/topics/FollowFragment")
class FollowFragment : ScPostListFragment() {

    /**
     * Supplies the follow check, recommended-user batches, post pages and the refresh-finished
     * event used below.
     */
    private val viewModel by viewModels<FollowViewModel>()

    // Recommended friends shown as the list header when the user follows nobody
    private val binding by lazy {
        // Listeners, spacing and adapter are wired only once, on first access, which happens when
        // the first non-empty recommendation batch arrives.
        ScLayoutRecommendStraitFriendBinding.inflate(layoutInflater).apply {
            tvChangeABatch.setOnClickListener { onChangeBatchClick(it) }
            recyclerView.addItemDecoration(GridSpacingItemDecoration2(SizeUtils.dp2px(8f), SizeUtils.dp2px(8f)))

            friendAdapter.apply {
                // Registering tv_attention sends its taps to the child-click listener (follow
                // toggle) instead of the row click (open the user page).
                addChildClickViewIds(R.id.tv_attention)
                setOnItemClickListener { adapter, view, position -> onFriendItemClick(adapter, view, position) }
                setOnItemChildClickListener { adapter, view, position -> onAttentionClick(adapter, view, position) }
            }
            recyclerView.adapter = friendAdapter
        }
    }

    private fun onChangeBatchClick(tvChangeABatch: View?) {
        // The same counter pages posts; a batch that comes back empty with pageNum above 1 shows a
        // "no more users" toast.
        pageNum++
        loadRecommendFriends()
    }

    private fun onFriendItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as StraitFriendData
        val pairs = arrayOf("KEY_USER_ID" to item.userId)
        val intent = AnkoInternals.createIntent(requireActivity(), UserPageActivity::class.java, pairs)
        // Any other result code leaves the row as it was; the position captured at click time is
        // reused for the update.
        startActivityForResultExt(intent) { activityResult ->
            // 100: unfollowed on the user page, 101: followed
            when (activityResult.resultCode) {
                100 -> {
                    item.attention = 0
                    friendAdapter.notifyItemChanged(position)
                }
                101 -> {
                    item.attention = 1
                    friendAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    private fun onAttentionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as StraitFriendData
        if (view.id == R.id.tv_attention) {
            if (!UserManager.getInstance().isLoggedIn) {
                RouteNavigator.openLoginPage(activity)
            } else {
                // The follow state comes from the local table (key 1 plus the user id), not from
                // item.attention: no row means this tap follows, an existing row means it
                // unfollows.
                val find = AppDataBase.getInstance(friendAdapter.getContext()).attentionUserDao().find(1, item.userId)
                val attand = find == null
                // Only Success touches the table and the row; on any other state both stay as they
                // were, so the next tap repeats the same action.
                postViewModel.attention(item.userId, attand).observe(viewLifecycleOwner) { result ->
                    if (result is ResultState.Success) {
                        if (attand) {
                            // Keeping the table in step with the server makes the next tap on this
                            // row request the opposite action.
                            attentionUserDao.insert(AttentionEntity(1, item.userId))
                        } else {
                            attentionUserDao.delete(AttentionEntity(1, item.userId))
                        }
                        item.attention = if (attand) 1 else 0
                        friendAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    private val friendAdapter by lazy {
        FriendAdapter()
    }


    /**
     * Logged out shows a login prompt; refresh re-checks follows, while load-more fetches the next
     * post page directly.
     */
    override fun loadData() {
        if (UserManager.getInstance().isLoggedIn) {
            if (isRefresh) loadHaveAttention() else loadPostList()
        } else {
            showEmpty(message = "请先登录")
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Ends the pull-to-refresh animation whenever the view model signals it.
        viewModel.refreshEvent.observe(this) {
            finishRefreshLayout()
        }
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        // Bottom-end button, 8dp from the right and 50dp from the bottom, placed in the base
        // content container.
        ImageView(context).apply {
            setImageResource(R.drawable.topic_ic_publish_blue)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.BOTTOM
                setMargins(0, 0, SizeUtils.dp2px(8f), SizeUtils.dp2px(50f))
            }
            setOnClickListener {
                onPublishClick(it)
            }
        }.let { fab ->
            baseTitleBinding.layContent.addView(
                fab
            )
        }

    }

    private fun onPublishClick(it: View?) {
        if (UserManager.getInstance().isLoggedIn) {
            ARouter.getInstance()
                .build("/topics/CreateDynamicsActivity")
                .withString("PLATE_CODE", "shenbian")
                .navigation()
        } else {
            RouteNavigator.openLoginPage(activity)
        }
    }

    /**
     * When logged out, tapping the empty view opens login instead of reloading.
     */
    override fun onClickEmptyLayout() {
        if (UserManager.getInstance().isLoggedIn) {
            super.onClickEmptyLayout()
        } else {
            RouteNavigator.openLoginPage(activity)
        }
    }

    override fun onLazyLoadResume() {
        // Shows the loading state before the base class starts its resume-time load.
        emptyLoad.showLoading()
        super.onLazyLoadResume()
    }

    private fun loadHaveAttention() {
        viewModel.haveAttention.observe(this) { result ->
            when (result) {
                is ResultState.Success -> {
                    // Missing data counts as following nobody, so recommendations are shown.
                    val isAttention = result.data?.obj?.isAttentionUser ?: false
                    if (isAttention) {
                        // Posts restart from page 1; load-more is disabled for recommendations
                        // because new batches come from the "change a batch" button.
                        pageNum = 1
                        refreshLayout.setEnableLoadMore(true)
                        loadPostList()
                    } else {
                        refreshLayout.setEnableLoadMore(false)
                        loadRecommendFriends()
                    }
                }
                is ResultState.Error -> {
                    showEmpty()
                }
            }
        }

    }

    private fun loadRecommendFriends() {
        viewModel.getRecommendFriends(pageNum).observe(this) {
            when (it) {
                is ResultState.Success -> {
                    emptyLoad.showContent()
                    // A null list is handled the same as an empty one.
                    val list: MutableList<StraitFriendData> = it.data?.list ?: mutableListOf()
                    if (list.isEmpty()) {
                        // The empty view appears only when no recommended users are on screen yet,
                        // so an empty later batch keeps the current batch visible.
                        if (friendAdapter.itemCount == 0) showEmpty()
                        if (pageNum > 1) ToastUtils2.showShort("没有更多用户")
                    } else {
                        // The header is added once; the first item decoration of the main list is
                        // removed, and the post list is cleared so only the recommendation header
                        // remains.
                        if (adapter.getHeaderLayoutCount() == 0) adapter.addHeaderView(binding.root)
                        if (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
                        friendAdapter.setList(list)
                        adapter.setList(null)
                    }
                }
                is ResultState.Error -> {
                    showEmpty()
                }
                is ResultState.Loading -> {
                    // The Loading state ends the refresh indicator for this request.
                    finishRefreshLayout()
                }
            }

        }
    }

    private fun loadPostList() {
        viewModel.getPostList(pageNum).observe(this) {
            when (it) {
                is ResultState.Success -> {
                    emptyLoad.showContent()
                    // The response's own flag controls whether more pages may be loaded.
                    noMoreData(it.data?.isNoMoreData ?: false)
                    val list: MutableList<PostData> = it.data?.list ?: mutableListOf()
                    if (list.isEmpty()) {
                        // On refresh an empty page clears the list and shows the empty view; an
                        // empty load-more page changes nothing.
                        if (isRefresh) {
                            postListAdapter.setList(mutableListOf())
                            if (postListAdapter.itemCount == 0) showEmpty()
                        }
                    } else {
                        // Posts replace the recommendation header, and the divider is added back
                        // only when none is attached, so switching back and forth never stacks
                        // dividers.
                        adapter.removeAllHeaderView()
                        if (recyclerView.itemDecorationCount == 0)
                            recyclerView.addItemDecoration(dividerItemDecoration)
                        if (isRefresh) postListAdapter.setList(list) else postListAdapter.addData(list)
                    }
                }
                is ResultState.Error -> {
                    // A failed load-more steps pageNum back so the next attempt asks for the same
                    // page again.
                    if (!isRefresh) pageNum--
                    if (postListAdapter.itemCount == 0) showEmpty()
                }
                ResultState.Loading -> {
                    finishRefreshLayout()
                }
            }
        }
    }


}

/*
 * Abstract base for post lists that builds the post adapter and routes item taps to the user page,
 * follow, share, praise, comment, media preview and post detail screens. For follow and praise it
 * asks the server through PostViewModel and, only on success, mirrors the new state into the local
 * Room tables before redrawing rows with partial payloads. Subclasses supply loadData, which runs
 * on lazy resume, pull-to-refresh, load-more and login events. initWidget reads postListAdapter,
 * so getRecyclerAdapter must have assigned it first or the lateinit access throws.
 */
package net.dravator.topics.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.channel.RouteNavigator
import app.channel.ShareHelper
import app.db.entity.AttentionEntity
import app.db.entity.PostPraiseEntity
import app.state.UserManager
import posts.PostListAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.dravator.basic.common.utils.FastClickUtils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.core.base.startActivityForResultExt
import com.dravator.basic.core.base.BaseVideoListFragment
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.events.LoginSuccessEvent
import com.dravator.basic.dao.model.events.RefreshPraiseAttentionEvent
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.response.strait.PostData
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import dao.AttentionUserDao
import dao.PostPraiseDao
import intents.IntentUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import net.dravator.topics.R
import net.dravator.topics.activity.ScPostDetailActivity
import net.dravator.topics.activity.UserPageActivity
import net.dravator.topics.base.ResultState
import net.dravator.topics.viewmodel.PostViewModel
import listener.ItemEventListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ScPostListFragment : BaseVideoListFragment<FragmentBaseRecyclerViewBinding>(), ItemEventListener {

    /**
     * Reassigned on every getRecyclerAdapter call; the click handlers, showLoadError and
     * initWidget all read it, so touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var postListAdapter: PostListAdapter
    /**
     * Opened in initWidget and written only inside server-success observers, so local praise and
     * follow records follow confirmed server state.
     */
    lateinit var postPraiseDao: PostPraiseDao
    lateinit var attentionUserDao: AttentionUserDao

    val postViewModel: PostViewModel by viewModels()

    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        // Draws a 6dp divider between posts and also after the last one.
        return ItemDividers.Builder2(context).sizeResId(R.dimen.dp_6).colorResId(R.color.black_p4).showLastDivider().build()
    }

    override fun getRecyclerAdapter(): BaseQuickAdapter<*, *> {
        postListAdapter = PostListAdapter(videoPlayerTag)
        return postListAdapter
    }

    override fun initData(config: Bundle?) {
        super.initData(config)
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        rootView.setBackgroundResource(R.color.white)
        // Sends row taps and child-view taps to onItemClick and onItemChildClick below.
        postListAdapter.setOnItemEventListener(this)
        postPraiseDao = AppDataBase.getDatabase(context).postPraiseDao()
        attentionUserDao = AppDataBase.getDatabase(context).attentionUserDao()
    }

    override fun isEventBus(): Boolean = true

    fun showDataEmpty(resId: Int = R.drawable.sc_ic_empty, emptyHintMessage: String = "暂无内容") {
        emptyLoad.showEmpty(resId, emptyHintMessage)
    }

    /**
     * With an empty list the error takes over the list area; with items present the rows stay and
     * only a non-empty message is toasted, so an empty errorMsg then shows nothing.
     */
    fun showLoadError(resId: Int = R.drawable.sc_ic_empty, errorMsg: String) {
        if (postListAdapter.itemCount == 0) {
            emptyLoad.showError(resId, errorMsg)
        } else if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils2.showToast(errorMsg)
        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read before the debounce check, so position must still be a valid index even
        // for a tap that is then dropped.
        val postData = postListAdapter.getItem(position)
        // A tap arriving inside the fast-click window is ignored entirely.
        if (FastClickUtils.isFastClick()) return
        when (view.id) {
            R.id.group_sc_iv_avatar -> {
                // Either result code from the user page redraws the follow button on every row,
                // since one author may own several posts in the list.
                startActivityForResultExt(IntentUtils.createIntent(requireActivity(), UserPageActivity::class.java,
                    "KEY_USER_ID" to postData.userId)) {
                    when (it.resultCode) {
                        100 -> {
                            postListAdapter.notifyItemRangeChanged(0, postListAdapter.itemCount, "PAYLOAD_ATTENTION")
                        }
                        101 -> {
                            postListAdapter.notifyItemRangeChanged(0, postListAdapter.itemCount, "PAYLOAD_ATTENTION")
                        }
                    }
                }
            }
            R.id.sc_follow -> {
                if (!UserManager.getInstance().isLoggedIn()) {
                    RouteNavigator.openLoginPage(activity)
                    return
                }
                // True when no local row of type 1 exists for this user, so the tap means follow;
                // an existing row means unfollow. The Room query runs on the calling thread.
                val isAttention = AppDataBase.getDatabase(context).attentionUserDao().query(1, postData.userId) == null
                val attentionUserLd = postViewModel.attentionUser(postData.userId, isAttention)
                // Each tap attaches a fresh observer to the returned LiveData, bound to the view
                // lifecycle so it is removed when the view is destroyed.
                attentionUserLd.observe(viewLifecycleOwner, Observer {
                    if (it is ResultState.Success) {
                        if (isAttention)
                            // The local table changes only on ResultState.Success; on failure both
                            // the table and the button stay as they were.
                            attentionUserDao.insert(AttentionEntity(1, postData.userId))
                        else attentionUserDao.delete(AttentionEntity(1, postData.userId))
                        // All rows are redrawn because follow state belongs to the author, not to
                        // this one post.
                        postListAdapter.notifyItemRangeChanged(0, postListAdapter.itemCount, "PAYLOAD_ATTENTION")
                    }
                })
            }
            R.id.sc_share -> {
                // Replaces the listener on the shared ShareHelper instance before showShare, so
                // only the most recent tap's listener is active.
                ShareHelper.getInstance().shareListener = object : UMShareListener {
                    override fun onStart(shareMedia: SHARE_MEDIA?) {
                        // The share is reported to the server when sharing starts, not when it
                        // completes; onResult, onError and onCancel do nothing.
                        val shareLiveData = postViewModel.sharePost(postData.id)
                        shareLiveData.observe(viewLifecycleOwner, Observer {
                            if (it is ResultState.Success) {
                                // Bumps the in-memory count only, then redraws just the share part
                                // of this row.
                                postData.shareCount++
                                postListAdapter.notifyItemChanged(position, "PAYLOAD_SHARE")
                            }
                        })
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
                if (!UserManager.getInstance().isLoggedIn()) {
                    RouteNavigator.openLoginPage(activity)
                    return
                }
                // Same pattern as follow, keyed by type 3 and the post id: no local row means the
                // tap is a praise, an existing row means removal.
                val isPraise = AppDataBase.getDatabase(context).postPraiseDao().query(3, postData.id) == null
                val praisePostLiveData = postViewModel.praisePost(postData.id, isPraise)
                praisePostLiveData.observe(viewLifecycleOwner, Observer {
                    if (it is ResultState.Success) {
                        if (isPraise) {
                            postData.praiseCount++
                            postPraiseDao.insert(PostPraiseEntity(3, postData.id))
                        } else {
                            // Keeps the count from going below zero, e.g. a cached count of 0
                            // stays 0 after un-praising.
                            if (postData.praiseCount > 0) postData.praiseCount--
                            postPraiseDao.delete(PostPraiseEntity(3, postData.id))
                        }
                        postListAdapter.notifyItemChanged(position, "PAYLOAD_PRAISE")
                    }
                })
            }
            R.id.sc_comment -> {
                val bundle = Bundle()
                bundle.putString("KEY_POST_ID", postData.id)
                // A value of 1 tells the comment screen that commenting is open; any other value
                // passes false.
                bundle.putBoolean("KEY_OPEN_COMMENT", postData.isOpenComment == 1)
                RouteNavigator.navigateWithBundle("/topics/PostCommentActivity", bundle)
            }
            R.id.sc_image -> {
                val imgList = arrayListOf<String>()
                // A null files list yields an empty imgList, and entries with a null path are
                // skipped, so the preview may open with fewer items than files.
                postData.files?.forEach {
                    val url = it.path
                    if (null != url) {
                        imgList.add(url)
                    }
                }
                ARouter.getInstance()
                    .build("/topics/MediaPreviewActivity")
                    .withStringArrayList("MEDIA_LIST", imgList)
                    .navigation()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Sends the current post to the detail screen and waits for its result.
        startActivityForResultExt(IntentUtils.createIntent(requireActivity(), ScPostDetailActivity::class.java, "KEY_POST_DATA" to postListAdapter.getItem(position))) {
            // Only result code 67 with a data intent carries an updated post; any other result
            // leaves the list untouched.
            if (it.resultCode == 67 && it.data != null) {
                it.data!!.getParcelableExtra<PostData>("KEY_POST_DATA")?.let { postData ->
                    postListAdapter.data[position] = postData
                    postListAdapter.notifyItemChanged(position, "PAYLOAD_PRAISE")
                    postListAdapter.notifyItemChanged(position, "PAYLOAD_SHARE")
                    // The content part is redrawn only when the detail screen sets this flag to
                    // true.
                    if (it.data!!.getBooleanExtra("KEY_POST_CONTENT", false)) {
                        postListAdapter.notifyItemChanged(position, "PAYLOAD_CONTENT")
                    }
                    // Follow state may have changed for an author who appears on other rows, so
                    // every row gets the attention payload.
                    postListAdapter.notifyItemRangeChanged(0, postListAdapter.itemCount, "PAYLOAD_ATTENTION")
                }
            }
        }
    }

    /**
     * Each list trigger runs the base handling first and then asks the subclass to load.
     */
    override fun onLazyLoadResume() {
        super.onLazyLoadResume()
        loadData()
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        super.onLoadMore(refreshlayout)
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChangedEvent(event: LoginSuccessEvent?) {
        // A null event is ignored; a real login reloads the list so per-user state is fetched
        // again.
        if (event != null) {
            loadData()
        }
    }

    /**
     * Called on lazy resume, refresh, load-more and login; implementations decide what to request.
     */
    abstract fun loadData()

    override fun onRefresh(refreshlayout: RefreshLayout) {
        super.onRefresh(refreshlayout)
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun refreshBtnStatus(event: RefreshPraiseAttentionEvent) {
        // Redraws only the follow and praise parts of every row from their current data; share
        // counts and content are left as they are.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, "PAYLOAD_ATTENTION")
        adapter.notifyItemRangeChanged(0, adapter.itemCount, "PAYLOAD_PRAISE")
    }
}

/*
 * Shows the signed-in user's own posts in a paged, pull-to-refresh list and adds a publish button
 * that goes through a channel lookup to the release screen. Every refresh or load-more calls
 * loadPosts. Its LiveData and the view model's refreshState both feed handlePostListState, which
 * switches the loading, empty and error views and replaces or appends rows depending on
 * isRefreshing. Changes made on other screens come back in two ways: an EventBus delete event
 * removes a post by id, and results from the detail, release and plate screens update, remove or
 * reload rows.
 */
package net.dravator.topics.activity

import app.state.UserManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.core.base.launchForResult
import com.dravator.basic.dao.model.events.DeletePostDetailEvent
import com.dravator.basic.dao.model.response.community.CommunityChannelBean
import com.dravator.basic.dao.model.response.strait.PostData
import com.dravator.basic.dao.model.response.strait.PostListResponse
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import emptyload.LoadService
import com.chad.library.adapter.base.BaseQuickAdapter
import app.channel.RouteNavigator
import net.dravator.topics.R
import net.dravator.topics.adapter.MyReleaseAdapter
import net.dravator.topics.base.ResultState
import net.dravator.topics.viewmodel.MyReleaseViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import intents.IntentUtils

@Route(path = "/topics/MyReleaseActivity")
class MyReleaseActivity : BaseRecyclerViewActivity<ActivityBaseRecyclerViewBinding>() {

    val viewModel: MyReleaseViewModel by viewModels()

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        titleBar.apply {
            visibility = View.VISIBLE
            setTitle("我的发布")
            setLeftIcon(0, R.drawable.ic_back_black) { finish() }
        }

        // The publish button is added only when the site config neither hides publishing nor uses
        // the Sc style. It sits in the bottom-end corner of the same container that the load
        // service is registered on.
        if (!SiteConfig.isPublishHidden() && !SiteConfig.isScStyle()) {
            titleBinding.layContent.apply {
                addView(ImageView(this@MyReleaseActivity).apply {
                    setImageResource(R.drawable.topic_ic_publish_blue)
                    onClick {
                        if (UserManager.getInstance().isLoggedIn) {
                            loadChannels()
                        } else {
                            // A user who is not logged in is sent to login first, and the callback
                            // goes on to loadChannels once login succeeds.
                            RouteNavigator.loginWithCallback(this@MyReleaseActivity) { loadChannels() }
                        }
                    }
                }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM or Gravity.END
                    bottomMargin = SizeUtils.dp2px(24f)
                    rightMargin = SizeUtils.dp2px(16f)
                })
            }
        }
    }

    /**
     * The load service wraps titleBinding.layContent, and its reload action goes to the base
     * class's onReload.
     */
    override fun createEmptyLoad(): LoadService<*> = LoadService.getDefault().register(titleBinding.layContent)
        .setOnReloadListener { onReload() }.build()

    /**
     * Returning true asks the base class to register this activity with EventBus, which is how
     * deletePostDetail receives events.
     */
    override fun isEventBus(): Boolean = true

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Rows are separated by 12dp dividers, and no divider is drawn after the last row.
        return ItemDividers.Builder(context).drawable(R.drawable.topic_shape_divider_black6_0_5)
            .size(SizeUtils.dp2px(12f)).skipLast().build()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> = MyReleaseAdapter()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deletePostDetail(event: DeletePostDetailEvent) {
        // Events that carry no post id are ignored.
        if (event.postId == null) return
        val data = adapter?.data ?: return
        // Only PostData rows can match. indexOfFirst gives -1 when nothing matches, and the
        // indices check filters that out, so a post that is not on the loaded pages is simply
        // skipped.
        val index = data.indexOfFirst { (it as? PostData)?.id == event.postId }
        if (index in data.indices) {
            adapter.removeItem(index)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The loading view shows before the first request, and handlePostListState later replaces
        // it with content, the empty view or the error view.
        emptyLoad.showLoading()
        loadPosts()

        // Results from refreshState go through the same handler as page loads.
        viewModel.refreshState.observe(this) { state -> handlePostListState(state) }
    }

    fun loadPosts() {
        // Every call observes a new LiveData built for the current value of page, so the page
        // number is read at call time.
        viewModel.postList(page).observe(this) { state -> handlePostListState(state) }
    }

    private fun handlePostListState(state: ResultState<*>?) {
        when (state) {
            is ResultState.Success<*> -> {
                emptyLoad.showContent()
                val response = state.getData<PostListResponse?>()
                val list = response?.list ?: ArrayList()
                // An empty page during a refresh clears the adapter and shows the empty view. An
                // empty page during load-more changes nothing.
                if (list.isEmpty()) {
                    if (isRefreshing) {
                        (adapter as MyReleaseAdapter).setData(ArrayList())
                        if (adapter.itemCount == 0) {
                            emptyLoad.showEmpty(R.drawable.sc_ic_empty, "暂无内容")
                        }
                    }
                } else {
                    if (isRefreshing) {
                        // A refresh replaces all rows, and a load-more appends the new page to the
                        // end.
                        adapter.setData(list)
                    } else {
                        (adapter as MyReleaseAdapter).appendData(list)
                    }
                }
            }

            is ResultState.Error -> {
                // A failed load-more steps page back by one, while a failed refresh leaves page
                // alone. The error view shows only when no rows are loaded, so rows already on
                // screen stay visible.
                if (!isRefreshing) page--
                if (adapter.data.isEmpty()) emptyLoad.showError(state.message)
            }
            // Finish ends the refresh or load-more state whether the request succeeded or failed.
            ResultState.Finish -> finishRefresh()
            else -> {}
        }
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        super.onRefresh(refreshlayout)
        // super.onRefresh runs before loadPosts, so whatever page and refreshing state the base
        // class sets is already in place when the request is built.
        loadPosts()
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        super.onLoadMore(refreshlayout)
        loadPosts()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val data = (adapter as MyReleaseAdapter).getItem(position)
        // The Sc style opens ScPostDetailActivity with only the post. Other styles open
        // PostDetailActivity and also pass KEY_MY_PUBLISH as true.
        val intent = if (SiteConfig.isScStyle()) {
            IntentUtils.createIntent(this, ScPostDetailActivity::class.java, "KEY_POST_DATA" to data)
        } else {
            IntentUtils.createIntent(
                this, PostDetailActivity::class.java,
                "KEY_POST_DATA" to data,
                "KEY_MY_PUBLISH" to true
            )
        }
        launchForResult(intent) { result ->
            // 66: the post was deleted, 67: the post was changed and is returned in the result
            when (result.resultCode) {
                // The row removed is the one at the position that was clicked.
                66 -> adapter.removeItem(position)
                67 -> {
                    val resultIntent = result.data
                    if (resultIntent != null && resultIntent.hasExtra("KEY_POST_DATA")) {
                        // If the result carries no parcelable post, the row stays as it was.
                        val newData = resultIntent.getParcelableExtra<PostData>("KEY_POST_DATA") ?: return@launchForResult
                        (adapter as MyReleaseAdapter).updateItem(position, newData)
                    }
                }
            }
        }
    }

    fun startReleaseActivity(plateCode: String, bbsName: String) {
        launchForResult(
            IntentUtils.createIntent(
                this, ReleaseActivity::class.java,
                "PLATE_CODE" to plateCode, "TOPIC_BBS_NAME" to bbsName
            )
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Successful publishing reloads the list from its first page, so the new post shows on top.
                onRefresh(refreshLayout)
            }
        }
    }

    fun startChangePlateActivity(
        bean: CommunityChannelBean,
        list: ArrayList<CommunityChannelBean?>
    ) {
        // The plate picker gets the first channel's code, name and page style plus the whole
        // channel list. On RESULT_OK it returns the chosen plate under "search_key", and that
        // plate's code and name then open the release screen.
        launchForResult(
            IntentUtils.createIntent(
                this, CommunityChangePlateActivity::class.java,
                "BBS_CODE" to bean.code, "BBS_NAME" to bean.name,
                "PAGE_STYLE" to bean.pageStyle, "BBS_PLATE_LIST" to list
            )
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data?.getParcelableExtra<CommunityChannelBean>("search_key")
                // If no plate came back, nothing more happens.
                val firstPlate = data ?: return@launchForResult
                startReleaseActivity(firstPlate.code, firstPlate.name)
            }
        }
    }

    fun loadChannels() {
        // Channels are requested for the code "root". No channels shows a toast, exactly one opens
        // the release screen directly, and two or more open the plate picker with the first
        // channel passed as the current choice.
        viewModel.channelList("root").observe(this) { result ->
            when (result) {
                is ResultState.Success<*> -> {
                    val selectData = result.getData<CommunityChannelBean?>()
                    val list = selectData?.list
                    if (list.isNullOrEmpty()) {
                        ToastUtils2.showToast("暂无分类")
                    } else if (list.size == 1) {
                        startReleaseActivity(list[0].code, list[0].name)
                    } else {
                        val data = list[0]
                        startChangePlateActivity(data, ArrayList(list))
                    }
                }

                is ResultState.Error -> ToastUtils2.showToast(result.message ?: "加载失败")
                ResultState.Finish -> {}
                else -> {}
            }
        }
    }

    companion object

}

/*
 * Shows a paged news list for a style card, above a header built from the card's title,
 * description and head image. initData2 injects route extras and builds the list and header. It
 * then either asks the presenter for channel info to learn the json path, or requests the list at
 * once. handleChannelInfo and a channel-info error both carry on to the list request.
 * Pull-to-refresh resets pageIndex to 1, and load-more requests the current pageIndex, which
 * handleNewsListResult advances after each non-empty page. Failures reach handleError, tagged by
 * the class name of the failed logic. The back press, pause, resume and destroy steps call into
 * VideoPlayerManager.
 */
package com.dravator.basic.news.detail

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.NewsAdapter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.logic.main.RequestChannelInfoLogic
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic
import com.dravator.basic.dao.logic.news.RequestNewsPropertiesLogic
import com.dravator.basic.dao.model.params.main.ChannelInfoParams
import com.dravator.basic.dao.model.params.news.NewsContentListParams
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.StyleCardBean
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse
import com.dravator.basic.dao.presenter.main.NewsFragmentPresenter
import com.dravator.basic.dao.wrapper.news.NewsFragmentWrapper
import com.dravator.basic.news.R

import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import app.channel.ApngHelper
import app.channel.DividerFactory
import app.channel.RouteNavigator
import network.ConnectivityUtils
import app.player.VideoPlayerManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

@Route(path = "/news/NewsFlashMoreActivity")
class NewsFlashMoreActivity : BaseActivity<NewsFragmentPresenter>(), NewsFragmentWrapper.View {
    /**
     * Bound in initViews. initList and addHeaderView touch these views, so initViews must run
     * first.
     */
    lateinit var leftButton: ImageButton
    lateinit var titleView: TextView
    lateinit var rightButton: ImageButton
    lateinit var recyclerView: LRecyclerView
    lateinit var emptyLayout: EmptyLayout
    /**
     * Filled by injection from the "styleCardBean" extra. When absent, initData2 puts in an empty
     * StyleCardBean, so jsonPath and channelId then come out null.
     */
    @Autowired
    @JvmField
    var styleCard: StyleCardBean? = null
    /**
     * Inflated on the first addHeaderView call and reused after that. Every later call adds the
     * same view to the adapter that is current at that time.
     */
    var headerView: View? = null

    /**
     * 默认的列表适配器
     */
    lateinit var newsAdapter: NewsAdapter

    /**
     * 包装列表适配器，用于添加头部视图
     */
    lateinit var headerAdapter: LRecyclerViewAdapter
    /**
     * Kept so that a second initList call can remove the old divider before adding a new one.
     * Without this, dividers would stack.
     */
    lateinit var listDecorator: ItemDivider
    /**
     * Created once and then changed in place before each request.
     */
    var listParams: NewsContentListParams? = null

    /**
     * The version of the last list result, sent back as currentTimeMillis in the next request.
     */
    var version: Long = 0
    var total: Int = 0
    /**
     * Holds only the latest page. handleNewsListResult clears and refills it, then hands it to the
     * adapter.
     */
    var items: MutableList<NewsItemBean> = ArrayList()
    /**
     * Taken from the style card or from channel info. When empty or null at start, initData2
     * fetches channel info to fill it.
     */
    var jsonPath: String? = null
    var channelId: String? = null

    @Autowired
    @JvmField
    var contentId: String? = null
    private fun initViews(view: View) {
        leftButton = view.findViewById(R.id.left_btn)
        titleView = view.findViewById(R.id.title_tv)
        rightButton = view.findViewById(R.id.right_btn)
        recyclerView = view.findViewById(R.id.recyclerview)
        emptyLayout = view.findViewById(R.id.empty_view)
    }


    override fun getLayoutId2(): Int {
        return R.layout.activity_topic_list
    }

    override fun setPresenter(presenter: NewsFragmentWrapper.Presenter?) {
        this.presenter = presenter as NewsFragmentPresenter?
    }

    /**
     * Copies the current channel, page, page size, path and version into the shared params and
     * sends them through the presenter. The reply arrives in handleNewsListResult or handleError.
     */
    private fun requestNewsList() {
        if (listParams == null) {
            listParams = NewsContentListParams()
        }
        listParams?.let {
            it.channelId = channelId
            it.pageNum = pageIndex
            it.pageSize = pageSize
            it.jsonPath = jsonPath
            it.currentTimeMillis = version
            presenter.requestNewsListResult(it)
        }
    }

    /**
     * A null card field sets null text. An empty headImg skips both image calls, so the image view
     * keeps what the layout gives it.
     */
    private fun addHeaderView() {
        if (headerView == null) {
            headerView = View.inflate(context, R.layout.news_flash_header, null)
        }
        val iv_img: ImageView = headerView!!.findViewById(R.id.iv_img)
        val tv_title: TextView = headerView!!.findViewById(R.id.tv_title)
        val tv_desc: TextView = headerView!!.findViewById(R.id.tv_desc)
        tv_title.text = styleCard?.title
        tv_desc.text = styleCard?.description
        if (!TextUtils.isEmpty(styleCard?.headImg)) {
            ApngHelper.getInstance().display(context, iv_img, 7, 0)
            ImageLoader.load(0, context, iv_img, styleCard?.headImg)
        }
        // The header counts toward headerViewsCount. That count is what stops handleNewsListResult
        // from showing the full empty state.
        headerAdapter.addHeaderView(headerView)
    }

    /**
     * Creates new adapters on every call, so when onNewIntent calls it again the old list's items
     * are dropped.
     */
    private fun initList() {
        leftButton.visibility = View.VISIBLE
        leftButton.setImageResource(R.drawable.ic_left_back_black)
        leftButton.setOnClickListener { finish() }
        newsAdapter = NewsAdapter(context)
        headerAdapter = LRecyclerViewAdapter(newsAdapter)
        // The first call has no divider yet, so the isInitialized check avoids reading an unset
        // lateinit field.
        if (::listDecorator.isInitialized) {
            recyclerView.removeItemDecoration(listDecorator)
        }
        listDecorator = DividerFactory.createThemeDivider(this)
        recyclerView.addItemDecoration(listDecorator)
        recyclerView.adapter = headerAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setRefreshProgressStyle(23)
        recyclerView.setArrowImageView(com.dravator.basic.common.R.drawable.ic_pulltorefresh_arrow)
        recyclerView.setLoadingMoreProgressStyle(23)
        recyclerView.setFooterViewHint(
            getString(com.dravator.basic.common.R.string.list_footer_loading),
            getString(com.dravator.basic.common.R.string.list_footer_end),
            getString(com.dravator.basic.common.R.string.list_footer_network_error)
        )
        // Load-more sends pageIndex as it stands, because the last successful page already
        // advanced it.
        recyclerView.setOnLoadMoreListener { handleLoadMore() }
        recyclerView.setOnRefreshListener { handleRefresh() }
        newsAdapter.setItemClickListener { position, item, view -> RouteNavigator.openNewsItem(context, item as NewsItemBean?) }
    }

    private fun handleLoadMore() {
        loadNextPage()
    }

    private fun handleRefresh() {
        reloadFirstPage()
    }

    private fun loadNextPage() {
        requestNewsList()
    }

    /**
     * The no-more flag is cleared so the footer loads again. pageIndex 1 makes the next result
     * replace the list rather than add to it.
     */
    private fun reloadFirstPage() {
        pageIndex = 1
        recyclerView.setNoMore(false)
        requestNewsList()
    }

    /**
     * Order matters: views before injection, injection before reading styleCard, and initList
     * before addHeaderView, because the header needs headerAdapter. onNewIntent runs all of this
     * again.
     */
    override fun initData2() {
        initViews(floatView)
        ARouter.getInstance().inject(this)
        if (styleCard == null) styleCard = StyleCardBean()
        jsonPath = styleCard?.jsonPath
        channelId = styleCard?.channelId
        initList()
        addHeaderView()
        // The loading state stays up until a list result or an error replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        // With no json path the list cannot be requested yet, so channel info is fetched first.
        // handleChannelInfo then makes the request.
        if (TextUtils.isEmpty(jsonPath)) {
            val params = ChannelInfoParams()
            params.id = channelId
            presenter.requestChannelInfo(params)
        } else {
            requestNewsList()
        }
    }

    /**
     * Set as the footer's network-error listener. It asks again for the same pageIndex that
     * failed.
     */
    fun retryLoad() {
        loadNextPage()
    }


    /**
     * This screen does nothing for follow, banner or style-card content callbacks.
     */
    override fun handleAddFollowSubscribe(response: CommonResponse?, params: FollowMediaParams?) {
    }

    override fun handleCancelFollowSubscribe(response: CommonResponse?, params: FollowMediaParams?) {
    }

    override fun handleBannerResult(result: NewsContentResult?) {
    }

    /**
     * A non-empty page replaces the items buffer and goes to the adapter (page 1 replaces the
     * list), and the next request asks for the following page. An empty page shows the full empty
     * state only when there are no items and no header. With content on page 1, it marks no-more
     * instead.
     */
    override fun handleNewsListResult(result: NewsContentResult) {
        total = result.total
        version = result.version
        // Example: on pageIndex 1 with 20 items, the adapter list is replaced and pageIndex
        // becomes 2. The next load-more asks for page 2, and its items are passed with false.
        if (result.list != null && result.list.size > 0) {
            items.clear()
            items.addAll(result.list)
            // refreshComplete ends the refresh or load-more state in both branches.
            recyclerView.refreshComplete(pageSize)
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
            newsAdapter.setItems(pageIndex == 1, items)
            pageIndex++
        } else {
            recyclerView.refreshComplete(pageSize)
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
            // The full empty state needs both no items and no header. Once addHeaderView has run,
            // an empty page falls to the else branch.
            if (newsAdapter.itemCount == 0 && headerAdapter.headerViewsCount <= 0) {
                emptyLayout.setErrorType(9)
            } else {
                // Only an empty first page sets no-more here. An empty later page leaves the flag
                // unchanged.
                if (pageIndex == 1) {
                    recyclerView.setNoMore(true)
                }
            }
        }
    }

    override fun handleStyleCardContents(result: NewsContentResult?) {
    }

    /**
     * A null response keeps the jsonPath already held, and the list is requested either way.
     */
    override fun handleChannelInfo(response: ChannelInfoResponse?) {
        if (response != null) {
            jsonPath = response.jsonPath
        }
        requestNewsList()
    }

    /**
     * The error string is compared, ignoring case, with each logic class name. A name that matches
     * none of them is ignored.
     */
    override fun handleError(isRefresh: Boolean, error: String?, errorType: Int, message: String?) {
        // A failed channel lookup still requests the list, using whatever jsonPath is held.
        if (RequestChannelInfoLogic::class.java.name.equals(error, ignoreCase = true)) {
            requestNewsList()
        }
        if (RequestNewsListResultLogic::class.java.name.equals(error, ignoreCase = true)) {
            recyclerView.refreshComplete(pageSize)
            // With nothing shown, the full network-error view appears. Otherwise only the footer
            // offers a retry through retryLoad.
            if (newsAdapter.itemCount <= 0) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
            } else {
                recyclerView.setOnNetWorkErrorListener { retryLoad() }
            }
            ToastUtils2.showInfo(message)
        }
        if (RequestNewsPropertiesLogic::class.java.name.equals(error, ignoreCase = true)) {
            recyclerView.refreshComplete(pageSize)
            // 属性请求失败时仍展示已取得的列表数据
            if (items != null && !items.isEmpty()) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                // pageIndex is not advanced here, and the buffer is cleared after handing it over.
                newsAdapter.setItems(pageIndex == 1, items)
                items.clear()
            }
        }
    }

    /**
     * Every adapter item whose id equals a program's channelId, with contentType 22 or 23 and a
     * radioTelevisionBean, takes that program's name. The work is programs times items, followed
     * by one notify. The casts assume every adapter item is a NewsItemBean.
     */
    override fun handleNewsLiveProgramList(response: NewsLiveProgramResponse) {
        val liveProgramList = response.list
        if (liveProgramList != null && liveProgramList.size > 0) {
            for (liveProgramBean in liveProgramList) {
                for (i in 0 until newsAdapter.items.size) {
                    if (liveProgramBean != null && TextUtils.equals(
                            liveProgramBean.channelId,
                            (newsAdapter.items[i] as NewsItemBean).id
                        )
                        && ((newsAdapter.items[i] as NewsItemBean).contentType == 22 || (newsAdapter.items[i] as NewsItemBean).contentType == 23)
                        && (newsAdapter.items[i] as NewsItemBean).radioTelevisionBean != null
                    ) {
                        (newsAdapter.items[i] as NewsItemBean).radioTelevisionBean.liveProgramName =
                            liveProgramBean.liveProgramName
                    }
                }
            }
            newsAdapter.notifyDataSetChanged()
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Injection reads the new extras, and the new list starts again from page 1.
        setIntent(intent)
        pageIndex = 1
        recyclerView.setNoMore(false)
        // Rebuilds the adapters and header and makes the first request again, using the new
        // extras.
        initData2()
    }

    override fun onBackPressed() {
        // When the player takes the back press, the activity stays open.
        if (VideoPlayerManager.handleBackPress(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released on destroy only when there is no network connection. Otherwise it
        // is left as it is.
        if (!ConnectivityUtils.isConnected()) {
            VideoPlayerManager.release()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are passed straight to the player so that playback follows the
        // activity's lifecycle.
        VideoPlayerManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerManager.resume()
    }
}

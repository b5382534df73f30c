/*
 * Shows a paged news list under a collapsing header image, loading pages either through the
 * presenter by channel id or, when a channelCode extra is present, by a direct site-code request.
 * Both paths end in handleNewsListResponse, which copies the page into newsList and passes it to
 * appendNewsList; that method hands the items to the adapter and advances pageIndex. Failures go
 * to handleError or the Rx onError, which either show the error layout or arm a footer retry.
 * refreshNews and onNewIntent reset pageIndex to 1. An app bar offset listener switches the
 * toolbar and status bar between a transparent and a solid look, and scrolling writes the first
 * visible item's publish time into the title.
 */
package com.dravator.basic.news.detail

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.utils.ImageLoader
import app.channel.StatusBarUtils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.dao.logic.news.RequestNewsListLogic
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams
import com.dravator.basic.dao.model.params.news.NewsContentListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.StyleCardBean
import com.dravator.basic.dao.model.response.subscribe.AudioBean
import com.dravator.basic.dao.presenter.news.NewsListPresenter
import com.dravator.basic.dao.utils.DateUtils
import com.dravator.basic.dao.utils.NewsResponseParser
import com.dravator.basic.dao.utils.RxLifecycleUtils
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.dao.wrapper.news.NewsListWrapper
import com.dravator.basic.news.R
import com.dravator.luck.picture.lib.tools.ScreenUtils
import app.network.ChannelApi
import app.network.NewsApiService
import app.me.adapter.NewsItemAdapter
import okhttp3.ResponseBody
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.dravator.xinhuasdk.utils.DeviceUtils
import app.channel.RouteNavigator
import io.reactivex.Observer
import app.player.VideoPlayerManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import kotlin.math.abs
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/news/NewsFlashActivity")
class NewsFlashActivity : BaseActivity<NewsListPresenter>(), NewsListWrapper.View {

    /**
     * Wraps newsItemAdapter for the LRecyclerView; items are always set on newsItemAdapter, never
     * on this wrapper.
     */
    private lateinit var wrapperAdapter: LRecyclerViewAdapter
    private lateinit var newsItemAdapter: NewsItemAdapter
    /**
     * Created on the first channel-id request if setPresenter has not supplied one already; the
     * site-code path never uses it.
     */
    private var presenter: NewsListWrapper.Presenter? = null
    /**
     * Made once and reused for every page; requestNewsList rewrites channel id, page number and
     * page size before each request.
     */
    private var requestParams: NewsContentListParams? = null
    /**
     * Holds only the most recent page: it is cleared and refilled on each non-empty response
     * before being handed to the adapter.
     */
    private val newsList: MutableList<NewsItemBean> = mutableListOf()

    private lateinit var emptyLayout: EmptyLayout
    private lateinit var toolbar: Toolbar
    private lateinit var appBar: AppBarLayout
    private lateinit var titleBg: ImageView
    private lateinit var leftBtnNormal: ImageButton
    private lateinit var recyclerView: LRecyclerView
    private lateinit var leftBtn: ImageButton
    private lateinit var titleTv: TextView

    /**
     * Total reported by the latest response; once the adapter's item count reaches it, the footer
     * is switched to no more.
     */
    private var totalCount: Int = 0
    /**
     * Becomes true only when page 1 returns a non-empty list, and onNewIntent sets it back to
     * false; the scroll listener reads items only while it is true.
     */
    private var firstPageLoaded: Boolean = false

    @JvmField
    @Autowired
    var contentId: String? = null
    @JvmField
    @Autowired
    var styleCardBean: StyleCardBean? = null
    /**
     * A non-empty value selects the site-code path for both the header image and the list; when it
     * is empty, initData2 dereferences styleCardBean with !!, so that extra must then be present.
     */
    @JvmField
    @Autowired
    var channelCode: String? = null
    /**
     * Copied from styleCardBean on the channel-id path and left null on the site-code path; it
     * goes into the list params and into the AudioBean built on item clicks.
     */
    private var channelId: String? = null

    /**
     * The status bar is set to color 0 and light mode here, before the layout id is returned for
     * the content.
     */
    override fun getLayoutId2(): Int {
        StatusBarUtils.setColor(this, 0)
        StatusBarUtils.setLightMode(this)
        return R.layout.activity_news_flash_more
    }

    /**
     * Must run before any other member touches these lateinit views; reading one of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private fun bindViews(view: View) {
        leftBtn = view!!.findViewById(R.id.left_btn)
        titleTv = view!!.findViewById(R.id.title_tv)
        recyclerView = view!!.findViewById(R.id.recyclerview)
        emptyLayout = view!!.findViewById(R.id.empty_view)
        appBar = view!!.findViewById(R.id.app_bar)
        toolbar = view!!.findViewById(R.id.toolbar)
        titleBg = view!!.findViewById(R.id.title_bg)
        leftBtnNormal = view!!.findViewById(R.id.left_btn_normal)
    }

    /**
     * The order matters: views are bound, then the extras are injected, then the header is chosen.
     * initRecyclerView creates newsItemAdapter, which the response handlers read, so it has to run
     * before the first requestNewsList.
     */
    override fun initData2() {
        bindViews(floatView)
        // Injection has to come before channelCode and styleCardBean are read just below.
        ARouter.getInstance().inject(this)
        if (!TextUtils.isEmpty(channelCode)) {
            loadChannelBanner(channelCode!!)
        } else {
            channelId = styleCardBean!!.channelId
            // An empty headImg gets the local drawable. Otherwise the image is loaded with that
            // same drawable passed twice as the fallback images.
            if (TextUtils.isEmpty(styleCardBean!!.headImg)) {
                titleBg.setBackgroundResource(R.drawable.ic_news_flash_bg)
            } else {
                ImageLoader.loadImage(
                    0,
                    titleBg.context,
                    titleBg,
                    styleCardBean!!.headImg,
                    0.0f,
                    null,
                    R.drawable.ic_news_flash_bg,
                    R.drawable.ic_news_flash_bg
                )
            }
        }
        initRecyclerView()
        // The loading state stays until a response or an error replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        requestNewsList()

        val layoutParams = toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        // The top margin equals the status bar height, so the toolbar sits below a status bar that
        // the window draws content behind.
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0)
        toolbar.layoutParams = layoutParams

        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val absVerticalOffset = abs(verticalOffset)
                // The result is how far the bar has collapsed. For example, an offset of -300 with
                // a range of 300 gives 1.0, which takes the collapsed branch; -150 gives 0.5,
                // which takes the other branch. A range of 0 with offset 0 gives NaN, which also
                // takes the other branch.
                val factor = absVerticalOffset.toFloat() / appBarLayout!!.totalScrollRange
                // Fully collapsed: a black back icon, a solid status bar and toolbar in the same
                // color, and the toolbar made visible.
                if (factor >= 1) {
                    leftBtn.setImageResource(R.drawable.ic_left_back_black)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    val resources = resources
                    window.statusBarColor = resources.getColor(R.color.login_register_bg)
                    StatusBarUtils.setLightMode(activity)
                    toolbar.setBackgroundColor(resources.getColor(R.color.login_register_bg))
                    toolbar.visibility = View.VISIBLE
                } else {
                    // Any partial collapse hides the toolbar and makes the status bar transparent
                    // so the header image shows behind it. Both branches set the same window
                    // flags, so only the color, icon and toolbar visibility differ between them.
                    toolbar.visibility = View.INVISIBLE
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = Color.parseColor("#00000000")
                    StatusBarUtils.setLightMode(activity)
                }
            }
        })
        // Both back buttons, this one and leftBtn, simply finish the activity.
        leftBtnNormal.setOnClickListener(View.OnClickListener { v -> onNormalBackClick(v) })
        val normallayoutParams = leftBtnNormal.layoutParams
        if (normallayoutParams is ViewGroup.MarginLayoutParams) {
            // The button is pushed below the status bar only when its layout params support
            // margins.
            normallayoutParams.topMargin = DeviceUtils.getStatusBarHeight(context)
            leftBtnNormal.layoutParams = normallayoutParams
        }
    }

    private fun onNormalBackClick(view: View?) {
        finish()
    }

    private fun initRecyclerView() {
        leftBtn.setOnClickListener(View.OnClickListener { v -> onLeftBtnClick(v) })
        newsItemAdapter = NewsItemAdapter(context)
        wrapperAdapter = LRecyclerViewAdapter(newsItemAdapter)
        recyclerView.adapter = wrapperAdapter
        // With pull-to-refresh disabled, paging is driven by the load-more listener below.
        recyclerView.setPullRefreshEnabled(false)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setRefreshProgressStyle(23)
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow)
        recyclerView.setLoadingMoreProgressStyle(23)
        recyclerView.setFooterViewHint(
            getString(R.string.list_footer_loading), getString(R.string.list_footer_end),
            getString(R.string.list_footer_network_error)
        )
        // Load more requests the current pageIndex, which the previous successful append has
        // already advanced.
        recyclerView.setOnLoadMoreListener { onLoadMoreRequested() }
        recyclerView.setOnRefreshListener { onRefreshRequested() }
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View?) {
                // Rows without a video_play view yield null and are ignored.
                val videoPlayer: XYVideoPlayer? = view!!.findViewById(R.id.video_play)
                if (videoPlayer != null) {
                    // A detached row's playing video triggers releaseAll only when neither this
                    // player nor the activity's player manager is in a fullscreen state.
                    if (!videoPlayer.isIfCurrentIsFullscreen()) {
                        if (VideoPlayerManager.isFullState(activity)) {
                            return
                        }
                        if (videoPlayer.isInPlayingState()) {
                            VideoPlayerManager.releaseAll()
                        }
                    }
                }
            }

            override fun onChildViewAttachedToWindow(view: View?) {

            }
        })
        // Clicks on adapter items are forwarded to onItemClick.
        newsItemAdapter.setItemClickListener { position, item, view -> onItemClick(position, item , view) }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Nothing happens until page 1 has brought items, so the list is never read while
                // it is still empty.
                if (firstPageLoaded) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val linearLayoutManager = layoutManager
                        // Maps the list position to an item index: position 0 or 1 reads item 0,
                        // and a position n above 1 reads item n-1, so position 5 reads item 4.
                        var firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                        if (firstItemPosition == 0 || firstItemPosition <= 1) {
                            firstItemPosition = 0
                        } else {
                            firstItemPosition = firstItemPosition - 1
                        }
                        // Chooses which bean supplies the publish time. A contentType below 6, or
                        // equal to 8, 9 or 10, uses articleBean; 6 uses topicBean and 7 uses
                        // liveBean. The values 11, 13, 14, 15 and 17 use mediaBean, and any other
                        // value of 6 or more, such as 12, leaves the title as it is.
                        if (newsItemAdapter.getItems().get(firstItemPosition).contentType >= 6
                            && newsItemAdapter.getItems().get(firstItemPosition).contentType != 8
                            && newsItemAdapter.getItems().get(firstItemPosition).contentType != 9
                            && newsItemAdapter.getItems().get(firstItemPosition).contentType != 10
                        ) {
                            if (newsItemAdapter.getItems().get(firstItemPosition).contentType == 6) {
                                titleTv.text =
                                    DateUtils.formatPublishTime(newsItemAdapter.getItems().get(firstItemPosition).topicBean.publishTime)
                            } else if (newsItemAdapter.getItems().get(firstItemPosition).contentType == 7) {
                                titleTv.text =
                                    DateUtils.formatPublishTime(newsItemAdapter.getItems().get(firstItemPosition).liveBean.publishTime)
                            } else if (newsItemAdapter.getItems().get(firstItemPosition).contentType == 11
                                || newsItemAdapter.getItems().get(firstItemPosition).contentType == 13
                                || newsItemAdapter.getItems().get(firstItemPosition).contentType == 14
                                || newsItemAdapter.getItems().get(firstItemPosition).contentType == 15
                                || newsItemAdapter.getItems().get(firstItemPosition).contentType == 17
                            ) {
                                titleTv.text =
                                    DateUtils.formatPublishTime(newsItemAdapter.getItems().get(firstItemPosition).mediaBean.publishTime)
                            }
                        } else {
                            titleTv.text =
                                DateUtils.formatPublishTime(newsItemAdapter.getItems().get(firstItemPosition).articleBean.publishTime)
                        }
                    }
                }
            }
        })
    }

    fun onLeftBtnClick(view: View) {
        finish()
    }

    fun onRefreshRequested() {
        refreshNews()
    }


    /**
     * Reached from the footer's load-more trigger.
     */
    private fun onLoadMoreRequested() {
        loadNextPage()
    }

    /**
     * The item is cast to NewsItemBean and opened together with an AudioBean that carries
     * channelId, which is null on the site-code path.
     */
    fun onItemClick(position: Int, item: Any? , view: View?) {
        val newsItemBean : NewsItemBean = item as NewsItemBean
        val audioBean = AudioBean(2)
        audioBean.setChannelId(channelId)
        RouteNavigator.openNewsItemWithAudio(context, newsItemBean, audioBean)
    }

    /**
     * Resetting pageIndex to 1 and clearing no-more lets load more work again; page 1 is then
     * passed to the adapter with the first-page flag.
     */
    private fun refreshNews() {
        pageIndex = 1
        recyclerView.setNoMore(false)
        requestNewsList()
    }

    /**
     * The page is not changed here. After a failure pageIndex has not been advanced, so this
     * requests the same page again.
     */
    private fun loadNextPage() {
        requestNewsList()
    }

    /**
     * Uses the same channelCode test as initData2, so the list and the header always follow the
     * same path.
     */
    private fun requestNewsList() {
        if (!TextUtils.isEmpty(channelCode)) {
            requestNewsBySiteCode()
        } else {
            if (null == presenter) {
                presenter = NewsListPresenter(context, this)
            }
            if (null == requestParams) {
                requestParams = NewsContentListParams()
            }
            // All three values are written on every call, so the reused params object always
            // carries the current page.
            requestParams!!.setChannelId(channelId)
            requestParams!!.setPageNum(pageIndex)
            requestParams!!.setPageSize(pageSize)
            presenter!!.requestNewsList(requestParams)
        }
    }

    /**
     * Builds the request from the test or production site code chosen by SiteConfig, a fixed
     * literal channel code, the current page and page size, and a sortType entry written straight
     * into the params map that is sent.
     */
    fun requestNewsBySiteCode() {
        val getNewsBySiteCodeParams = GetNewsBySiteCodeParams()
        if (SiteConfig.isTestServer()) {
            getNewsBySiteCodeParams.setSiteCode("test.news-site.example")
        } else {
            getNewsBySiteCodeParams.setSiteCode("www.news-site.example")
        }
        getNewsBySiteCodeParams.setChannelCode("guiyangjiaxiu24h")
        getNewsBySiteCodeParams.setPageNum(pageIndex)
        getNewsBySiteCodeParams.setPageSize(pageSize)
        val hashMap = getNewsBySiteCodeParams.map
        hashMap["sortType"] = "2"
        // The API answers a plain call; it is run on the io scheduler below.
        io.reactivex.Observable.fromCallable { RetrofitManager.getInstance().create(NewsApiService::class.java).getNewsBySiteCode(hashMap).execute().body()!! }
            .map(object :
                Function<ResponseBody, NewsContentResult> {
                // The parser turns the raw body into a NewsContentResult. A null body throws
                // inside fromCallable, and RxJava's map rejects a null result; either way the
                // error reaches onError below.
                @Throws(Exception::class)
                override fun apply(response: ResponseBody): NewsContentResult? {
                    return NewsResponseParser.parseNewsContent(response)
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(activity))
            .subscribe(object : Observer<NewsContentResult> {
                override fun onSubscribe(d: Disposable) {
                }

                // A successful page feeds the same handler the presenter path calls.
                override fun onNext(newsContentResult: NewsContentResult) {
                    handleNewsListResponse(newsContentResult)
                }

                // A failed page ends the loading as a failed list request does: the error layout
                // with nothing shown, else the footer's network-error hint retries the page.
                override fun onError(e: Throwable) {
                    // refreshComplete(pageSize) ends the footer's loading state before the error
                    // is shown.
                    recyclerView.refreshComplete(pageSize)
                    if (newsItemAdapter.itemCount <= 0) {
                        emptyLayout.setErrorType(9)
                    } else {
                        recyclerView.setOnNetWorkErrorListener {
                            retryLoad()
                        }
                    }
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Part of the wrapper's View contract; requestNewsList only creates a presenter when this has
     * left the field null.
     */
    override fun setPresenter(presenter: NewsListWrapper.Presenter?) {
        this.presenter = presenter
    }

    /**
     * The total is stored first. A non-empty list replaces newsList and goes to appendNewsList. An
     * empty list hides the empty layout, then shows error type 9 if the adapter has no items, or
     * marks no more on page 1. For example, an empty page 3 with items already shown only hides
     * the layout.
     */
    override fun handleNewsListResponse(newsContentResult: NewsContentResult) {
        this.totalCount = newsContentResult.total
        // firstPageLoaded is set only for a non-empty first page, which guarantees the scroll
        // listener has an item 0 to read.
        if (pageIndex == 1 && null != newsContentResult.list && newsContentResult.list.size > 0) {
            firstPageLoaded = true
        }
        if (null != newsContentResult.list && newsContentResult.list.size > 0) {
            newsList.clear()
            newsList.addAll(newsContentResult.list)
            recyclerView.refreshComplete(pageSize)
            appendNewsList(newsContentResult)
        } else {
            recyclerView.refreshComplete(pageSize)
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
            if (newsItemAdapter.itemCount == 0) {
                emptyLayout.setErrorType(9)
            } else {
                if (pageIndex == 1) {
                    recyclerView.setNoMore(true)
                }
            }
        }
    }

    /**
     * Joins the page's non-empty ids with commas, so ids "a", "" and "b" give "a,b". The string is
     * only checked for emptiness. If no item has an id, nothing is shown and pageIndex stays, so
     * the next load asks for the same page.
     */
    fun appendNewsList(newsContentResult: NewsContentResult) {
        var idListString: String? = ""
        var index = 0
        while (index < newsContentResult.list.size) {
            if (!TextUtils.isEmpty(newsContentResult.list.get(index).id)) {
                idListString += newsContentResult.list.get(index).id + ","
            }
            index++
        }
        if (idListString!!.length > 0) {
            idListString = idListString!!.substring(0, idListString!!.length - 1)
        }
        if (!TextUtils.isEmpty(idListString)) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
            // Coming from handleNewsListResponse, newsList was just filled with a non-empty page,
            // so the setItems branch is the one taken there.
            if (newsList.size == 0 && newsItemAdapter.itemCount == 0) {
                emptyLayout.setErrorType(9)
            } else {
                // The flag is true only for page 1, so the adapter can tell the first page from
                // later ones.
                newsItemAdapter.setItems(if (pageIndex == 1) true else false, newsList)
            }
            // Example: with a total of 45, once the adapter holds 45 items the footer is set to no
            // more and load more stops requesting.
            if (newsItemAdapter.itemCount >= totalCount) {
                recyclerView.setNoMore(true)
            }
            // This is the only place pageIndex advances, and only after a page with at least one
            // id.
            pageIndex++
        }
    }

    /**
     * Fetches the channel JSON at a URL formatted with channelCode, then loads its thumb into the
     * header using the local drawable as the fallback image.
     */
    fun loadChannelBanner(channelCode: String) {
        RetrofitManager.getInstance().create(ChannelApi::class.java)
            .getChannel(String.format("https://channel.news-site.example/json/channel/%s.channeljson", channelCode))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(activity))
            .subscribe(object : Observer<ChannelBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(channelBeanDefaultBaseResponse: ChannelBean) {
                    if (channelBeanDefaultBaseResponse != null) {
                        var channelBean: ChannelBean? = channelBeanDefaultBaseResponse
                        ImageLoader.loadImage(
                            0,
                            titleBg.context,
                            titleBg,
                            channelBean!!.thumb,
                            0.0f,
                            null,
                            R.drawable.ic_news_flash_bg,
                            R.drawable.ic_news_flash_bg
                        )
                    } else {
                        titleBg.setBackgroundResource(R.drawable.ic_news_flash_bg)
                    }
                }

                // On a failed channel fetch the header keeps the local drawable.
                override fun onError(e: Throwable) {
                    titleBg.setBackgroundResource(R.drawable.ic_news_flash_bg)
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * A retry from the footer re-requests the current pageIndex.
     */
    fun retryLoad() {
        loadNextPage()
    }

    /**
     * @param tag 错误提示TAG，用于判断
     * @param code 错误码
     * @param msg 错误提示
     */
    override fun handleError(showLayout: Boolean, tag: String?, code: Int, msg: String?) {
        // Only errors tagged with RequestNewsListLogic's class name, compared case-insensitively,
        // are handled; any other tag is ignored. Handling mirrors the site-code onError and also
        // shows msg as a toast.
        if (RequestNewsListLogic::class.java.name.equals(tag, ignoreCase = true)) {
            recyclerView.refreshComplete(pageSize)
            if (newsItemAdapter.itemCount <= 0) {
                emptyLayout.setErrorType(9)
            } else {
                recyclerView.setOnNetWorkErrorListener {
                    retryLoad()
                }
            }
            ToastUtils2.show(msg)
        }
    }

    /**
     * Back is first offered to the player manager; when it reports that it left fullscreen, the
     * activity stays open.
     */
    override fun onBackPressed() {
        if (VideoPlayerManager.backFromFullScreen(this)) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Releases any player still held once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        VideoPlayerManager.releaseAll()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent re-runs injection and the whole setup, so the header and list follow the
        // new extras; the new list starts again from page 1.
        setIntent(intent)
        pageIndex = 1
        firstPageLoaded = false
        recyclerView.setNoMore(false)
        initData2()
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused and resumed together with the activity.
        VideoPlayerManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerManager.resume()
    }

}

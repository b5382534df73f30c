/*
 * Lists hot news for a StyleCardBean and a flag that ARouter injects from the route, with a
 * channel header image above the list. loadContent picks one of three sources: a site-code request
 * made directly through Retrofit, the presenter's hot news list, or the presenter's channel list
 * paged by mPageNum. Every source ends in handleNewsListResponse, which replaces the adapter on
 * refresh and appends otherwise. styleCardBean is dereferenced with !! in initViews (when the top
 * image is enabled), initData and the thumb request, so it must be injected before these run.
 */
package com.dravator.basic.news.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.dao.logic.news.RequestNewsListLogic
import com.dravator.basic.dao.model.params.BaseListParam
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams
import com.dravator.basic.dao.model.params.news.NewsContentListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.StyleCardBean
import com.dravator.basic.dao.model.response.subscribe.AudioBean
import com.dravator.basic.dao.presenter.news.NewsListPresenter
import com.dravator.basic.dao.utils.ChannelUtil
import com.dravator.basic.dao.utils.IconLoader
import com.dravator.basic.dao.utils.NewsResponseParser
import com.dravator.basic.dao.utils.RxLifecycleUtils
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.dao.wrapper.news.NewsListWrapper
import com.dravator.basic.news.R
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers
import app.channel.RouteNavigator
import app.channel.StatusBarUtils
import app.network.NewsApiService
import app.adapter.HotNewsAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jess.arms.di.component.AppComponent

@Route(path = "/news/JiaXiuGuiYangHotDetailActivity")
open class JiaXiuGuiYangHotDetailActivity : HBaseRecyclerViewActivity(), NewsListWrapper.View {
    /**
     * Created lazily by loadContent on first use, or supplied through setPresenter; both presenter
     * branches reuse it.
     */
    private var presenter: NewsListWrapper.Presenter? = null
    private var channelId: String? = null

    /**
     * Kept between requests; loadContent rewrites its channel, page number and page size before
     * every channel-list request.
     */
    private var listParams: NewsContentListParams? = null

    private lateinit var topImage: ImageView
    private lateinit var textImage: ImageView
    private lateinit var backImage: ImageView
    private lateinit var emptyLayout: EmptyLayout
    // StyleCardBean
    @JvmField
    @Autowired
    var styleCardBean: StyleCardBean? = null

    @JvmField
    @Autowired
    var useSiteCodeList = false

    /**
     * Page size for the channel and site-code requests: 20 when SiteConfig asks for large pages,
     * else 10. The hot-list branch always uses 20.
     */
    val pageSize: Int = if (SiteConfig.isLargePageSize()) 20 else 10

    /**
     * Must run before anything touches these lateinit views; the back button routes its click
     * through onBackClick.
     */
    private fun bindViews(root: View) {
        topImage = root.findViewById(R.id.iv_top)
        textImage = root.findViewById(R.id.iv_text)
        backImage = root.findViewById(R.id.iv_back)
        emptyLayout = root.findViewById(R.id.empty_view)
        backImage.setOnClickListener { v -> onBackClick(v) }
    }

    /**
     * Reloads the header thumb on every call, so each refresh refetches channel info. Branch order
     * matters: useSiteCodeList wins over the hot-list setting, and the channel list is the
     * fallback.
     */
    private fun loadContent() {
        loadChannelThumb()
        if (useSiteCodeList) {
            requestSiteNews()
        } else if (SiteConfig.isHotNewsListEnabled()) {
            if (presenter == null) presenter = NewsListPresenter(this, this)
            // The hot list always asks for page 1 with 20 items, regardless of pageSize and
            // mPageNum.
            val listParam = BaseListParam(1)
            listParam.pageSize = 20
            presenter!!.requestHotNewsList(listParam)
        } else {
            if (presenter == null) presenter = NewsListPresenter(this, this)
            if (listParams == null) listParams = NewsContentListParams()
            listParams!!.channelId = channelId
            listParams!!.pageNum = mPageNum
            listParams!!.pageSize = pageSize
            presenter!!.requestNewsList(listParams)
        }
    }

    /**
     * Finishes only when the clicked view is the back image; other ids are ignored.
     */
    private fun onBackClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
        }
    }

    override fun initViews(rootView: Bundle?) {
        super.initViews(rootView)
        bindViews(mRootView)
        // Injection fills styleCardBean and useSiteCodeList from the route. The Glide call below
        // reads styleCardBean, so it has to come after this line.
        ARouter.getInstance().inject(this)
        (backImage.getLayoutParams() as ConstraintLayout.LayoutParams).run {
            // Offsets the back button by the status bar height because onCreate makes the status
            // bar translucent.
            topMargin = StatusBarUtils.getStatusBarHeight(this@JiaXiuGuiYangHotDetailActivity)
            backImage.setLayoutParams(this)
        }
        setRecyclerMode(RecyclerMode.NONE)
        // The base class's empty layout is hidden; this screen reports its states through its own
        // emptyLayout, bound from empty_view.
        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        if (SiteConfig.isHotTopImageEnabled()) {
            Glide.with(topImage)
                .load(styleCardBean!!.headImg)
                .placeholder(R.drawable.icon_hot_top_bg)
                .error(R.drawable.icon_hot_top_bg)
                .into(topImage)
        }
    }

    override fun setPresenter(presenter: NewsListWrapper.Presenter?) {
        this.presenter = presenter
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDividers.Builder2(this)
                .colorResId(R.color.theme_big_bg_color)
                .sizeResId(R.dimen.size_1).showLastDivider()
                .build()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return HotNewsAdapter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_jia_xiu_gui_yang_hot_detail
    }

    override fun handleError(
        isListData: Boolean,
        tag: String?,
        errorCode: Int,
        result: String?
    ) {
        // Only failures tagged with RequestNewsListLogic's class name can switch to the empty
        // state, and only while the adapter holds no items. The message is toasted for any tag.
        if (RequestNewsListLogic::class.java.name.equals(tag, ignoreCase = true)) {
            if (mAdapter.itemCount == 0) {
                emptyLayout.setErrorType(9)
            }
        }
        ToastUtils.showShort(result)
    }

    /**
     * Hides the empty view first, so a null result leaves the list as it was with no empty state.
     * Example: a refresh with 10 items replaces the list, and a following load-more with 10 items
     * appends to make 20. An empty page on refresh clears the list and shows the empty state,
     * while an empty page on load-more changes nothing.
     */
    override fun handleNewsListResponse(result: NewsContentResult?) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        result ?: return
        val newsItemBeans: MutableList<NewsItemBean>? = result.list
        if (newsItemBeans == null || newsItemBeans.isEmpty()) {
            if (mIsRefresh) {
                mAdapter.setList(ArrayList())
                if (mAdapter.itemCount == 0) {
                    emptyLayout.setErrorType(9)
                }
            }
        } else {
            if (mIsRefresh) {
                mAdapter.setList(newsItemBeans)
            } else {
                mAdapter.addData(newsItemBeans)
            }
        }
    }

    private fun loadChannelThumb() {
        ChannelUtil.fetchChannelInfo(styleCardBean!!.channelCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle<ChannelBean>(this))
                .subscribe(object : Observer<ChannelBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(bean: ChannelBean) {
                        if (bean != null && !TextUtils.isEmpty(bean.thumb)) {
                            Glide.with(textImage)
                                    .load(bean.thumb)
                                    .into(textImage)
                        } else {
                            IconLoader.loadAssetImage(textImage, "icon_hot_top_text.png")
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        IconLoader.loadAssetImage(textImage, "icon_hot_top_text.png")
                    }

                    override fun onComplete() {}
                })
    }

    override fun initData(extras: Bundle?) {
        super.initData(extras)
        // Reads the channel from the injected card; this throws if no card was passed to the
        // route.
        channelId = styleCardBean!!.channelId
        // Shows the loading state until a response hides it or an error sets the empty state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        loadContent()
    }

    override fun setupActivityComponent(appComponent: AppComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarLightMode(this)
        setBackEnable(false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // The clicked item is passed on together with an AudioBean that carries this screen's
        // channelId.
        val bean = adapter!!.getItem(position) as NewsItemBean
        val audioBean = AudioBean(2)
        audioBean.channelId = channelId
        RouteNavigator.openNewsItemWithAudio(this, bean, audioBean)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        super.onRefresh(refreshLayout)
        loadContent()
    }

    /**
     * Always fetches page 1, so a refresh reloads the first page and no later page is ever
     * requested. The site code depends on SiteConfig's test-environment flag. The channel code and
     * sortType are fixed values added to the request map.
     */
    fun requestSiteNews() {
        val params = GetNewsBySiteCodeParams()
        if (SiteConfig.isTestEnvironment()) {
            params.siteCode = "test.news-site.example"
        } else {
            params.siteCode = "www.news-site.example"
        }
        params.channelCode = "guiyangjiaxiurebang"
        params.pageNum = 1
        params.pageSize = pageSize
        val paramsMap = params.map
        paramsMap["sortType"] = "2"
        RetrofitManager.getInstance().create(NewsApiService::class.java)
                .getSiteChannelList(paramsMap)
                .map { response -> NewsResponseParser.toNewsContentResult(response) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle<NewsContentResult>(this))
                .subscribe(object : Observer<NewsContentResult> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(value: NewsContentResult) {
                        handleNewsListResponse(value)
                    }

                    // Failures here show a toast and mark the empty view when the list is empty.
                    override fun onError(t: Throwable) {
                        if (mAdapter.itemCount == 0) {
                            emptyLayout.setErrorType(9)
                        }
                        ToastUtils.showShort(t.message)
                    }
                    override fun onComplete() {}
                })
    }
}

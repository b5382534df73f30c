/*
 * Shows one channel's news as a vertical pager of cards and loads each card's detail as the card
 * is settled on. List pages come from newsPresenter into handleNewsListResult, which filters them
 * into the adapter. Details, praise replies and failures come from shortVideoPresenter into
 * ShortVideoCallback. Replies are stored in dataCache by item id. notifyItemUpdated hands the
 * cached detail of a card to the host's dataCallback. Praise, comment and share read the current
 * card's cached detail. Pause and resume decide whether the shared video player still belongs to
 * this list by comparing its playTag with videoPlayerTag.
 */
package app.main.ui

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter2.NewsFlycardAdapter
import app.carousel.CardPageTransformer
import app.channel.RouteNavigator
import app.channel.ShareHelper
import emptyload.EmptyLoadService
import app.stat.CommentStatParams
import app.tracker.EventTracker
import app.ui.CommentDialog2
import app.video.SwitchUtil
import app.player.VideoPlayerManager
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.core.base.startActivityWithOptions
import com.dravator.basic.core.base.BaseTitleFragment
import com.dravator.basic.core.widget.media.SwitchDetailActivity
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic
import com.dravator.basic.dao.logic.subscribe.RequestMediaContentDetailLogic
import com.dravator.basic.dao.model.events.StateEvent
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams
import com.dravator.basic.dao.model.params.news.NewsDetailParams
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.news.ArticleDetailResult
import com.dravator.basic.dao.model.response.news.NewsCollectBean
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsDetailResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.NewsPraiseBean
import com.dravator.basic.dao.model.response.news.OtherSiteResult
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult
import com.dravator.basic.dao.model.response.subscribe.MediaBean
import com.dravator.basic.dao.presenter.main.NewsFragmentPresenter
import com.dravator.basic.dao.presenter.main.NewsShortVideoFragmentPresenter
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.ContentParams
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.dao.wrapper.main.NewsShortVideoFragmentWrapper
import com.dravator.basic.dao.wrapper.news.NewsFragmentWrapper
import com.dravator.basic.main.databinding.FragmentFlyCardListBinding
import com.dravator.module_uar.bean.param.PageInfoBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlyCardListFragment : BaseTitleFragment<FragmentFlyCardListBinding>(), NewsFragmentWrapper.View {


    /**
     * Each argument is read once on first use. A missing argument bundle gives null for all three
     * values.
     */
    private val channel by lazy { arguments?.getParcelable<ChannelBean>("channel") }
    /**
     * When arguments exist but the key is missing, Bundle.getInt returns 0, so the padding is
     * still applied, with a top of 0.
     */
    private val paddingTop by lazy { arguments?.getInt("KEY_PADDING_TOP") }
    private val channelId by lazy { arguments?.getString("channelId") }
    /**
     * This fragment is the view of this presenter, so list pages come back to handleNewsListResult
     * and its handleError.
     */
    private val newsPresenter by lazy { NewsFragmentPresenter(context, this) }

    private val shortVideoCallback by lazy { ShortVideoCallback() }
    /**
     * Detail and praise replies from this presenter go to shortVideoCallback, not to the
     * fragment's own view methods.
     */
    private val shortVideoPresenter by lazy { NewsShortVideoFragmentPresenter(context, shortVideoCallback) }
    /**
     * Maps an item id to its ArticleDetailResult or MediaBean. A null value marks a request still
     * in flight. Both loadItem and the callbacks write to it. notifyItemUpdated, share,
     * showCommentDialog and onPraiseClicked read from it.
     */
    private val dataCache by lazy { hashMapOf<String, Any?>() }
    /**
     * Receives the cached detail of the current card, which is null while its request is pending.
     * When onResumeLoaded finds no cards, it receives a bare Any() instead.
     */
    private var dataCallback: ((Any?) -> Unit)? = null
    private var commentDialog: CommentDialog2? = null
    /**
     * Set by loadNextPage and cleared only in handleNewsListResult, so at most one page request is
     * in flight.
     */
    private var isLoading = false
    /**
     * Records in onPause whether the player was playing, so onResume can decide between resuming
     * it and starting autoplay afresh.
     */
    private var wasPlaying = false
    /**
     * True from the moment a card opens the detail screen until the next onResume. It keeps
     * onPause from pausing the video that the detail screen takes over.
     */
    private var openingDetail = false
    /**
     * The 1-based number of the last page requested.
     */
    private var pageIndex = 1
    /**
     * Stays -1 until the first onPageSelected. Until then, page selection and onDestroy skip the
     * visit statistics.
     */
    private var currentPosition = -1
    /**
     * The player's playTag is compared with this value to tell whether the playing video belongs
     * to this list. With no channel alias, the tag is unique to this fragment instance.
     */
    private val videoPlayerTag: String
        get() =   channel?.alias ?: hashCode().toString()

    /**
     * The lambda runs when a card opens its media in SwitchDetailActivity. It uses a
     * shared-element transition on the view named "view". Only a RESULT_OK return restores the
     * play state and surface onto the card view and then releases SwitchUtil. Other results leave
     * the card as it is.
     */
    private val adapter by lazy {
        NewsFlycardAdapter(videoPlayerTag) { view, url ->
            openingDetail = true
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "view")
            val intent = Intent(requireActivity(), SwitchDetailActivity::class.java)
            intent.putExtra("url", url)

            this@FlyCardListFragment.startActivityWithOptions(intent, options) {
                if (it.resultCode == Activity.RESULT_OK) {
                    SwitchUtil.restorePlayState(view)
                    view.restoreSurface()
                    SwitchUtil.release()
                }

            }
        }
    }

    fun setDataCallback(dataCallback: (Any?) -> Unit) {
        this.dataCallback = dataCallback
    }

    /**
     * Only errors, article and media details, and praise replies are acted on here. The other
     * callbacks are left empty.
     */
    inner class ShortVideoCallback : NewsShortVideoFragmentWrapper.View {


        override fun setPresenter(presenter: NewsShortVideoFragmentWrapper.Presenter?) {
        }

        override fun handleShortVideoBindDataResult(result: ShortVideoBindDataResult?) {}

        override fun handleBannerResult(result: NewsContentResult?) {

        }

        override fun handleNewsListResult(result: NewsContentResult?) {
        }

        override fun handleOtherSiteInfo(result: OtherSiteResult?, id: String?) {
        }

        override fun handleError(isSuccess: Boolean, message: String?, code: Int, detail: String?) {
            // The reply does not name its card, so every placeholder still waiting is dropped and
            // its card is requested again when it is next settled on.
            if (message == RequestNewsDetailLogic::class.java.name || message == RequestMediaContentDetailLogic::class.java.name) {
                dataCache.values.removeAll { it == null }
            }
        }

        override fun handleFollowMedia(response: CommonResponse?, params: FollowMediaParams?) {

        }

        override fun handleAddCollect(result: NewsCollectBean?, newsId: String?) {

        }

        override fun handleCancelCollect(result: NewsCollectBean?, newsId: String?) {
        }

        /**
         * Also called by handleNewsPraise with a null result. It changes nothing unless an
         * ArticleDetailResult is cached for the id, so a pending null entry or a cached MediaBean
         * is skipped.
         */
        override fun handleAddPraise(result: NewsPraiseBean?, params: NewsAddPraiseParams?) {
            val id = params?.id
            if (id != null) {
                (dataCache[id] as? ArticleDetailResult)?.run {
                    isPraise = 1
                    praiseCount = addPraise(true)
                    notifyItemUpdated(id)
                    AppStatisticUtils.getInstance().praise(ContentParams.articleDetailParams(this))
                }
            }

        }

        override fun handleCancelPraise(result: NewsPraiseBean?, params: NewsAddPraiseParams?) {

            val id = params?.id
            if (id != null) {
                (dataCache[id] as? ArticleDetailResult)?.run {
                    isPraise = 0
                    praiseCount = addPraise(false)
                    notifyItemUpdated(id)
                    AppStatisticUtils.getInstance().cancelPraise(ContentParams.articleDetailParams(this))
                }
            }
        }

        /**
         * A null result is stored as a null value under the empty-string key. A reply for a card
         * that is no longer current is cached silently and shown when loadItem settles on that
         * card again.
         */
        override fun handleMediaDetail(result: MediaBean?) {

            val id = result?.id ?: ""
            dataCache[id] = result
            if (adapter.itemCount == 0) return
            val item = adapter.getItem(viewBinding.viewPager2.getCurrentItem())
            if (TextUtils.equals(item.id, id)) {
                notifyItemUpdated(item.id)
            }
        }

        override fun handleNewsDetailResult(result: NewsDetailResult?) {
            // When the result or its article is null, the placeholders still waiting are dropped as
            // on a failed request, so their cards are requested again when next settled on.
            val id = result?.getArticleDetailResult()?.id ?: ""
            Log.e("TAG", "handleNewsDetailResult: id:$id", )
            Log.e("TAG", "handleNewsDetailResult: result:$result", )
            // A reply whose card has been scrolled past stays cached. It is not shown until the
            // card is settled on again.
            if (id.isEmpty()) dataCache.values.removeAll { it == null } else dataCache[id] = result?.getArticleDetailResult()
            if (adapter.itemCount == 0) return
            val item = adapter.getItem(viewBinding.viewPager2.getCurrentItem())
            if (TextUtils.equals(item.id, id)) {
                notifyItemUpdated(item.id)
            }

        }

        /**
         * The id comes from the reply itself, not from request params as in the article handlers.
         */
        override fun handleMediaAddPraise(result: NewsPraiseBean?) {
            val id = result?.id
            if (id != null) {
                (dataCache[id] as? MediaBean)?.run {
                    isPraise = 1
                    praiseCount = addPraise(true)
                    notifyItemUpdated(id)
                    AppStatisticUtils.getInstance().praise(ContentParams.mediaParams(this))
                }
            }
        }

        override fun handleMediaDelPraise(result: NewsPraiseBean?) {
            val id = result?.id
            if (id != null) {
                (dataCache[id] as? MediaBean)?.run {
                    isPraise = 0
                    praiseCount = addPraise(false)
                    notifyItemUpdated(id)
                    AppStatisticUtils.getInstance().cancelPraise(ContentParams.mediaParams(this))
                }
            }
        }

        override fun handleMediaAddCollect(response: CommonResponse?, id: String?) {

        }

        override fun handleMediaDelCollect(response: CommonResponse?, id: String?) {

        }
    }

    /**
     * Puts praise changes made elsewhere through the same path as server replies. A praiseState of
     * 0 cancels, and any other value adds. Because both handlers cast to ArticleDetailResult, a
     * cached MediaBean is left unchanged.
     */
    private fun handleNewsPraise(id: String, praiseState: Int) {
        if (praiseState == 0) {
            shortVideoCallback.handleCancelPraise(null, NewsAddPraiseParams().apply { this.id = id })
        } else {
            shortVideoCallback.handleAddPraise(null, NewsAddPraiseParams().apply { this.id = id })
        }
    }

    /**
     * EventBus delivers this on the main thread, so the cache and the dataCallback are touched
     * from the UI thread only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeItemPraiseCount(event: StateEvent) {
        handleNewsPraise(event.id, event.praiseState)
    }

    /**
     * The retry action of the empty layout goes through onClickEmptyLayout, which reloads page 1.
     */
    override fun getEmptyLoadX(): EmptyLoadService? {
        return EmptyLoadService.builder().target(viewBinding.rlEmpty).reloadListener {
            onClickEmptyLayout()
        }.build()
    }

    override fun handleError(isSuccess: Boolean, message: String?, code: Int, detail: String?) {
    }

    /**
     * Any list reply clears isLoading and the empty state, even when it holds no cards. Failures
     * of the list request land in the empty handleError, which leaves isLoading set.
     */
    override fun handleNewsListResult(result: NewsContentResult?) {
        super<NewsFragmentWrapper.View>.handleNewsListResult(result)
        isLoading = false
        emptyLoad.showSuccess()
        if (result != null) {
            var newsList = result.list?.run {
                val temp = arrayListOf<NewsItemBean>()
                for (it in this) {
                    if (SiteConfig.isBindChannelId()) {
                        it.setChannelId(channelId)
                    }
                    // In a channel of type 2, only pattern 10 is kept. Elsewhere an item is kept
                    // if the feature flag is on, or if it is content type 1 or 11 with pattern 1,
                    // or if it is a video with pattern 10. For example, a type 1 item with pattern
                    // 10 that is not a video is dropped.
                    val showFlyCard = if (channel?.channelType == 2)
                        it.mListpattern == 10
                    else {
                        AppFeatureConfig.isShowAllFlyCardNews() || it.contentType == 1 && it.mListpattern == 1 || it.contentType == 11 && it.mListpattern == 1 || it.isVideo && it.mListpattern == 10
                    }
                    if (showFlyCard) {
                        temp.add(it)
                    }
                }
                temp.toList()
            }

            // A page that filters down to nothing adds no cards. Only on page 1 does it show the
            // empty state.
            if (newsList != null && newsList.isNotEmpty()) {
                if (pageIndex == 1) {
                    adapter.setList(newsList)
                    loadCurrentItem()
                    autoPlayCurrent()
                    // If page 1 keeps 5 or fewer cards after filtering, page 2 is requested at
                    // once. For example, 20 items of which 3 survive trigger this. Without it the
                    // pager would be too short to reach the scroll-based trigger.
                    if (newsList.size <= 5) loadNextPage()
                } else {
                    adapter.addData(newsList)
                }
                // Page transforms are applied again after the new cards are laid out.
                postRestoreViewPager()
            } else if (pageIndex == 1) {
                emptyLoad.showEmpty()
            }
        } else {
            emptyLoad.showEmpty()
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        adapter.setOnItemClickListener { _, _, position ->
            RouteNavigator.openNews(context, adapter.getItem(position))
        }
    }

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)
        hideTitleBar()

        viewBinding.viewPager2.run {
            orientation = ViewPager2.ORIENTATION_VERTICAL

            // Keeps two pages on each side of the current one bound, so neighbouring cards show
            // around it.
            offscreenPageLimit = 2
            setPageTransformer(CardPageTransformer())
            adapter = this@FlyCardListFragment.adapter

            (getChildAt(0) as? RecyclerView)?.apply {
                clipToPadding = false
                this@FlyCardListFragment.paddingTop?.let {
                    setPadding(0, it, 0, SizeUtils.dp2px(20f))
                }
            }

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // For example, with 20 cards and the pager settled at 16, only 4 remain.
                        // Since that is fewer than 5, the next page is requested.
                        if (this@FlyCardListFragment.adapter.itemCount - this@run.currentItem < 5) {
                            loadNextPage()
                        }

                        //切换一个页面就更新数据
                        val item = this@FlyCardListFragment.adapter.getItem(currentPosition)
                        loadItem(item)

                        autoPlayCurrent()
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Removes the previous card's visit id, which loadItem added when that card
                    // was settled on.
                    if (currentPosition != -1) {
                        AppStatisticUtils.getInstance()
                            .removeVisitNewsId(this@FlyCardListFragment.adapter.getItem(currentPosition).id)
                    }

                    if (currentPosition != position) {
                        currentPosition = position
                        //释放正在播放的视频
                        VideoPlayerManager.releaseAllVideos()
                    }
                }

            })
        }
    }

    /**
     * pageIndex moves forward before the request. reloadData sets it back to 1, so a reload
     * replaces the cards instead of appending a page again.
     */
    private fun loadNextPage() {
        // Skips the request while one is still in flight. Otherwise pageIndex would move forward
        // twice for the same page.
        if (isLoading) return
        pageIndex++
        isLoading = true
        newsPresenter.requestNewsData(
            false,
            false,
            false,
            channel,
            pageIndex
        )
    }

    /**
     * Only a video card is rebound, with payload 999. The rebind is posted so it runs after any
     * pending layout of the pager.
     */
    private fun autoPlayCurrent() {
        if (adapter.itemCount == 0) return
        val item = adapter.data[viewBinding.viewPager2.getCurrentItem()] as NewsItemBean
        if (item.isVideo) {
            viewBinding.viewPager2.post { adapter.notifyItemChanged(viewBinding.viewPager2.getCurrentItem(), 999) }
        }
    }

    override fun onBackPressed(): Boolean {
        // Leaving full-screen video consumes the back press.
        return if (VideoPlayerManager.backFromWindowFull(context)) {
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onClickEmptyLayout() {
        super.onClickEmptyLayout()
        reloadData()
        emptyLoad.showLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player only if it is playing this list's video, so another screen's
        // playback is not stopped.
        if (VideoPlayerManager.instance().playTag == videoPlayerTag) {
            VideoPlayerManager.releaseAllVideos()
        }

        if (currentPosition != -1) {
            AppStatisticUtils.getInstance().removeVisitNewsId(adapter.getItem(currentPosition).id)
        }
    }

    /**
     * Each lazy resume reloads from page 1 and shows the loading state until the list reply
     * arrives.
     */
    override fun onLazyLoadResume() {
        super.onLazyLoadResume()
        reloadData()
        emptyLoad.showLoading()
    }

    override fun onPause() {
        super.onPause()

        val player = VideoPlayerManager.instance()
        wasPlaying = player.isPlaying
        // The pause happens only when all of these hold: the player was playing, no card is
        // opening the detail screen, the detail screen is not on top, and the player is tagged for
        // this list.
        if (wasPlaying && !openingDetail && !isDetailOnTop() && TextUtils.equals(
                player.playTag,
                videoPlayerTag
            )
        ) {
            VideoPlayerManager.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        openingDetail = false
        // openingDetail is cleared first, so the next onPause pauses normally. If the tag no
        // longer matches or nothing was playing, the current card autoplays instead.
        if (wasPlaying && !isDetailOnTop() && TextUtils.equals(
                VideoPlayerManager.instance().playTag,
                videoPlayerTag
            )
        ) {
            VideoPlayerManager.onResume()
        } else {
            autoPlayCurrent()
        }
    }

    override fun onResumeLoaded() {
        super.onResumeLoaded()

        // With no cards, the callback gets a non-null placeholder object. With cards, it gets the
        // current card's cached detail, and nothing at all if no request has been made for it yet.
        if (adapter.itemCount <= 0) {
            dataCallback?.invoke(Any())
        } else {
            notifyItemUpdated(adapter.getItem(viewBinding.viewPager2.getCurrentItem()).id)
        }
    }

    fun loadCurrentItem() {
        if (adapter.itemCount == 0) return
        loadItem(adapter.getItem(viewBinding.viewPager2.getCurrentItem()))
    }

    /**
     * Subscription content is fetched with requestMediaDetail, with cId taken from the item's
     * contentId. Other content goes through requestNewsDetailResult. The visit is recorded every
     * time a card is settled on, cached or not.
     */
    private fun loadItem(item: NewsItemBean) {
        val channelId = item.contentId
        val newsId = item.id
        val contentType = item.contentType
        // The key is put in with a null value before the request goes out. Settling on this card
        // again then finds the key and does not request a second time. Until the reply arrives,
        // notifyItemUpdated hands the listener null for this item. A failed request takes the key
        // out again, so the card is requested anew.
        if (!dataCache.containsKey(newsId)) {
            dataCache[newsId] = null
            if (NewsItemBean.isSubscribe(contentType)) {
                val params = MediaContentDetailParams()
                params.contentId = newsId
                params.cId = channelId
                shortVideoPresenter.requestMediaDetail(params)
            } else {
                shortVideoPresenter.requestNewsDetailResult(NewsDetailParams().apply {
                    id = newsId
                    this.contentType = contentType
                })
            }

        } else {
            notifyItemUpdated(newsId)
        }

        //访问统计
        AppStatisticUtils.getInstance().addVisitNewsId(newsId)
        AppStatisticUtils.getInstance().visitPage(context, this, ContentParams.newsItemParams(item))
    }

    /**
     * An id with no key sends nothing. A pending request sends null.
     */
    private fun notifyItemUpdated(id: String) {
        if (dataCache.containsKey(id)) {
            val data = dataCache[id]
            dataCallback?.invoke(data)
        }
    }

    /**
     * When the detail is not loaded yet, the dialog opens with isComment 0, isShield 1 and a null
     * pageInfo.
     */
    fun showCommentDialog() {
        if (adapter.itemCount == 0) return

        if (commentDialog != null) {
            commentDialog?.dismiss()
            commentDialog = null
        }

        val item = adapter.getItem(viewBinding.viewPager2.getCurrentItem())

        val data = dataCache[item.id]

        var isComment = 0

        var isShield = 1

        var pageInfo: PageInfoBean? = null

        if (data is ArticleDetailResult) {
            isComment = data.isComment
            isShield = data.isShield
            pageInfo = toArticlePageInfo(data)
        } else if (data is MediaBean) {
            isComment = data.isComment
            isShield = data.isShield
            pageInfo = toMediaPageInfo(data)
        }

        commentDialog = CommentDialog2.newInstance(
            item.id,
            isComment, isShield, pageInfo
        )

        // The listener changes the detail object captured when the dialog opened. For example, a
        // plus of 2 on commentCount 5 gives 7. If data was null, no count changes, but the host is
        // still notified.
        commentDialog?.setCommentCountListener { plus, num ->

            if (data is ArticleDetailResult) {
                data.commentCount =
                    if (plus) data.commentCount + num else data.commentCount - num
            } else if (data is MediaBean) {
                data.commentCount =
                    if (plus) data.commentCount + num else data.commentCount - num

            }
            notifyItemUpdated(item.id)
        }

        commentDialog?.showDialog(childFragmentManager)
    }

    /**
     * A null detail gives an empty PageInfoBean. toMediaPageInfo below copies the same fields from
     * a MediaBean.
     */
    fun toArticlePageInfo(data: ArticleDetailResult?): PageInfoBean {
        val pageInfo = PageInfoBean()
        data?.let {
            pageInfo.run {
                setContentType(it.getContentType())
                setId(it.getId())
                setTitle(it.getTitle())
                setUrl(it.getUrl())
                setPublishTime(it.getPublishTime())
                setChannelId(it.getChannelId())
                setChannelName(it.getChannelName())
            }
        }

        return pageInfo
    }

    fun toMediaPageInfo(data: MediaBean?): PageInfoBean {
        val pageInfo = PageInfoBean()
        data?.let {
            pageInfo.run {
                setContentType(it.getContentType())
                setId(it.getId())
                setTitle(it.getTitle())
                setUrl(it.getUrl())
                setPublishTime(it.getPublishTime())
                setChannelId(it.getChannelId())
                setChannelName(it.getChannelName())
            }
        }

        return pageInfo
    }

    /**
     * This only sends the request. The cached detail and the dataCallback change when the praise
     * reply reaches ShortVideoCallback.
     */
    fun onPraiseClicked() {
        if (adapter.itemCount == 0) return
        val item = adapter.getItem(viewBinding.viewPager2.getCurrentItem())
        if (NewsItemBean.isSubscribe(item.contentType)) {
            // The praise state comes from the cached detail once it has loaded, else from the list
            // item. A cancel returns early, so tracking and praise statistics are recorded only for
            // an add.
            if ((dataCache[item.id] as? MediaBean)?.let { it.isPraise == 1 } ?: item.isPraise()) {
                shortVideoPresenter.mediaDelPraise(AddPraiseParams().apply {
                    contentId = item.id
                })
                return
            } else {
                shortVideoPresenter.mediaAddPraise(AddPraiseParams().apply {
                    contentId = item.id
                })
            }
        } else {
            if ((dataCache[item.id] as? ArticleDetailResult)?.let { it.isPraise == 1 } ?: item.isPraise()) {
                shortVideoPresenter.cancelPraise(NewsAddPraiseParams().apply {
                    id = item.id
                })
                return
            } else {
                shortVideoPresenter.addPraise(NewsAddPraiseParams().apply {
                    id = item.id
                })
            }
        }
        EventTracker.getInstance().track(CommentStatParams().apply {
            setId(item.id)
            setTitle(item.title)
            setUrl(item.url)
            setPublishTime(item.publishTime)
            setChannelId(item.channelId)
            setCoverImg(item.mCoverImg_s)
        })

        //点赞
        AppStatisticUtils.getInstance().praise(ContentParams.newsItemParams(item))
    }

    fun postRestoreViewPager() {
        // Posted so the transform runs after the pager's pending layout pass.
        viewBinding.viewPager2.post { viewBinding.viewPager2.requestTransform() }
    }

    fun reloadData() {
        // Resets to page 1 so the reply replaces the cards. Without a channel there is nothing to
        // request, so the empty state is shown.
        if (channel != null) {
            pageIndex = 1
            newsPresenter.requestNewsData(
                false,
                false,
                false,
                channel,
                pageIndex
            )
        } else {
            emptyLoad.showEmpty()
        }
    }

    fun isDetailOnTop(): Boolean {
        // Checks whether the top activity of the first running task is the detail screen. onPause
        // and onResume use this to leave that screen's playback alone.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningTasks(1)[0].topActivity!!.className == SwitchDetailActivity::class.java.name
    }

    fun share() {
        if (adapter.itemCount == 0) return

        val id = adapter.getItem(viewBinding.viewPager2.getCurrentItem()).id
        // Nothing is shared while the detail is missing or still pending as null.
        if (dataCache.containsKey(id)) {
            val data = dataCache[id]
            if (data is ArticleDetailResult)
                ShareHelper.getInstance()
                    .share(activity, ShareInfo.getShareInfo(data), false)
            else if (data is MediaBean) ShareHelper.getInstance()
                .share(activity, ShareInfo.getShareInfo(data), false)
        }

    }

    override fun setPresenter(presenter: NewsFragmentWrapper.Presenter?) {
    }
}

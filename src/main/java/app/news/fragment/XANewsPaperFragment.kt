/*
 * Shows e-paper periods as a carousel and, below it, the front-page articles of the selected
 * period. On resume it asks the presenter for the latest periods. handlePaperLastPeriod builds the
 * carousel, requests detail for the current item and hooks page changes. handlePaperDetail then
 * caches each detail on its period and fills the article list and styling. currentIndex is the
 * shared cursor: page changes set it, and both the detail cache and the more button read it.
 * Clicks open period or article pages through RouteNavigator, with URLs carrying the app theme's
 * site id.
 */
package app.news.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.dravator.basic.core.base.BaseTitleFragment
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.params.paper.PaperPeriodParams
import com.dravator.basic.dao.model.params.subscribe.CommonParams
import com.dravator.basic.dao.model.response.paper.LastPeriodBean
import com.dravator.basic.dao.model.response.paper.PaperArticleResult
import com.dravator.basic.dao.model.response.paper.PaperLastPeriodResult
import com.dravator.basic.dao.model.response.paper.PaperPeriodResult
import com.dravator.basic.dao.presenter.main.XAReadNewsPaperChannelPresenter
import com.dravator.basic.dao.wrapper.main.XAReadNewsPaperChannelWrapper
import com.dravator.basic.news.R
import com.dravator.basic.news.databinding.FragmentXaNewsPaperBinding
import com.dravator.carousel.CarouselView3
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers
import app.channel.RouteNavigator
import live.ui.FrontPageAdapter
import live.ui.NewPaperBannerAdapter
import com.blankj.utilcode.util.SizeUtils

@Route(path = "/news/XANewsPaperFragment")
class XANewsPaperFragment : BaseTitleFragment<FragmentXaNewsPaperBinding>(),
    XAReadNewsPaperChannelWrapper.View {
    /**
     * Created lazily in getData and kept for the fragment's lifetime; setPresenter ignores what it
     * is given.
     */
    private var mPresenter: XAReadNewsPaperChannelWrapper.Presenter? = null
    private var bannerAdapter: NewPaperBannerAdapter? = null
    /**
     * Last period list used to build the adapter, compared by equals to decide whether a rebuild
     * is needed.
     */
    private var bannerDatas: List<*>? = null
    /**
     * Carousel that already has the page callback, so one view gets one callback.
     */
    private var pageCallbackHost: CarouselView3? = null
    /**
     * Index into the adapter's items of the period shown; reset to 0 on a rebuild and updated by
     * page changes.
     */
    private var currentIndex: Int = 0

    override
    fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        hideTitleBar()
    }

    protected override
    fun onLazyLoadResume() {
        super.onLazyLoadResume()
        getData()
    }

    private
    fun getData() {
        // The presenter is created and started once; later resumes only send a new last-period
        // request.
        if (mPresenter == null) {
            mPresenter = XAReadNewsPaperChannelPresenter(context, this)
            (mPresenter as XAReadNewsPaperChannelPresenter).start()
        }
        mPresenter!!.requestPaperLastPeriod(CommonParams())
    }

    override
    fun setPresenter(presenter: XAReadNewsPaperChannelWrapper.Presenter?) {
    }

    public override
    fun handlePaperLastPeriod(newsContentResult: PaperLastPeriodResult?) {
        val datas = newsContentResult?.list
        // A null result or list and an empty list both show the empty state and build nothing.
        if (datas != null) {
            if (datas.isEmpty()) {
                emptyLoad.showEmpty(
                    com.dravator.basic.news.R.drawable.ic_no_data,
                    "\u6682\u65e0\u5185\u5bb9~"
                )
                return
            }
            val rvBanner: CarouselView3 = viewBinding.rvBanner
            // The adapter and its click handler are built again only when a result brings a different list.
            if (bannerAdapter == null || bannerDatas != datas) {
                // A different list starts back at the first period; an equal list from a refresh
                // keeps the adapter and currentIndex.
                currentIndex = 0
                bannerDatas = datas
                val adapter = NewPaperBannerAdapter(datas)
                // The click handler opens the clicked period; with no period it passes a null url
                // to RouteNavigator.
                adapter.setOnBannerClickListener { mod, pos ->
                    var url: String? = null
                    if (mod != null) {
                        url = buildPeriodUrl(mod.getCode(), mod.getPeriodTime())
                    }
                    RouteNavigator.openUrl(rvBanner.context, url)
                }
                bannerAdapter = adapter
            }
            // Indicator setup, pages and the detail request run on every result, whether the
            // adapter was rebuilt or not.
            viewBinding.indicator.setup(datas.size, rvBanner)
            ui.visibility.setVisible(viewBinding.indicator)
            rvBanner.setPages(bannerAdapter!!)
            // A missing item gives an empty code and date, which are still sent to
            // requestPaperDetail.
            val code: String = bannerAdapter!!.getItem(currentIndex)?.getCode() ?: ""
            val date: String = bannerAdapter!!.getItem(currentIndex)?.getPeriodTime() ?: ""
            requestPaperDetail(code, date)
            if (pageCallbackHost !== rvBanner) {
            pageCallbackHost = rvBanner
            // Registered once per carousel, it reads bannerAdapter at call time, so it follows
            // later rebuilds.
            rvBanner.addOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override
    fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val adapter = bannerAdapter!!
                    currentIndex = adapter.getRealPosition(position)
                    val bean: LastPeriodBean? = adapter.getItem(currentIndex)
                    // Detail cached by handlePaperDetail is shown without a request; otherwise a
                    // new one is sent. For example, returning to page 2 after viewing it reuses
                    // its stored result.
                    val paperData: PaperPeriodResult? = bean?.getPaperData()
                    if (paperData != null) {
                        handlePaperDetail(paperData)
                    } else {
                        requestPaperDetail(
                            bean?.getCode() ?: "",
                            bean?.getPeriodTime() ?: ""
                        )
                    }
                    viewBinding.indicator.setSelectedPosition(currentIndex)
                }
            })
            }
            // ViewPager2's internal list, its first child, has nested scrolling turned off.
            val viewPager: ViewPager2 = rvBanner.findViewById(R.id.viewPager2_carousel)
            val view: View? = viewPager.getChildAt(0)
            view?.setNestedScrollingEnabled(false)
        } else {
            emptyLoad.showEmpty(
                com.dravator.basic.news.R.drawable.ic_no_data,
                "\u6682\u65e0\u5185\u5bb9~"
            )
        }
    }

    private
    fun requestPaperDetail(code: String, date: String) {
        // Before getData creates the presenter this does nothing.
        if (mPresenter != null) {
            val paperParams: PaperPeriodParams = PaperPeriodParams()
            paperParams.setCode(code)
            paperParams.setDate(date)
            mPresenter!!.requestPaperDetail(paperParams)
        }
    }

    public override
    fun handlePaperDetail(lastPeriodBean: PaperPeriodResult?) {
        super.handlePaperDetail(lastPeriodBean)
        val editionList = lastPeriodBean?.editionList
        // A null result or no editions hides the content and image blocks and leaves the cache
        // untouched.
        if (editionList != null && !editionList.isEmpty()) {
            // Stored on the period at currentIndex, which onPageSelected reads later.
            bannerAdapter?.getItem(currentIndex)?.setPaperData(lastPeriodBean)
            // Replaced on each result; it reads currentIndex when clicked, not when set.
            viewBinding.tvMore.setOnClickListener(View.OnClickListener({ v ->
                val bean: LastPeriodBean? = bannerAdapter?.getItem(currentIndex)
                var url: String? = null
                if (bean != null) {
                    url = buildPeriodUrl(bean.getCode(), bean.getPeriodTime())
                }
                RouteNavigator.openUrl(context, url)
            }))
            val recyclerView = viewBinding.rvFrontPage
            // Only the first edition's articles are listed; a new adapter and layout manager are
            // set on each result.
            val frontPageAdapter: FrontPageAdapter =
                FrontPageAdapter(editionList.get(0).getArticleList())
            frontPageAdapter.setOnItemClickListener { adapter, view, position ->
                val paperArticleResult: PaperArticleResult =
                    adapter.getItem(position) as PaperArticleResult
                // Article URLs carry the article id and the theme's site id.
                val url =
                    ("https://www.news-portal.example/h5/new-epaper/index.html#/pages/detail?id="
                            + paperArticleResult.getId() + "&siteId=" + AppThemeInstance.getInstance()
                        .getAppTheme().getSiteId() + "&hideTopView=1&isShowBack=0")
                RouteNavigator.openUrl(frontPageAdapter.getContext(), url)
            }
            recyclerView.adapter = frontPageAdapter
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false
            )
            // The divider is added only once, so repeated results do not stack decorations.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(
                    ItemDividers.Builder2(recyclerView.getContext())
                        .sizeResId(com.dravator.basic.news.R.dimen.dimen0_5)
                        .colorResId(com.dravator.basic.news.R.color.black_p4)
                        .margin(SizeUtils.dp2px(12f))
                        .build()
                )
            }
            ui.visibility.setVisible(viewBinding.clContent)
            ui.visibility.setVisible(viewBinding.ivImg)
            val radius: Float = DensityUtils.dp2px(context, 12f).toFloat()
            val background = GradientDrawable()
            // The red is given alpha 0.05, a faint tint.
            background.setColor(ColorUtils.setAlphaComponent(Color.parseColor("#ff5252"), 0.05f))
            // Corner radii come in x,y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top-left corner is rounded, by 12dp in pixels.
            background.setCornerRadii(
                floatArrayOf(
                    radius,
                    radius,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f
                )
            )
            viewBinding.topView.setBackground(background)
        } else {
            ui.visibility.setGone(viewBinding.clContent)
            ui.visibility.setGone(viewBinding.ivImg)
        }
    }

    override
    /**
     * Before any periods have loaded an error shows the empty state; later errors leave whatever was last shown.
     */
    fun handleError(
        isNetWorkLink: Boolean,
        msg: String?,
        requestCode: Int,
        message: String?
    ) {
        if (bannerAdapter == null) {
            emptyLoad.showEmpty(
                com.dravator.basic.news.R.drawable.ic_no_data,
                "\u6682\u65e0\u5185\u5bb9~"
            )
        }
    }

    private
    /**
     * Builds the period page URL from the code and period time plus the theme's site id.
     */
    fun buildPeriodUrl(code: String, date: String): String {
        return ("https://www.news-portal.example/h5/new-epaper/index.html#/?code="
                + code + "&periodTime=" + date + "&siteId=" + AppThemeInstance.getInstance()
            .getAppTheme().getSiteId() + "&hideTopView=1")
    }
}

/*
 * A news list fragment that adds two header rows above the list: a fixed row of three entries
 * built at setup, and a second row filled from a remote channel list. Each list result first
 * triggers the remote channel request, then applies paging state, the list items and the empty
 * view. The remote row is fetched only for the first page and filtered to one content type. It is
 * then added or removed on the main thread depending on whether anything remains.
 */
package app.news.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.utils.ResourceUtils
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.news.ChannelHeaderData
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.utils.NewsResponseParser
import com.dravator.basic.dao.utils.RxLifecycleUtils
import app.network.NewsApiService
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/news/fragment/GAffairsNewsFragment")
class GAffairsNewsFragment : NewsFragment() {

    override
    /**
     * Nothing is requested until a channel is available; the current pageNum goes with the
     * request.
     */
    fun getData() {
        val bean: ChannelBean? = getChannel()
        if (bean != null) {
            presenter.requestNewsData(true, false, false, bean, pageNum)
        }
    }

    override
    fun handleNewsListResult(result: NewsContentResult) {
        // Called before the list is applied, so the header row request starts with each result; it
        // returns early after page one.
        requestChildChannelList()
        noMoreData(result.noMoreData())
        handleNewsList(result.list)
        updateEmptyView()
    }

    override
    fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        ensureHeaderView()
        // Each entry carries a display name from resources, an alias and a thumbnail name.
        val leaderEntry = ChannelBean()
        leaderEntry.setName(getString(com.dravator.basic.news.R.string.lj_leader))
        leaderEntry.setAlias("lj_leader")
        ResourceUtils.getDrawableId(context, "icon_main_header_bottom")
        leaderEntry.setThumb("icon_lj_leader")
        val institutionEntry = ChannelBean()
        institutionEntry.setName(getString(com.dravator.basic.news.R.string.lj_institution))
        institutionEntry.setAlias("lj_institution")
        institutionEntry.setThumb("icon_lj_institution")
        val policyEntry = ChannelBean()
        policyEntry.setName(getString(com.dravator.basic.news.R.string.lj_policy))
        policyEntry.setAlias("lj_policy")
        policyEntry.setThumb("icon_lj_policy")
        val headerModelList: MutableList<Any?> = ArrayList()
        headerModelList.add(leaderEntry)
        headerModelList.add(institutionEntry)
        headerModelList.add(policyEntry)
        // The three entries are handed to the banner adapter as header data tagged 20008.
        val headerData: ChannelHeaderData? =
            ChannelHeaderData(20008, headerModelList)
        onBannerRecycler.setVisibility(View.VISIBLE)
        onBannerAdapter.setHeaderData(headerData)
    }

    override
    fun onLazyLoadResume() {
        // Shows the loading state, then runs the refresh handler for the refresh layout.
        showLoading()
        onRefresh(refreshLayout)
    }

    override
    fun requestChildChannelList() {
        // Later pages leave the header row as it is; pageNum 1 or lower fetches it again.
        if (pageNum > 1) {
            return
        }
        RetrofitManager.getInstance().create(NewsApiService::class.java)
            .getDynamicPageAsync(String.format("https://www.news-portal.example/json/channel/%s/list.json", "policyservice"))
            .subscribeOn(Schedulers.io())
            .map { responseBody: ResponseBody ->
                val newsContentResult: NewsContentResult =
                    NewsResponseParser.parse(responseBody)
                val list = newsContentResult.list
                if (list != null && list.isNotEmpty()) {
                    // Only items whose content type is 21 stay; the parser result is returned with
                    // its list trimmed in place.
                    list.removeIf({ i -> i.getContentType() != 21 })
                }
                newsContentResult
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindViewLifecycle(this))
            .subscribe(object : Observer<NewsContentResult> {
                override
    fun onSubscribe(d: Disposable) {
                }

                override
    fun onNext(newsContentResult: NewsContentResult) {
                    val dataList: MutableList<NewsItemBean?>? = newsContentResult.list
                    // A null or empty filtered list removes the row tagged 20004 instead of
                    // showing it.
                    if (dataList?.isNotEmpty() == true) {
                        this@GAffairsNewsFragment.belowBannerRecycler.setVisibility(View.VISIBLE)
                        val headerData: ChannelHeaderData? =
                            ChannelHeaderData(20004, dataList)
                        this@GAffairsNewsFragment.belowBannerAdapter.updateHeader(true, headerData)
                    } else {
                        this@GAffairsNewsFragment.belowBannerAdapter.removeHeader(20004)
                    }
                    this@GAffairsNewsFragment.updateEmptyView()
                }

                override
    fun onComplete() {
                }

                override
                // Failures are dropped, so the row keeps whatever it last showed.
                fun onError(e: Throwable) {}
            })
    }
}

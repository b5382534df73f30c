/*
 * Shows one paged news list for a media code, in one of two modes chosen by the routed type, and
 * handles follow-button taps on its rows. initData creates and starts the presenter once, then
 * requests data. Refresh and load-more also request through requestData. Presenter callbacks
 * update the shared NewsAdapter, the refresh layout and the empty or error views. The presenter is
 * destroyed and dropped in onDestroy.
 */
package com.dravator.basic.subscribe.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.adapter.NewsAdapter
import app.channel.DividerFactory
import app.channel.PageInfoHelper
import app.channel.RouteNavigator
import app.channel.SubscribeUpdater
import app.state.UserManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.NewsCard2Fragment
import com.dravator.basic.core.holder.XYBaseViewHolder
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.subscribe.AudioBean
import com.dravator.basic.dao.model.response.subscribe.MediaBean
import com.dravator.basic.dao.presenter.subscribe.JiaXiuMediaNewsPresenter
import com.dravator.basic.dao.wrapper.subscribe.JiaXiuMediaNewsWrapper
import com.dravator.basic.subscribe.R
import com.chad.library.adapter.base.BaseQuickAdapter

@Route(path = "/subscribe/fragment/JiaXiuMediaNewsFragment")
class JiaXiuMediaNewsFragment : NewsCard2Fragment<JiaXiuMediaNewsPresenter>(), JiaXiuMediaNewsWrapper.View,
    BaseRecyclerAdapter.OnItemClickListener2<Any>, BaseRecyclerAdapter.OnItemViewClickListener {

    /**
     * Set in initData or by setPresenter. It is null before initData and after onDestroy, and the
     * !! calls rely on that window.
     */
    private var presenter: JiaXiuMediaNewsWrapper.Presenter? = null

    var adapter: NewsAdapter? = null

    /**
     * Injected from the "type" int extra and stays 0 if absent. With 0, requestData sends nothing
     * and itemClick sets no fromType.
     */
    @Autowired
    @JvmField
    var type: Int = 0

    @Autowired(name = "code")
    @JvmField
    var mediaCode: String? = null

    override fun initData() {
        super.initData()
        // The guard keeps a repeated initData from creating a second presenter. The loading view
        // and request below still run every time.
        if (presenter == null) {
            presenter = JiaXiuMediaNewsPresenter(context, this)
            presenter!!.start()
        }
        showLoading()
        requestData(initialPage)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return DividerFactory.createListDivider(context)
    }

    override fun createAdapter(): BaseQuickAdapter<NewsItemBean, XYBaseViewHolder> {
        // The adapter is stored in a field so later presenter callbacks update this same instance.
        // The fragment itself serves as both click listeners.
        adapter = NewsAdapter(getContext()).apply {
            setItemClickListener(this@JiaXiuMediaNewsFragment)
            setItemViewClickListener(this@JiaXiuMediaNewsFragment)
            setLayoutStyle(111)
        }
        return adapter!!
    }

    override fun setPresenter(presenter: JiaXiuMediaNewsWrapper.Presenter) {
        this.presenter = presenter
    }

    override fun loadMore() {
        super.loadMore()
        requestData(initialPage)
    }

    // type 1 loads the media's own news, type 2 the followed news list
    private fun requestData(initialPage: Int) {
       // Any type other than 1 or 2 issues no request.
       if(type == 1){
           presenter!!.requestMediaNewsByCode(mediaCode, initialPage)
       }else if(type == 2){
           presenter!!.requestAttentionNewsList(mediaCode, initialPage)
       }
    }

    override fun itemClick(view_id: Int, item: Any, itemView: View) {
        val newsBean = item as NewsItemBean
        var audioBean:AudioBean? = null
        // Only contentType 5 or 15 gets an AudioBean; all other items pass null. For example,
        // contentType 15 in a type 2 list gives fromType 4.
        if(newsBean.contentType == 5 || newsBean.contentType == 15){
            audioBean = AudioBean()
            if (type ==1 ){
                audioBean.fromType = 5
            }else if(type == 2){
                audioBean.fromType = 4
            }

        }
        RouteNavigator.openNewsItemWithAudio(context,newsBean,audioBean)
    }

    override fun itemViewClick(adapter: BaseRecyclerAdapter<*, *>, view: View?, position: Int) {
        val item: NewsItemBean? = adapter.getItemOrNull(position) as NewsItemBean?
        if (view!!.id == R.id.follow_btn) {
            if (UserManager.getInstance().isLoggedIn) {
                // Only rows whose isSubscribe is true act, and those rows must carry a non-null
                // mediaBean.
                if (item!!.isSubscribe) {
                    val mediaBean: MediaBean = item.mediaBean!!
                    // An isSubScribe value of 1 means the media is already followed, so true
                    // selects removal. For example, value 1 sends a delete request and reports
                    // isAdd false.
                    followSubscribe(
                        mediaBean.mediaId,
                        mediaBean.isSubScribe.toInt() == 1
                    )
                    // The state is read before any callback changes it, so isAdd is always the
                    // opposite of the flag passed above.
                    val isAdd = mediaBean.isSubScribe.toInt() != 1
                    PageInfoHelper.reportEvent(
                        isAdd,
                        1,
                        mediaBean.mediaId
                    )
                }
            } else {
                RouteNavigator.openLoginPage(activity)
            }
        }
    }

    private fun followSubscribe(subscribeId: String, isSubScribe: Boolean) {
        val mParams = FollowMediaParams()
        mParams.mediaId = subscribeId
        mParams.userId = UserManager.getInstance().userId
        // The flag decides between the two presenter requests, and only subscribeId is sent.
        if (isSubScribe) {
            presenter!!.requestDelSubscribe(subscribeId)
        } else {
            presenter!!.requestAddSubscribe(subscribeId)
        }
    }


    override fun handleAddSubscribe(subscribId: String?) {
        // The id and its new state go to SubscribeUpdater along with the shared adapter.
        SubscribeUpdater.updateSubscribe(subscribId,true,adapter)
    }

    override fun handleDelSubscribe(subscribId: String?) {
        SubscribeUpdater.updateSubscribe(subscribId,false,adapter)
    }

    override fun handleError(fromRefresh: Boolean, code: String?, type: Int, msg: String?) {
        finishRefreshLayout()
        // The error layout appears only when the list holds nothing. Items already shown stay
        // visible after a failed refresh or page load.
        if (adapter != null && (adapter?.itemCount ?: 0) == 0) {
            showErrorLayout()
        }
    }

    override fun handleNewsList(newsList: MutableList<NewsItemBean>?) {
        // A null or empty result clears the list only during a refresh, and then marks that no
        // more data remains.
        if (newsList.isNullOrEmpty()) {
            if (isRefreshing) {
                adapter!!.clearItems()
            }
            noMoreData(true)
        } else {
            if (isRefreshing) {
                // The first argument mirrors isRefreshing: true on refresh and false when
                // appending a further page.
                adapter!!.setItems(true, newsList)
            } else {
                adapter!!.setItems(false, newsList)
            }
            noMoreData(false)
        }
        finishRefreshLayout()
        checkEmptyState()
    }

    fun checkEmptyState() {
        // The empty layout is hidden first, then the no-content view is shown when the adapter
        // holds zero items, as after a refresh that returned nothing.
        hideEmptyLayout()
        if (adapter!!.itemCount == 0) {
            showNoContent()
        }
    }


    override fun onRefresh() {
        super.onRefresh()
        requestData(initialPage)
    }


    override fun onDestroy() {
        super.onDestroy()
        // After destroy the reference is nulled, so a second onDestroy does nothing.
        if (presenter!= null){
            presenter!!.destroy()
            presenter = null
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(code:String?,type: Int) = ARouter.getInstance()
            .build("/subscribe/fragment/JiaXiuMediaNewsFragment")
            .withString("code", code)
            .withInt("type", type)
            .navigation() as JiaXiuMediaNewsFragment
    }

}

/*
 * Shows a two-column, pull-to-refresh list of live items and loads it page by page through a
 * presenter. requestList picks one of three queries: a keyword search, an unfiltered live list
 * when there is no media id, or a media content list filtered by id, content type and owner flag.
 * The presenter answers through handleLiveList, handleMediaNewsList or handleError. Each of these
 * ends the refresh, fills the adapter according to pageIndex, and switches between the empty view
 * and the list. As the owner, tapping an item in cast state 3 or 4 opens a confirm dialog that
 * requests a push URL; any other tap opens the item.
 */
package com.dravator.basic.subscribe.fragment

import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.CustomDialog
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseLRecyclerViewFragment
import com.dravator.basic.core.holder.XYBaseViewHolder
import com.dravator.basic.dao.logic.subscribe.GetMediaNewsListByTypeLogic
import com.dravator.basic.dao.logic.subscribe.RequestPushUrlLogic
import com.dravator.basic.dao.logic.subscribe.SearchLiveTypeLogic
import com.dravator.basic.dao.model.params.subscribe.GetContentListByTypeParams
import com.dravator.basic.dao.model.params.subscribe.RequestPushUrlParams
import com.dravator.basic.dao.model.params.subscribe.SearchLiveTypeParams
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.subscribe.GetPushUrlResult
import com.dravator.basic.dao.presenter.subscribe.MediaNewsListPresenter
import com.dravator.basic.dao.wrapper.subscribe.MediaNewsListWrapper
import com.dravator.basic.subscribe.R
import app.state.UserManager
import app.adapter.BaseRecyclerAdapter
import app.adapter.ReporterLiveAdapter
import app.channel.DividerFactory
import app.channel.RouteNavigator
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

/**
 * This path must match the one built in newInstance, or navigation will not return this fragment.
 */
@Route(path = "/subscribe/MediaLiveNewsListFragment")
class MediaLiveListFragment : BaseLRecyclerViewFragment<NewsItemBean, XYBaseViewHolder>(), MediaNewsListWrapper.View {

    @JvmField
    var mediaId: String? = null

    @JvmField
    var contentType: String? = null

    /**
     * Read from arguments with a default of 0 and sent with media list requests; only a value of 1
     * lets itemClick show the suspend dialog.
     */
    @JvmField
    var isOwner: Int = 0

    /**
     * Filled by the ARouter inject call in initRecyclerView; when it is non-empty, requestList
     * searches by it and ignores mediaId.
     */
    @Autowired
    @JvmField
    var searchKeyword: String? = null
    @Autowired
    @JvmField
    var routeParam: String? = null

    /**
     * Set in initRecyclerView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var emptyView: NestedScrollView


    @JvmField
    var presenter: MediaNewsListWrapper.Presenter? = null

    /**
     * Rebuilt on each qualifying item click; dismissed by the cancel button or by a push URL
     * error.
     */
    var suspendDialog: CustomDialog? = null

    override fun getContentView(): Int =
            R.layout.fragment_not_matche_list

    override fun initRecyclerView() {
        // Injection and argument reads must come before initGridRecyclerView, because
        // createAdapter compares mediaId; the !! calls throw if the fragment was created without
        // arguments.
        ARouter.getInstance().inject(this)
        emptyView = rootView.findViewById(R.id.nestedscrollview)
        mediaId = arguments!!.getString(KEY_ID)
        contentType = arguments!!.getString(KEY_CONTENT_TYPE)
        isOwner = arguments!!.getInt(KEY_IS_OWNER, 0)
        initGridRecyclerView()
    }

    override fun loadData() {
        if (presenter == null) {
            presenter = MediaNewsListPresenter(mContext, this)
        }
        requestList()
    }

    private fun initGridRecyclerView() {
        val mLayoutManager = GridLayoutManager(mContext, 2)
        recyclerView.layoutManager = mLayoutManager
        // createAdapter only builds a ReporterLiveAdapter the first time, so a repeated call
        // reuses the existing adapter.
        adapter = createAdapter()
        with(adapter) {
            itemClickListener = this@MediaLiveListFragment
        }
        wrapperAdapter = LRecyclerViewAdapter(adapter)
        itemDecoration = DividerFactory.createThemeDivider(mContext)
        recyclerView.addItemDecoration(itemDecoration)
        // The recycler view gets the wrapper, not the plain adapter; item data is still set on
        // adapter.
        recyclerView.adapter = wrapperAdapter
        recyclerView.setRefreshProgressStyle(23)
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow)
        recyclerView.setLoadingMoreProgressStyle(23)
        recyclerView.setOnLoadMoreListener {
            loadMore()
        }
        recyclerView.setOnRefreshListener {
            onPullRefresh()
        }
        emptyView.setOnClickListener {
            onEmptyRetryClick(it)
        }
    }

    private fun onPullRefresh() {
        onRefresh()
    }

    override fun createAdapter(): BaseRecyclerAdapter<NewsItemBean, XYBaseViewHolder> {

        if (adapter == null) {

            adapter = ReporterLiveAdapter(mContext)
            val adapter = (
                adapter as
                ReporterLiveAdapter
                )
            // Live mode is on only when a user is logged in and their mediaId equals this list's
            // mediaId; it is computed once, at creation.
            adapter.live =  UserManager.getInstance().isLoggedIn() && TextUtils.equals(mediaId, UserManager.getInstance().mediaId)
        }
        return adapter
    }

    private fun requestList() {
        if (presenter == null) {
            presenter = MediaNewsListPresenter(mContext, this)
        }
        // For example, keyword "news" gives a search for pageIndex; no keyword and a null mediaId
        // gives the full live list; mediaId "42" gives that media's content list.
        if(!TextUtils.isEmpty(searchKeyword)){
            val params = SearchLiveTypeParams()
            params.keyword = searchKeyword
            params.pageNum = pageIndex
            params.pageSize = pageSize
            presenter!!.requestLiveList(params)
            (adapter as ReporterLiveAdapter).setExtraText(searchKeyword)
        }else{
            if(TextUtils.isEmpty(mediaId)){
                val params = SearchLiveTypeParams()
                params.pageNum = pageIndex
                params.pageSize = pageSize
                presenter!!.requestLiveList(params)
            }else{
                val params = GetContentListByTypeParams()
                params.mediaId = mediaId
                params.isOwner = isOwner
                params.contentTypes = contentType
                params.pageNum = pageIndex
                params.userId = UserManager.getInstance().userId
                presenter!!.requestMediaNewsList(params)
            }
        }
    }

    override fun setPresenter(presenter: MediaNewsListWrapper.Presenter?) {
        this.presenter = presenter
    }

    override fun handlePushUrl(params: RequestPushUrlParams, result: GetPushUrlResult) {

    }

    override fun handleError(success: Boolean, logicName: String?, errorCode: Int, errorMessage: String?) {
        // The failing request is identified by comparing logicName with the class names of the
        // logic objects.
        if (TextUtils.equals(logicName, GetMediaNewsListByTypeLogic::class.java.name)||
            TextUtils.equals(logicName, SearchLiveTypeLogic::class.java.name)) {
            recyclerView.refreshComplete(pageSize)
            // On a list error with nothing loaded yet, the empty view with type 9 replaces the
            // list; items already loaded stay visible.
            if (adapter.items.size == 0) {
                emptyView.visibility = View.VISIBLE
                emptyLayout.setErrorType(9)
                recyclerView.visibility = View.GONE
            } else {
                recyclerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            }
        }else if(TextUtils.equals(logicName, RequestPushUrlLogic::class.java.name)){
            // The dialog is dismissed only if it is showing, then the error message is shown as a
            // toast.
            if(suspendDialog != null && suspendDialog!!.isVisible){
               suspendDialog!!.dismiss()
            }
            ToastUtils2.showInfo(errorMessage)
        }
    }

    override fun handleMediaNewsList(result: NewsContentResult) {
        emptyView.visibility = View.GONE
        recyclerView.refreshComplete(pageSize)
        // Stops load-more once the page just received is the last one, e.g. pageIndex 3 with pages
        // 3.
        recyclerView.setNoMore(pageIndex >= result.pages)
        val list = result.list
        // Passes true only for page 1, which covers a first load or a refresh, and false for later
        // pages.
        adapter.setItems(if (pageIndex == 1) true else false, list)
        // Advanced after the response so the next loadMore requests the following page; onRefresh
        // resets it to 1.
        pageIndex++
        if (adapter.itemCount == 0) {
            emptyView.visibility = View.VISIBLE
            emptyLayout.setErrorType(9)
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    override fun onRefresh() {
        // Restarting at page 1 makes the next response's setItems call receive true.
        pageIndex = 1
        requestList()
    }

    override fun handleLiveList(result: NewsContentResult) {
        // The empty layout is hidden first; it is shown again below only if the adapter ends up
        // with no items.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        recyclerView.refreshComplete(pageSize)
        recyclerView.setNoMore(pageIndex >= result.pages)
        adapter.setItems(if (pageIndex == 1) true else false, result.list)
        pageIndex++
        if (adapter.itemCount == 0) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            emptyLayout.setErrorType(9)
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onLoadMore() {
        requestList()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    fun loadMore() {
        onLoadMore()
    }

    fun onEmptyRetryClick(view: View) {
        // The loading state shows while the refresh runs; the list handlers or handleError then
        // replace it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        onRefresh()
    }

    fun onCancelDialogClick(view: View?) {
        // Only reachable from the dialog built in itemClick, so suspendDialog is set when this
        // runs.
        suspendDialog!!.dismiss()
    }

    fun onSuspendConfirmClick(id: String?, view: View?) {
        val params = RequestPushUrlParams()
        params.id = id
        // The result comes back through handlePushUrl, or through handleError with the
        // RequestPushUrlLogic name.
        presenter!!.requestPushUrl(params)
    }

    override fun itemClick(position: Int, bean: NewsItemBean, view: View) {
             val castState: Int
             val id: String?
             try{
                 castState = bean.mediaBean.castState
                 id = bean.mediaBean.id
             }catch (ex:Exception){
                 return
             }
             // Both conditions are needed: castState 3 or 4 alone, or isOwner 1 alone, falls
             // through to opening the item.
             if((castState == 3 || castState == 4) && isOwner == 1){
                 suspendDialog = CustomDialog.Builder(context).setContentView(R.layout.dialog_live_close)
                     .setText(R.id.tv_title, resources.getString(R.string.live_dialog_suspend_title))
                     .setText(R.id.tv_content, resources.getString(R.string.live_dialog_suspend_content))
                     .setOnClick(R.id.tv_cancel) { onCancelDialogClick(it) }
                     .setOnClick(R.id.tv_confirm) { onSuspendConfirmClick(id,it) }
                     .build()
                 // Shown with childFragmentManager, so the dialog is tied to this fragment.
                 suspendDialog!!.show(childFragmentManager)
             }else{
                 RouteNavigator.openNewsItem(mContext, bean)
             }

    }

    override fun onDestroy() {
        super.onDestroy()
        // A local copy allows the smart cast; clearing the field means loadData or requestList
        // would build a new presenter.
        val presenter = this.presenter
        if (presenter != null) {
            presenter.destroy()
            this.presenter = null
        }
    }

    companion object {

        private const val KEY_ID = "MediaNewsListFragment_id"
        private const val KEY_CONTENT_TYPE = "MediaNewsListFragment_contentType"
        private const val KEY_IS_OWNER = "MediaNewsListFragment_isOwner"
        private const val KEY_ADAPTER_TYPE = "MediaNewsListFragment_adapterType"

        @JvmStatic
        fun newInstance(owner: Int, id: String?, contentType: String?, adapterType: Int): MediaLiveListFragment? {
            // Writes the same keys that initRecyclerView reads; the cast gives null if navigation
            // returns nothing.
            return ARouter.getInstance().build("/subscribe/MediaLiveNewsListFragment")
                .withString(KEY_ID, id)
                .withString(KEY_CONTENT_TYPE, contentType)
                .withInt(KEY_IS_OWNER, owner)
                .withInt(KEY_ADAPTER_TYPE, adapterType)
                .navigation() as MediaLiveListFragment?
        }
    }

}

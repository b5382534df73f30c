/*
 * Shows a two-column grid of short video items, either the list for one media id or a general list
 * filtered by an optional keyword, and starts publishing and bulk deletion from it. The base
 * refresh fragment calls initArguments, then createAdapter, then initData, which runs the first
 * onRefresh. onRefresh and loadMore both go through loadPaiList to PaiListPresenter, which answers
 * through the PaiListWrapper.View callbacks such as handlePaiList and handleError. The entrance
 * button starts a chain: permission check, user info, media picker, onActivityResult, then the
 * short-video screen. EventBus handlers patch rows in place, and adapter.tags holds the media ids
 * selected in manage mode.
 */
package com.dravator.basic.subscribe.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.utils.FastClickUtils
import com.dravator.basic.core.base.BaseSmartRefreshFragment
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.logic.record.GetMyPaipaiListLogic
import com.dravator.basic.dao.logic.subscribe.ObtainAllPaiLogic
import com.dravator.basic.dao.model.events.MediaChangeEvent
import com.dravator.basic.dao.model.events.PaiCollectEvent
import com.dravator.basic.dao.model.events.PaiDeleteEvent
import com.dravator.basic.dao.model.events.PaiPraiseStateEvent
import com.dravator.basic.dao.model.events.PaiRefreshEvent
import com.dravator.basic.dao.model.events.PublishSuccessEvent
import com.dravator.basic.dao.model.params.alrecord.GetMyPaipaiParams
import com.dravator.basic.dao.model.params.subscribe.CommonParams
import com.dravator.basic.dao.model.params.subscribe.ObtainAllPaiParams
import com.dravator.basic.dao.model.params.user.UserInfoParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.subscribe.CanPaiPaiResponse
import com.dravator.basic.dao.model.response.subscribe.MediaIdCreateResponse
import com.dravator.basic.dao.model.response.user.UserInfoBean
import com.dravator.basic.dao.presenter.alrecord.PaiListPresenter
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.dao.utils.ContentParams
import com.dravator.basic.dao.utils.ReadRecordCache
import com.dravator.basic.dao.wrapper.alrecord.PaiListWrapper
import com.dravator.basic.subscribe.R
import com.dravator.basic.subscribe.activity.MyPaiListActivity
import com.dravator.luck.picture.lib.PictureSelector
import com.dravator.luck.picture.lib.config.PictureMimeType
import com.dravator.luck.picture.lib.entity.LocalMedia
import com.dravator.luck.picture.lib.tools.PictureFileUtils
import com.dravator.luck.picture.lib.tools.ScreenUtils

import app.state.UserManager

import app.adapter.BaseRecyclerAdapter

import com.chad.library.adapter.base.listener.OnItemChildClickListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import picker.PickTypeSelectDialog

import app.channel.RouteNavigator
import app.channel.NewsListHolder

import popup.PromptPopup
import popup.ConfirmPopup

import app.decoration.GridSpacingItemDecoration2
import com.chad.library.adapter.base.BaseQuickAdapter
import media.ConnectivityUtils
import subscribe.PaiAdapter

@Route(path = "/subscribe/PaiFragment")
class PaiFragment : BaseSmartRefreshFragment<PaiListPresenter>(), PaiListWrapper.View , BaseRecyclerAdapter.OnItemClickListener2<Any>, OnItemChildClickListener {
    /**
     * Created in createAdapter. Its tags list holds the selected media ids and is shared by the
     * select toggle, deletePaiPai, handleDelMyPaiPai, handlePaiDelete and
     * deleteOrManagementPaiPai.
     */
    lateinit var adapter: PaiAdapter
    /**
     * Marked for ARouter injection under the name "channel". When it is null, channel enter and
     * exit statistics are skipped, and contentType 1 turns off pull-to-refresh in initData.
     */
    @JvmField
    @Autowired(name = "channel")
    var mChannel: ChannelBean? = null
    /**
     * Chooses the request in loadPaiList and the adapter view type in createAdapter. It defaults
     * to 210 when the arguments lack it.
     */
    var type = 0
    /**
     * True while selection for deletion is on. It keeps the scroll listener from showing the
     * entrance button again.
     */
    var manageMode = false
    /**
     * Created in initData and reused across pages of the 209 request, so mediaChange can swap its
     * media id before reloading.
     */
    lateinit var myPaiParams: GetMyPaipaiParams
    lateinit var iv_entrance: ImageView
    /**
     * Built on the first refusal in handleCanPaipai and reused for later refusals.
     */
    var promptPopup: PromptPopup? = null
    /**
     * Server page count from the last handlePaiList, forwarded to the detail screen as "pages".
     */
    var total = 0
    var mediaId: String? = null
    var channelId: String? = null
    var channelAlias: String? = null
    var keyword: String? = null



    /**
     * Two argument layouts are accepted: a nested "bundle" carrying every value, or top-level
     * arguments carrying only "type". In the second case mediaId falls back to the logged-in
     * user's own id, while the channel fields and keyword stay null. Example: top-level type 209
     * with no "bundle" requests the list for the current user's media id.
     */
    fun initArguments() {
        val paramsBundle = arguments?.getBundle("bundle")
        if (arguments != null && paramsBundle != null) {
            mediaId = paramsBundle.getString("mediaId")
            type = paramsBundle.getInt("type", 210)
            channelId = paramsBundle.getString("channelId")
            channelAlias = paramsBundle.getString("channel_alias")
            keyword = paramsBundle.getString("keyword")
        } else {
            mediaId = UserManager.getInstance().mediaId
            type = arguments!!.getInt("type", 210)
        }
    }

    // The arguments decide the adapter's type, so they are read before the base makes the adapter.
    override fun initWidgets() {
        initArguments()
        super.initWidgets()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pai_list
    }

    /**
     * The entrance button is shown only when there is no keyword and the theme config enables it.
     * Its icon follows solemn mode. The button state is decided here, before any list data
     * arrives.
     */
    @SuppressLint("RestrictedApi")
    override fun initData() {
        super.initData()
        iv_entrance = contentView.findViewById(R.id.iv_pai_entrance)
        if (TextUtils.isEmpty(keyword) && AppThemeInstance.getInstance().isOpenPaiPai) {
            iv_entrance.visibility = View.VISIBLE
        }
        if (AppThemeInstance.getInstance().isSolemnMode) {
            iv_entrance.setImageResource(R.mipmap.ic_pai_entrance_blue)
        } else {
            iv_entrance.setImageResource(R.mipmap.ic_pai_entrance_red)
        }
        iv_entrance.setOnClickListener { onEntranceClick(it) }
        // Hide the entrance button while the list is scrolling
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (TextUtils.isEmpty(keyword) && AppThemeInstance.getInstance().isOpenPaiPai && !manageMode) {
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and flinging both
                    // hide the button. It returns only once the list has fully settled.
                    if (newState != 0) {
                        iv_entrance.visibility = View.GONE
                    } else {
                        iv_entrance.visibility = View.VISIBLE
                    }
                }
            }
        })
        // Order matters: the presenter (started by the base) and myPaiParams must exist before
        // onRefresh, because loadPaiList uses both.
        myPaiParams = GetMyPaipaiParams()
        // The empty layout takes error type 2 while the first request runs. handlePaiList or
        // handleError replaces it when the answer comes back.
        showEmptyState(View.VISIBLE, 2, "")
        onRefresh()
        emptyLayout.setOnClickListener { onReloadClick(it) }
        // Channels with contentType 1 keep load-more but lose pull-to-refresh.
        if (mChannel?.contentType == 1) {
            refreshLayout.setEnableRefresh(false)
        }
    }

    /**
     * Refresh and load-more share one loader and differ only in the base call before it.
     * loadPaiList sends whatever initialPage holds at that moment.
     */
    override fun onRefresh() {
        super.onRefresh()
        loadPaiList()
    }

    override fun loadMore() {
        super.loadMore()
        loadPaiList()
    }

    /**
     * Type 209 reuses myPaiParams with the current mediaId. Every other type builds fresh params
     * carrying the keyword, which may be null. Results arrive in handlePaiList and failures in
     * handleError.
     */
    fun loadPaiList() {
        if (type == 209) {
            myPaiParams.setPageNum(initialPage)
            myPaiParams.setMediaId(mediaId)
            presenter.requestMyPaiList(myPaiParams)

        } else {
            val obtainAllParams = ObtainAllPaiParams()
            obtainAllParams.setKeyword(keyword)
            obtainAllParams.setPageNum(initialPage)
            presenter.requestAllPaiList(obtainAllParams)
        }
    }

    /**
     * Left empty. The presenter used throughout comes from the generic base class.
     */
    override fun setPresenter(presenter: PaiListWrapper.Presenter) {
    }

    /**
     * Last network step of the publish chain. The stored user info is updated before the media
     * type picker opens.
     */
    override fun handleUserInfo(userInfoBean: UserInfoBean) {
        UserManager.getInstance().updateUserInfo(userInfoBean)
        onUserInfoLoaded()
    }

    /**
     * Runs after a bulk delete succeeds. It drops every row whose media id is in tags, clears the
     * selection, and lets MyPaiListActivity refresh its management controls. Rows without a
     * mediaBean are always kept. Example: tags [a, c] over rows a, b, c leaves only b.
     */
    override fun handleDelMyPaiPai() {
        val deleteId = adapter.tags
        val dataList: MutableList<NewsItemBean> = adapter.getData()
        val iterator = dataList.iterator()
        while (iterator.hasNext()) {
            val mediaBean = iterator.next().mediaBean
            if (mediaBean != null && deleteId.contains(mediaBean.id)) {
                iterator.remove()
            }
        }
        adapter.setNewData(dataList)
        adapter.tags.clear()
        // Error type 9 is used without a keyword and 7 with one. The empty layout replaces the
        // list only when no rows remain.
        showEmptyState(
            if (adapter.itemCount > 0) View.GONE else View.VISIBLE,
            if (TextUtils.isEmpty(keyword)) 9 else 7,
            ""
        )
        val currentActivity = activity
        if (currentActivity is MyPaiListActivity) {
            currentActivity.managementStatus()
        }
    }

    /**
     * The message carries the failing logic's class name. Only list-load failures show error type
     * 3 and stop both refresh spinners. Any other failure, such as a delete or a user info
     * request, only toasts errorMsg.
     */
    override fun handleError(lazyLoad: Boolean, message: String?, errorCode: Int, errorMsg: String?) {
        if (TextUtils.equals(GetMyPaipaiListLogic::class.java.name, message)
            || TextUtils.equals(ObtainAllPaiLogic::class.java.name, message)
        ) {
            showEmptyState(
                if (adapter.itemCount > 0) View.GONE else View.VISIBLE,
                3,
                ""
            )
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        } else {
            ToastUtils2.showToast(errorMsg)
        }
    }

    /**
     * The first argument to setData is true only when initialPage is 1, so the first page is
     * treated apart from later ones. The no-more-data flag is set once the loaded count reaches
     * the server total. Example: 40 rows with total 40 stops load-more, while 20 of 40 keeps it.
     */
    override  fun handlePaiList(paiResult: NewsContentResult) {
        total = paiResult.pages
        adapter.setData(initialPage == 1, paiResult.list)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        showEmptyState(
            if (adapter.itemCount > 0) View.GONE else View.VISIBLE,
            if (TextUtils.isEmpty(keyword)) 9 else 7,
            ""
        )
        refreshLayout.setNoMoreData(adapter.getData().size >= paiResult.total)
    }

    /**
     * Once a media id has been created, the chain resumes as if permission had been granted. User
     * info is fetched so the new state is stored before the picker opens.
     */
    override fun handleRegisterMediaId(response: MediaIdCreateResponse) {
        sendRequestUserInfo()
    }

    /**
     * Status 200 continues to the user info fetch. Any other status shows a centred prompt that
     * outside taps cannot close. Its width is three quarters of the screen, so a 1080 px screen
     * gives 810 px.
     */
    override fun handleCanPaipai(canPaiPaiResponse: CanPaiPaiResponse) {
        if (canPaiPaiResponse.status == 200) {
            sendRequestUserInfo()
        } else {
            if (promptPopup == null) {
                promptPopup = PromptPopup(activity,
                        ScreenUtils.getScreenWidth(requireActivity()) * 3 / 4, -2)
                promptPopup!!.setPopupGravity(Gravity.CENTER)
                promptPopup!!.setOutSideDismiss(false)
                promptPopup!!.setOnConfirmClickListener(this::onPopupConfirmClick)
            }
            // The guard keeps a repeated refusal from showing the same popup twice.
            if (!promptPopup!!.isShowing()) {
                promptPopup!!.showPopupWindow()
            }
        }
    }


    /**
     * Tapping the empty layout retries through the same path as the first load, including the
     * error type 2 state.
     */
    private fun onReloadClick(it: View) {
        showEmptyState(View.VISIBLE, 2, "")
        onRefresh()
    }

    /**
     * Publishing requires login, then a bound phone, then certification when the site needs it and
     * the user has no media id. Only after that is publish permission requested.
     */
    private fun onEntranceClick(v: View) {
        // Taps inside the fast-click window are ignored, so the chain cannot start twice.
        if (FastClickUtils.isFastClick())
            return
        if (UserManager.getInstance().isLoggedIn){
            if (UserManager.getInstance().isPhoneBound){
                if (SiteConfig.needRegisterCertification() && TextUtils.isEmpty(UserManager.getInstance().mediaId)){
                    RouteNavigator.navigate("/mc/activity/RegisterCertificationActivity")
                }else{
                    presenter.requestCanPaiPai(CommonParams())
                }
            }else{
                ARouter.getInstance().build("/me/bindPhone").navigation()
            }
        }else{
            RouteNavigator.openLoginPage(mContext)
        }
    }

    /**
     * Position 0 opens the gallery and position 1 the camera, both through onPickTypeSelected.
     * Either result comes back in onActivityResult.
     */
    fun showMediaPicker() {
        val dialog = PickTypeSelectDialog.newInstance()
        dialog.setOnTypeSelectListener { position -> onPickTypeSelected(dialog, position) }
        dialog.show(childFragmentManager)
    }

    /**
     * Copies praise changes made on another screen into every row with the same media id and
     * rebinds only those rows. The init guard covers events that arrive before createAdapter has
     * run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaiPraise(paiPraiseStateEvent: PaiPraiseStateEvent) {
        if (!::adapter.isInitialized) return
        val data = adapter.getData()
        if (data == null || data.isEmpty()) return
        for (index in 0 until data.size) {
            val bean = data[index] as NewsItemBean
            if (bean.mediaBean == null) continue
            if (TextUtils.equals(paiPraiseStateEvent.id, bean.mediaBean.id)) {
                bean.mediaBean.setIsPraise(paiPraiseStateEvent.getIsPraise())
                bean.mediaBean.setPraiseCount(paiPraiseStateEvent.praiseCount)
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Same matching as handlePaiPraise, but only the collect state is copied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaiCollect(paiCollectStateEvent: PaiCollectEvent) {
        if (!::adapter.isInitialized) return
        val data = adapter.getData()
        if (data == null || data.isEmpty()) return
        for (index in 0 until data.size) {
            val bean =data[index] as NewsItemBean
            if (bean.mediaBean == null) continue
            if (TextUtils.equals(paiCollectStateEvent.id, bean.mediaBean.id)) {
                bean.mediaBean.setIsCollect(paiCollectStateEvent.state)
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * A non-null list replaces all data and adopts the event's page number. Otherwise every row
     * whose item id equals the event id is removed, and its media id is dropped from the
     * selection. The match uses bean.id here, not the media id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaiDelete(paiDeleteEvent: PaiDeleteEvent) {
        if (!::adapter.isInitialized) return
        val list = paiDeleteEvent.list
        if (list != null) {
            initialPage = paiDeleteEvent.pageNo
            adapter.setData(true, paiDeleteEvent.list)
        } else {
            // The size is read again on every pass because items may be removed
            var index = 0
            while (index < adapter.getData().size) {
                val bean = adapter.getData()[index] as NewsItemBean
                if (TextUtils.equals(bean.id, paiDeleteEvent.id)) {
                    adapter.removeAt(index)
                    val mediaBean = bean.mediaBean
                    if (mediaBean != null) {
                        adapter.tags.remove(mediaBean.id)
                    }
                } else {
                    index++
                }
            }
        }
        showEmptyState(
            if (adapter.itemCount > 0) View.GONE else View.VISIBLE,
            if (TextUtils.isEmpty(keyword)) 9 else 7,
            ""
        )
    }

    /**
     * Switches selection mode and clears the selection either way. All rows rebind with payload
     * 1111, the same payload the select toggle uses. Leaving the mode shows the entrance only
     * under the same conditions as initData.
     */
    fun deleteOrManagementPaiPai(flag: Boolean) {
        manageMode = flag
        adapter.isEditable = flag
        adapter.tags.clear()
        val listAdapter = adapter
        listAdapter.notifyItemRangeChanged(0, listAdapter.itemCount, 1111)
        if (manageMode) {
            iv_entrance.visibility = View.GONE
        } else if (TextUtils.isEmpty(keyword) && AppThemeInstance.getInstance().isOpenPaiPai) {
            iv_entrance.visibility = View.VISIBLE
        }
    }

    /**
     * The ids are joined as "a,b," and the trailing comma is stripped only on confirm, so the
     * server receives "a,b". With nothing selected the builder stays empty, and a toast is shown
     * instead of the dialog.
     */
    fun deletePaiPai() {
        if (!::adapter.isInitialized) return
        val deleteId = adapter.tags
        val delete = StringBuilder()
        val iterator = deleteId.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            delete.append("$next,")
        }
        if (TextUtils.isEmpty(delete.toString())) {
            ToastUtils.showShort("请选择要删除的拍拍")
            return
        }
        ConfirmPopup(mContext, "删除拍拍后将不可恢复，确认删除？", "再想想", "确定", object : ConfirmPopup.OnConfirmListener {
            override fun onCancel() {}
            override fun onConfirm() {
                presenter.deleteMyPaiPai(delete.deleteCharAt(delete.length - 1).toString())
            }
        }).showPopupWindow()
    }

    /**
     * The full current list and the clicked position are handed over so the next screen can page
     * through the same items. "pages" receives total, the server's page count.
     */
    override fun itemClick(position: Int, t: Any?, view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        val newsItemBean = t as NewsItemBean?
        ReadRecordCache.getInstance().addReadRecord(newsItemBean)
        val bundle = Bundle()
        bundle.putString("channelId", channelId)
        bundle.putString("channel_alias", channelAlias)
        bundle.putString("mediaId", mediaId)
        // The whole list is handed over through NewsListHolder, not the bundle.
        NewsListHolder.setPendingNews(adapter.getData())
        bundle.putInt("page_num", initialPage)
        bundle.putInt("pages", total)
        bundle.putInt("type", type)
        bundle.putInt("mPosition", position)
        if (ConnectivityUtils.isActive()) {
            ConnectivityUtils.release()
        }
        RouteNavigator.navigate("/main/ShortVideoDetailActivity", bundle)
        AppStatisticUtils.getInstance().onNewsClick(
            ContentParams.createNewsParams(
                channelId,
                channelAlias,
                newsItemBean
            )
        )
    }

    /**
     * Any PaiRefreshEvent runs the normal refresh path, spinner and all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFragment(paiRefreshEvent: PaiRefreshEvent) {
        onRefresh()
    }

    /**
     * Only type 209 follows media id changes. The params are updated before the reload so the new
     * id is the one sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mediaChange(mediaChangeEvent: MediaChangeEvent) {
        if (209 == type) {
            mediaId = mediaChangeEvent.mediaId
            myPaiParams.setMediaId(mediaId)
            onRefresh()
        }
    }

    /**
     * Exit is reported on pause, and enter on both resume paths below, so statistics come in
     * pairs.
     */
    override fun onPauseLoaded() {
        super.onPauseLoaded()
        reportChannelExit()
    }

    override fun onResumeLoaded() {
        super.onResumeLoaded()
        reportChannelEnter()
    }

    override fun onLazyLoadResume() {
        super.onLazyLoadResume()
        reportChannelEnter()
    }

    /**
     * 2 dp gaps between the two-column cells set up in getLayoutManager.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingItemDecoration2(SizeUtils.dp2px(2.0f))
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 2)
    }

    /**
     * enterTime is stamped only for channel pages, but the page source is cleared every time.
     */
    private fun reportChannelEnter() {
        if (mChannel != null) {
            enterTime = System.currentTimeMillis()
            AppStatisticUtils.getInstance().onChannelVisibilityChanged(true, mChannel?.name)
        }
        AppStatisticUtils.getInstance().setPageSource(null)
    }

    private fun reportChannelExit() {
        if (mChannel != null) {
            AppStatisticUtils.getInstance().onChannelVisibilityChanged(false, mChannel?.name)
        }
    }

    /**
     * viewStatus goes to scrollView and its opposite to refreshLayout, so only one of them shows.
     * Any value other than VISIBLE shows the list. visibilityStatus is passed on as the empty
     * layout's error type.
     */
    fun showEmptyState(viewStatus: Int, visibilityStatus: Int, emptyText: String) {
        emptyLayout.setErrorType(visibilityStatus, emptyText)
        scrollView.visibility = viewStatus
        refreshLayout.visibility = if (viewStatus == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Types 209 and 210 become the view type as they are, and every other type maps to 111.
     * Example: type 300 gets view type 111.
     */
    override fun createAdapter(): BaseRecyclerAdapter<*, *> {
        val currentType = type
        val adapterType = if (currentType != 209 && currentType != 210) {
            111
        } else {
            currentType
        }
        adapter = PaiAdapter(context)
        adapter.defaultViewType = adapterType
        adapter.setItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        return adapter
    }

    /**
     * The adapter parameter shadows the field, so the shared tags are reached through
     * this.adapter. The select icon toggles the media id and rebinds with payload 1111. The edit
     * icon shows a dialog titled by review state, with states 2, 3 and 5 each getting their own
     * string and any other state a fallback, and the audit remarks as its message.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val bean = adapter.getItemOrNull(position) as NewsItemBean? ?: return
        if (view.id == R.id.iv_pai_select) {
            val mediaBean = bean.mediaBean ?: return
            val selectIds: MutableList<String> = this.adapter.tags
            val id: String = mediaBean.id
            if (selectIds.contains(id)) {
                selectIds.remove(id)
            } else {
                selectIds.add(id)
            }
            adapter.notifyItemChanged(position, 1111)
        } else if (view.id == R.id.iv_pai_edit) {
            if (bean.mediaBean == null) return
            val dialogBuilder = PromptDialogFragment.DialogBuilder()
            dialogBuilder.setTitle(
                when (bean.mediaBean.state) {
                    2 -> getString(R.string.string_state_un_reviewed)
                    3 -> getString(R.string.string_state_reviewed)
                    5 -> getString(R.string.string_state_not_pass)
                    else -> getString(R.string.string_state_under_line)
                }
            )
            dialogBuilder.setMessage(bean.mediaBean.auditMind)
            PromptDialogFragment.newInstance(dialogBuilder)
                .show(childFragmentManager)
        }

    }

    /**
     * Reached only from handleUserInfo, after user info is stored.
     */
    fun onUserInfoLoaded() {
        showMediaPicker()
    }

    /**
     * Picks one MP4 video from the gallery. The result returns under request code 188.
     */
    private fun openVideoGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(1)
                .imageSpanCount(4)
                .isCamera(false)
                .isZoomAnim(true)
                .compress(true)
                .previewVideo(true)
                .maxSelectNum(1)
                .queryMimeTypeConditions(PictureMimeType.ofMP4())
                .forResult(188)
    }

    /**
     * Records a video of 1 to 60 seconds. The result returns under request code 909.
     */
    private fun openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .enableCrop(true)
                .videoMaxSecond(60)
                .videoMinSecond(1)
                .compress(true)
                .forResult(909)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Sends the cached user's id and us. The answer arrives in handleUserInfo.
     */
    fun sendRequestUserInfo() {
        val userBean = UserManager.getInstance().userInfo
        val params = UserInfoParams()
        params.userId = userBean.id
        params.us = userBean.us
        presenter.getUserInfoDetail(params)
    }

    /**
     * After a publish succeeds, rows whose item id equals the event's mediaId move to state 3. The
     * edit dialog titles that state with the reviewed string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyItem(publishSuccessEvent: PublishSuccessEvent) {
        if (!::adapter.isInitialized) return
        val data = adapter.getData()
        if (data == null || data.isEmpty()) return
        for (index in 0 until data.size) {
            val bean = data[index] as NewsItemBean
            if (bean.mediaBean == null) continue
            if (TextUtils.equals(
                    publishSuccessEvent.mediaId,
                    bean.id
                )
            ) {
                bean.mediaBean.setState(3)
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Continues only for a successful result from one of the two picker request codes, and only
     * the first selected media is used. Content URIs are resolved to file paths before going into
     * the bundle, while plain paths pass through unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && (requestCode == 188 || requestCode == 909)) {
            val selectList: MutableList<LocalMedia?> = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                val localMedia = selectList[0]
                val bundle = Bundle()
                val path = localMedia!!.path
                bundle.putString(
                    "FILE_PATH",
                    if (PictureMimeType.isContent(path)) PictureFileUtils.getPath(
                        mContext,
                        Uri.parse(path)
                    ) else path
                )
                bundle.putLong(
                    "FILE_DURATION",
                    localMedia.duration
                )
                bundle.putInt(
                    "FILE_TYPE",
                    2
                )
                bundle.putInt(
                    "FILE_SOURCE",
                    1
                )
                ARouter.getInstance()
                    .build("/subscribe/shortVideoActivity")
                    .withBundle(
                        "bundle",
                        bundle
                    )
                    .navigation(mContext)
            }
        }
    }

    /**
     * Positions other than 0 and 1 open nothing, but the dialog is still dismissed.
     */
    fun onPickTypeSelected(popup: PickTypeSelectDialog, position: Int) {
        if (position == 0) {
            openVideoGallery()
        } else if (position == 1) {
            openCamera()
        }
        popup.dismiss()
    }
    /**
     * The clicked view's tag is read as a Boolean, and true requests a media id. That request
     * succeeds into handleRegisterMediaId. The popup closes in both cases.
     */
    fun onPopupConfirmClick(view: View) {
        if (view.tag as Boolean) {
            presenter.requestMediaId(CommonParams())
        }
        promptPopup!!.dismiss()
    }
}

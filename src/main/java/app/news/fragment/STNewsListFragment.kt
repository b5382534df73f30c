/*
 * Shows live-stream news with reservation toggling. A loaded NewsContentResult goes first to the
 * presenter's requestLiveListByState. The presenter answers through WrapperView, and only then
 * does the base applyNewsResult run and a click handler get installed. A click stores the live id
 * in selectedLiveId and asks the presenter to reserve or cancel. The presenter's handleDoAdvance
 * callback then updates LocalDataManager and refreshes the row, while an EventBus live-state event
 * refreshes the row kept in liveItemPosition.
 */
package app.news.fragment

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.dravator.basic.dao.manager.LocalDataManager
import com.dravator.basic.dao.model.events.LiveStateEvent
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.presenter.main.STNewsListFragmentPresenter
import com.dravator.basic.dao.wrapper.news.STNewsListFragmentWrapper
import com.dravator.basic.news.R
import app.adapter.LiveNewsAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.channel.RouteNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ST新闻列表页面
 */
@Route(path = "/news/fragment/STNewsListFragment")
open class STNewsListFragment : NewsFragment() {

    private var presenter: STNewsListFragmentWrapper.Presenter? = null
    private var mReservationManager: LocalDataManager? = null
    private var liveItemPosition: Int = 0
    private var selectedLiveId: String = ""
    /**
     * The presenter is created on first use, with WrapperView receiving its callbacks.
     */
    private fun getPresenter(): STNewsListFragmentWrapper.Presenter {
        if (presenter == null) {
            presenter = STNewsListFragmentPresenter(context, WrapperView(), this)
        }
        return presenter!!
    }

    override fun applyNewsResult(result: NewsContentResult) {
        // The base handling is deferred until the presenter calls handleLiveResult.
        getPresenter().requestLiveListByState(result)
    }

    override fun getRecyclerAdapter(): BaseQuickAdapter<*, *> {
        return LiveNewsAdapter(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed and dropped, so a later getPresenter builds a new one.
        presenter?.let {
            it.destroy()
            presenter = null
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        mReservationManager = LocalDataManager(context)
    }

    override fun handleError(flag: Boolean, message: String?, errorCode: Int, msgId: String?) {
    }

    internal inner class WrapperView : STNewsListFragmentWrapper.View {
        override fun setPresenter(presenter: STNewsListFragmentWrapper.Presenter) {

        }

        override fun handleLiveResult(result: NewsContentResult, position: Int) {
            onLiveResult(result)
            // Remembered so onLiveStateChangedEvent knows which row to refresh.
            liveItemPosition = position
        }

        override fun handleError(flag: Boolean, message: String?, errorCode: Int, msgId: String?) {
        }

        override fun handleDoAdvance(position: Int, advanceType: Int) {
            onAdvanced(position, advanceType)
        }
    }

    //处理预约开播
    open fun onAdvanced(position: Int, advanceType: Int) {
        // position indexes the adapter data, so the header count is added to get the RecyclerView
        // position; the row is rebound with the payload passed along.
        adapter!!.notifyItemChanged(position + adapter!!.getHeaderLayoutCount(), 666)
        // A type of 1 means a reservation was made and any other type a cancellation, both using
        // selectedLiveId from the latest click.
        if (advanceType == 1) {
            mReservationManager?.saveAppointment(selectedLiveId)
            ToastUtils.showShort("预约成功")
        } else {
            mReservationManager?.removeAppointment(selectedLiveId)
            ToastUtils.showShort("已取消预约")
        }
    }

    open fun onLiveResult(result: NewsContentResult) {
        super.applyNewsResult(result)
        adapter?.apply {
            // This listener is installed again on each live result, replacing the previous one; it
            // acts only when jumpIfNotLogin returns false and only on group_iv_operate_first.
            setOnItemChildClickListener { adapter, view, position ->
                if(!RouteNavigator.jumpIfNotLogin()) {
                    if (view.id == R.id.group_iv_operate_first) {
                        val newsItemBean = adapter.getItem(position) as NewsItemBean
                        newsItemBean.styleCardBean?.let { styleCardBean ->
                            styleCardBean.contentList?.let {
                                var contentBean = it[0]
                                contentBean?.let { card ->
                                    card.newLiveBean?.let {
                                        // Kept in a field because onAdvanced, called back later by
                                        // the presenter, reads it.
                                        selectedLiveId = it.id

                                        // The saved reservation state picks the request: 2 cancels
                                        // an existing reservation, 1 makes a new one.
                                        if (mReservationManager != null && mReservationManager!!.isAppointed(
                                                selectedLiveId
                                            )
                                        ) {
                                            //点击时已预约，取消预约
                                            presenter?.doAdvance(selectedLiveId, position, 2)
                                        } else {
                                            //点击时未预约，执行预约
                                            presenter?.doAdvance(selectedLiveId, position, 1)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 状态修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveStateChangedEvent(event: LiveStateEvent?) {
        if (event != null && event.mainId != null) {
            // Refreshes the last row reported by handleLiveResult, using the same header offset
            // and payload as onAdvanced.
            adapter!!.notifyItemChanged(liveItemPosition + adapter!!.getHeaderLayoutCount(), 666)
        }
    }


}

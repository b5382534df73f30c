/*
 * Runs one live tab in one of two modes, chosen by whether a live came in the arguments. In live
 * mode, a presenter fetches the report list into reports, and showReports draws it either as a
 * time line or as a three-column grid of the reports' pictures; setReportGrid switches between
 * them without fetching again. In chat mode, the fragment registers on the EventBus and fetches
 * the first page of comments straight from the API, fetching again on each refresh event.
 * onDestroyView disposes the pending comment call, destroys the presenter and unregisters from the
 * EventBus.
 */
package com.dravator.basic.news.live

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.NewsApiService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.events.LiveChatRefreshEvent
import com.dravator.basic.dao.model.params.live.LiveReportParams
import com.dravator.basic.dao.model.response.live.LiveCommentBean
import com.dravator.basic.dao.model.response.live.LiveCommentListResult
import com.dravator.basic.dao.model.response.live.LiveReportBean
import com.dravator.basic.dao.model.response.live.LiveReportListResult
import com.dravator.basic.dao.model.response.live.LiveReportPictureBean
import com.dravator.basic.dao.model.response.live.NewsLiveBean
import com.dravator.basic.dao.presenter.news.LiveActivityPresenter
import com.dravator.basic.dao.utils.DateUtils
import com.dravator.basic.dao.wrapper.news.LiveActivityWrapper
import com.dravator.basic.news.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import live.ui.LiveReportAdapter
import live.ui.LiveReportPictureAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A list tab of the live page (LiveActivity). Made by [newInstance] for a live, it is the live
 * room: the live's reports as a time line ([LiveReportAdapter]) or, after [setReportGrid], their
 * pictures in a grid; [refreshLiveRead] reads them again. Made through the route
 * "/news/LiveChatFragment" with "liveId" (and "jsonPath", "isShield"), it is the chat: the live's
 * comments, read again on each [LiveChatRefreshEvent] (posted after the user comments).
 */
class LiveChatFragment : Fragment(), LiveActivityWrapper.View {

    /**
     * Created in onCreateView as the fragment's whole view; onViewCreated and showReports swap its
     * layout manager and adapter.
     */
    private lateinit var recyclerView: RecyclerView
    private var liveBean: NewsLiveBean? = null
    private var presenter: LiveActivityWrapper.Presenter? = null
    private var reportGrid = false
    /**
     * Keeps the last fetched reports, so switching between grid and time line rebuilds from
     * memory.
     */
    private val reports = ArrayList<LiveReportBean>()
    /**
     * Only created in live mode, because it needs a context; chat mode leaves it null.
     */
    private var reportAdapter: LiveReportAdapter? = null
    private val pictureAdapter = LiveReportPictureAdapter()
    private val commentAdapter = CommentAdapter()
    /**
     * The in-flight comment request, kept so that a newer request or onDestroyView can cancel it.
     */
    private var commentCall: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A live in the arguments selects the report mode. newInstance(null) also stores no live,
        // which gives chat mode with no "liveId".
        liveBean = arguments?.getParcelable(KEY_LIVE)
        if (liveBean != null) {
            reportAdapter = LiveReportAdapter(requireContext())
            presenter = LiveActivityPresenter(requireContext(), this)
            showReports()
            refreshLiveRead()
        } else {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = commentAdapter
            // Only chat mode registers, so only chat mode receives LiveChatRefreshEvent.
            EventBus.getDefault().register(this)
            requestComments()
        }
    }

    override fun setPresenter(presenter: LiveActivityWrapper.Presenter?) {
        this.presenter = presenter
    }

    override fun handleError(reload: Boolean, method: String?, code: Int, msg: String?) {
    }

    /** Reads the live's reports again. */
    fun refreshLiveRead() {
        // Does nothing in chat mode. The request is keyed by the live's id and its report JSON
        // path.
        val live = liveBean ?: return
        val params = LiveReportParams()
        params.liveId = live.id
        params.jsonPath = live.liveReportJson
        presenter?.requestLiveReportList(params)
    }

    /** Shows the reports' pictures in a grid (true) or the reports as a time line (false). */
    fun setReportGrid(isGrid: Boolean) {
        reportGrid = isGrid
        // Before the view exists, only the flag is stored; onViewCreated then draws with it.
        if (view != null && liveBean != null) {
            showReports()
        }
    }

    override fun handleLiveReportList(result: LiveReportListResult) {
        reports.clear()
        // Prefers list over data; when both are null the reports become empty.
        reports.addAll(result.list ?: result.data ?: emptyList())
        showReports()
    }

    private fun showReports() {
        if (reportGrid) {
            val pictures = ArrayList<LiveReportPictureBean>()
            for (report in reports) {
                // Each report gives up to four grid cells, one per non-empty picture. Example:
                // reports with pictures 1 and 3 and with none yield two cells.
                for (picture in arrayOf(report.reportImg1_s, report.reportImg2_s, report.reportImg3_s, report.reportImg4_s)) {
                    if (!TextUtils.isEmpty(picture)) {
                        val bean = LiveReportPictureBean()
                        bean.thumbnail = picture
                        pictures.add(bean)
                    }
                }
            }
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.adapter = pictureAdapter
            pictureAdapter.setList(pictures)
        } else {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = reportAdapter
            // Hands the adapter a copy, so the adapter never holds the list that
            // handleLiveReportList clears.
            reportAdapter!!.setList(ArrayList(reports))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveChatRefresh(event: LiveChatRefreshEvent) {
        requestComments()
    }

    private fun requestComments() {
        val params = HashMap<String, String>()
        // A missing "liveId" is sent as an empty string, not left out.
        params["liveId"] = arguments?.getString("liveId") ?: ""
        // Only the first 50 comments are fetched; each refresh reads that same first page again.
        params["pageNum"] = "1"
        params["pageSize"] = "50"
        // Cancelling the previous request keeps an older response from overwriting a newer one.
        commentCall?.dispose()
        commentCall = Observable.fromCallable {
            // execute blocks, which is why this runs on the io scheduler. A null body becomes an
            // empty result, so the list is cleared rather than the call failing.
            RetrofitManager.getInstance().create(NewsApiService::class.java).getLiveCommentList(params).execute().body()
                ?: LiveCommentListResult()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> commentAdapter.setList(result.list ?: emptyList()) }, { })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled here, so a late response cannot write into the adapter after the view is gone.
        commentCall?.dispose()
        presenter?.destroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /** One comment of the chat: who wrote it, when, and what. */
    private class CommentAdapter : BaseQuickAdapter<LiveCommentBean, BaseViewHolder>(R.layout.news_live_chat_item) {
        override fun convert(holder: BaseViewHolder, item: LiveCommentBean) {
            // Falls back from userName to newUserName, then to an empty name.
            holder.setText(R.id.tv_user_left, item.userName ?: item.newUserName ?: "")
            holder.setText(R.id.tv_date_left, DateUtils.formatCommentTime(item.createtime))
            holder.setText(R.id.tv_content_left, item.content ?: "")
        }
    }

    companion object {
        private const val KEY_LIVE = "liveBean"

        @JvmStatic
        fun newInstance(liveBean: NewsLiveBean?): LiveChatFragment {
            val fragment = LiveChatFragment()
            val bundle = Bundle()
            // The live goes in under KEY_LIVE, which onViewCreated reads back to pick the mode.
            bundle.putParcelable(KEY_LIVE, liveBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}

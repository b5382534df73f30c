/*
 * Dialog that pages through an on-demand program list and reports the item the user picks.
 * initWidget wires pull-to-refresh, load-more and the empty-cover click to loadPrograms.
 * loadPrograms sends pageNum, pageSize, programId and sortType, fetching on the io scheduler and
 * handling results on the main thread. Each result replaces or extends the adapter according to
 * isRefresh, then is copied into programs so a later initWidget can show it without a fetch. The
 * highlighted id is pushed into the adapter, and updateSelection repaints rows with the ITEM_TYPE
 * payload.
 */
package app.vod

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.network.VodApiService
import app.rft.adapter.VodProgramAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.dao.model.params.rft.VodProgramListParams
import com.dravator.basic.dao.model.response.rtf.VodProgramBean
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult
import com.dravator.basic.dao.utils.RxLifecycleUtils
import com.dravator.basic.rft.R
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers
import dialog.BaseDialog2
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers

/**
 * 点播选择对话框
 */
class OnDemandDialog : BaseDialog2() {
    /**
     * Receives the tapped program, before the highlight moves to it.
     */
    interface OnDemandListener {
        fun onProgramSelected(program: VodProgramBean)
    }

    /**
     * Both views stay null until initWidget finds them; the later !! uses assume initWidget has
     * run.
     */
    private var emptyLayout: EmptyLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Sent as the program filter in every request; stays null unless setProgramId is called.
     */
    private var programId: String? = null
    private var sortType = 0

    private var onDemandListener: OnDemandListener? = null

    /**
     * Copy of the rows last shown; setPrograms can fill it before the view exists, so initWidget
     * skips the first fetch.
     */
    private var programs: MutableList<VodProgramBean> = ArrayList()

    /**
     * Kept so initWidget can hand a selection made before the view existed to the adapter.
     */
    private var selectedProgramId: String? = null

    /**
     * Next page to request: refresh resets it to 1, load-more increments it before the call, and a
     * failed load-more decrements it back.
     */
    private var pageNum = 1
    private var pageSize = 50
    /**
     * Chooses between replacing and appending in onNext, and which indicator doFinally stops.
     */
    private var isRefresh = true

    fun setOnDemandListener(onDemandListener: OnDemandListener) {
        this.onDemandListener = onDemandListener
    }

    fun setProgramId(programId: String) {
        this.programId = programId
    }

    /**
     * 设置分页参数 pageNum、pageSize 及排序方式
     */
    fun setPaging(pageNum: Int, pageSize: Int, sortType: Int) {
        // Non-positive values fall back to defaults, e.g. setPaging(0, -5, 2) gives page 1, size
        // 50, sort 2.
        this.pageNum = if (pageNum > 0) pageNum else 1
        this.pageSize = if (pageSize > 0) pageSize else 50
        this.sortType = sortType
    }

    fun setSelectedProgramId(selectedProgramId: String?) {
        this.selectedProgramId = selectedProgramId
        // Touches the lazy adapter at once, so this works before initWidget as well.
        updateSelection(selectedProgramId)
    }

    override fun getBackgroundColorId(): Int {
        return R.color.login_register_bg
    }

    override fun getLayoutId(): Int {
        return R.layout.rtf_dialog_layout_on_demand
    }

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)
        emptyLayout = findViewById(R.id.empty_view)
        // A retry reuses the current pageNum and isRefresh unchanged; after a failed load-more,
        // pageNum has already been restored.
        emptyLayout!!.setOnLayoutClickListener { loadPrograms() }
        refreshLayout = findViewById(R.id.refresh_layout)
        refreshLayout!!.setOnRefreshListener {
            pageNum = 1
            isRefresh = true
            loadPrograms()
        }
        refreshLayout!!.setOnLoadMoreListener {
            pageNum++
            isRefresh = false
            loadPrograms()
        }
        findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(
                View.OnClickListener { v: View? -> dismiss() })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.addItemDecoration(
            (ItemDividers.Builder(hostActivity)
                .sizeResId(R.dimen.dimen6)
                .colorResId(R.color.trans)
                .showFirstDivider()
                .showLastDivider() as ItemDividers.Builder)
                .build()
        )
        // Reports the tapped program, then moves the highlight to it; selectedProgramId itself is
        // not updated here.
        adapter.setOnItemClickListener { listAdapter, _, position ->
            val programBean: VodProgramBean =
                listAdapter.getItem(position) as VodProgramBean
            if (onDemandListener != null) {
                onDemandListener!!.onProgramSelected(programBean)
            }
            updateSelection(programBean.getId())
        }
        adapter.setPlayingId(selectedProgramId)
        recyclerView.setAdapter(adapter)

        // 初始加载数据
        if (programs!!.isEmpty()) {
            // performClick runs the cover's click listener, which starts the first loadPrograms;
            // the cover then shows the loading state.
            emptyLayout!!.performClick()
            emptyLayout!!.setErrorType(EmptyLayout.NETWORK_LOADING)
        } else {
            emptyLayout!!.setErrorType(EmptyLayout.HIDE_LAYOUT)
            // Shows programs kept from an earlier load or setPrograms without going to the
            // network.
            adapter.setList(programs)
        }
    }

    /**
     * 加载点播节目列表
     */
    private fun loadPrograms() {
        // Builds the request from the current paging state, so callers must set pageNum and
        // isRefresh before calling.
        val params = VodProgramListParams()
        params.setPageNum(pageNum)
        params.setPageSize(pageSize)
        params.setProgramId(programId)
        params.setSort(sortType)
        RetrofitManager.getInstance().create(VodApiService::class.java)
            .getVodProgramList(params.getMapNotNull())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindLifecycle(hostActivity))
            .doFinally {
                // doFinally runs after success, error or disposal, so the indicator stops in each
                // case.
                if (isRefresh) {
                    refreshLayout!!.finishRefresh()
                } else {
                    refreshLayout!!.finishLoadMore()
                }
            }
            .subscribe(object : Observer<VodProgramListResult> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(result: VodProgramListResult) {
                    // The cover is hidden for any response; when isSuccess is false, the list and
                    // pageNum stay as they were.
                    emptyLayout!!.setErrorType(EmptyLayout.HIDE_LAYOUT)
                    if (result.isSuccess) {
                        val list = result.getList()
                        if (isRefresh) {
                            adapter.setList(list)
                        } else {
                            adapter.addData(list!!)
                        }
                        // 更新 programs 列表
                        programs!!.clear()
                        // programs mirrors the adapter after each successful page, so it holds
                        // every page loaded so far, e.g. 50 rows from a refresh plus 20 from
                        // load-more gives 70.
                        programs!!.addAll(adapter.getData())

                        // 根据分页规则更新页码
                        pageNum = result.getPageNum()
                            .let { if (it > 0) it else pageNum }
                        // pageNum has just taken the server's page when it is positive, so a
                        // server page of 3 keeps 3 and a page of 0 keeps the local value. An empty
                        // adapter then shows cover type 9.
                        if (adapter.itemCount == 0) {
                            emptyLayout!!.setErrorType(9)
                        }
                    }
                }

                // Errors change nothing in the list; a failed load-more takes its page back, and
                // an empty list shows the retry cover. doFinally still stops the indicator.
                override fun onError(e: Throwable) {
                    if (!isRefresh) {
                        pageNum--
                    }
                    // e.g. load-more from page 3 fails: pageNum goes from 4 back to 3, and the 50
                    // rows already shown stay visible.
                    emptyLayout!!.setErrorType(if (adapter.itemCount == 0) EmptyLayout.NETWORK_ERROR else EmptyLayout.HIDE_LAYOUT)
                }
                override fun onComplete() {}
            })
    }

    /**
     * 更新选中节目
     */
    fun updateSelection(newPlayingId: String?) {
        // A null id leaves the current highlight unchanged.
        if (newPlayingId != null) {
            adapter.setPlayingId(newPlayingId)
            if (adapter.itemCount > 0) {
                val list: MutableList<VodProgramBean> = getProgramList()
                // Every row is repainted once for each matching id; an id missing from the list
                // changes the adapter's id but repaints nothing.
                for (program in list) {
                    if (TextUtils.equals(newPlayingId, program.getId())) {
                        adapter.notifyItemRangeChanged(
                            0, adapter.itemCount,
                            VodProgramAdapter.ITEM_TYPE
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces the kept list. Before initWidget only programs changes, and refreshLayout being
     * non-null marks that the view exists.
     */
    fun setPrograms(programs: List<VodProgramBean>?) {
        this.programs!!.clear()
        if (programs != null && !programs.isEmpty()) {
            this.programs!!.addAll(programs)
        }

        if (refreshLayout != null) {
            if (this.programs!!.isEmpty()) {
                // An empty or null list starts a fetch through the cover's click listener.
                emptyLayout!!.performClick()
                emptyLayout!!.setErrorType(EmptyLayout.NETWORK_LOADING)
            } else {
                emptyLayout!!.setErrorType(EmptyLayout.HIDE_LAYOUT)
                adapter.setList(this.programs)
            }
        }
    }

    /**
     * Created on first use, which may come from setSelectedProgramId before initWidget.
     */
    val adapter: VodProgramAdapter by lazy {
        VodProgramAdapter()
    }

    /**
     * Returns the adapter's own data list, not the programs copy.
     */
    fun getProgramList(): MutableList<VodProgramBean> {
        return adapter.getData()
    }
}

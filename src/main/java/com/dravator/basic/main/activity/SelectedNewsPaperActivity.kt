/*
 * Shows the latest newspaper issues in a grid and opens the tapped one in the e-paper screen.
 * initData2 binds the views, sets up the list, injects route arguments, reads openType and starts
 * the network load, whose result reaches the adapter on the main thread. The subscription is kept
 * so that onDestroy can dispose it. Companion helpers start the screen with extras.
 */
package com.dravator.basic.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import app.adapter2.NewsPaperAdapter
import api.PaperApi
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.model.params.subscribe.CommonParams
import com.dravator.basic.dao.model.response.paper.LastPeriodBean
import com.dravator.basic.dao.model.response.paper.PaperLastPeriodResult
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

@Route(path = "/main/SelectedNewsPaperActivity")
open class SelectedNewsPaperActivity : BaseActivity<Nothing>() {
    /**
     * Filled from the "openList" extra by the injector, and false when that extra is absent.
     */
    @JvmField
    @Autowired
    var openList = false
    lateinit var  paperAdapter: NewsPaperAdapter
    lateinit var  listView: LRecyclerView
    lateinit var  backButton: ImageView
    lateinit var  closeButton: ImageButton
    var titleView: TextView? = null
    var wrapperAdapter: LRecyclerViewAdapter? = null
    var papers: List<LastPeriodBean> = ArrayList()
    /**
     * Read from the "openType" extra. A value of 1 keeps the close button; any other value,
     * including the default 0, shows the back button instead.
     */
    var openType = 0
    private var paperDisposable: Disposable? = null
    override fun getLayoutId2(): Int {
        return R.layout.activity_selected_read_news_paper
    }

    private fun initViews(view: View) {
        backButton = view.findViewById(R.id.iv_back)
        listView = view.findViewById(R.id.rec_read)
        closeButton = view.findViewById(R.id.btn_close)
        titleView = view.findViewById(R.id.tv_title)
        if (SiteConfig.isRegionalSite()) {
            titleView?.setText(R.string.read_papers)
        }
    }

    /**
     * Regional sites use two columns and others three. The list gets the LRecyclerViewAdapter
     * wrapper rather than the plain adapter. A click passes the item as a Parcelable under
     * "lastPeriod" to the e-paper route.
     */
    private fun initRecycler() {
        val layoutManager: LinearLayoutManager
        layoutManager = if (SiteConfig.isRegionalSite()) GridLayoutManager(context, 2) else GridLayoutManager(context, 3)
        layoutManager.setOrientation(OrientationHelper.VERTICAL)
        listView.layoutManager = layoutManager
        paperAdapter = NewsPaperAdapter(context)
        wrapperAdapter = LRecyclerViewAdapter(paperAdapter)
        listView.adapter = wrapperAdapter
        paperAdapter.setItemClickListener { position: Int, data: Any?, view: View? ->
            ARouter.getInstance().build("/main/epaperActivity")
                .withParcelable("lastPeriod", data as Parcelable?).navigation()
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    public override fun initData2() {
        initViews(floatView)
        initRecycler()
        ARouter.getInstance().inject(this)
        openType = intent.getIntExtra("openType", 0)
        loadPapers()
        if (openType != 1) {
            closeButton.visibility = View.GONE
            backButton.visibility = View.VISIBLE
        }
        // Both handlers only finish the screen, so it does not matter which button maps to which
        // handler.
        closeButton.setOnClickListener { view: View -> onBackClick(view) }
        backButton.setOnClickListener { view: View -> onCloseClick(view) }
    }

    /**
     * Requests the latest issues on the io scheduler and handles them on the main thread. A
     * response with a null list leaves the current items in place, and errors are only printed.
     */
    fun loadPapers() {
        val api = RetrofitManager.getInstance().create(PaperApi::class.java)
        api.getPaperLastPeriod(CommonParams().mapNotNull)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PaperLastPeriodResult> {
                override fun onSubscribe(d: Disposable) {
                    paperDisposable = d
                }
                override fun onNext(paperLastPeriodResult: PaperLastPeriodResult) {
                    if (null != paperLastPeriodResult.list) {
                        papers = paperLastPeriodResult.list
                        paperAdapter.setItems(true, papers)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Disposing before super.onDestroy keeps a late response from reaching the adapter after the
     * screen is gone.
     */
    override fun onDestroy() {
        paperDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Passes the issues under "papers", and in the overload also openType, which initData2
         * reads.
         */
        @JvmStatic
        fun startPaperActivity(activity: Activity, papers: ArrayList<LastPeriodBean?>?) {
            val intent = Intent(activity, SelectedNewsPaperActivity::class.java)
            intent.putExtra("papers", papers)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startPaperActivity(
            activity: Activity,
            papers: ArrayList<LastPeriodBean?>?,
            openType: Int
        ) {
            val intent = Intent(activity, SelectedNewsPaperActivity::class.java)
            intent.putExtra("papers", papers)
            intent.putExtra("openType", openType)
            activity.startActivity(intent)
        }
    }
}

/*
 * Shows one of several exam lists in a refreshable recycler, chosen by examType: 1 to 3 request a
 * paged exam list, 4 the special list, and 5 paged question-and-answer scores. loadData sends the
 * request for the type, the presenter replies through a handle method, and each reply goes through
 * appendList, which fills the adapter and advances pageIndex. initRecyclerView must run before any
 * load, since it injects examType and creates the presenter. A tap opens the item's link for types
 * up to 4.
 */
package com.dravator.basic.me.fragment

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.adapter.BaseRecyclerAdapter
import app.channel.RouteNavigator
import app.me.adapter.ExamListAdapter
import com.dravator.basic.common.utils.ScreenUtils2
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseLRecyclerViewFragment
import com.dravator.basic.core.holder.XYBaseViewHolder
import com.dravator.basic.dao.logic.news.CancelCollectLogic
import com.dravator.basic.dao.model.params.user.ExamListParams
import com.dravator.basic.dao.model.params.user.ExamParams
import com.dravator.basic.dao.model.response.user.ExamBean
import com.dravator.basic.dao.model.response.user.ExamListBean
import com.dravator.basic.dao.model.response.user.ExamScoreListBean
import com.dravator.basic.dao.model.response.user.ExamSpecialBean
import com.dravator.basic.dao.model.response.user.ExamSpecialListBean
import com.dravator.basic.dao.presenter.user.ExamListPresenter
import com.dravator.basic.dao.wrapper.user.ExamListWrapper
import com.dravator.basic.me.R

/**
 * 学习考试列表 页面
 */
@Route(path = "/me/activity/ExaminationListFragment")
class ExaminationListFragment : BaseLRecyclerViewFragment<Any, XYBaseViewHolder>(), ExamListWrapper.View {

    /**
     * Filled from the "type" route argument by ARouter injection. It selects the request in
     * loadData, the bean cast in itemClick and the adapter's item type. Any value outside 1 to 5
     * makes loadData send nothing.
     */
    @JvmField
    @Autowired(name = "type")
    var examType = 0

    /**
     * Created in initRecyclerView and replaceable through setPresenter. loadData uses it with !!,
     * so no load may run before initRecyclerView.
     */
    var presenter: ExamListPresenter? = null

    var scoreDescView: TextView? = null

    var dataList = ArrayList<Any>()



    override fun createAdapter(): BaseRecyclerAdapter<Any, XYBaseViewHolder> {
        val adapter = ExamListAdapter<Any>(activity)
        adapter.setItemType(examType)
        return adapter
    }

    override fun initRecyclerView() {
        // Injection runs before the base setup and before the examType checks below, so both see
        // the routed value rather than the default 0.
        ARouter.getInstance().inject(this)
        super.initRecyclerView()
        bindScoreDesc(rootView)
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        recyclerView.removeItemDecoration(itemDecoration)
        presenter = ExamListPresenter(activity, this)
        emptyLayout.setOnLayoutClickListener { v ->
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
            onRefresh()
        }
        adapter.setItemClickListener(this)
        emptyLayout.setBackgroundColor(resources.getColor(R.color.color_bg_f6_1d1d1e))
        // Type 5 moves the list down 35dp and pages by 20 items instead of the base page size.
        if (examType == 5) {
            val params = recyclerView.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = ScreenUtils2.dp2px(35f)
            recyclerView.layoutParams = params
            pageSize = 20
        }
        emptyLayout.setBackgroundColor(Color.parseColor("#00000000"))
    }

    override fun onLoadMore() {
        // 加载更多数据
        loadData()
    }


    override fun getContentView(): Int = R.layout.fragment_exam_list


    private fun bindScoreDesc(view: View) {
        scoreDescView = view.findViewById(R.id.tv_score_desc)
    }

    override fun onRefresh() {
        // 下拉刷新走的是这个方法
        pageIndex = 1
        loadData()
    }

    /**
     * Replaces the items when the response is for page 1 and appends otherwise, then advances
     * pageIndex for the next load. A page shorter than pageSize ends paging: with pageSize 20, a
     * 20-item page leaves loading on, while a 7-item page calls setNoMore(true). An empty adapter
     * afterwards shows error type 9; anything else hides the empty layout.
     */
    fun appendList(list: List<*>) {
        adapter.setItems(pageIndex == 1, list)
        pageIndex++
        recyclerView.refreshComplete(list.size)
        if (list.size < pageSize) {
            recyclerView.setNoMore(true)
        }
        if (adapter.items.size == 0) {
            emptyLayout.setErrorType(9)
        } else {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        }
    }

    /**
     * Passes the code and message to the base handler. It also toasts the message when the failing
     * request's tag is CancelCollectLogic's class name.
     */
    override fun handleError(success: Boolean, tag: String?, returnCode: Int, msg: String?) {
        super.handleError(returnCode, msg)
        if (tag == CancelCollectLogic::class.java.name) {
            ToastUtils2.showInfo(msg)
        }
    }

    override fun handleExamList(resp: ExamListBean) {
        appendList(resp.list)
    }

    override fun handleExamSpecialList(resp: ExamSpecialListBean) {
        appendList(resp.list)
        // The special list arrives whole in one response, so there is nothing more to load.
        recyclerView.setNoMore(true)
    }

    override fun handleQuestionAndAnswer(resp: ExamScoreListBean) {
        appendList(resp.list)
        // The score description shows only when rows exist and the type is 5; an empty list hides
        // it.
        if (adapter.itemCount > 0) {
            scoreDescView!!.visibility = if (examType == 5) View.VISIBLE else View.GONE
        } else {
            scoreDescView!!.visibility = View.GONE
        }
    }

    override fun setPresenter(presenter: ExamListWrapper.Presenter?) {
        this.presenter = presenter as ExamListPresenter?
    }

    override fun itemClick(position: Int, data: Any?, view: View?) {

        // Types up to 3 carry ExamBean items and type 4 carries ExamSpecialBean items. For type 5
        // the url is null and a tap opens nothing.
        val url = when {
            examType <= 3 -> {
                val bean = data as ExamBean
                bean.ryredirect
            }
            examType == 4 -> {
                val bean = data as ExamSpecialBean
                bean.url
            }
            else -> {
                null
            }
        }

        url?.let {
            RouteNavigator.openUrl(fragmentContext, it)
        }
    }

    override fun loadData() {

        when (examType) {
            1,
            2,
            3 -> {
                val params = ExamListParams()
                params.type = examType
                params.pageNum = pageIndex
                params.pageSize = pageSize
                presenter!!.getExamList(params)
            }
            // ExamParams is sent without pageNum or pageSize.
            4 -> {
                val params = ExamParams()
                presenter!!.getExamSpecialList(params)
            }
            5 -> {
                val params = ExamListParams()
                params.pageNum = pageIndex
                params.pageSize = pageSize
                presenter!!.getQuestionAndAnswer(params)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.let {
            it.destroy()
            presenter = null
        }
    }
}

/*
 * Runs a search screen whose body switches between stored history with hot items, live results for
 * the typed text, and a committed result list. initData2 binds views and injects route extras. It
 * then either opens the keyboard and loads history and hot items, or commits a keyword passed in
 * at launch. switchSearchMode is the hinge: true shows SearchResultFragment for the current text,
 * while false saves history, runs doSearch and reports the keyword. History lives in searchRecords
 * and is persisted per toolType, and textChangeEnabled and the search button's label carry the
 * current mode between listeners.
 */
package com.dravator.basic.main.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.service.SttService
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.NetWorkUtil
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.common.utils.NumberFormatUtils
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.core.widget.flow.FlowLayoutManager
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.params.main.SearchKeywordSaveParams
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.utils.NewsResponseParser
import com.dravator.basic.dao.utils.RxLifecycleUtils
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers

import app.adapter2.HotSearchAdapter
import app.adapter2.LjSearchRecordAdapter
import app.channel.PageInfoHelper
import app.channel.RouteNavigator
import app.network.ChannelApi

import search.SearchListFragment
import search.SearchResultFragment

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import okhttp3.ResponseBody

@Route(path = "/main/ljSearchActivity")
class ClassifySearchActivity : BaseActivity<Nothing>(), SearchResultFragment.Callback {

    /**
     * Filled from the "toolType" extra by ARouter injection. It is also part of the history
     * storage key, so a null value gives the key "HISTOTY_null".
     */
    @JvmField
    @Autowired(name = "toolType")
    var toolType: String? = null

    @JvmField
    @Autowired(name = "search_key")
    var searchKeyword: String? = null

    lateinit var searchKeyEdit: EditText
    lateinit var clearIcon: ImageView
    lateinit var searchButton: TextView

    lateinit var recordRv: RecyclerView
    lateinit var hotSearchRv: RecyclerView
    lateinit var recordAdapter: LjSearchRecordAdapter
    /**
     * Nullable because initHotSearch runs only when no keyword is passed at launch; every check
     * against it uses a safe call.
     */
    var hotSearchAdapter: HotSearchAdapter? = null
    lateinit var emptyView: EmptyLayout
    lateinit var bodySearchLayout: FrameLayout
    lateinit var searchHistoryLayout: RelativeLayout
    /**
     * While true, edits in searchKeyEdit switch the body to live results, or click the clear icon
     * when the text empties. switchSearchMode stores its argument here, and losing focus sets it
     * back to true.
     */
    var textChangeEnabled = true
    /**
     * Newest first, capped by saveSearchHistory; loadSearchHistory replaces this list with the
     * stored one.
     */
    var searchRecords: MutableList<String> = mutableListOf()

    lateinit var speechIcon: ImageView
    lateinit var hotSearchTitle: TextView

    lateinit var clearView: View
    lateinit var searchButtonView: View
    lateinit var historyClearView: View
    lateinit var searchKeyView: View
    lateinit var speechView: View

    private fun bindViews(view: View) {
        searchKeyEdit = view.findViewById(R.id.searchkey)
        clearIcon = view.findViewById(R.id.iv_clear)
        searchButton = view.findViewById(R.id.tv_search)
        recordRv = view.findViewById(R.id.rv_search_records)
        hotSearchRv = view.findViewById(R.id.rv_hot_search)
        bodySearchLayout = view.findViewById(R.id.fl_body_search)
        emptyView = view.findViewById(R.id.empty_view)
        searchHistoryLayout = view.findViewById(R.id.rl_search_history)
        speechIcon = view.findViewById(R.id.iv_speech)
        hotSearchTitle = view.findViewById(R.id.tv_hot_search)

        // These five are found by the same ids as fields above, so clearView is clearIcon,
        // searchButtonView is searchButton, and so on.
        clearView = view.findViewById(R.id.iv_clear)
        searchButtonView = view.findViewById(R.id.tv_search)
        historyClearView = view.findViewById(R.id.iv_history_clear)
        searchKeyView = view.findViewById(R.id.searchkey)
        speechView = view.findViewById(R.id.iv_speech)

        // All five listeners end in handleClick, which chooses the action by view id.
        clearView.setOnClickListener { v -> onClearClicked(v) }
        searchButtonView.setOnClickListener { v -> onSearchButtonClicked(v) }
        historyClearView.setOnClickListener { v -> onHistoryClearClicked(v) }
        searchKeyView.setOnClickListener { v -> onSearchKeyClicked(v) }
        speechView.setOnClickListener { v -> onSpeechClicked(v) }
    }

    override fun initData2() {
        bindViews(floatView)
        // Injection must come before the keyword check below and before initRecordList, since both
        // read the injected fields.
        ARouter.getInstance().inject(this)
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING)
        // The button starts with the cancel label; handleClick closes the screen on this label and
        // commits the search on the other one.
        searchButton.text = "取消"
        if (!SiteConfig.isSpecialSite()) {
            hotSearchTitle.text = "热搜"
        }
        searchKeyEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (TextUtils.isEmpty(editable)) {
                    clearIcon.visibility = View.GONE
                } else {
                    searchButton.text = "搜索"
                    clearIcon.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // While false, edits still update the clear icon and button label in
                // afterTextChanged but do not switch the body.
                if (textChangeEnabled) {
                    if (TextUtils.isEmpty(charSequence)) {
                        clearIcon.performClick()
                    } else {
                        switchSearchMode(true)
                    }
                }
            }
        })
        searchKeyEdit.setOnEditorActionListener { textView, i, keyEvent -> onEditorAction(textView, i, keyEvent) }
        searchKeyEdit.isFocusable = true
        searchKeyEdit.isFocusableInTouchMode = true
        searchKeyEdit.requestFocus()
        searchKeyEdit.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }

        // With no launch keyword, the screen opens on history and hot items and shows the keyboard
        // after 200 ms. Otherwise the keyword is committed at once, and hot items are never
        // loaded.
        if (TextUtils.isEmpty(searchKeyword)) {
            searchKeyEdit.postDelayed({ showSoftInput() }, 200)
            initRecordList()
            initHotSearch()
        } else {
            initRecordList()
            // This fires onTextChanged while textChangeEnabled is still true, so live results are
            // shown first, before switchSearchMode(false) commits the search.
            searchKeyEdit.setText(searchKeyword)
            switchSearchMode(false)
        }
    }

    /**
     * Moves the committed keyword to the front of the history and persists it. Example: ten
     * records without the keyword drop the last one and end at ten. Ten records holding it at
     * index 3 lose that copy, skip the drop and end at ten again, with it first.
     */
    fun saveSearchHistory() {
        if (!TextUtils.isEmpty(searchKeyword)) {
            // The history section is hidden while empty, so it is shown again before the first
            // record is added.
            if (searchRecords.isEmpty()) {
                searchHistoryLayout.visibility = View.VISIBLE
            }
            if (searchRecords.contains(searchKeyword)) {
                searchRecords.remove(searchKeyword)
                searchRecords.remove(searchKeyword)
            }
            // Keep at most ten records, newest first
            if (searchRecords.size == 10) {
                searchRecords.removeAt(9)
            }
            searchRecords.add(0, searchKeyword!!)
            // Uses the same per-toolType key as loadSearchHistory and the history clear button.
            SpCache.putList(context, "HISTOTY_" + toolType, searchRecords)
        }
    }

    fun switchSearchMode(search: Boolean) {
        // Reads the edit text first, so both branches act on what is typed rather than on the
        // launch keyword.
        searchKeyword = NumberFormatUtils.getInputText(searchKeyEdit)
        textChangeEnabled = search
        if (search) {
            val searchResultFragment = SearchResultFragment.newInstance(searchKeyword)
            // The fragment reports a picked suggestion back through onAuxiliaryClick.
            searchResultFragment.setCallback(this)
            replaceFragment(R.id.fl_body_search, searchResultFragment)
            bodySearchLayout.visibility = View.VISIBLE
        } else {
            // History is saved before doSearch, so a search blocked by a missing network is still
            // recorded; an empty keyword is neither saved nor searched.
            saveSearchHistory()
            doSearch()
            searchKeyEdit.clearFocus()
            clearIcon.visibility = View.GONE
            reportSearchKeyword()
        }
    }

    /**
     * Reloads history from storage. Empty history hides its section, and it shows the empty state
     * only if hot items were set up and came back empty. With hotSearchAdapter null, the safe call
     * yields null, which is not equal to 0.
     */
    fun loadSearchHistory() {
        searchRecords = SpCache.getList(context, "HISTOTY_" + toolType)
        if (searchRecords.isEmpty()) {
            searchHistoryLayout.visibility = View.GONE
            if (hotSearchAdapter?.itemCount == 0) {
                emptyView.setErrorType(18)
            }
        } else {
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT)
            recordAdapter.setNewData(searchRecords)
        }
    }

    fun doSearch() {
        // There are three outcomes. An empty keyword only shows a toast. No network shows the
        // network error and returns before the button is re-enabled. Otherwise SearchListFragment
        // for toolType and the keyword fills the body.
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils2.showInfo("搜索内容不能为空")
        } else if (!NetWorkUtil.isNetworkAvailable(this)) {
            emptyView.setErrorType(EmptyLayout.NETWORK_ERROR)
            return
        } else {
            KeyboardUtils.hideSoftInput(this)
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT)
            bodySearchLayout.visibility = View.VISIBLE
            // With the label reset, the next button press closes the screen until the text changes
            // again.
            searchButton.text = "取消"
            replaceFragment(R.id.fl_body_search, SearchListFragment.newInstance(toolType, searchKeyword))
            bodySearchLayout.visibility = View.VISIBLE
        }
        searchButton.isEnabled = true
    }

    /**
     * Creates a fresh adapter on each call, then fills it through loadSearchHistory.
     */
    fun initRecordList() {
        recordAdapter = LjSearchRecordAdapter()
        recordRv.adapter = recordAdapter
        recordRv.layoutManager = FlowLayoutManager()
        recordAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseListAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Tapping a record fills the edit and commits it like a typed search.
                searchKeyword = baseListAdapter.getItem(i) as String
                searchKeyEdit.setText(searchKeyword)
                switchSearchMode(false)
            }
        })
        loadSearchHistory()
    }

    fun onClearClicked(view: View) {
        handleClick(view)
    }

    fun onSearchButtonClicked(view: View) {
        handleClick(view)
    }

    fun onHistoryClearClicked(view: View) {
        handleClick(view)
    }

    /**
     * Called by SearchResultFragment; fills the edit with the picked text and commits it.
     */
    override fun onAuxiliaryClick(key: String) {
        searchKeyEdit.setText(key)
        switchSearchMode(false)
    }

    override fun onDestroy() {
        // Recognition is stopped both on stop and on destroy. The safe call skips it when the
        // service lookup returns null.
        ARouter.getInstance().navigation(SttService::class.java)?.stopRecognition()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        ARouter.getInstance().navigation(SttService::class.java)?.stopRecognition()
    }

    fun onSearchKeyClicked(view: View) {
        handleClick(view)
    }

    fun onSpeechClicked(view: View) {
        handleClick(view)
    }

    /**
     * The IME search action commits the search and returns true. Every other action returns false.
     */
    fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            switchSearchMode(false)
            return true
        }
        return false
    }

    /**
     * Regaining focus returns the body to the history view: result views are removed, the body is
     * hidden and history is reloaded. Losing focus re-enables text-driven switching.
     */
    fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(searchKeyEdit.text.toString())) {
                clearIcon.visibility = View.VISIBLE
            } else {
                clearIcon.visibility = View.GONE
            }
            bodySearchLayout.removeAllViews()
            bodySearchLayout.visibility = View.GONE
            loadSearchHistory()
        } else {
            textChangeEnabled = true
            clearIcon.visibility = View.GONE
        }
    }

    fun showSoftInput() {
        DensityUtils.showSoftInput(this, searchKeyEdit)
    }

    fun startSpeechRecognition() {
        // The handler receives the recognized text and fills the search box through this activity.
        ARouter.getInstance().navigation(SttService::class.java)?.recognizeSpeech(context, SpeechResultHandler(this))
    }

    fun onHotSearchItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Hot items are opened as news, so the hot adapter's data must hold NewsItemBean entries.
        RouteNavigator.openNews(this, adapter.getItem(position) as NewsItemBean)
    }

    override fun getLayoutId2(): Int = R.layout.activity_search_lj

    /**
     * Ids without a branch here, such as the search box's own, do nothing.
     */
    fun handleClick(view: View) {
        when (view.id) {
            R.id.iv_clear -> {
                // Clearing the text also drops any result views and shows history again.
                searchKeyEdit.setText("")
                bodySearchLayout.removeAllViews()
                bodySearchLayout.visibility = View.GONE
                loadSearchHistory()
            }
            R.id.tv_search -> {
                // The label decides the action: the cancel label closes the screen, and the search
                // label commits the typed text.
                if (searchButton.text.toString() == "取消") {
                    finish()
                } else if (searchButton.text.toString() == "搜索") {
                    switchSearchMode(false)
                }
            }
            R.id.iv_history_clear -> {
                // Clears the in-memory list, the list view and storage together, so all three stay
                // in step.
                searchRecords.clear()
                recordAdapter.setNewData(null)
                SpCache.putList(context, "HISTOTY_" + toolType, searchRecords)
                searchHistoryLayout.visibility = View.GONE
                // If initHotSearch has not run, hotSearchAdapter is null and the empty state is
                // left as it is.
                if (hotSearchAdapter?.itemCount == 0) {
                    emptyView.setErrorType(18)
                }
            }
            R.id.iv_speech -> {
                KeyboardUtils.hideSoftInput(this)
                // Recognition starts 200 ms after the keyboard is asked to hide.
                speechIcon.postDelayed({ startSpeechRecognition() }, 200)
            }
        }
    }

    fun initHotSearch() {
        // Runs only when the screen opens without a keyword.
        hotSearchAdapter = HotSearchAdapter()
        hotSearchRv.addItemDecoration(
            ItemDividers.Builder2(this).showLastDivider().sizeResId(R.dimen.dimen20)
                .colorResId(R.color.transparent).build()
        )
        hotSearchRv.adapter = hotSearchAdapter
        hotSearchAdapter?.setOnItemClickListener { baseListAdapter, view, position -> onHotSearchItemClick(baseListAdapter, view, position) }
        // The request runs on the io scheduler, delivers on the main thread and is tied to the
        // activity's lifecycle through RxLifecycleUtils.
        RetrofitManager.getInstance().create(ChannelApi::class.java)
            .fetchJson("https://www.news-portal.example//upload/citycard/json/content/hot/hotMonthlyFocus.json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(this))
            .subscribe(object : Observer<ResponseBody> {
                override fun onNext(responseBody: ResponseBody) {
                    val newsContentResult: NewsContentResult = NewsResponseParser.parseNewsContent(responseBody)
                    // A null list leaves the hot section hidden, and shows the empty state only if
                    // there is no history either. Errors do the same.
                    if (newsContentResult.getList() != null) {
                        hotSearchTitle.visibility = View.VISIBLE
                        hotSearchRv.visibility = View.VISIBLE
                        hotSearchAdapter?.setNewData(newsContentResult.getList())
                        emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT)
                    } else if (searchRecords.isEmpty()) {
                        emptyView.setErrorType(18)
                    }
                }

                override fun onComplete() {}
                override fun onError(th: Throwable) {
                    if (searchRecords.isEmpty()) {
                        emptyView.setErrorType(18)
                    }
                }
                override fun onSubscribe(disposable: Disposable) {}
            })
    }

    /**
     * Passes the keyword to PageInfoHelper and AppStatisticUtils, then posts the non-null fields
     * of SearchKeywordSaveParams through saveSearchKeyword. Every callback is empty, so the
     * outcome never affects the screen.
     */
    fun reportSearchKeyword() {
        PageInfoHelper.recordSearchKeyword(searchKeyword)
        AppStatisticUtils.getInstance().setAppKey(searchKeyword!!)
        val baseParam: BaseParam = SearchKeywordSaveParams(searchKeyword)
        RetrofitManager.getInstance().create(ChannelApi::class.java)
            .saveSearchKeyword(baseParam.getMapNotNull())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(this))
            .subscribe(object : Observer<CommonResponse> {
                override fun onNext(commonResponse: CommonResponse) {}
                override fun onComplete() {}
                override fun onError(th: Throwable) {}
                override fun onSubscribe(disposable: Disposable) {}
            })
    }
}

/*
 * Drives a search screen: a typed or picked query is saved to a per-tool history in SpCache, and
 * results appear by swapping a channel search fragment into the body container, while a web
 * fragment for hot searches fills a second container. initData2 binds the views, injects route
 * arguments and builds the history list. It then either searches at once for a passed-in key, or
 * focuses the input and shows hot searches. The action button's label doubles as state: the cancel
 * label closes the screen and the search label submits, and focusing the input resets the screen
 * to history and hot searches.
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
import app.adapter2.HotSearchRecordAdapter
import app.channel.PageInfoHelper
import app.channel.StatusBarUtils
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.NetWorkUtil
import com.dravator.basic.common.utils.NumberFormatUtils
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.core.widget.flow.FlowLayoutManager
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import com.dravator.basic.main.fragment.UrlFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

@Route(path = "/main/SearchHuiZhouActivity")
open class SearchHuiZhouActivity : BaseActivity<Nothing>() {
    @JvmField
    @Autowired(name = "toolType")
    var toolType: String? = null

    @JvmField
    @Autowired(name = "channelId")
    var channelId: String? = null

    @JvmField
    @Autowired(name = "type")
    var type = 0

    @JvmField
    @Autowired(name = "is_home_news")
    var isHomeNews = false

    @JvmField
    @Autowired(name = "search_key")
    var searchKey: String? = null
    var clearButton: View? = null
    var searchButton: View? = null
    var searchEdit: EditText? = null
    var clearIcon: ImageView? = null
    var actionButton: TextView? = null
    var recordsList: RecyclerView? = null
    var bodyContainer: FrameLayout? = null
    var hotSearchContainer: FrameLayout? = null
    var emptyLayout: EmptyLayout? = null
    var historyLayout: RelativeLayout? = null
    var speechView: View? = null
    var historyClearButton: View? = null
    var speechButton: ImageView? = null
    var searchInputView: View? = null
    var hotSearchTitle: TextView? = null
    var historyAdapter: HotSearchRecordAdapter? = null
    var searchHistory: MutableList<String>? = ArrayList()

    @JvmField
    @Autowired(name = "pageType")
    var pageType = 0

    override fun getLayoutId2(): Int {
        return R.layout.activity_search_hot
    }

    /**
     * Moves the current key to the front of the history, caps it at ten and persists it under
     * "HISTOTY_" plus toolType. Example: with ten entries a..j and a new key k, j at index 9 is
     * dropped and k goes first; with c already present, c is removed and reinserted first, so the
     * size stays ten. The adapter and layout are refreshed here only when the list was empty
     * before, which reveals the history block.
     */
    private fun saveSearchHistory() {
        val key = searchKey
        if (!TextUtils.isEmpty(key)) {
            var firstView = false
            if (searchHistory!!.isEmpty()) {
                firstView = true
            }
            if (key != null) {
                searchHistory!!.remove(key)
            }
            if (searchHistory!!.size == 10) {
                searchHistory!!.removeAt(9)
            }
            if (key != null) {
                searchHistory!!.add(0, key)
            }
            SpCache.putList(context, "HISTOTY_" + toolType, searchHistory)
            if (firstView) {
                historyAdapter?.setList(searchHistory)
                historyLayout?.visibility = View.VISIBLE
            }
        }
    }

    private fun initViews(view: View?) {
        searchEdit = view!!.findViewById<View>(R.id.searchkey) as EditText
        clearIcon = view.findViewById<View>(R.id.iv_clear) as ImageView
        actionButton = view.findViewById<View>(R.id.tv_search) as TextView
        recordsList = view.findViewById(R.id.rv_search_records)
        bodyContainer = view.findViewById(R.id.fl_body_search)
        emptyLayout = view.findViewById(R.id.empty_view)
        historyLayout = view.findViewById(R.id.rl_search_history)
        speechButton = view.findViewById(R.id.iv_speech)
        speechView = view.findViewById(R.id.iv_speech)
        hotSearchTitle = view.findViewById(R.id.tv_hot_search)
        clearButton = view.findViewById(R.id.iv_clear)
        historyClearButton = view.findViewById(R.id.iv_history_clear)
        searchInputView = view.findViewById(R.id.searchkey)
        searchButton = view.findViewById(R.id.tv_search)
        hotSearchContainer = view.findViewById(R.id.fl_hot_search)
        clearButton?.setOnClickListener { v: View -> onClearClick(v) }
        searchButton?.setOnClickListener { v: View -> onSearchClick(v) }
        historyClearButton?.setOnClickListener { v: View -> onHistoryClearClick(v) }
        searchInputView?.setOnClickListener { v: View -> onEditClick(v) }
        speechView?.setOnClickListener { v: View -> onSpeechClick(v) }
    }

    fun onClearClick(v: View) {
        handleClick(v)
    }

    fun onSearchClick(v: View) {
        handleClick(v)
    }

    /**
     * The button stays disabled while the search runs, and executeSearch enables it again on every
     * path. The input text goes into searchKey before saving, so history and search use the same
     * value.
     */
    private fun submitSearch() {
        actionButton!!.isEnabled = false
        searchKey = NumberFormatUtils.getInputText(searchEdit)
        saveSearchHistory()
        executeSearch()
        searchEdit!!.clearFocus()
        clearIcon!!.visibility = View.GONE
    }

    /**
     * Shows at most the first five stored entries; eight stored items display five. The field is
     * replaced by that shortened list, so later saves start from it. With nothing stored the
     * history block is hidden and the adapter is left as it was.
     */
    private fun loadSearchHistory() {
        searchHistory = SpCache.getList(context, "HISTOTY_" + toolType)
        if (searchHistory == null || searchHistory!!.isEmpty()) {
            historyLayout?.visibility = View.GONE
            return
        }
        emptyLayout?.setErrorType(EmptyLayout.HIDE_LAYOUT)
        searchHistory = searchHistory?.subList(0, Math.min(5, searchHistory!!.size))
        historyAdapter?.setList(searchHistory)
    }

    /**
     * An empty key shows a toast, and with no network the empty layout shows the network error and
     * the method returns early. Otherwise the keyboard is hidden, a results fragment built from
     * the route arguments fills the body, the button switches to the cancel label so its next tap
     * closes the screen, and the query goes to PageInfoHelper and the statistics tracker.
     */
    private fun executeSearch() {
        val searchKey = searchKey
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils2.showInfo("搜索内容不能为空")
        } else {
            if (!NetWorkUtil.isConnected(this)) {
                emptyLayout?.setErrorType(EmptyLayout.NETWORK_ERROR)
                actionButton!!.isEnabled = true
                return
            }
            KeyboardUtils.hideSoftInput(this@SearchHuiZhouActivity)
            emptyLayout?.setErrorType(EmptyLayout.HIDE_LAYOUT)
            bodyContainer?.let {
                it.visibility = View.VISIBLE
                val fragment =
                    SearchActivity.getChannelSearchFragment(
                        searchKey,
                        toolType,
                        channelId,
                        type,
                        isHomeNews
                    )
                switchFragment(R.id.fl_body_search, fragment)
            }
            actionButton?.text = "取消"
            searchKey?.let {
                PageInfoHelper.reportError(it)
                AppStatisticUtils.getInstance().trackSearch(it)
            }
        }
        actionButton!!.isEnabled = true
    }

    /**
     * The adapter is created only once, and later calls just reload the history. Tapping an entry
     * copies it into the input and submits it like a typed query.
     */
    private fun initHistoryAdapter() {
        if (historyAdapter == null) {
            historyAdapter = HotSearchRecordAdapter()
            recordsList?.adapter = historyAdapter
            recordsList?.layoutManager = FlowLayoutManager()
            historyAdapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    searchKey = adapter.getItem(position) as String?
                    searchEdit?.setText(searchKey)
                    submitSearch()
                }
            })
        }
        loadSearchHistory()
    }

    /**
     * Clearing the input also empties and hides the results and brings the history back. The
     * search button acts on its current label. Clearing the history persists the empty list and
     * hides the block.
     */
    private fun handleClick(v: View) {
        val id = v.id
        if (id == R.id.iv_clear) {
            searchEdit?.setText("")
            bodyContainer?.let {
                it.removeAllViews()
                it.visibility = View.GONE
            }
            loadSearchHistory()
        } else if (id == R.id.tv_search) {
            if (actionButton?.text.toString() == "取消") {
                finish()
            } else if (actionButton?.text.toString() == "搜索") {
                submitSearch()
            }
        } else if (id == R.id.iv_history_clear) {
            searchHistory?.clear()
            historyAdapter?.setList(null)
            SpCache.putList(context, "HISTOTY_" + toolType, searchHistory)
            historyLayout?.visibility = View.GONE
        }
    }

    private fun onHistoryClearClick(v: View) {
        handleClick(v)
    }

    private fun onEditClick(v: View) {
        handleClick(v)
    }

    private fun onSpeechClick(v: View) {
        handleClick(v)
    }

    /**
     * Pressing the keyboard's search key on an empty input whose hint differs from the default
     * prompt makes the hint the query; a hint of "weather" sets searchKey and the text to
     * "weather" before submitting.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(searchEdit!!.text)
                && !TextUtils.equals(
                    getString(R.string.main_write_search_key),
                    searchEdit!!.hint.toString().trim()
                )
            ) {
                val hintString = searchEdit!!.hint.toString().trim()
                searchKey = hintString
                searchEdit!!.setText(hintString)
            }
            submitSearch()
            // Returns true after handling the search action, which marks it consumed. Every other
            // action returns false.
            return true
        }
        return false
    }

    /**
     * Gaining focus returns the screen to browsing: the label and clear icon follow whether there
     * is text, results are removed, history reloads and the hot-search fragment is rebuilt. Losing
     * focus only hides the clear icon.
     */
    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(searchEdit!!.text.toString())) {
                actionButton?.text = "搜索"
                clearIcon?.visibility = View.VISIBLE
            } else {
                actionButton?.text = "取消"
                clearIcon?.visibility = View.GONE
            }
            bodyContainer?.let {
                it.removeAllViews()
                it.visibility = View.GONE
            }
            loadSearchHistory()
            hotSearchContainer?.removeAllViews()
            showHotSearchView()
        } else {
            clearIcon?.visibility = View.GONE
        }
    }

    private fun requestEditFocus() {
        searchEdit!!.requestFocus()
        KeyboardUtils.showSoftInput(searchEdit)
    }

    /**
     * Views must exist before listeners attach, and inject must run before initHistoryAdapter so
     * that toolType is set when the history key is built. A passed-in search_key is shown and
     * searched at once; otherwise focus and the keyboard are requested after 200 ms.
     */
    public override fun initData2() {
        initViews(floatView)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setPaddingTop(context, findViewById(R.id.rl_title))
        ARouter.getInstance().inject(this)
        actionButton?.text = "取消"
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s)) {
                    actionButton?.text = "取消"
                    clearIcon?.visibility = View.GONE
                } else {
                    actionButton?.text = "搜索"
                    clearIcon?.visibility = View.VISIBLE
                }
            }
        })
        searchEdit?.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(
                v,
                actionId,
                event
            )
        }

        searchEdit?.let {
            it.isFocusable=true
            it.isFocusableInTouchMode=true
            it.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
                onFocusChanged(v, hasFocus)
            }
        }
        initHistoryAdapter()
        if (!TextUtils.isEmpty(searchKey)) {
            searchEdit?.setText(searchKey)
            submitSearch()
        } else {
            searchEdit?.postDelayed({ requestEditFocus() }, 200)
            showHotSearchView()
        }
    }

    /**
     * The page name depends on whether the site is regional, and pageType is appended after the
     * hash route; pageType 3 gives "...#/?pageType=3". Nothing happens if the container was not
     * found.
     */
    fun showHotSearchView() {
        if (hotSearchContainer == null) return
        val webBean = WebBean()
        webBean.type = 21
        webBean.url =
            "MediaConvergenceXinhua-${if (SiteConfig.isRegionalSite()) "HuiZhouSearch" else "qmtSearch"}#/?pageType=${pageType}"
        val fragment = UrlFragment.newInstance(webBean, false)
        switchFragment(R.id.fl_hot_search, fragment)
    }

    override fun isFullScreenStatus(): Boolean {
        return true
    }
}

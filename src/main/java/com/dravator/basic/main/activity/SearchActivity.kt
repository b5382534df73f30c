/*
 * Runs the search screen. A query can come from the intent, the keyboard, a history tag or speech
 * input. Each committed query is saved to a per-toolType history list in SpCache, and its results
 * are shown by a fragment chosen from toolType and placed in the results area. The text field's
 * focus switches between two states: gaining focus removes the results and shows history, and
 * performSearch clears focus once results are up. search_key holds the last committed query, and
 * both startSearch and the type switch search with it.
 */
package com.dravator.basic.main.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.dravator.basic.common.service.PangleService
import com.dravator.basic.common.service.SttService
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.common.utils.EditTextUtils
import com.dravator.basic.common.utils.NetWorkUtil
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.core.base.BaseFragment2
import com.dravator.basic.core.widget.flow.FlowLayoutManager
import com.dravator.basic.dao.model.response.config.AppTheme.ToolType
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import com.dravator.basic.main.search.fragment.SearchMainFragment
import home.ui.SearchTypePopup
import search.HuiZhouSearchFragment
import com.dravator.basic.subscribe.fragment.SubcribeMeidaFragment
import app.player.VideoPlayerManager
import adapter.SearchRecordAdapter
import app.channel.PageInfoHelper

/**
 * 搜索
 */
@Route(path = "/main/searchActivity")
open class SearchActivity : BaseActivity<Nothing>() {

    private lateinit var searchButton: TextView
    private lateinit var tagRecycler: RecyclerView
    private lateinit var searchBody: FrameLayout
    private lateinit var emptyView: EmptyLayout
    private lateinit var historyLayout: RelativeLayout
    private lateinit var speechButton: ImageView
    private lateinit var bannerContainer: FrameLayout
    @JvmField
    @Autowired(name = "toolType")
    var toolType: String? = null
    @JvmField
    @Autowired(name = "channelId")
    var channelId: String? = null
    /**
     * Forwarded only to the rft and politic result fragments; it stays 0 when the intent carries
     * no such extra.
     */
    @JvmField
    @Autowired(name = "type")
    var type = 0
    /**
     * Only the news result fragment receives this flag.
     */
    @JvmField
    @Autowired(name = "is_home_news")
    var is_home_news = false
    /**
     * Starts as the query passed in by the caller and is then overwritten with each committed
     * query; a non-empty value at start triggers an immediate search.
     */
    @JvmField
    @Autowired(name = "search_key")
    var search_key: String? = null
    private lateinit var tagAdapter: SearchRecordAdapter
    private var typePopup: SearchTypePopup? = null
    private var typeTv: TextView? = null
    private var searchkey: EditText? = null
    /**
     * Replaced as a whole by loadHistory with the stored list, newest first; saveHistory and the
     * clear action change it in place and write it back.
     */
    private var historyList: MutableList<String?> = ArrayList()
    private var clear: ImageView? = null
    private var ivHisClear: ImageView? = null


    override fun initData2() {
        bindViews(floatView)
        ARouter.getInstance().inject(this)
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING)
        searchButton.text = "取消"
        // The title/full-text toggle is hidden for the main variant; otherwise its label reflects
        // the stored KEY_IS_TITLE_SEARCH flag.
        if (AppFeatureConfig.isMainVariant()) {
            typeTv!!.visibility = View.GONE
        } else {
            typeTv!!.visibility = View.VISIBLE
            typeTv!!.text = getString(if (SpCache.getBoolean(context, "KEY_IS_TITLE_SEARCH")) R.string.str_title else R.string.full_text)
        }
        initTagList()
        loadHistory()
        // Shows the clear icon only while the field holds text.
        searchkey!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s)) {
                    clear!!.visibility = View.GONE
                } else {
                    clear!!.visibility = View.VISIBLE
                }
            }
        })
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to the default handling.
        searchkey!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
        // Focus is requested before the focus listener is attached, so this first focus does not
        // remove results or reload history.
        searchkey!!.isFocusable = true
        searchkey!!.isFocusableInTouchMode = true
        searchkey!!.requestFocus()
        // Regaining focus returns to history mode: results are hidden, the current results
        // fragment is removed, and history is reloaded so tags added by the last search appear.
        // Losing focus only hides the clear icon.
        searchkey!!.onFocusChangeListener = OnFocusChangeListener { _, b ->
            if (b) {
                val tvStr = searchkey!!.text.toString()
                if (!TextUtils.isEmpty(tvStr)) {
                    clear!!.visibility = View.VISIBLE
                } else {
                    clear!!.visibility = View.GONE
                }
                searchBody.visibility = View.GONE
                removeFragment(currentFragment)
                currentFragment = null
                loadHistory()
            } else {
                clear!!.visibility = View.GONE
            }
        }
        // With no preset query the keyboard is raised 200 ms later, after this setup pass; a
        // preset query is placed in the field and searched at once.
        if (TextUtils.isEmpty(search_key)) {
            searchkey!!.postDelayed({ showSoftKeyboard() }, 200)
        } else {
            searchkey!!.setText(search_key)
            performSearch()
        }
        if (SpCache.getBooleanWithDefault(this, "KEY_IS_OPEN_SAFE_MODE", false)) {
            // 安全模式下隐藏语音搜索入口
            speechButton.visibility = View.GONE
        }
        // When ads are enabled the banner area is shown and handed to the ad service; if no such
        // service is registered through ARouter the container stays empty.
        if (SiteConfig.isAdEnabled()) {
            bannerContainer.visibility = View.VISIBLE
            val pangleService = ARouter.getInstance().navigation(PangleService::class.java)
            pangleService?.let {
                it.init(this)
                it.initPangle(application)
                it.showSplashAd(bannerContainer, this,this)
            }
        }
    }

    override fun getLayoutId2(): Int = R.layout.activity_search

    /**
     * Every clickable view routes into onViewClick, which branches on the view id.
     */
    private fun bindViews(view: View) {
        typeTv = view.findViewById(R.id.tv_search_type)
        searchkey = view.findViewById(R.id.searchkey)
        clear = view.findViewById(R.id.iv_clear)
        ivHisClear = view.findViewById(R.id.iv_history_clear)
        searchButton = view.findViewById(R.id.tv_search)
        tagRecycler = view.findViewById(R.id.recyclerview)
        searchBody = view.findViewById(R.id.fl_body_search)
        emptyView = view.findViewById(R.id.empty_view)
        historyLayout = view.findViewById(R.id.rl_serarch_history)
        speechButton = view.findViewById(R.id.iv_speech)
        bannerContainer = view.findViewById(R.id.fl_banner_container)
        typeTv!!.setOnClickListener { v -> onViewClick(v) }
        clear!!.setOnClickListener { v -> onViewClick(v) }
        searchButton.setOnClickListener { v -> onViewClick(v) }
        ivHisClear!!.setOnClickListener { v -> onViewClick(v) }
        searchkey!!.setOnClickListener { v -> onViewClick(v) }
        speechButton.setOnClickListener { v -> onViewClick(v) }
    }

    /**
     * Commits the field's text as search_key, records it in history and searches. The button is
     * disabled here and startSearch re-enables it on every path. Clearing focus afterwards means
     * the focus listener's history reset only fires when the user taps the field again.
     */
    private fun performSearch() {
        searchButton.isEnabled = false
        search_key = EditTextUtils.getText(searchkey)
        saveHistory()
        startSearch()
        searchkey!!.clearFocus()
        clear!!.visibility = View.GONE
    }

    /**
     * The key joins the fixed prefix and toolType, so a toolType of news reads HISTOTY_news. An
     * empty list hides the history section and sets the empty view's type; otherwise the empty
     * view is hidden and the tags are filled.
     */
    private fun loadHistory() {
        historyList = SpCache.getList(context, "HISTOTY_" + toolType)
        if (historyList.isEmpty()) {
            historyLayout.visibility = View.GONE
            emptyView.setErrorType(18)
        } else {
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT)
            tagAdapter.setData(historyList)
        }
    }

    /**
     * An empty query only shows a toast. Without a network the empty view shows the network error
     * and the method returns early, so the button is re-enabled before that return too. On success
     * the results fragment for the current toolType replaces the body content and the query is
     * reported and tracked; the !! holds because the empty case was handled above.
     */
    private fun startSearch() {
        if (TextUtils.isEmpty(search_key)) {
            ToastUtils2.showInfo("搜索内容不能为空")
        } else {
            if (!NetWorkUtil.isNetworkAvailable(this)) {
                emptyView.setErrorType(EmptyLayout.NETWORK_ERROR)
                searchButton.isEnabled = true
                return
            }
            KeyboardUtils.hideSoftInput(this)
            emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT)
            searchButton.text = "取消"
            switchFragment(R.id.fl_body_search, getChannelSearchFragment(search_key, toolType, channelId, type, is_home_news))
            searchBody.visibility = View.VISIBLE
            PageInfoHelper.reportError(search_key)
            AppStatisticUtils.getInstance().trackSearch(search_key!!)
        }
        searchButton.isEnabled = true
    }

    /**
     * The video player gets the back press first; the activity only closes when the player does
     * not consume it.
     */
    override fun onBackPressed() {
        if (VideoPlayerManager.handleBackPressed(this)) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Stops any speech recognition still running and resets the static
     * SearchMainFragment.defaultPosition to 0, so a later search screen does not inherit the
     * position left by this one.
     */
    override fun onDestroy() {
        val sttService = ARouter.getInstance().navigation(SttService::class.java)
        sttService?.stopRecognition()
        SearchMainFragment.defaultPosition = 0
        super.onDestroy()
    }

    /**
     * Recognition is also stopped whenever the screen stops, not only on destroy.
     */
    override fun onStop() {
        super.onStop()
        ARouter.getInstance().navigation(SttService::class.java)?.stopRecognition()
    }

    /**
     * Must run before loadHistory, which hands the list to tagAdapter; FlowLayoutManager lays the
     * history tags out in flowing rows.
     */
    fun initTagList() {
        tagAdapter = SearchRecordAdapter()
        tagRecycler.adapter = tagAdapter
        tagRecycler.layoutManager = FlowLayoutManager()
        // A tapped tag is searched without saveHistory, so its place in the stored history stays
        // the same; focus is cleared as in performSearch.
        tagAdapter.setOnTagClickListener { baseAdapter, view, position ->
            search_key =  baseAdapter.getItem(position) as String?
            searchkey!!.setText(search_key)
            startSearch()
            searchkey!!.clearFocus()
            clear!!.visibility = View.GONE
        }
    }

    /**
     * Moves the query to the front of the history, capped at 10 entries, and saves the list.
     * Example: with ten stored entries a to j, searching k drops j at index 9 and inserts k at 0,
     * keeping ten. Searching c instead removes c first, leaving nine, then puts c at index 0.
     * Empty queries are not saved, and the history section is shown again when the first entry
     * arrives.
     */
    private fun saveHistory() {
        if (!TextUtils.isEmpty(search_key)) {
            if (historyList.size == 0) {
                historyLayout.visibility = View.VISIBLE
            }
            if (historyList.contains(search_key)) {
                historyList.remove(search_key)
                historyList.remove(search_key)
            }
            if (historyList.size == 10) {
                historyList.removeAt(9)
            }
            historyList.add(0, search_key)
            SpCache.putList(context, "HISTOTY_" + toolType, historyList)
        }
    }

    private fun showSoftKeyboard() {
        DensityUtils.setSoftInput(this, searchkey)
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Handles every click registered in bindViews by view id.
     */
    private fun onViewClick(v: View) {
        if (v.id == R.id.tv_search_type) {
            // 切换搜索类型
            if (typePopup == null) {
                // The popup is created once and reused. Its listener only acts when the chosen
                // mode differs from the stored KEY_IS_TITLE_SEARCH value. It then updates the
                // label, stores the choice and, if the field has text, searches again with
                // search_key, the last committed query.
                typePopup = SearchTypePopup(context)
                typePopup!!.setListener { isTitle ->
                    if (isTitle != SpCache.getBoolean(context, "KEY_IS_TITLE_SEARCH")) {
                        val id = if (isTitle) R.string.str_title else R.string.full_text
                        typeTv!!.text = resources.getString(id)
                        SpCache.putBoolean2(context, "KEY_IS_TITLE_SEARCH", isTitle)
                        if (!TextUtils.isEmpty(searchkey!!.text)) {
                            startSearch()
                        }
                    }
                    typePopup!!.dismiss()
                }
                typePopup!!.setOnDismissListener { resetTypeIcon() }
            }
            // The arrow shows the collapsed icon while the popup is open, and dismissing restores
            // the expand icon through resetTypeIcon.
            typeTv!!.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.ic_full_text_collapsed), null)
            typePopup!!.showAsDropDown(typeTv)
        } else if (v.id == R.id.iv_clear) {
            // 清除输入框
            searchkey!!.setText("")
            // Emptying the field also hides the clear icon through the text watcher; the results
            // are hidden and history is reloaded.
            searchBody.visibility = View.GONE
            loadHistory()
        } else if (v.id == R.id.tv_search) {
            // 搜索或取消
            if (searchButton.text.toString() == "取消") {
                // With the cancel label, which initData2 and startSearch both set, the button
                // closes the screen.
                finish()
            } else if (searchButton.text.toString() == "搜索") {
                searchButton.isEnabled = false
                search_key = searchkey!!.text.toString()
                saveHistory()
                startSearch()
            }
        } else if (v.id == R.id.iv_history_clear) {
            // 清空历史记录
            historyList.clear()
            // The list is cleared in place, the adapter is emptied and the empty list is saved
            // under the same key, so the next loadHistory finds nothing.
            tagAdapter.setData(null)
            SpCache.putList(context, "HISTOTY_" + toolType, historyList)
            historyLayout.visibility = View.GONE
            emptyView.setErrorType(18)
        } else if (v.id == R.id.iv_speech) {
            // 语音搜索
            KeyboardUtils.hideSoftInput(this)
            // The keyboard is hidden first and recognition starts 200 ms later.
            speechButton.postDelayed({ startSpeech() }, 200)
        }
    }

    /**
     * Nothing happens if no speech service is registered. A non-empty result is placed in the
     * field with the cursor at its end and searched through performSearch, and the keyboard is
     * hidden again 200 ms later.
     */
    fun startSpeech() {
        val sttService = ARouter.getInstance().navigation(SttService::class.java)
        sttService?.recognizeSpeech(context) { text ->
            if (!TextUtils.isEmpty(text) && searchkey != null) {
                searchkey!!.setText(text)
                searchkey!!.setSelection(text.length)
                searchkey!!.postDelayed({ hideKeyboard() }, 200)
                performSearch()
            }
        }
    }

    private fun resetTypeIcon() {
        typeTv!!.setCompoundDrawablesWithIntrinsicBounds(null, null,
            ContextCompat.getDrawable(context, R.mipmap.ic_full_text_expand), null)
    }

    companion object {
        /**
         * These three tool types are plain string values matched before the ToolType enum lookup.
         */
        const val TOOL_TYPE_HUI_ZHOU = "hui_zhou"
        const val TOOL_TYPE_LIVE_TRAIN = "live_train"
        const val TOOL_TYPE_LIVE_TASK = "live_task"
        /**
         * Maps toolType to the results fragment for searchKey, mostly built through ARouter paths
         * and cast. Any toolType other than the three string constants must be non-null and match
         * a ToolType name, since ToolType.valueOf throws otherwise. Enum values not listed return
         * null. channelId reaches only the news, paipai and community/bbs fragments, and type only
         * rft and politic.
         */
        @JvmStatic
        fun getChannelSearchFragment(searchKey: String?, toolType: String?, channelId: String?, type: Int, isHomeNews: Boolean): Fragment? {
            return if (TextUtils.equals(toolType, TOOL_TYPE_HUI_ZHOU)) {
                HuiZhouSearchFragment.newInstance(searchKey)
            } else if (TextUtils.equals(toolType, TOOL_TYPE_LIVE_TRAIN)) {
                // The live fragments take the keyword inside a Bundle passed under the bundle key
                // rather than as a direct extra.
                val bundle = Bundle()
                bundle.putString("keyword", searchKey)
                ARouter.getInstance().build("/live_train/fragment/LiveListFragment").withBundle("bundle", bundle).navigation() as Fragment?
            } else if (TextUtils.equals(toolType, TOOL_TYPE_LIVE_TASK)) {
                val bundle = Bundle()
                bundle.putString("keyword", searchKey)
                ARouter.getInstance().build("/live_train/activity/LiveTaskFragment").withBundle("bundle", bundle).navigation() as Fragment?
            } else {
                when (ToolType.valueOf(toolType!!)) {
                    ToolType.news -> SearchMainFragment.newInstance(channelId, searchKey, isHomeNews, false)
                    ToolType.topic -> ARouter.getInstance().build("/news/topicFragment").withString("searchKey", searchKey).navigation() as BaseFragment2?
                    ToolType.scene -> ARouter.getInstance().build("/news/liveFragment").withString("searchKey", searchKey).navigation() as BaseFragment2?
                    ToolType.newScene -> ARouter.getInstance().build("/news/LiveNewSearchFragment").withString("searchKey", searchKey).navigation() as BaseFragment2?
                    ToolType.video -> ARouter.getInstance().build("/news/videoFragment").withString("searchKey", searchKey).navigation() as BaseFragment2?
                    ToolType.rft -> ARouter.getInstance().build("/rft/rftSerachFragment").withString("searchKey", searchKey).withInt("type", type).navigation() as BaseFragment2?
                    ToolType.wemedia -> SubcribeMeidaFragment.getNewInstance(searchKey)
                    ToolType.politic -> ARouter.getInstance().build("/politics/politicSearchFragment").withString("searchKey", searchKey).withInt("type", type).navigation() as BaseFragment2?
                    ToolType.paipai -> {
                        val bundle = Bundle()
                        bundle.putString("channelId", channelId)
                        bundle.putString("keyword", searchKey)
                        ARouter.getInstance().build("/subscribe/PaiFragment").withBundle("bundle", bundle).navigation() as Fragment?
                    }
                    ToolType.lighthouse -> ARouter.getInstance().build("/me/videoListFragment").withString("keyword", searchKey).navigation() as Fragment?
                    ToolType.community, ToolType.bbs -> ARouter.getInstance().build("/community/fragment/CommunitySearchFragment").withString("channelId", channelId).withString("search_key", searchKey).navigation() as Fragment?
                    else -> null
                }
            }
        }
    }
}

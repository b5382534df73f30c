/*
 * Searches PaiPai items and keeps a keyword history saved with SpCache under "PAIPAI" and shown in
 * an LRecyclerView. A PaiSearchFragment in search_container runs each query with the mediaId taken
 * from the intent. Pressing Enter with text searches, shows the results container and saves the
 * keyword to the front of the history; tapping a history entry searches again without saving.
 * initData2 binds the views, installs the fragment, then sets listeners and adapters before
 * loading history, since loadHistory needs historyAdapter.
 */
package com.dravator.basic.subscribe.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.ClearableEditText;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.subscribe.R;
import com.dravator.basic.subscribe.fragment.PaiSearchFragment;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import subscribe.SearchHistoryAdapter;
import app.channel.DividerFactory;
import app.channel.RouteNavigator;

/**
 * 搜索页面
 */
@Route(path = "/subscribe/PaiSearchSearchActivity")
public class PaiSearchSearchActivity extends BaseActivity {

    public ClearableEditText searchEditText;
    public ImageView backButton;
    public LRecyclerView recyclerView;
    public FrameLayout searchContainer;

    public SearchHistoryAdapter historyAdapter;
    /**
     * History, most recent first; loadHistory replaces it with the stored list, and every change
     * writes the whole list back.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * Last searched keyword, which saveKeyword moves to the front.
     */
    public String keyword;
    public PaiSearchFragment searchFragment;
    /**
     * Read from the "DoctorSearchSearchActivity_mediaId" extra and passed to every doSearch call.
     */
    public String mediaId;
    public View backView;
    public ItemDivider loadingView;
    public View clearView;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_search_search;
    }

    /**
     * 保存查询关键字，保存1到10条
     */
    private void saveKeyword() {
        // An existing entry is removed first, so a repeated keyword moves to the front instead of
        // appearing twice.
        if (historyList.contains(keyword)) {
            historyList.remove(keyword);
            historyList.remove(keyword);
        }
        //只保存10条
        if (historyList.size() == 10) {
            // Example: with 10 entries the one at index 9 (oldest) is dropped, and adding the new
            // keyword keeps 10; a repeated keyword already shrank the list to 9, so nothing is
            // dropped.
            historyList.remove(9);
        }
        historyList.add(0, keyword);
        // The full list is stored on every save, so storage always matches memory.
        SpCache.putList(context, "PAIPAI", historyList);

    }

    private void initViews(View v) {
        searchEditText = v.findViewById(R.id.cet_search);
        backButton = v.findViewById(R.id.iv_service_back);
         recyclerView = v.findViewById(R.id.recyclerview);
        searchContainer = v.findViewById(R.id.search_container);
        // Same view as backButton; the click listener is set through this alias.
        backView = v.findViewById(R.id.iv_service_back);
        clearView = v.findViewById(R.id.iv_history_clear);
        backView.setOnClickListener(this::onBackClick);
        clearView.setOnClickListener(this::onClearClick);

    }
    /**
     * Back and clear both forward to onHistoryClick, which dispatches on view id.
     */
    private void onBackClick(View v){
        onHistoryClick(v);
    }
    private void onClearClick(View v){
        onHistoryClick(v);
    }


    private void loadHistory() {
        // When the stored list is non-empty, results are hidden and the entries shown; when it is
        // empty, neither the container nor the adapter changes.
        historyList = SpCache.getList(context, "PAIPAI");
        if (!historyList.isEmpty()) {
            searchContainer.setVisibility(View.GONE);
            historyAdapter.setItems(true, historyList);
        }
    }


    /**
     * Creates historyAdapter, so it must run before loadHistory.
     */
    private void initAdapters() {
        loadingView = DividerFactory.createThemeDivider(this);
        historyAdapter = new SearchHistoryAdapter(context);
        recyclerView.setAdapter(new LRecyclerViewAdapter(historyAdapter));
        recyclerView.addItemDecoration(loadingView);
        // History is a fixed list, so load-more and pull-to-refresh are off.
        recyclerView.setNoMore(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void itemClick(int position, Object item, View holder) {
                // Re-runs the picked keyword without saveKeyword, so the history order stays the
                // same.
                keyword = (String) item;
                searchEditText.setText(keyword);
                searchContainer.setVisibility(View.VISIBLE);
                searchFragment.doSearch(searchEditText.getText().toString(), mediaId);
            }
        });
        historyAdapter.setItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void itemViewClick(BaseRecyclerAdapter adapter, View view, int position) {
                if (view.getId() == R.id.del) {
                    // The entry at the tapped position is removed from both the activity list and
                    // the adapter's list before the activity list is stored.
                    historyList.remove(position);
                    adapter.getItems().remove(position);
                    adapter.notifyDataSetChanged();
                    SpCache.putList(context, "PAIPAI", historyList);
                }
            }
        });

    }

    private void onHistoryClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_history_clear) {//清除搜索历史
            // Empties memory, the adapter and storage together.
            historyList.clear();
            historyAdapter.clearItems();
            SpCache.putList(context, "PAIPAI", historyList);
        } else if (id == R.id.iv_service_back) {
            finish();
        }
    }

    /**
     * 获取深色模式状态
     */
    public static boolean getDarkModeStatus(Context context) {
        // Masks uiMode to its night bits; only UI_MODE_NIGHT_YES gives true, so NO or UNDEFINED
        // give false.
        int mode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void initData2() {
        initViews(floatView);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.ic_left_back_black);
        if (getIntent() != null) {
            // Stays null when the extra is absent; doSearch receives it as is.
            mediaId = getIntent().getStringExtra("DoctorSearchSearchActivity_mediaId");
        }
        searchEditText.setHint(getString(R.string.string_search_keyword));
        searchEditText.requestFocus();
        // Installed before the listeners, which call doSearch on it.
        searchFragment = (PaiSearchFragment) RouteNavigator.getFragmentOrNull("/subscribe/fragment/PaiSearchFragment");
        switchFragment(R.id.search_container, searchFragment);
        bindListeners();
        initAdapters();
        loadHistory();
    }

    public final void bindListeners() {
        searchEditText.setOnKeyListener(this::onKeyEnter);
        searchEditText.setOnEditTextClearListener(this::onClearText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field, whether by typing or by clearing, brings back the saved
                // history.
                if (TextUtils.isEmpty(s)){
                    loadHistory();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final boolean onKeyEnter(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of Enter is handled, so the key's up event does not search again;
        // returning false leaves the key to default handling.
        if (event != null && keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 回车键事件
            if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                keyword = searchEditText.getText().toString();
                KeyboardUtils.hideSoftInput(this);
                searchFragment.doSearch(keyword, mediaId);
                searchContainer.setVisibility(View.VISIBLE);
                // Saved after the search is sent, so the keyword goes to the front of history.
                saveKeyword();
            } else {
                ToastUtils2.showMessageRes(R.string.string_search_keyword);
            }
        }
        return false;
    }

    /**
     * Hides the keyboard, drops focus and runs doSearch with an empty keyword for the current
     * mediaId.
     */
    public final void onClearText() {
        //清除搜索内容,退回到历史搜索界面
        KeyboardUtils.hideSoftInput(this);
        searchEditText.clearFocus();
        searchFragment.doSearch("", mediaId);
    }
}

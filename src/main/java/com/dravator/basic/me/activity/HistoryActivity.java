/*
 * Shows the locally cached reading history as a list of news items, and lets the user open an
 * entry or wipe the whole history. initData2 binds the views from floatView, styles the toolbar
 * and wires the recycler view to a NewsItemAdapter. It then fills the adapter from ReadRecordCache
 * and either hides the EmptyLayout or shows error type 9. The clear button empties both the cache
 * and the adapter, and taps on rows come back through itemClick.
 */
package com.dravator.basic.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.ReadRecordCache;
import com.dravator.basic.me.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;

import app.me.adapter.NewsItemAdapter;

import app.channel.DividerFactory;
import app.channel.RouteNavigator;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
/**
 * The screen can be opened either by this route path or by startAction.
 */
@Route(path = "/me/HistoryActivity")
public class HistoryActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener2 {


    public ImageButton leftButton;
    public ImageButton rightButton;
    public TextView titleText;
    public LRecyclerView recyclerView;
    public EmptyLayout emptyLayout;

    public NewsItemAdapter newsItemAdapter;

    public View leftClickView;
    public View rightClickView;
    public View emptyClickView;

    /**
     * Looks up the toolbar, list and empty views under the given root. The two buttons and the
     * empty view are found a second time as click views, so leftClickView is the same view as
     * leftButton. All three share onClick, which tells them apart by id.
     */
    private void bindViews(View view) {
        leftButton = (ImageButton) view.findViewById(R.id.left_btn);
        rightButton = (ImageButton) view.findViewById(R.id.right_btn);
        titleText = (TextView) view.findViewById(R.id.title_tv);
        recyclerView = (LRecyclerView) view.findViewById(R.id.recycler_view);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_view);
        leftClickView = view.findViewById(R.id.left_btn);
        rightClickView = view.findViewById(R.id.right_btn);
        emptyClickView = view.findViewById(R.id.empty_view);
        leftClickView.setOnClickListener(v -> onClick(v));
        rightClickView.setOnClickListener(v -> onClick(v));
        emptyClickView.setOnClickListener(v -> onClick(v));
    }

    /**
     * Launches the screen with a plain explicit Intent that carries no extras.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_history;
    }


    /**
     * Picks the action by view id; an id that is neither toolbar button falls through with no
     * effect.
     */
    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.right_btn) {
            //清空历史记录
            ReadRecordCache.getInstance().clearAll();
            // Flushing right after clearAll writes the emptied history out. The adapter is then
            // cleared by hand, because the list is never re-read from the cache.
            ReadRecordCache.getInstance().flush();
            newsItemAdapter.clearItems();
            emptyLayout.setErrorType(9);
        }
    }

    @Override
    public void initData2() {
        // Views must be bound first, since every step below uses the bound fields.
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        leftButton.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.me_read_history));
        rightButton.setVisibility(View.VISIBLE);
        // Solemn mode selects the plain clear icon; otherwise the red one is used.
        if (AppThemeInstance.getInstance().isSolemnMode()) {
            rightButton.setImageResource(R.drawable.vc_history_clear);
        } else {
            rightButton.setImageResource(R.drawable.vc_history_clear_red);
        }
        ItemDivider divider = DividerFactory.createThemeDivider(this);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsItemAdapter = new NewsItemAdapter(this);
        // The adapter is wrapped because LRecyclerView takes its own adapter type. Pull to refresh
        // is turned off because the list only ever comes from the local cache.
        recyclerView.setAdapter(new LRecyclerViewAdapter(newsItemAdapter));
        recyclerView.setNoMore(false);
        recyclerView.setPullRefreshEnabled(false);
        newsItemAdapter.setItemClickListener(this);
        // Copying into a fresh list turns a null history into an empty one, so the single isEmpty
        // check covers both null and no entries.
        List<NewsItemBean> list = new ArrayList<>();
        if (ReadRecordCache.getInstance().getHistoryList() != null) {
            list.addAll(ReadRecordCache.getInstance().getHistoryList());
        }
        if (!list.isEmpty()) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            newsItemAdapter.setItems(true, list);
        } else {
            emptyLayout.setErrorType(9);
        }
    }

    @Override
    public void itemClick(int position, Object item, View view) {
        // Relies on every adapter item being a NewsItemBean, as filled from the cache; any other
        // item type makes the cast throw.
        RouteNavigator.openNewsItem(context, (NewsItemBean) item);
    }
}

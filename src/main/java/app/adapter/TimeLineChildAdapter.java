/*
 * Binds each row to a group of news items, shown as a vertical nested list through
 * TopicTimelineAdapter. The nested RecyclerView keeps its layout manager and adapter across
 * rebinds, and only its data is replaced. A tap on a nested item records the column name as the
 * click source, then opens that item through RouteNavigator, so setColumnName should come before
 * any taps.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.config.ClickSourceHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;
import app.channel.RouteNavigator;

public class TimeLineChildAdapter extends BaseItemAdapter<List<NewsItemBean>> {

    private String columnName;

    public TimeLineChildAdapter(List<List<NewsItemBean>> value) {
        super(R.layout.item_news_time_line_recy, value);
    }

    @Override
    public void convert(ItemViewHolder holder, List<NewsItemBean> item) {
        View helper = holder.itemView;
        RecyclerView recyclerView = helper.findViewById(R.id.recyclerView);
        if(recyclerView.getLayoutManager() == null) {
            // Built with the app context, once per view; recycled rows keep it.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppContextUtils.getAppContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        TopicTimelineAdapter timeLineAdapter = null;
        // An existing adapter is reused and refilled by setList below, so a recycled row drops its
        // old group.
        if(recyclerView.getAdapter() instanceof TopicTimelineAdapter)
            timeLineAdapter = (TopicTimelineAdapter) recyclerView.getAdapter();
        if(timeLineAdapter == null)
            timeLineAdapter = new TopicTimelineAdapter(helper.getContext());
        recyclerView.setAdapter(timeLineAdapter);
        timeLineAdapter.setList(item);
        // The lambda captures this row's view so the opened item uses its context.
        timeLineAdapter.setOnItemClickListener((adapter, view, position) -> onChildItemClick(helper, adapter, view, position));
    }

    public final void onChildItemClick(View helper, BaseQuickAdapter baseRecyclerAdapter, View view, int position) {
        // Set before opening so the opened item is tied to this column; null if setColumnName was
        // never called.
        ClickSourceHolder.source = columnName;
        // The position comes from the nested adapter, so the item is read from it rather than from
        // this adapter's groups.
        NewsItemBean newsBean = (NewsItemBean) baseRecyclerAdapter.getItem(position);
        RouteNavigator.openNewsItem(helper.getContext(), newsBean);
    }

    @Override
    public void convertPayloads(ItemViewHolder holder, List<NewsItemBean> item, List<Object> payloads) {

    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}

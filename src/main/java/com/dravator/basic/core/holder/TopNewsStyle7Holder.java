/*
 * Binds a channel header item's news list into rv_top_news through a TopNewsAdapter that uses the
 * style 7 layout and the header style background, with rows that report marquee events. A counter
 * shared by both marquee callbacks reloads the list once as many events have arrived as there are
 * items. Refresh-list and refresh-style payloads are passed on to every inner row.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.Marquee2TextView;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.NewsAdapter;
import app.adapter.TopNewsAdapter;

public class TopNewsStyle7Holder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {


    public TopNewsStyle7Holder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData data, int position) {
        List<NewsItemBean> list = (List<NewsItemBean>) data.getItemData();
        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
        TopNewsAdapter adapter = new TopNewsAdapter(R.layout.news_item_top_news_style_7, getAdapter().getStyleConfig().getBackground(),list);
        // The counter is a single-element array so the anonymous listener can change it. Each bind
        // starts a fresh counter at 0.
        final int[] count = {0};
        adapter.setMarqueeListener(new Marquee2TextView.OnMarqueeListener() {
            @Override
            public void onMarqueeIdle() {
                // Idle and loop events both count. With 3 items, the third event resets the count
                // to 0 and hands the same list to the adapter again through setNewData. With an
                // empty list the count never equals the size, so no reload happens.
                int temp = ++count[0];
                if (temp == list.size()) {
                    count[0] = 0;
                    adapter.setNewData(list);
                }
            }

            @Override
            public void onMarqueeLoop() {
                int temp = ++count[0];
                if (temp == list.size()) {
                    count[0] = 0;
                    adapter.setNewData(list);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, ChannelHeaderData item, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, item, position, payloads);
        if (payloads.isEmpty()) {
            return;
        }
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                // Other Integer values and non-Integer payloads are ignored. The cast relies on
                // bindData having installed a TopNewsAdapter.
                if ((Integer) payload == NewsAdapter.PAYLOAD_REFRESH_LIST ||(Integer) payload == NewsAdapter.PAYLOAD_REFRESH_STYLE) {
                    RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
                    if (recyclerView.getAdapter() != null) {
                        TopNewsAdapter  titleAdapter = (TopNewsAdapter) recyclerView.getAdapter();
                        titleAdapter.notifyItemRangeChanged(0, titleAdapter.getItemCount(), payload);
                    }
                }
            }
        }
    }
}

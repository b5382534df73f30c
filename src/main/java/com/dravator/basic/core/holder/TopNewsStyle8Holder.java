/*
 * Binds a channel header item into rv_top_news through a NoPicTopStyle8Adapter that is created on
 * the first bind and reused afterwards. Each bind may style the root as a card, sets the praised
 * flag from the header type, loads the item's list and registers a click handler that reads the
 * adapter's own data. Partial updates either copy the outer display mode down or replace the data,
 * and neither needs to touch the listener.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.NewsAdapter;
import app.adapter.NoPicTopStyle8Adapter;
import app.channel.RouteNavigator;

public class TopNewsStyle8Holder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {
    /**
     * Card side margin in pixels, loaded once from resources; 0 means it is not loaded yet, so a
     * dimension that resolves to 0 is looked up again on each bind.
     */
    private int horizontalMargin;

    public TopNewsStyle8Holder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    /**
     * Acts only for theme list style 2 and only when rl_item_root exists. It sets the card
     * background and equal left and right margins, and expects MarginLayoutParams.
     */
    private void setCardList(XYBaseViewHolder holder) {
        //卡片列表
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            //卡片列表
            View cardView = holder.getViewOrNull(R.id.rl_item_root);
            if (cardView == null) {
                return;
            }
            cardView.setBackgroundResource(R.drawable.shape_news_list_card);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    cardView.getLayoutParams();
            if (horizontalMargin == 0) {
                horizontalMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin);
            }
            layoutParams.rightMargin = layoutParams.leftMargin = horizontalMargin;
            cardView.setLayoutParams(layoutParams);
        }

    }
    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData data, int position) {
        setCardList(holder);
        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
        // The divider is added once per RecyclerView and sized by the size_5 dimension.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDividers.Builder2(holder.getContext())
                    .sizeResId(R.dimen.size_5)
                    .build());
        }
        NoPicTopStyle8Adapter adapter;
        // A recycled holder still has its adapter, so only the first bind on a RecyclerView
        // creates one.
        if (recyclerView.getAdapter() == null) {
            adapter = new NoPicTopStyle8Adapter(holder.getContext());
            // Header mode and item style are set only at creation.
            adapter.setHeaderMode(true);
            adapter.setItemStyle(109);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (NoPicTopStyle8Adapter) recyclerView.getAdapter();
        }
        // Praised is true only for header type 20012. It is set on every bind because the adapter
        // may be reused from a different item.
        adapter.setPraised(data.getType() == 20012);
        List<NewsItemBean> list = (List<NewsItemBean>) data.getItemData();
        adapter.setNewData(list);
        // Re-registered each bind; the lambda reads the adapter's current data so its positions
        // line up.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            NewsItemBean bean = (NewsItemBean) adapter1.getData().get(position1);
            RouteNavigator.openNewsItemInChannel(holder.getContext(),bean, null, getAdapter().getChannelParam());
            // The tapped row gets a partial rebind with PAYLOAD_ITEM_CLICKED instead of a full
            // refresh of the list.
            adapter1.notifyItemChanged(position1, NewsAdapter.PAYLOAD_ITEM_CLICKED);
        });
    }


    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, ChannelHeaderData item, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, item, position, payloads);
        if (payloads.isEmpty()) {
            return;
        }
        // Non-Integer payloads are skipped, and each branch does nothing unless a
        // NoPicTopStyle8Adapter is installed.
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                // The display mode comes from the outer ChannelHeaderAdapter and is copied into
                // the inner adapter.
                if ((Integer) payload == NewsAdapter.PAYLOAD_DISPLAY_MODE) {
                    RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
                    if (recyclerView.getAdapter() instanceof NoPicTopStyle8Adapter) {
                        (( NoPicTopStyle8Adapter ) recyclerView.getAdapter()).setDisplayMode(getAdapter().getDisplayMode());
                    }
                } else if ((Integer) payload == 20022) {
                    // For payload 20022 only the data is replaced. The listener from bindData
                    // reads adapter1.getData(), so taps follow the new list without being
                    // registered again.
                    RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
                    if (recyclerView.getAdapter() instanceof NoPicTopStyle8Adapter) {
                        (( NoPicTopStyle8Adapter ) recyclerView.getAdapter()).setNewData((((List<NewsItemBean>) item.getItemData())));
                    }
                }
            }
        }
    }
}

/*
 * Binds a channel header item into the nested rv_top_news list through a NoPicTopStyle5Adapter
 * that is created the first time and reused on later binds. Each bind may style the root as a
 * card, resets the top-tag flag and the data, and registers a click handler that opens the item
 * inside the channel and marks the tapped row. Partial updates either copy the outer adapter's
 * display mode down or swap in the item's latest list.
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
import app.adapter.NoPicTopStyle5Adapter;
import app.channel.RouteNavigator;

public class TopNewsStyle5Holder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {
    /**
     * Card side margin in pixels, loaded from resources the first time a card is styled; 0 means
     * it has not been loaded.
     */
    private int horizontalMargin;

    public TopNewsStyle5Holder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    /**
     * Acts only for theme list style 2 and only when rl_item_root exists. Only the left and right
     * margins change, and the root must use MarginLayoutParams.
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
        // The divider is sized by the size_5 dimension and added once per RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDividers.Builder2(holder.getContext())
                    .sizeResId(R.dimen.size_5)
                    .build());
        }
        NoPicTopStyle5Adapter adapter;
        // A recycled holder still has its RecyclerView's adapter, so that adapter is reused and
        // only its data changes.
        if (recyclerView.getAdapter() == null) {
            adapter = new NoPicTopStyle5Adapter(holder.getContext());
            // Header mode and item style are set only at creation.
            adapter.setHeaderMode(true);
            adapter.setItemStyle(109);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (NoPicTopStyle5Adapter) recyclerView.getAdapter();
        }
        // The top tag shows only when the header type is 20012. It is set on every bind because
        // the adapter may be reused from another item.
        adapter.setTopTagVisible(data.getType() == 20012);
        List<NewsItemBean> list = (List<NewsItemBean>) data.getItemData();
        adapter.setNewData(list);
        // The lambda captures this bind's list, so it has to be replaced whenever the data
        // changes. The tapped row then gets a partial rebind with PAYLOAD_ITEM_CLICKED.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            NewsItemBean bean = list.get(position1);
            RouteNavigator.openNewsItemInChannel(holder.getContext(),bean, null, getAdapter().getChannelParam());
            adapter1.notifyItemChanged(position1, NewsAdapter.PAYLOAD_ITEM_CLICKED);
        });
    }


    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, ChannelHeaderData item, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, item, position, payloads);
        if (payloads.isEmpty()) {
            return;
        }
        // Non-Integer payloads are skipped. The instanceof checks make each branch do nothing
        // until a NoPicTopStyle5Adapter is installed.
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                if ((Integer) payload == NewsAdapter.PAYLOAD_DISPLAY_MODE) {
                    RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
                    if (recyclerView.getAdapter() instanceof NoPicTopStyle5Adapter) {
                        (( NoPicTopStyle5Adapter ) recyclerView.getAdapter()).setDisplayMode(getAdapter().getDisplayMode());
                    }
                } else if ((Integer) payload == 20009) {
                    // For payload 20009, the item's current list is loaded into the existing
                    // adapter without recreating it.
                    RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
                    if (recyclerView.getAdapter() instanceof NoPicTopStyle5Adapter) {
                        NoPicTopStyle5Adapter innerAdapter = (NoPicTopStyle5Adapter) recyclerView.getAdapter();
                        List<NewsItemBean> newList = (List<NewsItemBean>) item.getItemData();
                        innerAdapter.setNewData(newList);
                        // Re-registering the listener is required, because the one from bindData
                        // still captures the old list; without it, a tap would index the stale
                        // list.
                        innerAdapter.setOnItemClickListener((adapter1, view, position1) -> {
                            NewsItemBean bean = newList.get(position1);
                            RouteNavigator.openNewsItemInChannel(holder.getContext(), bean, null, getAdapter().getChannelParam());
                            adapter1.notifyItemChanged(position1, NewsAdapter.PAYLOAD_ITEM_CLICKED);
                        });
                    }
                }
            }
        }
    }
}

/*
 * Binds a channel-header item that holds a list of ChannelBean into a nested RecyclerView backed
 * by ChannelNavAdapter, and a tap on an entry opens that channel through RouteNavigator. Before
 * the list is bound, the root view gets the card background and side margins when the app theme's
 * list style is the card style.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;

import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.ChannelNavAdapter;

import app.channel.RouteNavigator;

public class MiddleNav1Holder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {
    /**
     * Card margin in pixels, read from resources on first use; 0 means it has not been read yet.
     */
    private int horizontalMargin;

    public MiddleNav1Holder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    /**
     * The item data is cast to List<ChannelBean> unchecked. The first bind creates the adapter and
     * later binds reuse it through setList, so any adapter already on this RecyclerView must be a
     * ChannelNavAdapter. The click listener is set again on every bind.
     */
    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData item, int position) {
        setCardList(holder);
        List<ChannelBean> justThinkDataList = (List<ChannelBean>) item.getItemData();
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        ChannelNavAdapter channelNavAdapter;
        if (recyclerView.getAdapter() == null) {
            channelNavAdapter = new ChannelNavAdapter(holder.getContext(), justThinkDataList);
            recyclerView.setAdapter(channelNavAdapter);
        } else {
            channelNavAdapter = (ChannelNavAdapter) recyclerView.getAdapter();
            channelNavAdapter.setList(justThinkDataList);
        }
        channelNavAdapter.setItemClickListener((itemId, itemData, view) -> {
            ChannelBean itemBean = (ChannelBean) itemData;
            RouteNavigator.openChannel(view.getContext(), itemBean);
        });
    }

    /**
     * Does nothing unless the style is 2 and the layout has rl_item_root; otherwise it sets the
     * card background and equal left and right margins.
     */
    private void setCardList(XYBaseViewHolder holder) {
        int listStyle = AppThemeInstance.getInstance().getAppTheme().getListStyle();
        // list style 2 is the card style
        if (listStyle == 2) {
            View rl_item_root = holder.getViewOrNull(R.id.rl_item_root);
            if (rl_item_root == null) return;
            rl_item_root.setBackgroundResource(R.drawable.shape_news_list_card);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl_item_root.getLayoutParams();
            // The dimension is read once per holder, but if it resolves to 0 it is read again on
            // every bind.
            if (horizontalMargin == 0)
                horizontalMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin);
            layoutParams.leftMargin = horizontalMargin;
            layoutParams.rightMargin = horizontalMargin;
            rl_item_root.setLayoutParams(layoutParams);
        }
    }

}

/*
 * Binds a channel header item that shows a logo and a nested list of news, and handles partial
 * refreshes of that list. bindData applies card styling when the theme asks for it, then sets the
 * logo with a fallback image, fills the nested adapter and routes item clicks to the news page for
 * the current channel. bindDataPayloads rebinds only the nested list for payload 20022, and passes
 * the two refresh payloads on to every nested row. The horizontalMargin field caches a dimension
 * between binds of the same holder instance.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.ChannelHeaderTop9Data;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.TopNewsAdapter2;
import app.adapter.ChannelHeaderAdapter;

import app.channel.RouteNavigator;

public class TopNewsStyle9Holder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {

    /**
     * Card margin in pixels, read once from resources; 0 means not yet loaded.
     */
    private int horizontalMargin;
    public TopNewsStyle9Holder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    /**
     * Only a theme list style of 2 changes the layout; for any other value nothing here is set or
     * reset, so the root view keeps its current background and margins.
     */
    private void setCardList(@NonNull XYBaseViewHolder holder) {
        final int listStyle = AppThemeInstance.getInstance().getAppTheme().getListStyle();
        if (listStyle == 2) {
            final View itemView = holder.getViewOrNull(R.id.rl_item_root);
            // A layout without rl_item_root skips card styling entirely.
            if (itemView == null) {
                return;
            }
            itemView.setBackgroundResource(R.drawable.shape_news_list_card);
            // The cast requires the parent layout to supply margin-capable layout params.
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // Loaded lazily on the first card bind; a resource value of 0 would be read again on
            // each bind.
            if (horizontalMargin == 0) {
                horizontalMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin);
            }
            layoutParams.leftMargin = horizontalMargin;
            layoutParams.rightMargin = horizontalMargin;
            itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void bindData(@NonNull XYBaseViewHolder holder, ChannelHeaderData data, int position) {
        setCardList(holder);
        ChannelHeaderTop9Data top9Data = (ChannelHeaderTop9Data) data.getItemData();
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        // The drawable is looked up by name at runtime, and an id of 0 is treated as not found,
        // which selects the default 1:1 image instead.
        int id = ResourceUtils.getDrawableId(holder.getContext(), "icon_top_news_style9_logo");
        if (id != 0) {
            ivLogo.setImageResource(id);
        } else {
            ivLogo.setImageResource(R.drawable.vc_default_image_1_1);
        }
        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
        TopNewsAdapter2 itemAdapter;
        // The nested adapter is created only once per nested RecyclerView and reused on later
        // binds; any existing adapter is assumed to be a TopNewsAdapter2.
        if (recyclerView.getAdapter() == null) {
            itemAdapter = new TopNewsAdapter2();
            recyclerView.setAdapter(itemAdapter);
        } else {
            itemAdapter = (TopNewsAdapter2) recyclerView.getAdapter();
        }
        List<NewsItemBean> newsList = top9Data.getNewsList();
        itemAdapter.setData(newsList);
        // The listener is replaced on every bind and captures this bind's newsList, so pos indexes
        // the same list that was just passed to setData.
        itemAdapter.setOnItemClickListener((baseQuickAdapter, view, pos) -> {
            NewsItemBean newsItemBean = newsList.get(pos);
            RouteNavigator.openNewsItemInChannel(holder.getContext(), newsItemBean, null, getAdapter().getChannelBean());
        });
    }

    @Override
    public void bindDataPayloads(@NonNull XYBaseViewHolder holder, ChannelHeaderData data, int position, @NonNull List<Object> payloads) {
        super.bindDataPayloads(holder, data, position, payloads);
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    int payloadInt = (int) payload;
                    // Payload 20022 re-supplies the nested data and click listener without
                    // touching the logo or card styling, and only when the nested adapter is a
                    // TopNewsAdapter2.
                    if (payloadInt == 20022) {
                        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
                        if (recyclerView.getAdapter() instanceof TopNewsAdapter2) {
                            ChannelHeaderTop9Data top9Data = (ChannelHeaderTop9Data) data.getItemData();
                            List<NewsItemBean> newsList = top9Data.getNewsList();
                            TopNewsAdapter2 itemAdapter = (TopNewsAdapter2) recyclerView.getAdapter();
                            itemAdapter.setData(newsList);
                            itemAdapter.setOnItemClickListener((baseQuickAdapter, view, pos) -> {
                                NewsItemBean newsItemBean = newsList.get(pos);
                                RouteNavigator.openNewsItemInChannel(holder.getContext(), newsItemBean, null, getAdapter().getChannelBean());
                            });
                        }
                    } else if (payloadInt == NewsAdapter.PAYLOAD_REFRESH_A || payloadInt == NewsAdapter.PAYLOAD_REFRESH_B) {
                        // Refresh payloads are forwarded unchanged to all nested rows, from 0 to
                        // the item count, so the nested adapter can apply its own partial update.
                        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
                        if (recyclerView.getAdapter() != null) {
                            TopNewsAdapter2 adapter = (TopNewsAdapter2) recyclerView.getAdapter();
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), payload);
                        }
                    }
                }
            }
        }
    }

}

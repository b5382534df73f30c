/*
 * Binds one VOD category card: a heading, an optional "more" link and a nested two-column grid of
 * that category's programs. bindData makes a new ProgramAdapter and looks up the grid. It then
 * calls initRecycleView, which needs both fields already set, and finally loads the program list.
 * Clicks on a grid item or on "more" open screens through RouteNavigator. Each one passes the
 * outer adapter's view type as "RTFType".
 */
package com.dravator.basic.rft.holder;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.RouteNavigator;
import app.rft.adapter.ProgramAdapter;
import app.rft.adapter.VodCategoryAdapter;

import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.rtf.ProgramBean;
import com.dravator.basic.dao.model.response.rtf.VodCategoryListResult;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.rft.R;

import app.decoration.GridSpacingItemDecoration2;

/**
 * 点播分类
 */
public class RftVodCategoryHolder extends BaseItemHolder<VodCategoryAdapter, XYBaseViewHolder, VodCategoryListResult> {
    /**
     * Both fields are replaced on every bind, so they hold the row bound last.
     */
    private RecyclerView vodRecycleView;
    private ProgramAdapter mAdapter;


    public RftVodCategoryHolder(VodCategoryAdapter adapter) {
        super(adapter);
    }

    private void initRecycleView(XYBaseViewHolder holder) {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(holder.getContext(), 2);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        vodRecycleView.setLayoutManager(linearLayoutManager);
        vodRecycleView.setAdapter(mAdapter);
        // A decoration is added only when none exists, so a recycled RecyclerView does not stack
        // spacing on each rebind.
        if (vodRecycleView.getItemDecorationCount() == 0) {
            vodRecycleView.addItemDecoration(new GridSpacingItemDecoration2(ScreenUtils2.dp2px(5.0F)));
        }
        // When getIsLiving() is 1, the live detail screen opens with just the channel ID.
        // Otherwise the route SiteConfig gives for this view type opens with the full program and
        // chat-room fields.
        mAdapter.setItemClickListener((position, object, view) -> {
            ProgramBean item = (ProgramBean) object;
            if (1 == item.getIsLiving()) {
                Bundle bundle = new Bundle();
                bundle.putString("channelId", item.getChannelId());
                bundle.putInt("RTFType", getAdapter().getViewType());
                RouteNavigator.navigateWithBundle("/rft/RftLiveDetailActivity", bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("channelId", item.getChannelId());
                bundle.putString("programId", item.getId());
                bundle.putString("programCover", item.getCover());
                bundle.putInt("RTFType", getAdapter().getViewType());
                bundle.putString("programName", item.getProgramName());
                bundle.putString("share_url", item.getShareUrl());
                bundle.putString("roomId", item.getRoomId());
                bundle.putInt("chatRoomType", item.getChatRoomType());
                bundle.putInt("chatType", item.getChatType());
                RouteNavigator.navigateWithBundle(SiteConfig.getVodDetailRoute(getAdapter().getViewType()), bundle);
            }
        });
    }

    @Override
    public void bindData(XYBaseViewHolder holder, VodCategoryListResult item, int position) {
        // A null item sets nothing, so the row keeps whatever an earlier bind left in it.
        if (item != null) {
            mAdapter = new ProgramAdapter(holder.getContext());
            vodRecycleView = (RecyclerView) holder.getView(R.id.rv_vod_category);
            holder.setText(R.id.tv_channel_name, item.getCategory());
            // With only one category the more link is hidden. Otherwise it shows only when the
            // total is at least 8: a total of 8 shows it and 7 hides it.
            if (getAdapter().getItemCount() == 1) {
                holder.setVisibility(R.id.vod_channel_more, View.GONE);
            } else {
                holder.setVisibility(R.id.vod_channel_more, item.getTotal() >= 8 ? View.VISIBLE : View.GONE);
            }
            initRecycleView(holder);
            mAdapter.setData(true, item.getProgramList());
            // The listener captures this item, and each rebind replaces it with one for the new
            // category.
            holder.setClickListener(R.id.vod_channel_more, view -> {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", item.getCategoryId());
                bundle.putInt("RTFType", getAdapter().getViewType());
                bundle.putString("title", item.getCategory());
                RouteNavigator.navigateWithBundle("/rft/RftVodMoreActivity", bundle);
            });
        }
    }

}

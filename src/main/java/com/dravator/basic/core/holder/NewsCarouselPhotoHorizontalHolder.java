/*
 * Binds a style card that shows a horizontal list of photo carousel items under the card title.
 * bindData sets up the inner RecyclerView once (layout manager, spacing decoration, adapter). On
 * each bind it updates the list's margin, click handling, ratio and data, either directly or
 * through CarouselHelper when the card rolls. bindDataPayloads passes payloads to the inner list
 * when its adapter is a NewsAdapter, and starts or stops auto-scroll on the integer stop and start
 * payloads.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.ContentParams;

import app.decoration.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.PhotoCarouselFixedRatioAdapter;

import app.channel.RouteNavigator;
import app.channel.CarouselHelper;

public class NewsCarouselPhotoHorizontalHolder extends NewsStyleCardTitleHolder {
    /**
     * Both fields are reassigned on every bind, so they describe the row most recently bound by
     * this binder.
     */
    private PhotoCarouselFixedRatioAdapter adapter;
    private RecyclerView recyclerView;

    public NewsCarouselPhotoHorizontalHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean itemBean, int position) {
        super.bindData(holder, itemBean, position);
        final StyleCardBean styleCardBean = itemBean.getStyleCardBean();
        recyclerView = (RecyclerView) holder.getView(R.id.rl_photo_horizontal);
        // The layout manager and the spacing decoration are added only when missing, so rebinding
        // a recycled row does not stack decorations.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.getContext(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(holder.getContext());
            recyclerView.addItemDecoration(spaceItemDecoration);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // When the card shows its title, the list sits right under it with no top margin;
        // otherwise it takes the standard card vertical margin.
        if (styleCardBean.getIsShowTitle() == 1) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        }
        recyclerView.setLayoutParams(layoutParams);
        List<PhotoCarouselCardBean> data = styleCardBean.getPhotoCarouselCardBeans();
        if (data != null && !data.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is created once per row. Later binds update its listener, ratio and data.
            adapter = recyclerView.getAdapter() instanceof PhotoCarouselFixedRatioAdapter
                    ? (PhotoCarouselFixedRatioAdapter) recyclerView.getAdapter() : null;
            if (adapter == null) {
                adapter = new PhotoCarouselFixedRatioAdapter(data, styleCardBean.getPicRatio());
            }
            // Set on every bind so it captures this item. It builds params from the channel's id
            // and name (empty strings when the adapter has no channel), adds the item's content id
            // under "id", reports them through trackPurchase, then opens the carousel from the
            // clicked view.
            adapter.setOnItemClickListener((v, position1) -> {
                    ChannelBean channelBean = getAdapter().getChannel();
                    HashMap<String, String> map = ContentParams.newsItemParamsWithChannel(
                            channelBean != null ? channelBean.getId() : "",
                            channelBean != null ? channelBean.getName() : "", itemBean);
                    map.put("id", itemBean.getContentId());
                    AppStatisticUtils.getInstance().trackPurchase(map);
                    RouteNavigator.openPhotoCarouselCard(holder.mContext, v);
            });
            adapter.setRatioIndex(styleCardBean.getPicRatio());
            recyclerView.setAdapter(adapter);
            // Roll value 1 hands the data to CarouselHelper, which also handles auto-scroll on
            // payloads; any other value sets the data straight on the adapter.
            if (styleCardBean.getRoll() == 1) {
                CarouselHelper.INSTANCE.loadPhotoCarousel(recyclerView, data);
            } else {
                adapter.setDataList(data);
            }
        } else {
            // Null or empty data hides the list entirely.
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean data, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, data, position, payloads);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rl_photo_horizontal);
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                // Each payload goes to every item of the inner list when its adapter is a
                // NewsAdapter.
                if (recyclerView.getAdapter() instanceof NewsAdapter) {
                    NewsAdapter innerAdapter = (NewsAdapter) recyclerView.getAdapter();
                    innerAdapter.notifyItemRangeChanged(0, innerAdapter.getItemCount(), payload);
                }
                // Integer payloads start or stop auto-scroll only for cards with roll 1; they are
                // ignored when the style card is missing.
                if (payload instanceof Integer) {
                    StyleCardBean styleCardBean = data.getStyleCardBean();
                    if (styleCardBean != null) {
                        if ((int) payload == NewsAdapter.PAYLOAD_STOP_SCROLL) {
                            if (styleCardBean.getRoll() == 1) {
                                CarouselHelper.INSTANCE.stopAutoScroll(recyclerView);
                            }
                        } else if ((int) payload == NewsAdapter.PAYLOAD_START_SCROLL) {
                            if (styleCardBean.getRoll() == 1) {
                                CarouselHelper.INSTANCE.startAutoScroll(recyclerView);
                            }
                        }
                    }
                }
            }
        }
    }
}

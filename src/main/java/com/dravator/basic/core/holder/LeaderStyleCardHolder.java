/*
 * Binds a "style card" list item that combines up to two leaders in a horizontal row with a
 * three-column photo carousel grid placed above or below them. bindData skips items without a
 * StyleCardBean and otherwise calls bindStyle3. bindStyle3 shows or hides the title, converts
 * LeaderCardBean entries into LeaderBean, and reuses or creates the adapters of the RecyclerViews
 * in the recycled view. It resets the click listeners on every bind so they capture the current
 * item. Each tap first reports a news click for the whole item through clickNewsStatistic, then
 * opens the leader detail page or the tapped carousel card.
 */
package com.dravator.basic.core.holder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.news.LeaderCardBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.LeaderCard3Adapter;
import app.adapter.NewsAdapter;
import app.adapter.PhotoCarouselAdapter2;
import app.channel.RouteNavigator;

import app.decoration.GridSpacingItemDecoration2;

public class LeaderStyleCardHolder extends BaseItemHolder<NewsAdapter, XYBaseViewHolder, NewsItemBean> {
    public LeaderStyleCardHolder(NewsAdapter adapter) {
        super(adapter);
    }

    private void bindStyle3(XYBaseViewHolder holder, NewsItemBean newsItemBean) {
        LinearLayout rlRoot = holder.getView(R.id.rl_item_root);
        int margin =
                holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
        int space = holder.getContext()
                .getResources()
                .getDimensionPixelSize(com.dravator.basic.common.R.dimen.list_item_card_margin);
        // The list margin goes on the left, top and right sides, with a 4dp bottom padding,
        // matching the leader card's subchannel style.
        rlRoot.setPadding(margin, margin, margin, DensityUtils.dp2px(4));
        TextView titleView = holder.getTextView(R.id.tv_title);
        RecyclerView recyclerView = holder.getView(R.id.recylcer);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext(),
                    RecyclerView.HORIZONTAL, false));
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDividerDecoration.DividerBuilder(holder.getContext())
                    .sizeResId(R.dimen.dimen13)
                    .colorResId(R.color.trans)
                    .build());
        }
        StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
        // The title is shown only when isShowTitle equals 1; any other value hides it.
        if (styleCardBean.getIsShowTitle() == 1) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(styleCardBean.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        List<LeaderBean> rcList = new ArrayList<>();
        List<LeaderCardBean> leaderList = styleCardBean.getLeaderList();
        if (leaderList != null) {
            // Only id, name and icon are copied into each LeaderBean, so the detail page receives
            // a bean with just those fields set.
            for (LeaderCardBean lb : leaderList) {
                LeaderBean leaderBean = new LeaderBean();
                leaderBean.setId(lb.getLeaderId());
                leaderBean.setLeaderName(lb.getLeaderName());
                leaderBean.setLeaderIcon(lb.getLeaderIcon());
                rcList.add(leaderBean);
            }
        }
        // The row is capped at two leaders; for example, 4 entries become the first 2.
        if (rcList.size() > 2) {
            rcList = rcList.subList(0, 2);
        }
        final RecyclerView.Adapter recyclerViewAdapter = recyclerView.getAdapter();
        if (recyclerViewAdapter instanceof LeaderCard3Adapter) {
            ((LeaderCard3Adapter) recyclerViewAdapter).setList(rcList);
        } else {
            LeaderCard3Adapter adapter = new LeaderCard3Adapter(holder.getContext());
            recyclerView.setAdapter(adapter);
            adapter.setList(rcList);
        }
        ((LeaderCard3Adapter) recyclerView.getAdapter()).setOnItemClickListener((adapter1, itemView, position) -> {
            clickNewsStatistic(newsItemBean);
            skipLeaderDetail((LeaderBean) adapter1.getItem(position));
        });
        RecyclerView carouselContainer = rlRoot.findViewById(R.id.rv_top);
        RecyclerView topCarouselContainer = rlRoot.findViewById(R.id.rv_bottom);
        // carouselPosition 1 shows rv_top with a bottom margin toward the leaders; any other value
        // shows rv_bottom with a top margin. The margin is 0 when there are no leaders, so no
        // empty gap appears.
        if (styleCardBean.getCarouselPosition() == 1) {
            topCarouselContainer.setVisibility(View.GONE);
            carouselContainer.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) carouselContainer.getLayoutParams();
            layoutParams.bottomMargin = rcList.isEmpty() ? 0 : space;
            carouselContainer.setLayoutParams(layoutParams);
        } else {
            carouselContainer.setVisibility(View.GONE);
            topCarouselContainer.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topCarouselContainer.getLayoutParams();
            layoutParams.topMargin = rcList.isEmpty() ? 0 : space;
            topCarouselContainer.setLayoutParams(layoutParams);
            // From here on, carouselContainer refers to whichever container is visible.
            carouselContainer = topCarouselContainer;
        }
        RecyclerView.Adapter carouselAdapter = carouselContainer.getAdapter();
        // The adapter, spacing and three-column grid are created once per container. The picture
        // ratio is therefore the one from the item bound when the adapter was made; later binds
        // only replace the list and the listener.
        if (carouselAdapter == null) {
            PhotoCarouselAdapter2 pca = new PhotoCarouselAdapter2(styleCardBean.getPicRatio());
            carouselAdapter = pca;
            carouselContainer.addItemDecoration(new GridSpacingItemDecoration2(space, 0));
            carouselContainer.setLayoutManager(new GridLayoutManager(holder.getContext(), 3));
            carouselContainer.setAdapter(carouselAdapter);
        }
        ((PhotoCarouselAdapter2) carouselAdapter).setOnItemClickListener((adapter1, itemView, position) -> {
            clickNewsStatistic(newsItemBean);
            RouteNavigator.openPhotoCarouselCard(holder.mContext,
                    (PhotoCarouselCardBean) adapter1.getItem(position));
        });
        ((PhotoCarouselAdapter2) carouselAdapter).setList(styleCardBean.getPhotoCarouselCardBeans());
    }

    /**
     * Falls back to empty channel id and name when the adapter has no channel, and sets "id" to
     * the item's content id in the report parameters.
     */
    private void clickNewsStatistic(NewsItemBean itemBean) {
        ChannelBean channelBean = getAdapter().getChannel();
        HashMap<String, String> params = ContentParams.newsItemParamsWithChannel(channelBean == null ? "" : channelBean.getId(),
                channelBean == null ? "" : channelBean.getName(), itemBean);
        params.put("id", itemBean.getContentId());
        AppStatisticUtils.getInstance().reportClick(params);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int pos) {
        // bindStyle3 reads fields of the StyleCardBean without a null check, so items without one
        // are not bound at all.
        if (newsItemBean.getStyleCardBean() == null) {
            return;
        }
        holder.itemView.setBackgroundResource(R.color.color_05000000_black);
        bindStyle3(holder, newsItemBean);
    }

    /**
     * Same routing as the leader card: "LEADER_DATA" always, "CHANNEL_DATA" only when the adapter
     * has a channel, followed by a leader click report.
     */
    private void skipLeaderDetail(LeaderBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("LEADER_DATA", data);
        String cid = "";
        String cname = "";
        if (getAdapter().getChannel() != null) {
            ChannelBean channelBean = getAdapter().getChannel();
            cid = channelBean.getId();
            cname = channelBean.getName();
            bundle.putParcelable("CHANNEL_DATA", channelBean);
        }

        ARouter.getInstance().build(RouteNavigator.getLeaderDetailPath()).with(bundle).navigation();
        AppStatisticUtils.getInstance()
                .reportClick(ContentParams.leaderParams(cid, cname, null, data));
    }
}

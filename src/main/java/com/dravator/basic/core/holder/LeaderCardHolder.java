/*
 * Binds a news list item that shows a card of leaders, choosing one of four layouts from site and
 * card settings and filling the RecyclerView inside the recycled item view. bindData picks the
 * style and background. The chosen binder then sets the header and "more" controls, installs a
 * layout manager and a one-time spacing decoration, and reuses the RecyclerView's adapter when it
 * already has the expected type. Leader taps go to skipLeaderDetail, which opens the detail route
 * with the leader and the owning adapter's channel and reports a click. "More" taps go to
 * skipMoreLeaderPage. The subchannel style also adds a channel grid once per view and fills it
 * from an asynchronous load.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.LeaderCardConfig;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.utils.SiteConfig;

import app.decoration.GridSpacingItemDecoration2;

import app.adapter.LeaderCard3Adapter;
import app.adapter.LeaderCardAdapter;
import app.adapter.LeaderCardAdapter2;
import adapter.LeaderScrollAdapter;
import adapter.LeaderSubChannelAdapter;
import app.adapter.NewsAdapter;
import app.channel.RouteNavigator;

import java.util.List;

import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration;

/**
 * Holder for leader cards inside a NewsAdapter list; every binder reads the leaders from
 * NewsItemBean.getLeaderCardBeans().
 */
public class LeaderCardHolder extends BaseItemHolder<NewsAdapter, XYBaseViewHolder, NewsItemBean> {

    /**
     * View id given to the subchannel grid that bindStyle3 creates in code, so later binds of the
     * same recycled view find it with findViewById instead of adding a second grid.
     */
    private static final int ID_STYLE_3_SUBCHANNEL = 666;

    public LeaderCardHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * 领导人单行滚动卡片
     */
    private void bindStyle0(XYBaseViewHolder holder, NewsItemBean data) {
        LinearLayout llTop = holder.getView(R.id.ll_top);
        llTop.setVisibility(View.GONE);
        FrameLayout frameLayout = holder.getView(R.id.fl_more);
        // The listener is set on every bind, while the frame's visibility below decides whether it
        // can be tapped at all.
        frameLayout.setOnClickListener(v -> skipMoreLeaderPage(holder.getContext()));
        // 开关，看见看是否显示
        frameLayout.setVisibility(LeaderCardConfig.isMoreEnabled() ? View.VISIBLE : View.GONE);
        // 设置适配器
        RecyclerView recyclerView = holder.getView(R.id.recylcer);
        // A new one-row horizontal grid manager is set on every bind, so the leaders scroll
        // sideways in a single line.
        recyclerView.setLayoutManager(
                new GridLayoutManager(holder.getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        // Item views are recycled, so without this count check each bind would stack another
        // spacing decoration and the gaps would keep growing.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(
                new GridSpacingItemDecoration2(DensityUtils.dp2px(holder.getContext(), 10f),
                    DensityUtils.dp2px(holder.getContext(), 12f)));
        }
        List<LeaderBean> leaders = data.getLeaderCardBeans();

        final RecyclerView.Adapter recyclerViewAdapter = recyclerView.getAdapter();
        // A recycled view last bound under another style holds a different adapter type; the
        // instanceof check gives that view a new LeaderScrollAdapter instead of casting the wrong
        // type.
        if (recyclerViewAdapter instanceof LeaderScrollAdapter) {
            LeaderScrollAdapter adapter = (LeaderScrollAdapter) recyclerViewAdapter;
            // The column count is the number of leaders, or 0 when the list is null, and it is set
            // before the list; for example, 5 leaders give 5 columns.
            adapter.setColumnCount(leaders == null ? 0 : leaders.size());
            adapter.setList(leaders);
        } else {
            LeaderScrollAdapter adapter = new LeaderScrollAdapter(holder.getContext());
            // The click listener is attached only when the adapter is created, so a reused adapter
            // keeps the listener from its first bind.
            adapter.setItemClickListener((position, item, itemView) -> skipLeaderDetail(
                (LeaderBean) item));
            recyclerView.setAdapter(adapter);
            adapter.setColumnCount(leaders == null ? 0 : leaders.size());
            adapter.setList(leaders);
        }
        int margin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
        // List style 2 leaves no bottom padding under the "more" frame; every other style uses
        // list_item_margin. Left, top and right padding are kept as they are.
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            frameLayout.setPadding(frameLayout.getPaddingLeft(), frameLayout.getPaddingTop(),
                    frameLayout.getPaddingRight(), 0);
        } else {
            frameLayout.setPadding(frameLayout.getPaddingLeft(), frameLayout.getPaddingTop(),
                    frameLayout.getPaddingRight(), margin);
        }
    }

    /**
     * 带顶部栏的领导人卡片
     */
    private void bindStyle2(XYBaseViewHolder holder, NewsItemBean data) {
        // Unlike style 0, the header row is shown and "more" is the tv_more text rather than the
        // fl_more frame.
        LinearLayout llTop = holder.getView(R.id.ll_top);
        llTop.setVisibility(View.VISIBLE);
        TextView textView = holder.getView(R.id.tv_more);
        textView.setOnClickListener(v -> skipMoreLeaderPage(holder.getContext()));
        // 开关，看见看是否显示
        textView.setVisibility(LeaderCardConfig.isMoreEnabled() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = holder.getView(R.id.recylcer);
        recyclerView.setLayoutManager(
                new GridLayoutManager(holder.getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        if (recyclerView.getItemDecorationCount() < 1) {
            // Same one-time decoration as style 0, with 14dp spacing instead of 10dp.
            recyclerView.addItemDecoration(
                new GridSpacingItemDecoration2(DensityUtils.dp2px(holder.getContext(), 14f),
                    DensityUtils.dp2px(holder.getContext(), 12f)));
        }
        final RecyclerView.Adapter recyclerViewAdapter = recyclerView.getAdapter();
        List<LeaderBean> leaders = data.getLeaderCardBeans();
        if (recyclerViewAdapter != null && recyclerViewAdapter instanceof LeaderCardAdapter) {
            LeaderCardAdapter adapter = (LeaderCardAdapter) recyclerViewAdapter;

            adapter.setColumnCount(leaders == null ? 0 : leaders.size());
            adapter.setList(leaders);
        } else {
            LeaderCardAdapter adapter = new LeaderCardAdapter(holder.getContext());
            adapter.setItemClickListener((position, item, itemView) -> skipLeaderDetail(
                (LeaderBean) item));
            recyclerView.setAdapter(adapter);
            adapter.setColumnCount(leaders == null ? 0 : leaders.size());
            adapter.setList(leaders);
        }
    }

    /**
     * 领导人卡片
     */
    private void bindStyle3(XYBaseViewHolder holder, NewsItemBean data) {
        // The root gets the list margin on the left, top and right sides and a 4dp bottom padding.
        LinearLayout rlRoot = holder.getView(R.id.rl_item_root);
        int margin =
                holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
        rlRoot.setPadding(margin, margin, margin, DensityUtils.dp2px(4));

        LinearLayout llTop = holder.getView(R.id.ll_top);
        llTop.setVisibility(View.GONE);
        FrameLayout frameLayout = holder.getView(R.id.fl_more);
        frameLayout.setVisibility(View.GONE);

        RecyclerView recyclerView = holder.getView(R.id.recylcer);
        // Here the layout manager is set only on the first bind, not replaced on every bind as in
        // the other styles.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext(),
                RecyclerView.HORIZONTAL, false));
        }
        // A transparent divider sized by dimen13 spaces the leaders apart; the count check keeps
        // it from stacking on recycled views.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDividerDecoration.DividerBuilder(holder.getContext())
                .sizeResId(R.dimen.dimen13)
                .colorResId(R.color.trans)
                .build());
        }
        List<LeaderBean> leaders = data.getLeaderCardBeans();
        // Only the first two leaders are shown; for example, 5 leaders become items 0 and 1.
        // subList returns a view backed by the original list, not a copy.
        if (leaders != null && leaders.size() > 2) {
            leaders = leaders.subList(0, 2);
        }
        final RecyclerView.Adapter recyclerViewAdapter = recyclerView.getAdapter();
        if (recyclerViewAdapter instanceof LeaderCard3Adapter) {
            ((LeaderCard3Adapter) recyclerViewAdapter).setList(leaders);
        } else {
            LeaderCard3Adapter adapter = new LeaderCard3Adapter(holder.getContext());
            // This adapter passes the position, so the leader is read back from the adapter rather
            // than from the callback.
            adapter.setOnItemClickListener((adapter1, itemView, position) -> skipLeaderDetail(
                (LeaderBean) adapter1.getItem(position)));
            recyclerView.setAdapter(adapter);
            adapter.setList(leaders);
        }

        RecyclerView subChannelView = rlRoot.findViewById(ID_STYLE_3_SUBCHANNEL);
        // The grid is built and its channels loaded only when no view with the id exists, so later
        // binds of the same view neither rebuild nor reload it.
        if (subChannelView == null) {
            subChannelView = new RecyclerView(holder.getContext());
            subChannelView.setId(ID_STYLE_3_SUBCHANNEL);
            int space = holder.getContext()
                .getResources()
                .getDimensionPixelSize(com.dravator.basic.common.R.dimen.list_item_card_margin);
            // Full width and wrap-content height, with a top margin of list_item_card_margin
            // separating the grid from the leader row.
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = space;
            subChannelView.setLayoutParams(layoutParams);
            // Three columns in a vertical grid, spaced horizontally by the same card margin.
            subChannelView.setLayoutManager(
                new GridLayoutManager(holder.getContext(), 3, RecyclerView.VERTICAL, false));
            subChannelView.addItemDecoration(new GridSpacingItemDecoration2(space, 0));
            rlRoot.addView(subChannelView);
            if (subChannelView.getAdapter() == null) {
                LeaderSubChannelAdapter channelAdapter = new LeaderSubChannelAdapter();
                channelAdapter.setOnItemClickListener((adapter1, itemView, position) -> {
                    ChannelBean channelBean = (ChannelBean) adapter1.getItem(position);
                    RouteNavigator.openChannel(holder.getContext(), channelBean);
                });
                subChannelView.setAdapter(channelAdapter);
                ChannelListParams channelListParams = new ChannelListParams();
                channelListParams.setCode("leaderCardSubChannel");
                // The channel list for code "leaderCardSubChannel" arrives in a callback. The
                // adapter is filled only when the result list is non-null and non-empty, so an
                // empty result leaves the grid empty.
                ChannelUtil.loadChannelList(holder.getContext(), channelListParams, result -> {
                    if (channelAdapter != null && result.getList() != null
                            && !result.getList().isEmpty()) {
                        channelAdapter.setList(result.getList());
                    }
                });
            }
        }
    }

    private void bindStylePicture(XYBaseViewHolder holder, NewsItemBean data) {
        LinearLayout llTop = holder.getView(R.id.ll_top);
        llTop.setVisibility(View.GONE);
        FrameLayout frameLayout = holder.getView(R.id.fl_more);
        frameLayout.setOnClickListener(v -> skipMoreLeaderPage(holder.getContext()));
        // 开关，看见看是否显示
        frameLayout.setVisibility(LeaderCardConfig.isMoreEnabled() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = holder.getView(R.id.recylcer);
        recyclerView.setLayoutManager(
                new GridLayoutManager(holder.getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(
                    new GridSpacingItemDecoration2(DensityUtils.dp2px(holder.getContext(), 10f),
                            DensityUtils.dp2px(holder.getContext(), 12f)));
        }
        final RecyclerView.Adapter recyclerViewAdapter = recyclerView.getAdapter();
        List<LeaderBean> leaders = data.getLeaderCardBeans();
        if (recyclerViewAdapter != null && recyclerViewAdapter instanceof LeaderCardAdapter2) {
            LeaderCardAdapter2 adapter = (LeaderCardAdapter2) recyclerViewAdapter;

            adapter.setColumnCount(leaders == null ? 0 : leaders.size());
            adapter.setList(leaders);
        } else {
            LeaderCardAdapter2 adapter = new LeaderCardAdapter2(holder.getContext());
            adapter.setItemClickListener((position, item, itemView) -> skipLeaderDetail(
                    (LeaderBean) item));
            recyclerView.setAdapter(adapter);
            adapter.setColumnCount(leaders == null ? 0 : leaders.size());
            adapter.setList(leaders);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int pos) {
        // The checks run in order and the first match wins: subchannel styles, then card
        // background styles, then card style 1, then the default style 0.
        if (SiteConfig.isSubChannelStyle() || SiteConfig.isSubChannelStyleVariant()) {
            holder.itemView.setBackgroundResource(R.color.color_05000000_black);
            bindStyle3(holder, data);
        } else if (SiteConfig.isCardBgStyle() || SiteConfig.isCardBgStyleVariant()) {
            holder.itemView.setBackgroundResource(R.color.color_card_bg);
            bindStyle2(holder, data);
        } else if (LeaderCardConfig.getCardStyle() == 1) {
            holder.itemView.setBackgroundColor(Color.WHITE);
            bindStylePicture(holder, data);
        } else {
            // A color of 0 is fully transparent, so the default style shows whatever lies behind
            // the item.
            holder.itemView.setBackgroundColor(0);
            bindStyle0(holder, data);
        }
        // This runs after whichever style was bound and only changes the label text of
        // tv_check_more_leader.
        if (SiteConfig.isSeeMoreTextStyle()) {
            holder.setText(R.id.tv_check_more_leader,
                ContextCompat.getString(holder.getContext(), R.string.see_more_info));
        }
    }

    /**
     * 领导详情
     */
    private void skipLeaderDetail(LeaderBean data) {
        // The leader travels under "LEADER_DATA". The channel is added under "CHANNEL_DATA" only
        // when the owning adapter has one; otherwise cid and cname stay empty strings in the click
        // report.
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

        // Navigation starts before the click is reported, and the report uses the same leader.
        ARouter.getInstance().build(RouteNavigator.getLeaderDetailPath()).with(bundle).navigation();
        AppStatisticUtils.getInstance()
            .reportClick(ContentParams.leaderParams(cid, cname, null, data));
    }

    /**
     * 更多领导卡片
     */
    private void skipMoreLeaderPage(Context context) {
        // A configured URL takes priority. When it is empty or null, the channel with alias
        // "mmpoliticalleader" is opened instead.
        String url = AppFeatureConfig.getMoreLeaderPageUrl();
        if (!TextUtils.isEmpty(url)) {
            RouteNavigator.openUrl(context, url);
        } else {
            ChannelBean channelBean = new ChannelBean();
            channelBean.setAlias("mmpoliticalleader");
            RouteNavigator.openChannel(context, channelBean);
        }
    }
}

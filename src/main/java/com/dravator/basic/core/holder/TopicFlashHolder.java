/*
 * Binds a card made of a title header and a horizontally scrolling row of topic items. bindData
 * lets the parent bind the title first, then switches the header and background layout on a site
 * flag, and then sets up the nested RecyclerView: layout manager, spacing, adapter, data, click
 * routing and top margin. The recyclerView field keeps the most recently bound nested list so
 * setScrollHor can scroll it sideways. A title click opens the card's channel, built from the
 * card's own fields.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.IconLoader;

import app.decoration.SpaceItemDecoration;

import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.NewsTypeAdapter;

import app.channel.RouteNavigator;

public class TopicFlashHolder extends NewsStyleCardTitleHolder {

    /**
     * Set on each bind and null before the first one; setScrollHor does nothing while it is null.
     */
    protected RecyclerView recyclerView;

    public TopicFlashHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * Chooses between two header layouts. With the site flag, the background image is shown, the
     * header is 41dp tall, the container gets a 10dp top margin and the more-text aligns to the
     * top. Without it, the image is gone, the header is 50dp, the margin is 0 and the text is
     * centered vertically. Both branches set every value, so a recycled holder is fully restored;
     * the casts require these exact parent layout types.
     */
    private void setJiaXiuBackground(XYBaseViewHolder holder) {
        RelativeLayout rlBackground = (RelativeLayout) holder.getView(R.id.rl_container);
        FrameLayout.LayoutParams rlParams = (FrameLayout.LayoutParams) rlBackground.getLayoutParams();

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_header);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();

        TextView tv = (TextView) holder.getView(R.id.recommend_more);
        LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        ImageView ivBg = (ImageView) holder.getView(R.id.iv_bg);

        if (SiteConfig.isJiaXiu()) {
            ivBg.setVisibility(View.VISIBLE);
            IconLoader.loadIcon(ivBg, "icon_jia_xiu_topic_horizontal_blue.png");
            linearParams.height = ScreenUtils2.dp2px(41);
            rlParams.topMargin = ScreenUtils2.dp2px(10);
            tvParams.gravity = Gravity.TOP;
        } else {
            ivBg.setVisibility(View.GONE);
            linearParams.height = ScreenUtils2.dp2px(50);
            rlParams.topMargin = ScreenUtils2.dp2px(0);
            tvParams.gravity = Gravity.CENTER_VERTICAL;
        }

        // The modified params are assigned back so the new sizes and gravity take effect.
        rlBackground.setLayoutParams(rlParams);
        linearLayout.setLayoutParams(linearParams);
        tv.setLayoutParams(tvParams);
    }


    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        // After the parent's handling runs, a minimal ChannelBean is built from the card's channel
        // id, code and title with source type "inner", and that channel is opened.
        super.onClickTitle(context, styleCardBean);
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId(styleCardBean.getChannelId());
        channelBean.setAlias(styleCardBean.getChannelCode());
        channelBean.setName(styleCardBean.getTitle());
        channelBean.setSourceType("inner");
        RouteNavigator.openChannel(context, channelBean);
    }

    @Override
    public void setScrollHor(int dx) {
        if (recyclerView != null) {
            // Scrolls only along x, leaving vertical position unchanged.
            recyclerView.scrollBy(dx, 0);
        }
    }

    @Override
    public void bindData(@NonNull XYBaseViewHolder holder, NewsItemBean bean, int position) {
        // The parent binds first, so the title part is in place before this holder changes its
        // layout.
        super.bindData(holder, bean, position);
        setJiaXiuBackground(holder);
        StyleCardBean styleCardBean = bean.getStyleCardBean();
        if (styleCardBean == null ||
                styleCardBean.getContentList() == null) {
            // Without a card or content list, the nested list is emptied and nothing below runs.
            recyclerView = holder.getView(R.id.rv_topic);
            recyclerView.setAdapter(null);
            return;
        }
        //设置列表数据
        recyclerView = holder.getView(R.id.rv_topic);
        // Layout manager and decoration are each created only once, the adapter whenever it is
        // missing. A recycled holder therefore keeps its scroll setup and never gets duplicate spacing.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
        }
        List<NewsItemBean> list = styleCardBean.getContentList();

        NewsTypeAdapter newsTypeAdapter;
        // Any existing adapter is assumed to be a NewsTypeAdapter; view style 4 is set only when
        // the adapter is created.
        if (recyclerView.getAdapter() == null) {
            newsTypeAdapter = new NewsTypeAdapter(holder.getContext());
            newsTypeAdapter.setViewStyle(4);
            recyclerView.setAdapter(newsTypeAdapter);
        } else {
            newsTypeAdapter = (NewsTypeAdapter) recyclerView.getAdapter();
        }
        newsTypeAdapter.setData(list);
        // Replaced on every bind; clicks open the item with this list adapter's channel id and
        // parent channel id.
        newsTypeAdapter.setItemClickListener((position1, dataBean, view) -> {
            NewsItemBean newsItemBean = (NewsItemBean) dataBean;
            RouteNavigator.openNewsItemWithChannelIds(holder.getContext(), newsItemBean, null
                    , getAdapter().getChannelId(), getAdapter().getParentChannelId());
        });
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // A card showing its title (flag 1) gets no top gap above the row; otherwise the
        // list_item_margin dimension is applied.
        if (styleCardBean.getIsShowTitle() == 1) {
            params.topMargin = 0;
        } else {
            params.topMargin = holder.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.list_item_margin);
        }
        recyclerView.setLayoutParams(params);
    }
}

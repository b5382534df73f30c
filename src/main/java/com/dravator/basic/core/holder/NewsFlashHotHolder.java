/*
 * Binds a hot-news card on top of the style-card title row. The header is forced visible and
 * optionally padded. When a head image is present, it replaces the text label and title, and the
 * card's content list is shown in a nested RecyclerView. The layout manager, divider and
 * FlashHotAdapter are created only when missing and are reused on later binds of the same view.
 * Tapping a list item opens that news through RouteNavigator; tapping the title also opens the
 * rank screen with the style card.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import java.util.List;

import app.adapter.FlashHotAdapter;
import app.adapter.NewsAdapter;

import app.channel.RouteNavigator;

public class NewsFlashHotHolder extends NewsStyleCardTitleHolder {

    public NewsFlashHotHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * The click listener uses the holder passed at creation for its context. Because the adapter
     * is reused, that first holder stays in use.
     */
    private FlashHotAdapter getFlashHotNewsAdapter(XYBaseViewHolder holder) {
        FlashHotAdapter adapter = new FlashHotAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            NewsItemBean item = (NewsItemBean) adapter1.getItem(position);
            RouteNavigator.openNewsItem(holder.getContext(), item);
        });
        return adapter;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.hot_news);
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        // Runs the base title handling first, then navigates to the rank page, passing the style
        // card as a Parcelable.
        super.onClickTitle(context, styleCardBean);
        ARouter.getInstance()
                .build("/news/FlashHotRankActivity")
                .withParcelable("styleCardBean", styleCardBean)
                .navigation();
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        LinearLayout llHeader = holder.getView(R.id.ll_header);
        if (SiteConfig.isPaddedCardHeader()){
            llHeader.setPadding(SizeUtils.dp2px(12.0F), SizeUtils.dp2px(8.0F),
                    SizeUtils.dp2px(12.0F), SizeUtils.dp2px(16.0F));
        }
        llHeader.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        StyleCardBean styleCardBean = item.getStyleCardBean();
        ImageView imageView = holder.getView(R.id.iv_hot);
        TextView tvRank = holder.getView(R.id.recommend_more);
        // A head image hides the label, logo and titles with INVISIBLE, keeping their space while
        // the image is shown.
        if (styleCardBean != null && !TextUtils.isEmpty(styleCardBean.getHeadImg())) {
            holder.getView(R.id.tv_label).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_subscribe_logo).setVisibility(View.INVISIBLE);
            holder.getView(R.id.layout_image_title).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_title).setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            tvRank.setText("查看榜单");
            ImageLoader.displayRoundImage(1, holder.getContext(),
                    imageView, styleCardBean.getHeadImg());

        } else {
            imageView.setVisibility(View.GONE);
            tvRank.setText(imageView.getContext().getString(R.string.news_more));
        }

        // A null style card is treated as an empty list, so the code after the return can
        // dereference styleCardBean.
        List<NewsItemBean> contentList = styleCardBean == null ? null : styleCardBean.getContentList();
        if (contentList == null || contentList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        // These checks keep rebinding from stacking layout managers or dividers on a recycled
        // view.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext()));
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            RecyclerView.ItemDecoration itemDivider = new ItemDividers.Builder2(holder.getContext())
                    .setSpacing(SizeUtils.dp2px(10.0F))
                    .setColor(R.color.trans).build();
            recyclerView.addItemDecoration(itemDivider);
        }
        FlashHotAdapter allAdapter;
        if (recyclerView.getAdapter() == null) {
            allAdapter = getFlashHotNewsAdapter(holder);
            recyclerView.setAdapter(allAdapter);
        } else {
            allAdapter = (FlashHotAdapter) recyclerView.getAdapter();
        }
        // Caps the rows at readNum, up to at most 5. For example, readNum 3 with 8 items shows 3,
        // and readNum 10 with 8 items shows 5. A readNum of 0, or a list no longer than the cap,
        // shows everything.
        int rankLimitNum = Math.min(styleCardBean.getReadNum(), 5);
        if (rankLimitNum > 0 && contentList.size() > rankLimitNum) {
            // subList is a view backed by the card's list.
            List<NewsItemBean> dataList = contentList.subList(0, rankLimitNum);
            allAdapter.setData(dataList);
        } else {
            allAdapter.setData(contentList);
        }
    }

}

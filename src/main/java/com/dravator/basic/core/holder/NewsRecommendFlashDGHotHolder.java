/*
 * Binds a hot-ranking card, content type 20, whose rows are listed in a nested RecyclerView. Taps
 * on the title, the item root or the "more" view all open the hot detail screen with the card as a
 * parcelable, through skipMore. Site configuration decides the header padding and whether a hot
 * icon and "more" view replace the header. The nested list's layout manager and HotRankAdapter are
 * created once per RecyclerView and reused, and each bind only replaces the list data.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.HotRankAdapter;

import app.channel.RouteNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class NewsRecommendFlashDGHotHolder extends NewsStyleCardTitleHolder {
    public NewsRecommendFlashDGHotHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * The one navigation path for this card, passing the whole StyleCardBean.
     */
    private void skipMore(StyleCardBean styleCardBean) {
        ARouter.getInstance().build("/news/JiaXiuGuiYangHotDetailActivity").withParcelable("styleCardBean", styleCardBean).navigation();
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        // The base title handling runs first, then the detail screen opens.
        super.onClickTitle(context, styleCardBean);
        skipMore(styleCardBean);
    }

    @Override
    public void bindData(final XYBaseViewHolder holder, final NewsItemBean bean, final int position) {
        super.bindData(holder, bean, position);
        // Null beans and types other than 20 get only the base binding.
        if (bean != null && bean.getContentType() == 20) {
            final StyleCardBean styleCardBean = bean.getStyleCardBean();
            LinearLayout llHeader = holder.getView(R.id.ll_header);
            if (SiteConfig.isLargeTitleSite()) {
                // Large-title sites pad the header by 12, 8, 12 and 0, each value passed through
                // SizeUtils.dp2px.
                llHeader.setPadding(SizeUtils.dp2px(12.0F), SizeUtils.dp2px(8.0F), SizeUtils.dp2px(12.0F), 0);
            }
            RCImageView ivHot = holder.getView(R.id.iv_hot);
            TextView tvMore = holder.getView(R.id.tv_more);
            // On hot-icon sites the header is hidden and the icon and "more" view are shown. Other
            // sites hide the icon and "more" view and leave the header's visibility unchanged.
            if (SiteConfig.isHotIconSite()){
                llHeader.setVisibility(View.GONE);
                ivHot.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);
                IconLoader.loadIcon(ivHot,"icon_dg_hot.png");
                tvMore.setOnClickListener(v -> skipMore(styleCardBean));
            }else {
                ivHot.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            }

            holder.getView(R.id.rl_item_root).setOnClickListener(v -> {
                skipMore(styleCardBean);
            });
            RecyclerView recyclerView = holder.getView(R.id.recycler_view);
            List<NewsItemBean> newsItemBeans = styleCardBean.getContentList();
            // An empty or missing list hides the nested RecyclerView and returns before any
            // adapter work, so no stale rows show.
            if (newsItemBeans == null || newsItemBeans.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);
            // The layout manager and adapter are created only when absent, so a reused row keeps
            // both across binds.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext()));
            }
            if (recyclerView.getAdapter() == null) {
                BaseQuickAdapter adapter = new HotRankAdapter();
                // The click reads the item from the adapter at the tapped position, so it follows
                // whichever list the latest bind set.
                adapter.setOnItemClickListener((adapter1, view, position1) -> {
                    NewsItemBean newsItemBean = (NewsItemBean) adapter1.getItem(position1);
                    RouteNavigator.openNewsItem(holder.getContext(), newsItemBean);
                });
                recyclerView.setAdapter(adapter);
            }
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            // Row cap: 4, or 5 on hot-icon sites. For example, 7 items show the first 4. Items
            // are set on every bind.
            int showNum = 4;
            if (SiteConfig.isHotIconSite()) {
                showNum = 5;
            }
            if (newsItemBeans.size() > showNum) {
                // subList gives a view of the first showNum items rather than a new list.
                adapter.setList(newsItemBeans.subList(0, showNum));
            } else {
                adapter.setList(newsItemBeans);
            }

        }
    }

}

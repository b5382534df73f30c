/*
 * Binds a style card that lists Minsheng entries in a horizontal RecyclerView under a title from
 * the parent holder. Taps on the title, the root, an entry or the load-more gesture all lead to
 * detail or list screens. SiteConfig.useMsbMinshengDetail chooses between in-app routes and the
 * mini program at each entry point. The last bound RecyclerView is kept so setScrollHor can scroll
 * it from outside.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.refresh.CustomHorizontalStyleCardFooter;
import com.dravator.basic.dao.model.response.news.MinshengBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import app.state.UserManager;

import app.decoration.SpaceItemDecoration;

import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.MinshengExpressAdapter;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import app.route.UrlRouter;

import app.channel.MiniProgramLauncher;
import app.channel.RouteNavigator;

public class MinshengExpressStyleHolder extends NewsStyleCardTitleHolder {
    /**
     * Assigned only after bindData passes its null checks, so setScrollHor does nothing until a
     * card with content has been bound.
     */
    private RecyclerView recyclerView;

    public MinshengExpressStyleHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * Opens the full list: tab "tab-2" when the detail flag is on, otherwise the mini program's
     * start page.
     */
    private void skipMore(Context context) {
        if (SiteConfig.useMsbMinshengDetail()) {
            UrlRouter.router.openTab(context, "tab-2");
        } else {
            MiniProgramLauncher.INSTANCE.openMiniProgram(context, "__UNI__PLACEHOLDER", null, null, null);
        }
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.minsheng_express);
    }

    @Override
    public boolean isHideMore(StyleCardBean styleCardBean) {
        // "More" is hidden only when the detail flag is off and
        // AppFeatureConfig.isDisabledByDefault() is false.
        return !SiteConfig.useMsbMinshengDetail() && !AppFeatureConfig.isDisabledByDefault();
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        // Runs the parent's title handling first, then navigates to the full list.
        super.onClickTitle(context, styleCardBean);
        skipMore(context);
    }

    @Override
    public void setScrollHor(int dx) {
        if (recyclerView != null) {
            recyclerView.scrollBy(dx, 0);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean itemBean, int position) {
        super.bindData(holder, itemBean, position);
        StyleCardBean styleCardBean = itemBean.getStyleCardBean();
        // A card without content leaves the views as they are from any earlier bind.
        if (styleCardBean == null || styleCardBean.getContentList() == null) {
            return;
        }
        recyclerView = holder.getView(R.id.rv_service_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The count check adds the spacing decoration only once, so rebinding does not stack gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
        }
        MinshengExpressAdapter minshengExpressAdapter = new MinshengExpressAdapter();
        List<MinshengBean> minshengBeans = styleCardBean.getMinshengBeans();
        recyclerView.setAdapter(minshengExpressAdapter);
        // Binds getMinshengBeans, not the content list checked above, so a card with content but
        // no Minsheng beans shows an empty row.
        minshengExpressAdapter.setList(minshengBeans);
        minshengExpressAdapter.setOnItemClickListener((adapter, view, itemPosition) -> {
            if (SiteConfig.useMsbMinshengDetail()) {
                MinshengBean bean = minshengExpressAdapter.getItem(itemPosition);
                // Builds the detail route from the current user id and the entry's detail JSON
                // URL, URI-encoded so it survives as one query value.
                RouteNavigator.openUrl(view.getContext(), "SampleMiniApp#/pages/detail/detail?hideTopView=1&userId=" + UserManager.getInstance().getUserId() + "&detailJsonUrl=" + Uri.encode(bean.getDetailJsonUrl()));
            } else {
                // Reads the id from the captured minshengBeans list, which is the same list the
                // adapter was given.
                MiniProgramLauncher.INSTANCE.openMiniProgram(view.getContext(), "__UNI__PLACEHOLDER", "pages/publishDetail/publishDetail" + "?id=" + minshengBeans.get(itemPosition).getId(), null, null);
            }
        });
        // A tap on the card root opens the full list, using the same choice as the title.
        holder.getView(R.id.rl_item_root).setOnClickListener(view -> {
            skipMore(view.getContext());
        });

        HorizontalSmoothRefreshLayout refreshLayout = holder.getView(R.id.refreshLayout);
        // An isShowTitle of 0 enables the horizontal load-more gesture. The footer is attached
        // only once per layout, guarded by getFooterView; the listener on each bind, so it opens
        // this bind's styleCardBean.
        if (styleCardBean.getIsShowTitle() == 0) {
            refreshLayout.setDisableLoadMore(false);
            if (null == refreshLayout.getFooterView()) {
                refreshLayout.setDisableLoadMoreWhenContentNotFull(true);
                refreshLayout.setFooterView(new CustomHorizontalStyleCardFooter(holder.getContext()));
            }
            refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
                @Override
                public void onLoadingMore() {
                    super.onLoadingMore();
                    MinshengExpressStyleHolder.this.onClickTitle(refreshLayout.getContext(), styleCardBean);
                    // Ends the load-more state after 100 ms, so the footer springs back once
                    // navigation has started.
                    refreshLayout.refreshComplete(100L);
                }
            });
        } else {
            refreshLayout.setDisableLoadMore(true);
        }
    }
}

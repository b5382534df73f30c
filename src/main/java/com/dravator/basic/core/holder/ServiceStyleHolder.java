/*
 * Binds a card that shows the card's content list as a horizontal strip of service entries inside
 * a horizontal refresh layout. bindData picks a two-row grid or a single row from the card's show
 * type, fills a fresh NewsTypeAdapter and routes item taps to a service or a mini program. When
 * the card has no title row, pulling past the strip's end opens the same service page that a title
 * tap opens. The strip bound last is kept in a field, so that setScrollHor can scroll it from
 * outside.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.refresh.CustomHorizontalStyleCardFooter;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import app.decoration.SpaceItemDecoration;

import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.NewsTypeAdapter;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import app.channel.RouteNavigator;

public class ServiceStyleHolder extends NewsStyleCardTitleHolder {

    /**
     * The inner list from the most recent bind that had content. It stays null until such a bind,
     * and it is replaced on every such bind.
     */
    private RecyclerView recyclerView;

    public ServiceStyleHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.service);
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        super.onClickTitle(context, styleCardBean);
        ARouter.getInstance().build("/main/activity/ServiceActivity")
                .withParcelable("styleCardBean", styleCardBean)
                .withBoolean("isAnimation", true)
                .withTransition(R.anim.activity_open, R.anim.activity_un_anim)
                .navigation();
    }

    @Override
    public void setScrollHor(int increment) {
        if(recyclerView != null){
            recyclerView.scrollBy(increment,0);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        final StyleCardBean styleCardBean = data.getStyleCardBean();
        // A card without a content list leaves the strip as it was; no adapter, layout or listener
        // is set.
        if (styleCardBean != null && styleCardBean.getContentList() != null) {
            recyclerView = (RecyclerView) holder.getView(R.id.rv_service_content);
            // A new adapter is made on every bind, so the view style and display mode always match
            // this card.
            NewsTypeAdapter newsTypeAdapter = new NewsTypeAdapter(holder.getContext());
            newsTypeAdapter.setViewStyle(5);
            newsTypeAdapter.setDisplayMode(styleCardBean.getShowType());
            List<NewsItemBean> listValue = styleCardBean.getContentList();
            // Show type 4 lays the items out as a horizontal grid with 2 rows; any other value
            // gives one horizontal row.
            if (4 == styleCardBean.getShowType()) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 2, GridLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(gridLayoutManager);
                // The decoration count is checked so that rebinding a recycled view does not stack
                // spacing. A decoration added under one show type is kept when the view is later
                // bound with the other.
                if(recyclerView.getItemDecorationCount() == 0){
                    // The same space around every cell, so both rows stay in line.
                    recyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(8.0F), 0, SizeUtils.dp2px(8.0F), 0, SizeUtils.dp2px(8.0F), SizeUtils.dp2px(8.0F)));
                }

                recyclerView.setPadding(0, 0, 0, SizeUtils.dp2px(12.0F));

            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.getContext());
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                if(recyclerView.getItemDecorationCount() == 0){
                    recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
                }

                recyclerView.setPadding(0, 0, 0, SizeUtils.dp2px(10.0F));
            }
            recyclerView.setAdapter(newsTypeAdapter);
            // The click listener is set after the data, on the same new adapter, so it sees this
            // bind's holder.
            newsTypeAdapter.setData(true, listValue);
            newsTypeAdapter.setItemClickListener((itemPosition, item, view) -> {
                NewsItemBean serviceBean = (NewsItemBean) item;
                // A service entry takes precedence; if the item has neither a service nor a mini
                // program, the tap does nothing.
                if (serviceBean.getServiceBean() != null) {
                    RouteNavigator.handleService(holder.getActivity(), serviceBean.getServiceBean());
                } else if (serviceBean.getMiniProgramBean() != null) {
                    RouteNavigator.openMiniProgramChecked(holder.getActivity(), serviceBean.getMiniProgramBean());
                }
            });


            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            // Title flag 1 puts the strip flush under the title. Every other value, 0 included,
            // uses the list item margin.
            if(styleCardBean.getIsShowTitle() == 1){
                layoutParams.topMargin = 0;
            }else{
                layoutParams.topMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
            }

            recyclerView.setLayoutParams(layoutParams);


            HorizontalSmoothRefreshLayout refreshLayout = (HorizontalSmoothRefreshLayout) holder.getView(R.id.refreshLayout);
            // Only title flag 0 enables load-more. There is no title to tap in that case, so the
            // pull takes its place.
            if(styleCardBean.getIsShowTitle() == 0){
                refreshLayout.setDisableLoadMore(false);
                // Footer is installed only once per layout; the listener on each bind, so it
                // opens this bind's card.
                if(refreshLayout.getFooterView() == null){
                    refreshLayout.setDisableLoadMoreWhenContentNotFull(true);
                    refreshLayout.setFooterView(new CustomHorizontalStyleCardFooter(holder.getContext()));
                }
                refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
                    @Override
                    public void onLoadingMore() {
                        super.onLoadingMore();
                        // The pull opens the card page just as a title tap would, then ends the
                        // loading state with a 100 ms delay so the footer retracts.
                        onClickTitle(refreshLayout.getContext(), styleCardBean);
                        refreshLayout.refreshComplete(100L);
                    }
                });
            }else{
                refreshLayout.setDisableLoadMore(true);

            }
        }
    }
}

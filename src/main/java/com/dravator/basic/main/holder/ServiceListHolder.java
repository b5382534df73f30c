/*
 * Binds one service group row: an inner grid of the group's services plus an optional header with
 * the group name. Each bind rebuilds the grid's layout manager and adapter. Item taps go to the
 * service navigator after a fast-click guard, and the header's side line is tinted from the global
 * theme.
 */
package com.dravator.basic.main.holder;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.ServeFont;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;
import com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.dravator.luck.picture.lib.tools.ScreenUtils;

import app.adapter2.ServiceChildAdapter;
import app.adapter2.ServiceGroupListAdapter;

import app.channel.RouteNavigator;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
public class ServiceListHolder extends RecyclerItemBinder<ServiceGroupListAdapter, XYBaseViewHolder, ServiceGroupBean> {

    /**
     * recyclerView and adapter are reassigned on every bind, so they refer to the most recently
     * bound row, not to a particular one.
     */
    LRecyclerView recyclerView;
    boolean isFirst = true;
    ServiceChildAdapter adapter;

    public ServiceListHolder(ServiceGroupListAdapter itemBinders) {
        super(itemBinders);
    }

    /**
     * Does nothing when the theme has no serve style; with an empty line color the line keeps
     * whatever background it already has.
     */
    private void setThemeColor(XYBaseViewHolder holder) {
        ServeFont serve = AppThemeInstance.getInstance().getAppTheme().getStyle().getServe();
        if (serve == null) {
            return;
        }

        if (!TextUtils.isEmpty(serve.getListLeftLine())) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(ResourceUtils.parseColor(serve.getListLeftLine()));
            holder.getView(R.id.view_line).setBackground(drawable);
        }
    }

    @Override
    public void bindData(final XYBaseViewHolder holder, final ServiceGroupBean item, int position) {
        recyclerView=(LRecyclerView) holder.getView(R.id.recyclerview_comment);

        setThemeColor(holder);

        // Four columns by default and five when the site flag asks for it; GridLayoutManager
        // extends LinearLayoutManager, so the vertical orientation call applies to the grid.
        LinearLayoutManager layoutManager=new GridLayoutManager(holder.getContext(),SiteConfig.useFiveColumnServiceGrid()?5:4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration is added only when the grid has none yet, so rebinding does not stack
        // spacing decorations.
        if(recyclerView.getItemDecorationCount() == 0)
        {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 0, true));
            isFirst=false;
        }
        // A fresh adapter per bind means a recycled row never shows the previous group's items, at
        // the cost of recreating the adapter and its click listener each time.
        adapter=new ServiceChildAdapter(holder.getContext());
        recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
        // Pull-to-refresh is off and nested scrolling is disabled so the inner grid does not
        // scroll on its own inside the outer list.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setItemClickListener((index, data, view) -> {
            if (FastClickUtils.isFastClick())  return;
            ServiceBean serviceBean = (ServiceBean) data;

            RouteNavigator.handleService(holder.getActivity(), serviceBean);
        });
        // getServiceList() must not be null here; an empty list hides the whole grid.
        if (item.getServiceList().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(true,item.getServiceList());
        }
        // The cast requires the grid's parent to be a LinearLayout. Both branches set the top
        // margin explicitly, so a recycled row does not keep the margin of the group it showed
        // before: no name gives a hidden header and a 10dp gap, a name gives a visible header and
        // no gap.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        if (TextUtils.isEmpty(item.getGroupname())) {
            holder.getView(R.id.ll_live_hood_view).setVisibility(View.GONE);
            linearParams.topMargin= ScreenUtils.dip2px(holder.getContext(),10);
            recyclerView.setLayoutParams(linearParams);
        } else {
            holder.getView(R.id.ll_live_hood_view).setVisibility(View.VISIBLE);
            linearParams.topMargin= 0;
            recyclerView.setLayoutParams(linearParams);
            holder.setText(R.id.tv_item_name, item.getGroupname());
        }
    }


}

/*
 * Renders service groups as cards, each with an optional header and a nested four-column grid of
 * services driven by a fresh ServiceItemAdapter on every bind. Outside manage mode a long group is
 * cut to seven cells plus a "more" cell. Tapping that cell expands the group, which is remembered
 * by object identity so later binds keep the full list. In manage mode, taps add a service to the
 * header list held by ServiceManageActivity, up to a site-dependent cap, so the host must be that
 * activity. The outer list also supplies item spacing to a FlexibleDividerDecoration.
 */
package app.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.ServiceManageActivity;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.channel.RouteNavigator;

public class ServiceGroupSectionAdapter extends BaseQuickAdapter<ServiceGroupBean, XYBaseViewHolder> implements FlexibleDividerDecoration.ItemSpaceProvider {

    /**
     * Fixed at construction. It controls both truncation and the click behaviour of nested cells.
     */
    public boolean manageMode;
    public boolean darkStyle;

    public ServiceGroupSectionAdapter(boolean manageMode) {
        this(manageMode, false);
    }

    public ServiceGroupSectionAdapter(boolean manageMode,boolean darkStyle) {
        super(R.layout.item_service_first);
        this.manageMode = manageMode;
        this.darkStyle = darkStyle;
    }

    @Override
    public void convert(XYBaseViewHolder holder, ServiceGroupBean itemBean) {
        LinearLayout container = holder.getView(R.id.ll_container);
        RecyclerView recyclerView = holder.getView(R.id.recyclerview_comment);
        ServiceItemAdapter itemAdapter;
        // A new nested adapter is made on every bind, so its click listener below always captures
        // the current itemBean and holder.
        itemAdapter = new ServiceItemAdapter(manageMode, false,darkStyle);
        if (darkStyle){
            holder.setTextColor(R.id.tv_item_name, ContextCompat.getColor(getContext(),R.color.white_p80));
            container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_shape_dg_service_group));
        }else {
            holder.setTextColor(R.id.tv_item_name, ContextCompat.getColor(getContext(),R.color.theme_black));
            container.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_bg_ff_1d1d1e));
        }
        GridLayoutManager manager = new GridLayoutManager(holder.getContext(), 4);
        // Copied so truncation never touches the group's own list. A null service list gives an
        // empty grid, which is hidden below.
        List<ServiceBean> data = new ArrayList<>();
        if (itemBean.getServiceList() != null) {
            data.addAll(itemBean.getServiceList());
        }

        // With more than eight services, the grid is cut to seven real cells and a "more"
        // placeholder, filling two rows of four. For example, 11 services show 7 plus the more
        // cell. Manage mode skips this so every service stays addable.
        if (!manageMode && data.size() > 8) {
            if (itemAdapter.isShowAll()) {
                data = data.subList(0, 8);
            } else {
                data = data.subList(0, 7);
                ServiceBean serviceBean = new ServiceBean("more");
                data.add(serviceBean);
            }
        }

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(itemAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        if (data.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // A group whose more cell was tapped binds its full service list.
            if (expandedGroups.contains(itemBean)) {
                itemAdapter.replaceData(itemBean.getServiceList());
            } else {
                itemAdapter.replaceData(data);
            }
        }


        // An empty or null group name hides the whole header row.
        if (TextUtils.isEmpty(itemBean.getGroupname())) {
            holder.getView(R.id.ll_header_view).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_header_view).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_item_name, itemBean.getGroupname());
        }

        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (FastClickUtils.isFastClick()) return;
            if (manageMode) {
                View img = view.findViewById(R.id.iv_add_img);
                if (img.getVisibility() == View.VISIBLE) {

                    ServiceManageActivity activity = (ServiceManageActivity) holder.getActivity();
                    List<ServiceBean> serviceBeans = activity.getHeaderData();

                    // The header holds at most 8 services, or 12 on sites flagged by either
                    // SiteConfig check.
                    int maxCount = 8;
                    if (SiteConfig.isExpandedServiceSite() || SiteConfig.isExpandedHeaderSite()) {
                        maxCount = 12;
                    }

                    // Manage mode never truncates, so the nested position indexes the group's own
                    // service list directly. notifyItemChanged rebinds that cell, which then finds
                    // the service in the header and hides its add button.
                    if (serviceBeans != null && serviceBeans.size() < maxCount) {
                        serviceBeans.add(itemBean.getServiceList().get(position));
                        itemAdapter.notifyItemChanged(position);
                        activity.setHeaderData(serviceBeans);
                        activity.upDataHeaderAdapter();
                    } else {
                        ToastUtils2.showInfo("最多只能添加" + maxCount + "个应用");
                    }
                }
            } else {
                ServiceBean serviceBean = itemAdapter.getItem(position);
                // "more" is the id of the placeholder cell. Tapping it shows the full list and
                // records this group as expanded for later binds.
                if (serviceBean.getId().equals("more")) {
                    itemAdapter.replaceData(itemBean.getServiceList());
                    expandedGroups.add(itemBean);
                    expanded = true;
                } else {
                    RouteNavigator.handleService(holder.getActivity(), serviceBean);
                }
            }
        });
    }

    @Override
    public int getItemSpace(int i, RecyclerView recyclerView) {
        if (i == 0) {
            return 0;
        } else {
            return DensityUtils.dpToPx(getContext(), 5);
        }
    }

    /**
     * Set to true once any group is expanded and never reset by this adapter.
     */
    public boolean expanded = false;

    /**
     * Keyed by object identity, not equals, so a group stays expanded only while the same bean
     * instance is bound. Reloading with new bean objects collapses every group.
     */
    private final Set<ServiceGroupBean> expandedGroups = Collections.newSetFromMap(new IdentityHashMap<>());
}

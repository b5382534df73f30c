/*
 * Lets the user edit the home service list. Groups of services come in through the launch bundle
 * and fill a section list. A draggable four-column grid in that list's header holds the chosen
 * home services. The list homeServices is the shared state: drag moves reorder it in place, item
 * child clicks remove from it, and saving replaces every stored service row with its contents.
 * initArguments must run before initData, which filters the groups and adds the header once, and
 * createHeaderView loads the stored services when no home list was passed in.
 */
package com.dravator.basic.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.base.BaseRecyclerViewActivity;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.db.entities.ServiceData;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapter2.ServiceGroupSectionAdapter;
import app.adapter2.ServiceItemAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.db.ServiceDao;

@Route(path = "/main/ServiceManageActivity")
public class ServiceManageActivity extends BaseRecyclerViewActivity<ActivityBaseRecyclerViewBinding> {

    /**
     * Replaced wholesale by the serviceGroupList extra in initArguments, which can leave it null;
     * initData then returns without filling the list or adding the header.
     */
    public List<ServiceGroupBean> serviceGroups = new ArrayList<>();

    @Override
    public boolean initArguments(Bundle bundle) {
        // With no bundle both lists keep their empty initial values; with a bundle, an absent key
        // sets the field to null, which saveServices and createHeaderView each handle.
        if (bundle != null) {
            serviceGroups = bundle.getParcelableArrayList("serviceGroupList");
            homeServices = bundle.getParcelableArrayList("homeService");
        }
        return super.initArguments(bundle);
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setLeftBtnOnlyText(R.string.cancel);
        titleBar.setLeftBtnTextColor(R.color.alpha_60_black);
        titleBar.setLeftBtnOnClickListen(this::cancelEdit);
        titleBar.setRightBtnOnlyText(R.string.string_save);
        titleBar.setRightBtnOnClickListen(this::saveServices);
        titleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.lj_blue));
        titleBar.setTitle(R.string.moreApp);
        // Refresh, load-more and a drag rate of 0 together stop the list from being pulled in
        // either direction.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        floatView.setBackgroundColor(ContextCompat.getColor(this, R.color.login_register_bg));
        refreshLayout.setDragRate(0);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The section adapter gives the gap above each group (ItemSpaceProvider), as on the
        // services page.
        return new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_f5)
                .itemSpaceProvider((FlexibleDividerDecoration.ItemSpaceProvider) adapter).build();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Built once and reused, so createItemDecoration and initData see the same section
        // adapter; the decoration's cast to ItemSpaceProvider relies on this type.
        if (adapter == null) {
            adapter = new ServiceGroupSectionAdapter(true);
        }
        return adapter;
    }

    /**
     * Set only by createHeaderView; onHeaderItemRemoved and upDataHeaderAdapter dereference it, so
     * they must not run before the header exists.
     */
    public ServiceItemAdapter headerAdapter;

    private void cancelEdit(View view) {
        new Intent().putExtra("isChange", false);
        finish();
    }

    private void saveServices(View view) {
        // A null list here means the homeService extra was absent and the header was never built,
        // so it takes the cancel path and leaves the stored services untouched.
        if (homeServices == null) {
            cancelEdit(view);
            return;
        }
        ServiceDao serviceDao = AppDataBase.getInstance(this).serviceDao();
        // Clears every stored row before inserting, so the table ends up holding exactly the
        // current header list; an empty header list saves as an empty table.
        serviceDao.deleteAll();
        List<ServiceData> serviceData = new ArrayList<>();
        // Each row copies its id from the bean and stores the bean itself; insertAll receives them
        // in list order, the order the user arranged by dragging.
        for (ServiceBean serviceBean : homeServices) {
            ServiceData sd = new ServiceData();
            sd.setId(serviceBean.getId());
            sd.setServiceBean(serviceBean);
            serviceData.add(sd);
        }
        serviceDao.insertAll(serviceData);
        // Records that a saved selection exists, then reports isChange true to the caller through
        // the activity result.
        SpCache.putBoolean2(context, "common_service_key", true);
        Intent intent = new Intent();
        intent.putExtra("isChange", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final View createHeaderView() {
        ServiceDao serviceDao = AppDataBase.getInstance(this).serviceDao();
        // Null becomes an empty list so the steps below and the drag callback can use it; an empty
        // list, passed in or new, is then filled from the stored rows.
        if (homeServices == null) {
            homeServices = new ArrayList<>();
        }
        if (homeServices.isEmpty()) {
            List<ServiceData> all = serviceDao.getAll();
            for (ServiceData service : all) {
                homeServices.add(service.getServiceBean());
            }
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_service_head_view, null);
        headerAdapter = new ServiceItemAdapter(true, true);
        headerAdapter.setOnItemChildClickListener(this::onHeaderItemRemoved);

        // Lets the header items be reordered by dragging
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Values are ItemTouchHelper direction bits: 15 is UP|DOWN|LEFT|RIGHT (1+2+4+8)
                // for grid-like managers, 3 is UP|DOWN for linear ones; swipe flags are 0, so
                // swiping is off.
                int dragFlags;
                if (manager instanceof FlexboxLayoutManager || manager instanceof GridLayoutManager
                        || manager instanceof StaggeredGridLayoutManager) {
                    dragFlags = 15;
                } else {
                    dragFlags = 3;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder,
                    RecyclerView.ViewHolder targetHolder) {
                // Moves one bean in place: for [A, B, C, D] a drag from 0 to 2 removes A giving
                // [B, C, D], then inserts at 2 giving [B, C, A, D]; the adapter is told the same
                // move.
                int src = srcHolder.getAdapterPosition();
                int target = targetHolder.getAdapterPosition();
                ServiceBean serviceBean = homeServices.get(src);
                homeServices.remove(src);
                homeServices.add(target, serviceBean);
                headerAdapter.notifyItemMoved(src, target);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int actionState) {
                // ignore
            }
        });
        RecyclerView headerRecyclerview = view.findViewById(R.id.recyclerview_comment);
        headerRecyclerview.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        headerRecyclerview.setAdapter(headerAdapter);
        // Must follow the headerAdapter assignment above, since upDataHeaderAdapter reads that
        // field.
        upDataHeaderAdapter();
        headerRecyclerview.setNestedScrollingEnabled(false);
        touchHelper.attachToRecyclerView(headerRecyclerview);
        TextView title = view.findViewById(R.id.tv_service_group);
        // SiteConfig picks between the two title strings; the tv_manager label is shown as a small
        // grey drag hint.
        title.setText(getString(SiteConfig.useHomeServiceTitle() ? R.string.string_home_service : R.string.commonServices));
        TextView manager = view.findViewById(R.id.tv_manager);
        manager.setVisibility(View.VISIBLE);
        manager.setText("按住拖动调整顺序");
        manager.setTextColor(ContextCompat.getColor(this, R.color.percent40translucentBlack));
        manager.setTextSize(12);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5));
        return view;
    }

    public final void onHeaderItemRemoved(BaseQuickAdapter listAdapter, View view, int position) {
        // Drops the bean at the clicked position from homeServices, re-sets the header from it,
        // then hands serviceGroups back to the section adapter so the group list is bound again.
        headerAdapter.notifyItemRemoved(position);
        homeServices.remove(position);
        upDataHeaderAdapter();
        adapter.setList(serviceGroups);
    }

    /**
     * Initialised with the instance but may be overwritten by initArguments with the homeService
     * extra or null; onMove, onHeaderItemRemoved and saveServices all work on whichever list it
     * then holds.
     */
    public List<ServiceBean> homeServices = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so a caller that changes it changes what saveServices
     * writes.
     */
    public List<ServiceBean> getHeaderData() {
        return homeServices;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (serviceGroups == null) {
            return;
        }
        // 过滤掉不合法的数据，避免报空
        Iterator<ServiceGroupBean> iterator = serviceGroups.iterator();
        // Removal goes through the iterator so the list can shrink while it is walked; groups with
        // service lists of sizes 2, 0 and 5 leave two groups.
        while (iterator.hasNext()) {
            ServiceGroupBean bean = iterator.next();
            if (bean.getServiceList() == null || bean.getServiceList().isEmpty()) {
                iterator.remove();
            }
        }
        adapter.setList(serviceGroups);
        // The header is added only when the adapter has none yet, so a repeated initData does not
        // stack a second header.
        if (adapter.getHeaderLayout() == null) {
            adapter.addHeaderView(createHeaderView());
        }
    }

    /**
     * Swaps the reference only; the header grid shows the new list after the next
     * upDataHeaderAdapter call.
     */
    public void setHeaderData(List<ServiceBean> homeService) {
        this.homeServices = homeService;
    }

    public void upDataHeaderAdapter() {
        headerAdapter.setList(homeServices);
    }
}

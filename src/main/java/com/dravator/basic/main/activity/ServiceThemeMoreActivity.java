/*
 * Screen with two lists: service groups, and the services of the selected group, plus that group's
 * name and cover image. The groups and selected index come only from saved instance state in
 * initArguments. initWidgets reads those fields to build both adapters and show the selected
 * group, so restored values take effect only if initArguments has run first. Tapping a group swaps
 * the service list, title and image. Tapping a service hands it to RouteNavigator.handleService.
 * The activity registers itself with EventBus while setting up widgets.
 */
package com.dravator.basic.main.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.databinding.ActivityServiceThemeMoreBinding;

import adapters.ServiceGroupAdapter;
import app.adapter2.ServiceItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.channel.RouteNavigator;

import app.channel.StatusBarUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;

@Route(path = "/main/activity/ServiceThemeMoreActivity")
public class ServiceThemeMoreActivity extends BaseTitleActivity<ActivityServiceThemeMoreBinding> {

    /**
     * Starts empty. initWidgets replaces it with the selected group's service list when groups are
     * present. Group taps later update the adapter, not this field.
     */
    public List<ServiceBean> services = new ArrayList<>();
    /**
     * Starts as an empty list. On recreation it is replaced by the saved list, which is null if
     * the "serviceGroupBeanList" key is absent.
     */
    public List<ServiceGroupBean> serviceGroups = new ArrayList<>();
    public ServiceGroupAdapter groupAdapter;
    public ServiceItemAdapter serviceAdapter;
    /**
     * Initial selection handed to groupAdapter. After that, the adapter's getSelectedIndex is what
     * the screen reads, not this field.
     */
    public int selectedIndex = 0;

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public boolean initArguments(Bundle savedInstanceState) {
        // Saved state supplies groups and index only when the activity is recreated. On a fresh
        // launch the defaults (empty list, index 0) remain.
        if (null != savedInstanceState) {
            serviceGroups = savedInstanceState.getParcelableArrayList("serviceGroupBeanList");
            selectedIndex = savedInstanceState.getInt("selectIdx");
        }
        return super.initArguments(savedInstanceState);
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        // Both adapters are created only once, so a repeated initWidgets call keeps the existing
        // adapters and their selection.
        if (null == groupAdapter) {
            groupAdapter = new ServiceGroupAdapter();
            groupAdapter.setSelectedIndex(selectedIndex);
            groupAdapter.setList(serviceGroups);
        }
        // The isRegistered check stops a repeated initWidgets call from registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.apply(this);
        titleBar.setVisibility(View.GONE);
        // The null guard covers a missing saved list. Otherwise the selected group's services
        // replace the initial empty list.
        if (null != serviceGroups) {
            services = serviceGroups.get(groupAdapter.getSelectedIndex()).getServiceList();
        }
        if (null == serviceAdapter) {
            serviceAdapter = new ServiceItemAdapter(false, false);
        }
        // The empty view is only switched to the no-services state here and is never hidden here,
        // whereas onGroupSelected sets it either way.
        if (services.isEmpty()) {
            binding.emptyView.setErrorType(9);
        }

        serviceAdapter.setList(services);
        binding.recyclerView.setAdapter(groupAdapter);
        binding.recyclerViewProgram.setAdapter(serviceAdapter);
        if (null != serviceGroups) {
            binding.tvTitle.setText(serviceGroups.get(groupAdapter.getSelectedIndex()).getGroupname());
        }
        binding.ivBack.setOnClickListener(v -> onBackClicked(v));
        if (null != serviceGroups) {
            ImageLoader.load(1, this, binding.ivTitleBg, serviceGroups.get(groupAdapter.getSelectedIndex()).getCoverImg(), R.drawable.ic_service_recommend_bg, R.drawable.ic_service_recommend_bg);
        }
        groupAdapter.setOnItemClickListener((adapter, view, position) -> onGroupSelected(adapter, view, position));
        serviceAdapter.setOnItemClickListener((adapter, view, position) -> onServiceClicked(adapter, view, position));
    }

    public final void onGroupSelected(BaseQuickAdapter adapter, View view, int position) {
        // Every following line reads the index back from the adapter, so title, image and list all
        // rely on it returning the position just set.
        groupAdapter.setSelectedIndex(position);
        if (serviceGroups.get(groupAdapter.getSelectedIndex()).getServiceList().isEmpty()) {
            binding.emptyView.setErrorType(9);
        } else {
            binding.emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        ImageLoader.load(1, this,
                binding.ivTitleBg, serviceGroups.get(groupAdapter.getSelectedIndex()).getCoverImg(),
                R.drawable.ic_service_recommend_bg, R.drawable.ic_service_recommend_bg);
        // The new group's list goes straight to the adapter, and the services field is left as it
        // was.
        serviceAdapter.setList(serviceGroups.get(groupAdapter.getSelectedIndex()).getServiceList());
        binding.tvTitle.setText(serviceGroups.get(groupAdapter.getSelectedIndex()).getGroupname());
    }

    public final void onServiceClicked(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is looked up by position in the selected group's list, which relies on
        // that list being the one serviceAdapter currently shows. onGroupSelected keeps the two in
        // step.
        RouteNavigator.handleService(this, serviceGroups.get(groupAdapter.getSelectedIndex()).getServiceList().get(position));
    }
}

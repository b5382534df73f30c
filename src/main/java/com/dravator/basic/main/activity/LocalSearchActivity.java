/*
 * Searches a list of service and channel items by name and shows the matches in a three-column
 * grid. The items come from the launching Bundle under "KEY_DATA". When that is absent or empty,
 * they come from a service-list request, and handleServiceListResult flattens its result into
 * serviceItems. Typing toggles the clear button. The search button or the keyboard's search action
 * filters serviceItems without regard to case and hands the matches to the adapter, which also
 * gets the lowercased keyword. Tapping a result routes by its concrete type.
 */
package com.dravator.basic.main.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseRecyclerViewActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.model.response.user.ServiceNoChildResult;
import com.dravator.basic.dao.presenter.main.ServiceListPresenter;
import com.dravator.basic.dao.wrapper.main.ServiceListWrapper;
import com.dravator.basic.main.R;
import com.dravator.basic.main.databinding.ActivityLocalSearchBinding;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter2.SubstationSearchAdapter;
import app.decoration.GridSpacingItemDecoration2;
import app.channel.RouteNavigator;
import app.channel.StatusBarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import search.Searchable;

@Route(path = "/main/GovernmentServiceSearchActivity")
public class LocalSearchActivity extends BaseRecyclerViewActivity<ActivityLocalSearchBinding> implements ServiceListWrapper.View {

    /**
     * Source list for every search. handleServiceListResult replaces it wholesale, and
     * searchByKeyword only reads it; while it is null, a search changes nothing in the grid.
     */
    public ArrayList<? extends Searchable> serviceItems;
    /**
     * Theme colour read once in initWidgets and applied to both the status bar and the title bar.
     */
    public int themeColor;

    @Override
    public boolean initArguments(Bundle arguments) {
        if (arguments != null) {
            this.serviceItems = arguments.getParcelableArrayList("KEY_DATA");
        }

        // The request, with an empty pid, is made only when no items arrived in the Bundle, so
        // data passed in takes precedence over the fetched list.
        if (serviceItems == null || serviceItems.isEmpty()) {
            ServiceParams params = new ServiceParams();
            params.setPid("");
            new ServiceListPresenter(context, this).requestServiceListResult(params);
        }

        return super.initArguments(arguments);
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        themeColor = AppThemeInstance.getInstance().getThemeColor();
        StatusBarUtils.setStatusBarColor(this, themeColor);
        StatusBarUtils.setStatusBarMode(this);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleBarBackgroundColor(themeColor);
        titleBar.setTitleColor(ContextCompat.getColor(this, com.dravator.basic.core.R.color.white));
        titleBar.setLeftButton(0, R.drawable.ic_back_white, this::onBackClicked);
        binding.ivClearSearchText.setOnClickListener(this::clearSearchInput);
        // Only onTextChanged does work: the clear icon is visible while the field holds any text
        // and gone once it is empty.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    binding.ivClearSearchText.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClearSearchText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etSearch.setOnEditorActionListener(this::onSearchEditorAction);
        binding.tvSearch.setTextColor(AppThemeInstance.getInstance().getThemeColor());
        binding.tvSearch.setOnClickListener(this::onSearchClicked);
        binding.emptyLayout.setNoDataContent("暂无该搜索词相关结果");
        binding.emptyLayout.setDrawableNoData(R.drawable.icon_no_search_result);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Sets 8 dp of spacing between grid cells, converted to pixels for the current screen
        // density.
        return new GridSpacingItemDecoration2((int) DeviceUtils.dp2px(this, 8f));
    }

    private void onBackClicked(View ignored) {
        finish();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 3);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SubstationSearchAdapter(this);
    }

    public final void clearSearchInput(View ignored) {
        binding.etSearch.setText("");
        // Clearing the text also empties the result grid, so old matches do not stay under an
        // empty field.
        adapter.setNewData(new ArrayList<>());
    }

    /**
     * Routes the keyboard's search action through tvSearch, so both entry points end up in
     * onSearchClicked. Returning false leaves the event unconsumed for default handling.
     */
    public final boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.tvSearch.performClick();
        }
        return false;
    }

    public final void onSearchClicked(View ignored) {
        // An empty field only shows a hint toast. Otherwise the keyboard is hidden and the search
        // runs on the trimmed text, so "  tax " searches for "tax".
        if (TextUtils.isEmpty(binding.etSearch.getText())) {
            ToastUtils2.showInfo(getString(R.string.text_search_key_word));
        } else {
            DeviceUtils.hideSoftInput(this, binding.etSearch);
            searchByKeyword(binding.etSearch.getText().toString().trim());
        }
    }

    private void searchByKeyword(String keyword) {
        // Hides any earlier no-result state before the new search.
        binding.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Checked again because text made only of spaces passes the caller's emptiness check but
        // trims to nothing.
        if (TextUtils.isEmpty(keyword.trim())) {
            ToastUtils2.showInfo(getString(R.string.text_search_key_word));
        } else {
            ((SubstationSearchAdapter) adapter).setKeyword(keyword.toLowerCase(Locale.ROOT));
            // If no service list is available yet, the keyword is still set on the adapter but the
            // grid stays unchanged.
            if (serviceItems != null) {
                List<Searchable> results = new ArrayList<>();
                for (Searchable item : serviceItems) {
                    if (item.getName().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                        results.add(item);
                    }
                }

                adapter.setNewData(results);
                // The no-result layout appears only when there were items to search and none of
                // them matched.
                if (results.isEmpty()) binding.emptyLayout.setErrorType(3);
            }
        }
    }

    @Override
    public void setPresenter(ServiceListWrapper.Presenter presenter) {
        // no-op
    }

    @Override
    public void handleServiceListResult(AppServiceResult result) {
        // A null result or null list leaves serviceItems as it was.
        if (result == null || result.getList() == null) return;
        ArrayList<Searchable> items = new ArrayList<>();
        // serviceItems points at the new list before it is filled. Null groups and groups without
        // a service list are skipped, and the remaining services are joined in group order.
        serviceItems = items;
        for (ServiceGroupBean serviceGroupBean : result.getList()) {
            if (serviceGroupBean == null || serviceGroupBean.getServiceList() == null) {
                continue;
            }
            items.addAll(serviceGroupBean.getServiceList());
        }
    }

    @Override
    public void handleServiceListResultJson(AppServiceResult result) {
        // no-op
    }

    @Override
    public void handleServiceNoChildResult(ServiceNoChildResult result) {
        // no-op
    }

    @Override
    public void handleError(boolean isPullRefresh, String oid, int retry, String msg) {
        // no-op
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Taps that FastClickUtils reports as too quick are dropped, but only after the base class
        // has handled the click.
        if (FastClickUtils.isFastClick()) return;
        Searchable item = (Searchable) adapter.getItem(position);
        // A ServiceBean goes to RouteNavigator.handleService. A ChannelBean of type 5 is opened
        // directly; any other channel type opens the substation detail page with the channel in
        // the Bundle under "channel".
        if (item instanceof ServiceBean) {
            RouteNavigator.handleService(this, (ServiceBean) item);
        }
        if (item instanceof ChannelBean) {
            ChannelBean channelBean = (ChannelBean) item;
            if (channelBean.getChannelType() == 5) {
                RouteNavigator.openChannel(context, channelBean);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("channel", channelBean);
                RouteNavigator.navigateWithBundle("/main/SubstationDetailActivity", bundle);
            }
        }
    }
}

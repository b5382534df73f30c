/*
 * Searches a local list of services and channels by name. The list comes from the bundle under
 * KEY_DATA; when that is missing or empty, a service list request is sent and
 * handleServiceListResult flattens its groups into the list. A search filters that list in memory
 * with a case-insensitive substring match and shows the matches in a SubstationSearchAdapter, and
 * tapping a result opens the service or channel. performSearch shows nothing until the list has
 * been loaded.
 */
package com.dravator.basic.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseRecyclerViewActivity;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.model.response.user.ServiceNoChildResult;
import com.dravator.basic.dao.presenter.main.ServiceListPresenter;
import com.dravator.basic.dao.wrapper.main.ServiceListWrapper;
import com.dravator.basic.main.R;
import com.dravator.basic.main.databinding.ActivityDgServiceSearchBinding;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.channel.RouteNavigator;

import app.channel.StatusBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import search.Searchable;

import app.adapter2.SubstationSearchAdapter;

@Route(path = "/main/DGServiceSearchActivity")
public class DGServiceSearchActivity extends BaseRecyclerViewActivity<ActivityDgServiceSearchBinding> implements ServiceListWrapper.View {

    /**
     * Null until loaded; searches read it without changing it.
     */
    public ArrayList<? extends Searchable> services;

    @Override
    public boolean initArguments(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            services = savedInstanceState.getParcelableArrayList("KEY_DATA");
        }
        if (services == null || services.isEmpty()) {
            ServiceParams serviceParams = new ServiceParams();
            // The request is sent with an empty pid, and its answer arrives in
            // handleServiceListResult.
            serviceParams.setPid("");
            new ServiceListPresenter(context, this).requestServiceListResult(serviceParams);
        }
        return super.initArguments(savedInstanceState);

    }


    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        // The status bar gets a fixed #242424 color and the base title bar is hidden, since the
        // layout has its own back button and search field.
        StatusBarUtils.setColor(DGServiceSearchActivity.this, Color.parseColor("#242424"));
        StatusBarUtils.setDarkMode(DGServiceSearchActivity.this);
        titleBar.setVisibility(View.GONE);
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.etSearch.setOnEditorActionListener(this::onEditorAction);
        binding.tvSearch.setOnClickListener(this::onSearchClick);
        // The empty layout's text and icon are set once here for searches that find nothing.
        binding.emptyLayout.setNoDataContent("暂无该搜索词相关结果");
        binding.emptyLayout.setDrawableNoData(R.drawable.icon_no_search_result);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDividers.Builder2(context)
                .sizeResId(R.dimen.dimen0_5)
                .colorResId(R.color.white_p10)
                .marginResId(R.dimen.dimen20)
                .build();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SubstationSearchAdapter(this, R.layout.list_item_dg_service_search);
    }

    public final void onBackClick(View v) {
        finish();
    }


    /**
     * The keyboard search action goes through tvSearch's click, so the same blank check and
     * keyboard hiding apply. Returning false leaves the event unconsumed.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.tvSearch.performClick();
        }
        return false;
    }

    public final void onSearchClick(View v) {
        // A blank field only shows a hint toast, and the results stay as they are.
        if (TextUtils.isEmpty(binding.etSearch.getText())) {
            ToastUtils2.showInfo(getString(R.string.text_search_key_word));
        } else {
            DeviceUtils.hideSoftInput(DGServiceSearchActivity.this, binding.etSearch);
            performSearch(binding.etSearch.getText().toString().trim());
        }
    }

    private void performSearch(String keyWord) {
        // Any previous empty state is hidden before filtering.
        binding.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (TextUtils.isEmpty(keyWord.trim())) {
            ToastUtils2.showInfo(getString(R.string.text_search_key_word));
        } else {
            ((SubstationSearchAdapter) adapter).setKeyword(keyWord.toLowerCase(Locale.ROOT));
            // While the list is still null, the adapter keeps its current contents.
            if (services != null) {
                List<Searchable> result = new ArrayList<>();
                for (Searchable searchable : services) {
                    // Both sides are lower-cased with Locale.ROOT, so keyword "Tax" matches
                    // "Property tax" and "TAX office" but not "Parking".
                    if (searchable.getName().toLowerCase(Locale.ROOT).contains(keyWord.toLowerCase(Locale.ROOT))) {
                        result.add(searchable);
                    }
                }
                // The adapter list is replaced even when empty, so earlier matches do not linger.
                adapter.setList(result);
                if (result.isEmpty()) {
                    binding.emptyLayout.setErrorType(3);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseListAdapter, View view, int position) {
        // The fast-click guard runs after the base handling, so only this class's navigation is
        // suppressed.
        super.onItemClick(baseListAdapter, view, position);
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Searchable searchable = (Searchable) baseListAdapter.getItem(position);
        // The two type checks are independent; an item matching neither opens nothing.
        if (searchable instanceof ServiceBean) {
            RouteNavigator.handleService(this, (ServiceBean) searchable);
        }
        if (searchable instanceof ChannelBean) {
            ChannelBean channel = (ChannelBean) searchable;
            // Channels of type 5 open through RouteNavigator.openChannel; every other type opens
            // SubstationDetailActivity with the channel under "channel".
            if (channel.getChannelType() == 5) {
                RouteNavigator.openChannel(context, channel);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("channel", channel);
                RouteNavigator.navigateWithBundle("/main/SubstationDetailActivity", bundle);
            }
        }

    }

    /**
     * Errors are ignored, so the list stays null and searches show nothing.
     */
    @Override
    public void handleError(boolean isAuth, String flag, int code, String message) {
    }

    @Override
    public void handleServiceListResult(AppServiceResult result) {
        // A null result or null group list leaves the previous services untouched. Otherwise
        // services points to the new list before it is filled, and null groups or null service
        // lists are skipped.
        if (result != null && result.getList() != null) {
            ArrayList<Searchable> list = new ArrayList<>();
            services = list;
            for (ServiceGroupBean serviceGroupBean : result.getList()) {
                if (serviceGroupBean != null && serviceGroupBean.getServiceList() != null) {
                    list.addAll(serviceGroupBean.getServiceList());
                }
            }

        }
    }

    @Override
    public void handleServiceListResultJson(AppServiceResult result) {

    }

    @Override
    public void handleServiceNoChildResult(ServiceNoChildResult result) {

    }

    @Override
    public void setPresenter(ServiceListWrapper.Presenter presenter) {

    }
}

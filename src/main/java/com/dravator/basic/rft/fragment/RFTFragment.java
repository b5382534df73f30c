/*
 * Shows the live channels of one type as a list and opens a channel's live page on tap. initBundle
 * reads the type from the arguments, and initWidget sets up the RecyclerView with a
 * BroadcastAdapter. initData then asks an RtfListPresenter for that type's live list. The
 * presenter calls back handleLiveListResult, which uses the adapter without a null check, so
 * initWidget must have run before the result arrives. onDestroy releases the presenter.
 */
package com.dravator.basic.rft.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.model.params.rft.LiveListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.rtf.ChoiceListResult;
import com.dravator.basic.dao.model.response.rtf.LiveListResult;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.presenter.rtf.RtfListPresenter;
import com.dravator.basic.dao.wrapper.rtf.RtfListWrapper;
import com.dravator.basic.rft.R;

import app.channel.RouteNavigator;
import app.rft.adapter.BroadcastAdapter;

/**
 * The radio/TV channel tab: the live channels of the route's "type" (1 TV, 2 radio) as a list;
 * a channel opens its live page. skipChannelDetail is that step, shared by the other live pages.
 */
@Route(path = "/rft/rftFragment")
public class RFTFragment extends BaseFragment implements RtfListWrapper.View {

    /**
     * Also read from the arguments in initBundle, which overwrites any injected value.
     */
    @Autowired(name = "channel")
    public ChannelBean channel;
    /**
     * Set from the arguments in initBundle; getInt gives 0 when the "type" key is absent. This
     * value is sent in the request and stamped on each opened channel.
     */
    @Autowired
    public int type;

    public RtfListWrapper.Presenter presenter;
    public BroadcastAdapter adapter;

    /** Opens the live page of one channel as a channel of the given radio/TV type. */
    public static void skipChannelDetail(RTFLiveBean bean, int rtfType) {
        // Changes the bean in place, so the same object, including the adapter's item, keeps the
        // new type when it is handed to the route.
        bean.setType(rtfType);
        // Uses the top activity as context, so callers need no activity or fragment of their own.
        RouteNavigator.openRtfLive(ActivityUtils.getTopActivity(), bean);
    }

    @Override
    public int getLayoutId() {
        // Shared list layout; initWidget expects a RecyclerView with id recyclerView in it.
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    public boolean isEventBus() {
        return false;
    }

    @Override
    public void initBundle(Bundle bundle) {
        // Keys match the @Autowired names, so these reads replace whatever injection set.
        type = bundle.getInt("type");
        channel = bundle.getParcelable("channel");
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BroadcastAdapter();
        // type is read at click time, so it is the value from initBundle. getItem(position) is the
        // tapped channel.
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> quickAdapter, View view, int position) ->
                skipChannelDetail(adapter.getItem(position), type));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new RtfListPresenter(getContext(), this);
        LiveListParams params = new LiveListParams();
        params.setType(type);
        // Only the type is set on the request. The list arrives later through
        // handleLiveListResult.
        presenter.requestLiveList(params);
    }

    @Override
    public void setPresenter(RtfListWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleLiveListResult(LiveListResult result) {
        // setList replaces the items rather than appending, so a repeated request shows only the
        // latest list.
        adapter.setList(result.getList());
    }

    @Override
    public void handleChoiceListResult(ChoiceListResult result) {
    }

    @Override
    public void handleError(boolean reload, String method, int code, String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against destruction before initData created a presenter. Whatever presenter was
        // set last, including through setPresenter, is the one destroyed.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}

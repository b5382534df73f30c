/*
 * Lets the user pick a location channel from a filterable list and broadcasts the choice.
 * initData2 binds the views and creates the presenter unless setPresenter already supplied one. It
 * then reads the target and current channels from the intent and sets up the list; only when a
 * target channel exists does it request that channel's sub-list. handleChannelListByCode may put
 * the target first, marks the current channel through applyData and fills the adapter. Typing
 * filters the adapter, and tapping a row posts ChangeChannel on the default EventBus and closes
 * the page.
 */
package com.dravator.basic.main.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.events.ChangeChannel;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.presenter.main.SelectLocationActivityPresenter;
import com.dravator.basic.dao.wrapper.news.SelectLocationActivityWrapper;
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import java.util.ArrayList;
import java.util.List;

import adapters.LocationChannelAdapter;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
@Route(path = "/main/selectLocationActivity")
public class SelectLocationActivity extends BaseActivity implements SelectLocationActivityWrapper.View {

    public RecyclerView recyclerView;
    public EditText searchEditText;

    public LocationChannelAdapter channelAdapter;

    /**
     * Created in initData2 only when setPresenter has not already set it.
     */
    public SelectLocationActivityWrapper.Presenter locationPresenter;
    /**
     * targetChannel comes from the extra "channel" and is the channel whose sub-list is requested.
     * currentChannel comes from the extra "current_channel" and is the one marked as selected.
     */
    public ChannelBean targetChannel, currentChannel;
    /**
     * The list last handed to the adapter, after applyData has marked it.
     */
    public List<ChannelBean> channels;

    public View closeButton;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_select_location;
    }

    @Override
    public String getStatusBarColor() {
        return null;
    }

    @Override
    public void initData2() {
        bindViews(floatView);

        if (locationPresenter == null) {
            locationPresenter = new SelectLocationActivityPresenter(context, this);
        }

        targetChannel = getIntent().getParcelableExtra("channel");
        currentChannel = getIntent().getParcelableExtra("current_channel");
        // The list is set up before the null check, so the adapter and the search watcher exist
        // even when no target channel was passed and no request is made.
        setupList();
        if (targetChannel == null) {
            return;
        }
        requestChannelList();
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rec_channel);
        searchEditText = view.findViewById(R.id.searchKey);
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void setupList() {
        // Dividers are lay_1 thick and light grey, and one is also drawn after the last row.
        ItemDividers itemDividers = new ItemDividers.Builder2(context)
                .sizeResId(R.dimen.lay_1)
                .showLastDivider()
                .color(Color.parseColor("#ffefefef"))
                .build();
        channelAdapter = new LocationChannelAdapter();
        recyclerView.setAdapter(channelAdapter);
        recyclerView.addItemDecoration(itemDividers);
        channelAdapter.setOnItemClickListener(this::onChannelItemClick);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change runs the adapter's channel filter again with the whole current
                // text.
                channelAdapter.getChannelFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    private void onCloseClicked(View ignored) {
        closePage();
    }

    private void closePage() {
        finish();
    }

    public final void onChannelItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The channel is fetched from the adapter by the tapped position and posted as
        // ChangeChannel, and then the page closes.
        ChannelBean channelBean = channelAdapter.getChannel(position);
        EventBus.getDefault().post(new ChangeChannel(channelBean));
        finish();
    }

    private void requestChannelList() {
        ChannelListParams params = new ChannelListParams();
        // Every request key comes from targetChannel: its alias as the code, its channel-info JSON
        // path and its long code. Cached data may be used.
        params.setCode(targetChannel.getAlias());
        params.setJsonPath(targetChannel.getChannelInfoJsonPath());
        params.setUseCache(true);
        params.setLongCode(targetChannel.getLongCode());
        locationPresenter.requestChannelListByCode(params);
    }

    @Override
    public void setPresenter(SelectLocationActivityWrapper.Presenter presenter) {
        locationPresenter = presenter;
    }

    public List<ChannelBean> applyData(List<ChannelBean> list) {
        // Marking is skipped for a null or empty list, or when there is no current channel. Items
        // whose alias satisfies StringUtils.a against the current alias are marked. Flags already set on
        // other items are not cleared.
        if (!(list == null || list.isEmpty() || currentChannel == null)) {
            for (ChannelBean channelBean : list) {
                if (StringUtils.equals(channelBean.getAlias(), currentChannel.getAlias())) {
                    channelBean.setSelected(true);
                }
            }
        }
        return list;
    }

    @Override
    public void handleChannelListByCode(ChannelListResult result) {
        List<ChannelBean> list = result.getList();
        // For an alias containing "local_anqing", the target channel itself becomes the first row,
        // and a null list is replaced by a new one first. Both branches put it at index 0, so [B,
        // C] becomes [target, B, C].
        if (!TextUtils.isEmpty(targetChannel.getAlias())) {
            String channelAlias = targetChannel.getAlias();
            if (channelAlias.contains("local_anqing")) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.isEmpty()) {
                    list.add(targetChannel);
                } else {
                    list.add(0, targetChannel);
                }
            }
        }
        channels = applyData(list);
        // applyData returns its argument, so a null list in the result leaves the adapter as it
        // was.
        if (channels != null) {
            channelAdapter.setNewData(channels);
        }
    }

    @Override
    public void handleError(boolean reload, String method, int code, String msg) {

    }
}

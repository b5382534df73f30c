/*
 * Shows the channels passed in the intent extra "channel" as a three-column grid and reports the
 * one tapped. Views are looked up inside floatView from the base class. Tapping a channel posts a
 * ChannelSelectEvent on the default EventBus and closes the page; tapping the toolbar closes it
 * without posting anything.
 */
package com.dravator.basic.main.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.events.ChannelSelectEvent;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

import java.util.ArrayList;

import app.adapter2.ChannelListAdapter;
import org.greenrobot.eventbus.EventBus;
import app.adapter.BaseRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
@Route(path = "/main/selectChannelActivity")
public class SelectChannelActivity extends BaseActivity {

    /**
     * Channels received from the launching intent, read once in initData2.
     */
    public ArrayList<ChannelBean> channels;
    public ChannelListAdapter adapter;
    public LRecyclerView channelList;
    public View toolbar;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_select_channel;
    }

    @Override
    public String getStatusBarColor() {
        return null;
    }

    @Override
    public void initData2() {
        // Views must be bound before initChannelList runs, because it uses channelList.
        bindViews(floatView);
        channels = getIntent().getParcelableArrayListExtra("channel");
        initChannelList();
    }

    private void bindViews(View floatView) {
        channelList = floatView.findViewById(R.id.rec_channel);
        toolbar = floatView.findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this::onToolbarClicked);
    }

    public final void initChannelList() {
        GridLayoutManager layout = new GridLayoutManager(context, 3);
        layout.setOrientation(GridLayoutManager.VERTICAL);
        channelList.setLayoutManager(layout);
        adapter = new ChannelListAdapter(context);
        // The adapter is wrapped in LRecyclerViewAdapter before being handed to the LRecyclerView.
        channelList.setAdapter(new LRecyclerViewAdapter(adapter));
        // The channels handed over in the intent are the ones offered.
        adapter.setItems(true, channels);
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void itemClick(int position, Object item, View baseViewHolder) {
                // The cast assumes the adapter holds only ChannelBean items, as supplied from
                // channels. The event is posted before finish, and the selection goes out to
                // subscribers of the default EventBus.
                ChannelBean channelBean = (ChannelBean) item;
                EventBus.getDefault().post(new ChannelSelectEvent(channelBean));
                finish();
            }

        });
    }

    public final void onToolbarClicked(View view) {
        closePage();
    }

    public final void closePage() {
        finish();
    }
}

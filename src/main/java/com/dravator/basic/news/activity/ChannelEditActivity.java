package com.dravator.basic.news.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.events.ChannelListChangeEvent;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel editor of the news tab ("/news/changeChannel"). It gets the tab's channel list as
 * "channelList" (with "selectIndex" and "channelId"); the channels that are default-subscribed or
 * fixed are "my channels", the rest "more channels". In edit mode a tap removes one of my
 * channels, a long press drags it to a new place; a tap on a more channel adds it. Fixed channels
 * stay first and cannot be removed or moved. Without edit mode a tap on one of my channels selects
 * it. On leaving, the page stores a {@link ChannelListChangeEvent} in {@link ChannelUtil} (my
 * channels in their order, then the others; isChangeChannel when my channels or their order
 * changed) and finishes with RESULT_OK, which the main page applies.
 */
@Route(path = "/news/changeChannel")
public class ChannelEditActivity extends BaseActivity {

    private final List<ChannelBean> myChannels = new ArrayList<>();
    private final List<ChannelBean> moreChannels = new ArrayList<>();
    private final List<ChannelBean> originalMine = new ArrayList<>();
    private boolean editMode;
    private ChannelBean selectedChannel;
    private ChannelAdapter myAdapter;
    private ChannelAdapter moreAdapter;
    private TextView tvEdit;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_channel_edit;
    }

    @Override
    public void initData2() {
        ArrayList<ChannelBean> list = getIntent().getParcelableArrayListExtra("channelList");
        if (list != null) {
            for (ChannelBean channel : list) {
                if (channel == null) continue;
                if (channel.getIsFixed() == 1) {
                    myChannels.add(fixedCount(), channel);
                } else if (channel.getIsDefaultSub() == 1) {
                    myChannels.add(channel);
                } else {
                    moreChannels.add(channel);
                }
            }
        }
        originalMine.addAll(myChannels);
        myAdapter = new ChannelAdapter(myChannels, true);
        moreAdapter = new ChannelAdapter(moreChannels, false);
        RecyclerView rvMy = findViewById(R.id.rv_my_channel);
        rvMy.setLayoutManager(new GridLayoutManager(this, 4));
        rvMy.setAdapter(myAdapter);
        RecyclerView rvMore = findViewById(R.id.rv_more_channel);
        rvMore.setLayoutManager(new GridLayoutManager(this, 4));
        rvMore.setAdapter(moreAdapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getBindingAdapterPosition();
                boolean movable = editMode && position >= fixedCount();
                return makeMovementFlags(movable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return moveChannel(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(rvMy);
        tvEdit = findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(v -> setEditMode(!editMode));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    private int fixedCount() {
        int count = 0;
        for (ChannelBean channel : myChannels) {
            if (channel.getIsFixed() == 1) count++;
        }
        return count;
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        tvEdit.setText(editMode ? R.string.m_string_edit_complete : R.string.channel_edit_edit);
        myAdapter.notifyDataSetChanged();
    }

    /** Moves one of my channels; neither end may be a fixed channel. */
    boolean moveChannel(int from, int to) {
        int fixed = fixedCount();
        if (from < fixed || to < fixed || from >= myChannels.size() || to >= myChannels.size()) {
            return false;
        }
        myChannels.add(to, myChannels.remove(from));
        myAdapter.notifyItemMoved(from, to);
        return true;
    }

    private void onChannelClick(boolean mine, int position) {
        if (position < 0) return;
        if (!mine) {
            ChannelBean channel = moreChannels.remove(position);
            channel.setIsDefaultSub(1);
            moreAdapter.notifyItemRemoved(position);
            myChannels.add(channel);
            myAdapter.notifyItemInserted(myChannels.size() - 1);
        } else if (editMode) {
            ChannelBean channel = myChannels.get(position);
            if (channel.getIsFixed() == 1) return;
            myChannels.remove(position);
            channel.setIsDefaultSub(0);
            myAdapter.notifyItemRemoved(position);
            moreChannels.add(0, channel);
            moreAdapter.notifyItemInserted(0);
        } else {
            selectedChannel = myChannels.get(position);
            onBackPressed();
        }
    }

    @Override
    public void finish() {
        List<ChannelBean> newList = new ArrayList<>(myChannels);
        newList.addAll(moreChannels);
        ChannelListChangeEvent event = new ChannelListChangeEvent();
        event.setChannelList(newList);
        event.isChangeChannel = !myChannels.equals(originalMine);
        event.setSelectChannel(selectedChannel);
        ChannelUtil.setChangeEvent(event);
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    /** One grid of channel names: my channels (with a delete mark in edit mode) or the others. */
    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ChannelBean> data;
        private final boolean mine;

        ChannelAdapter(List<ChannelBean> data, boolean mine) {
            this.data = data;
            this.mine = mine;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_edit, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            view.setOnClickListener(v -> onChannelClick(mine, holder.getBindingAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChannelBean channel = data.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_channel_name)).setText(channel.getName());
            ImageView delete = holder.itemView.findViewById(R.id.iv_channel_delete);
            delete.setVisibility(mine && editMode && channel.getIsFixed() != 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}

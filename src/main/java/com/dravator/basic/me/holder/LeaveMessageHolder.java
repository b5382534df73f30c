package com.dravator.basic.me.holder;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.LeaveMessageBean;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.me.R;

/**
 * One message the user left to a media account: the account, when, the message and the account's
 * reply (hidden while there is none).
 */
public class LeaveMessageHolder extends BaseItemHolder<RecyclerView.Adapter, XYBaseViewHolder, LeaveMessageBean> {

    public LeaveMessageHolder(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, LeaveMessageBean item, int position) {
        holder.setText(R.id.tv_media_name, item.getMediaName());
        holder.setText(R.id.tv_date, DateUtils.formatTime(item.getCreateTime(), true));
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_reply, item.getReply());
        holder.setVisibility(R.id.tv_reply, !TextUtils.isEmpty(item.getReply()));
    }
}

/*
 * Binds a LeaderBean into a LeaderStyleNthhAdapter row by loading its list icon into iv_leader and
 * setting the name and job texts.
 */
package com.dravator.basic.main.holder;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.main.R;

import app.adapter2.LeaderStyleNthhAdapter;

public class LeaderStyleNthhItemHolder extends RecyclerItemBinder<LeaderStyleNthhAdapter, XYBaseViewHolder, LeaderBean> {

    public LeaderStyleNthhItemHolder(LeaderStyleNthhAdapter adapter) {
        super(adapter);
    }


    @Override
    public void bindData(XYBaseViewHolder holder, LeaderBean data, int position) {
        ImageView iv_leader = holder.getImageView(R.id.iv_leader);
        // Uses getLeaderListIcon rather than getLeaderIcon and sets no cache-only option, so this
        // load never consults ImageLoader.
        Glide.with(iv_leader)
                .load(data.getLeaderListIcon())
                .placeholder(R.drawable.ic_user_default)
                .into(iv_leader);
        holder.setText(R.id.tv_name, data.getLeaderName());
        holder.setText(R.id.tv_job, data.getAdministrativeLevel());
    }


}

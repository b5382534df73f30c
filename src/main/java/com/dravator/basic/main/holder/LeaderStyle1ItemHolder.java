/*
 * Binds a LeaderBean into a row without changing its size or adding a click handler: it loads the
 * icon with Glide and sets the name and job texts.
 */
package com.dravator.basic.main.holder;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.main.R;

import app.adapter2.LeaderStyle1Adapter;

public class LeaderStyle1ItemHolder extends RecyclerItemBinder<LeaderStyle1Adapter, XYBaseViewHolder, LeaderBean> {

    public LeaderStyle1ItemHolder(LeaderStyle1Adapter adapter) {
        super(adapter);
    }


    @Override
    public void bindData(XYBaseViewHolder holder, LeaderBean data, int position) {
        ImageView iv_leader = holder.getImageView(R.id.iv_leader);
        // ImageLoader decides per context whether Glide may only use its cache; the default user
        // drawable shows while the icon is pending.
        Glide.with(iv_leader)
                .load(data.getLeaderIcon())
                .apply(new RequestOptions()
                        .onlyRetrieveFromCache(ImageLoader.shouldOnlyRetrieveFromCache(holder
                                .getContext())))
                .placeholder(R.drawable.ic_user_default)
                .into(iv_leader);
        holder.setText(R.id.tv_name, data.getLeaderName());
        holder.setText(R.id.tv_job, data.getAdministrativeLevel());
    }

}

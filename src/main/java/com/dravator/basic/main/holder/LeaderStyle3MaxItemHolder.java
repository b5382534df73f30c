/*
 * Binds a LeaderBean into a LeaderStyle3Adapter row without changing its layout sizes: it sets a
 * click on ll_container that opens the leader detail route, loads the icon with Glide, and fills
 * the name and job texts.
 */
package com.dravator.basic.main.holder;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.main.R;
import com.dravator.luck.picture.lib.tools.ScreenUtils;

import app.adapter2.LeaderStyle3Adapter;

import app.channel.RouteNavigator;

public class LeaderStyle3MaxItemHolder extends RecyclerItemBinder<LeaderStyle3Adapter, XYBaseViewHolder, LeaderBean> {

    public LeaderStyle3MaxItemHolder(LeaderStyle3Adapter adapter) {
        super(adapter);
    }


    @Override
    public void bindData(XYBaseViewHolder holder, LeaderBean data, int position) {
        LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);
        // Replaced on every bind so the click always sends the bean now shown, as a Parcelable
        // under "LEADER_DATA", to the path RouteNavigator returns.
        ll_container.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("LEADER_DATA", data);
            ARouter.getInstance()
                    .build(RouteNavigator.getLeaderDetailPath())
                    .with(bundle)
                    .navigation();
        });
        ImageView iv_leader = holder.getImageView(R.id.iv_leader);
        // onlyRetrieveFromCache takes ImageLoader's per-context answer, so Glide may skip the
        // network; ic_user_default shows until the icon arrives.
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

    private int getHeaderWidth(Context context) {
        int sw = ScreenUtils.getScreenWidth(context);
        int nextPeekWidth = ScreenUtils2.dp2px(7);
        return (sw - nextPeekWidth * 6) / 3 ;
    }
}

/*
 * Binds a LeaderBean into a LeaderStyle2Adapter row: it sizes the inner ll_container rather than
 * the item view, sets a click that opens the leader detail route, loads the icon with Glide, and
 * fills the name and job texts. Position 0 gets a computed width without the 22 dp extra that
 * other header calculations add, and other positions fill their parent.
 */
package com.dravator.basic.main.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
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

import app.adapter2.LeaderStyle2Adapter;

import app.channel.RouteNavigator;

public class LeaderStyle2MaxItemHolder extends RecyclerItemBinder<LeaderStyle2Adapter, XYBaseViewHolder, LeaderBean> {

    public LeaderStyle2MaxItemHolder(LeaderStyle2Adapter adapter) {
        super(adapter);
    }


    @Override
    public void bindData(XYBaseViewHolder holder, LeaderBean data, int position) {
        LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);
        // Both branches write the sizes, so a recycled container does not keep the header width at
        // a later position.
        if (position == 0) {
            ViewGroup.LayoutParams layoutParams = ll_container.getLayoutParams();
            layoutParams.width = getHeaderWidth(ll_container.getContext());
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ll_container.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = ll_container.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ll_container.setLayoutParams(layoutParams);
        }

        // Rebound on every bind so the click carries this position's bean, put as a Parcelable
        // under "LEADER_DATA"; navigation() is called without a context.
        ll_container.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("LEADER_DATA", data);
            ARouter.getInstance()
                    .build(RouteNavigator.getLeaderDetailPath())
                    .with(bundle)
                    .navigation();
        });
        ImageView iv_leader = holder.getImageView(R.id.iv_leader);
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
        // Three equal parts of the screen after six 7 dp gaps: on a 1080 px screen with dp2px(7)
        // at 21, (1080 - 126) / 3 = 318 px, rounded down by integer division.
        return (sw - nextPeekWidth * 6) / 3 ;
    }
}

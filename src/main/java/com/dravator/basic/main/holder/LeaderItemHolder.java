/*
 * Binds a LeaderBean into a row: it sizes the row container, sets a click that opens the leader
 * detail route with the bean, loads the icon with Glide, and fills the name and job texts.
 * Position 0 takes its width from getHeaderWidth, and every other row fills its parent.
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

import app.adapter2.LeaderAdapter;

import app.channel.RouteNavigator;

public class LeaderItemHolder extends RecyclerItemBinder<LeaderAdapter, XYBaseViewHolder, LeaderBean> {

    public LeaderItemHolder(LeaderAdapter adapter) {
        super(adapter);
    }


    @Override
    public void bindData(XYBaseViewHolder holder, LeaderBean data, int position) {
        LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);
        // Both branches set width and height because rows are recycled; without the else branch, a
        // view first bound at position 0 would keep the header width when reused lower down.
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

        // Set on every bind so the listener captures this position's bean, not one left by a
        // recycled view; the bean travels as a Parcelable under "LEADER_DATA".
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
        int extraPeekWidth = ScreenUtils2.dp2px(22);
        // Takes the screen width minus six 7 dp gaps, splits it in three, and adds 22 dp: on a
        // 1080 px screen where dp2px gives 21 and 66, (1080 - 126) / 3 + 66 = 384 px, using
        // integer division.
        return (sw - nextPeekWidth * 6) / 3 + extraPeekWidth;
    }
}

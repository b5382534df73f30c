/*
 * Binds a LeaderBean into a LeaderStyle3Adapter row without a click handler: position 0 has its
 * item view narrowed to getHeaderWidth, every other position fills its parent, and then the icon
 * is loaded with Glide and the name and job texts are set.
 */
package com.dravator.basic.main.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class LeaderStyle3ItemHolder extends RecyclerItemBinder<LeaderStyle3Adapter, XYBaseViewHolder, LeaderBean> {

    public LeaderStyle3ItemHolder(LeaderStyle3Adapter adapter) {
        super(adapter);
    }


    @Override
    public void bindData(XYBaseViewHolder holder, LeaderBean data, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Each branch sets both dimensions, so a view recycled from position 0 gets its full width
        // back.
        if (position == 0) {
            layoutParams.width = getHeaderWidth(holder.getContext());
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);
        }
        ImageView iv_leader = holder.getImageView(R.id.iv_leader);
        // ImageLoader chooses cache-only loading per context; the default user drawable stands in
        // while the icon loads.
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
        // (1080 - 126) / 3 + 66 = 384 px when the screen is 1080 px and dp2px gives 21 for 7 dp
        // and 66 for 22 dp.
        return (sw - nextPeekWidth * 6) / 3 + extraPeekWidth;
    }
}

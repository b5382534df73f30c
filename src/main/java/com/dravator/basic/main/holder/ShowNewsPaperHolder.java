/*
 * Binds one newspaper period cell by loading its cover image into the picture view and setting its
 * name text.
 */
package com.dravator.basic.main.holder;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.dao.model.response.paper.LastPeriodBean;
import com.dravator.basic.main.R;

import app.adapter2.NewsPaperAdapter;

import app.channel.ApngHelper;

public class ShowNewsPaperHolder extends RecyclerItemBinder<NewsPaperAdapter, XYBaseViewHolder, LastPeriodBean> {


    public ShowNewsPaperHolder(NewsPaperAdapter itemBinders) {
        super(itemBinders);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, LastPeriodBean data, int position) {
        // The APNG helper is applied to the image view before the loader runs; the same default
        // drawable is passed for both fallback images.
        ApngHelper.getInstance().display(holder.getContext(), holder.getImageView(R.id.iv_read_pic));
        ImageLoader.load(5,holder.getContext(), holder.getImageView(R.id.iv_read_pic), data.getPeriodImg(), R.drawable.vc_default_image_4_3, R.drawable.vc_default_image_4_3);
        holder.setText(R.id.tv_name, data.getName());

    }


}

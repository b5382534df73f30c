/*
 * Binds a program grid cell: it loads the cover placeholder into iv_img, then sets the program's
 * cover image and name.
 */
package com.dravator.basic.rft.holder;

import android.widget.ImageView;

import app.channel.ApngHelper;
import app.rft.adapter.RftVodListAdapter;

import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.rtf.ProgramBean;
import com.dravator.basic.rft.R;

/**
 * 点播列表
 */
public class RftVodListHolder extends BaseItemHolder<RftVodListAdapter, XYBaseViewHolder, ProgramBean> {

    ImageView iv;

    public RftVodListHolder(RftVodListAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ProgramBean item, int position) {
        iv = holder.getImageView(R.id.iv_img);
        iv.setColorFilter(1);
        // The placeholder load runs before setImgView, so the item's own cover is applied last.
        ApngHelper.getInstance().loadCover(holder.getContext(), iv, 2, "16:9", 20);

        holder.setImgView(R.id.iv_img, item.getCover());
        holder.setText(R.id.tv_name, item.getProgramName());
    }
}

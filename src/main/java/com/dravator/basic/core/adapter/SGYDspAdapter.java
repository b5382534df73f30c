/*
 * Binds each news item into one row of the item_sgy_dsp_list layout. The constructor hands
 * BaseQuickAdapter the layout and the data list, and convert fills each row's views from the item
 * at that position.
 */
package com.dravator.basic.core.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/**
 * The short-video row of the SGY home page: each item shows its title, read count and cover.
 */
public class SGYDspAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public SGYDspAdapter(List<NewsItemBean> dataList) {
        super(R.layout.item_sgy_dsp_list, dataList);
    }

    @Override
    public void convert(BaseViewHolder holder, NewsItemBean item) {
        // A null item is skipped, so a recycled row keeps showing whatever the previous item bound
        // into it.
        if (item != null) {
            holder.setText(R.id.tv_title, item.getTitle());
            // The visit count is shown as a plain decimal string, for example 12345 becomes
            // "12345", with no grouping or shortening.
            holder.setText(R.id.tv_count, String.valueOf(item.getVisitCount()));
            ImageView ivImg = holder.getView(R.id.iv_img);
            // The item's getMCoverImg_s path is loaded into the row's image view through
            // ImageLoader.
            ImageLoader.loadImageDefault(1, getContext(), ivImg, item.getMCoverImg_s());
        }
    }
}

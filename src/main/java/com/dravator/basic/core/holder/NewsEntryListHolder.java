/*
 * Binds one entry of a sign-up list. It loads the cover with Glide, sets the name as the title,
 * and turns the numeric entry status into one of three fixed labels.
 */
package com.dravator.basic.core.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CloudEntryDetailResult;

import app.adapter.CloudEntryAdapter;

/**
 * 云上报名列表
 */
public class NewsEntryListHolder extends BaseItemHolder<CloudEntryAdapter, XYBaseViewHolder, CloudEntryDetailResult> {


    public NewsEntryListHolder(CloudEntryAdapter adapter) {
        super(adapter);
    }


    @Override
    public void bindData(XYBaseViewHolder holder, CloudEntryDetailResult item, int position) {
        ImageView ivCover = holder.getImageView(R.id.iv_cover);
        Glide.with(holder.getContext())
                .load(item.getCoverImg())
                .into(ivCover);
        holder.setText(R.id.tv_news_title, item.getName());
        TextView ivStatus = holder.getTextView(R.id.iv_entry_status);
        int entryStatus = item.getEntryStatus();
        // Status 0 and status 1 each have their own label; any other value, including negatives,
        // falls to the third label.
        if (entryStatus == 0) {
            ivStatus.setText("待审核");
        } else if (entryStatus == 1) {
            ivStatus.setText("报名成功");
        } else {
            ivStatus.setText("审核不通过");
        }

    }

}

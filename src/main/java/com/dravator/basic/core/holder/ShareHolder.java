/*
 * Binds one share option by setting its icon resource and its title from a ShareHelper.ShareItem.
 */
package com.dravator.basic.core.holder;

import android.widget.ImageView;

import com.dravator.basic.core.R;

import app.adapter.ShareAdapter;

import app.channel.ShareHelper;

public class ShareHolder extends RecyclerItemBinder<ShareAdapter, XYBaseViewHolder, ShareHelper.ShareItem> {

    public ShareHolder(ShareAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder viewHolder, ShareHelper.ShareItem data, int position) {
        ImageView shareIcon = (ImageView) viewHolder.getView(R.id.share_icon);
        shareIcon.setImageResource(data.getIconRes());
        viewHolder.setText(R.id.share_name, data.getTitle());
    }
}

/*
 * Binds each channel to a list row that shows the channel name as the title and its thumbnail
 * image, loaded through ImageLoader with a square default image as the placeholder.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.image.ImageLoader;

public class ChannelSubstationAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {
    public ChannelSubstationAdapter() {
        super(R.layout.list_item_channel_substation);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ChannelBean channelBean) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivImg = holder.getView(R.id.iv_img);
        tvTitle.setText(channelBean.getName());
        // A new ImageLoader request is built from the adapter's context on each bind; the
        // placeholder is set before load so it shows while the thumbnail is fetched.
        ImageLoader.with(getContext())
                .placeholder(R.drawable.vc_default_image_1_1)
                .load(channelBean.getThumb())
                .into(ivImg);
    }

}

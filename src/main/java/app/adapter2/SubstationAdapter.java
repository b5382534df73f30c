/*
 * Shows each substation channel as its name plus a thumbnail loaded through the app ImageLoader
 * with a default placeholder. Only the layout is passed to the constructor, so rows appear once
 * data is set on the adapter.
 */
package app.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

import app.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SubstationAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public SubstationAdapter() {
        super(R.layout.list_item_substation);
    }

    @Override
    public void convert(BaseViewHolder helper, ChannelBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        ImageView ivImg = helper.getView(R.id.iv_img);
        // The placeholder stays in place while the thumbnail loads.
        ImageLoader.with(getContext()).placeholder(R.drawable.vc_default_image_1_1).load(
                item.getThumb()).into(ivImg);
    }
}

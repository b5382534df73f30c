/*
 * Binds a list of ChannelBean items to a single-layout recycler list, showing each channel's
 * thumbnail and name. The base adapter asks getLayoutId and getViewType how to inflate rows, then
 * calls convertItem for each position. Because getViewType returns 0 for every position, all rows
 * share one layout and one recycled-holder pool.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.List;

public class ChannelCenterAdapter extends BaseRecyclerAdapter<ChannelBean, XYBaseViewHolder> {

    public ChannelCenterAdapter(Context context, List<ChannelBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_child_channel_center;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, ChannelBean item) {
        if (item != null) {
            ImageView imgChannelLogo = (ImageView) holder.getView(R.id.iv_channel_logo);
            int placeholder = R.drawable.vc_default_image_1_1;
            // The same default square drawable serves as both the loading placeholder and the
            // error image, so a missing or failed thumbnail still shows it.
            ImageLoader.loadImage(1, holder.getContext(), imgChannelLogo, item.getThumb(), placeholder, placeholder);
            holder.setText(R.id.tv_channel_name, item.getName());
        }
    }

}

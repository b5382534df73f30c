/*
 * Binds each channel in a list to one card layout that shows a logo and a name. Channels whose id
 * begins with the icon_ prefix get their logo from IconLoader using the id itself. All others load
 * their thumb URL through ImageLoader, with the default square image in both drawable slots.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.utils.IconLoader;

import java.util.List;

public class CenterChannelAdapter extends BaseRecyclerAdapter<ChannelBean, XYBaseViewHolder> {

    public CenterChannelAdapter(Context context, List<ChannelBean> items) {
        super(context, items);
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_child_channel_center_card;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, ChannelBean channelBean) {
        // A null channel binds nothing, so the recycled card keeps its previous logo and name.
        if (channelBean != null) {
            ImageView channelLogoImg = (ImageView) holder.getView(R.id.iv_channel_logo);
            String sortId = channelBean.getId();
            // The id, not the thumb, picks the source: an id like "icon_home" goes to IconLoader,
            // while any other id loads the thumb.
            if (sortId.startsWith("icon_")) {
                IconLoader.loadIcon(channelLogoImg, channelBean.getId());
            } else {
                ImageLoader.loadImage(1, holder.getContext(),
                        channelLogoImg, channelBean.getThumb(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
            }
            holder.setText(R.id.tv_channel_name, channelBean.getName());
        }
    }

}

/*
 * Binds each channel in a list to a logo-only card. The thumb value is first resolved as a local
 * drawable through ResourceUtils. Only when that returns null is it loaded as an image through
 * ImageLoader, with the empty default image in both drawable slots.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.List;

public class DgChannelAdapter extends BaseRecyclerAdapter<ChannelBean, XYBaseViewHolder> {


    public DgChannelAdapter(Context context, List<ChannelBean> items) {
        super(context, items);
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_child_channel_dg_activityt;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, ChannelBean channelBean) {
        // A null channel binds nothing and leaves the recycled card's previous logo. This binding
        // never sets a name.
        if (channelBean != null) {
            ImageView channelLogoImg = (ImageView) holder.getView(R.id.iv_channel_logo);
            Drawable drawable = ResourceUtils.getDrawable(getContext(), channelBean.getThumb());
            if (drawable != null) {
                channelLogoImg.setImageDrawable(drawable);
            } else {
                ImageLoader.loadImage(1, holder.getContext(),
                        channelLogoImg, channelBean.getThumb(),
                        R.drawable.vc_default_image_empty,
                        R.drawable.vc_default_image_empty);
            }
        }
    }

}

/*
 * Shows channel thumbnails in item_guide_channel cells, with a default square image while loading;
 * the constructor takes no data, so items are supplied later.
 */
package app.adapter2;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class GuideChannelAdapter extends BaseQuickAdapter<ChannelBean, XYBaseViewHolder> {
    public GuideChannelAdapter() {
        super(R.layout.item_guide_channel);
    }

    /**
     * Binds only the image; the same vc_default_image_1_1 drawable is passed as both trailing
     * drawable arguments.
     */
    @Override
    public void convert(XYBaseViewHolder helper, ChannelBean item) {
        ImageLoader.loadWithPlaceholder(0, helper.getContext(), helper.getImageView(R.id.iv_img), item.getThumb(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
    }
}

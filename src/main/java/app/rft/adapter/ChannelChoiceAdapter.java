/*
 * Channel picker adapter that fills each rft_choice_channel_item row with the ChannelBean
 * thumbnail and name through the XYBaseViewHolder helpers, with no selection state of its own.
 */
package app.rft.adapter;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.rft.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
/**
 * @Description: 频道选择
 */
public class ChannelChoiceAdapter extends BaseQuickAdapter<ChannelBean, XYBaseViewHolder> {

    public ChannelChoiceAdapter() {
        super(R.layout.rft_choice_channel_item);
    }

    @Override
    public void convert(XYBaseViewHolder holder, ChannelBean item) {
        holder.setImgView(R.id.iv_img, item.getThumb());
        holder.setText(R.id.tv_name, item.getName());
    }
}

/*
 * Binds each channel to an item_xwm_channel row, showing its thumbnail and name; the list passed
 * to the constructor becomes the adapter's data.
 */
package app.adapter2;

import android.widget.TextView;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class ChannelAdapter extends BaseQuickAdapter<ChannelBean, XYBaseViewHolder> {
    public ChannelAdapter(List<ChannelBean> data) {
        super(R.layout.item_xwm_channel, data);
    }

    /**
     * Runs for each visible row, and rows are reused, so both the image and the name are set on
     * every bind to overwrite the previous channel.
     */
    @Override
    public void convert(XYBaseViewHolder item, ChannelBean entity) {
        TextView tvName = (TextView) item.getView(R.id.tv_name);
        item.setImgView(R.id.iv_img, entity.getThumb());
        tvName.setText(entity.getName());


    }
}

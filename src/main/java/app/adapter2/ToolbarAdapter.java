/*
 * Shows each channel as a toolbar entry with its name and logo; the logo loads through the app
 * ImageLoader, showing a default square placeholder until the thumbnail arrives.
 */
package app.adapter2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.image.ImageLoader;

public class ToolbarAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {
    public ToolbarAdapter() {
        super(R.layout.list_item_home_toolbar);
    }

    @Override
    public void convert(BaseViewHolder helper, ChannelBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageLoader.with(getContext()).load(item.getThumb()).placeholder(R.drawable.vc_default_image_1_1).into(helper.getView(R.id.ic_logo));
    }
}

package mainadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

/**
 * The child channels in the leader page's middle navigation grid, one name per cell.
 */
public class MiddleNavAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public MiddleNavAdapter() {
        super(R.layout.news_item_channel);
    }

    @Override
    public void convert(BaseViewHolder helper, ChannelBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}

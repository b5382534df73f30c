/*
 * Shows a list of plain string names, writing each string unchanged into the row's tv_name text
 * view; no other view is bound.
 */
package live.ui;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.news.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class TopicChildChannelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TopicChildChannelAdapter() {
        super(R.layout.item_topic_child_channel_2_flow);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}

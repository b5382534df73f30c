/*
 * Fills each row of one item layout with nothing but its topic's title text. It registers no child
 * click views, unlike the vertical topic list.
 */
package bbs.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.strait.TopicData;

import net.dravator.topics.R;

/**
 * The topic tab's head topics side by side: each topic's title.
 */
public class HorizontalTopicAdapter extends BaseQuickAdapter<TopicData, BaseViewHolder> {

    public HorizontalTopicAdapter() {
        super(R.layout.topic_item_topic_horizontal);
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicData item) {
        holder.setText(R.id.tv_title, item.getTitle());
    }
}

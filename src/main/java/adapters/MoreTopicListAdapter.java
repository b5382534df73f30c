/*
 * Binds each TopicData of the hot topic list to one row of the topic_item_more_topic layout:
 * BaseQuickAdapter inflates that layout for a row and calls convert with its item, which fills the
 * title, text and cover.
 */
package adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.strait.TopicData;

import net.dravator.topics.R;

/**
 * The rows of the hot topic list: each topic's cover, title and text.
 */
public class MoreTopicListAdapter extends BaseQuickAdapter<TopicData, BaseViewHolder> {

    public MoreTopicListAdapter() {
        super(R.layout.topic_item_more_topic);
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicData item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        // The cover view's own context is what ImageLoader loads into.
        ImageView cover = holder.getView(R.id.iv_cover);
        ImageLoader.load(0, cover.getContext(), cover, item.getCoverImg());
    }
}

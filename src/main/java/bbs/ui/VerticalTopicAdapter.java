package bbs.ui;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.strait.TopicData;

import net.dravator.topics.R;

/**
 * The topic tab's head topics one under another: cover, title and text; a tap on a row is a
 * child click of the row (ll_topic).
 */
public class VerticalTopicAdapter extends BaseQuickAdapter<TopicData, BaseViewHolder> {

    public VerticalTopicAdapter() {
        super(R.layout.topic_item_more_topic);
        addChildClickViewIds(R.id.ll_topic);
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicData item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        ImageView cover = holder.getView(R.id.iv_cover);
        ImageLoader.load(0, cover.getContext(), cover, item.getCoverImg());
    }
}

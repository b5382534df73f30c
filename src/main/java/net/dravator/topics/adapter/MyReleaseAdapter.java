package net.dravator.topics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.strait.PostData;

import net.dravator.topics.R;

import java.util.List;

/**
 * The rows of "my posts": each post's title and text; pages are set or appended, and a post
 * changed on its page replaces its row.
 */
public class MyReleaseAdapter extends BaseQuickAdapter<PostData, BaseViewHolder> {

    public MyReleaseAdapter() {
        super(R.layout.topic_item_post);
    }

    @Override
    protected void convert(BaseViewHolder holder, PostData item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
    }

    /** Appends a further page. */
    public void appendData(List<PostData> list) {
        addData(list);
    }

    /** Puts the changed post in its row. */
    public void updateItem(int position, PostData data) {
        setData(position, data);
    }
}

package posts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.strait.PostData;

import net.dravator.topics.R;

/**
 * The rows of a community post list: each post's title and text. videoPlayerTag names the list's
 * video players.
 */
public class PostListAdapter extends BaseQuickAdapter<PostData, BaseViewHolder> {

    private final String videoPlayerTag;

    public PostListAdapter(String videoPlayerTag) {
        super(R.layout.topic_item_post);
        this.videoPlayerTag = videoPlayerTag;
    }

    @Override
    protected void convert(BaseViewHolder holder, PostData item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
    }
}

package net.dravator.topics.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.strait.PostData;

import net.dravator.topics.R;

import java.util.List;

import posts.PostListAdapter;

/**
 * The rows of "my posts": each post as a community row shows it (no follow button: the posts are
 * the user's own); pages are set or appended, and a post changed on its page replaces its row.
 */
public class MyReleaseAdapter extends PostListAdapter {

    public MyReleaseAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder holder, PostData item) {
        super.convert(holder, item);
        holder.setGone(R.id.sc_follow, true);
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

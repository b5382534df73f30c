/*
 * Lists topic news items in a plain RecyclerView, showing each topic's title in a row whose
 * selected state alternates, and reports taps through OnTopicClickListener. updateItems replaces
 * or appends to the item list, then refreshes every row. The context used for sizing is captured
 * when a view holder is created, which RecyclerView does before binding that holder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;

import java.util.List;

import app.channel.ApngHelper;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    private List<NewsItemBean> items;
    private OnTopicClickListener listener;

    /**
     * Taken from the parent in onCreateViewHolder; null until the first holder is created.
     */
    Context context;

    public interface OnTopicClickListener {
        void onItemClick(NewsItemBean bean);
    }

    public TopicAdapter(List<NewsItemBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list from the constructor or updateItems.
        return items.size();
    }

    public void updateItems(boolean clearData, List<NewsItemBean> items) {
        if (clearData) {
            // The passed list is kept as is, not copied, so later appends also go into the
            // caller's list.
            this.items = items;
        } else {
            // Appending changes the current list in place, so that list must allow addAll.
            this.items.addAll(items);
        }
        // Refreshes every row, not just the changed range.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, int position) {
        NewsItemBean item = items.get(position);
        // Items without a topic bean are skipped, so they get no title, click handler or sizing.
        if (item.getTopicBean() != null) {
            NewsTopicBean bean = item.getTopicBean();
            // Even and odd rows use different selected-state backgrounds
            holder.rootView.setSelected(position%2 == 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            // Resizes the root view through ApngHelper with a 16:9 ratio; the other arguments are
            // passed as given.
            ApngHelper.getInstance().applyRatio(context,holder.rootView,2,"16:9",40.0f);
            holder.contentView.setText(bean.getTitle());
        }
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_new_style, parent, false);
        return new TopicViewHolder(v);
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootView;

        public TextView contentView;
        /**
         * Hides the public itemView field of RecyclerView.ViewHolder but holds the same view.
         */
        private View itemView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rootView = itemView.findViewById(R.id.root_view);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

    public void setListener(OnTopicClickListener listener) {
        this.listener = listener;
    }
}

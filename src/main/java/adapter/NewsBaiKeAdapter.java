/*
 * Keeps its own list of news items, which setList replaces. Each bind fills the cover and title
 * and attaches a click handler. That handler reports the cell's current position together with the
 * item captured at bind time.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;

/**
 * The news of a topic's grid, one cover and title a cell; a tap tells the listener the position,
 * the item and the cell.
 */
public class NewsBaiKeAdapter extends RecyclerView.Adapter<XYBaseViewHolder> {

    private final Context context;
    /**
     * The adapter's own list; setList copies into it, so the caller's list can change later
     * without affecting the grid.
     */
    private final List<NewsItemBean> data = new ArrayList<>();
    private BaseRecyclerAdapter.OnItemClickListener2<NewsItemBean> onItemClickListener;

    public NewsBaiKeAdapter(Context context) {
        this.context = context;
    }

    public List<NewsItemBean> getData() {
        return data;
    }

    public void setList(List<NewsItemBean> list) {
        // Cleared first, so a call replaces the items; null leaves the grid empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener2<NewsItemBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public XYBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, not the parent's.
        return new XYBaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_baike, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull XYBaseViewHolder holder, int position) {
        NewsItemBean item = data.get(position);
        holder.setImgView(R.id.iv_img, item.getMCoverImg_s());
        holder.setText(R.id.tv_title, item.getTitle());
        // The listener is read at click time, so one set after binding still receives the click.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position comes from the holder at click time and can differ from the bind
                // position if items moved; it is -1 when the holder is no longer bound.
                onItemClickListener.itemClick(holder.getBindingAdapterPosition(), item, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

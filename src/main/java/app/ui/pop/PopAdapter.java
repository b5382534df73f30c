/*
 * Popup carousel adapter that shows PopDataBean images. With two or more items it reports
 * Integer.MAX_VALUE rows and maps each position back with a modulo, so the list appears to loop. A
 * click passes the bean shown in that row to the optional OnPopClickListener.
 */
package app.ui.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.main.R;

import java.util.List;

/**
 *
 * 频道弹窗数据
 */
public class PopAdapter extends RecyclerView.Adapter<PopAdapter.PopViewHolder> {

    public Context context;

    public List<PopDataBean> items;

    public OnPopClickListener listener;

    public PopAdapter(Context ctx, List<PopDataBean> items, OnPopClickListener listener) {
        this.context = ctx;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        } else if (items.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    public final void onItemClicked(PopDataBean itemData, View view) {
        if (listener != null)
            listener.onPopClick(itemData);
    }

    @Override
    public void onBindViewHolder(PopViewHolder holder, int position) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // For example, with 3 items, position 7 binds item 7 % 3 = 1.
        int pos = position % items.size();
        PopDataBean itemData = items.get(pos);
        ImageLoader.loadImage(1, context, holder.icon, itemData.getFloatUrl(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
        // The click handler is set again on every bind, so a recycled view always reports the item
        // it now shows.
        holder.itemView.setOnClickListener(view -> {
            onItemClicked(itemData, view);
        });
    }

    @Override
    public PopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pzh_item_channel_pop, parent, false);
        // The row is set to fill its parent in both directions, so each item takes up the whole
        // popup area.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PopViewHolder(view);
    }

    public static class PopViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public PopViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnPopClickListener {
        void onPopClick(PopDataBean dataBean);
    }
}

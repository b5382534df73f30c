/*
 * Binds each live's title and cover into the shared live card layout. The views are found on each
 * bind rather than kept in the holder.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.news.R;

import java.util.List;

import app.image.ImageLoader;
import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

/**
 * The pages of the on-live carousel in the live header: cover and title of each live.
 */
public class LiveOnLiveCarouselAdapter extends RecyclerAdapter<LiveNewBean> {
    public LiveOnLiveCarouselAdapter(List<LiveNewBean> data) {
        super(R.layout.item_live_new_card, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, LiveNewBean item) {
        // Views are looked up through the holder's itemView, since this holder type offers no
        // setter helpers.
        TextView title = helper.itemView.findViewById(R.id.tv_title);
        title.setText(item.getTitle());
        ImageView cover = helper.itemView.findViewById(R.id.iv_pic);
        // The loader takes its context from the cover view itself, so the adapter needs no context
        // of its own.
        ImageLoader.with(cover.getContext())
                .placeholder(R.drawable.vc_default_image_16_9)
                .load(item.getCoverImg())
                .into(cover);
    }
}

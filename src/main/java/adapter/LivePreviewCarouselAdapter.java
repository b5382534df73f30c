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
 * The pages of the live-preview carousel in the live header: cover and title of each preview. It also keeps the selected item, the one whose cover the header shows large.
 */
public class LivePreviewCarouselAdapter extends RecyclerAdapter<LiveNewBean> {
    private int selectedPosition;

    public LivePreviewCarouselAdapter(List<LiveNewBean> data) {
        super(R.layout.item_live_new_card, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, LiveNewBean item) {
        TextView title = helper.itemView.findViewById(R.id.tv_title);
        title.setText(item.getTitle());
        ImageView cover = helper.itemView.findViewById(R.id.iv_pic);
        ImageLoader.with(cover.getContext())
                .placeholder(R.drawable.vc_default_image_16_9)
                .load(item.getCoverImg())
                .into(cover);
    }

    public LiveNewBean getItem(int position) {
        return getData().get(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}

/*
 * Shows live news items from a list given at construction, binding each row's cover image and
 * title. Views are looked up through itemView on every bind rather than cached in the holder.
 */
package live.ui;

import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

public class LiveOnAdapter extends RecyclerAdapter<NewsItemBean> {
    public LiveOnAdapter(List<NewsItemBean> data) {
        super(R.layout.item_live_on, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, NewsItemBean item) {
        RCImageView imageView = helper.itemView.findViewById(R.id.iv_img);
        // The mask ratio is read from app-wide feature config, so every row uses the same value;
        // the cover is the item's small cover image, with the 16:9 default drawable passed in.
        ImageLoader.load(helper.itemView.getContext(), imageView, AppFeatureConfig.getMaskRatio(), item.getMCoverImg_s(), R.drawable.vc_default_image_16_9);
        TextView tvTitle = helper.itemView.findViewById(R.id.tv_live_title);
        tvTitle.setText(item.getTitle());
    }
}

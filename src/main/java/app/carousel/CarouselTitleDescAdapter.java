/*
 * Binds carousel items with a title, an optional description and a 1:1 image. Title and
 * description text are set on each bind, while the description's visibility follows the
 * adapter-wide showDesc flag.
 */
package app.carousel;

import android.view.View;
import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class CarouselTitleDescAdapter<T extends CarouselData> extends BaseItemAdapter<T> {

    /**
     * Read on every bind, so a change takes effect as items are rebound. The layout-taking
     * constructor leaves it at false, which hides every description.
     */
    public boolean showDesc;

    public CarouselTitleDescAdapter(List<T> data, boolean showDesc) {
        this(R.layout.layout_carousel_window, data);
        this.showDesc = showDesc;
    }

    public CarouselTitleDescAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder helper, T item) {
        TextView titleView = helper.itemView.findViewById(R.id.tv_title);
        TextView descView = helper.itemView.findViewById(R.id.tv_desc);
        RCImageView rcImageView = helper.itemView.findViewById(R.id.iv_img);

        descView.setVisibility(showDesc ? View.VISIBLE : View.GONE);
        String title = item.getCarouselTitle();
        String desc = item.getCarouselDesc();
        String thumbnail = item.getCarouselImg();

        titleView.setText(title);
        // The description text is set even when showDesc hides the view.
        descView.setText(desc);

        ImageLoader.loadImage(0, helper.itemView.getContext(), rcImageView, thumbnail, R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
    }
}

/*
 * Shows each carousel item as one image, loaded through ImageLoader.loadScaledImage with the 1:1
 * default image; other layouts can be passed in if they have an iv_img view.
 */
package app.carousel;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class CombinationCarouselAdapter<T extends CarouselData> extends BaseItemAdapter<T> {
    public CombinationCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_combination, data);
    }

    public CombinationCarouselAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder holder, T item) {
        RCImageView iv_img = holder.itemView.findViewById(R.id.iv_img);
        // The scale factor comes from AppFeatureConfig.getMaskRatio(), the same ratio other
        // carousels use for blurring.
        ImageLoader.loadScaledImage(holder.itemView.getContext(), iv_img, AppFeatureConfig.getMaskRatio(), item.getCarouselImg(), R.drawable.vc_default_image_1_1);
    }
}

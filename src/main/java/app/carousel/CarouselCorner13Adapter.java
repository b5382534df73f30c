/*
 * Binds each carousel item by loading its image into the ivImg RCImageView with
 * ImageLoader.loadMaskedImage. The mask ratio is read from AppFeatureConfig on every bind, and the
 * 3:1 default drawable is used.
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

public class CarouselCorner13Adapter<T extends CarouselData> extends BaseItemAdapter<T> {

    public CarouselCorner13Adapter(List<T> data) {
        this(R.layout.layout_carousel_corner13, data);
    }

    /**
     * Any layout passed here must contain an ivImg view that is an RCImageView, or the cast in
     * convert fails.
     */
    public CarouselCorner13Adapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder helper, T item) {
        RCImageView ivImg = helper.itemView.findViewById(R.id.ivImg);
        ImageLoader.loadMaskedImage(helper.itemView.getContext(), ivImg, AppFeatureConfig.getMaskRatio(), item.getCarouselImg(), R.drawable.vc_default_image_3_1);
    }
}

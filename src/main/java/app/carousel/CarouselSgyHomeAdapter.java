/*
 * Binds each carousel item by loading its image into ivImg with ImageLoader and the 16:9 default
 * drawable. It then sets the image radius to 0, so the corners stay square.
 */
package app.carousel;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class CarouselSgyHomeAdapter<T extends CarouselData> extends BaseItemAdapter<T> {

    public CarouselSgyHomeAdapter(List<T> data) {
        this(R.layout.layout_carousel_sgy_home, data);
    }

    /**
     * A layout given here must provide ivImg as an RCImageView, since convert casts it to one.
     */
    public CarouselSgyHomeAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder helper, T item) {
        RCImageView imageView = helper.itemView.findViewById(R.id.ivImg);
        ImageLoader.loadImage(0, helper.itemView.getContext(), imageView, item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        imageView.setRadius(0);
    }
}

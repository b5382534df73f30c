/*
 * Shows each carousel item as one image from getCarouselImg with the 16:9 default image; a custom
 * layout can be passed in if it has an ivImg view.
 */
package app.carousel;

import android.content.Context;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class SimpleImageCarouselAdapter<T extends CarouselData> extends BaseItemAdapter<T> {
    public SimpleImageCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_zw_home, data);
    }

    public SimpleImageCarouselAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder holder, T item) {
        RCImageView ivImg = holder.itemView.findViewById(R.id.ivImg);
        Context context = holder.itemView.getContext();
        // The 16:9 default image is passed for both drawable arguments.
        ImageLoader.loadImage(0, context, ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9,
                R.drawable.vc_default_image_16_9);
    }
}

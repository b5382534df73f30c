/*
 * Binds each carousel item by loading its image into ivImg with ImageLoader, passing the 4:1
 * default drawable twice. The layout is fixed to layout_carousel_eerduosi_4_1.
 */
package app.carousel;

import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class CarouselEerduosiAdapter<T extends CarouselData> extends BaseItemAdapter<T> {

    /**
     * Set once at construction; the one-argument constructor passes true.
     */
    public final boolean showOverlay;

    public CarouselEerduosiAdapter(List<T> data) {
        this(data, true);
    }

    public CarouselEerduosiAdapter(List<T> data, boolean showOverlay) {
        super(R.layout.layout_carousel_eerduosi_4_1, data);
        this.showOverlay = showOverlay;
    }

    @Override
    public void convert(ItemViewHolder helper, T item) {
        ImageView ivImg = helper.itemView.findViewById(R.id.ivImg);

        ImageLoader.loadImage(0, helper.itemView.getContext(), ivImg, item.getCarouselImg(), R.drawable.vc_default_image_4_1, R.drawable.vc_default_image_4_1);
    }
}

/*
 * Shows each NewsItemBean in the carousel as one 16:9 image taken from its getMCoverImg_s value.
 */
package app.carousel;

import android.content.Context;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class ServiceCarouselAdapter extends BaseItemAdapter<NewsItemBean> {
    public ServiceCarouselAdapter(List<NewsItemBean> data) {
        super(R.layout.layout_carousel_hj_service, data);
    }

    @Override
    public void convert(ItemViewHolder holder, NewsItemBean item) {
        ImageView ivImg = holder.itemView.findViewById(R.id.ivImg);
        Context context = holder.itemView.getContext();
        // Unlike the CarouselData adapters, the image URL comes from the news bean's own cover
        // field.
        ImageLoader.loadImage(0, context, ivImg, item.getMCoverImg_s(), R.drawable.vc_default_image_16_9,
                R.drawable.vc_default_image_16_9);
    }
}

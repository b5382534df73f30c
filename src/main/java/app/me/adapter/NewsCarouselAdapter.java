/*
 * Feeds a carousel of news items, loading each item's carousel image into a 16:9 slide. The 16:9
 * default image is used both while the image loads and when loading fails.
 */
package app.me.adapter;

import android.widget.ImageView;

import app.carousel.CarouselAdapter;
import app.carousel.CarouselViewHolder;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.me.R;

import java.util.List;

public class NewsCarouselAdapter extends CarouselAdapter<NewsItemBean> {

    public NewsCarouselAdapter(List<NewsItemBean> newsItemBeans) {
        super(R.layout.item_carousel_16_9, newsItemBeans);
    }

    @Override
    public void convert(CarouselViewHolder helper, NewsItemBean item) {
        // iv_img is looked up with findViewById on every bind rather than kept in the holder.
        ImageView imageView = helper.itemView.findViewById(R.id.iv_img);
        ImageLoader.load(0, imageView.getContext(), imageView, item.getMCarouselImg_s(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
    }
}

/*
 * Shows one 16:9 image per carousel item, taken either from the carousel image or, when the site
 * is configured for it, from the article's cover image.
 */
package app.carousel;

import android.content.Context;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class CoverImageCarouselAdapter<T extends CarouselData> extends BaseItemAdapter<T> {

    public CoverImageCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_jxxw_home_2, data);
    }

    public CoverImageCarouselAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder holder, T item) {
        RCImageView ivImg = holder.itemView.findViewById(R.id.ivImg);
        String ref = item.getCarouselImg();
        // With useArticleCoverImg() on, every item must be a NewsItemBean carrying an article
        // bean, since the cast and getArticleBean() run without checks.
        if (SiteConfig.useArticleCoverImg()) {
            ref = ((NewsItemBean) item).getArticleBean().getCoverImg();
        }
        Context context = holder.itemView.getContext();
        ImageLoader.loadImage(0, context, ivImg, ref, R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
    }
}

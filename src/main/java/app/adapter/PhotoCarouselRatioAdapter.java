/*
 * Shows photo gallery cards in a carousel. Each image gets a corner radius from a site switch and
 * a ConstraintLayout dimension ratio picked from ASPECT_RATIOS by ratioIndex, and then the cover
 * is loaded.
 */
package app.adapter;

import app.carousel.CarouselAdapter;
import app.carousel.CarouselViewHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

public class PhotoCarouselRatioAdapter extends CarouselAdapter<PhotoCarouselCardBean> {

    // 固定比例尺列表：0=不裁切，其余为具体比例
    public static final String[] ASPECT_RATIOS = new String[]{
            "", // 0: 不裁切
            "1:1", "2:1", "3:1", "3:2", "4:1", "5:1", "16:9"
    };

    /**
     * Must stay between 0 and 7 to index ASPECT_RATIOS; setRatioIndex changes it for later binds.
     */
    public int ratioIndex;

    public PhotoCarouselRatioAdapter(List<PhotoCarouselCardBean> data, int ratioIndex) {
        super(R.layout.news_item_photo_carousel, data);
        this.ratioIndex = ratioIndex;
    }

    @Override
    public void convert(CarouselViewHolder holder, PhotoCarouselCardBean item) {
        RCImageView cardImageView = holder.itemView.findViewById(R.id.iv_image);
        // Corners are 8dp when SiteConfig.useLargeCornerRadius() is true and 4dp otherwise,
        // converted to pixels.
        cardImageView.setRadius(SizeUtils.dp2px(SiteConfig.useLargeCornerRadius() ? 8.0f : 4.0f));

        // 应用固定比例尺到 ImageView
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams ivParams =
                (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) cardImageView.getLayoutParams();
        // The cast needs the image's parent to be a ConstraintLayout. A ratio such as "2:1" makes
        // the constrained side follow a width-to-height ratio of 2 to 1.
        ivParams.dimensionRatio = ASPECT_RATIOS[ratioIndex];
        cardImageView.setLayoutParams(ivParams);

        int placeholder = R.drawable.vc_default_image_empty;
        ImageLoader.loadImage(0, holder.itemView.getContext(), cardImageView, item.getCoverImg_s(), placeholder, placeholder);
    }

    public void setRatioIndex(int ratioIndex) {
        this.ratioIndex = ratioIndex;
    }
}

/*
 * Shows photo gallery cards in a carousel at a fixed aspect ratio chosen by ratioIndex. It passes
 * the ratio and a precomputed width value to ApngHelper, then loads the masked cover image. The
 * width value is computed once in the constructor, while ratioIndex can change later through
 * setRatioIndex.
 */
package app.adapter;

import android.content.res.Resources;
import android.text.TextUtils;

import app.carousel.CarouselAdapter;
import app.carousel.CarouselViewHolder;
import app.channel.ApngHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

/**
 * 图集卡片 - 固定比例
 */
public class PhotoCarouselFixedRatioAdapter extends CarouselAdapter<PhotoCarouselCardBean> {

    public int ratioIndex;
    public final int itemWidth;

    /**
     * Indexes 0 and 1 both hold "1:1". Valid indexes run from 0 to 7, and any other ratioIndex
     * makes the lookup in convert throw.
     */
    public static final String[] FIXED_ASPECT_RATIOS = {
            "1:1",   // 0: 正方形
            "1:1", "2:1", "3:1", "3:2", "4:1", "5:1", "16:9"
    };

    public PhotoCarouselFixedRatioAdapter(List<PhotoCarouselCardBean> data, int ratioIndex) {
        super(R.layout.news_item_photo_carousel2, data);
        this.ratioIndex = ratioIndex;
        Resources resources = AppContextUtils.getAppContext().getResources();
        // Both dimensions pass through SizeUtils.px2dp and are doubled; itemWidth then adds a further 24.
        int margin = SizeUtils.px2dp(resources.getDimensionPixelSize(R.dimen.list_item_margin)) * 2;
        int padding = SizeUtils.px2dp(resources.getDimensionPixelSize(R.dimen.list_item_style_card_divider)) * 2;
        // If the margin resource converts to 12 and the divider to 4, itemWidth is 24 + 8 + 24 =
        // 56.
        this.itemWidth = margin + padding + 24;
    }

    @Override
    public void convert(CarouselViewHolder holder, PhotoCarouselCardBean item) {
        RCImageView imageView = holder.itemView.findViewById(R.id.iv_image);

        String ratioStr = FIXED_ASPECT_RATIOS[ratioIndex];
        // A square ratio is passed to loadRatio as type 3 and every other ratio as type 2. Indexes
        // 0 and 1 give type 3, while "16:9" gives type 2.
        int ratioType = TextUtils.equals(ratioStr, "1:1") ? 3 : 2;
        ApngHelper.getInstance().loadRatio(imageView.getContext(), imageView, ratioType, ratioStr, itemWidth);

        // The mask ratio comes from AppFeatureConfig and does not depend on ratioIndex.
        ImageLoader.loadMaskedImage(holder.itemView.getContext(), imageView, AppFeatureConfig.getMaskRatio(),
                item.getCoverImg_s(), R.drawable.vc_default_image_empty);
    }

    public void setRatioIndex(int ratioIndex) {
        this.ratioIndex = ratioIndex;
    }
}

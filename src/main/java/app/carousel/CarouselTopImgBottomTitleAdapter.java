/*
 * Binds carousel items with a 16:9 image and a title below it, whose background and typeface
 * depend on app settings. The title is hidden when empty; otherwise it is filled and, in the V0
 * variant, given the FontManager typeface.
 */
package app.carousel;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.FontManager;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class CarouselTopImgBottomTitleAdapter<T extends CarouselData> extends BaseItemAdapter<T> {

    public CarouselTopImgBottomTitleAdapter(List<T> data) {
        super(R.layout.layout_carousel_top_img_bottom_title, data);
    }

    @Override
    public void convert(ItemViewHolder helper, T item) {
        TextView title = helper.itemView.findViewById(R.id.tvTitle);
        // Only list style 2 clears the title background. Other styles leave the background as set
        // by the layout or by an earlier bind of the same view.
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            title.setBackgroundColor(Color.TRANSPARENT);
        }
        ImageView ivImg = helper.itemView.findViewById(R.id.ivImg);
        String carouselTitle = item.getCarouselTitle();
        if (TextUtils.isEmpty(carouselTitle)) {
            title.setVisibility(View.GONE);
        } else {
            if (AppFeatureConfig.isV0Variant()) {
                title.setTypeface(FontManager.getInstance().getTypeface());
            }
            title.setText(carouselTitle);
            title.setVisibility(View.VISIBLE);
        }
        // The first ImageLoader argument is 1, as in the other top-image adapters.
        ImageLoader.loadImage(1, helper.itemView.getContext(), ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
    }
}

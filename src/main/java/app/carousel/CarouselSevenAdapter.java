/*
 * Binds carousel items with a title, a 16:9 image and a video container whose corners follow the
 * theme's image-radian switch. The title is hidden when empty; otherwise it is filled and, in the
 * V0 variant, given the FontManager typeface.
 */
package app.carousel;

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
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class CarouselSevenAdapter<T extends CarouselData> extends BaseItemAdapter<T> {
    public CarouselSevenAdapter(List<T> data) {
        super(R.layout.layout_carousel_seven, data);
    }

    @Override
    public void convert(ItemViewHolder helper, T item) {
        // The layout must hold an RCRelativeLayout with id video_player_container, since its
        // radius is set on every bind.
        RCRelativeLayout videoContainer = helper.itemView.findViewById(R.id.video_player_container);
        TextView title = helper.itemView.findViewById(R.id.tvTitle);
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

        boolean radian = AppThemeInstance.getInstance().isImageRadian();
        // The switch becomes the first ImageLoader argument: 2 when it is on, 0 when it is off.
        int cornerType = radian ? 2 : 0;
        ImageLoader.loadImage(cornerType, helper.itemView.getContext(), ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        // Both branches set a radius, SizeUtils.dp2px(4) or 0, so a recycled container never keeps
        // a radius from an earlier bind.
        if (radian) {
            videoContainer.setRadius(SizeUtils.dp2px(4.0F));
        } else {
            videoContainer.setRadius(0);
        }
    }
}

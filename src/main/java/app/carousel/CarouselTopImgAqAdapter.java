/*
 * Binds carousel items inside a MaterialCardView with a 16:9 image, a title and a play icon, with
 * card corners driven by the theme. A full bind sets the title, image and play icon from the item.
 * convertPayloads later toggles only the play icon for video items, without rebinding the rest.
 */
package app.carousel;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

/**
 * 顶部图片加标题 圆角
 */
public class CarouselTopImgAqAdapter<T extends CarouselData> extends BaseItemAdapter<T> {
    public CarouselTopImgAqAdapter(List<T> data) {
        super(R.layout.layout_carousel_top_img_aq, data);
    }

    @Override
    public void convert(ItemViewHolder helper, T item) {
        TextView title = helper.itemView.findViewById(R.id.tvTitle);
        String carouselTitle = item.getCarouselTitle();
        if (TextUtils.isEmpty(carouselTitle)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(carouselTitle);
            // An empty title is always hidden; a non-empty one is hidden when
            // isNotShowCarouseTitle is true.
            title.setVisibility(item.isNotShowCarouseTitle() ? View.GONE : View.VISIBLE);
        }
        ImageView ivImg = helper.itemView.findViewById(R.id.ivImg);
        // The first ImageLoader argument is 1 here, as in the other top-image adapters in this
        // package, while the other carousel adapters here that call loadImage pass 0 or 2.
        ImageLoader.loadImage(1, helper.itemView.getContext(), ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        ImageView paly = helper.itemView.findViewById(R.id.iv_play);
        paly.setVisibility(item.isVideoNews() ? View.VISIBLE : View.GONE);

        boolean imageRadian = AppThemeInstance.getInstance().isImageRadian();
        // The layout must provide a MaterialCardView with id container, since its radius is set on
        // every bind.
        MaterialCardView viewById = helper.itemView.findViewById(R.id.container);
        // Card corners follow the theme's image-radian switch: SizeUtils.dp2px(8.0F) when it is on, 0 when
        // it is off. Both cases are set, so a reused card matches the current theme.
        viewById.setRadius(imageRadian ? SizeUtils.dp2px(8.0F) : 0.0F);
    }

    @Override
    public void convertPayloads(ItemViewHolder helper, T item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // Payloads for non-video items are ignored, matching the full bind that keeps their icon
        // hidden.
        if (!item.isVideoNews()) {
            return;
        }
        // An Integer payload of 0 shows the play icon, 1 hides it
        for (Object o : payloads) {
            if (o instanceof Integer) {
                ImageView paly = helper.itemView.findViewById(R.id.iv_play);
                int newVideoPlayStatus = (int) o;
                // Other integers and non-Integer payloads leave the icon unchanged; with several
                // status payloads, the last one applies.
                if (newVideoPlayStatus == 0) {
                    paly.setVisibility(View.VISIBLE);
                } else if (newVideoPlayStatus == 1) {
                    paly.setVisibility(View.GONE);
                }
            }
        }
    }
}

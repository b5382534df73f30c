/*
 * Shows each carousel item as a 16:9 image with its title, and rounds the image corners when the
 * app theme asks for rounded images.
 */
package app.carousel;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class PoliticsCarouselAdapter<T extends CarouselData> extends BaseItemAdapter<T> {
    public PoliticsCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_gy_politics, data);
    }

    public PoliticsCarouselAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder holder, T item) {
        RCImageView ivImg = holder.itemView.findViewById(R.id.ivImg);
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        tvTitle.setText(item.getCarouselTitle());
        boolean isRadian = AppThemeInstance.getInstance().isImageRadian();
        Context context = holder.itemView.getContext();
        ImageLoader.loadImage(0, context, ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9,
                R.drawable.vc_default_image_16_9);
        // The radius is set on every bind, 4dp or 0, so recycled views follow the current theme
        // setting.
        ivImg.setRadius(SizeUtils.dp2px(isRadian ? 4.0F : 0.0F));
    }
}

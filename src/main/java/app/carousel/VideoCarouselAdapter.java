/*
 * Shows each carousel item as a 16:9 image with a play button for video items. Corner rounding
 * sits on the player container instead of the image.
 */
package app.carousel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class VideoCarouselAdapter<T extends CarouselData> extends BaseItemAdapter<T> {
    public VideoCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_jxxw_home_1, data);
    }

    public VideoCarouselAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder holder, T item) {
        RCImageView ivImg = holder.itemView.findViewById(R.id.ivImg);
        ImageView iv_video_play_btn = holder.itemView.findViewById(R.id.iv_video_play_btn);
        // The play button follows isVideoNews on each bind, so recycled views don't keep it.
        iv_video_play_btn.setVisibility(item.isVideoNews() ? View.VISIBLE : View.GONE);

        boolean isRadian = AppThemeInstance.getInstance().isImageRadian();
        Context context = holder.itemView.getContext();
        ImageLoader.loadImage(0, context, ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9,
                R.drawable.vc_default_image_16_9);
        // The image itself stays square-cornered; rounding comes from video_player_container, 4dp
        // when isImageRadian() is true and 0 otherwise.
        ivImg.setRadius(0);

        RCRelativeLayout video_player_container = holder.itemView.findViewById(R.id.video_player_container);
        video_player_container.setRadius(SizeUtils.dp2px(isRadian ? 4.0F : 0.0F));
    }
}

/*
 * Binds carousel items that show a 3:1 image, a title and a play button. The title is set both as
 * the text of tvTitle and as the content description of the whole item, with no empty check. The
 * play button shows only for video news items.
 */
package app.carousel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

/**
 * 首页轮播图
 */
public class CarouselShsjHomeAdapter<T extends CarouselData> extends BaseItemAdapter<T> {

    public CarouselShsjHomeAdapter(List<T> data) {
        this(R.layout.layout_carousel_shsj_home, data);
    }

    /**
     * A layout passed here must provide tvTitle, ivImg as an RCImageView, iv_video_play_btn and
     * video_player_container as an RCRelativeLayout, since convert looks up and casts all four.
     */
    public CarouselShsjHomeAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder helper, T item) {
        helper.itemView.setContentDescription(item.getCarouselTitle());
        TextView title = helper.itemView.findViewById(R.id.tvTitle);
        title.setText(item.getCarouselTitle());
        RCImageView ivImg = helper.itemView.findViewById(R.id.ivImg);
        ImageView ivVideoPlayButton = helper.itemView.findViewById(R.id.iv_video_play_btn);
        // Set on both branches, so a recycled item never keeps the button from an earlier video
        // item.
        ivVideoPlayButton.setVisibility(item.isVideoNews() ? View.VISIBLE : View.GONE);

        boolean radian = AppThemeInstance.getInstance().isImageRadian();

        ImageLoader.loadImage(0, helper.itemView.getContext(), ivImg, item.getCarouselImg(), R.drawable.vc_default_image_3_1, R.drawable.vc_default_image_3_1);
        // The image and the video container share one radius: SizeUtils.dp2px(4.0F) with the theme switch
        // on, SizeUtils.dp2px(0.0F) with it off. Both are set on every bind.
        ivImg.setRadius(SizeUtils.dp2px(radian ? 4.0F : 0.0F));
        ((RCRelativeLayout) helper.itemView.findViewById(R.id.video_player_container)).setRadius(SizeUtils.dp2px(radian ? 4.0F : 0.0F));
    }
}

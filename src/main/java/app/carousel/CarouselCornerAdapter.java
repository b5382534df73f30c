/*
 * Binds carousel items that show an image with an optional title over a gradient strip. convert
 * hides the title when it is empty; otherwise it sets the title text, its line count from the
 * lines field and, in the V0 variant, the FontManager typeface. The theme's image-radian switch
 * picks a radius of SizeUtils.dp2px(4) when on and 0 when off, and the gradient background to
 * match. These are reapplied on each bind, so recycled views follow the current theme.
 */
package app.carousel;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.FontManager;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

/**
 * 圆角带标题
 */
public class CarouselCornerAdapter<T extends CarouselData> extends BaseItemAdapter<T> {

    /**
     * Line count applied to the title on each bind. A change through setLines only reaches items
     * bound afterwards, so pages already shown keep the old count until they are rebound.
     */
    public int lines = 2;

    public CarouselCornerAdapter(List<T> data) {
        this(R.layout.layout_carousel_corner, data);
    }

    public CarouselCornerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder helper, T item) {
        RelativeLayout mainContainer = helper.itemView.findViewById(R.id.rl_container);
        TextView title = helper.itemView.findViewById(R.id.tvTitle);
        RCImageView ivImg = helper.itemView.findViewById(R.id.ivImg);
        String carouselTitle = item.getCarouselTitle();
        if (TextUtils.isEmpty(carouselTitle)) {
            title.setVisibility(View.GONE);
        } else {
            if (AppFeatureConfig.isV0Variant()) {
                title.setTypeface(FontManager.getInstance().getTypeface());
            }
            title.setText(carouselTitle);
            title.setVisibility(View.VISIBLE);
            title.setLines(lines);
        }

        boolean radian = AppThemeInstance.getInstance().isImageRadian();

        // The container is declared as a RelativeLayout, so the radius is set only when the
        // inflated view is an RCRelativeLayout; a layout with a plain RelativeLayout skips this
        // step.
        if (mainContainer instanceof RCRelativeLayout) {
            ((RCRelativeLayout) mainContainer).setRadius(SizeUtils.dp2px(radian ? 4.0F : 0.0F));
        }

        ImageLoader.loadImage(0, helper.itemView.getContext(), ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        ivImg.setRadius(SizeUtils.dp2px(radian ? 4.0F : 0.0F));

        // The strip is hidden when the item flags its title as not shown, even if the title text
        // is non-empty.
        View flContainer = helper.itemView.findViewById(R.id.fl_container);
        ((FrameLayout) flContainer).setBackgroundResource(radian ? R.drawable.shape_text_bg_gradient_corner : R.drawable.shape_text_bg_gradient_no_corner);
        ((FrameLayout) flContainer).setVisibility(item.isNotShowCarouseTitle() ? View.GONE : View.VISIBLE);

        ((RCRelativeLayout) helper.itemView.findViewById(R.id.video_player_container)).setRadius(SizeUtils.dp2px(radian ? 4.0F : 0.0F));
    }

    public void setLines(int lines) {
        this.lines = lines;
    }
}

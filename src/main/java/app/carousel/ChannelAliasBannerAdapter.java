/*
 * Binds a carousel item as a square image with its title, formatted publish time and a slanted
 * card background tinted from the item's theme color. Only convert works on the view; both
 * constructors just choose the layout.
 */
package app.carousel;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.carousel.SlantCardBackgroundView;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class ChannelAliasBannerAdapter<T extends CarouselData> extends BaseItemAdapter<T> {

    public ChannelAliasBannerAdapter(List<T> data) {
        this(R.layout.layout_carousel_channel_alias_bg_banner, data);
    }

    /**
     * A caller-supplied layout must contain the same view ids that convert looks up.
     */
    public ChannelAliasBannerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder holder, T item) {
        RCImageView iv_img = holder.itemView.findViewById(R.id.iv_img);
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        // An empty title clears any text left from a previous item.
        if(!TextUtils.isEmpty(item.getCarouselTitle())){
            tvTitle.setText(item.getCarouselTitle());
        }else{
            tvTitle.setText("");
        }
        Context context = holder.itemView.getContext();
        // The 1:1 default image is passed for both drawable arguments.
        ImageLoader.loadImage(0, context, iv_img, item.getCarouselImg(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);

        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        // The publish time is formatted with both flags false.
        tvTime.setText(DateUtils.formatPublishTime(item.getCarouselPublishTime(),false,false));

        SlantCardBackgroundView bgView = holder.itemView.findViewById(R.id.bgView);
        // The theme color goes through AppFeatureConfig.getMaskedColor before tinting the card, so
        // the raw item color is not used directly.
        bgView.setBgColor(AppFeatureConfig.getMaskedColor(item.getCarouselThemeColor()));
    }
}

/*
 * Shows a carousel item as an image inside a card with its title, a play icon for video items and
 * card corners that follow the theme. convert sets all of these on each bind; convertPayloads only
 * toggles the play icon of video items in response to Integer payloads.
 */
package app.carousel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.card.MaterialCardView;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class TopImageCarouselAdapter<T extends CarouselData> extends BaseItemAdapter<T> {
    public TopImageCarouselAdapter(List<T> data) {
        super(R.layout.layout_carousel_top_img_aq, data);
    }

    @Override
    public void convert(ItemViewHolder holder, T item) {
        TextView tvTitle = holder.itemView.findViewById(R.id.tvTitle);
        String title = item.getCarouselTitle();
        // An empty title hides the view; otherwise it is set VISIBLE again because views are
        // recycled.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        ImageView ivImg = holder.itemView.findViewById(R.id.ivImg);
        Context context = holder.itemView.getContext();
        // Passes 1 as the first argument, where the sibling adapters pass 0.
        ImageLoader.loadImage(1, context, ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9,
                R.drawable.vc_default_image_16_9);
        ImageView iv_play = holder.itemView.findViewById(R.id.iv_play);
        iv_play.setVisibility(item.isVideoNews() ? View.VISIBLE : View.GONE);

        boolean isRadian = AppThemeInstance.getInstance().isImageRadian();
        MaterialCardView container = holder.itemView.findViewById(R.id.container);
        // Card corners are 8dp when isImageRadian() is true and 0 otherwise, set on every bind.
        container.setRadius(isRadian ? SizeUtils.dp2px(8.0F) : 0);
    }

    @Override
    public void convertPayloads(ItemViewHolder helper, T item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // Non-video items ignore payloads, so their play icon stays hidden.
        if (!item.isVideoNews()) {
            return;
        }
        for (Object object : payloads) {
            if (object instanceof Integer) {
                int type = (Integer) object;
                ImageView iv_play = helper.itemView.findViewById(R.id.iv_play);
                // Payload 0 shows the icon and 1 hides it; other values are ignored, and the last
                // 0 or 1 in the list wins.
                if (type == 0) {
                    iv_play.setVisibility(View.VISIBLE);
                } else if (type == 1) {
                    iv_play.setVisibility(View.GONE);
                }
            }
        }
    }
}

/*
 * Binds style-card activity items, each showing a type label and a 16:9 cover image. convert maps
 * the item's activity type through a fixed switch to a Chinese label. It then loads the activity
 * cover with ImageLoader, taking the context from the image view itself.
 */
package app.carousel;

import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.StyleCardActivityBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class CarouselStyleCardActivityAdapter extends BaseItemAdapter<StyleCardActivityBean> {

    public CarouselStyleCardActivityAdapter(List<StyleCardActivityBean> data) {
        super(R.layout.layout_style_card_activity_carousel, data);
    }

    @Override
    public void convert(ItemViewHolder helper, StyleCardActivityBean item) {
        TextView tvType = helper.itemView.findViewById(R.id.tv_type);
        // A missing activity type is treated as an unknown type and falls to the default branch.
        String activityType = item.getActivityType();
        // Matching is exact and case sensitive, so values such as "Vote" or " vote" reach the
        // default branch.
        switch (activityType == null ? "" : activityType) {
            case "answer":
                tvType.setText("答题");
                break;
            case "enroll":
                tvType.setText("报名");
                break;
            case "question":
                tvType.setText("问卷");
                break;
            case "vote":
                tvType.setText("投票");
                break;
            case "lottery":
                tvType.setText("抽奖");
                break;
            // Unknown types clear the label with an empty string, so a recycled view never keeps
            // the label of an earlier item.
            default:
                tvType.setText("");
                break;
        }
        RCImageView ivImg = helper.itemView.findViewById(R.id.ivImg);
        ImageLoader.loadImage(0, ivImg.getContext(), ivImg, item.getActivityCover(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
    }
}

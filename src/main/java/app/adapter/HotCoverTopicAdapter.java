/*
 * Binds news items into cover topic cards that show the title and the carousel image. The image
 * goes through ImageLoader with a 16:9 default drawable.
 */
package app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class HotCoverTopicAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {
    public HotCoverTopicAdapter(Context context) {
        super(R.layout.item_hj_cover_topic);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemBean item) {
        final TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getTitle());
        final RCImageView imageView = helper.getView(R.id.iv_pic);
        // The mask ratio comes from app-wide feature config, so every card uses the same ratio.
        ImageLoader.loadImage(getContext(), imageView, AppFeatureConfig.getMaskRatio(), item.getCarouselImgUrl(), R.drawable.vc_default_image_16_9);
    }
}

/*
 * Binds carousel slides: each loads the item's carousel image and, when the item supplies a
 * picture ratio, changes the image's ConstraintLayout dimension ratio to match. The view's own
 * tag, keyed by R.id.iv_img, remembers the layout's original ratio so a recycled view can be put
 * back when a later item has no ratio.
 */
package live.ui;

import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

public class LiveTopCarouselAdapter extends RecyclerAdapter<NewsItemBean> {
    public LiveTopCarouselAdapter(List<NewsItemBean> data) {
        super(R.layout.layout_live_top_carousel_img, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, NewsItemBean item) {
        RCImageView ivImg = helper.itemView.findViewById(R.id.iv_img);
        String ratio = item.getCarouselPicRatio();
        // Only a non-empty ratio changes the image aspect; a row that had one gets the layout's own
        // dimensionRatio back.
        if (!TextUtils.isEmpty(ratio) || ivImg.getTag(R.id.iv_img) != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivImg.getLayoutParams();
            // The original ratio is saved only once, before the first change; a null ratio is
            // stored as an empty string so the tag stays non-null and the check above keeps firing
            // for this view.
            if (ivImg.getTag(R.id.iv_img) == null) {
                ivImg.setTag(R.id.iv_img, lp.dimensionRatio == null ? "" : lp.dimensionRatio);
            }
            if (!TextUtils.isEmpty(ratio)) {
                // The H prefix makes ConstraintLayout derive the height from the width; ratio 2:1
                // becomes H,2:1, so a 1000 px wide image is laid out 500 px tall.
                lp.dimensionRatio = "H," + ratio;
            } else {
                lp.dimensionRatio = (String) ivImg.getTag(R.id.iv_img);
            }
            ivImg.setLayoutParams(lp);
        }
        ImageLoader.load(ivImg.getContext(), ivImg, AppFeatureConfig.getMaskRatio(), item.getCarouselImg(), R.drawable.vc_default_image_3_1);
    }
}

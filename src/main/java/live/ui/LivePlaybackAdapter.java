/*
 * Binds playback entries as a title over a masked cover image, with a 16:9 default drawable while
 * loading or on error.
 */
package live.ui;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class LivePlaybackAdapter extends BaseQuickAdapter<LiveNewBean, XYBaseViewHolder> {
    public LivePlaybackAdapter() {
        super(R.layout.item_live_playback);
    }

    @Override
    public void convert(XYBaseViewHolder helper, LiveNewBean data) {
        helper.setText(R.id.tv_title,data.getTitle());
        RCImageView rcImageView = helper.getView(R.id.iv_pic);
        // Takes the context from the row view itself rather than from the adapter.
        ImageLoader.loadMaskedImage(helper.itemView.getContext(), rcImageView,
                AppFeatureConfig.getMaskRatio(),data.getCoverImg(), R.drawable.vc_default_image_16_9);
    }
}

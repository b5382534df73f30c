/*
 * Binds replay rows with a title, an optional start time and the item's cover image. Whether the
 * time shows at all is a site-wide switch read on every bind.
 */
package live.ui;

import android.view.View;
import android.widget.TextView;

import app.channel.DateUtils;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class LivePlaybackAdapter2 extends BaseQuickAdapter<NewsItemBean, XYBaseViewHolder> {
    public LivePlaybackAdapter2() {
        super(R.layout.item_live_playback);
    }

    @Override
    public void convert(XYBaseViewHolder helper, NewsItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        TextView textViewTime = helper.getTextView(R.id.tv_time);
        // Visibility is recomputed each bind from SiteConfig; the text below is set either way,
        // even when the view is hidden.
        textViewTime.setVisibility(SiteConfig.isShowTime() ? View.VISIBLE : View.GONE);
        NewsLiveBean liveBean = item.getLiveBean();
        if (liveBean != null) {
            textViewTime.setText(DateUtils.formatRelativeMinute(DateUtils.formatMillis(liveBean.getBegintime(), "yyyy-MM-dd HH:mm")));
        } else {
            // Clearing the text keeps a reused holder from showing the previous row's time when
            // this item has no live bean.
            textViewTime.setText("");
        }
        RCImageView imageView = helper.getView(R.id.iv_pic);
        // The cover is taken from the news item rather than its live bean, so it loads even when
        // the live bean is null.
        ImageLoader.load(helper.itemView.getContext(), imageView, AppFeatureConfig.getMaskRatio(), item.getMCoverImg_s(), R.drawable.vc_default_image_16_9);
    }
}

/*
 * Binds live news rows for a BaseQuickAdapter list, taking the schedule, cover and status from the
 * item's NewsLiveBean rather than from the news item. The title is parsed as HTML, the start time
 * goes through a two-step date formatting, and the cover loads with the app-wide mask ratio. A
 * status icon is chosen from the live state code.
 */
package live.ui;

import android.text.Html;
import android.widget.ImageView;

import app.channel.DateUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class LiveOnListAdapter2 extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {
    public LiveOnListAdapter2( ) {
        super(R.layout.item_live_on_list);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemBean item) {
        NewsLiveBean liveBean = item.getLiveBean();
        // Rows without a live bean only clear the time; the title and image are not bound.
        if (liveBean != null) {
            // Html.fromHtml turns markup in the title into styled text, so tags render as
            // formatting instead of showing as raw characters.
            helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
            // The begin time is first formatted to a yyyy-MM-dd HH:mm string, and that string is
            // then handed to formatRelativeMinute for display.
            helper.setText(R.id.tv_time, DateUtils.formatRelativeMinute(DateUtils.formatMillis(liveBean.getBegintime(), "yyyy-MM-dd HH:mm")));
            RCImageView rcImageView = helper.getView(R.id.iv_image);
            // The cover here comes from the live bean, not from the news item itself.
            ImageLoader.load(getContext(), rcImageView, AppFeatureConfig.getMaskRatio(), liveBean.getMCoverImg_s(),
                    R.drawable.vc_default_image_16_9);
            ImageView ivState = helper.getView(R.id.iv_state);
            // State 1 shows the notice icon, 2 the living icon and 3 the review icon; any other
            // value clears it.
            switch (liveBean.getState()) {
                case 1:
                    ivState.setImageResource(R.drawable.ic_live_notice);
                    break;
                case 2:
                    ivState.setImageResource(R.drawable.ic_live_living2);
                    break;
                case 3:
                    ivState.setImageResource(R.drawable.ic_live_review);
                    break;
                default:
                    // Holders are reused, so without clearing the drawable a recycled row would
                    // keep the previous item's state icon.
                    ivState.setImageDrawable(null);
                    break;
            }
        } else {
            helper.setText(R.id.tv_time, "");
        }


    }
}

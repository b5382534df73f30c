/*
 * Binds live list rows, each with an HTML-rendered title, a relative start time, a masked cover
 * and a state badge for its LiveNewBean. The cover goes through ImageLoader.loadMaskedImage with
 * the app-wide mask ratio and a 16:9 default drawable.
 */
package live.ui;

import android.text.Html;
import android.widget.ImageView;

import app.channel.DateUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class LiveOnListAdapter extends BaseQuickAdapter<LiveNewBean, BaseViewHolder> {
    public LiveOnListAdapter() {
        super(R.layout.item_live_on_list);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveNewBean data) {
        // A null entry skips binding entirely, so its row keeps whatever it showed before.
        if (data != null) {
            // Html.fromHtml turns markup in the title into styled text instead of showing the
            // tags.
            helper.setText(R.id.tv_title, Html.fromHtml(data.getTitle()));
            helper.setText(R.id.tv_time, DateUtils.formatRelativeTime(data.getStartTime()));
            RCImageView rcImageView = helper.getView(R.id.iv_image);
            // Uses the app-wide mask ratio, with the 16:9 default drawable while loading or on
            // error.
            ImageLoader.loadMaskedImage(getContext(), rcImageView, AppFeatureConfig.getMaskRatio(), data.getCoverImg(), R.drawable.vc_default_image_16_9);
            ImageView iv_state = helper.getView(R.id.iv_state);
            // Only states 1, 2 and 3 set a badge; any other value clears the badge from the row's
            // last binding.
            switch (data.getLiveState()) {
                case 1:
                    iv_state.setImageResource(R.drawable.ic_live_notice);
                    break;
                case 2:
                    iv_state.setImageResource(R.drawable.ic_live_living2);
                    break;
                case 3:
                    iv_state.setImageResource(R.drawable.ic_live_review);
                    break;
                default:
                    iv_state.setImageDrawable(null);
                    break;
            }
        }
    }
}

/*
 * Binds rows of live items, each with an HTML-rendered title, an animated live indicator, a masked
 * cover and a state badge for its LiveNewBean. Rows are bound as in the live list, except that an
 * APNG indicator takes the place of the start time.
 */
package live.ui;

import android.text.Html;
import android.widget.ImageView;

import app.channel.ApngHelper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class LiveOnLiveAdapter extends BaseQuickAdapter<LiveNewBean, BaseViewHolder> {
    public LiveOnLiveAdapter(List<LiveNewBean> data) {
        super(R.layout.item_live_on_live, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveNewBean data) {
        // A null entry leaves the row untouched.
        if (data != null) {
            helper.setText(R.id.tv_title, Html.fromHtml(data.getTitle()));
            // The indicator is loaded on every bind, whatever the item's live state.
            ApngHelper.loadApng(getContext(), helper.getView(R.id.iv_tv_living),
                    R.drawable.ic_living_apng,-1);
            RCImageView rcImageView = helper.getView(R.id.iv_image);
            // Same masked cover loading as the list rows: app-wide mask ratio and the 16:9 default
            // drawable.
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

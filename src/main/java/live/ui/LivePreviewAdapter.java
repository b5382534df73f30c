/*
 * Fills each live preview row's title and start time from a list given at construction; no image
 * is loaded.
 */
package live.ui;

import android.text.TextUtils;
import android.widget.TextView;

import app.channel.DateUtils;

import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;

import java.util.List;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

public class LivePreviewAdapter extends RecyclerAdapter<NewsItemBean> {
    public LivePreviewAdapter(List<NewsItemBean> data) {
        super(R.layout.item_live_preview, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, NewsItemBean item) {

        //直播title
        TextView tvTitle = helper.itemView.findViewById(R.id.tv_live_title);
        // An empty title clears the text view.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }
        TextView tvTime = helper.itemView.findViewById(R.id.tv_time);
        NewsLiveBean liveBean = item.getLiveBean();
        if (liveBean != null) {
            // This row keeps seconds: the begin time is formatted as yyyy-MM-dd HH:mm:ss and
            // passed to formatRelativeTime, unlike the minute-based formatting in the other live
            // rows.
            tvTime.setText(DateUtils.formatRelativeTime(DateUtils.formatMillis(liveBean.getBegintime(), "yyyy-MM-dd HH:mm:ss")));
        } else {
            // Without a live bean the time is blanked, so a reused view shows no stale value.
            tvTime.setText("");
        }

    }

}

/*
 * Draws topic news as a vertical timeline, where each row shows the formatted publish time and
 * title beside a dot joined by line segments above and below. The line color is chosen once in the
 * constructor, gray in the gray timeline style and the theme color otherwise, and the first and
 * last rows hide their outer segments so the line starts and ends at a dot.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.SiteConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class TopicTimelineAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {
    public int lineColor;
    public int secondaryColor;

    public TopicTimelineAdapter(Context context) {
        // The layout is fixed at construction, so a style change needs a new adapter.
        super(SiteConfig.isYwStyle() ? R.layout.news_item_topic_timeline_yw : R.layout.news_item_topic_timeline);
        if (SiteConfig.isGrayTimelineStyle()) {
            lineColor = ContextCompat.getColor(context, R.color.black_p20);
            secondaryColor = ContextCompat.getColor(context, R.color.black_p50);
        } else {
            secondaryColor = lineColor = AppThemeInstance.getInstance().getThemeColor();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, NewsItemBean newsItemBean) {
        holder.setText(R.id.tv_time, DateUtils.formatTime(newsItemBean.getPublishTime(), true));
        holder.setText(R.id.tv_title, newsItemBean.getTitle());
        ImageView vOval = holder.getView(R.id.v_oval);
        View vLineTop = holder.getView(R.id.v_divider_top);
        View vLineBottom = holder.getView(R.id.v_divider_bottom);
        vOval.setColorFilter(lineColor);
        vLineTop.setBackgroundColor(lineColor);
        vLineBottom.setBackgroundColor(lineColor);
        int position = getItemPosition(newsItemBean);
        // Both segments are reset to visible first because a recycled holder may have hidden one.
        vLineTop.setVisibility(View.VISIBLE);
        vLineBottom.setVisibility(View.VISIBLE);
        // With three items, position 0 hides its top segment and position 2 its bottom; a single
        // item hides both.
        if (position == 0) {
            vLineTop.setVisibility(View.GONE);
        }
        if (position == getItemCount() - 1) {
            vLineBottom.setVisibility(View.GONE);
        }
    }

}

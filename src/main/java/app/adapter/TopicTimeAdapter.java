/*
 * Wraps every news item view inside the item_topic_time frame. Binding fills tv_time with the raw
 * publish time and hides tv_news_time. onCreateViewHolder inflates the frame, then inflates the
 * item layout into the frame's parent RelativeLayout, so each holder wraps the frame rather than
 * the bare item.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import android.view.LayoutInflater;

public class TopicTimeAdapter extends NewsAdapter {

    public TopicTimeAdapter(Context context) {
        super(context);
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, NewsItemBean item) {
        // The parent binds first, so hiding tv_news_time afterwards overrides any visibility the
        // parent gave it. Layouts without that view are skipped.
        super.convertItem(holder, position, item);
        View timeView = holder.getView(R.id.tv_news_time);
        if (timeView != null) {
            timeView.setVisibility(View.GONE);
        }

    }

    @Override
    public void convert(XYBaseViewHolder helper, NewsItemBean item) {
        super.convert(helper, item);
        // tv_time shows the publish time, or is cleared when none exists.
        if (item != null && !TextUtils.isEmpty(item.getPublishTime())) {
            // The publish time is shown exactly as received, with no date formatting.
            helper.getTextView(R.id.tv_time).setText(item.getPublishTime());
        } else {
            helper.getTextView(R.id.tv_time).setText("");
        }
    }

    @Override
    public XYBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConstraintLayout topLayout = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_time, parent, false);
        // viewType is passed straight to inflate as a layout resource id, so every item type
        // reaching this adapter must be a layout id.
        View childView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RelativeLayout parentLayout = topLayout.findViewById(R.id.parent);
        parentLayout.addView(childView);
        // The holder is built on the outer frame, so holder lookups search both the frame and the
        // nested item layout.
        return createBaseViewHolder(topLayout);
    }
}

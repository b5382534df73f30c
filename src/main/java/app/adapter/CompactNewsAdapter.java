/*
 * Narrows the shared news list to a compact look. Item types are remapped by list mode, and after
 * the parent binds a row, the subscribe block and most bottom-row views are hidden. In list mode 3
 * the title is set again in a posted runnable, guarded by a view tag so a recycled row never shows
 * a stale title.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

public class CompactNewsAdapter extends NewsAdapter {
    /**
     * Read on every getItemType and onBindViewHolder call. In modes 1 and 3, an item with list
     * pattern 1 gets type 1 and any other pattern gets type 4; all other modes use type 1.
     */
    public int listMode = 1;

    public CompactNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(NewsItemBean entry) {
        if (listMode == 1 || listMode == 3) {
            if (entry.getMListpattern() == 1) {
                return 1;
            } else {
                return 4;
            }
        }
        return 1;
    }

    public final void bindTitle(TextView tv_news_title, int position) {
        NewsItemBean item = getItems().get(position);
        tv_news_title.setText(item.getTitle());
    }



    @Override
    public void onBindViewHolder(XYBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setVisibility(R.id.ll_subscribe_info, View.GONE);
        LinearLayout llBottomContainer = (LinearLayout) holder.getView(R.id.ll_bottom_container);
        // In the bottom container, only the relation channel view and the property row stay
        // visible. Inside the property row, only the source and time views stay visible; every
        // other child is set GONE.
        if (llBottomContainer != null && llBottomContainer.getChildCount() > 0) {
            for (int i = 0; i < llBottomContainer.getChildCount(); i++) {
                View child = llBottomContainer.getChildAt(i);
                if (child.getId() == R.id.ll_news_property) {
                    ViewGroup llNewsProperty = holder.getView(R.id.ll_news_property);
                    if (llNewsProperty != null && llNewsProperty.getChildCount() > 0) {
                        for (int j = 0; j < llNewsProperty.getChildCount(); j++) {
                            View prop_child = llNewsProperty.getChildAt(j);
                            if (prop_child.getId()!= R.id.tv_news_source && prop_child.getId()!=R.id.tv_news_time)
                                prop_child.setVisibility(View.GONE);
                        }
                    }
                } else if(child.getId()!= R.id.tv_relation_channel) {
                    child.setVisibility(View.GONE);
                }
            }
        }
        TextView tv_news_title = holder.getTextView(R.id.tv_news_title);
        if (tv_news_title != null) {
            // The tag is cleared on every bind, so a runnable posted for an earlier item on this
            // recycled view sees a mismatch and does nothing.
            tv_news_title.setTag(R.id.tv_news_title, null);
        }
        if (listMode == 3) {
            if (tv_news_title != null) {
                NewsItemBean item = getItems().get(position);
                tv_news_title.setTag(R.id.tv_news_title, item);
                tv_news_title.post(() -> {
                    if (tv_news_title.getTag(R.id.tv_news_title) == item) {
                        tv_news_title.setText(item.getTitle());
                    }
                });
            }
        }
    }
}

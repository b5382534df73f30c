/*
 * Shows a text-only row for top-pinned items, reusing NewsNoPicHolder's bindings. The top tag is
 * hidden when the adapter is a NoPicTopStyle5Adapter whose top-tag flag is true. The tag loses its
 * background and uses 12sp text, and the title wraps without a line limit.
 */
package com.dravator.basic.core.holder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.text.SpannableTextView;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.TextColorHelper;

import app.adapter.NewsAdapter;
import app.adapter.NoPicTopStyle5Adapter;

public class NewsNoPicTopStyle5Holder extends NewsNoPicHolder {

    public NewsNoPicTopStyle5Holder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void setBottomInfo(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        super.setBottomInfo(holder, bean, position);
        TextView view = holder.getTextView(R.id.tv_top);
        if (view != null) {
            NewsAdapter adapter = getAdapter();
            if (adapter instanceof NoPicTopStyle5Adapter) {
                // When the flag is false the tag keeps whatever visibility super.setBottomInfo
                // gave it.
                if (((NoPicTopStyle5Adapter) adapter).getTopTagVisible()) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setThemeColor(XYBaseViewHolder holder) {
        super.setThemeColor(holder);
        TextView textView = holder.getTextView(R.id.tv_top);
        if (null != textView) {
            // These calls run after super.setThemeColor, so they override any theme background and
            // text size on the tag.
            textView.setBackground(null);
            textView.setTextSize(12f);
        }
    }

    @Override
    public void setTitle(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        SpannableTextView view = (SpannableTextView) holder.getTextView(R.id.tv_news_title);
        // Rows without a title view are skipped silently.
        if (view == null) {
            return;
        }
        // Radio and TV items keep the view's default title colour; all others get an id-based
        // colour.
        if (!bean.isRadioAndTelevision()) {
            TextColorHelper.applyTextColor(view, bean.getId());
        }
        view.setText(Html.fromHtml(bean.getTitle()));
        // Integer.MAX_VALUE removes the line cap, so long titles wrap fully instead of being cut
        // short.
        view.setMaxLines(Integer.MAX_VALUE);
    }

}

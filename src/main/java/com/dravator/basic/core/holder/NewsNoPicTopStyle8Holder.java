/*
 * Shows the same top-pinned text row as the style 5 holder, with the same tag hiding and tag
 * styling. The title goes into a MarqueeTextView, after being parsed as HTML, and no line limit is
 * set.
 */
package com.dravator.basic.core.holder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.MarqueeTextView;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.TextColorHelper;

import app.adapter.NewsAdapter;
import app.adapter.NoPicTopStyle5Adapter;

public class NewsNoPicTopStyle8Holder extends NewsNoPicHolder {

    public NewsNoPicTopStyle8Holder(NewsAdapter adapter) {
        super(adapter);

    }

    @Override
    public void setBottomInfo(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        super.setBottomInfo(holder, bean, position);
        TextView view = holder.getTextView(R.id.tv_top);
        if (view != null) {
            NewsAdapter adapter = getAdapter();
            if (adapter instanceof NoPicTopStyle5Adapter) {
                // The tag is hidden only when the adapter is a NoPicTopStyle5Adapter with the flag
                // true; otherwise super.setBottomInfo's visibility stands.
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
            // Runs after the theme is applied so the tag ends with no background and 12sp text.
            textView.setBackground(null);
            textView.setTextSize(12f);
        }
    }

    @Override
    public void setTitle(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        MarqueeTextView view = (MarqueeTextView) holder.getTextView(R.id.tv_news_title);
        // Radio and TV titles skip the id-based colour and keep the default.
        if (!bean.isRadioAndTelevision()) {
            TextColorHelper.applyTextColor(view, bean.getId());
        }
        view.setText(Html.fromHtml(bean.getTitle()));
    }
}

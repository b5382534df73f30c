package com.dravator.basic.core.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;

import java.util.List;

/**
 * The media accounts found for a search key, shown above the news found (sites with media
 * search): one line per account name.
 */
public class SearchDgMediaHeadView extends LinearLayout {

    public SearchDgMediaHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setListData(List<SubscribeBean> media) {
        removeAllViews();
        for (SubscribeBean bean : media) {
            TextView name = new TextView(getContext());
            name.setText(bean.getName());
            addView(name);
        }
        setVisibility(media.isEmpty() ? GONE : VISIBLE);
    }
}

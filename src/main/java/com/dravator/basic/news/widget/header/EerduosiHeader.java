package com.dravator.basic.news.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.List;

/**
 * The area header of the local page: one row of the area channels, scrolled sideways, with the
 * current area marked as selected. Picking an area tells the listener and scrolls the list
 * (set with setRecycleView) back to its top.
 */
public class EerduosiHeader extends HorizontalScrollView {

    private final LinearLayout areaRow;
    private RecyclerView recyclerView;
    private HeaderCallbacks.ChannelSelectListener listener;
    private ChannelBean currentArea;

    public EerduosiHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        areaRow = new LinearLayout(context);
        areaRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(areaRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setListener(HeaderCallbacks.ChannelSelectListener listener) {
        this.listener = listener;
    }

    /** Shows one entry per area channel; a null list clears the row. */
    public void setAreaData(List<ChannelBean> channels) {
        areaRow.removeAllViews();
        if (channels == null) {
            return;
        }
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (ChannelBean channel : channels) {
            TextView item = new TextView(getContext());
            item.setText(channel.getName());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setTag(channel);
            item.setOnClickListener(v -> {
                setCurrentAreaData(channel);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                if (listener != null) {
                    listener.onChannelSelected(channel);
                }
            });
            areaRow.addView(item);
        }
        markCurrent();
    }

    /** Marks {@code channel} (matched by id) as the current area. */
    public void setCurrentAreaData(ChannelBean channel) {
        currentArea = channel;
        markCurrent();
    }

    private void markCurrent() {
        for (int i = 0; i < areaRow.getChildCount(); i++) {
            ChannelBean channel = (ChannelBean) areaRow.getChildAt(i).getTag();
            areaRow.getChildAt(i).setSelected(currentArea != null && channel.getId() != null
                    && channel.getId().equals(currentArea.getId()));
        }
    }
}

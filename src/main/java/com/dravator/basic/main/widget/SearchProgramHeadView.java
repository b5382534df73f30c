package com.dravator.basic.main.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.rtf.VodProgramBean;

import java.util.List;

/**
 * The programmes found for a search key, shown above the news found (sites that search
 * programmes on demand): one line per programme name.
 */
public class SearchProgramHeadView extends LinearLayout {

    public final String searchKey;

    public SearchProgramHeadView(Context context, String searchKey) {
        super(context);
        this.searchKey = searchKey;
        setOrientation(VERTICAL);
    }

    public void setListData(List<VodProgramBean> programs) {
        removeAllViews();
        for (VodProgramBean program : programs) {
            TextView name = new TextView(getContext());
            name.setText(program.getTitle());
            addView(name);
        }
        setVisibility(programs.isEmpty() ? GONE : VISIBLE);
    }
}

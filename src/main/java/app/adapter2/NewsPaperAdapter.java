/*
 * Lists past newspaper issues with one view type: type 0 maps to the news_read_paper_item layout
 * and ShowNewsPaperHolder, which does the actual binding.
 */
package app.adapter2;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.paper.LastPeriodBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.holder.ShowNewsPaperHolder;

import app.adapter.BaseEntryAdapter;

public class NewsPaperAdapter extends BaseEntryAdapter<LastPeriodBean, XYBaseViewHolder> {
    public NewsPaperAdapter(Context context) {
        super(context);

        addItemType(0, R.layout.news_read_paper_item, ShowNewsPaperHolder.class);
    }


    @Override
    public String getItemKey(LastPeriodBean item) {
        return null;
    }

    /**
     * Always 0, matching the single registration in the constructor; getItemKey likewise returns
     * null for every issue.
     */
    @Override
    public int getItemType(LastPeriodBean item) {
        return 0;
    }
}

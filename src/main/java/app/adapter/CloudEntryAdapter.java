/*
 * Lists cloud entry details with a single row type bound by NewsEntryListHolder, and identifies
 * each row by its entry code through getItemKey. It also carries a public checkable flag that
 * callers set through setCheckable.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsEntryListHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.CloudEntryDetailResult;

public class CloudEntryAdapter extends BaseEntryAdapter<CloudEntryDetailResult, XYBaseViewHolder> {
    public boolean checkable;

    public CloudEntryAdapter(Context context) {
        super(context);
        registerItemType(1, R.layout.news_item_entry, NewsEntryListHolder.class);
    }

    @Override
    public int getItemType(CloudEntryDetailResult item) {
        return 1;
    }

    @Override
    public String getItemKey(CloudEntryDetailResult item) {
        return item.getEntryCode();
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

}

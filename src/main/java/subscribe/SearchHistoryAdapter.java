/*
 * Lists search history strings in one layout, each bound by PaiSearchItemHolder under type 0;
 * every item gets a null key.
 */
package subscribe;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.subscribe.R;
import com.dravator.basic.subscribe.holder.PaiSearchItemHolder;

import app.adapter.BaseEntryAdapter;

public class SearchHistoryAdapter extends BaseEntryAdapter<String, XYBaseViewHolder> {

    public SearchHistoryAdapter(Context context) {
        super(context);
        registerItemType(0, R.layout.serach_history_item, PaiSearchItemHolder.class);
    }

    @Override
    public String getItemKey(String item) {
        return null;
    }

    @Override
    public int getItemType(String item) {
        // Type 0 is the only type registered here.
        return 0;
    }
}

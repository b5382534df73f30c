/*
 * Lists leaders with the first row in a larger layout and the rest in another. LeaderItemHolder
 * binds both view types.
 */
package app.adapter2;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.holder.LeaderItemHolder;

import app.adapter.BaseEntryAdapter;

public class LeaderAdapter extends BaseEntryAdapter<LeaderBean, XYBaseViewHolder> {

    public LeaderAdapter(Context context) {
        super(context);
        addItemType(0, R.layout.item_max_leader, LeaderItemHolder.class);
        addItemType(1, R.layout.item_other_leader, LeaderItemHolder.class);
    }

    @Override
    public String getItemKey(LeaderBean leaderBean) {
        return null;
    }

    @Override
    public int getItemType(LeaderBean leaderBean) {
        // indexOf uses equals, so an item equal to the first one also gets type 0. An item not in
        // the data gives -1 and therefore type 1.
        int position = getData().indexOf(leaderBean);
        return position == 0 ? 0 : 1;

    }
}

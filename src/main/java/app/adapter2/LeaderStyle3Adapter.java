/*
 * Lists leader items so that only the first one uses the max layout and LeaderStyle3MaxItemHolder
 * (type 0), and all others use the regular layout (type 1).
 */
package app.adapter2;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.holder.LeaderStyle3ItemHolder;
import com.dravator.basic.main.holder.LeaderStyle3MaxItemHolder;

import app.adapter.BaseEntryAdapter;

public class LeaderStyle3Adapter extends BaseEntryAdapter<LeaderBean, XYBaseViewHolder> {

    public LeaderStyle3Adapter(Context context) {
        super(context);
        addItemType(0,R.layout.item_max_leader_style3, LeaderStyle3MaxItemHolder.class);
        addItemType(1,R.layout.item_other_leader_style3, LeaderStyle3ItemHolder.class);
    }

    @Override
    public String getItemKey(LeaderBean data) {
        return null;
    }

    @Override
    public int getItemType(LeaderBean data) {
        // The position comes from indexOf, a linear search by equals. An item equal to the first
        // entry therefore also gets type 0, and one not in the data gets -1 and type 1.
        int index = getData().indexOf(data);
        if (index == 0){
            return 0;
        }
        return 1;
    }
}

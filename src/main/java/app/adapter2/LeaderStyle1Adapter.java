/*
 * Lists leader items in one layout. Every item reports type 1, which the constructor maps to
 * item_leader_style1 and LeaderStyle1ItemHolder.
 */
package app.adapter2;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.holder.LeaderStyle1ItemHolder;

import app.adapter.BaseEntryAdapter;

public class LeaderStyle1Adapter extends BaseEntryAdapter<LeaderBean, XYBaseViewHolder> {

    public LeaderStyle1Adapter(Context context) {
        super(context);
        addItemType(1, R.layout.item_leader_style1, LeaderStyle1ItemHolder.class);
    }

    @Override
    public String getItemKey(LeaderBean data) {
        return null;
    }

    /**
     * Must return a type registered in the constructor, and here only 1 is registered.
     */
    @Override
    public int getItemType(LeaderBean data) {
        return 1;
    }
}

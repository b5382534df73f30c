/*
 * Lists leader items in one layout. Every item reports type 1, which the constructor registers
 * with item_leader_style_nthh and LeaderStyleNthhItemHolder.
 */
package app.adapter2;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.holder.LeaderStyleNthhItemHolder;

import app.adapter.BaseEntryAdapter;

public class LeaderStyleNthhAdapter extends BaseEntryAdapter<LeaderBean, XYBaseViewHolder> {


    public LeaderStyleNthhAdapter(Context context) {
        super(context);
        addItemType(1, R.layout.item_leader_style_nthh, LeaderStyleNthhItemHolder.class);
    }

    @Override
    public String getItemKey(LeaderBean data) {
        return null;
    }

    /**
     * The type is constant, so item order and content never change the layout.
     */
    @Override
    public int getItemType(LeaderBean data) {
        return 1;
    }
}

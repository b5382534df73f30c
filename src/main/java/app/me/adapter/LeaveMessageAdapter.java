/*
 * Binds leave-message beans to one row layout through LeaveMessageHolder, keying each row by the
 * message's id.
 */
package app.me.adapter;

import android.content.Context;

import app.adapter.BaseEntryAdapter;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.LeaveMessageBean;
import com.dravator.basic.me.R;
import com.dravator.basic.me.holder.LeaveMessageHolder;

public class LeaveMessageAdapter extends BaseEntryAdapter<LeaveMessageBean, XYBaseViewHolder> {
    public LeaveMessageAdapter(Context context) {
        super(context);
        registerItemType(0, R.layout.item_leave_message, LeaveMessageHolder.class);
    }

    @Override
    public String getItemKey(LeaveMessageBean t) {
        // t must be non-null; a null bean throws here when its key is read.
        return t.getId();
    }

    @Override
    public int getItemType(LeaveMessageBean t) {
        return 0;
    }
}

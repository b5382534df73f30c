/*
 * Maps an exam list's category code onto one of four registered row holders. Every row shares the
 * single type held in itemType, which stays 0 until setItemType is called.
 */
package app.me.adapter;

import android.content.Context;

import app.adapter.BaseEntryAdapter;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.me.R;
import com.dravator.basic.me.holder.ExamBarrierListHolder;
import com.dravator.basic.me.holder.ExamListHolder;
import com.dravator.basic.me.holder.ExamScoreListHolder;
import com.dravator.basic.me.holder.ExamSpecialListHolder;

public class ExamListAdapter<T> extends BaseEntryAdapter<T, XYBaseViewHolder> {

    public int itemType;

    public ExamListAdapter(Context context) {
        super(context);
        registerItemType(0, R.layout.item_examination_list, ExamListHolder.class);
        registerItemType(3, R.layout.item_examination_barrier_list, ExamBarrierListHolder.class);
        registerItemType(1, R.layout.item_examination_list, ExamSpecialListHolder.class);
        registerItemType(2, R.layout.item_examination_score_list, ExamScoreListHolder.class);
    }

    @Override
    public String getItemKey(T t) {
        return null;
    }

    @Override
    public int getItemType(T t) {
        return itemType;
    }

    public void setItemType(int type) {
        // Codes 0 to 2 and any negative value share type 0; 3 stays 3, 4 becomes 1 and 5 becomes
        // 2. A code above 5 leaves itemType unchanged: setItemType(6) after setItemType(4) keeps
        // type 1.
        if (type <= 2) {
            itemType = 0;
        } else if (type == 3) {
            itemType = 3;
        } else if (type == 4) {
            itemType = 1;
        } else if (type == 5) {
            itemType = 2;
        }
    }
}

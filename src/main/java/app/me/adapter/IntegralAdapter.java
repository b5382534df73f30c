/*
 * Shows a mixed list of integral detail and integral task rows, choosing each row's holder from
 * the item's runtime class.
 */
package app.me.adapter;

import android.content.Context;

import app.adapter.BaseEntryAdapter;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.integral.IntegralDetailResponse;
import com.dravator.basic.dao.model.response.integral.IntegralTaskBean;
import com.dravator.basic.me.R;
import com.dravator.basic.me.holder.IntegralHolder;
import com.dravator.basic.me.holder.IntegralTaskHolder;

public class IntegralAdapter<T> extends BaseEntryAdapter<T, XYBaseViewHolder> {

    public IntegralAdapter(Context context) {
        super(context);
        registerItemType(0, R.layout.item_integral_detail, IntegralHolder.class);
        registerItemType(1, R.layout.item_integral_task, IntegralTaskHolder.class);

    }

    @Override
    public String getItemKey(T t) {
        return "";
    }

    @Override
    public int getItemType(T t) {
        // An item that is neither class, including null, falls back to the detail row type 0,
        // since instanceof is false for null.
        if (t instanceof IntegralDetailResponse) {
            return 0;
        }
        if (t instanceof IntegralTaskBean) {
            return 1;
        }
        return 0;
    }

}

/*
 * Adapts activity lists whose entries are live or rft activity results, both drawn with one layout
 * but with different holders. The activityType field picks the view type for every item and also
 * the class that each item is cast to when its key is read.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.ActivityHolder;
import com.dravator.basic.core.holder.ActivityRftHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.live.LiveActivityListResult;
import com.dravator.basic.dao.model.response.rtf.RftActivityListResult;

public class ActivityAdapter<T> extends BaseEntryAdapter<T, XYBaseViewHolder> {
    public int activityType;

    public ActivityAdapter(Context context) {
        super(context);
        addItemType(1, R.layout.item_pop_activity, ActivityHolder.class);
        addItemType(2, R.layout.item_pop_activity, ActivityRftHolder.class);
    }

    @Override
    public String getItemKey(T item) {
        // Type 1 casts the item to LiveActivityListResult and type 2 casts it to
        // RftActivityListResult. A list of the other class throws ClassCastException here, and any
        // other type gives a null key.
        if (activityType == 1) {
            return ((LiveActivityListResult) item).getActivityId();
        }
        if (activityType == 2) {
            return ((RftActivityListResult) item).getActivityId();
        }
        return null;
    }

    @Override
    public int getItemType(T item) {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}

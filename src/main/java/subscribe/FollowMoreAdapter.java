/*
 * Shows subscription entries, all under item type 1, through FollowMoreItemHolder and the
 * item_subs_more layout, and keys each entry by its id.
 */
package subscribe;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.subscribe.R;
import com.dravator.basic.subscribe.holder.FollowMoreItemHolder;

import app.adapter.BaseEntryAdapter;

public class FollowMoreAdapter extends BaseEntryAdapter<SubscribeBean, XYBaseViewHolder> {

    /**
     * Column count given at construction; this adapter's own code only stores it.
     */
    public int spanCount;
    /**
     * Search keyword, set directly on the public field because there is no setter; getKeyword
     * returns it, and it is null until assigned.
     */
    public String keyword;

    public FollowMoreAdapter(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
        registerItemType(1, R.layout.item_subs_more, FollowMoreItemHolder.class);
    }

    @Override
    public String getItemKey(SubscribeBean item) {
        return item.getId();
    }

    @Override
    public int getItemType(SubscribeBean item) {
        return 1;
    }

    public String getKeyword() {
        return keyword;
    }
}

/*
 * Shows followed subscription entries in one layout, item_media_follow bound by
 * MediaFollowItemHolder under type 1, and keys each entry by its id.
 */
package subscribe;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.subscribe.R;
import com.dravator.basic.subscribe.holder.MediaFollowItemHolder;

import app.adapter.BaseEntryAdapter;

public class MediaFollowAdapter extends BaseEntryAdapter<SubscribeBean, XYBaseViewHolder> {

    public MediaFollowAdapter(Context context) {
        super(context);
        registerItemType(1, R.layout.item_media_follow, MediaFollowItemHolder.class);
    }

    @Override
    public String getItemKey(SubscribeBean item) {
        return item.getId();
    }

    @Override
    public int getItemType(SubscribeBean item) {
        // Every entry uses type 1, the only type registered.
        return 1;
    }
}

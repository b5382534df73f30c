/*
 * Feeds live chat comments into a keyed entry adapter. Every comment maps to type 1, which is
 * rendered by LiveCommentListHolder with the chat item layout.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.LiveCommentListHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.live.LiveCommentBean;

public class LiveCommentAdapter extends BaseEntryAdapter<LiveCommentBean, XYBaseViewHolder> {

    public LiveCommentAdapter(Context context) {
        super(context);
        // Type 1 is the only type registered, and it is the value getItemType returns for every
        // comment.
        registerHolder(1, R.layout.news_live_chat_item, LiveCommentListHolder.class);
    }

    @Override
    public String getItemKey(LiveCommentBean entity) {
        // Each comment's id serves as its item key.
        return entity.getId();
    }

    @Override
    public int getItemType(LiveCommentBean entity) {
        return 1;
    }


}

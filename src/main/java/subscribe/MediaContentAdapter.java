/*
 * A generic list adapter in which every item uses one view type chosen by the caller: 501, 502,
 * 111 or 208, each mapped to its own layout and holder.
 */
package subscribe;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.subscribe.R;
import com.dravator.basic.subscribe.holder.MediaNameHolder;
import com.dravator.basic.subscribe.holder.MediaPaiNameHolder;
import com.dravator.basic.subscribe.holder.QueryGiveMessageByMediaHolder;
import com.dravator.basic.subscribe.holder.QueryQuestionByMediaHolder;

import app.adapter.BaseEntryAdapter;

public class MediaContentAdapter<T> extends BaseEntryAdapter<T, XYBaseViewHolder> {

    public MediaContentAdapter(Context context) {
        super(context);
        registerItemType(501, R.layout.item_change_media_content, MediaNameHolder.class);
        registerItemType(502, R.layout.item_change_pai_media_content, MediaPaiNameHolder.class);
        registerItemType(111, R.layout.item_query_question_by_media, QueryQuestionByMediaHolder.class);
        registerItemType(208, R.layout.item_query_private_msg_by_media, QueryGiveMessageByMediaHolder.class);
    }

    @Override
    public String getItemKey(T item) {
        // Every item gets the same empty key.
        return "";
    }

    /**
     * This is 0 until setDefaultViewType is called, and 0 is not one of the four registered types.
     */
    public int defaultViewType;

    @Override
    public int getItemType(T item) {
        return defaultViewType;
    }

    public void setDefaultViewType(int defaultViewType) {
        this.defaultViewType = defaultViewType;
    }
}

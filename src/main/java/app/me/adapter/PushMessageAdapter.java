/*
 * Binds each PushMsgChildEntity to an item_push_message row. BaseQuickAdapter calls convert for
 * every bound row, and the title, content and time views take the entity's getters unformatted.
 */
package app.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.user.PushMsgChildEntity;
import com.dravator.basic.me.R;

/**
 * The rows of a push-message list: title, text and when it was sent.
 */
public class PushMessageAdapter extends BaseQuickAdapter<PushMsgChildEntity, XYBaseViewHolder> {

    public PushMessageAdapter() {
        super(R.layout.item_push_message);
    }

    @Override
    protected void convert(XYBaseViewHolder holder, PushMsgChildEntity item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_time, item.getCreatetime());
    }
}

/*
 * Fills each row of the item_push_message layout from a TranslationMsgListBean, the message's
 * content as title and its creation time below it.
 */
package adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.user.TranslationMsgListBean;
import com.dravator.basic.me.R;

/**
 * The rows of the translation-message list: the message and when it was sent.
 */
public class TranslationMessageAdapter extends BaseQuickAdapter<TranslationMsgListBean, XYBaseViewHolder> {

    public TranslationMessageAdapter() {
        super(R.layout.item_push_message);
    }

    @Override
    protected void convert(XYBaseViewHolder holder, TranslationMsgListBean item) {
        holder.setText(R.id.tv_title, item.getContent());
        // The time goes in as the item gives it; nothing here formats it.
        holder.setText(R.id.tv_time, item.getCreateTime());
    }
}

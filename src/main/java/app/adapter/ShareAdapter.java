/*
 * Lists share targets. All items share one layout style, chosen by setShareStyle: 1 is the plain
 * item, 2 the poster item and 3 the vertical item. A style of 0 falls back to 1.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.ShareHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;

import app.channel.ShareHelper;

public class ShareAdapter extends BaseEntryAdapter<ShareHelper.ShareItem, XYBaseViewHolder> {
    public int shareStyle;

    public ShareAdapter(Context mContext) {
        super(mContext);
        addItemType(1, R.layout.share_item, ShareHolder.class);
        addItemType(2, R.layout.share_poster_item, ShareHolder.class);
        addItemType(3, R.layout.share_item_vertical, ShareHolder.class);
    }

    @Override
    public String getItemKey(ShareHelper.ShareItem shareItem) {
        // The key is the item's hashCode as a string, so two items with equal hash codes share a
        // key.
        return shareItem.hashCode() + "";
    }

    @Override
    public int getItemType(ShareHelper.ShareItem shareItem) {
        // For example, a style of 0 gives type 1, and a style of 3 gives type 3.
        return shareStyle == 0 ? 1 : shareStyle;
    }

    public void setShareStyle(int shareStyle) {
        this.shareStyle = shareStyle;
    }

}

/*
 * Binds author records into list rows, each showing the name with the typeface FontManager
 * applies, an optional signature, a two-line formatted description and a circular head image.
 * Callers replace the whole list through setAuthorList, which copies the given list so later
 * changes to the caller's list do not reach the adapter.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui.TextFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.AuthorInfo;
import com.dravator.basic.dao.utils.FontManager;

import java.util.ArrayList;
import java.util.List;

public class AuthorInfoAdapter extends BaseQuickAdapter<AuthorInfo, XYBaseViewHolder> {

    public AuthorInfoAdapter() {
        super(R.layout.item_author_info);
    }

    @Override
    public void convert(XYBaseViewHolder helper, AuthorInfo item) {
        TextView authorName = helper.getTextView(R.id.tv_author_name);
        FontManager.getInstance().applyTypeface(authorName);
        authorName.setText(item.getName());

        // Both branches set visibility because row views are reused and may still carry the
        // previous item's state. GONE removes the empty signature's space rather than leaving a
        // blank line.
        if (TextUtils.isEmpty(item.getSign())) {
            helper.setVisibility(R.id.tv_author_sign, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_author_sign, View.VISIBLE);
            helper.setText(R.id.tv_author_sign, item.getSign());
        }

        TextView desTv = helper.getTextView(R.id.tv_author_description);
        desTv.setLines(2);
        desTv.setText(TextFormatUtils.format(item.getDescription()));

        ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, helper.getContext(), helper.getImageView(R.id.iv_author_head), item.getHeadImg());
    }

    public void setAuthorList(List<AuthorInfo> list) {
        // Null becomes an empty list instead of being passed to the base adapter.
        if (list == null) {
            this.setList(new ArrayList<>());
        } else {
            this.setList(new ArrayList<>(list));
        }
    }
}

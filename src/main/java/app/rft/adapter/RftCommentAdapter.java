/*
 * Binds comment entries into rows of one list-item layout, showing each author's circular avatar,
 * name, formatted creation time and text. A "more" icon in each row is registered for child
 * clicks, so the hosting screen receives its taps through the base adapter's child-click listener.
 * The icon is hidden unless the comment's user id belongs to the signed-in account.
 */
package app.rft.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.rtf.RftProgramCommentBean;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.rft.R;

import account.AccountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
public class RftCommentAdapter extends BaseQuickAdapter<RftProgramCommentBean, BaseViewHolderKt> {
    public RftCommentAdapter() {
        super(R.layout.rft_comment_list_item);
        // Registering this id is what routes taps on the icon to the child-click listener rather
        // than only to the row.
        addChildClickViewIds(R.id.iv_more);
    }

    @Override
    public void convert(BaseViewHolderKt helper, RftProgramCommentBean item) {
        Context context = getContext();
        ImageLoader.load(ImageLoader.TYPE_CIRCLE, context, (ImageView) helper.getView(R.id.iv_header), item.getUserIcon(),
                com.dravator.basic.core.R.drawable.ic_circle_replace, com.dravator.basic.core.R.drawable.ic_circle_replace);

        ((TextView) helper.getView(R.id.tv_title)).setText(item.getUserName());
        ((TextView) helper.getView(R.id.tv_time)).setText(DateUtils.formatTime(item.getCreatetime(), false));
        ((TextView) helper.getView(R.id.tv_content)).setText(item.getTxt());
        // the "more" button is only shown on the current user's own comments
        helper.setGone(R.id.iv_more, !AccountUtils.isCurrentUser(item.getUserId()));
    }
}

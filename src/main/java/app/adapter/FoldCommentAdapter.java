/*
 * Binds comments to a folded row with avatar, user name, region, date and collapsible text. A
 * missing name or region hides its view, and the text prefers txt over content. The collapsible
 * text is applied only after layout, through a posted call to applyCollapsedText, which passes the
 * measured width to ShrinkTextView before the text.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.widget.comment.ShrinkTextView;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class FoldCommentAdapter extends BaseQuickAdapter<CommentBean, XYBaseViewHolder> {

    public FoldCommentAdapter() {
        super(R.layout.item_fold_comment);
    }

    @Override
    public void convert(XYBaseViewHolder helper, CommentBean item) {
        ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, helper.getContext(), helper.getImageView(R.id.iv_head),
                item.getHeadImg(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
        // An empty name uses INVISIBLE and keeps its space, while an empty region below uses GONE
        // and frees it.
        if (TextUtils.isEmpty(item.getUsername()))
            helper.setVisibility(R.id.tv_user_name, View.INVISIBLE);
        else {
            helper.setVisibility(R.id.tv_user_name, View.VISIBLE);
            helper.setText(R.id.tv_user_name, item.getUsername());
        }
        String region = item.getRegion();
        if (TextUtils.isEmpty(region)) {
            helper.setVisibility(R.id.tv_comment_ip, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_comment_ip, View.VISIBLE);
            helper.setText(R.id.tv_comment_ip, helper.getContext().getString(R.string.from_format, region));
        }

        helper.setText(R.id.tv_comment_date, DateUtils.formatTime(item.getCreateTime(), false));
        String txt;
        // An empty or null txt falls back to content.
        if (TextUtils.isEmpty(item.getTxt())) {
            txt = item.getContent();
        } else {
            txt = item.getTxt();
        }
        final ShrinkTextView textView = helper.getView(R.id.tv_comment_content);
        final String finalTxt = txt;
        // The view width is only known after layout
        textView.post(() -> applyCollapsedText(textView, finalTxt));
    }

    /**
     * initWidth runs before setCloseText so the view has its width before it receives the text. If
     * the view has not been laid out yet, a width of zero is passed on unchanged.
     */
    public static void applyCollapsedText(ShrinkTextView textView, String txt) {
        textView.initWidth(textView.getWidth());
        textView.setCloseText(txt);
    }
}

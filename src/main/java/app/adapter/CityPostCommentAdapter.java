/*
 * Renders city posts as compact comment rows with an avatar, user name, text and a praise count
 * whose trailing icon switches on the post's isPraise flag. Avatar and name are registered as
 * child click targets so the host can handle taps on them apart from the row itself. The list
 * shows no more than two rows, however much data it holds.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.city.CityPostBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

public class CityPostCommentAdapter extends BaseQuickAdapter<CityPostBean, BaseViewHolder> {

    public CityPostCommentAdapter(List<CityPostBean> data) {
        super(R.layout.news_item_style_card_comment, data);
        addChildClickViewIds(R.id.iv_avatar, R.id.tv_name);
    }

    @Override
    public void convert(BaseViewHolder helper, CityPostBean item) {
        if (item == null) return;
        RCImageView imageView = helper.getView(R.id.iv_avatar);
        ImageLoader.loadWithPlaceholder(ImageLoader.TYPE_CIRCLE, imageView.getContext(), imageView, item.getUserImg(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_content, item.getTitle());
        TextView praiseTv = helper.getView(R.id.tv_parise);
        praiseTv.setText(String.valueOf(item.getPraiseCount()));
        Drawable drawable;
        // An isPraise of 1 selects the selected icon; any other value falls back to the plain one.
        if (item.getIsPraise() == 1) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_praise_comment_selected);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_praise_comment);
        }
        if (drawable != null) {
            // setCompoundDrawables draws only within a drawable's bounds, so the bounds are first
            // set to the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        praiseTv.setCompoundDrawables(null, null, drawable, null);
    }


    @Override
    public int getItemCount() {
        // Caps the rows shown: with five posts this reports 2, with one post it reports 1.
        return Math.min(2, super.getItemCount());
    }
}

/*
 * Draws each media group as a round logo with a name cut to four characters. When a group has no
 * logo but does have a name, the logo is replaced by the name's first character in the theme color
 * on a faint tint of that color. With neither a logo nor a name, the placeholder drawable is
 * shown.
 */
package subscribe;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.subscribe.MediaGroupItemBean;
import com.dravator.basic.subscribe.R;

import app.adapter.BaseRecyclerAdapter;

public class MediaClassifyAdapter extends BaseRecyclerAdapter<MediaGroupItemBean, XYBaseViewHolder> {


    public MediaClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recycler_item_media_classify;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, MediaGroupItemBean item) {
        ImageView imageView = holder.getImageView(R.id.iv_img);
        TextView tvHeader = holder.getTextView(R.id.tv_head);
        String name = item.getName();
        // Both views are reset first because holders are reused, and an earlier item may have
        // hidden either one.
        tvHeader.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.getLogo())) {
            if (!TextUtils.isEmpty(name)) {
                imageView.setVisibility(View.INVISIBLE);
                tvHeader.setVisibility(View.VISIBLE);
                tvHeader.setText(name.substring(0, 1));
                int color = AppThemeInstance.getInstance().getThemeColor();
                tvHeader.setTextColor(color);
                // An alpha of 25 out of 255 gives roughly a 10% tint of the theme color behind the
                // letter.
                tvHeader.setBackgroundColor(ColorUtils.setAlphaComponent(color, 25));
            } else {
                imageView.setImageResource(R.drawable.ic_circle_replace);
            }
        } else {
            ImageLoader.loadImageWithPlaceholder(ImageLoader.TYPE_CIRCLE, holder.getContext(), imageView, item.getLogo(), R.drawable.ic_circle_replace);
        }

        TextView tvName = holder.getView(R.id.tv_name);
        // Names longer than four characters are cut and given an ellipsis; for example, a
        // six-character name shows its first four characters followed by "...". A null name is
        // passed to setText unchanged.
        if (name != null && name.length() > 4) {
            tvName.setText(name.substring(0, 4) + "...");
        } else {
            tvName.setText(name);
        }

    }
}

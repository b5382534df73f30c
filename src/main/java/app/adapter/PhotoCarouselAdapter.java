/*
 * Shows photo carousel cards as a row of thumbnail tiles with short titles, where one selected
 * tile is drawn in the theme color and all the others in gray. The selected index lives in the
 * adapter; setSelectedPosition sends that index as a payload, so the payload convert restyles the
 * row without loading its image and title again.
 */
package app.adapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.List;

public class PhotoCarouselAdapter extends BaseQuickAdapter<PhotoCarouselCardBean, BaseViewHolderKt> {
    /**
     * Adapter position of the highlighted tile; starts at the first tile.
     */
    public int selectedPosition = 0;

    public PhotoCarouselAdapter() {
        super(R.layout.news_item_multi_channel_channel);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // The position doubles as the payload, which the payload convert reads back as the index
        // to compare against.
        notifyItemChanged(position, position);
    }

    @Override
    public void convert(@NonNull BaseViewHolderKt holder, PhotoCarouselCardBean item) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        ImageLoader.loadImage(0, getContext(), ivImg, item.getCoverImg_s(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
        TextView tvTitle = holder.getView(R.id.tv_title);
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // Titles of more than five characters are cut to five plus "...". For example, "ABCDEFG"
            // becomes "ABCDE...", while "ABCDE" stays as is.
            if (title.length() > 5) {
                title = title.substring(0, 5) + "...";
            }
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }
        // Full binds style the row from the stored selection, so a recycled holder picks up the
        // right look.
        updateSelection(holder, item, selectedPosition);
    }

    @Override
    public void convert(@NonNull BaseViewHolderKt helper, @NonNull PhotoCarouselCardBean item, @NonNull List<?> payloads) {
        // Each Integer payload is then handled as a selected index; payloads of other types are
        // ignored.
        super.convert(helper, item, payloads);
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    updateSelection(helper, item, (Integer) payload);
                }
            }
        }
    }

    /**
     * Compares the holder's current adapter position with the given index: a match gets the
     * theme-tinted background, a theme-colored title and no image tint, while any other row gets
     * the gray background, a half-black title and that same color laid over its image.
     */
    public final void updateSelection(@NonNull BaseViewHolderKt holder, PhotoCarouselCardBean item, int position) {
        ConstraintLayout rootView = holder.getView(R.id.cl_root);
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivImg = holder.getView(R.id.iv_img);
        if (holder.getItemPosition() == position) {
            int themeColor = AppThemeInstance.getInstance().getThemeColor();
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_multi_channel_bg);
            if (drawable != null) {
                // SRC_ATOP paints the theme color only where the drawable is drawn, so its shape
                // and transparency stay as they are.
                drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            }
            rootView.setBackground(drawable);
            tvTitle.setTextColor(themeColor);
            // A transparent filter clears the gray tint a recycled holder may carry from showing
            // an unselected row.
            ivImg.setColorFilter(ContextCompat.getColor(getContext(), R.color.transparent));
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_multi_channel_gray_bg);
            rootView.setBackground(drawable);
            int blackColor = ContextCompat.getColor(getContext(), R.color.black_p50);
            tvTitle.setTextColor(blackColor);
            ivImg.setColorFilter(blackColor);
        }
    }

}

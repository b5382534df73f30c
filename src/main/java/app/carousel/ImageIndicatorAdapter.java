/*
 * Thumbnail strip of image URLs in which the item at selectedPosition is highlighted. A full
 * convert loads the thumbnail and either sets the white rounded background or resets scale and
 * margins. setSelectedPosition rebinds every row with payload 1, so the payload convert enlarges
 * the selected frame to 1.25 and resets the others without reloading images.
 */
package app.carousel;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import java.util.List;

import app.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
public class ImageIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Matched against getData().indexOf(item), so with duplicate URLs both copies match the first
     * index, and selecting a later copy highlights neither.
     */
    public int selectedPosition;

    public ImageIndicatorAdapter() {
        super(R.layout.layout_image_indicator);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageLoader.with(getContext())
                .placeholder(R.drawable.vc_default_image_4_3)
                .cornerRadius(4)
                .load(item)
                .into(iv_image);
        // The full bind only sets the background for the selected item; the 1.25 scale and margins
        // come from the payload path.
        if (selectedPosition == getData().indexOf(item)) {
            helper.setBackgroundResource(R.id.fl_container, R.drawable.shape_corner_4_white);
        } else {
            helper.setBackgroundResource(R.id.fl_container, 0);
            FrameLayout fl_container = helper.getView(R.id.fl_container);
            fl_container.setScaleX(1.0F);
            fl_container.setScaleY(1.0F);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fl_container.getLayoutParams();
            // Unselected items sit 7dp lower, leaving room for the enlarged selected frame.
            float dp_7 = getContext().getResources().getDimension(R.dimen.dimen7);
            layoutParams.setMargins(0, (int) dp_7, 0, 0);
            fl_container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, String item, List<?> payloads) {
        super.convert(helper, item, payloads);
        int index = getData().indexOf(item);
        FrameLayout fl_container = helper.getView(R.id.fl_container);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fl_container.getLayoutParams();
        if (selectedPosition == index) {
            fl_container.setScaleX(1.25F);
            fl_container.setScaleY(1.25F);
            fl_container.setBackgroundResource(R.drawable.shape_corner_4_white);
            // Half the growth on each side: a 100 px wide frame gives (int)(100*0.25/2)=12 px;
            // before layout the width is 0, so the margin is 0.
            int margin = (int) (fl_container.getWidth() * (1.25F - 1) / 2.0F);
            layoutParams.setMargins(margin, margin, margin, margin);

        } else {
            fl_container.setScaleX(1.0F);
            fl_container.setScaleY(1.0F);
            fl_container.setBackgroundResource(0);
            float dp_7 = getContext().getResources().getDimension(R.dimen.dimen7);
            layoutParams.setMargins(0, (int) dp_7, 0, 0);
        }
        fl_container.setLayoutParams(layoutParams);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Payload 1 sends every row to the payload convert, which is also what resets the
        // previously selected item.
        notifyItemRangeChanged(0, getItemCount(), 1);
    }
}

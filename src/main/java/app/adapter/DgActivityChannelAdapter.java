/*
 * Shows channel entries as fixed-width cells, each with a logo and a name. The width is fixed once
 * from the display width, and each bind applies it to the cell's root. The logo comes from a
 * bundled drawable if the thumb value resolves to one; otherwise the thumb is passed to
 * ImageLoader with a square placeholder.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.List;

public class DgActivityChannelAdapter extends BaseRecyclerAdapter<ChannelBean, XYBaseViewHolder> {
    public int itemWidth;

    public DgActivityChannelAdapter(Context context, List<ChannelBean> mDatas) {
        super(context, mDatas);
        // Dividing by 5.4 fits a little over five cells across the screen. For example, a display
        // 1080 px wide gives (int)(1080 / 5.4) = 200 px per cell.
        itemWidth = (int) (DensityUtils.getDisplayWidth(context) / 5.4);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_dg_activity_mid_channel;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, ChannelBean item) {
        // A null item leaves the views as they were.
        if (item != null) {
            ImageView ivChannelLogo = (ImageView) holder.getView(R.id.iv_channel_logo);

            LinearLayout llRoot = (LinearLayout) holder.getView(R.id.ll_root);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llRoot.getLayoutParams();
            // The width is written into the root's existing layout params object.
            lp.width = itemWidth;

            // A non-null result means the thumb named a local drawable. A null result sends the
            // same thumb string to ImageLoader, which uses the 1:1 default image as both
            // placeholder and error image.
            Drawable drawable = ResourceUtils.getDrawable(getContext(), item.getThumb());
            if (drawable != null) {
                ivChannelLogo.setImageDrawable(drawable);
            } else {
                ImageLoader.loadImageWithPlaceholders(1, holder.getContext(), ivChannelLogo, item.getThumb(), R.drawable.vc_default_image_1_1,
                        R.drawable.vc_default_image_1_1);
            }

            TextView tvChannelTitle = (TextView) holder.getView(R.id.tv_channel_name);
            tvChannelTitle.setText(item.getName());
        }
    }
}

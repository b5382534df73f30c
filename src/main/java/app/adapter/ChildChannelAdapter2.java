/*
 * Binds channel entries into cells with an icon and a white name label. The icon is a packaged
 * drawable named by the thumb when one exists; otherwise the thumb value is loaded as an image
 * source with a square default. The icon's layout params are then set to a square sized from the
 * screen width, four per row.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.List;

public class ChildChannelAdapter2 extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public ChildChannelAdapter2(List<ChannelBean> list) {
        super(R.layout.item_child_channel, list);
    }

    @Override
    public void convert(BaseViewHolder holder, ChannelBean item) {
        // A null entry returns early, leaving whatever the recycled cell showed before.
        if (item == null) {
            return;
        }
        ImageView logoImg = (ImageView) holder.getView(R.id.iv_channel_logo);
        Drawable resDrawable = ResourceUtils.getDrawable(getContext(), item.getThumb());
        if (resDrawable != null) {
            logoImg.setImageDrawable(resDrawable);
        } else {
            ImageLoader.loadImage(
                    1,
                    logoImg.getContext(),
                    logoImg,
                    item.getThumb(),
                    R.drawable.vc_default_image_1_1,
                    R.drawable.vc_default_image_1_1);
        }
        // Holds back 255dp of the width and divides the rest by four; at 1080px and density 3 that
        // is (1080 - 765) / 4 = 78px. A screen narrower than 255dp yields zero or a negative
        // value, which layout params read as special size constants.
        int width = (DensityUtils.getScreenWidth(getContext()) - SizeUtils.dp2px(255.0F)) / 4;
        ViewGroup.LayoutParams params = logoImg.getLayoutParams();
        params.width = width;
        params.height = width;
        TextView channelNameText = holder.getView(R.id.tv_channel_name);
        channelNameText.setText(item.getName());
        // The text colour is set to white on every bind, so a recycled cell never keeps another
        // colour.
        channelNameText.setTextColor(Color.WHITE);
    }

}

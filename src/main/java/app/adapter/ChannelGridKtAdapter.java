/*
 * Binds channel entries into grid cells of a quick-adapter list, each cell showing an icon and a
 * name. The icon comes from a packaged drawable when the thumb value resolves to one; otherwise it
 * is loaded from the icon value with a square placeholder. When the site config asks for compact
 * icons, the image view is first resized to a square.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.utils.SiteConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.List;

public class ChannelGridKtAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolderKt> {

    public ChannelGridKtAdapter(List<ChannelBean> list) {
        super(R.layout.item_child_channel, list);
    }

    @Override
    public void convert(BaseViewHolderKt holder, ChannelBean item) {
        ImageView logoImg = (ImageView) holder.getView(R.id.iv_channel_logo);
        if (SiteConfig.useCompactChannelIcons()) {
            // Square icons sized to fit five per row
            int width = (DensityUtils.getScreenWidth(getContext()) - SizeUtils.dp2px(185.0F)) / 5;
            ViewGroup.LayoutParams params = logoImg.getLayoutParams();
            params.width = params.height = width;
            // Setting the params back on the view makes it pick up the new size on the next layout
            // pass.
            logoImg.setLayoutParams(params);
        }
        // A non-null drawable means the thumb names a packaged resource, so no remote load is
        // needed; the remote branch uses the icon field, not the thumb.
        Drawable resDrawable = ResourceUtils.getDrawable(getContext(), item.getThumb());
        if (resDrawable != null) {
            logoImg.setImageDrawable(resDrawable);
        } else {
            // The same square default image is passed as both the placeholder and the error image.
            ImageLoader.loadImage(
                    1,
                    getContext(),
                    logoImg,
                    item.getIcon(),
                    R.drawable.vc_default_image_1_1,
                    R.drawable.vc_default_image_1_1);
        }
        String channelName = item.getName();
        if (TextUtils.isEmpty(channelName)) {
            channelName = item.getName();
        }
        holder.setText(R.id.tv_channel_name, channelName);
    }

}

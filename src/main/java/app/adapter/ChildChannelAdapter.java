/*
 * Binds channel entries into a grid item. It sizes the square logo from a saved aging-mode flag
 * or, failing that, from site switches, then shows a bundled or remotely loaded icon and the
 * channel name. All items use one layout and view type 0, so all sizing happens on each bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.List;

public class ChildChannelAdapter extends BaseRecyclerAdapter<ChannelBean, XYBaseViewHolder> {

    public ChildChannelAdapter(Context context, List<ChannelBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId(int viewtype) {
        return R.layout.item_child_channel;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, ChannelBean item) {
        if (item != null) {
            ImageView imageView = holder.getView(R.id.iv_channel_logo);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // 36dp is the fallback size when neither the aging flag nor any site switch applies.
            int size = SizeUtils.dp2px(36.0f);

            //适老化更新
            boolean isAging = SpCache.getBooleanWithDefault(context, "KEY_AGING_VERSION", false);
            // The aging flag is read from SpCache with a default of false and is tested first, so
            // it wins over every SiteConfig switch. The else-if chain then takes only the first
            // switch that is true.
            if (isAging) {
                size = SizeUtils.dp2px(48.0f);
            } else if (SiteConfig.useChannelIconSize28()) {
                size = SizeUtils.dp2px(28.0f);
            } else if (SiteConfig.useFiveColumnChannels()) {
                // Five icons share the screen width minus 150dp. On a 1080px screen at density 3
                // this gives (1080 − 450) / 5 = 126px per icon, and integer division drops any
                // remainder.
                size = (DensityUtils.getScreenWidth(getContext()) - SizeUtils.dp2px(150.0f)) / 5;
            } else if (SiteConfig.isScaledNavStyle()) {
                size = (DensityUtils.getScreenWidth(getContext()) - SizeUtils.dp2px(175.0f)) / 5;
                // This branch subtracts 175dp instead, so the same screen gives (1080 − 525) / 5 =
                // 111px. It also gives the item root a 12dp top margin and a 4dp bottom margin,
                // and the cast expects the root to carry MarginLayoutParams.
                LinearLayout root = holder.getView(R.id.ll_root);
                ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
                rootParams.setMargins(0, DensityUtils.dipToPx(12f), 0, DensityUtils.dipToPx(4f));
                root.setLayoutParams(rootParams);
            } else if (SiteConfig.useChannelIconSize48()) {
                size = SizeUtils.dp2px(48.0f);
            } else if (SiteConfig.useChannelIconSize44()) {
                size = SizeUtils.dp2px(44.0f);
            } else if (SiteConfig.useChannelIconSize39()) {
                size = SizeUtils.dp2px(39.0f);
            } else if (SiteConfig.useChannelIconSize40()) {
                size = SizeUtils.dp2px(40.0f);
            }
            layoutParams.width = layoutParams.height = size;
            imageView.setLayoutParams(layoutParams);
            // A thumb that ResourceUtils resolves to a bundled drawable is shown directly.
            // Otherwise ImageLoader loads it with the 1:1 default image.
            Drawable drawable = ResourceUtils.getDrawable(getContext(), item.getThumb());
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            } else {
                ImageLoader.loadImage(1, holder.getContext(), imageView, item.getThumb(), 0, R.drawable.vc_default_image_1_1);
            }
            TextView textView = holder.getView(R.id.tv_channel_name);
            if (SiteConfig.useSmallChannelText()) {
                // setTextSize(float) takes scaled pixels, so the name drops to 11sp only when this
                // switch is on.
                textView.setTextSize(11);
            }
            textView.setText(item.getName());
        }
    }

}

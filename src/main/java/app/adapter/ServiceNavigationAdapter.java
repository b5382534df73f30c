/*
 * Binds service entries in a navigation grid. An item with content type 102 gets a fixed label and
 * a bundled icon chosen by the first matching site switch; every other item shows its
 * ServiceBean's icon and name. Under the scaled navigation style the icon is also resized to a
 * square sized from the screen width.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.List;

public class ServiceNavigationAdapter extends BaseQuickAdapter<NewsItemBean, com.dravator.basic.common.base.BaseViewHolderKt> {
    public ServiceNavigationAdapter(List<NewsItemBean> data) {
        super(R.layout.item_eerduosi_middle_navigation, data);
    }

    @Override
    public void convert(BaseViewHolderKt helper, NewsItemBean item) {
        ServiceBean serviceBean = item.getServiceBean();
        ImageView iconIv = helper.getView(R.id.iv_channel_logo);

        if (SiteConfig.isScaledNavStyle()) {
            ViewGroup.LayoutParams layoutParams = iconIv.getLayoutParams();
            // Width and height both get (screen width − SizeUtils.dp2px(185)) / 5, so the icon stays
            // square. Integer division drops the remainder.
            layoutParams.height = layoutParams.width = (DensityUtils.getScreenWidth(getContext()) - SizeUtils.dp2px(185.0f)) / 5;
            // On a 1080px screen at density 3 this gives (1080 − 555) / 5 = 105px per side.
            iconIv.setLayoutParams(layoutParams);
        }

        // 102 为“更多服务”入口
        if (item.getContentType() == 102) {
            // The switches are checked in order, so a site with several of them on gets the first
            // matching branch. This entry never reads its ServiceBean.
            if (SiteConfig.useAlternateMoreIcon()) {
                helper.setText(R.id.tv_channel_name, R.string.string_more);
                iconIv.setImageResource(R.drawable.ic_more_service_zjj);
            } else if (SiteConfig.useAlternateLiveLayout() || SiteConfig.useSmallChannelText()) {
                helper.setText(R.id.tv_channel_name, R.string.string_more_service);
                iconIv.setImageResource(R.drawable.ic_more_service_cqlj);
            } else if (SiteConfig.useFiveColumnChannels() || SiteConfig.isScaledNavStyle()) {
                helper.setText(R.id.tv_channel_name, R.string.string_more_service);
                iconIv.setImageResource(R.drawable.ic_more_service_jxxw);
            } else {
                helper.setText(R.id.tv_channel_name, R.string.string_more);
                iconIv.setImageResource(R.drawable.ic_more_service_eerduosi);
            }
        } else {
            // An icon that ResourceUtils resolves to a bundled drawable is shown directly;
            // otherwise ImageLoader loads it with the 1:1 default image.
            Drawable drawable = ResourceUtils.getDrawable(getContext(), serviceBean.getIcon());
            if (drawable != null) {
                iconIv.setImageDrawable(drawable);
            } else {
                Context context = getContext();
                ImageLoader.loadImage(1, context, iconIv, serviceBean.getIcon(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
            }

            // The scaled navigation style labels the item with getName; every other style uses
            // getServicename.
            if (SiteConfig.isScaledNavStyle()) {
                helper.setText(R.id.tv_channel_name, serviceBean.getName());
            } else {
                helper.setText(R.id.tv_channel_name, serviceBean.getServicename());
            }
        }
    }

}

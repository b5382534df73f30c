/*
 * Channel strip adapter in which each RTFLiveBean shows a cover image inside a frame. The item
 * whose id equals selectedChannelId gets the checked frame at a larger size. Callers change the
 * selection through setSelectedChannelId, which rebinds every row so the old and new selection
 * both redraw. SiteConfig's wide style changes both the item width and the frame sizes.
 */
package app.rft.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.rft.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class ChannelAdapter extends BaseQuickAdapter<RTFLiveBean, BaseViewHolder> {
    /**
     * Compared with item ids through TextUtils.equals, so null matches only an item whose id is
     * also null.
     */
    public String selectedChannelId;

    public ChannelAdapter() {
        super(R.layout.rtf_item_eerduos_channel);
    }

    @Override
    public void convert(BaseViewHolder holder, RTFLiveBean item) {
        if (SiteConfig.isWideChannelStyle()) {// 频道列表横向布局宽度随屏幕宽度变化
            RelativeLayout rootLayout = holder.getView(R.id.rl_rtf_root);
            final Resources resources = rootLayout.getContext().getResources();
            // Three and a half items fit across the screen; for example, a 1080 px wide display
            // gives 1080 / 3.5 = 308 px per item, so a half item shows at the edge.
            int itemWidth = (int) (resources.getDisplayMetrics().widthPixels / 3.5f);
            // Fresh RecyclerView params replace the inflated ones on every bind, which also sets
            // any margins from the layout to zero.
            ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = itemWidth;
            rootLayout.setLayoutParams(layoutParams);
        }
        ImageView image = holder.getView(R.id.iv_img);
        ImageView ivCover = holder.getView(R.id.iv_img_cover);
        // Glide loads coverImg_s when present and coverImg otherwise; when ImageLoader reports
        // cache-only mode, images not already cached are not fetched.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(item.getCoverImg_s()) ? item.getCoverImg() : item.getCoverImg_s())
                .placeholder(R.drawable.vc_default_image_1_1)
                .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isOnlyLoadFromCache(getContext())))
                .into(image);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        // Frames are square and sized in dp: a selected frame is 91 dp in wide style and 62 dp
        // otherwise, and an unselected frame is 79 dp or 52 dp.
        if (TextUtils.equals(item.getId(), selectedChannelId)) {
            ivCover.setBackgroundResource(R.drawable.ic_channel_check);
            params.height = (int) DensityUtils.dp2pxSimple(SiteConfig.isWideChannelStyle() ? 91 : 62);
            params.width = (int) DensityUtils.dp2pxSimple(SiteConfig.isWideChannelStyle() ? 91 : 62);
        } else {
            ivCover.setBackgroundResource(R.drawable.ic_channel_unchecked);
            params.height = (int) DensityUtils.dp2pxSimple(SiteConfig.isWideChannelStyle() ? 79 : 52);
            params.width = (int) DensityUtils.dp2pxSimple(SiteConfig.isWideChannelStyle() ? 79 : 52);
        }
    }

    public String getSelectedChannelId() {
        return selectedChannelId;
    }

    /**
     * Rebinding every row is needed because both the previously selected row and the newly
     * selected row must change frame and size.
     */
    public void setSelectedChannelId(String selectedChannelId) {
        this.selectedChannelId = selectedChannelId;
        notifyDataSetChanged();
    }
}

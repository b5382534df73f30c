/*
 * Radio channel list adapter in which each RTFLiveBean becomes a bordered box holding the channel
 * name. The box matching selectedChannel is drawn in the theme color. Box width is chosen on every
 * bind from the RecyclerView's layout manager and the SiteConfig styles. As a
 * ChannelStatisticObserver.ChannelProvider, it reports the selected channel's name.
 */
package app.rft.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.channel.ChannelStatisticObserver;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.rft.R;

/**
 * @Description: 电台直播
 */
public class RadioChannelAdapter extends BaseQuickAdapter<RTFLiveBean, BaseViewHolder> implements ChannelStatisticObserver.ChannelProvider {

    /**
     * Read once in the constructor, so a theme change after the adapter is built is not picked up.
     */
    public final int themeColor;

    /**
     * Matched to rows by id rather than by object identity, so a fresh bean for the same channel
     * is still highlighted.
     */
    public RTFLiveBean selectedChannel;

    public RadioChannelAdapter() {
        super(R.layout.rft_radio_channel_item);
        themeColor = AppThemeInstance.getInstance().getThemeColor();
    }

    @Override
    public void convert(BaseViewHolder holder, RTFLiveBean item) {
        FrameLayout flContainer = holder.getView(R.id.fl_container);
        TextView tvTitle = holder.getView(R.id.tv_title);
        // 调整标题样式
        if (SiteConfig.isLargeTitleStyle() || SiteConfig.isTallTitleStyle()) {
            tvTitle.setMaxLines(2);// 最多两行
            tvTitle.setMinHeight(ScreenUtils2.dp2px(52));// 保证两行高度52
            tvTitle.setTextSize(14);// 字体14
            ViewGroup.LayoutParams params = tvTitle.getLayoutParams();
            params.width = ScreenUtils2.dp2px(104);
            tvTitle.setLayoutParams(params);
        }
        tvTitle.setText(item.getChannelName());
        // A selected row gets theme-colored text and a border drawable built from the theme color
        // at 0.2 and 0.06 alpha; other rows use the day/night text color and fixed resource
        // colors.
        if (selectedChannel != null && TextUtils.equals(selectedChannel.getId(), item.getId())) {
            tvTitle.setTextColor(themeColor);
            flContainer.setBackground(ResourceUtils.createBorderDrawable(
                    SizeUtils.dp2px(0.5f),
                    ColorUtils.setAlphaComponent(themeColor, 0.2f),
                    ColorUtils.setAlphaComponent(themeColor, 0.06f),
                    SizeUtils.dp2px(4f)));
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.day_black_night_white));
            flContainer.setBackground(ResourceUtils.createBorderDrawable(
                    SizeUtils.dp2px(0.5f),
                    ContextCompat.getColor(getContext(), R.color.color_1a000000_gray),
                    ContextCompat.getColor(getContext(), R.color.white),
                    SizeUtils.dp2px(4f)));
        }
        ViewGroup.LayoutParams layoutParams = flContainer.getLayoutParams();
        // Under a GridLayoutManager each box fills its span width, whatever the styles say.
        if (getRecyclerView().getLayoutManager() instanceof GridLayoutManager) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // With wrap width on, the 104 dp title width set above is replaced by WRAP_CONTENT, so
            // the wrap rule wins when a title style is also on.
            if (SiteConfig.isWrapChannelWidth()) {
                ViewGroup.LayoutParams params = tvTitle.getLayoutParams();
                // Both wrap their content, so the title and its container size to the channel name.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvTitle.setLayoutParams(params);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (SiteConfig.isLargeTitleStyle() || SiteConfig.isTallTitleStyle()) {
                layoutParams.width = DensityUtils.dp2px(getContext(), 104f);
            } else {
                layoutParams.width = DensityUtils.dp2px(getContext(), 95f);
            }
        }
        flContainer.setLayoutParams(layoutParams);
    }

    public RTFLiveBean getSelectedChannel() {
        return selectedChannel;
    }

    /**
     * Rebinds all rows so that both the old selection and the new selection redraw.
     */
    public void setSelectedChannel(RTFLiveBean selectedChannel) {
        this.selectedChannel = selectedChannel;
        notifyDataSetChanged();
    }

    /**
     * Returns an empty string when nothing is selected, and otherwise the selected bean's channel
     * name.
     */
    @Override
    public String getChannelName() {
        return selectedChannel != null ? selectedChannel.getChannelName() : "";
    }
}

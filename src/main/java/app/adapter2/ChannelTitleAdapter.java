/*
 * Supplies MagicIndicator title tabs for a list of channels. Each tab is a MainChannelTitleView
 * whose background swaps as the navigator reports it entering or leaving selection. getTitleView
 * builds one tab per index, reads the channel name from the shared channels list and the
 * sub-channel color from the app theme, and wires a click that moves the shared ViewPager to that
 * index. The pager's page changes then flow back through the navigator into onEnter and onLeave,
 * so channels and the pager's pages must line up index for index.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.ChannelNavFont;
import com.dravator.basic.dao.model.response.main.LeaderChannelBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.MainChannelTitleView;

import java.util.List;

import graphics.DrawableTintUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ChannelTitleAdapter extends CommonNavigatorAdapter {
    /**
     * Indexed by tab position. getCount reports its size and getTitleView reads names from it, so
     * it must match the pager's pages.
     */
    public List<LeaderChannelBean> channels;
    public ViewPager viewPager;

    public ChannelTitleAdapter(List<LeaderChannelBean> channelBeans, ViewPager viewPager) {
        channels = channelBeans;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is supplied, so selection shows only through each tab's background and text
        // colors.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {

        // Looked up once per tab and captured by the anonymous view, so onLeave uses the theme
        // style that was current when the tab was built.
        ChannelNavFont navFont = AppThemeInstance.getInstance().getAppTheme().getStyle().getChannelNav();
        MainChannelTitleView titleView = new MainChannelTitleView(context) {

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                super.onEnter(index, totalCount, enterPercent, leftToRight);
                // The selected background is chosen in order: isDarkModeTwo uses the festive
                // drawable, then checkAppStatus uses the solemn drawable, and otherwise the plain
                // selected shape is tinted with the theme color.
                Drawable drawable = null;
                if (AppThemeInstance.getInstance().isDarkModeTwo()) {
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.festive_child_tab_style1_bg);
                } else if (AppThemeInstance.getInstance().checkAppStatus()) {
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.solemn_child_tab_style1_bg);
                } else {
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_child_channel_style1_bg_selected);
                    if (drawable != null) {
                        DrawableTintUtils.setTint(drawable, AppThemeInstance.getInstance().getThemeColor());
                    }
                }
                setBackground(drawable);
            }


            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                super.onLeave(index, totalCount, leavePercent, leftToRight);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_child_channel_style1_bg_unselect);
                // The unselected shape is tinted only when the theme gives a non-empty sub-channel
                // color, and night mode then replaces that color with color_272728. With an empty
                // color the drawable keeps its own fill.
                String subChannelDefaultBgColor = navFont.getSubChannelDefaultBgColor();
                if (!TextUtils.isEmpty(subChannelDefaultBgColor)) {
                    if (drawable != null) {
                        DrawableTintUtils.setTint(drawable, NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.color_272728) : ResourceUtils.parseColor(subChannelDefaultBgColor));
                    }
                }
                setBackground(drawable);
            }
        };
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The normal text color is picked once here from night mode. Selected text is always
        // white, to stand out on the colored selected background.
        int color = NightModeManager.getInstance().isNightMode() ? ContextCompat.getColor(context, R.color.white_p60) : Color.BLACK;
        titleView.setNormalColor(color);
        titleView.setSelectedColor(Color.WHITE);
        titleView.setText(channels.get(index).getName());
        int verticalPadding = ScreenUtils2.dp2px(4);
        int horizontalPadding = ScreenUtils2.dp2px(16);
        titleView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        titleView.setNeedBold(true);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking only moves the pager. The background change follows from the
                // navigator's onEnter and onLeave callbacks.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }
}

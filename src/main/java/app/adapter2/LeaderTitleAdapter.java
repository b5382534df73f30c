/*
 * Supplies MagicIndicator tabs for leader channels. Each tab inflates a title layout, shows the
 * channel name and recolors its text on selection, while a line indicator underlines the current
 * tab. Clicking a tab moves the shared ViewPager, and the navigator then reports selection back
 * through each tab's change listener. Text colors come from two helpers that both check night mode
 * first and app status second, so they must be kept in step. The selectedIndex field is shared by
 * every tab this adapter builds.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.main.LeaderChannelBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.adapter.LeaderPageIndicator;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class LeaderTitleAdapter extends CommonNavigatorAdapter {
    public List<LeaderChannelBean> channels;
    public ViewPager viewPager;
    /**
     * The last index given the selected color. The starting value -1 matches no page, so the first
     * onSelected always applies it.
     */
    public int selectedIndex = -1;

    public LeaderTitleAdapter(List<LeaderChannelBean> channelBeans, ViewPager viewPager) {
        channels = channelBeans;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LeaderPageIndicator(context);
        // Outside night mode the indicator matches the selected text color: color_34 when
        // checkAppStatus is true, otherwise the theme color.
        if (AppThemeInstance.getInstance().checkAppStatus()) {
            indicator.setColors(ContextCompat.getColor(context, R.color.color_34));
        } else {
            indicator.setColors(AppThemeInstance.getInstance().getThemeColor());
        }
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // Inflated without a parent, so the layout's root params are dropped and replaced by the
        // explicit lp: full width, with height wrapping the text.
        View selectView = LayoutInflater.from(context).inflate(R.layout.layout_leader_fragment_tab_item, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commonPagerTitleView.setContentView(selectView, lp);

        final TextView textView = selectView.findViewById(R.id.title_view);
        textView.setText(channels.get(index).getName());
        // Every tab starts in the normal color. The selected color is applied only when the
        // navigator calls onSelected.
        setNormalTextColor(textView, context);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            // Selected: switch to the selected color once per index change
            @Override
            public void onSelected(int pageIndex, int totalCount) {
                // Because selectedIndex is shared across tabs, a repeated onSelected for the index
                // already recorded is skipped.
                if (selectedIndex != pageIndex) {
                    selectedIndex = pageIndex;
                    setSelectedTextColor(textView, context);
                }
            }

            // Deselected: back to the normal color
            @Override
            public void onDeselected(int pageIndex, int totalCount) {
                setNormalTextColor(textView, context);

            }

            // Scroll progress is ignored, and the color switches fully at select and deselect.
            @Override
            public void onLeave(int pageIndex, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int pageIndex, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });

        return commonPagerTitleView;
    }

    /**
     * The first match wins: night mode gives color_66, else app status gives color_88, else
     * leader_nav_title_selected.
     */
    public final void setNormalTextColor(TextView textView, Context context) {
        if (NightModeManager.getInstance().isNightMode()) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_66));
        } else {
            if (AppThemeInstance.getInstance().checkAppStatus()) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_88));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.leader_nav_title_selected));
            }
        }
    }

    /**
     * Uses the same order as the normal color: night mode gives color_dd, app status gives
     * color_34, otherwise the theme color.
     */
    public final void setSelectedTextColor(TextView textView, Context context) {
        if (NightModeManager.getInstance().isNightMode()) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_dd));
        } else {
            if (AppThemeInstance.getInstance().checkAppStatus()) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_34));
            } else {
                textView.setTextColor(AppThemeInstance.getInstance().getThemeColor());
            }
        }
    }
}

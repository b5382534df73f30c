/*
 * Supplies the indicator library's navigator with one colour-changing title per entry in titles,
 * each wrapped in a badge container, plus a single underline sized from the constructor's dp
 * values. Tapping a title turns the ViewPager it shares with the navigator. updateSubscribeCount
 * stores a count and makes the navigator rebuild every title, which is how the badge on index 1
 * appears, changes or goes away. The title and the line both read the theme colour when they are
 * built, so the colour shown is the one set at the last rebuild.
 */
package navigator;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.dao.appConfig.AppThemeInstance;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * Page titles of the media-account tab's pager: one title per page, a tap turns the pager to it,
 * a theme-coloured line under the selected one. Page 1 (the followed accounts' news) carries a
 * badge with the count given to updateSubscribeCount, hidden while it is empty or "0".
 */
public class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    public final List<String> titles;
    public final ViewPager viewPager;
    public final int textSize;
    public final int lineWidth;
    public final int lineHeight;
    /**
     * Read each time getTitleView builds index 1; null, "" and "0" all mean no badge.
     */
    public String subscribeCount;

    public TitleNavigatorAdapter(List<String> titles, ViewPager viewPager) {
        // Defaults are 16 sp titles and a 20 × 3 dp selection line.
        this(16, titles, viewPager, 20, 3);
    }

    /** textSize in sp, lineWidth and lineHeight of the selection line in dp. */
    public TitleNavigatorAdapter(int textSize, List<String> titles, ViewPager viewPager, int lineWidth, int lineHeight) {
        this.textSize = textSize;
        this.titles = titles;
        this.viewPager = viewPager;
        this.lineWidth = lineWidth;
        this.lineHeight = lineHeight;
    }

    public void updateSubscribeCount(String count) {
        subscribeCount = count;
        // The navigator calls getTitleView again for every index, and that is the only way the new
        // count reaches the screen; setting the field alone shows nothing.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the navigator builds no titles and getTitleView never
        // reads titles.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
        title.setText(titles.get(index));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // 8 dp on each side spaces neighbouring titles and widens each tap target.
        title.setPadding(ScreenUtils2.dp2px(8), 0, ScreenUtils2.dp2px(8), 0);
        title.setNormalColor(Color.GRAY);
        title.setSelectedColor(AppThemeInstance.getInstance().getThemeColor());
        // The lambda captures its own index, so each title turns the pager to its own page.
        title.setOnClickListener(v -> viewPager.setCurrentItem(index));
        BadgePagerTitleView badgeTitle = new BadgePagerTitleView(context);
        badgeTitle.setInnerPagerTitleView(title);
        // For example, "3" at index 1 gives a red "3"; "0", "" or null give no badge; a count
        // never shows on any other index.
        if (index == 1 && !TextUtils.isEmpty(subscribeCount) && !"0".equals(subscribeCount)) {
            TextView badge = new TextView(context);
            badge.setText(subscribeCount);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(Color.RED);
            // The badge sits in the top-end corner of the wrapper, over the title.
            badgeTitle.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return badgeTitle;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the fixed lineWidth whatever the title's width, so every title gets
        // the same line (20 dp by default).
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(ScreenUtils2.dp2px(lineWidth));
        indicator.setLineHeight(ScreenUtils2.dp2px(lineHeight));
        indicator.setColors(AppThemeInstance.getInstance().getThemeColor());
        return indicator;
    }
}

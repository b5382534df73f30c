/*
 * Supplies a MagicIndicator CommonNavigator with one text tab per title and a fixed-size underline
 * in the theme color. Each tab takes its normal and selected colors from the activity's resources
 * and its text size from a tablet font flag. Tapping a tab reports its index to the
 * OnTitleClickListener given at construction.
 */
package app.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.me.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * May be null, in which case getCount reports zero tabs.
     */
    public List<String> titles;
    public OnTitleClickListener onTitleClickListener;
    public Activity activity;

    public TitleNavigatorAdapter(List<String> titles, final OnTitleClickListener listener, Activity activity) {
        this.titles = titles;
        onTitleClickListener = listener;
        this.activity = activity;

    }

    /**
     * The listener is called without a null check, so one must be supplied before any tab can be
     * tapped.
     */
    private void onTitleClicked(final int index, View v) {
        onTitleClickListener.onTitleClick(index);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the set 20 dp width instead of the title's width; the
        // line is 3 dp tall.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setColors(AppThemeInstance.getInstance().getThemeColor());
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView v = new ColorTransitionPagerTitleView(context);
        v.setText(titles.get(index));
        v.setPadding(ScreenUtils2.dp2px(8), 0, ScreenUtils2.dp2px(8), 0);
        // Colors resolve against activity rather than the context argument, so activity must be
        // non-null.
        v.setNormalColor(ContextCompat.getColor(activity, R.color.news_related_title));
        v.setSelectedColor(ContextCompat.getColor(activity, R.color.common_title));
        // On tablets the sp_16 dimension is converted to dp and passed to setTextSize(float),
        // which reads it as sp; otherwise the size is a plain 16 dip.
        if (AppFeatureConfig.isFontSizeCompatibleTablets()) {
            float textSize = ScreenUtils2.getDimensionDp(context, R.dimen.sp_16);
            v.setTextSize(textSize);
        } else {
            v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        // index is captured per tab, so each tap reports the position that tab was created for.
        v.setOnClickListener(clicked -> TitleNavigatorAdapter.this.onTitleClicked(index, clicked));
        return v;
    }

    public interface OnTitleClickListener {
        void onTitleClick(int index);
    }
}

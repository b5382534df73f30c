/*
 * Styles one channel title tab of a pager indicator. The constructor picks both backgrounds by
 * channel name. Names in the festival-special set get drawable resources and a selected state
 * without bold. All others get GradientDrawable outlines: a 1dp theme-color stroke when selected
 * and a 0.5dp black_p10 stroke otherwise, both with 4dp corners. onSelected and onDeselected swap
 * the background and typeface.
 */
package com.dravator.basic.news.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.news.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TopicPagerTitleView extends SimplePagerTitleView {

    public boolean boldSelected = true;
    public final Typeface typeface;
    /**
     * Created at declaration so the non-festival branch can cast and style it; the festival branch
     * replaces it with a resource drawable.
     */
    public Drawable normalBackground = new GradientDrawable();
    public Drawable selectedBackground;


    public TopicPagerTitleView(Context context, String channelName) {
        super(context);
        int themeColor = AppThemeInstance.getInstance().getThemeColor();
        // The typeface is captured before any selection, so onDeselected can restore the non-bold
        // face.
        typeface = getTypeface();
        if (AppFeatureConfig.getFestivalSpecial().contains(channelName)) {
            boldSelected = false;
            selectedBackground = ContextCompat.getDrawable(context, R.drawable.shape_topic_channel_bg_select);
            normalBackground = ContextCompat.getDrawable(context, R.drawable.ic_topic_channel_bg);
        } else {
            selectedBackground = new GradientDrawable();
            ((GradientDrawable) selectedBackground).setStroke(DensityUtils.dp2px(1), themeColor);
            ((GradientDrawable) selectedBackground).setCornerRadius(DensityUtils.dp2px(4));
            ((GradientDrawable) normalBackground).setStroke(DensityUtils.dp2px(0.5f), ContextCompat.getColor(context, R.color.black_p10));
            ((GradientDrawable) normalBackground).setCornerRadius(DensityUtils.dp2px(4));
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setBackground(normalBackground);
        setTypeface(typeface);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setBackground(selectedBackground);
        // Bold is applied to whatever typeface is current; festival channels keep their normal
        // weight when selected.
        if (boldSelected)
            setTypeface(getTypeface(), Typeface.BOLD);
    }

}

/*
 * Binds a scrolling headline row for top news: it picks text and icon colors and text size from
 * site config and the fallback background, opens the news item when the text is tapped, and passes
 * the text view's marquee events on to one listener held by the adapter. Integer payloads stop or
 * start the scroll without a full rebind, using the scroll constants from NewsAdapter.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.Marquee2TextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;

import app.channel.RouteNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.List;

public class TopNewsAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolderKt> {
    /**
     * Background drawable given by the caller; a ColorDrawable that is not white switches the row
     * to white text.
     */
    public final Drawable fallbackDrawable;
    public boolean darkMode;
    /**
     * Read when each marquee event fires, so a listener set after binding still gets events from
     * rows already shown.
     */
    public Marquee2TextView.OnMarqueeListener marqueeListener;

    public TopNewsAdapter(int layoutResId, Drawable fallbackDrawable, List<NewsItemBean> data) {
        super(layoutResId, data);
        this.fallbackDrawable = fallbackDrawable;
        // Computed once at construction from the site style and theme.
        darkMode = SiteConfig.isYwStyle() && AppThemeInstance.getInstance().isDarkModeTwo();
    }

    @Override
    public void convert(@NonNull BaseViewHolderKt holder, @NonNull final NewsItemBean bean) {
        // Default size in sp; the yw style lowers it to 14, and the tablet font option replaces it
        // with a dimension resource.
        float textSize = 16;
        // getViewOrNull can return null, but both views are used without checks, so every layout
        // given to this adapter must contain them.
        Marquee2TextView marquee2TextView = holder.getViewOrNull(R.id.tv_top_new);
        ImageView ivTopNews = holder.getViewOrNull(R.id.ivTopNews);
        // White-text styles tint text and icon the same white; other styles use the day/night text
        // color with the theme color on the icon.
        if (usesWhiteText()) {
            marquee2TextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_alpha_90));
            ivTopNews.setColorFilter(ContextCompat.getColor(getContext(), R.color.white_alpha_90));
        } else {
            marquee2TextView.setTextColor(ContextCompat.getColor(getContext(), R.color.day_black_night_white));
            ivTopNews.setColorFilter(AppThemeInstance.getInstance().getThemeColor());
        }
        // Hiding the icon also forces plain white text, overriding the color chosen above.
        if (SiteConfig.isTopNewsIconHidden()) {
            ivTopNews.setVisibility(View.GONE);
            marquee2TextView.setTextColor(Color.WHITE);
        }
        if (SiteConfig.isYwStyle()) {
            // The yw style shrinks the icon to a 4dp square.
            ViewGroup.LayoutParams layoutParams = ivTopNews.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(4.0F);
            layoutParams.height = DensityUtils.dp2px(4.0F);
            ivTopNews.setLayoutParams(layoutParams);
            textSize = 14;
        }
        if (AppFeatureConfig.isFontSizeCompatibleTablets()) {
            // Reads sp_14 or sp_16 through ScreenUtils2.getDimensionDp, following the same style
            // choice as the 14 or 16 above.
            textSize = ScreenUtils2.getDimensionDp(getContext(), SiteConfig.isYwStyle() ? R.dimen.sp_14 : R.dimen.sp_16);
        }
        marquee2TextView.setTextSize(textSize);
        marquee2TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openNewsItem(getContext(), bean);
            }
        });
        marquee2TextView.setOnMarqueeListener(new Marquee2TextView.OnMarqueeListener() {
            @Override
            public void onMarqueeIdle() {
                if (marqueeListener != null) {
                    marqueeListener.onMarqueeIdle();
                }
            }

            @Override
            public void onMarqueeLoop() {
                if (marqueeListener != null) {
                    marqueeListener.onMarqueeLoop();
                }
            }
        });
        // The text is set and scrolling restarted on each bind, so a recycled row scrolls its new
        // headline afresh.
        marquee2TextView.setText(bean.getTitle());
        marquee2TextView.restartScroll();
    }

    @Override
    public void convert(@NonNull BaseViewHolderKt helper, @NonNull NewsItemBean item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    Marquee2TextView marquee2TextView = helper.getView(R.id.tv_top_new);
                    // Integer payloads other than the two scroll constants are ignored.
                    if ((int) payload == NewsAdapter.PAYLOAD_STOP_SCROLL) {
                        marquee2TextView.stopScroll();
                    } else if ((int) payload == NewsAdapter.PAYLOAD_START_SCROLL) {
                        marquee2TextView.startScroll2();
                    }
                }
            }
        }
    }

    /**
     * True when the site uses the white text style, when the yw style runs in the second dark
     * mode, or when the fallback is a non-white ColorDrawable; for example a black ColorDrawable
     * gives true and a white one false.
     */
    public final boolean usesWhiteText() {
        return SiteConfig.isWhiteTextStyle()
                || (SiteConfig.isYwStyle() && AppThemeInstance.getInstance().isDarkModeTwo())
                || (fallbackDrawable != null && fallbackDrawable instanceof ColorDrawable && ((ColorDrawable) fallbackDrawable).getColor() != Color.WHITE);
    }

    public void setMarqueeListener(Marquee2TextView.OnMarqueeListener marqueeListener) {
        this.marqueeListener = marqueeListener;
    }

}

/*
 * Binds a list of news titles, styling the title text, publish time and dot icon by which
 * SiteConfig style flags are on. Views are looked up with getViewOrNull, so a layout that lacks
 * one just skips that part. On a payload bind the base handling runs first, and then Integer codes
 * from NewsAdapter start or stop scrolling on the marquee title. The optional background decides,
 * in the small-dot style, whether the title and dot turn white.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.Marquee2TextView;
import com.dravator.basic.core.widget.marquee.Marquee3TextView;
import com.dravator.basic.core.widget.marquee.MarqueeTextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.blankj.utilcode.util.SizeUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class NewsTitleProvider extends BaseQuickAdapter<NewsItemBean, BaseViewHolderKt> {

    /**
     * Null when built with the two-argument constructor; read only by the small-dot step.
     */
    private final Drawable background;

    public NewsTitleProvider(int layoutResId, List<NewsItemBean> data) {
        this(layoutResId, null, data);
    }

    public NewsTitleProvider(int layoutResId, Drawable background, List<NewsItemBean> data) {
        super(layoutResId, data);
        this.background = background;
    }

    @Override
    public void convert(BaseViewHolderKt holder, NewsItemBean item) {
        // A layout without this view skips all title styling, and the small-dot step at the end
        // needs textView too, so it is skipped as well.
        TextView textView = (TextView) holder.getViewOrNull(R.id.tv_top_new);
        if (textView != null) {

            // In the origin style the plain title is hidden, and the alternate view becomes the
            // one styled below, including by the small-dot step.
            if (SiteConfig.isOriginTitleStyle()) {
                textView.setVisibility(View.GONE);
                textView = (TextView) holder.getView(R.id.tv_top_new_origin);
                textView.setVisibility(View.VISIBLE);
            }
            // The title is parsed as HTML, so its markup is rendered rather than shown as text.
            textView.setText(Html.fromHtml(item.getTitle()));
            // These flag checks are not exclusive, and when several are on, the later one wins for
            // size and color. Large plus black gives size 16 with black text.
            if (SiteConfig.isLargeTitleStyle()) {
                textView.setTextSize(18);
            }
            if (SiteConfig.isMediumTitleStyle() || SiteConfig.isGreenDotStyle() || SiteConfig.isOriginTitleStyle()) {
                textView.setTextSize(16);
            }
            if (SiteConfig.isBlackTitleStyle()) {
                textView.setTextSize(16);
                textView.setTextColor(Color.BLACK);
            }
            if (SiteConfig.isWhiteTitleStyle()) {
                textView.setTextSize(16);
                textView.setTextColor(Color.WHITE);
            }
            if (SiteConfig.isTintedGreenDotStyle()) {
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(16);
            }
            if (SiteConfig.isSmallWhiteTitleStyle()) {
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(14);
            }
            // Festive mode or the second dark mode forces white text; otherwise the black_p90
            // color resource is used.
            if (SiteConfig.isThemedTitleColorStyle()) {
                if (AppFeatureConfig.isNewFestive() || AppThemeInstance.getInstance().isDarkModeTwo()) {
                    textView.setTextColor(Color.WHITE);
                } else
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_p90));
            }
        }
        TextView tvTime = (TextView) holder.getViewOrNull(R.id.tv_news_time);
        if (tvTime != null) {
            // Publish time formatting is left to DateUtils; layouts without tv_news_time show no
            // time.
            tvTime.setText(DateUtils.formatPublishTime(item.getPublishTime()));
        }
        ImageView circleView = (ImageView) holder.getViewOrNull(R.id.ivTopNews);
        if (circleView != null) {
            // Unlike the title block, the dot branches are exclusive and checked in this order.
            // With both green-dot and large-title on, the dot is green.
            if (SiteConfig.isTintedDotStyle() || SiteConfig.isBlackTitleStyle())
                circleView.setColorFilter(AppThemeInstance.getInstance().getThemeColor());
            else if (SiteConfig.isGreenDotStyle())
                circleView.setImageResource(R.drawable.shape_circular_green);
            else if (SiteConfig.isLargeTitleStyle())
                circleView.setImageResource(R.drawable.shape_circular_theme_blue);
            else if (SiteConfig.isOriginTitleStyle())
                circleView.setImageResource(R.drawable.shape_circular_theme_blue_corner1);
            else if (SiteConfig.isWhiteTitleStyle()) {
                circleView.setImageResource(R.drawable.shape_circular_white_corner1);
            } else if(SiteConfig.isHiddenDotStyle() ) {
                circleView.setVisibility(View.GONE);
            } else if(SiteConfig.isTintedGreenDotStyle() ) {
                circleView.setImageResource(R.drawable.shape_circular_green);
                circleView.setColorFilter(AppThemeInstance.getInstance().getThemeColor());
            }else if(SiteConfig.isSmallWhiteTitleStyle()) {
                circleView.setImageResource(R.drawable.shape_circular_white);
            }else {
                // The default style keeps the layout's drawable. A GradientDrawable gets a 2dp
                // ring in the theme color, and any other drawable is left as is.
                Drawable drawable = circleView.getDrawable();
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    gradientDrawable.setStroke(SizeUtils.dp2px(2), AppThemeInstance.getInstance().getThemeColor());
                }
            }
        }
        // A non-white colored background switches the title and dot to white
        if (SiteConfig.isSmallDotStyle() && circleView != null && textView != null) {
            // The small-dot style sets the dot to 4dp square and replaces its image, overriding
            // what the dot branch above set.
            ViewGroup.LayoutParams layoutParams = circleView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(getContext(), 4);
            layoutParams.width = DensityUtils.dp2px(getContext(), 4);
            circleView.setImageResource(R.drawable.shape_circular_white);
            // Null, non-color and pure-white backgrounds all count as light here and get the
            // day/night text color with a theme-tinted dot.
            if (background == null || (!(background instanceof ColorDrawable)) || ((ColorDrawable) background).getColor() == Color.WHITE) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.day_black_night_white));
                circleView.setColorFilter(AppThemeInstance.getInstance().getThemeColor());
            } else {
                textView.setTextColor(Color.WHITE);
                circleView.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            }
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolderKt baseViewHolder, @NotNull NewsItemBean newsItemBean, @NotNull List<?> list) {
        // Payloads are read after the base call, and they only change the marquee state of an
        // already bound row.
        super.convert(baseViewHolder, newsItemBean, list);
        if (!list.isEmpty()) {
            for (Object payload : list) {
                // Only Integer payloads are read; each is matched against the stop and start
                // codes, and other values do nothing.
                if (payload instanceof Integer) {
                    TextView textView = (TextView) baseViewHolder.getView(R.id.tv_top_new);
                    // Each marquee view class has its own start and stop methods, so the view's
                    // type decides which pair is called. A plain TextView ignores the payload.
                    if (textView instanceof Marquee3TextView) {
                        Marquee3TextView marquee3TextView = (Marquee3TextView) textView;
                        if ((Integer) payload == NewsAdapter.PAYLOAD_STOP_SCROLL) {
                            marquee3TextView.stopScroll();
                        } else if ((Integer) payload == NewsAdapter.PAYLOAD_START_SCROLL) {
                            marquee3TextView.startScroll();
                        }
                    } else if (textView instanceof Marquee2TextView) {
                        Marquee2TextView marquee2TextView = (Marquee2TextView) textView;
                        if ((Integer) payload == NewsAdapter.PAYLOAD_STOP_SCROLL) {
                            marquee2TextView.stopScroll();
                        } else if ((Integer) payload == NewsAdapter.PAYLOAD_START_SCROLL) {
                            marquee2TextView.startScroll2();
                        }
                    } else if (textView instanceof MarqueeTextView) {
                        MarqueeTextView marquee2TextView = (MarqueeTextView) textView;
                        if ((Integer) payload == NewsAdapter.PAYLOAD_STOP_SCROLL) {
                            marquee2TextView.stopMarquee();
                        } else if ((Integer) payload == NewsAdapter.PAYLOAD_START_SCROLL) {
                            marquee2TextView.startMarquee();
                        }
                    }
                }
            }
        }
    }

}

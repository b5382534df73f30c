/*
 * Binds manual news items as theme-coloured timeline cards. Each card has a formatted date with a
 * tinted clock icon, a dashed line in the theme colour at partial alpha, and a rounded background
 * that fades from the theme colour to transparent. List pattern 4 shows a text-only block whose
 * line count is trimmed after layout. Any other pattern shows an image block whose cover can be
 * replaced by the article's poster cover.
 */
package app.adapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.widget.DashView;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.DateUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.Date;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.ColorUtils;

public class ManualNewsAdapter extends BaseQuickAdapter<NewsItemBean, XYBaseViewHolder> {

    public ManualNewsAdapter(List<NewsItemBean> data) {
        super(R.layout.news_item_multi_channel_manual2, data);
    }

    @Override
    public void convert(XYBaseViewHolder holder, NewsItemBean item) {
        TextView tvDate = holder.getView(R.id.tv_date);
        Date date = DateUtils.parseDate(item.getPublishTime());
        tvDate.setText(DateUtils.formatDate(date));

        ConstraintLayout clText = holder.getView(R.id.cl_text);
        ConstraintLayout clImg = holder.getView(R.id.cl_img);
        DashView dvLine = holder.getView(R.id.dash_line);

        int themeColor = AppThemeInstance.getInstance().getThemeColor();
        // An alpha of 102 out of 255 makes the dash line about 40% opaque.
        dvLine.setDashColor(ColorUtils.setAlphaComponent(themeColor, 102));

        Drawable drawable = ResourceUtils.getDrawable(getContext(), "icon_time_line_clock");
        drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        // setCompoundDrawables draws nothing without bounds, so the icon's intrinsic minimum size
        // is set as its bounds first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvDate.setCompoundDrawables(drawable, null, null, null);

        View bg = holder.getView(R.id.view_bg);
        // The second colour, 0, is fully transparent. With BOTTOM_TOP the theme colour sits at the
        // bottom and fades out upward.
        int colors[] = {themeColor, 0};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        float raids = DensityUtils.dp2px(getContext(), 8);
        // The eight values are the x and y radii of the four corners, in order, so every corner
        // gets the same 8 dp rounding.
        gradientDrawable.setCornerRadii(new float[]{raids,raids,raids,raids,raids,raids,raids,raids});
        bg.setBackgroundDrawable(gradientDrawable);
        // Only one of the two blocks is visible at a time. Both branches set visibility
        // explicitly, so a reused view switches cleanly between patterns.
        if (item.getMListpattern() == 4) {
            clImg.setVisibility(View.GONE);
            clText.setVisibility(View.VISIBLE);
            TextView tvTextTitle = holder.getView(R.id.tv_text_title);
            tvTextTitle.setText(item.getTitle());
            // The call is posted so that it runs after the view is laid out, when getHeight gives
            // the real height that limitTitleLines divides.
            tvTextTitle.post(() -> limitTitleLines(tvTextTitle));
        } else {
            clText.setVisibility(View.GONE);
            clImg.setVisibility(View.VISIBLE);
            ImageView ivImg = holder.getView(R.id.iv_img);
            String coverImg = item.getMCoverImg_s();
            // For an article, a non-empty poster cover replaces the small cover. Otherwise the
            // small cover is kept.
            if (item.isArticle()) {
                NewsArticleBean articleBean = item.getArticleBean();
                if (articleBean != null) {
                    String posterCoverImg = articleBean.getPosterCoverImg();
                    if (!TextUtils.isEmpty(posterCoverImg)) {
                        coverImg = posterCoverImg;
                    }
                }
            }
            ImageLoader.loadImageWithDefault(ivImg.getContext(), ivImg, AppFeatureConfig.getMaskRatio(), coverImg, R.drawable.vc_default_image_16_9);
            TextView tvImgTitle = holder.getView(R.id.tv_img_title);
            tvImgTitle.setText(item.getTitle());
        }
    }

    /**
     * Lines that fit below the reserved SizeUtils.dp2px(24), minus one, with at least 1. For example,
     * height 300, reserve 72 and line height 50 give 228 / 50 = 4, minus 1 = 3 lines.
     */
    public static void limitTitleLines(TextView tvTextTitle) {
        int maxLine = (tvTextTitle.getHeight() - SizeUtils.dp2px(24)) / tvTextTitle.getLineHeight() -1;
        // A height too small for the reserve still gets one line. For example, height 0 with
        // reserve 72 and line height 50 gives −72 / 50 = −1 (Java truncates toward zero), minus 1
        // = −2, which becomes 1.
        tvTextTitle.setMaxLines(maxLine > 0 ? maxLine : 1);
        tvTextTitle.setEllipsize(TextUtils.TruncateAt.END);
    }
}

/*
 * Binds one item of a horizontal topic row. It sets night or day text colors and a background
 * chosen by the theme corner setting through an overridable method. It always hides the play icon,
 * loads a blurred carousel image with a 16:9 placeholder and squares the image's bottom corners.
 * It sets title and source, and writes the time using the site's time or date setting. Subclasses
 * change only the background by overriding getItemBgRes.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.adapter.NewsTypeAdapter;

public class TopicHorizontalItemHolder extends BaseItemHolder<NewsTypeAdapter, XYBaseViewHolder,
        NewsItemBean> {
    /**
     * Read once when the holder is constructed and kept for its lifetime.
     */
    private final boolean isZssm = SiteConfig.isZssm();
    public TopicHorizontalItemHolder(NewsTypeAdapter adapter) {
        super(adapter);
    }

    public int getItemBgRes() {
        // Rounded or zero-corner background, depending on the theme's image radian flag; this is
        // the hook subclasses override.
        return AppThemeInstance.getInstance().isImageRadian() ? R.drawable.shape_horizontal_video_bg : R.drawable.shape_horizontal_video_bg_corners_0;
    }

    @Override
    public void bindData(@NonNull XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        TextView tvTitle = holder.getTextView(R.id.tv_title);
        TextView tvTime = holder.getTextView(R.id.tv_time);
        TextView tvSource = holder.getTextView(R.id.tv_source);
        if (NightModeManager.getInstance().isNightMode()) {
            tvTitle.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_dd));
            tvTime.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_66));
            tvSource.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_66));
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_22));
            tvTime.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_99));
            tvSource.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_99));
        }
        holder.getView(R.id.recommend_layout).setBackgroundResource(getItemBgRes());
        // The play icon is hidden for every item, video or not.
        holder.setVisibility(R.id.iv_play, View.GONE);
        holder.setImgBlur(R.id.iv_pic,
                newsItemBean.getCarouselImgUrl(),
                R.drawable.vc_default_image_16_9);
        RCImageView rcImageView = (RCImageView) holder.getView(R.id.iv_pic);
        // Only the bottom corners are zeroed; the top radius stays as set on the view.
        rcImageView.setBottomLeftRadius(0);
        rcImageView.setBottomRightRadius(0);
        holder.setText(R.id.tv_title, newsItemBean.getTitle());


        String source = newsItemBean.getSourceName();
        // Source is hidden when the site flag is set or the source is empty; both branches set
        // visibility for recycled views.
        if (!isZssm && !TextUtils.isEmpty(source)) {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(source);
        } else {
            tvSource.setVisibility(View.GONE);
        }

        // Full publish time takes precedence over date only. If neither setting is on, tv_time
        // text is not written in this bind, and a recycled view keeps whatever it showed before.
        if (SiteConfig.isPublishTimeShown()) {
            holder.setText(R.id.tv_time, DateUtils.formatPublishTime(newsItemBean.getPublishTime()));
        } else if (SiteConfig.isPublishDateShown()) {
            holder.setText(R.id.tv_time, DateUtils.formatPublishDate(newsItemBean.getPublishTime(), false));
        }
    }
}

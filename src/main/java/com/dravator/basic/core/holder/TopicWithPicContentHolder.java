/*
 * Binds one news item inside a topic card's horizontal list. It sets the time and source colors by
 * night mode and shows or hides the time and source according to two flags read once per binder.
 * It loads the small cover with a blurred backdrop, squares the image's bottom corners and colors
 * the title by item id. A null item leaves the row as it was.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.NewsTypeAdapter;

import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.TextColorHelper;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class TopicWithPicContentHolder extends

        RecyclerItemBinder<NewsTypeAdapter, XYBaseViewHolder, NewsItemBean> {


    /**
     * Read once when the binder is built. When true, the source view stays gone even for items
     * that carry a source name.
     */
    private final boolean isZssm = SiteConfig.hidesNewsSource();

    /**
     * Read once when the binder is built. When true, the time view is gone for every item this
     * binder binds.
     */
    private final boolean isHideTime = AppFeatureConfig.isTopicNoShowTime();

    public TopicWithPicContentHolder(NewsTypeAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean news, int i) {
        if (news != null) {
            TextView tvTime = holder.getTextView(R.id.tv_time);
            TextView tvSource = holder.getTextView(R.id.tv_source);
            boolean isNightMode = NightModeManager.getInstance().isNightMode();
            // Both branches set both colors, so a recycled row never keeps the color from the
            // other mode.
            if (isNightMode) {
                tvTime.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_66));
                tvSource.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_66));
            } else {
                tvTime.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_99));
                tvSource.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_99));
            }
            if (isHideTime) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(DateUtils.formatTime(news.getPublishTime(), false));
            }
            String sourceName = news.getSourceName();
            // The source shows only when it is not suppressed and the name is non-empty. A null or
            // "" name hides the view.
            if (!isZssm && !TextUtils.isEmpty(sourceName)) {
                tvSource.setVisibility(View.VISIBLE);
                tvSource.setText(sourceName);
            } else {
                tvSource.setVisibility(View.GONE);
            }
            holder.setImgView(R.id.iv_pic, news.getMCoverImg_s(), R.drawable.vc_default_image_16_9);
            // The blur prefers the carousel image URL and falls back to the small cover when that
            // URL is null or empty.
            holder.setImgBlur(R.id.iv_pic, TextUtils.isEmpty(news.getCarouselImgUrl())?news.getMCoverImg_s():news.getCarouselImgUrl());
            RCImageView imageView = (RCImageView) holder.getView(R.id.iv_pic);
            // Only the bottom corners are zeroed. The top corners keep whatever radius the view
            // already has.
            imageView.setBottomLeftRadius(0);
            imageView.setBottomRightRadius(0);
            holder.setText(R.id.tv_title, news.getTitle());
            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            // TextColorHelper picks the title color from the item id, after the text is set.
            TextColorHelper.applyTextColor(tvTitle, news.getId());
        }
    }

}

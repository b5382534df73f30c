/*
 * Binds one item of a horizontal topic row. It colors the title, time and source for night or day
 * mode, shows the play icon only for video items, and loads the carousel image with the feature
 * config's mask ratio. It then sets the title, and shows the source unless the site flag is set or
 * the source is empty. The time view is only colored here; no time text is set.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import app.adapter.NewsTypeAdapter;

public class TopicHorizontal2ItemHolder extends BaseItemHolder<NewsTypeAdapter, XYBaseViewHolder,
        NewsItemBean> {
    /**
     * Read once when the holder is constructed and kept for its lifetime.
     */
    private final boolean isZssm = SiteConfig.isZssm();
    public TopicHorizontal2ItemHolder(NewsTypeAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(@NonNull XYBaseViewHolder holder, NewsItemBean bean, int position) {
        TextView tvTitle = holder.getTextView(R.id.tv_title);
        TextView tvTime = holder.getTextView(R.id.tv_time);
        TextView tvSource = holder.getTextView(R.id.tv_source);
        // Colors are set in both branches on every bind, so a recycled view follows the current
        // night-mode state.
        if (NightModeManager.getInstance().isNightMode()) {
            tvTitle.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_dd));
            tvTime.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_66));
            tvSource.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_66));
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_22));
            tvTime.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_99));
            tvSource.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_99));
        }

        holder.setVisibility(R.id.iv_play, bean.isVideo() ? View.VISIBLE : View.GONE);
        ImageView ivPic = holder.findViewById(R.id.iv_pic);
        // Falls back to the empty placeholder drawable while loading or when no image is
        // available.
        ImageLoader.loadImage(
                holder.getContext(),
                ivPic,
                AppFeatureConfig.getMaskRatio(),
                bean.getCarouselImgUrl(),R.drawable.vc_default_image_empty
        );
        holder.setText(R.id.tv_title, bean.getTitle());

        String source = bean.getSourceName();
        // Both branches set visibility, so a recycled view never keeps a source line from an
        // earlier item.
        if (!isZssm && !TextUtils.isEmpty(source)) {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(source);
        } else {
            tvSource.setVisibility(View.GONE);
        }
    }
}

/*
 * Fills one horizontal video news row. The play icon is first placed according to the app theme's
 * play-button position, and colors are picked by night mode. Title, time, source, cover URL and id
 * come from the article bean, or from the media bean when the item is a subscribe item. The cover
 * is loaded with corners set by the theme, and the id is looked up in read history to choose the
 * title color.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.ReadHistoryManager;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.adapter.NewsTypeAdapter;

public class NewsHorizontalVideoHolder extends RecyclerItemBinder<NewsTypeAdapter, XYBaseViewHolder, NewsItemBean> {

    public NewsHorizontalVideoHolder(NewsTypeAdapter adapter) {
        super(adapter);
    }

    /**
     * Copies the container's current constraints, changes only iv_play, and applies the result
     * back; a layout without iv_play is left alone. Connecting to id 0 targets the parent, because
     * ConstraintSet.PARENT_ID is 0.
     */
    @Override
    public void setVideoPlayBtnPosition(XYBaseViewHolder holder) {
        ImageView mPlayBtn = holder.getView(R.id.iv_play);
        if (mPlayBtn != null) {
            ConstraintLayout cl_container_image = holder.getView(R.id.cl_container_image);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(cl_container_image);
            int playBtPosition = AppThemeInstance.getInstance().getAppTheme().getPlayBtPosition();
            // Any value other than 1, 3, 4 or 5 leaves the cloned constraints unchanged, so the
            // layout's own placement stands.
            switch (playBtPosition) {
                case 1:
                    constraintSet.connect(R.id.iv_play, ConstraintSet.TOP, 0, ConstraintSet.TOP);
                    constraintSet.connect(R.id.iv_play, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
                    break;
                case 3:
                    // All of the icon's constraints are dropped first, so only the top and right
                    // links below remain.
                    constraintSet.clear(R.id.iv_play);
                    constraintSet.connect(R.id.iv_play, ConstraintSet.TOP, 0, ConstraintSet.TOP);
                    constraintSet.connect(R.id.iv_play, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
                    break;
                case 4:
                    // Only the bottom link is removed; the layout's other links stay, and the top
                    // is pinned to the parent.
                    constraintSet.clear(R.id.iv_play, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.iv_play, ConstraintSet.TOP, 0, ConstraintSet.TOP);
                    break;
                case 5:
                    // Only the left link is removed; the right edge is pinned to the parent and
                    // the other links stay.
                    constraintSet.clear(R.id.iv_play, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.iv_play, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
                    break;
            }
            constraintSet.applyTo(cl_container_image);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        setVideoPlayBtnPosition(holder);
        holder.setSearchTextColor(AppThemeInstance.getInstance().getColorHexString());
        TextView tvTitle = holder.getTextView(R.id.tv_title);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_source = holder.getTextView(R.id.tv_source);
        // Kept as a resource id and resolved at the end, because the title color also depends on
        // read state.
        int mainTextColorRes;
        if (NightModeManager.getInstance().isNightMode()) {
            mainTextColorRes = R.color.color_dd;
            tv_time.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_66));
            tv_source.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_66));
        } else {
            mainTextColorRes = R.color.color_22;
            tv_time.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_99));
            tv_source.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_99));
        }

        // Both stay null if the item is neither an article nor a subscribe item, or if its bean is
        // null. In that case the text views keep whatever the previous bind set.
        String mId = null;

        String mImage_L = null;

        if (item.isArticle()) {
            NewsArticleBean mArticleBean = item.getArticleBean();
            if (mArticleBean != null) {
                mId = mArticleBean.getId();
                mImage_L = mArticleBean.getMCoverImg_s();
                String mTitle = mArticleBean.getShorttitle();
                // A null or empty short title falls back to the full title.
                tvTitle.setText(TextUtils.isEmpty(mTitle) ? mArticleBean.getTitle() : mTitle);
                tv_time.setText(DateUtils.formatTime(mArticleBean.getPublishTime(), false));
                tv_source.setText(mArticleBean.getSourceName());
            }
        } else if (item.isSubscribe()) {
            MediaBean mediaBean = item.getMediaBean();
            if (mediaBean != null) {
                mId = mediaBean.getId();
                mImage_L = mediaBean.getCoverImg_s();
                String mTitle = mediaBean.getShorttitle();
                tvTitle.setText(TextUtils.isEmpty(mTitle) ? mediaBean.getTitle() : mTitle);
                tv_time.setText(DateUtils.formatTime(mediaBean.getPublishTime(), false));
                tv_source.setText(mediaBean.getSourceName());
            }
        }
        RCImageView mCoverImage = (RCImageView) holder.findViewById(R.id.iv_pic);
        // Only the top two corners are rounded, using the holder's radius converted from dp to px;
        // otherwise every corner is square.
        if (AppThemeInstance.getInstance().isImageRadian()) {
            mCoverImage.setTopLeftRadius(SizeUtils.dp2px(holder.getRadius()));
            mCoverImage.setTopRightRadius(SizeUtils.dp2px(holder.getRadius()));
        } else {
            mCoverImage.setRadius(0);
        }
        ImageLoader.loadImage(0, mCoverImage.getContext(), mCoverImage, mImage_L, R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        // Both branches set a color because rows are recycled. Without the else branch, a read
        // row's gray would carry over to an unread item bound into the same views.
        if (ReadHistoryManager.getInstance().getReadIds().contains(mId)) {
            tvTitle.setTextColor(tvTitle.getContext().getResources().getColor(R.color.color_99));
        } else {
            tvTitle.setTextColor(tvTitle.getContext().getResources().getColor(mainTextColorRes));
        }
    }
}

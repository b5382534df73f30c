/*
 * Binds a short-video news row whose picture is forced to 16:9. A close button appears only for
 * one adapter type, and it hands clicks to the adapter's item click listener with the position
 * given at bind time. Article items fill the title, time, source and up to three comma-separated
 * tags, and a second adapter type adds a praise count with an icon. setTheme runs last in
 * bindData, so the tag and top labels take the theme colour after their text is set.
 */
package com.dravator.basic.core.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.TextColorHelper;

import app.adapter.NewsAdapter;

import app.channel.ApngHelper;

/**
 * @des 短视频列表项
 * <p>
 * 大图按 16比9 显示
 */

public class NewsShortVideoHolder extends BaseItemHolder<NewsAdapter, XYBaseViewHolder, NewsItemBean> {

    public NewsShortVideoHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * Reassigned on every bindData call to the current row's picture view.
     */
    ImageView iv;

    //设置颜色
    private void setTheme(XYBaseViewHolder holder) {
        int themeColor = AppThemeInstance.getInstance().getThemeColor();
        holder.setTextColor(R.id.tv_news_special1, themeColor);
        holder.setTextColor(R.id.tv_news_special2, themeColor);
        holder.setTextColor(R.id.tv_news_special3, themeColor);
        TextView tvTop = holder.getTextView(R.id.tv_top);
        if (tvTop != null) {
            tvTop.setTextColor(themeColor);
            // The background is built from the theme colour and a copy of it at 6% alpha, with
            // sizes of 0.5dp and 1dp passed to createShapeDrawable.
            tvTop.setBackground(ResourceUtils.createShapeDrawable(SizeUtils.dp2px(0.5f),
                    themeColor, ColorUtils.setAlphaComponent(themeColor, 0.06f), SizeUtils.dp2px(1f)));
        }
    }

    //设置专题标签
    public void bindTagView(XYBaseViewHolder holder, NewsItemBean bean) {
        //标签（专题）
        TextView tvSpecial1 = (TextView) holder.getView(R.id.tv_news_special1);
        TextView tvSpecial2 = (TextView) holder.getView(R.id.tv_news_special2);
        TextView tvSpecial3 = (TextView) holder.getView(R.id.tv_news_special3);
        // The tally string is split on commas and only the first three parts are shown; "a,b"
        // shows two tags and hides the third, while "a,b,c,d" drops "d".
        String tally = bean.getTally();
        if (TextUtils.isEmpty(tally)) {
            tvSpecial1.setVisibility(View.GONE);
            tvSpecial2.setVisibility(View.GONE);
            tvSpecial3.setVisibility(View.GONE);
        } else {
            String[] split = tally.split(",");
            if (split.length > 2) {
                tvSpecial3.setVisibility(View.VISIBLE);
                tvSpecial3.setText(split[2]);
            } else {
                tvSpecial3.setVisibility(View.GONE);
            }
            if (split.length > 1) {
                tvSpecial2.setVisibility(View.VISIBLE);
                tvSpecial2.setText(split[1]);
            } else {
                tvSpecial2.setVisibility(View.GONE);
            }
            // A non-empty tally such as "," reaches the else branch, because split drops trailing
            // empty strings and returns a zero-length array, which hides all three tags; ",a"
            // instead shows an empty first tag.
            if (split.length > 0) {
                tvSpecial1.setVisibility(View.VISIBLE);
                tvSpecial1.setText(split[0]);
            } else {
                tvSpecial1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        iv = holder.getImageView(R.id.iv_news_pic);
        ApngHelper.getInstance().setAspectRatio(holder.getContext(), iv, "16:9");
        // Visible only when adapterType is 107 and the item is not fixed; otherwise the button is
        // GONE.
        holder.setVisibility(R.id.iv_news_close, getAdapter().adapterType == 107 && !bean.isFixed() ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden, and it does nothing if the adapter
        // has no item click listener.
        holder.getView(R.id.iv_news_close).setOnClickListener(view -> {
            if (getAdapter().getItemViewClickListener() != null) {
                getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), view, position);
            }
        });
        // Non-article items skip this block, so their picture, title, time, source and tags are
        // not written here.
        if (bean.isArticle()) {
            TextView title = holder.getTextView(R.id.tv_news_title);
            holder.handleNewsTitleLines(title);
            NewsArticleBean articleBean = bean.getArticleBean();
            holder.setRadius(AppFeatureConfig.getBottomTabCount());
            holder.setImgView(R.id.iv_news_pic, articleBean.getMCoverImg_s());
            // A non-empty short title is used in place of the full title.
            holder.setText(R.id.tv_news_title, TextUtils.isEmpty(articleBean.getShorttitle()) ? articleBean
                    .getTitle() : articleBean.getShorttitle());
            TextColorHelper.applyTextColor(title, articleBean.getId());
            holder.setText(R.id.tv_news_time, DateUtils.formatDateTime(articleBean.getPublishTime(), false, false));
            holder.setText(R.id.tv_news_source, articleBean.getSourceName());
            bindTagView(holder, bean);
        }

        // Any adapter type other than 111 hides the praise count.
        if (getAdapter().adapterType == 111) {
            TextView tvCount = holder.getTextView(R.id.tv_praise_count);
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(NumberFormatUtils.formatCount(bean.getMediaDetailPraiseCount()));
            Drawable drawable;
            if (bean.mediaNewsIsPraise()) {
                drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_praise);
            } else {
                drawable = ContextCompat.getDrawable(holder.getContext(),  R.drawable.ic_un_praise);
            }
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
            // set to its minimum size first; without them the icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.setVisibility(R.id.tv_praise_count, View.GONE);
        }
        // Runs after the text is set, so the tag colours come from the current theme.
        setTheme(holder);
    }
}

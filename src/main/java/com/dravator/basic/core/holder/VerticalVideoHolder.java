/*
 * Binds a vertical video card. It runs the base card binding and then sets the subscribe header,
 * title, play button position and bottom info. It also sets the 9:16 cover and up to three tag
 * labels split from the comma-separated tally. A click is forwarded to the adapter's item view
 * click listener with the position captured when the listener was set.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.NewsAdapter;

public class VerticalVideoHolder extends NewsCardViewHolder {

    public VerticalVideoHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void setOnItemViewClickListener(final View itemView, final int position) {
        // The position is captured in the lambda, not read at click time. Nothing happens when the
        // adapter has no item view click listener.
        itemView.setOnClickListener(view -> {
            if (getAdapter().getItemViewClickListener() != null) {
                getAdapter().getItemViewClickListener().itemViewClick((BaseRecyclerAdapter) getAdapter(), view, position);
            }
        });
    }

    /**
     * Shows up to three tags from the tally, in order, and ignores any parts after the third. For
     * example, "a,b" shows a and b and hides the third view, while a null or empty tally hides all
     * three.
     */
    @Override
    public void bindTagView(XYBaseViewHolder holder, NewsItemBean news) {
        TextView tvNewsSpecial1 = (TextView) holder.getView(R.id.tv_news_special1);
        TextView tvNewsSpecial2 = (TextView) holder.getView(R.id.tv_news_special2);
        TextView tvNewsSpecial3 = (TextView) holder.getView(R.id.tv_news_special3);
        String tally = news.getTally();
        if (TextUtils.isEmpty(tally)) {
            tvNewsSpecial1.setVisibility(View.GONE);
            tvNewsSpecial2.setVisibility(View.GONE);
            tvNewsSpecial3.setVisibility(View.GONE);
        } else {
            // split drops trailing empty strings. So "a,b," gives two parts, and a tally made only
            // of commas gives none.
            String[] split = tally.split(",");
            if (split.length > 2) {
                tvNewsSpecial3.setVisibility(View.VISIBLE);
                tvNewsSpecial3.setText(split[2]);
            } else {
                tvNewsSpecial3.setVisibility(View.GONE);
            }
            if (split.length > 1) {
                tvNewsSpecial2.setVisibility(View.VISIBLE);
                tvNewsSpecial2.setText(split[1]);
            } else {
                tvNewsSpecial2.setVisibility(View.GONE);
            }

            // This is false only for a tally made only of commas. Any other non-empty tally yields
            // at least one part.
            if (split.length > 0) {
                tvNewsSpecial1.setVisibility(View.VISIBLE);
                tvNewsSpecial1.setText(split[0]);
            } else {
                tvNewsSpecial1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean news, int i) {
        super.bindData(holder, news, i);
        setSubscribeHeader(holder, news, i);
        setTitle(holder, news, i);
        setVideoPlayBtnPosition(holder);

        setBottomInfo(holder, news, i);
        final NewsArticleBean articleBean = news.getArticleBean();
        if (articleBean != null) {
            holder.setVisibility(R.id.news_layout, View.GONE);
            // The small cover is preferred, and the full cover is used when the small one is null
            // or empty. The 9:16 default drawable is passed for both image arguments.
            String url = TextUtils.isEmpty(articleBean.getCoverImg_s()) ? articleBean.getCoverImg()
                    : articleBean.getCoverImg_s();
            holder.setImgView(R.id.iv_pic, url, R.drawable.vc_default_image_9_16,
                    R.drawable.vc_default_image_9_16);
            holder.setText(R.id.tv_praise_count, NumberFormatUtils.formatCount(news.getPraiseCount()));
        }
        holder.setVisibility(R.id.tv_praise_count, View.GONE);
        setBottomShareCommentPraise(holder, news, i);
    }

}

/*
 * Fills the text-only news row for the content kinds whose bind methods the base NewsViewHolder
 * declares. Activity, article, topic, live and party-news items add nothing here beyond what the
 * base holder binds. The shared adapter's adapterType decides which extra widgets appear. Type 111
 * shows a praise count and hides the follow button, and type 107 shows a close button on items
 * that are not fixed. resetView rewires the close button and hides the subscribe info and play
 * icon that a reused row could still be showing.
 */
package com.dravator.basic.core.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.RadioTelevisionBean;
import com.dravator.basic.dao.model.response.news.UarDataBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.TextColorHelper;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.NewsAdapter;

/**
 * className NewsNoPicHolder
 * description 纯文字布局
 */

public class NewsNoPicHolder extends NewsViewHolder {

    public NewsNoPicHolder(NewsAdapter adapter) {
        super(adapter);
    }


    //活动
    @Override
    public void bindActivity(XYBaseViewHolder holder, final NewsItemBean bean, final int position) {


    }

    //文章
    @Override
    public void bindArticle(XYBaseViewHolder holder, final NewsItemBean bean, final int position) {

    }

    //电视台、广播电台
    @Override
    public void bindRadioTelevision(XYBaseViewHolder holder, final NewsItemBean bean, final int position) {
        // The time slot shows the channel name for types 22 and 23, and the source slot gets a
        // localized TV or radio label. Any other type shows the formatted creation time in the
        // time slot and leaves the source slot untouched here. The tag view is bound first in
        // every case.
        RadioTelevisionBean radioTelevisionBean = bean.getRadioTelevisionBean();
        bindTagView(holder, bean);
        // 22: 电视台, 23: 广播电台
        if (bean.getContentType() == 22 || bean.getContentType() == 23) {
            holder.setText(R.id.tv_news_time, radioTelevisionBean.getChannelName());
            if (bean.getContentType() == 22) {
                holder.setText(R.id.tv_news_source, holder.getActivity().getResources().getString(R.string.news_item_tv));
            } else {
                holder.setText(R.id.tv_news_source, holder.getActivity().getResources().getString(R.string.news_item_radio));
            }
        } else {
            holder.setText(R.id.tv_news_time, DateUtils.formatPublishTime(radioTelevisionBean.getCreatetime(), false, false));
        }
    }

    //专题
    @Override
    public void bindTopic(XYBaseViewHolder holder, final NewsItemBean bean, final int position) {


    }

    //直播
    @Override
    public void bindLive(XYBaseViewHolder holder, final NewsItemBean bean, final int position) {

    }

    @Override
    public void bindSubscribe(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        MediaBean mediaBean = bean.getMediaBean();
        // The count is hidden first so a reused row never keeps a stale number. Only adapter type
        // 111 with a positive count shows it. For example, 0 stays hidden and 1200 shows in
        // NumberFormatUtils form.
        holder.setVisibility(R.id.tv_praise_count, View.GONE);

        if (getAdapter().adapterType == 111) {
            if (mediaBean.getPraiseCount() > 0) {
                holder.setVisibility(R.id.tv_praise_count, View.VISIBLE);
                holder.setText(R.id.tv_praise_count, NumberFormatUtils.format(mediaBean.getPraiseCount()));
            }
            // For adapter type 111 the follow button is hidden whatever the count is.
            holder.setVisibility(R.id.follow_btn, View.GONE);
        }
    }

    @Override
    public void bindUar(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        // A UAR item takes its title, title colour (chosen by item id) and source name from the
        // UarDataBean rather than from the news bean itself.
        UarDataBean uarDataBean = bean.getUarDataBean();
        holder.setText(R.id.tv_news_title, uarDataBean.getTitle());
        TextColorHelper.applyTextColor((TextView) holder.getView(R.id.tv_news_title), uarDataBean.getId());
        holder.setText(R.id.tv_news_source, uarDataBean.getSourceName());
    }

    //党建专题更多新闻
    @Override
    public void bindPartyNews(XYBaseViewHolder holder, NewsItemBean bean, int position) {

    }

    @Override
    public void resetView(XYBaseViewHolder holder, final NewsItemBean bean, final int position) {
        super.resetView(holder, bean, position);
        // The close button is visible only when adapter type is 107 and the item is not fixed; in
        // all other cases it is GONE.
        holder.setVisibility(R.id.iv_news_close, getAdapter().adapterType == 107 && !bean.isFixed() ? View.VISIBLE : View.GONE);
        // The lambda captures the position passed to this call. A tap is forwarded to the
        // adapter's item click listener only when one is set, and nothing happens otherwise.
        holder.getView(R.id.iv_news_close).setOnClickListener(v -> {
            if (getAdapter().getItemViewClickListener() != null) {
                getAdapter().getItemViewClickListener().itemViewClick((BaseRecyclerAdapter) getAdapter(), v, position);
            }
        });
        // Every reset hides the subscribe info and play icon, so a row reused from another layout
        // state starts without them.
        holder.setVisibility(R.id.ll_subscribe_info, View.GONE);
        holder.setVisibility(R.id.iv_play_news, View.GONE);
    }

    @Override
    public void setAdapterType(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        // Unlike bindSubscribe, adapter type 111 always shows the count here, even when it is 0,
        // and takes it from the media detail praise count. The icon is the praised or unpraised
        // drawable according to mediaNewsIsPraise.
        if (getAdapter().adapterType == 111) {
            TextView view = holder.getTextView(R.id.tv_praise_count);
            view.setVisibility(View.VISIBLE);
            view.setText(NumberFormatUtils.format(bean.getMediaDetailPraiseCount()));
            Drawable drawable;
            if (bean.mediaNewsIsPraise()) {
                drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_praise);
            } else {
                drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_un_praise);
            }
            // setCompoundDrawables draws only drawables that have bounds. The bounds are set to
            // the drawable's minimum size so the icon appears at its natural size beside the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.setVisibility(R.id.tv_praise_count, View.GONE);
        }
    }


}

/*
 * Binds a news row that shows two pictures. Each content kind fills the same two image views from
 * its own bean. The radio-TV and uar kinds leave them untouched, and the activity kind reuses the
 * article binding. resetView applies the theme's list ratio to both pictures, wires the close
 * button and hides the subscribe info and live state icon, so a recycled row shows those only
 * where a bind method turns them back on. setAdapterType reads the adapter's type to decide
 * whether the close button and the praise count appear.
 */
package com.dravator.basic.core.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsRecommBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import app.adapter.BaseEntryAdapter;
import app.adapter.NewsAdapter;

import app.channel.ApngHelper;
import app.channel.RouteNavigator;

public class NewsTwoPicHolder extends NewsViewHolder {

    public NewsTwoPicHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindArticle(XYBaseViewHolder holder, NewsItemBean newsItemBean, int index) {
        NewsArticleBean articleBean = newsItemBean.getArticleBean();
        // The small variants of the first and second cover images are used; every bind method
        // writes to these same two view ids.
        holder.setImgView(R.id.iv_news_pic1, articleBean.getMCoverImg1_s());
        holder.setImgView(R.id.iv_news_pic2, articleBean.getMCoverImg2_s());
    }

    @Override
    public void bindLive(XYBaseViewHolder holder, NewsItemBean newsItemBean, int index) {
        NewsLiveBean newsLiveBean = newsItemBean.getLiveBean();
        holder.setImgView(R.id.iv_news_pic1, newsLiveBean.getMCoverImg1_s());
        holder.setImgView(R.id.iv_news_pic2, newsLiveBean.getMCoverImg2_s());
        // The icon is made visible on every live bind because resetView hides it; the state checks
        // below only choose its image.
        ImageView ivLiveState = (ImageView) holder.findViewById(R.id.iv_live_state);
        ivLiveState.setVisibility(View.VISIBLE);
        // State 1 shows the notice icon and the appointment button. States 2 and 3 only swap the
        // icon. Any other state leaves the icon visible with no image.
        if (newsLiveBean.getState() == 1) {
            //预告
            ivLiveState.setImageResource(R.drawable.ic_live_notice);
            // The appointment button is shown only for item style 111, where getIsAppointment
            // picks its look: 1 gives the d8 colour and unselected, 0 gives white and selected.
            // Any other value leaves the button as an earlier bind set it.
            if (getAdapter().getItemStyle() == 111) {
                if (newsLiveBean.getIsAppointment() == 1) {
                    holder.getTextView(R.id.tv_two_appointment).setText("\u5df2\u9884\u7ea6");
                    holder.getTextView(R.id.tv_two_appointment).setTextColor(holder.getContext().getResources().getColor(R.color.color_d8));
                    holder.getTextView(R.id.tv_two_appointment).setSelected(false);
                } else if (newsLiveBean.getIsAppointment() == 0) {
                    holder.getTextView(R.id.tv_two_appointment).setText("\u9884\u7ea6");
                    holder.getTextView(R.id.tv_two_appointment).setTextColor(holder.getContext().getResources().getColor(R.color.white));
                    holder.getTextView(R.id.tv_two_appointment).setSelected(true);
                }
            } else {
                holder.getTextView(R.id.tv_two_appointment).setVisibility(View.GONE);
            }

        } else if (newsLiveBean.getState() == 2) {
            //直播
            ivLiveState.setImageResource(R.drawable.ic_live_living2);
        } else if (newsLiveBean.getState() == 3) {
            //回顾
            ivLiveState.setImageResource(R.drawable.ic_live_review);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous item's state
            // icon.
            ivLiveState.setImageDrawable(null);
        }
        // The listener is set for every state, even when the button is hidden. It passes the bind
        // index to the adapter's item click listener and does nothing when none is registered.
        holder.getTextView(R.id.tv_two_appointment).setOnClickListener(v -> {
            if (getAdapter().getItemViewClickListener() != null) {
                getAdapter().getItemViewClickListener().itemViewClick((BaseEntryAdapter<NewsItemBean, XYBaseViewHolder>) getAdapter(), v, index);
            }
        });
    }

    @Override
    public void bindTopic(XYBaseViewHolder holder, NewsItemBean newsItemBean, int index) {
        NewsTopicBean mNewsTopicBean = newsItemBean.getTopicBean();
        holder.setImgView(R.id.iv_news_pic1, mNewsTopicBean.getmCoverImg1_s());
        holder.setImgView(R.id.iv_news_pic2, mNewsTopicBean.getmCoverImg2_s());
    }

    @Override
    public void bindRadioTelevision(XYBaseViewHolder holder, NewsItemBean newsItemBean, int index) {

    }

    @Override
    public void bindUar(XYBaseViewHolder holder, NewsItemBean newsItemBean, int index) {

    }

    @Override
    public void bindSubscribe(XYBaseViewHolder holder, NewsItemBean newsItemBean, int index) {
        // isHideSubscribeInfo lets the adapter suppress the media info block for every subscribed
        // row it shows.
        if (getAdapter().isHideSubscribeInfo()) {
            holder.setVisibility(R.id.ll_subscribe_info, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_subscribe_info, View.VISIBLE);
        }

        MediaBean mediaBean = newsItemBean.getMediaBean();
        // The lambda captures this bind's media bean, so a tap opens the detail of the item bound
        // at that moment.
        holder.getView(R.id.ll_subscribe_info).setOnClickListener(v -> RouteNavigator.openMediaDetail(holder.getContext(), mediaBean));
        holder.setImgView(R.id.iv_news_pic1, mediaBean.getCoverImg1_s());
        holder.setImgView(R.id.iv_news_pic2, mediaBean.getCoverImg2_s());
    }

    @Override
    public void bindActivity(XYBaseViewHolder holder, NewsItemBean newsItemBean, int index) {
        bindArticle(holder, newsItemBean, index);
    }

    @Override
    public void bindPartyNews(XYBaseViewHolder holder, NewsItemBean newsItemBean, int index) {
        NewsRecommBean newsRecommBean = newsItemBean.getNewsRecommBean();
        // A null recommendation bean leaves both pictures untouched; otherwise entries 0 and 1 of
        // the picture list fill the two slots in order.
        if (newsRecommBean != null) {
            holder.setImgView(R.id.iv_news_pic1, newsRecommBean.getPicList().get(0));
            holder.setImgView(R.id.iv_news_pic2, newsRecommBean.getPicList().get(1));
        }
    }

    @Override
    public void resetView(XYBaseViewHolder holder, NewsItemBean newsItemBean, int index) {
        super.resetView(holder, newsItemBean, index);

        ImageView ivPic1 = (ImageView) holder.getView(R.id.iv_news_pic1);
        ImageView ivPic2 = (ImageView) holder.getView(R.id.iv_news_pic2);
        holder.setRadius(AppFeatureConfig.getBottomTabCount());
        // Both pictures get the same theme ratio, so the pair keeps equal proportions whatever
        // ratio the theme sets.
        String listviewRatio = AppThemeInstance.getInstance().getAppTheme().getListviewRatio();
        ApngHelper.getInstance().applyRatio(holder.getContext(), ivPic1, listviewRatio);
        ApngHelper.getInstance().applyRatio(holder.getContext(), ivPic2, listviewRatio);

        // The close tap is reported with the index captured at reset time, through the same
        // adapter listener the appointment button uses.
        holder.getView(R.id.iv_news_close).setOnClickListener(v -> {
            if (getAdapter().getItemViewClickListener() != null) {
                getAdapter().getItemViewClickListener().itemViewClick((BaseEntryAdapter<NewsItemBean, XYBaseViewHolder>) getAdapter(), v, index);
            }
        });

        holder.setVisibility(R.id.ll_subscribe_info, View.GONE);
        holder.setVisibility(R.id.iv_live_state, View.GONE);

    }


    @Override
    public void setAdapterType(XYBaseViewHolder holder, NewsItemBean newsItemBean, int index) {

        // The close button shows only when the adapter type is 107 and the item is not fixed. A
        // fixed item in a type 107 adapter, or any item in another type, keeps it hidden.
        holder.setVisibility(R.id.iv_news_close, getAdapter().adapterType == 107 && !newsItemBean.isFixed() ? View.VISIBLE : View.GONE);


        // Only adapter type 111 shows the praise count, with a praised or unpraised icon chosen by
        // mediaNewsIsPraise.
        if (getAdapter().adapterType == 111) {
            TextView tvPraiseCount = holder.getTextView(R.id.tv_praise_count);
            tvPraiseCount.setVisibility(View.VISIBLE);
            tvPraiseCount.setText(NumberFormatUtils.formatCount(newsItemBean.getMediaDetailPraiseCount()));
            Drawable drawable;
            if (newsItemBean.mediaNewsIsPraise()) {
                drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_praise);
            } else {
                drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_un_praise);
            }
            // setCompoundDrawables draws a drawable only within bounds already set on it, so
            // without this line the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPraiseCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.setVisibility(R.id.tv_praise_count, View.GONE);
        }
    }
}

/*
 * Binds one news list row that has a small picture beside the title, with one bind method per kind
 * of item: articles, subscriptions, live and TV/radio programs, party news, UAR data and topics.
 * resetView restores the picture ratio, corner radius and close button, and hides every optional
 * marker. The bind methods then switch back on only the markers their item needs. TV/radio
 * programs get a live, notice or countdown state worked out from their start time. setBottomInfo
 * measures the bottom text after layout and calls adjustBottomBarAnchor to place the bottom bar
 * either beside or below the picture.
 */
package com.dravator.basic.core.holder;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.CountdownTextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsRecommBean;
import com.dravator.basic.dao.model.response.news.RadioTelevisionBean;
import com.dravator.basic.dao.model.response.news.TelevisionRadioProgramBean;
import com.dravator.basic.dao.model.response.news.UarDataBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.TextColorHelper;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.NewsAdapter;

import app.channel.ApngHelper;

public class NewsSmallPicRightHolder extends NewsViewHolder {

    /**
     * Read once when the holder is built, so a later change to the list-play setting only affects
     * holders created afterwards.
     */
    private boolean isArticleListShowIvPlay = AppFeatureConfig.isShowListPlay();

    public NewsSmallPicRightHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindActivity(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        bean.getArticleBean();
        holder.setImgBlurByListviewRatio(R.id.iv_news_pic, bean.getMCoverImg_s());
    }

    @Override
    public void bindArticle(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        NewsArticleBean articleBean = bean.getArticleBean();
        // Articles use setImgBlur, while the other item kinds use the list-ratio variant.
        holder.setImgBlur(R.id.iv_news_pic, bean.getMCoverImg_s());


        // Content type 5 turns the audio marker on; nothing here hides it again, since resetView
        // is where it goes back to GONE.
        if (bean.getContentType() == 5) {
            holder.setVisibility(R.id.iv_audio, View.VISIBLE);
        }
        // The play marker shows for content type 4 regardless of the flag, or when the article
        // contains a video and list play is on; e.g. type 1 with containVideo 1 and the flag off
        // stays GONE.
        boolean isShowPlay = articleBean.getContainVideo() == 1 && isArticleListShowIvPlay;
        holder.setVisibility(R.id.iv_play, bean.getContentType() == 4 || isShowPlay ? View.VISIBLE : View.GONE);
    }


    @Override
    public void bindSubscribe(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        MediaBean mediaBean = bean.getMediaBean();
        holder.setImgBlurByListviewRatio(R.id.iv_news_pic, mediaBean.getCoverImg_s());
        // Subscriptions use their own codes: 15 shows the audio marker, and 13 or 14 show the play
        // marker.
        if (bean.getContentType() == 15) {
            holder.setVisibility(R.id.iv_audio, View.VISIBLE);
        }
        boolean isShowPlay = mediaBean.getContainVideo() == 1 && isArticleListShowIvPlay;
        holder.setVisibility(R.id.iv_play, bean.getContentType() == 14 || bean.getContentType() == 13 || isShowPlay ? View.VISIBLE : View.GONE);
    }


    @Override
    public void bindNewLive(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        holder.setImgBlurByListviewRatio(R.id.iv_news_pic, bean.getMCoverImg_s());
    }

    @Override
    public void bindLive(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        holder.setImgBlurByListviewRatio(R.id.iv_news_pic, bean.getMCoverImg_s());
    }

    @Override
    public void bindTvRadioProgram(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        super.bindTvRadioProgram(holder, bean, position);
        TelevisionRadioProgramBean programBean = bean.getTvRadioProgramBean();
        holder.setImgBlurByListviewRatio(R.id.iv_news_pic, programBean.getCover_s());
        LinearLayout tvRadioLayout = (LinearLayout) holder.findViewById(R.id.tvRadioLayout);
        // The countdown layout and the state icon are both hidden first, so only the branch below
        // decides which one appears.
        tvRadioLayout.setVisibility(View.GONE);
        ImageView ivLiveState = (ImageView) holder.findViewById(R.id.iv_live_state);
        ivLiveState.setVisibility(View.GONE);

        // An empty countdown threshold means no countdown is offered, and the program is shown as
        // live at once, whatever its start time.
        if (TextUtils.isEmpty(programBean.getLiveCountDown())){
            ivLiveState.setVisibility(View.VISIBLE);
            ivLiveState.setImageResource(R.drawable.ic_live_living2);
            return;
        }
        CountdownTextView countdownView = (CountdownTextView) holder.getTextView(R.id.countdownTv);
        // Seconds until the start time; zero or negative means the program has already started.
        long deltaSeconds = DateUtils.getRemainingSeconds(programBean.getStartTime());
        if (deltaSeconds <= 0) {//正在直播
            ivLiveState.setVisibility(View.VISIBLE);
            ivLiveState.setImageResource(R.drawable.ic_live_living2);
        } else if ((int) deltaSeconds / 60 > Integer.parseInt(programBean.getLiveCountDown())) {//预告
            ivLiveState.setVisibility(View.VISIBLE);
            ivLiveState.setImageResource(R.drawable.ic_live_notice);
        } else {//直播前倒计时
            // Within the threshold the countdown layout replaces the icon, and the view counts
            // down from the program start time.
            tvRadioLayout.setVisibility(View.VISIBLE);
            countdownView.setStartTime(programBean.getStartTime()).setOnCountdownListener(new CountdownTextView.OnCountdownListener() {
                @Override
                public void onTick(long minutes, long seconds) {
                    // Only the first callback argument is formatted, as two zero-padded fields:
                    // its quotient and its remainder by 60. E.g. 125 becomes 02:05. The second
                    // argument is not read.
                    long minute = minutes / 60;
                    String minuteStr;
                    if (minute < 10) {
                        minuteStr = "0" + minute;
                    } else {
                        minuteStr = "" + minute;
                    }
                    String secondStr;
                    minute = minutes % 60;
                    if (minute < 10) {
                        secondStr = "0" + minute;
                    } else {
                        secondStr = "" + minute;
                    }
                    countdownView.setText(String.format("%s:%s", minuteStr, secondStr));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the row switches itself to the live state without
                    // waiting for a rebind.
                    tvRadioLayout.setVisibility(View.GONE);
                    ivLiveState.setVisibility(View.VISIBLE);
                    ivLiveState.setImageResource(R.drawable.ic_live_living2);
                }
            }).start();

        }
    }

    @Override
    public void bindPartyNews(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        NewsRecommBean newsRecommBean = bean.getNewsRecommBean();
        // Without a recommendation bean the picture is left as reset; with one, its first picture
        // is used, so the list must hold at least one entry.
        if (newsRecommBean != null) {
            holder.setImgBlurByListviewRatio(R.id.iv_news_pic, newsRecommBean.getPicList().get(0));
        }
    }

    @Override
    public void bindRadioTelevision(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        RadioTelevisionBean radioTelevisionBean = bean.getRadioTelevisionBean();
        holder.setImgBlurByListviewRatio(R.id.iv_news_pic, radioTelevisionBean.getCoverImg_s());
        bindTagView(holder, bean);
        // Content types 22 and 23 show the channel name in the time slot and a fixed source label,
        // with 22 taking the TV string and 23 the radio string. Other types show the formatted
        // creation time.
        if (bean.getContentType() != 22 && bean.getContentType() != 23) {
            holder.setText(R.id.tv_news_time, DateUtils.formatTime(radioTelevisionBean.getCreatetime(), false, false));
        } else {
            holder.setText(R.id.tv_news_time, radioTelevisionBean.getChannelName());
            if (bean.getContentType() == 22) {
                holder.setText(R.id.tv_news_source,
                        holder.getActivity().getResources().getString(R.string.news_item_tv));
            } else {
                holder.setText(R.id.tv_news_source,
                        holder.getActivity().getResources().getString(R.string.news_item_radio));
            }
        }
    }

    @Override
    public void bindUar(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        UarDataBean uarDataBean = bean.getUarDataBean();
        // Missing UAR data leaves the row as reset, with no title, time or picture bound.
        if (uarDataBean == null) {
            return;
        }
        ImageView ivNews = holder.getImageView(R.id.iv_news_pic);
        // UAR rows force a 5:8 picture ratio instead of the theme ratio applied in resetView.
        ApngHelper.getInstance().setImageRatio(holder.getContext(), ivNews, "5:8");
        holder.setImgBlurByListviewRatio(R.id.iv_news_pic, bean.getMCoverImg_s());

        holder.setText(R.id.tv_news_title, uarDataBean.getTitle());
        TextColorHelper.applyTextColor((TextView) holder.getView(R.id.tv_news_title), uarDataBean.getId());


        holder.setText(R.id.tv_news_time, DateUtils.formatTime(uarDataBean.getPublishTime(), false, false));
        holder.setText(R.id.tv_news_source, uarDataBean.getSourceName());
        bindTagView(holder, bean);
        // For content type 5 the audio marker shows and the paywall icon is hidden. Otherwise the
        // paywall shows only for a positive pay amount, so an amount of 0 hides it.
        if (bean.getContentType() == 5) {
            holder.setVisibility(R.id.iv_audio, View.VISIBLE);
            holder.getView(R.id.iv_paywall).setVisibility(View.GONE);
        } else {

            if (uarDataBean.getPayAmount() > 0) {
                holder.getView(R.id.iv_paywall).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_paywall).setVisibility(View.GONE);
            }
        }
        // A pinned row (isTop not 0) shows the top tag and always hides the close button, even
        // where resetView made it visible.
        if (bean.getIsTop() == 0) {
            holder.setVisibility(R.id.tv_top, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_top, View.VISIBLE);
            holder.setVisibility(R.id.iv_news_close, View.GONE);
        }

        boolean isShowPlay = uarDataBean.getContainVideo() == 1 && isArticleListShowIvPlay;
        holder.setVisibility(R.id.iv_play, bean.getContentType() == 4 || isShowPlay ? View.VISIBLE : View.GONE);
    }

    /**
     * 动态设置bottom_bar锚点
     */
    private void adjustBottomBarAnchor(boolean isShowPlay, XYBaseViewHolder holder) {
        // The flag is true when the bottom text is too wide to sit beside the picture. The bar
        // then moves below the picture container instead of sitting under the title next to the
        // picture.
        View bottomBar = holder.itemView.findViewById(R.id.bottom_bar);
        ViewGroup.LayoutParams params = bottomBar.getLayoutParams();
        // Only RelativeLayout params carry these rules; under any other parent layout the bar
        // stays where it is.
        if (!(params instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) params;
        // 清除原有约束
        rlp.removeRule(RelativeLayout.BELOW);
        rlp.removeRule(RelativeLayout.LEFT_OF);
        rlp.removeRule(RelativeLayout.RIGHT_OF);
        rlp.removeRule(RelativeLayout.ALIGN_PARENT_START);
        rlp.removeRule(RelativeLayout.ALIGN_PARENT_END);

        // List view type 2 anchors the bar to the left of the picture, or aligns it to the parent
        // end when it goes below. Other types mirror this with RIGHT_OF and the parent start.
        if (AppThemeInstance.getInstance().getAppTheme().getListviewType() == 2) {
            if (isShowPlay) {
                // addRule with anchor 0 clears that verb before the real anchor is set, so each
                // branch ends with a single BELOW anchor.
                rlp.addRule(RelativeLayout.BELOW, 0);
                rlp.addRule(RelativeLayout.BELOW, R.id.rl_container_image);
                rlp.addRule(RelativeLayout.LEFT_OF, 0);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            } else {
                rlp.addRule(RelativeLayout.BELOW, 0);
                rlp.addRule(RelativeLayout.BELOW, R.id.tv_news_title);
                rlp.addRule(RelativeLayout.LEFT_OF, 0);
                rlp.addRule(RelativeLayout.LEFT_OF, R.id.rl_container_image);
            }
        } else {
            if (isShowPlay) {
                rlp.addRule(RelativeLayout.BELOW, 0);
                rlp.addRule(RelativeLayout.BELOW, R.id.rl_container_image);
                rlp.addRule(RelativeLayout.RIGHT_OF, 0);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            } else {
                rlp.addRule(RelativeLayout.BELOW, 0);
                rlp.addRule(RelativeLayout.BELOW, R.id.tv_news_title);
                rlp.addRule(RelativeLayout.RIGHT_OF, 0);
                rlp.addRule(RelativeLayout.RIGHT_OF, R.id.rl_container_image);
            }
        }

        // Setting the params back is what makes the changed rules apply on the next layout.
        bottomBar.setLayoutParams(rlp);
    }

    @Override
    public void setAdapterType(XYBaseViewHolder holder, NewsItemBean bean, int position) {

        // Only adapter type 111 shows the praise count, with an icon chosen by whether the item is
        // praised; every other type hides it.
        if (getAdapter().adapterType == 111) {
            TextView textView = holder.getTextView(R.id.tv_praise_count);
            textView.setVisibility(View.VISIBLE);
            textView.setText(NumberFormatUtils.formatCount(bean.getMediaDetailPraiseCount()));
            Drawable drawable = null;
            if (bean.mediaNewsIsPraise()) {
                drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_praise);
            } else {
                drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_un_praise);
            }

            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // to its minimum size first. A null drawable just leaves the left slot empty.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.setVisibility(R.id.tv_praise_count, View.GONE);
        }
    }

    @Override
    public void bindTopic(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        holder.setImgBlurByListviewRatio(R.id.iv_news_pic, bean.getMCoverImg_s());
    }

    @Override
    public void resetView(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        super.resetView(holder, bean, position);
        ImageView ivNews = holder.getImageView(R.id.iv_news_pic);
        // The picture ratio comes from the app theme; UAR rows later replace it with 5:8.
        String ratio = AppThemeInstance.getInstance().getAppTheme().getListviewRatio();
        ApngHelper.getInstance().setImageRatio(holder.getContext(), ivNews, ratio);
        holder.setRadius(AppFeatureConfig.getBottomTabCount());
        // The close button shows only for adapter type 107 and items that are not fixed. Its click
        // goes to the adapter's item click listener, if there is one, with the position captured
        // at this bind.
        holder.setVisibility(R.id.iv_news_close, getAdapter().adapterType == 107 && !bean.isFixed() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_news_close).setOnClickListener(view -> {
            if (getAdapter().getItemViewClickListener() != null) {
                getAdapter().getItemViewClickListener().itemViewClick((BaseRecyclerAdapter) getAdapter(), view, position);
            }
        });
        // Every optional marker is hidden here so that a recycled row does not keep icons from the
        // item it showed before.
        holder.setVisibility(R.id.iv_audio, View.GONE);
        holder.setVisibility(R.id.ll_subscribe_info, View.GONE);
        holder.setVisibility(R.id.iv_play, View.GONE);
        holder.setVisibility(R.id.iv_play_news, View.GONE);
        holder.setVisibility(R.id.iv_live_state, View.GONE);
        holder.setVisibility(R.id.tvRadioLayout, View.GONE);
        holder.setVisibility(R.id.ll_opr_bar, View.GONE);
    }

    @Override
    public void setBottomInfo(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        super.setBottomInfo(holder, bean, position);

        // The fit is measured only when the feature asks for the bottom bar to be able to move
        // below the picture; otherwise the layout's own anchoring stays.
        if (AppFeatureConfig.isAdjustBottomLayoutToBelowPic()) {
            TextView tvTitle = holder.getTextView(R.id.tv_news_title);
            TextView tvDate = holder.getTextView(R.id.tv_news_time);
            TextView tvSource = holder.getTextView(R.id.tv_news_source);
            ImageView ivPlay = holder.getImageView(R.id.iv_play_news);

            // 确保视图已附加到窗口，然后再获取文字
            holder.itemView.post(() -> {
                // Date and source text are both measured with the source view's paint, then 40dp
                // is added when the play icon is visible, or 10dp otherwise. E.g. 120 px + 200 px
                // + 30 px (10dp at density 3) = 350 px against a 300 px title gives true, so the
                // bar moves below the picture.
                Paint paint = tvSource.getPaint();
                String dateStr = tvDate.getText().toString();

                float tvSourceWidth = paint.measureText(dateStr) + paint.measureText(tvSource.getText().toString());
                float title = tvTitle.getWidth();
                float gonePlay;
                if (ivPlay != null && ivPlay.getVisibility() == View.VISIBLE) {
                    gonePlay = DensityUtils.dp2px(40);
                } else {
                    gonePlay = DensityUtils.dp2px(10);
                }
                tvSourceWidth = tvSourceWidth + gonePlay;
                boolean line2 = tvSourceWidth > title;
                adjustBottomBarAnchor(line2, holder);
            });
        }
    }
}

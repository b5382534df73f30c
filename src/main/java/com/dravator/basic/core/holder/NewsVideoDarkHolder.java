/*
 * Dark variant of the video list holder that adds share and read counts, share, comment and praise
 * actions, and a mask marking the selected row. Selection is kept on NewsItemBean.isSelect.
 * onVideoStart selects the playing item and clears the first other selected item it finds,
 * notifying that row with payload 888 so bindDataPayloads reruns convertSelectPlay. onVideoStop
 * sets selection from the adapter's isPraised value. setBottomInfo routes to setNewsProperties,
 * which adds the dark counts after the parent's properties.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;

import java.util.List;

import app.adapter.DarkVideoAdapter;

import app.channel.RouteNavigator;

public class NewsVideoDarkHolder extends NewsVideoHolder {


    public NewsVideoDarkHolder(DarkVideoAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isReadDistinguished() {
        return false;
    }

    /**
     * 显示底部属性数据
     */
    @Override
    public void setNewsProperties(XYBaseViewHolder xyBaseViewHolder, NewsItemBean newsItemBean, int index) {
        super.setNewsProperties(xyBaseViewHolder, newsItemBean, index);
        convertProperties(xyBaseViewHolder, newsItemBean);
    }

    @Override
    public void setBottomInfo(XYBaseViewHolder xyBaseViewHolder, NewsItemBean newsItemBean, int index) {
        setNewsProperties(xyBaseViewHolder, newsItemBean, index);
    }

    private void convertProperties(XYBaseViewHolder xyBaseViewHolder, NewsItemBean newsItemBean) {
        // Counts come from the adapter by content id. A zero count sets empty text instead of
        // hiding the view, so the icons keep their layout slots.
        NewsPropertiesBean propertiesBean = getAdapter().getNewsPropertiesById(newsItemBean.getContentId());
        final TextView tvShare = (TextView) xyBaseViewHolder.getViewOrNull(R.id.tv_share);
        if (tvShare != null) {
            int shareCount = propertiesBean.getShareCount();
            if (shareCount == 0) {
                tvShare.setText("");
            } else {
                tvShare.setText(NumberFormatUtils.formatCount(shareCount));
            }
        }
        final TextView tvVisit = (TextView) xyBaseViewHolder.getViewOrNull(R.id.tv_visit_dark);
        if (tvVisit != null) {
            int readCount = propertiesBean.getReadCount();
            if (readCount == 0) {
                tvVisit.setText("");
            } else {
                tvVisit.setText(NumberFormatUtils.formatCount(readCount));
            }
        }
    }


    @Override
    public boolean isCoverImageRound() {
        return false;
    }

    @Override
    public void bindData(XYBaseViewHolder xyBaseViewHolder, NewsItemBean newsItemBean, int index) {
        super.bindData(xyBaseViewHolder, newsItemBean, index);
        // These settings run after the parent bind so they replace what it set for the player and
        // cover.
        videoPlayer.setShowSmall(false);
        videoPlayer.getmCoverImage().setBackgroundResource(R.color.black);
        xyBaseViewHolder.getView(R.id.fl_share).setOnClickListener(v -> share(newsItemBean, xyBaseViewHolder));
        xyBaseViewHolder.getView(R.id.fl_comment).setOnClickListener(v -> RouteNavigator.openNewsComment(xyBaseViewHolder.getContext(), newsItemBean));
        // Praise and title taps are passed on with this bind's index.
        setOnItemViewClickListener(xyBaseViewHolder.getView(R.id.fl_praise), index);
        setOnItemViewClickListener(xyBaseViewHolder.getView(R.id.tv_news_title), index);
        handleBottomOprBtnVisible(newsItemBean, xyBaseViewHolder.getViewOrNull(R.id.fl_praise), xyBaseViewHolder.getView(R.id.fl_comment));

        convertSelectPlay(xyBaseViewHolder, newsItemBean);
    }

    @Override
    public void onVideoStart(XYBaseViewHolder xyBaseViewHolder, NewsItemBean newsItemBean, GSYBaseVideoPlayer player) {
        super.onVideoStart(xyBaseViewHolder, newsItemBean, player);
        newsItemBean.setSelect(true);
        convertSelectPlay(xyBaseViewHolder, newsItemBean);
        // The scan stops at the first other selected item, so each start clears at most one row.
        // Payload 888 asks for a partial rebind of just that row's mask.
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            NewsItemBean item = getAdapter().getData().get(i);
            if (item != newsItemBean) {
                if (item.isSelect()) {
                    item.setSelect(false);
                    getAdapter().notifyItemChanged(getAdapter().getItemPosition(item), 888);
                    break;
                }
            }
        }
    }

    @Override
    public void onVideoStop(XYBaseViewHolder xyBaseViewHolder, NewsItemBean newsItemBean, GSYBaseVideoPlayer player) {
        super.onVideoStop(xyBaseViewHolder, newsItemBean, player);
        // After playback the selection follows the adapter's isPraised value, so the mask returns
        // unless that value is true.
        newsItemBean.setSelect(((DarkVideoAdapter) getAdapter()).isPraised());
        convertSelectPlay(xyBaseViewHolder, newsItemBean);
    }

    private void convertSelectPlay(XYBaseViewHolder xyBaseViewHolder, NewsItemBean newsItemBean) {
        // A selected item drops the mask. An unselected one shows it and also hides the player's
        // network background.
        xyBaseViewHolder.getView(R.id.view_mask).setVisibility((newsItemBean.isSelect() ? View.GONE : View.VISIBLE));
        if (!newsItemBean.isSelect()) {
            videoPlayer.setNetworkBgStatus(View.GONE);
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean itemData, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, itemData, position, payloads);
        if (payloads != null && !payloads.isEmpty()) {
            for (Object o : payloads) {
                if (o instanceof Integer) {
                    // Only payload 888 reruns the mask update; the parent has already handled the
                    // payload list.
                    if ((int) o == 888) {
                        convertSelectPlay(holder, itemData);
                    }
                }
            }

        }
    }

}

/*
 * Binds a news card that pairs one video player with a horizontal strip of channel tabs. bindData
 * sets up the player for the card's item, builds a TvChannelAdapter over the card's channel list
 * and loads the video of the selected channel. Tapping a tab stores the new index in the adapter,
 * redraws the strip, releases every video through VideoPlayerManager and calls back into the
 * holder. The holder then loads the first news item of the tapped channel through bindVideoPlayer.
 * videoPlayer, selectedPosition and multiTvChannelBeanList are fields kept across binds, so one
 * holder that serves several cards holds the values of whichever card was bound or tapped last.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.model.response.news.MultiTvChannelBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import java.util.List;
import java.util.function.Consumer;

import app.adapter.NewsAdapter;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.player.VideoPlayerManager;

public class MultiTvChannelStyleHolder extends BaseItemHolder<NewsAdapter, XYBaseViewHolder, NewsItemBean> {

    /**
     * Player of the card that was bound or tapped most recently; bindVideoPlayer loads the cover
     * and video into it.
     */
    private XYVideoPlayer videoPlayer;
    /**
     * Index of the channel whose video was last loaded. It starts at 0 and on each bind sets the
     * tab highlight, the scroll position and the channel to load.
     */
    private int selectedPosition = 0;
    /**
     * List that bindVideoPlayer indexes into; it is taken from the card on each bind and again on
     * each tab click.
     */
    private List<MultiTvChannelBean> multiTvChannelBeanList;

    public MultiTvChannelStyleHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * Tab strip adapter: it highlights the row whose adapter position equals selectedIndex and
     * passes each tapped position to the consumer given at construction.
     */
    public static class TvChannelAdapter extends BaseQuickAdapter<MultiTvChannelBean, XYBaseViewHolder> {
        /**
         * Called with the tapped position after the strip has been redrawn and all videos
         * released.
         */
        public Consumer<Integer> clickListener;
        public int selectedIndex = 0;

        public TvChannelAdapter(int layoutResId, Consumer<Integer> clickListener) {
            super(layoutResId);
            this.clickListener = clickListener;
        }

        @Override
        public void convert(XYBaseViewHolder holder, MultiTvChannelBean channel) {
            TextView tvChannelName = holder.getView(R.id.tv_channel_name);
            tvChannelName.setText(channel.getChannelInfo().getTitle());

            // The position is read when the row is converted, and the click listener below
            // captures it, so a click reports the row's position as of its last convert.
            int position = holder.getItemPosition();
            boolean isSelected = position == selectedIndex;

            if (isSelected) {
                tvChannelName.setBackgroundResource(R.drawable.shape_corner_11_red_bg);
                tvChannelName.setTextColor(Color.WHITE);
            } else {
                tvChannelName.setBackgroundResource(R.drawable.shape_corner_11_red);
                tvChannelName.setTextColor(Color.parseColor("#FFDF5428"));
            }

            tvChannelName.setOnClickListener(v -> onChannelClick(position, v));
        }

        public final void onChannelClick(int position, View v) {
            selectedIndex = position;
            // Every row is redrawn so that the old tab loses the highlight and the new one gains
            // it.
            notifyDataSetChanged();
            // Any playing video is stopped before the callback sets up another channel's video.
            VideoPlayerManager.releaseAllVideos();
            clickListener.accept(position);
        }

        /**
         * Only the row at the new index is refreshed; other rows keep their look until they are
         * next converted.
         */
        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyItemChanged(selectedIndex);
        }
    }

    /**
     * Loads the cover and video of the first news item of the channel at position. It returns
     * early when the list is null or has no such position, when the channel, the item or its
     * article is null, or when its item list is null or empty, and selectedPosition then keeps
     * its old value.
     */
    private void bindVideoPlayer(int position) {
        if (multiTvChannelBeanList == null || position >= multiTvChannelBeanList.size())
            return;
        MultiTvChannelBean bean = multiTvChannelBeanList.get(position);
        if (bean == null || bean.getNewsItemBeanList() == null || bean.getNewsItemBeanList().isEmpty())
            return;
        NewsItemBean newsItemBean = bean.getNewsItemBeanList().get(0);
        if (newsItemBean == null || newsItemBean.getArticleBean() == null)
            return;
        NewsArticleBean newsArticleBean = newsItemBean.getArticleBean();
        this.selectedPosition = position;
        videoPlayer.loadCoverImage(newsArticleBean.getMCoverImg_s(),
                R.drawable.vc_default_image_16_9, true);
        videoPlayer.setUpLazy(newsArticleBean.getMoVideoPath(),
                true, null, null, null);
    }

    /**
     * Returns the adapter's video tag bean id when one is set. Otherwise it returns the article id
     * for article items or the media id for subscribe items. It returns "" for a null item, a null
     * bean or any other item type.
     */
    public String getVideoTag(NewsItemBean newsItemBean) {
        if (getAdapter().getVideoTagBean() != null) {
            return getAdapter().getVideoTagBean().getId();
        }
        if (newsItemBean == null) {
            return "";
        }
        if (newsItemBean.isArticle()) {
            NewsArticleBean articleBean = newsItemBean.getArticleBean();
            if (articleBean == null) {
                return "";
            }
            return articleBean.getId();
        } else if (newsItemBean.isSubscribe()) {
            MediaBean mediaBean = newsItemBean.getMediaBean();
            if (mediaBean == null) {
                return "";
            }
            return mediaBean.getId();
        }
        return "";
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        // The player field is replaced on every bind, and a tab click points it back at the
        // player of the card that was tapped.
        XYVideoPlayer player = holder.itemView.findViewById(R.id.video_view);
        videoPlayer = player;
        videoPlayer.setThumbPlay(true);
        videoPlayer.setPlayTag(getVideoTag(newsItemBean));//给视频一个播放tag标识
        videoPlayer.setPlayPosition(position);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setReleaseWhenLossAudio(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(false);
        // The listener reads the videoPlayer field at click time, not the local player captured
        // during this bind.
        videoPlayer.getFullscreenButton().setOnClickListener(v ->
                videoPlayer.startWindowFullscreen(holder.getContext(), false, true));
        videoPlayer.getBackButton().setVisibility(View.GONE);//返回键隐藏
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onAutoComplete(String s, Object... objects) {
                super.onAutoComplete(s, objects);
                // When playback ends, fullscreen is left first so the card's own player shows
                // again, and then all videos are released.
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.onBackFullscreen();
                }
                VideoPlayerManager.releaseAllVideos();
            }
        });
        // The style card is used without a null check, so every item bound here must carry one.
        StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
        RecyclerView rvChannel = holder.itemView.findViewById(R.id.rv_channel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        rvChannel.setLayoutManager(layoutManager);
        List<MultiTvChannelBean> channels = styleCardBean.getBroatcastBeanList();
        // The callback points both fields back at this card's player and channels before loading,
        // because binding another card may have replaced them.
        TvChannelAdapter adapter = new TvChannelAdapter(R.layout.item_tv_channel, index -> {
            videoPlayer = player;
            multiTvChannelBeanList = channels;
            bindVideoPlayer(index);
        });
        // The highlight is seeded with the carried-over index; rows read selectedIndex when they
        // are converted after setList below.
        adapter.setSelectedIndex(selectedPosition);
        rvChannel.setAdapter(adapter);
        rvChannel.scrollToPosition(selectedPosition);
        // The field is assigned and the strip is filled in one step, so bindVideoPlayer below
        // indexes the same list the strip shows.
        adapter.setList(multiTvChannelBeanList = styleCardBean.getBroatcastBeanList());
        // If the carried-over index is past the end of this card's list, nothing is loaded and the
        // player keeps its earlier setup. For example, selectedPosition 3 with a two-channel list
        // loads no video.
        bindVideoPlayer(selectedPosition);
    }

}

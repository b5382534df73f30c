/*
 * Binds a video post. After the parent info, it sets up the first file in the item's player with a
 * cover, play tag, list position and end handling. A player that is already playing is left alone
 * on rebind. When playback completes or fails, fullscreen is exited and the shared player is
 * released. If autoplay is enabled, an event then asks for item i + 1 to play, carrying whether
 * the video was fullscreen.
 */
package com.dravator.basic.core.holder

import android.text.TextUtils
import android.view.View
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import app.adapter.NewsAdapter
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.dao.model.events.NewsListVideoAutoPlayEvent
import com.dravator.basic.dao.model.response.city.CityPostBean
import com.dravator.basic.dao.model.response.city.PostFileBean
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.DateUtils
import org.greenrobot.eventbus.EventBus
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import app.player.VideoPlayerManager
import ui.visibility.setGone
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

/**
 * title/userInfo
 */
class NewsCityPostVideoHolder(adapter: NewsAdapter) : NewsCityPostInfoHolder(adapter) {

    /**
     * The adapter's currentVideoBean id takes precedence over this post's id. An empty string is
     * returned only when neither is available.
     */
    private fun getVideoTag(bean: NewsItemBean?): String {
        val currentCityPostBean: CityPostBean? = (adapter as NewsAdapter).currentVideoBean
        return if (currentCityPostBean != null) {
            currentCityPostBean.id
        } else {
            if (bean != null && bean.cityPostBean != null) {
                bean.cityPostBean.id
            } else ""
        }
    }

    private fun onVideoEnd(holder: XYBaseViewHolder, data: NewsItemBean, videoPlayer: GSYBaseVideoPlayer, i: Int) {
        // Fullscreen is read before leaving it, so the posted event carries the state from before
        // the exit.
        val isFullscreen = videoPlayer.isIfCurrentIsFullscreen
        if (isFullscreen) {
            videoPlayer.onBackFullscreen()
        }
        // The shared player is released before the next-video event is posted.
        VideoPlayerManager.release()
        if (AppFeatureConfig.isAutoPlayVideoInNewsList()) {
            //播放下一视频
            EventBus.getDefault().post(
                    NewsListVideoAutoPlayEvent(
                            i + 1, isFullscreen, getVideoTag(data)
                    )
            )
        }
    }

    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, i: Int) {
        super.bindData(holder, data, i)
        val files: List<PostFileBean>? = data.getCityPostBean().getFiles()
        if (!files.isNullOrEmpty()) {
            val fileBean = files[0]
            val videoPlayer = holder.getView<XYVideoPlayer>(R.id.cityVideo)
            // Returning early keeps a playing video from being reset when its item is bound again.
            if (videoPlayer.currentPlayer.isInPlayingState) {
                return
            }
            // When there is no cover image, the video path itself is used as the cover source.
            videoPlayer.loadCoverImage(
                    if (TextUtils.isEmpty(fileBean.getCoverImg())) fileBean.getPath() else fileBean.getCoverImg(),
                    R.drawable.vc_default_image_16_9, true
            )
            GSYVideoOptionBuilder()
                    .setUrl(if (TextUtils.isEmpty(fileBean.getPath())) "" else fileBean.getPath())
                    .setVideoTitle("")
                    .setPlayTag(getVideoTag(data))
                    .setPlayPosition(holder.layoutPosition)
                    .setCacheWithPlay(true)
                    .setVideoAllCallBack(object : GSYSampleCallBack() {
                        override fun onAutoComplete(url: String, vararg objects: Any) {
                            super.onAutoComplete(url, *objects)
                            onVideoEnd(holder, data, videoPlayer, i)
                        }

                        // Errors take the same path as completion, so autoplay moves on past a
                        // failed video.
                        override fun onPlayError(url: String, vararg objects: Any) {
                            super.onPlayError(url, *objects)
                            onVideoEnd(holder, data, videoPlayer, i)
                        }
                    }).build(videoPlayer)
            val backButton = videoPlayer.getBackButton()
            // The back button is hidden in the list, and the fullscreen button opens a window
            // fullscreen from this holder's context.
            setGone(backButton)
            videoPlayer.getFullscreenButton().setOnClickListener(View.OnClickListener { v: View? -> videoPlayer.startWindowFullscreen(holder.context, false, true) })
            // A duration of 0 shows no duration label on the cover.
            videoPlayer.setCoverDurationTxt(if (fileBean.getDuration() != 0L) DateUtils.formatDuration(fileBean.getDuration()) else "")
            videoPlayer.setThumbPlay(true)
        }
    }
}

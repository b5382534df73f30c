/*
 * Binds news items into two card layouts, chosen from each item's isVideo flag. Article cards show
 * a cover image, and video cards hold an inline SwitchVideo player. Both layouts share the title,
 * summary, tip and slide-guidance views. After each bind, three posted callbacks size the text
 * area in order: adjustTextLayout reads the container height, fitTitleLines caps the title's
 * lines, and fitDescLines gives the summary whatever height the title left. A payload of 999
 * starts playback on a video card that is already bound. Fullscreen requests go to onFullScreen,
 * and when a video completes or fails, every player is released.
 */
package app.adapter2

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.dravator.basic.common.base.BaseViewHolderKt
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.common.utils.ScreenUtils2
import com.dravator.basic.core.widget.media.SwitchVideo
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import app.video.SwitchUtil
import app.player.VideoPlayerManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import ui.visibility.setGone
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

/**
 * 飞卡列表适配器
 *
 * 支持两种卡片样式：文章卡片（纯图文）和视频卡片（带内联播放器）。
 * 使用 [BaseMultiItemQuickAdapter] 实现多类型布局切换。
 *
 * @param videoPlayerTag 视频播放标识
 * @param onFullScreen 视频切换全屏的回调，将视频播放器实例和播放地址传给调用方处理全屏逻辑
 */
class NewsFlycardAdapter(
    private val videoPlayerTag: String,
    private val onFullScreen: (SwitchVideo, String) -> Unit,
) :
    BaseMultiItemQuickAdapter<NewsItemBean, BaseViewHolderKt>(null) {

    /**
     * 初始化多类型布局：
     * - 1 -> item_flycard_article（文章卡片，纯图文展示）
     * - 4 -> item_flycard_video（视频卡片，内联视频播放器）
     */
    init {
        // The type values 1 and 4 must match the values returned by getDefItemViewType, or the
        // item gets no matching layout.
        addItemType(
            1,
            R.layout.item_flycard_article
        )
        addItemType(
            4,
            R.layout.item_flycard_video
        )
    }

    /**
     * 根据数据项的 isVideo 属性判断视图类型。
     */
    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.isVideo) {
            4
        } else {
            1
        }
    }

    /**
     * 文章卡片加载封面图，视频卡片绑定播放器；随后显示标题、摘要，
     * 并通过 post 延迟计算文字区域高度，动态调整标题和摘要的最大行数。
     */
    override fun convert(holder: BaseViewHolderKt, item: NewsItemBean) {
        // The branch comes from recomputing the type for holder.itemPosition. The title and
        // summary below are filled for both types.
        when (getDefItemViewType(holder.itemPosition)) {
            1 -> {
                // When ImageLoader reports cache-only mode, Glide loads only from its cache, so a
                // cover that is not cached leaves the placeholder showing.
                Glide.with(context).load(item.mCoverImg_s)
                    .apply(
                        RequestOptions().onlyRetrieveFromCache(
                            ImageLoader.isCacheOnlyMode(context)
                        )
                    )
                    .placeholder(R.drawable.vc_default_image_4_3)
                    .into(holder.getView<ImageView>(R.id.ivCover))
            }

            4 -> {
                bindVideoItem(holder, item)
            }
        }

        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        tvTitle.text = item.title
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        tvDesc.text = item.summary

        // Both branches set both views, so a recycled card never keeps the other state's
        // visibility.
        if (SiteConfig.isSlideGuidanceEnabled()) {
            holder.getView<View>(R.id.tvTip).visibility = View.GONE
            holder.getView<View>(R.id.iv_up_slide_guidance).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.tvTip).visibility = View.VISIBLE
            holder.getView<View>(R.id.iv_up_slide_guidance).visibility = View.GONE
        }

        if (SiteConfig.isSlideGuidanceEnabled()) {
        }

        val llTxtContainer = holder.getView<android.widget.LinearLayout>(R.id.ll_txt_container)
        // Posting waits until the container has been laid out. Read directly inside convert, its
        // height could still be 0 on a newly inflated card.
        llTxtContainer.post { adjustTextLayout(llTxtContainer, tvTitle, tvDesc) }
    }

    /**
     * 局部刷新：payload 为 999 时找到视频播放器控件，
     * 调用 startPlayLogic() 开始播放视频。
     */
    override fun convert(holder: BaseViewHolderKt, item: NewsItemBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        for (payload in payloads) {
            // Payloads are treated as Int values. Only 999 has an effect, and any other value is
            // ignored.
            when (payload as Int) {
                999 -> {
                    val videoPlayer = holder.getView<SwitchVideo>(R.id.videoPlayer)
                    videoPlayer.startPlayLogic()
                }
            }
        }
    }

    /**
     * 绑定视频卡片内容：配置视频播放器封面和交互逻辑。
     *
     * 仅在播放器未处于"正在播放"状态时才进行绑定。
     * 播放入口：点击封面自动播放（thumbPlay = true）。
     */
    fun bindVideoItem(holder: BaseViewHolderKt, bean: NewsItemBean) {
        val videoPlayer = holder.getView<SwitchVideo>(R.id.videoPlayer)
        // 正在播放时不重新绑定
        if (videoPlayer.getCurrentPlayer().isInPlayingState) {
            // Returning early leaves the running player's URL, tag, position and callbacks
            // unchanged, so rebinding a card that is playing does not reset it.
            return
        }
        // Cover, URL, tag and position are set before SwitchUtil.setUp, so setup sees the
        // finished options.
        videoPlayer.ivPlayThumb.setImageResource(R.drawable.ic_video_play_red)
        videoPlayer.loadCoverImage(bean.mCoverImg_s, R.drawable.vc_default_image_16_9)
        val playUrl = bean.playUrl
        // A null or empty playUrl is passed to the builder as an empty string. The play tag and
        // the layout position identify this player to GSYVideoPlayer.
        GSYVideoOptionBuilder()
            .setUrl(if (TextUtils.isEmpty(playUrl)) "" else playUrl)
            .setVideoTitle(null)
            .setPlayTag(videoPlayerTag)
            .setPlayPosition(holder.layoutPosition)
            .setCacheWithPlay(true)
            // 点击封面即开始播放
            .setThumbPlay(true)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Both completion and error leave fullscreen first and then release every video,
                // through exitFullscreenIfNeeded.
                override fun onAutoComplete(url: String, vararg objects: Any) {
                    super.onAutoComplete(url, *objects)
                    exitFullscreenIfNeeded(videoPlayer)
                }

                override fun onPlayError(url: String, vararg objects: Any) {
                    super.onPlayError(url, *objects)
                    exitFullscreenIfNeeded(videoPlayer)
                }
            }).build(videoPlayer)
        SwitchUtil.setUp(videoPlayer, playUrl, true, null)
        val backButton = videoPlayer.backButton
        backButton.setGone()
        // A tap acts only while the video is playing. The player is detached with
        // SwitchUtil.release and made the manager's last listener, and then the caller receives
        // the player and its URL. A tap when nothing is playing does nothing.
        videoPlayer.fullscreenButton.setOnClickListener { _ ->
            if (videoPlayer.isInPlayingState) {
                SwitchUtil.release(videoPlayer)
                videoPlayer.gsyVideoManager.setLastListener(videoPlayer)
                onFullScreen.invoke(videoPlayer, playUrl!!)
            }
        }
    }

    companion object {
        /**
         * 动态计算文字区域中标题和摘要的最大行数。
         */
        private fun adjustTextLayout(llTxtContainer: android.widget.LinearLayout, tvTitle: TextView, tvDesc: TextView) {
            // Example: a 200px container at 3x density loses 24px (8dp), leaving 176px for the
            // title and summary together.
            val height = llTxtContainer.height - ScreenUtils2.dp2px(8f)
            tvTitle.post { fitTitleLines(tvTitle, height, tvTitle, tvDesc) }
        }

        private fun fitTitleLines(tvTitle: TextView, height: Int, tvTitle1: TextView, tvDesc: TextView) {
            val itemHeight: Int
            // From API 28, one line's height is the distance from the first baseline to the top
            // plus the distance from the last baseline to the bottom. On older versions it is
            // lineHeight times the spacing multiplier plus the extra spacing.
            if (Build.VERSION.SDK_INT >= 28) {
                itemHeight = tvTitle.firstBaselineToTopHeight + tvTitle.lastBaselineToBottomHeight
            } else {
                itemHeight =
                    (tvTitle.lineHeight * tvTitle.lineSpacingMultiplier + tvTitle.lineSpacingExtra).toInt()
            }
            val safeHeight = height
            // Example: a height of 176 with 60px lines gives 2, so the title is allowed two lines.
            // coerceAtLeast(1) keeps the divisor nonzero, and a result of 0 goes to the else
            // branch as maxLines 0.
            val maxLines = Math.floorDiv(safeHeight, itemHeight.coerceAtLeast(1))
            if (maxLines == 1) {
                tvTitle.setSingleLine(true)
            } else {
                tvTitle.setSingleLine(false)
                tvTitle.maxLines = maxLines
            }
            // The summary is measured on a later frame so that tvTitle.height already reflects the
            // new line limit.
            tvTitle1.post { fitDescLines(tvDesc, height, tvTitle1) }
        }

        private fun fitDescLines(tvDesc: TextView, height: Int, tvTitle: TextView) {
            // tvTitleHeight holds the space left below the title. For example, 176 minus a 120px
            // title leaves 56.
            val tvTitleHeight = height - tvTitle.height
            val itemHeight: Int
            if (Build.VERSION.SDK_INT >= 28) {
                itemHeight = tvDesc.firstBaselineToTopHeight + tvDesc.lastBaselineToBottomHeight
            } else {
                itemHeight =
                    (tvDesc.lineHeight * tvDesc.lineSpacingMultiplier + tvDesc.lineSpacingExtra).toInt()
            }
            // With 40px summary lines, 56 gives one line, and the summary becomes single-line. A
            // result of zero or below, which happens when the title fills the area, hides the
            // summary.
            val descLines = Math.floorDiv(tvTitleHeight, itemHeight.coerceAtLeast(1))
            if (descLines > 0) {
                if (descLines == 1) {
                    tvDesc.setSingleLine(true)
                } else {
                    tvDesc.setSingleLine(false)
                    tvDesc.maxLines = descLines
                }
                tvDesc.visibility = View.VISIBLE
            } else {
                tvDesc.visibility = View.GONE
            }
        }
    }

    /**
     * 如果当前是全屏状态，退出全屏恢复为普通状态，然后释放播放器。
     */
    private fun exitFullscreenIfNeeded(player: GSYBaseVideoPlayer) {
        // releaseAllVideos runs whether or not the player was in fullscreen, and it releases every
        // video, not only this card's player.
        if (player.isIfCurrentIsFullscreen()) {
            player.onBackFullscreen()
        }
        VideoPlayerManager.releaseAllVideos()
    }
}

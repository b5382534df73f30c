/*
 * Full-screen activity that plays one video, with its URL, cover and small-window flag injected
 * from intent extras. initData2 binds views, runs ARouter injection and then initVideo, and
 * onNewIntent replays that chain. initVideo sets up the player, resumes from LiveState's stored
 * timestamp when LiveState.liveId equals this URL, and finishes the screen when playback completes
 * or fullscreen is exited. The small-window button moves playback into a FloatPlayerView window
 * shown through ConnectivityUtils and records the URL in LiveState. While that window is showing,
 * onDestroy skips releasing players so the floating video keeps running.
 */
package com.dravator.basic.news.detail

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.channel.PermissionHelper
import app.startup.LiveState
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.common.utils.ScreenUtils2
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.core.widget.media.FloatPlayerView
import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.news.R
import app.player.ConnectivityUtils
import app.player.VideoPlayerManager

@Route(path = "/news/videoSingleDetail")
class VideoSingleActivity : BaseActivity<Nothing>() {

    /**
     * Video source; when null or empty after injection, initVideo only shows a toast and sets up
     * no playback or callbacks.
     */
    @Autowired
    @JvmField
    var videoUrl: String? = null

    /**
     * Cover image URL; when null or empty, loadCover receives videoUrl instead.
     */
    @Autowired
    @JvmField
    var videoImg: String? = null

    /**
     * Passed to setShowSmall; stays false unless the showSmall extra is supplied.
     */
    @Autowired
    @JvmField
    var showSmall = false

    private lateinit var videoPlayer: XYVideoPlayer

    private lateinit var backButton: View

    private fun getVideoPlayer(): XYVideoPlayer {
        return videoPlayer
    }

    override fun isFullScreenStatus(): Boolean {
        return true
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_video_single
    }

    override fun initData2() {
        // Order matters: initVideo dereferences the lateinit views set here and reads the fields
        // injection fills, so both must run before it.
        bindViews(floatView)
        ARouter.getInstance().inject(this)
        initVideo()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Injection reads the new intent's extras, so the new video plays.
        setIntent(intent)
        initData2()
    }

    private fun bindViews(view: View) {
        videoPlayer = view.findViewById(R.id.video_view)
        backButton = view.findViewById(R.id.iv_back)
        backButton.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onBackClick(view: View) {
        handleBackClick(view)
    }

    /**
     * The only listener wiring this is on iv_back, so the id check always passes on that path.
     */
    private fun handleBackClick(view: View) {
        if (view.id == R.id.iv_back) {
            finish()
        }
    }

    private fun initVideo() {
        // TextUtils.isEmpty is true for both null and "", so either one stops setup here.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils2.showMessageRes(R.string.invalid_video_url)
            return
        }
        videoPlayer.setShowSmall(showSmall)
        val thumb = if (TextUtils.isEmpty(videoImg)) videoUrl else videoImg
        videoPlayer.loadCover(thumb, R.drawable.vc_default_image_16_9)
        videoPlayer.setPlayButtonPosition(1)
        videoPlayer.setUpLazy(videoUrl, true, null, null, null)
        // The player's own back button is hidden, leaving iv_back as the on-screen exit.
        videoPlayer.backButton.visibility = View.GONE
        videoPlayer.setAutoFullWithSize(true)
        videoPlayer.setShowPauseCover(true)
        videoPlayer.setReleaseWhenLossAudio(false)
        videoPlayer.setShowFullAnimation(false)
        videoPlayer.setIsTouchWiget(true)
        // Seek to the stored position when the stored URL is this video
        if (videoUrl == LiveState.liveId) {
            // liveId is written with this same URL by the small-window handler below, so reopening
            // a floated video resumes from the stored timestamp.
            videoPlayer.setSeekOnStart(LiveState.timestamp)
        }
        videoPlayer.startPlayLogic()

        videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                // When playback ends in fullscreen, fullscreen is left before the activity
                // finishes.
                if (getVideoPlayer().isIfCurrentIsFullscreen) {
                    getVideoPlayer().onBackFullscreen()
                }
                finish()
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                finish()
            }
        })
        // Hand the video over to a floating player window and close this screen
        videoPlayer.getmIvShowSmall().setOnClickListener {
            // Without float permission the click does nothing and playback continues here.
            if (PermissionHelper.checkFloatPermission(getVideoPlayer().context)) {
                // Read before releaseAllVideos so the floating player receives where this one
                // stopped.
                val position = getVideoPlayer().gsyVideoManager.currentPosition
                VideoPlayerManager.releaseAllVideos()
                val floatPlayerView = FloatPlayerView(AppContextUtils.getAppContext())
                LiveState.liveId = videoUrl
                floatPlayerView.setUpVideo(videoUrl, videoUrl, 1000, "", position)
                // The window is 224x126 dp at the right edge, 100 dp above the bottom: on a 1080
                // px-wide screen at density 3, 224 dp is 672 px, so x = 1080 - 672 = 408.
                ConnectivityUtils.with(AppContextUtils.getAppContext())
                    .setView(floatPlayerView)
                    .setWidth(ScreenUtils2.dp2px(224F))
                    .setHeight(ScreenUtils2.dp2px(126F))
                    .setX(ScreenUtils2.getScreenWidth(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(224F))
                    .setY(ScreenUtils2.getScreenHeight(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(226F))
                    .setMoveType(2).setDesktopShow(false).build()
                ConnectivityUtils.get().show()
                // The float window is already showing, so onDestroy will not release it.
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // A true result means this back press only left fullscreen, so the screen stays open and
        // nothing is released.
        if (VideoPlayerManager.backFromFullscreen(this)) {
            return
        }
        VideoPlayerManager.releaseAllVideos()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerManager.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes automatically only on Wi-Fi; on other networks it stays paused after
        // returning.
        if (CommonUtil.isWifiConnected(context)) {
            VideoPlayerManager.resumeVideo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!ConnectivityUtils.isShowing()) {
            VideoPlayerManager.releaseAllVideos()
        }
    }
}

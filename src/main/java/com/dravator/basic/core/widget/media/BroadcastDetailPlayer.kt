/*
 * Plays a list of RTFLiveBean channels one at a time, with previous and next buttons, and moves to
 * the next entry on completion or error. setLiveBeanList fills the list, playIdx marks the current
 * entry, and playAt sets up that entry's url and then clicks start 50 ms later. Each start-image
 * refresh that finds a valid entry pushes its name, cover and playing state to an audio
 * notification and to an optional floating-window listener. A supplied VideoPlayerManager replaces
 * the base GSY manager for playback and release.
 */
package com.dravator.basic.core.widget.media

import android.app.ActivityManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import com.dravator.basic.common.utils.ClickThrottle
import com.dravator.basic.common.utils.FastClickUtils
import com.dravator.basic.core.R
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean
import com.dravator.gsyplayer.LiveGSYVideoPlayer
import audio.notify.AudioControlListener
import audio.notify.AudioNotificationController
import app.player.VideoPlayerManager
import java.io.File

class BroadcastDetailPlayer : StandardGSYVideoPlayer {
    private var prevButton: ImageView? = null
    private var nextButton: ImageView? = null
    /**
     * Index of the current entry. playNext and playPrevious keep it within 0..size-1, but as a
     * public var it can be set to any value, so getLiveBean checks the range.
     */
    var playIdx: Int = 0
    private val liveBeans = ArrayList<RTFLiveBean>()
    /**
     * When set, this is returned as the playback bridge by getGSYVideoManager and used for
     * releasing in releaseVideos.
     */
    private var videoManager: VideoPlayerManager? = null

    var playListener: PlayListener? = null
    /**
     * When present, the notification's close action goes to its onClose instead of releasing this
     * player.
     */
    private var floatPlayListener: FloatPlayListener? = null

    interface PlayListener {
        fun updatePlayState()
        fun updatePlayData(liveBean: RTFLiveBean)
    }

    interface FloatPlayListener {
        fun onStateChanged(isPlaying: Boolean, isLive: Boolean, isAudio: Boolean, title: String?)
        fun onClose()
    }

    private var mediaNotification: AudioNotificationController? = null
    private val notificationListener: AudioControlListener = object : AudioControlListener {
        override fun openDetail() {
            // Brings the app's task to the front: the first of up to 100 running tasks whose top
            // activity is in this package is moved forward.
            val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (runningTaskInfo in am.getRunningTasks(100)) {
                if (runningTaskInfo.topActivity!!.packageName == mContext.packageName) {
                    am.moveTaskToFront(runningTaskInfo.id, 0)
                    break
                }
            }
        }

        override fun close() {
            if (floatPlayListener != null) {
                floatPlayListener!!.onClose()
            } else {
                release()
            }
        }

        override fun next() {

        }

        override fun playPrevious() {
            clickStartIcon()
        }

        override fun togglePlay() {}
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.layout_rtf_broadcast_contral

    /**
     * Returns null instead of throwing for an index outside the list, for example 3 with three
     * entries, or any index when the list is empty.
     */
    fun getLiveBean(): RTFLiveBean? = if (playIdx >= 0 && playIdx < liveBeans.size) liveBeans[playIdx] else null

    override fun hideAllWidget() {

    }

    override fun init(context: Context) {
        super.init(context)
        // A player still held by the VideoPlayerManager singleton is released and cleared before
        // this one sets up its buttons.
        if (VideoPlayerManager.instance().currentPlayer() != null) {
            VideoPlayerManager.instance().currentPlayer().releaseVideos()
            VideoPlayerManager.instance().setCurrentPlayer(null)
        }
        setReleaseWhenLossAudio(false)
        prevButton = findViewById(R.id.start_pre)
        nextButton = findViewById(R.id.start_next)
        updateNavButtons()
    }

    /**
     * Set on focus loss, before super runs, from whether the player was paused at that moment. A
     * player the user had paused is then not resumed when focus returns.
     */
    private var resumeOnGain = true

    override fun onLossTransientAudio() {
        resumeOnGain = currentState != CURRENT_STATE_PAUSE
        super.onLossTransientAudio()
    }

    override fun onLossAudio() {
        resumeOnGain = currentState != CURRENT_STATE_PAUSE
        super.onLossAudio()
    }

    /**
     * Replaces the base focus-gain handling. Playback resumes through the manager's listener only
     * if resumeOnGain is set and LiveGSYVideoPlayer.shouldResumePlay allows it.
     */
    override fun onGankAudio() {
        if (resumeOnGain && context != null && LiveGSYVideoPlayer.shouldResumePlay(context)) {
            gsyVideoManager.listener()?.onVideoResume()
        }
    }

    override fun onPrepared() {
        super.onPrepared()
    }

    override fun startPrepare() {
        super.startPrepare()
        gsyVideoManager.setPlayTag(BroadcastDetailPlayer::class.java.simpleName)
    }

    override fun updateStartImage() {
        // Only the playing state shows the stop drawable; error and every other state show
        // ic_pause.
        if (mStartButton is ImageView) {
            val imageView: ImageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> {
                    imageView.setImageResource(R.drawable.video_vertical_stop)
                }
                CURRENT_STATE_ERROR -> {
                    imageView.setImageResource(R.drawable.ic_pause)
                }
                else -> {
                    imageView.setImageResource(R.drawable.ic_pause)
                }
            }
        }
        playListener?.updatePlayState()
        // Without an entry at playIdx, the notification and floating window are not updated.
        val liveBean = getLiveBean() ?: return

        // Created on the first refresh that finds a current entry and cleared in release. The live
        // and audio flags passed below are always false.
        if (mediaNotification == null) {
            mediaNotification = AudioNotificationController(mContext, notificationListener)
        }
        mediaNotification?.show(mCurrentState == CURRENT_STATE_PLAYING, false, false, liveBean.channelName, liveBean.coverImg)
        floatPlayListener?.onStateChanged(mCurrentState == CURRENT_STATE_PLAYING, false, false, liveBean.channelName)
    }

    override fun onVideoResume() {
        super.onVideoResume()

    }

    override fun onVideoPause() {
        super.onVideoPause()

    }

    override fun getGSYVideoManager(): GSYVideoViewBridge {
        return if (videoManager != null) {
            videoManager!!.initContext(context.applicationContext)
            videoManager!!
        } else {
            super.getGSYVideoManager()
        }
    }

    /**
     * Resets the progress text to 0, dims both buttons to alpha 80 and routes their clicks to
     * onClick. playAt then brightens the usable ones through updateNavAlpha.
     */
    fun updateNavButtons() {
        setTextAndProgress(0)
        prevButton?.let {
            it.imageAlpha = 80
            it.setOnClickListener(this)
        }
        nextButton?.let {
            it.imageAlpha = 80
            it.setOnClickListener(this)
        }
    }

    /**
     * index must lie within liveBeans, or the lookup throws. playListener gets the entry before
     * setUpLazy, and the start click is posted 50 ms later rather than made at once.
     */
    fun playAt(index: Int) {
        updateNavButtons()
        updateNavAlpha(index)
        val liveBean = liveBeans[index]
        playListener?.updatePlayData(liveBean)
        setUpLazy(liveBean.url, false, null,
                null, liveBean.channelName)
        this.postDelayed({ startButton.performClick() }, 50)
    }

    /**
     * Moves on by simulating a next click, so completion passes through both throttles in onClick
     * and playNext. On the last entry, playNext changes nothing.
     */
    override fun onAutoCompletion() {
        super.onAutoCompletion()
        nextButton?.performClick()
    }

    override fun clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            startButtonLogic()
        } else {
            super.clickStartIcon()
        }
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        //_note 出现错误，跳转下一个
        nextButton?.performClick()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        // Clicks made by code, from completion and error, also pass through this throttle and the
        // ClickThrottle check in playNext.
        if (FastClickUtils.isFastClickById(id)) {
            return
        }
        if (id == R.id.start_pre) {
            playPrevious()
        } else if (id == R.id.start_next) {
            playNext()
        }
    }

    fun hasNext(): Boolean {
        if (liveBeans.isEmpty()) {
            return false
        } else return playIdx < liveBeans.size - 1
    }

    fun hasPrevious(): Boolean = playIdx > 0

    fun playNext() {
        // A call inside ClickThrottle's window returns without changing playIdx. Otherwise, with
        // three entries, playIdx 1 becomes 2, and index 2 stays where it is.
        if(ClickThrottle.isFastClick())return
        if (playIdx < liveBeans.size - 1) {
            playIdx++
            playAt(playIdx)
        }
    }

    fun playPrevious() {
        if(ClickThrottle.isFastClick())return
        if (playIdx >= 1) {
            playIdx--
            playAt(playIdx)
        }
    }

    fun getPlayTitle(): String? = mTitle

    override fun setSecondaryProgress(secProgress: Long) {

    }

    /**
     * playIdx is kept and playback is not started; only the button alpha is refreshed for the
     * current index, so playAt is needed to play.
     */
    fun setLiveBeanList(liveBeanList: List<RTFLiveBean>) {
        liveBeans.clear()
        liveBeans.addAll(liveBeanList)
        updateNavAlpha(playIdx)
    }

    fun setFloatPlayListener(listener: FloatPlayListener?) {
        floatPlayListener = listener
    }

    fun setVideoManager(videoManager: VideoPlayerManager) {
        this.videoManager = videoManager
    }

    override fun setUpLazy(url: String?, cacheWithPlay: Boolean, cachePath: File?, mapHeadData: MutableMap<String, String>?, title: String?): Boolean {
        // The floating listener is told that playback is on, with the new title, as soon as a url
        // is set up and before preparation.
        floatPlayListener?.onStateChanged(true, false, false, title)
        return super.setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, title)
    }

    fun updateNavAlpha(index: Int) {
        // Alpha 255 marks a usable direction and 80 a disabled one. With four entries, index 0
        // gives prev 80 and next 255, and index 3 gives prev 255 and next 80; an empty list dims
        // next.
        val prevAble = index != 0
        val nextAble = index < liveBeans.size - 1

        prevButton?.imageAlpha = if (prevAble) 255 else 80
        nextButton?.imageAlpha = if (nextAble) 255 else 80

    }

    override fun setViewShowState(view: View?, visibility: Int) {

    }

    fun setPlayListener1(listener: PlayListener?) {
        playListener = listener
    }

    override fun releaseVideos() {
        if (videoManager != null) {
            videoManager!!.releaseMediaPlayer()
        } else {
            super.releaseVideos()
        }
    }

    override fun release() {
        // The notification is released after the player and then nulled, so a later refresh builds
        // a new controller.
        super.release()
        mediaNotification?.let {
            it.release()
            mediaNotification = null
        }
    }
}

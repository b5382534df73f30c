/*
 * Broadcast detail screen that borrows the shared BroadcastDetailPlayer from
 * BroadcastPlayerHolder, moves it into flPlayer, and plays a channel from the type-2 live list. It
 * picks the channel whose id matches the RTFLiveBean passed in the intent, or else the first
 * channel. initWidgets attaches the player and the touch handling before initData starts the
 * share-URL and list requests. As a PlayListener, the activity receives updatePlayData and
 * updatePlayState from the player, which refresh the title, the cover images, the state text and
 * missing share URLs. If the list is empty, null, unsuccessful or fails, bindLiveInfo shows the
 * intent's bean without starting playback. Vertical drags on the blurred background change the
 * music-stream volume.
 */
package com.dravator.basic.rft.activity

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.utils.BlurTransformation
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.core.widget.media.BroadcastDetailPlayer
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.params.rft.LiveListParams
import com.dravator.basic.dao.model.params.rft.RTFLiveInfoParams
import com.dravator.basic.dao.model.response.rtf.LiveListResult
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.RxLifecycleUtils
import com.dravator.basic.rft.R
import com.dravator.basic.rft.databinding.ActivityRftBroadcastDetailBinding
import app.channel.ShareHelper
import app.channel.StatusBarUtils
import app.network.VodApiService
import app.image.ImageLoader
import media.BroadcastPlayerHolder
import app.player.VideoPlayerManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import ui.visibility.setGone
import ui.visibility.setVisible
import kotlin.math.abs
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/rft/RtfBroadcastDetailActivity")
class RtfBroadcastDetailActivity : BaseViewBindingActivity<ActivityRftBroadcastDetailBinding>(), BroadcastDetailPlayer.PlayListener {
    /**
     * This player is obtained from the holder and not created here, so this screen only detaches
     * it in onDestroy.
     */
    private var player: BroadcastDetailPlayer? = null
    private var audioManager: AudioManager? = null
    /**
     * Read lazily from the "RTFLiveBean" extra, and null when that extra is absent; it chooses the
     * starting channel and supplies the fallback display.
     */
    private val liveBean: RTFLiveBean? by lazy { parseLiveBean() }

    private fun onShareClick(v: View) {
        // Shares the bean that the player reports, not the intent's bean; nothing happens when the
        // player has none.
        if (player?.getLiveBean() != null) {
            ShareHelper.getInstance().showShare(activity, ShareInfo.getShareInfo(player?.getLiveBean()), false, true)
        }
    }

    override fun isFloatWindowEnabled(): Boolean = false

    private fun onBackClick(v: View) {
        finish()
    }

    private fun parseLiveBean(): RTFLiveBean? = intent?.getParcelableExtra("RTFLiveBean")

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        binding.flTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
        player = BroadcastPlayerHolder.getPlayer()
        player?.setPlayListener1(this)

        (player!!.parent as? ViewGroup)?.removeView(player)
        binding.flPlayer.addView(player, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        VideoPlayerManager.resetVideos()

        binding.ivVideoShare.setOnClickListener { v -> onShareClick(v) }
        binding.ivBack.setOnClickListener { v -> onBackClick(v) }
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        binding.ivBlurBg.setOnTouchListener(object : View.OnTouchListener {
            // Anchor of the current drag, reset after each applied volume step.
            var startY = 0f
            var startX = 0f
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Consuming ACTION_DOWN is what makes Android deliver the following move
                        // and up events to this listener.
                        startY = event.y
                        startX = event.x
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val y = event.y
                        val x = event.x
                        // Moving the finger up makes deltaY positive and raises the volume. For
                        // example, going from down at y=500 to y=485 gives deltaY 15: the volume
                        // goes up one step and the anchor moves to 485.
                        val deltaY = startY - y
                        val deltaX = startX - x
                        // Only drags that are more vertical than horizontal are handled;
                        // horizontal moves fall through and return false.
                        if (abs(deltaX) < abs(deltaY)) {
                            val rftRadioVodDetailActivity = (activity as? RtfRadioVodDetailActivity)
                            // When activity is an RtfRadioVodDetailActivity, its pager stops
                            // taking swipes during a vertical drag and gets them back on up or
                            // cancel.
                            rftRadioVodDetailActivity?.viewPage?.isUserInputEnabled = false
                            adjustVolume(deltaY)
                            // Reset the start point once a whole volume step has been applied, so
                            // small moves accumulate.
                            if (abs(deltaY) >= 10) {
                                startY = y
                                startX = x
                            }
                            binding.volumeView.setVisible()
                            return true
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val rftRadioVodDetailActivity = (activity as? RtfRadioVodDetailActivity)
                        rftRadioVodDetailActivity?.viewPage?.isUserInputEnabled = true
                        // Ending or cancelling the gesture hides the volume overlay again.
                        binding.volumeView.setGone()
                        return true
                    }
                }
                return false
            }

        })
    }

    /**
     * 调整音量大小
     *
     * @param deltaY 垂直滑动的距离
     */
    fun adjustVolume(deltaY: Float) {
        // Refetches the service when the field is still null, so the method does not depend on
        // initWidgets having set it.
        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        // 获取当前音量
        var volume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        // 调整音量大小
        volume += (deltaY / 10).toInt()
        val maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The new value is clamped to 0..max. For example, current 14, max 15 and +3 gives 15.
        volume = Math.max(0.0, Math.min(volume.toDouble(), maxVolume.toDouble())).toInt()
        // 设置音量大小
        audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)

        // Progress is a percentage of the maximum: volume 9 of 15 shows 60.
        binding.volumeProgressbar.progress = (volume.toFloat() / maxVolume * 100).toInt()

    }

    /**
     * 加载广播列表，播放当前频道，找不到则播放第一个
     */
    fun loadLiveList() {
        RetrofitManager.getInstance().create(VodApiService::class.java)
                .requestLiveList(LiveListParams().apply {
                    // Only list type 2 is requested; getMapNotNull supplies the query parameters.
                    type = 2
                }.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(object : Observer<LiveListResult> {
                    override fun onNext(t: LiveListResult) {
                        if (t.isSuccess()) {
                            t.list?.apply {
                                if (isNotEmpty()) {
                                    // TextUtils.equals also treats two nulls as equal, so when
                                    // liveBean or its id is null, an item with a null id can be
                                    // chosen.
                                    val data = t.list?.find {
                                        TextUtils.equals(it.id, liveBean?.id)
                                    } ?: t.list?.get(0)
                                    // The header is updated for the chosen channel before the
                                    // player receives the list and index and starts playing it.
                                    updatePlayData(data!!)
                                    player?.apply {
                                        playIdx = indexOf(data)
                                        setLiveBeanList(t.list!!)
                                        setUpLazy(data.url, false, null, null, data.channelName)
                                        startPlayLogic()
                                    }
                                } else {
                                    // An empty list, like a null list, a failed result or an
                                    // error, leaves playback untouched and only shows the intent's
                                    // bean.
                                    bindLiveInfo()
                                }
                            } ?: bindLiveInfo()
                        } else {
                            bindLiveInfo()
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        bindLiveInfo()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    /**
     * Asks for live info by the bean's id and stores the returned shareUrl in that same bean
     * object. An unsuccessful response or an error leaves shareUrl unchanged.
     */
    fun loadShareInfo(bean: RTFLiveBean) {
        RetrofitManager.getInstance().create(VodApiService::class.java)
                .requestLiveInfo(RTFLiveInfoParams().apply { channelId = bean.id }.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(ShareUrlCallback(bean))
    }

    /**
     * A nested class, not an inner one, so it holds only the bean it updates and has no reference
     * to the activity.
     */
    class ShareUrlCallback(private val bean: RTFLiveBean) : Observer<RTFLiveInfoResult> {
        override fun onNext(response: RTFLiveInfoResult) {
            if (response.isSuccess()) {
                bean.shareUrl = response.shareUrl
            }
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
        }

        override fun onSubscribe(d: Disposable) {
        }

    }

    /**
     * Fallback display built from the intent's bean: the title, the cover image, and a blurred
     * copy of the cover as the background. It does nothing when no bean was passed.
     */
    fun bindLiveInfo() {
        liveBean?.let {
            binding.tvTitle.text = it.title
            ImageLoader.with(context).placeholder(R.drawable.vc_default_image_16_9).load(it.coverImg).into(binding.ivImg)
            Glide.with(context).load(it.coverImg)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(it.coverImg, AppFeatureConfig.getMaskRatio())))
                    .into(binding.ivBlurBg)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Fetches the share URL only for a passed bean that lacks one, and then loads the channel
        // list either way.
        liveBean?.apply {
            if (TextUtils.isEmpty(shareUrl)) {
                loadShareInfo(this)
            }
        }
        loadLiveList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only detaches the shared player view, so the player itself can be attached elsewhere
        // later.
        player?.let { binding.flPlayer.removeView(it) }
    }

    override fun onResume() {
        super.onResume()
        // The progress timer is restarted on resume only when the player reports that it is
        // playing.
        if (player?.isInPlayingState == true)
            player?.startProgressTimer()
    }

    /**
     * Called from loadLiveList and as a player callback. Unlike bindLiveInfo, it shows channelName
     * instead of title and uses a square placeholder, and it skips all views when context is null.
     */
    override fun updatePlayData(liveBean: RTFLiveBean) {
        liveBean.apply {
            // Share URLs are fetched lazily for each channel that is shown without one.
            if (TextUtils.isEmpty(liveBean.shareUrl)) {
                loadShareInfo(liveBean)
            }
            context?.let {
                binding.tvTitle.text = channelName
                val imgUrl = coverImg
                com.dravator.basic.common.utils.ImageLoader.loadImage(0, context, binding.ivImg, imgUrl, com.dravator.basic.core.R.drawable.vc_default_image_1_1)
                Glide.with(it).load(imgUrl)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(imgUrl, AppFeatureConfig.getMaskRatio())))
                        .into(binding.ivBlurBg)
            }
        }
    }

    /**
     * 更新播放状态提示
     */
    override fun updatePlayState() {
        // Pause, auto-complete and error all show the same paused text; states not listed leave
        // the label as it was.
        when (player?.currentState) {
            GSYVideoView.CURRENT_STATE_PAUSE -> {
                binding.tvState.text = "暂停"
            }
            GSYVideoView.CURRENT_STATE_PLAYING -> {
                binding.tvState.text = "广播中…"
            }
            GSYVideoView.CURRENT_STATE_AUTO_COMPLETE, GSYVideoView.CURRENT_STATE_ERROR -> {
                binding.tvState.text = "暂停"
            }
        }
    }

    override fun isFullScreenStatus(): Boolean {
        return true
    }
}

/*
 * Adds a playback-speed control to the advert player. A label in the top container, added in init
 * when AppFeatureConfig allows, opens an 80 dp list of five speeds at the end edge; picking a row
 * applies that speed and closes the list. speedIndex is the shared state behind the label, the
 * highlighted row and the value passed to setSpeed, and cloneParams copies it into the fullscreen
 * player. While the list is open, taps on the video close it instead of toggling the controls, and
 * hideAllWidget returns without hiding. Completion resets the speed to 1.0X.
 */
package com.dravator.basic.core.widget.media

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.core.R
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.utils.AppFeatureConfig

/**
 * 带倍速播放控制的视频播放器
 */
open class SpeedVideoPlayer : AdvertVideoPlayer {

    /**
     * Built by addSpeedText. setSpeedViewVisible(false) removes it from the top container and sets
     * it back to null.
     */
    private var speedText: TextView? = null
    /**
     * Built on the first showSpeedPanel call. Its visibility is what onClickUiToggle,
     * hideAllWidget and setSpeedPanelVisibility treat as the panel being open.
     */
    private var speedRecycler: RecyclerView? = null
    private var speedAdapter: SpeedAdapter? = null
    /**
     * Index into speedLabels and speedValues, which must stay the same length and in the same
     * order; 1 is the 1.0X default.
     */
    private var speedIndex = 1

    init {
        speedText?.text = speedLabels[speedIndex]
    }
    //状态监听
    // Its own setter name: AdvertVideoPlayer's base has a setOnSpeedPanelVisibilityChanged of its own.
    @set:JvmName("setSpeedPanelVisibilityListener")
    var onSpeedPanelVisibilityChanged: ((Boolean) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun init(context: Context) {
        // super.init comes first, because addSpeedText only adds the label once mTopContainer is
        // present.
        super.init(context)
        if (AppFeatureConfig.isVideoPlayCanChangeSpeed()) {
            addSpeedText()
        }
    }

    /**
     * A tap while the list is showing only closes the list; the base toggle of the controls waits
     * for the next tap.
     */
    override fun onClickUiToggle(event: MotionEvent?) {
        if (speedRecycler != null && speedRecycler!!.visibility == VISIBLE) {
            setSpeedPanelVisibility(false)
        } else {
            super.onClickUiToggle(event)
        }
    }

    override fun hideAllWidget() {
        if (speedRecycler != null && speedRecycler!!.visibility == VISIBLE) {
            return
        }
        super.hideAllWidget()
    }

    private fun setSpeedPanelVisibility(visibility: Boolean) {
        // Returns early when the requested state already holds, so the listener fires only on a
        // change. When no list has been built, the panel counts as hidden.
        if ((speedRecycler != null && speedRecycler!!.visibility == VISIBLE) == visibility) {
            return
        }
        speedRecycler?.visibility = if (visibility) VISIBLE else GONE

        onSpeedPanelVisibilityChanged?.invoke(visibility)
    }

    /**
     * true only makes an existing label visible. false drops the label, so showing it again needs
     * addSpeedText first.
     */
    fun setSpeedViewVisible(visibility: Boolean) {
        if (visibility) speedText?.visibility = VISIBLE else {
            speedText?.let {
                mTopContainer?.removeView(it)
                speedText = null
            }
        }

    }

    fun addSpeedText() {
        // Adds at most one label, and none while the top container is missing.
        if (speedText == null && mTopContainer != null) {
            speedText = TextView(context)
            speedText!!.text = speedLabels[speedIndex]
            speedText!!.setTextColor(ContextCompat.getColor(speedText!!.context, R.color.white))
            speedText!!.textSize = 14f
            speedText!!.gravity = Gravity.CENTER
            speedText!!.setPadding(DensityUtils.dpToPx(10f).toInt(), 0, DensityUtils.dpToPx(10f).toInt(), 0)
            speedText!!.setOnClickListener { showSpeedPanel() }
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER)
            mTopContainer.addView(speedText, layoutParams)
        }

    }

    fun showSpeedPanel() {
        if (speedRecycler == null) {
            speedAdapter = SpeedAdapter(context)
            speedRecycler = RecyclerView(context)
            speedRecycler!!.layoutManager = LinearLayoutManager(speedRecycler!!.context)
            speedRecycler!!.adapter = speedAdapter
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(ContextCompat.getColor(speedRecycler!!.context, R.color.percent60translucentBlack))
            speedRecycler!!.background = gradientDrawable
            // A clickable list consumes taps on its own background, so they do not reach the
            // player beneath.
            speedRecycler!!.isClickable = true
            val layoutParams = FrameLayout.LayoutParams(DensityUtils.dpToPx(80f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
            addView(speedRecycler, layoutParams)
        }
        // changeUiToClear clears the other controls first, and the highlight is synced to
        // speedIndex each time the list opens.
        changeUiToClear()
        setSpeedPanelVisibility(true)
        speedAdapter?.setSelectedIndex(speedIndex)
    }

    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        // After the player view returns to normal, its label and highlight are redrawn from this
        // player's speedIndex.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        if (gsyVideoPlayer is SpeedVideoPlayer) {
            speedText?.text = speedLabels[speedIndex]
            speedAdapter?.setSelectedIndex(speedIndex)
        }
    }

    override fun startWindowFullscreen(context: Context, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        val gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar)
        // The new fullscreen player reads its own speedIndex, which cloneParams copies from the
        // source player.
        if (gsyBaseVideoPlayer is SpeedVideoPlayer) {
            gsyBaseVideoPlayer.speedText?.text = speedLabels[gsyBaseVideoPlayer.speedIndex]
            gsyBaseVideoPlayer.speedAdapter?.setSelectedIndex(gsyBaseVideoPlayer.speedIndex)
        }
        return gsyBaseVideoPlayer
    }

    override fun cloneParams(from: GSYBaseVideoPlayer, to: GSYBaseVideoPlayer) {
        super.cloneParams(from, to)
        if (from is SpeedVideoPlayer && to is SpeedVideoPlayer) {
            to.speedIndex = from.speedIndex
        }
    }

    fun resetSpeed() {
        // Closes the list, then sets index 1 and applies speedValues[1], which is 1f, to playback,
        // the label and the highlight alike.
        setSpeedPanelVisibility(false)
        speedIndex = 1
        setSpeed(speedValues[speedIndex])
        speedText?.text = speedLabels[speedIndex]
        speedAdapter?.setSelectedIndex(speedIndex)
    }

    /**
     * Both completion callbacks reset the speed to 1.0X.
     */
    override fun onAutoCompletion() {
        super.onAutoCompletion()
        resetSpeed()
    }

    override fun onCompletion() {
        super.onCompletion()
        resetSpeed()
    }

    /**
     * Inner class, so a row click changes the outer player's speedIndex, label and speed directly.
     */
    inner class SpeedAdapter(private val context: Context) : RecyclerView.Adapter<SpeedAdapter.SpeedViewHolder>() {

        /**
         * A value of -1 means no row is highlighted yet.
         */
        private var selectedPosition = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
            val textView = TextView(context)
            textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.textSize = 12f
            textView.gravity = Gravity.CENTER
            val padding = DensityUtils.dpToPx(8f).toInt()
            textView.setPadding(0, padding, 0, padding)
            return SpeedViewHolder(textView)
        }

        fun setSelectedIndex(index: Int) {
            // Both the old and the new row are redrawn; for example, moving from 1 to 3 updates
            // rows 1 and 3. An old value of -1 is skipped.
            val old = selectedPosition
            selectedPosition = index
            if (old != -1) {
                notifyItemChanged(old)
            }
            notifyItemChanged(selectedPosition)
        }

        override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
            val adapterPosition = holder.bindingAdapterPosition
            // A holder with no adapter position is left unbound.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            holder.textView.text = speedLabels[adapterPosition]
            if (selectedPosition == adapterPosition) {
                holder.textView.setTextColor(AppThemeInstance.getInstance().themeColor)
            } else {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            holder.itemView.setOnClickListener {
                // Clicking the current speed does nothing, and the list stays open. Any other row
                // applies its speed, moves the highlight and hides the list in a posted runnable.
                if (speedIndex != adapterPosition) {
                    speedIndex = adapterPosition
                    speedText?.text = speedLabels[speedIndex]
                    setSpeed(speedValues[speedIndex])
                    setSelectedIndex(speedIndex)
                    speedRecycler?.post { setSpeedPanelVisibility(false) }
                }
            }
        }

        override fun getItemCount(): Int {
            return speedLabels.size
        }

        inner class SpeedViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    }

    companion object {

        /**
         * Labels and values are matched by index: index 3 shows 1.5X and passes 1.5f to setSpeed.
         */
        private val speedLabels = listOf("0.5X", "1.0X", "1.25X", "1.5X", "2.0X")
        private val speedValues = listOf(.5f, 1f, 1.25f, 1.5f, 2f)

    }
}

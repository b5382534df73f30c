/*
 * Plays a radio programme's on-demand episodes: it reads a programme, an optional preloaded
 * episode list and paging values from the fragment arguments, then uses that list or fetches one
 * and starts the chosen episode. A playlist dialog held in `presenter` lets the user switch
 * episodes, and player callbacks keep the dialog's highlighted item in step with the player's
 * `playId`. Playback positions are stored as a JSON history in `SpCache` under "radioHistory",
 * newest first and capped at 100 entries, and read back to resume a requested episode. Vertical
 * swipes on the blurred background change the music stream volume and pause the activity's pager
 * until the finger lifts.
 */
package app.rft

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import app.channel.StatusBarUtils
import collections.CollectionUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.BlurTransformation
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.core.base.BaseTitleFragment
import com.dravator.basic.dao.model.events.ChangeVodProgramEvent
import com.dravator.basic.dao.model.params.rft.VodProgramListParams
import com.dravator.basic.dao.model.response.rtf.ProgramBean
import com.dravator.basic.dao.model.response.rtf.VodProgramBean
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.DateUtils
import com.dravator.basic.dao.utils.RxLifecycleUtils
import com.dravator.basic.rft.R
import com.dravator.basic.rft.activity.RtfRadioVodDetailActivity
import com.dravator.basic.rft.databinding.FragmentRftOnDemandBinding
import com.dravator.basic.rft.widget.RadioDetailPlayer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import app.image.ImageLoader
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs
import io.reactivex.android.schedulers.AndroidSchedulers
import app.network.VodApiService
import io.reactivex.Observer
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import ui.visibility.setGone
import ui.visibility.setVisible
import app.vod.OnDemandDialog

/**
 * Registered as the player's program listener in initWidget, so onProgramChanged runs both when
 * the player switches episodes and when this fragment picks one itself.
 */
class RadioVodFragment : BaseTitleFragment<FragmentRftOnDemandBinding>(), RadioDetailPlayer.OnPlayProgramListener {
    /**
     * The three paging fields start at their defaults and are overwritten from the arguments in
     * initData; setupPrograms and requestPrograms use whatever values they hold at that point.
     */
    private var pageNum: Int = 1
    private var pageSize: Int = 50
    private var sortOrder: Int = 0
    private var audioManager: android.media.AudioManager? = null
    /**
     * Each lazy argument is null when the fragment has no arguments or the key is absent.
     */
    private val programBean: ProgramBean? by lazy { arguments?.getParcelable("KEY_DATA") }
    /**
     * Id of the episode to start with; setupPrograms matches it against `VodProgramBean.id` and
     * falls back to the first episode when nothing matches.
     */
    private val vodId by lazy { arguments?.getString("vodId") }
    /**
     * A null or empty list here makes loadPrograms fetch episodes from the network instead.
     */
    private val programList by lazy {
        arguments?.getParcelableArrayList<VodProgramBean>("rtfVodList")
    }

    companion object {
        /**
         * The bundle keys written here must match the keys read by the lazy properties and by
         * initData.
         */
        @JvmStatic
        fun newInstance(
            programBean: ProgramBean,
            vodId: String?,
            programList: ArrayList<VodProgramBean>?,
            pageNum: Int,
            pageSize: Int,
            sortOrder: Int
        ): RadioVodFragment {
            val fragment = RadioVodFragment()
            val args = Bundle()
            args.putParcelable("KEY_DATA", programBean)
            args.putString("vodId", vodId)
            args.putParcelableArrayList("rtfVodList", programList)
            args.putInt("rtfPageNum", pageNum)
            args.putInt("rtfPageSize", pageSize)
            args.putInt("rtfSort", sortOrder)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built on first access, so its first setPaging call takes the paging fields as they are at
     * that moment; setupPrograms calls setPaging again to catch any values read later.
     */
    private val presenter by lazy {
        OnDemandDialog().apply {
            programBean?.id?.let { setProgramId(it) }
            setPaging(pageNum, pageSize, sortOrder)
            setPrograms(programList)
            setOnDemandListener(object : OnDemandDialog.OnDemandListener {
                override fun onProgramSelected(programBean: VodProgramBean) {
                    val programList = getProgramList()
                    val player = viewBinding.player
                    player.setProgramBeanList(programList)
                    // indexOf gives -1 for an episode missing from the list, which then counts as
                    // a different episode and goes through the full switch below.
                    val index = programList.indexOf(programBean)
                    // Picking the episode that is already loaded only replays the start-button
                    // click and does not call setUp again with the same URL.
                    if (index == player.playIdx) {
                        player.startButton.performClick()
                        return
                    }
                    onProgramChanged(programBean)
                    player.playIdx = index
                    player.setUp(programBean.playUrl, true, "")
                    // The click is posted so it runs on a later pass of the message loop, after
                    // setUp has returned, and not inside it.
                    player.postDelayed({
                        player.startButton.performClick()
                    }, 50)
                    dismiss()
                }
            })
            // On close the player takes the dialog's current list, so the two lists match even
            // when no episode was picked.
            setOnDismissListener {
                viewBinding.player.setProgramBeanList(getProgramList())
            }
        }
    }

    /**
     * Last episode passed to onProgramChanged and the one saveProgress records; it stays null
     * until the first change.
     */
    private var currentProgram: VodProgramBean? = null
    /**
     * The event is posted even when the fragment is detached; only the view updates are skipped
     * when context is null.
     */
    override fun onProgramChanged(programBean: VodProgramBean) {
        currentProgram = programBean
        EventBus.getDefault()
            .post(ChangeVodProgramEvent(programBean))
        viewBinding.run {
            val mContext = context ?: return
            tvTitle.text = programBean.title
            tvTime.text = DateUtils.formatDuration(programBean.period)
            val coverImg = programBean.coverImg
            ImageLoader.with(mContext)
                .placeholder(R.drawable.vc_default_image_16_9)
                .load(coverImg)
                .into(ivImg)
            //高斯模糊背景
            Glide.with(mContext).load(coverImg)
                .apply(RequestOptions.bitmapTransform(
                    BlurTransformation(
                        coverImg,
                        AppFeatureConfig.getMaskRatio()
                    )
                ))
                .into(ivBlurBg)
        }
    }

    /**
     * Returns the stored position of the first history entry that isSameProgram matches; no
     * context, blank history, no match or unparsable JSON all give 0.
     */
    private fun getSavedProgress(bean: VodProgramBean): Long {
        val mContext = context ?: return 0
        val json = SpCache.getString(mContext, "radioHistory")
        if (json.isNullOrBlank()) return 0
        return try {
            val type = object : TypeToken<ArrayList<VodProgramBean>>() {}.type
            val list: ArrayList<VodProgramBean> = Gson().fromJson(json, type) ?: ArrayList()
            list.firstOrNull { isSameProgram(it, bean) }?.progress ?: 0
        } catch (e: Exception) {
            0
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Non-positive stored values fall back to the defaults: an "rtfPageSize" of 0 becomes 50,
        // and a missing "rtfPageNum" becomes 1. The sort value is used as stored.
        pageNum = arguments?.getInt("rtfPageNum", 1)?.let { if (it > 0) it else 1 } ?: 1
        pageSize = arguments?.getInt("rtfPageSize", 50)?.let { if (it > 0) it else 50 } ?: 50
        sortOrder = arguments?.getInt("rtfSort", 0) ?: 0
        loadPrograms()
    }

    /**
     * Makes sure the saved position is applied at most once per fragment instance, even if
     * setupPrograms runs again.
     */
    private var seekRestored = false

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        titleBar.visibility = View.GONE
        viewDivider.visibility = View.GONE
        viewBinding.tvPlayList.setOnClickListener {
            // The dialog is told which episode is playing just before it opens, so it shows the
            // current highlight.
            presenter.setSelectedProgramId(viewBinding.player.playId)
            presenter.show(childFragmentManager)
        }
        viewBinding.player.setPlayListener1(this)
        val player = viewBinding.player
        // Most callbacks only pass playId to the dialog. On auto-complete the episode's full
        // length is saved, so a finished episode is recorded as ending at its end. onComplete
        // saves the player's current position.
        player.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onAutoComplete(url: String, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                saveProgress(currentProgram?.length ?: 0L)
                presenter.updateSelection(player.playId)
            }

            override fun onClickResume(url: String?, vararg objects: Any?) {
                super.onClickResume(url, *objects)
                presenter.updateSelection(player.playId)
            }

            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                super.onClickStartIcon(url, *objects)
                presenter.updateSelection(player.playId)
            }

            override fun onClickStop(url: String?, vararg objects: Any?) {
                super.onClickStop(url, *objects)
                presenter.updateSelection(player.playId)
            }

            override fun onComplete(url: String?, vararg objects: Any?) {
                super.onComplete(url, *objects)
                saveProgress(player.gsyVideoManager.currentPosition)
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                presenter.updateSelection(player.playId)
            }
        })
        val params = viewBinding.ivImg.layoutParams as RelativeLayout.LayoutParams
        // The cover takes 80% of the screen width, for example 864 px on a 1080 px screen, and
        // sits 88 dp below the status bar.
        params.width = (DensityUtils.getScreenWidth(context) * 0.8).toInt()
        params.topMargin =
            (StatusBarUtils.getStatusBarHeight(context) + DensityUtils.dp2px(context, 88f)).toInt()

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager?

        viewBinding.ivBlurBg.setOnTouchListener(object : View.OnTouchListener {
            private var startY = 0f
            private var startX = 0f

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    // Returning true on ACTION_DOWN is what makes the following MOVE, UP and
                    // CANCEL events reach this listener.
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.y
                        startX = event.x
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val endX = event.x
                        // Positive when the finger has moved up since startY.
                        val offsetY = startY - event.y
                        val offsetX = startX - endX
                        // 竖向滑动时调节音量，并暂时禁止翻页
                        if (abs(offsetX) < abs(offsetY)) {
                            (activity as? RtfRadioVodDetailActivity)?.viewPage?.isUserInputEnabled =
                                false
                            adjustVolume(offsetY)
                            // The start point moves only by the distance already turned into
                            // volume steps, so small moves add up until they make a full step.
                            startY -= (offsetY / 10).toInt() * 10f
                            // startX resets on every handled move, so the
                            // vertical-versus-horizontal check looks only at motion since the last
                            // step.
                            startX = event.x
                            viewBinding.volumeView.setVisible()
                            return true
                        }
                        // A mostly horizontal move is not consumed here.
                        return false
                    }

                    // Both UP and CANCEL re-enable the pager and hide the volume overlay, so an
                    // interrupted gesture does not leave paging turned off.
                    MotionEvent.ACTION_UP -> {
                        (activity as? RtfRadioVodDetailActivity)?.viewPage?.isUserInputEnabled =
                            true
                        viewBinding.volumeView.setGone()
                        return true
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        (activity as? RtfRadioVodDetailActivity)?.viewPage?.isUserInputEnabled =
                            true
                        viewBinding.volumeView.setGone()
                        return true
                    }
                }
                return false
            }

        })
    }

    /**
     * 调整系统音量
     *
     * @param volumeChange 滑动产生的音量变化量
     */
    private fun adjustVolume(volumeChange: Float) {
        // Fetches the manager again if initWidget has not set it.
        if (audioManager == null) audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
        val sensitivity = 10
        // offsetY is positive when the finger moves up, so an upward swipe raises the volume.
        // Every 10 px is one step: a 25 px move gives +2. Because toInt truncates, a move under
        // 10 px changes nothing until it adds up with later moves.
        val volume =
            audioManager!!.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) + (volumeChange / sensitivity).toInt()
        val maxVolume: Int = audioManager!!.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC)
        // The result is clamped to the stream's range: with a current volume of 14, a maximum of
        // 15 and a change of +3, the raw 17 becomes 15.
        val targetVolume = volume.coerceIn(0, maxVolume)

        // With flags 0 the system volume panel is not shown; the fragment's own volumeView and
        // progress bar show the level.
        audioManager!!.setStreamVolume(
            android.media.AudioManager.STREAM_MUSIC,
            targetVolume,
            0
        )
        // Level as a percentage of the maximum: 7 of 15 gives 46.
        val volumeProgress = (targetVolume.toFloat() / maxVolume * 100).toInt()
        viewBinding.volumeProgressbar.progress = volumeProgress
    }

    override fun onDestroyView() {
        // The player is released before the base class tears down the view.
        viewBinding.player.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val player = viewBinding.player
        // The player's timer task is restarted only when it is in a playing state on resume.
        if (player.isInPlayingState) {
            player.restartTimerTask()
        }
    }

    /**
     * Ids are compared only when both are non-empty; otherwise play URLs decide. So an entry
     * without an id matches another entry that has the same URL.
     */
    private fun isSameProgram(a: VodProgramBean, b: VodProgramBean): Boolean {
        if (!a.id.isNullOrEmpty() && !b.id.isNullOrEmpty()) {
            return TextUtils.equals(a.id, b.id)
        }
        return TextUtils.equals(a.playUrl, b.playUrl)
    }

    private fun loadPrograms() {
        // A preloaded non-empty list skips the network request entirely.
        programList?.let {
            if (it.isNotEmpty()) {
                setupPrograms(it)
                return
            }
        }
        requestPrograms(pageNum)
    }

    /**
     * Fetches one page of episodes using the current page size and sort order. The programme id is
     * added only when present, and the subscription is bound to the fragment's lifecycle.
     */
    private fun requestPrograms(page: Int) {
        val params = VodProgramListParams()
        params.setPageNum(page)
        params.setPageSize(pageSize)
        params.setSort(sortOrder)
        programBean?.id?.let { params.setProgramId(it) }

        RetrofitManager.getInstance().create(VodApiService::class.java)
            .getProgramList(params.mapNotNull)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindLifecycle(context))
            .subscribe(object : Observer<VodProgramListResult> {
                override fun onSubscribe(disposable: Disposable) {}

                override fun onNext(result: VodProgramListResult) {
                    // A failed result, an empty list and a network error all fall back to
                    // showDetails, which shows the programme's own title and cover with nothing
                    // playing.
                    if (result.isSuccess) {
                        val list = result.list
                        if (list.isNullOrEmpty()) {
                            showDetails()
                        } else {
                            setupPrograms(list)
                        }
                    } else {
                        showDetails()
                    }
                }

                override fun onError(throwable: Throwable) {
                    showDetails()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Changes currentProgram itself, setting its progress and readTime, then rewrites the history.
     * The matching entry is removed, this episode goes to the front, and the list is trimmed to
     * 100 entries. Unparsable stored JSON is replaced by a fresh list.
     */
    private fun saveProgress(progress: Long) {
        val mContext = context ?: return
        val bean = currentProgram ?: return
        bean.progress = progress
        bean.readTime = System.currentTimeMillis()
        val json = SpCache.getString(mContext, "radioHistory")
        val items: java.util.ArrayList<VodProgramBean> = try {
            if (json.isNullOrBlank()) java.util.ArrayList<VodProgramBean>()
            else Gson().fromJson(json, object : TypeToken<java.util.ArrayList<VodProgramBean>>() {}.type) ?: java.util.ArrayList<VodProgramBean>()
        } catch (e: Exception) {
            java.util.ArrayList<VodProgramBean>()
        }
        CollectionUtils2.removeIf(items) { isSameProgram(it, bean) }
        items.add(0, bean)
        // 最多保留100条播放记录
        if (items.size > 100) items.subList(100, items.size).clear()
        SpCache.putString2(mContext, "radioHistory", Gson().toJson(items))
    }

    private fun showDetails() {
        viewBinding.run {
            programBean?.let {
                tvTitle.text = it.programName
                val path =
                    if (TextUtils.isEmpty(it.cover_s)) it.cover else it.cover_s
                ImageLoader.with(context)
                    .placeholder(R.drawable.vc_default_image_16_9)
                    .load(path)
                    .into(ivImg)
                //高斯模糊背景
                Glide.with(context).load(path)
                    .apply(RequestOptions.bitmapTransform(
                        BlurTransformation(
                            path,
                            AppFeatureConfig.getMaskRatio()
                        )
                    ))
                    .into(ivBlurBg)
            }
        }
    }

    /**
     * The list must not be empty, because the fallback `list[0]` needs an element; both callers
     * check for that first. This method loads the dialog, points the player at the target episode
     * and starts playback.
     */
    private fun setupPrograms(list: List<VodProgramBean>) {
        presenter.setPaging(pageNum, pageSize, sortOrder)
        presenter.setPrograms(list)
        val player = viewBinding.player
        val target = list.firstOrNull { TextUtils.equals(vodId, it.id) } ?: list[0]
        onProgramChanged(target)
        // playIdx has to point at the target so that onProgramSelected can tell a re-pick of the
        // playing episode from a switch.
        player.playIdx = list.indexOf(target)
        player.setProgramBeanList(list)
        val savedProgress = getSavedProgress(target)
        // The saved position is restored only when a vodId was passed, the target really matches
        // it and a positive position was found, not when playback fell back to the first episode.
        if (!seekRestored && !vodId.isNullOrEmpty() && TextUtils.equals(vodId, target.id) && savedProgress > 0) {
            player.setSeekOnStart(savedProgress)
            seekRestored = true
        }
        player.setUp(target.playUrl, true, "")
        player.startPlayLogic()
        // Records the programme name and the URL of the episode started.
        AppStatisticUtils.getInstance().trackShare(
            "视听/云电台",
            programBean?.programName,
            target.playUrl
        )
    }
}

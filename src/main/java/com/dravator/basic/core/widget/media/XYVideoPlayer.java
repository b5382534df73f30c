/*
 * Extends a base video player view with a cover image, a play button placed by the app theme, a
 * mute toggle, a live mode, an error and retry panel, video download and an optional audio
 * notification controller. init finds the views and places the play button. Callers then set flags
 * such as audio, isLive, hideBottomProgress and notify, and load a cover before calling setUpLazy.
 * Base state changes reach setStateAndUi and the changeUiTo hooks, which run the base logic first
 * and then re-hide or re-show the extra views; setViewShowState filters visibility requests
 * against the same flags. startWindowFullscreen copies the flags onto the fullscreen instance and
 * resolveNormalVideoShow copies them back, while mute state lives in VideoPlayerManager so all
 * voice icons read one shared flag.
 */
package com.dravator.basic.core.widget.media;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.DownloadUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.DetailVerticalPlayStateEvent;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;

import app.player.ConnectivityUtils;

import org.greenrobot.eventbus.EventBus;

import dialog.DownloadProgressDialog;

import app.channel.NetworkMonitor;
import app.channel.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import moe.codeest.enviews.ENPlayView;

import network.NetworkChangeListener;

import audio.notify.AudioControlListener;
import audio.notify.AudioNotificationController;

import app.player.VideoPlayerManager;

import app.ui.TextFormatUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ActivityUtils;

public class XYVideoPlayer extends BaseVideoPlayer implements NetworkChangeListener {
    /**
     * Cover image that Glide or ImageLoader loads into; applyBlurCover puts a blurred copy on its
     * background.
     */
    public ImageView coverImage;
    public FrameLayout flPay;
    public boolean detailVerticalPlay = false;
    public TextView btnVideoPay;
    /**
     * Placeholder resource from the last loadCover call, reused as Glide's placeholder and error
     * image and as the blur fallback.
     */
    public int coverPlaceholder;
    /**
     * URL from the last loadCover call; startWindowFullscreen reloads it on the fullscreen copy
     * for audio, and the notification controller gets it through getmCoverOriginUrl.
     */
    public String coverOriginUrl;
    /**
     * Play-button positions the theme value may select; any value not in this list is treated like
     * position 1 in setPlayButtonAlignment.
     */
    public List<Integer> playBtnSupportPositions;

    public TextView tvTotal;
    public TextView tvCurrent;
    public SeekBar progressBar;
    public ImageView ivFullscreen;
    /**
     * Copied onto the fullscreen instance and back again; this class only carries it across and
     * never reads it.
     */
    public boolean fullscreenPlay;
    public boolean looping;
    public String coverStatusText;
    /**
     * When true, onTouch consumes every touch on the surface container, so the base gestures never
     * see it.
     */
    public boolean touchDisabled;
    public TextView coverTitle;
    public RelativeLayout rlNetError;
    public ImageView ivShare;
    public TextView tvErrorBtn;
    public RelativeLayout rlErrorBg;
    public TextView tvTotalTime;
    public boolean showSmall;
    public ImageView ivShowSmall;
    public boolean voiceVisible = false;
    public ImageView ivVoice;
    public ImageView ivFull;
    /**
     * Read from the cover_style attribute; only the attrs constructor sets it, so the one-argument
     * constructor leaves it at 0.
     */
    public int coverStyle;
    public ImageView ivPlayThumb;
    /**
     * Java field initializers like this one run after the super constructor returns, so they
     * overwrite any value assigned to these fields from inside that constructor.
     */
    public boolean showPlayBtn = true;
    /**
     * Holds a View visibility constant, not a flag. The attrs constructor defaults it to
     * View.GONE; the one-argument constructor leaves the int default 0, which equals View.VISIBLE,
     * so the title shows.
     */
    public int coverTitleVisible;
    public int coverTotalTimeVisible;
    public TextView tvCoverDuration;
    public String videoTipText;
    /**
     * Set once the user taps the UI or drags the seek bar; while false, the playing and buffering
     * hooks keep the bottom bar and start button hidden. changeUiToNormal clears it.
     */
    public boolean uiTouched;
    public TextView videoTip;
    public int contentType;
    /**
     * Set by setPlay or setUnPlay; when true, touchDoubleUp does nothing.
     */
    public boolean playDisabled = false;
    public TextView tvDownloadVideo;
    public DownloadProgressDialog downloadDialog;
    public RelativeLayout surfaceContainer;
    public boolean audio;

    public boolean notify;
    /**
     * Created lazily in setUpLazy when notify is true, updated from setStateAndUi and dropped in
     * releaseFloatController.
     */
    public AudioNotificationController floatController;
    public boolean vodLocked;
    /**
     * Stronger of the two bottom flags: setViewShowState forces the bottom progress bar, bottom
     * container and start button to GONE, and startWindowFullscreen swaps in the iv_full shrink
     * icon.
     */
    public boolean hideBottomProgress;
    /**
     * Hides only the thin bottom progress bar in setViewShowState; the bottom container and start
     * button still follow the requested visibility.
     */
    public boolean onlyHideBottomProgress;

    private void refreshLayout() {
    }

    /**
     * Reads no attributes, so coverStyle is 0 and both cover visibility fields stay at 0
     * (visible).
     */
    public XYVideoPlayer(Context context) {
        super(context);
    }

    public XYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled right after the three reads, so no value may be read from it
        // after a.recycle().
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XYVideoPlayer);
        coverStyle = a.getInt(R.styleable.XYVideoPlayer_cover_style, 0);
        coverTitleVisible = a.getInt(R.styleable.XYVideoPlayer_cover_title_visible, View.GONE);
        coverTotalTimeVisible = a.getInt(R.styleable.XYVideoPlayer_cover_total_time_visible, View.GONE);
        a.recycle();

        // Style 1 makes the centre play icon fully transparent but still clickable, and instead
        // shows a play glyph inside a styled duration label. The null check skips this when the
        // layout has no tv_cover_duration; ivPlayThumb is assumed present.
        if (coverStyle == 1 && tvCoverDuration != null) {
            ivPlayThumb.setImageAlpha(0);
            tvCoverDuration.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_video_duration_bg));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_duration_play);
            tvCoverDuration.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            ViewGroup.LayoutParams lp = tvCoverDuration.getLayoutParams();
            // The margins change only when the label sits in a RelativeLayout; with other parent
            // types its layout is left untouched.
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
                layoutParams.bottomMargin = DensityUtils.dp2px(6.0F);
                layoutParams.rightMargin = 0;
            }
        }

    }

    /**
     * Callbacks the audio notification controller calls for its buttons; it is handed over in
     * setUpLazy when the controller is created.
     */
    public final AudioControlListener floatListenerHolder = new AudioControlListener() {
        @Override
        public void togglePlay() {

        }

        @Override
        public void playPrevious() {
            // The notification's previous-button action toggles playback through the same path as
            // the start button.
            clickStartIcon();
        }

        @Override
        public void next() {

        }

        @Override
        public void openDetail() {
            // bring this app's task back to the front
            ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans at most 100 running tasks and moves the first one whose top activity belongs
            // to this app's package to the front, then stops.
            List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : rti) {
                if (runningTaskInfo.topActivity.getPackageName().equals(mContext.getPackageName())) {
                    mActivityManager.moveTaskToFront(runningTaskInfo.id, 0);
                    break;
                }
            }
        }

        @Override
        public void close() {
            // Closing the notification releases playback and, through the releaseVideos override,
            // the notification controller itself.
            releaseVideos();
        }
    };


    @Override
    public void init(Context context) {
        // The base init inflates getLayoutId(), so every findViewById below looks in
        // video_layout_cover.
        super.init(context);
        showPlayBtn = true;
        coverImage = (ImageView) findViewById(com.dravator.basic.core.R.id.thumbImage);
        tvCurrent = (TextView) findViewById(com.dravator.basic.core.R.id.current);
        tvTotal = (TextView) findViewById(com.dravator.basic.core.R.id.total);
        progressBar = (SeekBar) findViewById(com.dravator.basic.core.R.id.progress);
        ivFullscreen = (ImageView) findViewById(com.dravator.basic.core.R.id.fullscreen);
        flPay = (FrameLayout) findViewById(R.id.pay_layout);
        btnVideoPay = findViewById(R.id.video_pay_btn);
        surfaceContainer = (RelativeLayout) findViewById(com.dravator.basic.core.R.id.surface_container);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        rlNetError = findViewById(R.id.rl_net_error);
        ivShare = findViewById(R.id.share_bth);
        rlErrorBg = (RelativeLayout) findViewById(R.id.rl_error_bg);
        tvErrorBtn = (TextView) findViewById(R.id.tv_error_btn);
        ivShowSmall = findViewById(R.id.icon_show_small);
        ivVoice = (ImageView) findViewById(R.id.iv_voice);
        ivFull = findViewById(R.id.iv_full);
        coverTitle = (TextView) findViewById(R.id.tv_cover_title);
        tvCoverDuration = (TextView) findViewById(R.id.tv_cover_duration);
        videoTip = (TextView) findViewById(R.id.tv_video_tip);
        ivPlayThumb = (ImageView) findViewById(R.id.iv_play_thumb);
        tvDownloadVideo = (TextView) findViewById(R.id.tv_download_video);
        // The download button is optional in the layout; ivPlayThumb, btnVideoPay and rlNetError
        // have no such check and must exist.
        if (tvDownloadVideo != null) {
            tvDownloadVideo.setOnClickListener(this);
        }
        // Clicks land in onClick, where R.id.iv_play_thumb routes to clickStartIcon.
        ivPlayThumb.setOnClickListener(this);
        ivPlayThumb.setVisibility(VISIBLE);
        // A fresh mutable list, because setPlayBtnSupportPos clears and refills it in place.
        playBtnSupportPositions = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5));
        // Must run after playBtnSupportPositions is created, since setPlayButtonAlignment calls
        // contains on it.
        applyPlayButtonPosition();
        setViewShowState(mTopContainer, INVISIBLE);
        // Needs progressBar from above; tintProgressBar casts its progress drawable to
        // LayerDrawable.
        tintProgressBar();
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(com.dravator.basic.core.R.drawable.video_play_normal);
        }
        // The cover layout is shown only in the inline player and only before playback or after an
        // error; -1 is checked alongside the named NORMAL and ERROR states.
        if (mThumbImageViewLayout != null && !isIfCurrentIsFullscreen() && (mCurrentState == -1
                || mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        refreshLayout();
        btnVideoPay.setOnClickListener((v) -> onPayClick(v));
        // Registers this view as the network monitor's listener; onDetachedFromWindow resets the
        // monitor.
        NetworkMonitor.getInstance(mContext).getNetworkCallback().setListener(this);
        rlNetError.setOnClickListener(v -> onNetErrorClick(v));
    }

    private static void onNetErrorClick(View v) {
    }

    private static void onPayClick(View v) {
    }

    /**
     * Reads the theme's play-button position and applies it with the list_item_play_margin
     * dimension; see setPlayButtonAlignment for how values outside the allowed list are handled.
     */
    public final void applyPlayButtonPosition() {
        int playBtnPosition = AppThemeInstance.getInstance().getAppTheme().getPlayBtPosition();
        int style = playBtnPosition;
        setPlayButtonPosition(style);
    }

    /**
     * Just reports SiteConfig.isLoggedIn().
     */
    public boolean isLoggedIn() {
        if (SiteConfig.isLoggedIn()) {
            return true;
        }
        return false;
    }

    /**
     * Uses INVISIBLE, so the button keeps its layout space; startWindowFullscreen uses GONE for
     * the same case on the fullscreen copy.
     */
    public void hideFullscreenButton() {
        if (!isLoggedIn()) {
            ivFullscreen.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onNetworkChanged(int networkType) {
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first for every click; the branches below only add handling
        // for this layout's own ids.
        super.onClick(v);
        if (v.getId() == R.id.iv_play_thumb) {
            clickStartIcon();
        } else if (v.getId() == R.id.thumb) {
            onClickUiToggle(null);
            startDismissControlViewTimer();
        } else if (v.getId() == R.id.tv_download_video) {
            // Below Android 10 (API 29, Q) the WRITE_EXTERNAL_STORAGE permission is requested
            // first with an explanation dialog and the download starts only in onGranted; a denial
            // does nothing. From Q on it downloads directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // mContext is cast to FragmentActivity here, so the player must be hosted in one
                // for this button to work.
                PermissionHelper.requestPermissionsWithInform("申请存储权限","需要授予存储权限，以正常使用下载视频功能。", (FragmentActivity) mContext, "下载视频", new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onDenied(boolean isForeverDenied) {

                    }

                    @Override
                    public void onGranted() {
                        downloadVideo();
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                downloadVideo();
            }
        }
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.ic_full_img;
    }

    /**
     * Builds the fullscreen instance through the base class, then mirrors this player's flags and
     * views onto it; resolveNormalVideoShow copies the same flags back when fullscreen ends.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        try {
            // The cast requires the base to create an XYVideoPlayer. Any exception while copying
            // is caught below and the method then returns null.
            XYVideoPlayer xyVideoPlayer = (XYVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
            // The cover is reloaded only for audio, where the cover remains the visible picture
            // during playback.
            if (audio) {
                xyVideoPlayer.loadCover(coverOriginUrl,coverPlaceholder);
            }
            xyVideoPlayer.fullscreenPlay = fullscreenPlay;
            xyVideoPlayer.audio = audio;
            xyVideoPlayer.isLive = isLive;
            xyVideoPlayer.looping = looping;
            xyVideoPlayer.touchDisabled = touchDisabled;
            xyVideoPlayer.contentType = contentType;
            xyVideoPlayer.coverStatusText = coverStatusText;
            // Pay overlay visibility is copied rather than recalculated, so the fullscreen view
            // shows whatever the inline view showed.
            xyVideoPlayer.flPay.setVisibility(flPay.getVisibility());
            xyVideoPlayer.playMode = playMode;
            xyVideoPlayer.sharedOption = sharedOption;
            xyVideoPlayer.sharedExtra = sharedExtra;
            // Not logged in hides the fullscreen button entirely with GONE.
            if (!isLoggedIn()) {
                xyVideoPlayer.ivFullscreen.setVisibility(GONE);
            }
            // With false, the icon is sized to 30dp and set to the video_shrink image, so the
            // fullscreen copy's button shows the shrink icon.
            xyVideoPlayer.applyFullscreenIconStyle(xyVideoPlayer.ivFullscreen, false);
            // The centre play thumbnail is always hidden in fullscreen.
            xyVideoPlayer.ivPlayThumb.setVisibility(GONE);
            if (AppFeatureConfig.isShowDownloadVideoBtn() && xyVideoPlayer.tvDownloadVideo != null) {
                xyVideoPlayer.tvDownloadVideo.setVisibility(VISIBLE);
            }
            // The title text is copied as a CharSequence, so any HTML styling set by setTitle
            // carries over.
            xyVideoPlayer.getTitleTextView().setText(getTitleTextView().getText());
            if (voiceVisible) {
                setFullVocie(xyVideoPlayer);
            }
            // With hideBottomProgress the whole bottom bar is hidden and replaced by a standalone
            // iv_full icon plus the voice icon.
            if (hideBottomProgress) {
                // The copy's ivFull is looked up again on its own layout before use.
                xyVideoPlayer.findViewById(R.id.v_replace).setVisibility(INVISIBLE);
                xyVideoPlayer.ivFull = xyVideoPlayer.findViewById(R.id.iv_full);
                xyVideoPlayer.getProgress().setVisibility(INVISIBLE);
                xyVideoPlayer.getCurrent().setVisibility(INVISIBLE);
                xyVideoPlayer.getTotal().setVisibility(INVISIBLE);
                xyVideoPlayer.mBottomProgressBar.setVisibility(GONE);
                xyVideoPlayer.mBottomContainer.setVisibility(GONE);
                // Set before applyFullscreenIconStyle(..., true), which in fullscreen mode resizes
                // to 28dp but does not change the image.
                xyVideoPlayer.ivFull.setImageResource(R.drawable.video_shrink);
                xyVideoPlayer.applyFullscreenIconStyle(xyVideoPlayer.ivFull, true);
                xyVideoPlayer.setHideBottomProgress(hideBottomProgress);
                // The replacement icon forwards its click to the copy's real fullscreen button, so
                // its behaviour follows that button.
                xyVideoPlayer.ivFull.setOnClickListener((v) -> onFullscreenIconClick(xyVideoPlayer, v));
                xyVideoPlayer.ivFull.setVisibility(VISIBLE);
                // The voice icon is shown here whether or not voiceVisible is set.
                setFullVocie(xyVideoPlayer);
            } else if (isLive) {
                // Live streams get no seek bar or time labels; the title background is also
                // cleared.
                xyVideoPlayer.hideControls();
            } else {
                xyVideoPlayer.showControls();
            }
            return xyVideoPlayer;
        } catch (Exception e) {
            // On any failure the stack trace is printed and null is returned, so callers must
            // handle a null result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Configures the voice icon on the given player, not on this one, because the fullscreen copy
     * has its own views.
     */
    private void setFullVocie(XYVideoPlayer xyVideoPlayer) {
        xyVideoPlayer.ivVoice = xyVideoPlayer.findViewById(R.id.iv_voice);
        xyVideoPlayer.ivVoice.setVisibility(VISIBLE);
        // The icon reflects VideoPlayerManager's mute flag, which all players share.
        xyVideoPlayer.ivVoice.setImageResource(VideoPlayerManager.getInstance().isMuted() ? R.drawable.ic_voice_mute : R.drawable.ic_voice_normal);
        // The click runs this instance's toggleVoice but passes the copy's icon, so the visible
        // icon updates.
        xyVideoPlayer.ivVoice.setOnClickListener((v) -> onVoiceIconClick(xyVideoPlayer, v));
    }

    /**
     * The static helper only performs a click on the given player's fullscreen button.
     */
    public static void onFullscreenIconClick(XYVideoPlayer xyVideoPlayer, View v) {
        xyVideoPlayer.getFullscreenButton().performClick();
    }

    /**
     * Toggles mute using the icon of the player passed in, not this player's own ivVoice.
     */
    public final void onVoiceIconClick(XYVideoPlayer xyVideoPlayer, View v) {
        toggleVoice(xyVideoPlayer.ivVoice);
    }

    /**
     * A null icon is ignored. For example, fullscreen=true gives a 28dp square and keeps the
     * current image; false gives 30dp and sets video_shrink.
     */
    public final void applyFullscreenIconStyle(ImageView iconView, boolean fullscreen) {
        if (iconView == null) {
            return;
        }
        // dp2px converts density-independent pixels to device pixels, so the icon size scales with
        // screen density.
        int size = DensityUtils.dp2px(fullscreen ? 28.0F : 30.0F);
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // Without layout params the size is left as is, but the scale type and image are still
        // set.
        if (layoutParams != null) {
            layoutParams.width = size;
            layoutParams.height = size;
            iconView.setLayoutParams(layoutParams);
        }
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (!fullscreen) {
            iconView.setImageResource(R.drawable.video_shrink);
        }
    }

    /**
     * Flips the shared mute flag and sets the opposite icon: a muted player becomes unmuted and
     * shows ic_voice_normal.
     */
    public void toggleVoice(ImageView ivVoice) {
        if (VideoPlayerManager.getInstance().isMuted()) {
            ivVoice.setImageResource(R.drawable.ic_voice_normal);
            VideoPlayerManager.getInstance().setMuted(false);
        } else {
            ivVoice.setImageResource(R.drawable.ic_voice_mute);
            VideoPlayerManager.getInstance().setMuted(true);
        }
    }

    /**
     * With the fullscreen lock active, a tap only shows the lock button and returns early, so
     * uiTouched is not set and the controls do not toggle.
     */
    @Override
    public void onClickUiToggle(MotionEvent e) {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // Marks the UI as touched before the base toggle so later playing and buffering hooks stop
        // auto-hiding the controls.
        uiTouched = true;
        super.onClickUiToggle(e);

    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        // The base preparing UI is applied first, then the bottom bar, start button, small-window
        // icon and centre play thumbnail are hidden while preparing.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(ivShowSmall, INVISIBLE);
        setViewShowState(ivPlayThumb, INVISIBLE);
    }

    /**
     * Order matters: the small-window icon may be made visible, then the !uiTouched block hides it
     * again with GONE when the user has not touched the UI.
     */
    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // The icon shows only when both this player's showSmall and the app feature flag are on.
        if (showSmall && AppFeatureConfig.isSmallVideoEnabled()) {
            setViewShowState(ivShowSmall, VISIBLE);
        } else {
            setViewShowState(ivShowSmall, GONE);
        }
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!uiTouched) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(ivShowSmall, GONE);
        }
        // For audio the cover layout stays visible during playback, because there is no picture to
        // show.
        if (audio) {
            setViewShowState(mThumbImageViewLayout, VISIBLE);
        }
    }

    /**
     * This and the other Clear hooks below add only one step: keeping the small-window icon GONE
     * after the base clears the UI.
     */
    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        setViewShowState(ivShowSmall, GONE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        setViewShowState(ivShowSmall, GONE);
    }

    @Override
    public void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        setViewShowState(ivShowSmall, GONE);
    }

    /**
     * Same logic as changeUiToPlayingShow, except that an untouched UI hides the small-window icon
     * with INVISIBLE instead of GONE.
     */
    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        if (showSmall && AppFeatureConfig.isSmallVideoEnabled()) {
            setViewShowState(ivShowSmall, VISIBLE);
        } else {
            setViewShowState(ivShowSmall, GONE);
        }
        if (!uiTouched) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(ivShowSmall, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setViewShowState(ivShowSmall, GONE);
    }

    @Override
    public void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(ivShowSmall, GONE);
    }

    /**
     * Returning to the normal state resets uiTouched, so the next playback starts with controls
     * auto-hidden again.
     */
    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        uiTouched = false;
        setViewShowState(ivShowSmall, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        // Audio players keep the centre play thumbnail hidden.
        if (!audio) {
            setViewShowState(ivPlayThumb, VISIBLE);
        }
    }

    @Override
    public void clickStartIcon() {
        // A paused live stream is restarted through startButtonLogic rather than the base resume
        // path; every other case uses the base click handling.
        if (isLive
                && mCurrentState == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
            startPlayFromButton();
        } else {
            super.clickStartIcon();
        }
    }

    /**
     * A thin public wrapper around the base startButtonLogic.
     */
    public final void startPlayFromButton() {
        startButtonLogic();
    }

    /**
     * Live streams never resume from the old position; they go through startButtonLogic, while
     * video uses the base resume.
     */
    @Override
    public void onVideoResume() {
        if (isLive) {
            startPlayFromButton();
        } else {
            super.onVideoResume();
        }
    }


    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Audio players keep the cover shown on each surface update; video players hide it once a
        // surface frame arrives.
        if (audio) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() != View.VISIBLE) {
                mThumbImageViewLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
                Debuger.printfLog("Sample onSurfaceUpdated");
                mThumbImageViewLayout.setVisibility(View.INVISIBLE);
            }
        }
        // The tip text saved by setVideoTip is shown only now, after a surface update, and only if
        // it is not empty.
        if (videoTip != null) {
            if (TextUtils.isEmpty(videoTipText)) {
                videoTip.setVisibility(GONE);
            } else {
                videoTip.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * After preparation the voice icon is refreshed from the shared mute flag, but only when
     * voiceVisible is true.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        if (voiceVisible) {
            // The 100 ms delay posts the update on this view's handler instead of applying it
            // inside onPrepared.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivVoice.setImageResource(VideoPlayerManager.getInstance().isMuted() ? R.drawable.ic_voice_mute : R.drawable.ic_voice_normal);
                }
            }, 100);
        }
    }

    /**
     * Blurs the loaded cover and sets it as the cover image's background, leaving the foreground
     * image that Glide sets untouched.
     */
    public final void applyBlurCover(Drawable resource) {
        Drawable drawable = resource;
        // Only BitmapDrawable resources are blurred; any other drawable type leaves the background
        // unchanged.
        if (resource instanceof BitmapDrawable) {
            try {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // The scale comes from AppFeatureConfig.getMaskRatio() and the blur radius is 25.
                Drawable blurDrawable = new BitmapDrawable(ImageUtils.fastBlur(bitmap, AppFeatureConfig.getMaskRatio(), 25.0f));
                coverImage.setBackground(blurDrawable);
            } catch (Exception e) {
                // If blurring throws, the placeholder resource is used as the background instead.
                coverImage.setBackgroundResource(coverPlaceholder);
            }
        }
    }

    /**
     * Loads the cover without blur.
     */
    public void loadCover(String url, int placeholderResourceId) {
        loadCoverImage(url, placeholderResourceId, false);
    }

    /** Shows ({@code View.VISIBLE}) or hides the network prompt over the video. */
    public void setNetworkBgStatus(int visibility) {
        rlNetError.setVisibility(visibility);
    }

    /**
     * Loads the cover through Glide and records the URL and placeholder for reuse by fullscreen
     * and the notification.
     */
    public void loadCoverImage(String url, int placeholderResourceId, boolean needBlur) {
        // A finishing or destroyed Activity returns before anything is stored.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) {
                return;
            }
        }
        // Stored before the isActivityAlive check, so the URL is kept even when that check stops
        // the load.
        coverOriginUrl = url;
        coverPlaceholder = placeholderResourceId;
        // Glide.with would fail on a dead Activity context, so the load is skipped here.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        // Cache-only mode follows ImageLoader.isCacheOnly; frame(0L) asks for the frame at time 0
        // when the URL points to a video, and the placeholder is used both while loading and on
        // error.
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isCacheOnly(mContext)))
                .placeholder(coverPlaceholder)
                .frame(0L)
                .error(coverPlaceholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        if (needBlur) {
                            applyBlurCover(resource);
                        }
                        // Returning false lets Glide still set the image into coverImage; the blur
                        // only adds a background.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(coverImage);
    }

    /**
     * Records the URL and placeholder like loadCoverImage but loads through ImageLoader mode 5,
     * with no Activity checks and no blur.
     */
    public void loadCoverSimple(String url, int placeholderResourceId) {
        coverOriginUrl = url;
        coverPlaceholder = placeholderResourceId;
        ImageLoader.display(5, getContext(), coverImage, url);
    }

    /**
     * Uses the list_item_play_margin dimension as the margin for the corner positions.
     */
    public void setPlayButtonPosition(int buttonPosition) {
        setPlayButtonAlignment(buttonPosition, mContext.getResources().getDimensionPixelSize(com.dravator.basic.core.R.dimen.list_item_play_margin));
    }

    //1 -> 居中、2 -> 左下角、3 -> 右上角、4 -> 左上角、5 -> 右下角
    public void setPlayButtonAlignment(int position, int margin) {
        // An audio player, or one with showPlayBtn false, skips all placement and just makes the
        // thumb INVISIBLE. Each branch sets only the margins for its own corner; margins on other
        // sides keep their earlier values.
        if (!audio && showPlayBtn) {
            ivPlayThumb.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPlayThumb.getLayoutParams();
            // Any value outside playBtnSupportPositions falls back to centring. For example, with
            // the list [1, 2] a theme value of 5 centres the button, and with an empty list every
            // value does.
            if (!playBtnSupportPositions.contains(position) || position == 1) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                layoutParams.leftMargin = 0;
                layoutParams.bottomMargin = 0;
            } else if (position == 2) {
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.leftMargin = margin;
                layoutParams.bottomMargin = margin;
            } else if (position == 3) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.rightMargin = margin;
                layoutParams.topMargin = margin;
            } else if (position == 4) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.leftMargin = margin;
                layoutParams.topMargin = margin;
            } else if (position == 5) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.rightMargin = margin;
                layoutParams.bottomMargin = margin;
            }
            ivPlayThumb.setLayoutParams(layoutParams);
            return;
        }
        // Reached only when the thumb is hidden for audio or showPlayBtn=false.
        ivPlayThumb.setVisibility(INVISIBLE);
    }

    /**
     * Replaces the allowed positions in place and re-applies the theme position right away; the
     * caller's list is copied, not kept.
     */
    public void setPlayBtnSupportPos(List<Integer> positions) {
        // The list is cleared before copying, so a duplicate value is harmless; passing null
        // throws in addAll after the old values are already gone.
        playBtnSupportPositions.clear();
        playBtnSupportPositions.addAll(positions);
        applyPlayButtonPosition();
    }

    public void setContentType(int type) {
        contentType = type;
    }

    /**
     * ivVoice must exist in the layout; its icon always reflects the shared mute flag, whatever
     * visibility is chosen.
     */
    public void setVoiceVisibility(boolean voiceVisible) {
        this.voiceVisible = voiceVisible;
        ivVoice.setVisibility(voiceVisible ? VISIBLE : GONE);
        ivVoice.setImageResource(VideoPlayerManager.getInstance().isMuted() ? R.drawable.ic_voice_mute : R.drawable.ic_voice_normal);
        ivVoice.setOnClickListener((v) -> onVoiceClick(v));
    }

    public final void onVoiceClick(View v) {
        toggleVoice(ivVoice);
    }

    /**
     * After the base returns from fullscreen, a detail-vertical player posts
     * DetailVerticalPlayStateEvent(2) on the default EventBus.
     */
    @Override
    public void onBackFullscreen() {
        super.onBackFullscreen();
        if (detailVerticalPlay) {
            EventBus.getDefault().post(new DetailVerticalPlayStateEvent(2));
        }
    }

    /**
     * The network monitor is reset before the base detach logic runs; the listener was registered
     * in init.
     */
    @Override
    public void onDetachedFromWindow() {
        NetworkMonitor.getInstance(mContext).reset();
        super.onDetachedFromWindow();
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        setViewShowState(ivShowSmall, GONE);
    }

    /**
     * Every visibility change from the base and from this class passes through here.
     */
    @Override
    public void setViewShowState(View view, int visibility) {
        // The cover layout may be shown here but never hidden; hide requests for it are dropped
        // before the base call.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        // The base call runs first and the lines below then override it, so these flags win over
        // whatever state the base UI logic asked for. A null view only reaches the base call.
        super.setViewShowState(view, visibility);
        if (view == null) {
            return;
        }
        if (com.dravator.basic.core.R.id.bottom_progressbar == view.getId()) {
            // For example, a live player asking to show the bottom progress bar gets GONE; with
            // all four flags false the requested visibility applies.
            mBottomProgressBar.setVisibility(hideBottomProgress || onlyHideBottomProgress || audio || isLive ? GONE : visibility);
        } else if (mBottomContainer.getId() == view.getId()) {
            mBottomContainer.setVisibility(hideBottomProgress ? GONE : visibility);
        } else if (com.dravator.basic.core.R.id.start == view.getId()) {
            getStartButton().setVisibility(hideBottomProgress ? GONE : visibility);
        }
    }

    /**
     * After the base restores the inline player from fullscreen, the flags the fullscreen copy may
     * have changed are copied back.
     */
    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // Casting null gives null without an exception, so the null check below still guards every
        // field read.
        XYVideoPlayer xyVideoPlayer = (XYVideoPlayer) gsyVideoPlayer;
        if (gsyVideoPlayer != null) {
            fullscreenPlay = xyVideoPlayer.fullscreenPlay;
            looping = xyVideoPlayer.looping;
            coverStatusText = xyVideoPlayer.coverStatusText;
            touchDisabled = xyVideoPlayer.touchDisabled;
            contentType = xyVideoPlayer.contentType;
            restoredState = xyVideoPlayer.restoredState;
            flPay.setVisibility(xyVideoPlayer.flPay.getVisibility());
            sharedOption = xyVideoPlayer.sharedOption;
            sharedExtra = xyVideoPlayer.sharedExtra;
            playMode = xyVideoPlayer.playMode;
            refreshLayout();
            // The voice icon is refreshed only when it can be visible, so a mute change made in
            // fullscreen shows inline.
            if (hideBottomProgress || voiceVisible) {
                ivVoice.setImageResource(VideoPlayerManager.getInstance().isMuted() ? R.drawable.ic_voice_mute : R.drawable.ic_voice_normal);
            }
        }
    }

    @Override
    public void resolveFullVideoShow(Context context, final GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);
    }

    /**
     * Dragging the seek bar counts as touching the UI, so the controls stop auto-hiding.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        uiTouched = true;
        super.onStartTrackingTouch(seekBar);
    }

    public void setShowPlayBtn(boolean showPlayBtn) {
        this.showPlayBtn = showPlayBtn;
    }

    /**
     * The base runs first; this label then shows non-empty text with the attribute-chosen
     * visibility.
     */
    @Override
    public void setCoverDurationTxt(String coverDuration) {
        super.setCoverDurationTxt(coverDuration);
        // Empty or null text hides the label with GONE regardless of coverTotalTimeVisible.
        if (TextUtils.isEmpty(coverDuration)) {
            tvCoverDuration.setVisibility(GONE);
            return;
        }
        tvCoverDuration.setVisibility(coverTotalTimeVisible);
        tvCoverDuration.setText(coverDuration);
    }

    /**
     * Visibility comes from the cover_title_visible attribute, not from whether the title is
     * empty.
     */
    public void setCoverTitle(String title) {
        coverTitle.setVisibility(coverTitleVisible);
        coverTitle.setText(TextFormatUtils.format(title));
    }

    public TextView getCoverTitle() {
        return coverTitle;
    }

    public int getContentType() {
        return contentType;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    /**
     * Always shows the top container, even for an empty or null title, which is set as is.
     */
    public void setTitle(String title) {
        mTopContainer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            // Only a title containing the exact red font tag is parsed as HTML; any other markup
            // is shown as plain text.
            if (title.contains("<font color='red'>")) {
                mTitleTextView.setText(Html.fromHtml(title));
            } else {
                mTitleTextView.setText(title);
            }
        } else {
            mTitleTextView.setText(title);
        }
    }

    /**
     * The base release runs first, then the notification controller is released.
     */
    @Override
    public void releaseVideos() {
        super.releaseVideos();
        releaseFloatController();
    }

    /**
     * Sets up the video like setUpLazy. The adverts to play before and after it would be shown by
     * an advert layer this player does not have; AdStatsManager hands out none (null).
     */
    public boolean setUpWithAdvert(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title,
                                   com.dravator.basic.dao.model.response.advert.AdvertBean startAd,
                                   com.dravator.basic.dao.model.response.advert.AdvertBean endAd) {
        return setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    /** Told true/false when the playback-speed panel opens/closes; this player has no such panel, so it is never told. */
    private kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onSpeedPanelVisibilityChanged;

    public void setOnSpeedPanelVisibilityChanged(kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> listener) {
        this.onSpeedPanelVisibilityChanged = listener;
    }

    /**
     * When notify is set, the notification is shown in its not-playing state before setup; its
     * cover comes from getmCoverOriginUrl, so call loadCover first for it to have one.
     */
    @Override
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (isNotify()) {
            // The controller is created only once and reused on later setups.
            if (floatController == null) {
                floatController = new AudioNotificationController(mContext, floatListenerHolder);
            }
            // An empty or null title falls back to the highlight string resource.
            floatController.show(false,
                    false,
                    false, TextUtils.isEmpty(title) ? mContext.getString(com.dravator.basic.core.R.string.highlight) : title, getmCoverOriginUrl());
        }
        return super.setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    @Override
    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        super.setVideoAllCallBack(videoAllCallBack);
    }

    /**
     * The small-window copy gets no start button: it is hidden and the field is set to null, so
     * later calls on it pass a null start button.
     */
    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        XYVideoPlayer smallGSYVideoPlayer = (XYVideoPlayer) super.showSmallVideo(size, actionBar, statusBar);
        smallGSYVideoPlayer.mStartButton.setVisibility(GONE);
        smallGSYVideoPlayer.mStartButton = null;
        return smallGSYVideoPlayer;
    }

    /**
     * After preparation the bottom bar and start button are hidden and the small-window icon is
     * removed.
     */
    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        // This request still passes through setViewShowState, which turns it into GONE for live,
        // audio or either hide flag.
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(ivShowSmall, GONE);
    }

    /**
     * Shows only the seek bar and time labels; the title background cleared by hideControls is not
     * restored.
     */
    public void showControls() {
        progressBar.setVisibility(VISIBLE);
        tvCurrent.setVisibility(VISIBLE);
        tvTotal.setVisibility(VISIBLE);
    }

    public void hideControls() {
        progressBar.setVisibility(INVISIBLE);
        tvCurrent.setVisibility(INVISIBLE);
        tvTotal.setVisibility(INVISIBLE);
        // Makes the title background fully transparent.
        getTitleTextView().setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Only touches on the surface container can be blocked; all other views always reach the base
     * handler.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.surface_container) {
            if (touchDisabled) {
                return true;
            } else {
                return super.onTouch(v, event);
            }
        } else {
            return super.onTouch(v, event);
        }
    }

    @Override
    public void touchDoubleUp(MotionEvent e) {
        // A disabled player ignores double taps entirely.
        if (playDisabled) {
            return;
        }
        // When not playing and a network confirmation is needed, the Wi-Fi dialog is shown instead
        // of starting; otherwise the start button is clicked.
        if (getGSYVideoManager().isPlaying()) {
            getStartButton().performClick();
        } else {
            if (isShowNetConfirm()) {
                showWifiDialog();
            } else {
                getStartButton().performClick();
            }
        }
    }

    /**
     * The base state change runs first; each case then adds this player's extras on top.
     */
    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        switch (state) {
            // Normal, pause and error refresh the notification in its not-playing state, and
            // playing refreshes it as playing; with notify off or no controller nothing happens.
            case GSYVideoPlayer.CURRENT_STATE_NORMAL:
                if (isNotify()) {
                    if (floatController != null) {
                        floatController.show(false,
                                false,
                                false, TextUtils.isEmpty(mTitle) ? mContext.getString(com.dravator.basic.core.R.string.highlight) : mTitle, getmCoverOriginUrl());
                    }
                }
                rlErrorBg.setVisibility(GONE);
                break;
            // Any showing float window is dismissed first so only this player plays.
            case GSYVideoPlayer.CURRENT_STATE_PREPAREING:
                if (ConnectivityUtils.isFloatWindowShowing()) {
                    ConnectivityUtils.dismissFloatWindow();
                }
                tvTotalTime.setVisibility(INVISIBLE);
                rlErrorBg.setVisibility(GONE);
                // A detail-vertical player goes fullscreen as soon as preparation starts, with no
                // action bar and with the status bar.
                if (detailVerticalPlay) {
                    startWindowFullscreen(getContext(), false, true);
                }
                break;
            case GSYVideoPlayer.CURRENT_STATE_PLAYING:
                if (isNotify()) {
                    if (floatController != null) {
                        floatController.show(true,
                                false,
                                false, TextUtils.isEmpty(mTitle) ? mContext.getString(com.dravator.basic.core.R.string.highlight) : mTitle, getmCoverOriginUrl());
                    }
                }
                break;
            case GSYVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START:
                tvTotalTime.setVisibility(INVISIBLE);
                break;
            case GSYVideoPlayer.CURRENT_STATE_PAUSE:
                if (isNotify()) {
                    if (floatController != null) {
                        floatController.show(false,
                                false,
                                false, TextUtils.isEmpty(mTitle) ? mContext.getString(com.dravator.basic.core.R.string.highlight) : mTitle, getmCoverOriginUrl());
                    }
                }
                break;
            // The error panel's retry button restarts through startPlayLogic; the listener is set
            // again on every error.
            case GSYVideoPlayer.CURRENT_STATE_ERROR:
                if (isNotify()) {
                    if (floatController != null) {
                        floatController.show(false,
                                false,
                                false, TextUtils.isEmpty(mTitle) ? mContext.getString(com.dravator.basic.core.R.string.highlight) : mTitle, getmCoverOriginUrl());
                    }
                }
                // The NORMAL and PREPAREING cases hide this panel again.
                rlErrorBg.setVisibility(VISIBLE);
                tvErrorBtn.setOnClickListener((v) -> onRetryPlayClick(v));
                break;
        }
    }

    /**
     * Restarts through this class's startPlayLogic, which first makes the surface container
     * visible.
     */
    public final void onRetryPlayClick(View v) {
        startPlayLogic();
    }

    /**
     * The surface container is made visible before the base starts playback, so a container hidden
     * earlier does not stay hidden during play.
     */
    @Override
    public void startPlayLogic() {
        getSurface_container().setVisibility(VISIBLE);
        super.startPlayLogic();
    }

    /**
     * For an ENPlayView the 500 ms animation plays only in the playing state; every other state
     * shows its pause form.
     */
    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            // For an ImageView, playing shows video_play_stop, error hides the button, and every
            // other state shows video_play_start.
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(R.drawable.video_play_stop);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setVisibility(GONE);
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(R.drawable.video_play_start);
            } else {
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(R.drawable.video_play_start);
            }
        }
    }

    /**
     * Setting true makes touchDoubleUp ignore double taps; the start button stays enabled, unlike
     * setUnPlay.
     */
    public void setPlay(boolean isPlay) {
        playDisabled = isPlay;
    }

    /**
     * Setting true makes onTouch swallow all touches on the surface container.
     */
    public void setTouch(boolean isTouch) {
        touchDisabled = isTouch;
    }

    public void hideControlAfterPlay() {

    }

    public TextView getCurrent() {
        return mCurrentTimeTextView;
    }

    public TextView getTotal() {
        return mTotalTimeTextView;
    }

    public TextView getTvTotalTime() {
        return tvTotalTime;
    }

    public SeekBar getProgress() {
        return mProgressBar;
    }

    public ImageView getShareImg() {
        return ivShare;
    }

    public RelativeLayout getRlErrorBg() {
        return rlErrorBg;
    }

    public void setRlErrorBg(RelativeLayout rlErrorBg) {
        this.rlErrorBg = rlErrorBg;
    }

    public void setmIvShowSmall(ImageView ivShowSmall) {
        this.ivShowSmall = ivShowSmall;
    }

    public ImageView getmIvShowSmall() {
        return ivShowSmall;
    }

    public RelativeLayout getSurface_container() {
        return surfaceContainer;
    }

    public void setmCoverImage(ImageView ivCover) {
        coverImage = ivCover;
    }

    public ImageView getmCoverImage() {
        return coverImage;
    }

    public String getmCoverOriginUrl() {
        return coverOriginUrl;
    }

    public void setmCoverOriginUrl(String coverOriginUrl) {
        this.coverOriginUrl = coverOriginUrl;
    }

    public String getPlayTitle() {
        return mTitle;
    }

    public String getPlayUrl() {
        return mOriginUrl;
    }

    public ViewGroup getTopContainer() {
        return mTopContainer;
    }

    public ImageView getVoiceIcon() {
        return ivVoice;
    }

    public ImageView getIvPlayThumb() {
        return ivPlayThumb;
    }

    /**
     * Requires the progress drawable to be a LayerDrawable with at least three layers, or this
     * throws.
     */
    public final void tintProgressBar() {
        LayerDrawable ld = (LayerDrawable) progressBar.getProgressDrawable();
        Drawable d = ld.getDrawable(2);
        // SRC mode draws the theme colour in place of the layer's own pixels rather than blending
        // with them.
        d.setColorFilter(AppThemeInstance.getInstance().getThemeColor(), PorterDuff.Mode.SRC);
        progressBar.invalidate();
    }

    /**
     * Only stores and sets the text; the tip stays hidden until onSurfaceUpdated finds non-empty
     * text.
     */
    public void setVideoTip(String videoTip) {
        this.videoTipText = videoTip;
        if (this.videoTip != null) {
            this.videoTip.setText(videoTipText);
            this.videoTip.setVisibility(GONE);
        }
    }

    /**
     * Releases the controller only while notify is still true; if notify is turned off first, the
     * controller is kept.
     */
    public void releaseFloatController() {
        if (isNotify() && floatController != null) {
            floatController.release();
            floatController = null;
        }
    }

    /**
     * Must be set before setUpLazy for the notification to be created.
     */
    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isNotify() {
        return notify;
    }

    /**
     * Set this before going fullscreen; startWindowFullscreen and setViewShowState read it.
     */
    public void setHideBottomProgress(boolean hideBottomProgress) {
        this.hideBottomProgress = hideBottomProgress;
    }

    public void setOnlyHideBottomProgress(boolean onlyHideBottomProgress) {
        this.onlyHideBottomProgress = onlyHideBottomProgress;
    }

    public ImageView getIvFull() {
        return ivFull;
    }

    /** Whether this player plays a live stream (no progress bar; a pause restarts the stream). */
    public void setLive(boolean live) {
        isLive = live;
    }

    /** The live broadcast this player shows, when it plays one. */
    public void setLiveBean(com.dravator.basic.dao.model.response.live.NewsLiveBean liveBean) {
        this.newsLiveBean = liveBean;
    }

    /**
     * Stored by setLiveBean; this class does not read it.
     */
    public com.dravator.basic.dao.model.response.live.NewsLiveBean newsLiveBean;

    /**
     * The flag changes only on supported devices; elsewhere it keeps its earlier value, false by
     * default.
     */
    public void setShowSmall(boolean showSmall) {
        if (AppFeatureConfig.isSupportedOnDevice()) {
            this.showSmall = showSmall;
        }
    }

    @Override
    public int getLayoutId() {
        return com.dravator.basic.core.R.layout.video_layout_cover;
    }

    public void setDetailVerticalVideoPlay(boolean detailVerticalPlay) {
        this.detailVerticalPlay = detailVerticalPlay;
    }

    /**
     * Besides setting playDisabled, disables the start button so it cannot be clicked; false
     * re-enables it.
     */
    public void setUnPlay(boolean unPlay) {
        playDisabled = unPlay;
        if (unPlay) {
            getStartButton().setEnabled(false);
            getStartButton().setClickable(false);
        } else {
            getStartButton().setEnabled(true);
            getStartButton().setClickable(true);
        }
    }

    /**
     * Downloads the current play URL; progress updates create and show a dialog, while completion
     * or failure shows a toast and dismisses it.
     */
    public final void downloadVideo() {
        DownloadUtils.getInstance().download(getPlayUrl(), new DownloadUtils.DownloadCallback() {
            // Progress is posted to the UI thread through an Activity cast, so mContext must be an
            // Activity.
            @Override
            public void onDownloadProgress(int progress, long total, long downloadLength) {
                ((Activity) mContext).runOnUiThread(() -> updateProgress(total, downloadLength, progress));
            }

            @Override
            public void onDownloadComplete(File file) {
                ToastUtils2.showToast("下载完成");
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
            }

            @Override
            public void onDownloadFailed() {
                ToastUtils2.showToast("下载失败");
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
            }

            // Creates the dialog once and reuses it; show is called on every progress update
            // before setting the new values.
            public final void updateProgress(long total, long downloadLength, int progress) {
                if (downloadDialog == null) {
                    downloadDialog = new DownloadProgressDialog(mContext);
                }
                downloadDialog.show();
                downloadDialog.setProgress(total, downloadLength, progress);
            }
        });
    }

    /**
     * Only the lock flag is stored; the VodProgramBean argument is not kept.
     */
    public void setVodLocked(boolean vodLocked, VodProgramBean vodProgramBean) {
        this.vodLocked = vodLocked;

    }
}

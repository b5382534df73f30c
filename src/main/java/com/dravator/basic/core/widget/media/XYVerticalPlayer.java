/*
 * Vertical short-video player view built on the GSYVideoPlayer base classes. It lays author,
 * title, description, like, comment, share and follow controls over the video. Content arrives
 * through bindNewsItem, bindArticle, bindCityPost, setMediaData, setMediaDetail or
 * bindArticleDetail. These fill shared fields (mediaBean, displayName, publishTimeText,
 * authorList, openPraise, likedState) that the click handlers, the author dialog and the praise
 * logic read later. User actions go out through a ClickActionCallback set by the host, and taps on
 * the video surface are split into single and double taps through uiHandler. A progress listener
 * pauses paid, non-trial content at 10% of its length; that pay state, and a fullscreen button for
 * wide videos, are carried between the inline instance and its fullscreen clone.
 */
package com.dravator.basic.core.widget.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state.UserManager;
import app.adapter.AuthorInfoAdapter;
import app.channel.NetworkMonitor;
import app.channel.RouteNavigator;
import app.ui.TextFormatUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.widget.CircleFollowButton;
import com.dravator.basic.common.widget.zoom_praise.LikeButton;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.FolderTextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.model.response.city.CityPostBean;
import com.dravator.basic.dao.model.response.city.PostTopicBean;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.AuthorInfo;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsLabelBean;
import com.dravator.basic.dao.model.response.news.NewsLabelNewBean;
import com.dravator.basic.dao.model.response.news.ReporterArrBean;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.FontManager;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import com.chad.library.adapter.base.BaseQuickAdapter;

import moe.codeest.enviews.ENPlayView;

import network.NetworkChangeListener;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.Unit;

/**
 * Registers itself as the network listener in init, but its onNetworkChanged does nothing, so
 * network changes do not alter the view.
 */
public class XYVerticalPlayer extends BaseVideoPlayer implements NetworkChangeListener {

    /**
     * In milliseconds. It is both the window in which a second press counts as a double tap and
     * the delay before uiHandler acts on a tap. Being static, changing it affects every instance.
     */
    public static int doubleClickInterval = 300;
    public LinearLayout topLayout;
    public FrameLayout mediaLayout;
    public ImageView mediaHeadView;
    public CircleFollowButton followButton;
    public ImageView shareView;
    public View bottomBgView;
    public TextView shareNumView;
    public TextView commentNumView;
    public TextView postTopicView;
    public LikeButton likeButton;
    /**
     * Host-supplied sink for every user action; each handler checks it for null, so with no
     * callback set, taps do nothing beyond local UI changes.
     */
    public ClickActionCallback clickActionCallback;
    /**
     * openPraise 1 lets likes through (like button callbacks, double-tap like) and 0 hides the
     * like button in bindPraiseState. likedState holds the last isPraise value seen while praise
     * was open; a double tap performs a like click only while it is 0.
     */
    public int openPraise, likedState;
    /**
     * Remembered by loadCover so startWindowFullscreen can load the same cover, with the same
     * error drawable, into the fullscreen clone.
     */
    public String coverUrl;
    /** Set by a detail page that hosts this player (false on the single short-video page). */
    public boolean isDetailed;
    //全屏
    public TextView currentFullView, totalFullView;
    /**
     * Fullscreen seek bar kept in step with mProgressBar by setProgressAndTime,
     * setSecondaryProgress, the reset and loop overrides and setStateAndUi; init makes this view
     * its change listener.
     */
    public SeekBar fullProgressBar;
    /**
     * 底部布局
     **/
    public ConstraintLayout bottomContentLayout;
    public LinearLayout rightContentLayout, bottomProgressLayout;
    public LinearLayout beforeRightContentLayout;
    public String itemId;
    /**
     * commentMode 0 shows the formatted count on commentNumView; any other mode shows a plain
     * comment label. setCommentNum always stores the count but writes the text only in mode 0.
     */
    public int commentNum, commentMode;
    public ImageView thumbImage;
    public MediaBean mediaBean;

    public TextView contentView;
    public TextView titleView;
    public FolderTextView foldTitleView;
    public TextView timeView;
    public TextView expandCollapseView;
    public TextView nameView;
    public TextView bindLinkNameView;
    public ImageView bindImageView;
    public TextView tipView;
    /**
     * Linked item shown under the description; its layout opens the link only while this is set
     * and has a non-empty link.
     */
    public ShortVideoBindDataResult shortVideoBindData;
    public View shortVideoBindLayout;

    public ImageView alreadyPraiseView, startVerticalView;
    public LinearLayout channelHomeLayout;
    public RelativeLayout netErrorLayout;
    public TextView detailView;
    public TextView payBtn;
    public FrameLayout payLayout;
    public ScrollView scrollView;
    /**
     * paid && !trial turns on the 10% cutoff in onProgressUpdate. payShown records that the pay
     * layout has been shown. All pay fields are copied to the fullscreen clone and copied back
     * when leaving fullscreen.
     */
    public boolean paid, trial, payShown;
    public String price, displayName, shareContent, publishTimeText, authorName, dialogTitle, dialogDescription;
    public int payType;
    public String payDesc;
    public Group seekProgressGroup;
    public int errorPlaceholderRes;
    public Dialog authorDialog;
    public AuthorInfoAdapter authorAdapter;
    /**
     * Final, so the adapter is always handed this same list instance. resetAuthorInfo clears it
     * and bindAuthorInfo refills it; a non-empty list makes title taps open the author dialog
     * instead of expanding the text.
     */
    public final List<AuthorInfo> authorList = new ArrayList<>();
    public boolean showChannelHome = true;
    public boolean showAlreadyPraise = true;
    public boolean inFullScreenMode = false;
    public boolean showFullPlayButton = true;
    /**
     * Counts presses that land within doubleClickInterval of the previous press; both uiHandler
     * messages reset it to 0.
     */
    public int clickCount = 0;
    /**
     * Time of the last ACTION_DOWN on the surface, compared against the next press to detect a
     * double tap.
     */
    public long lastClickTime;
    /**
     * One of these is chosen at random as the heart's tilt in showLikeAnimation.
     */
    public float[] rotateAngles = {-30, -20, 0, 20, 30};

    public XYVerticalPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XYVerticalPlayer(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImage = findViewById(R.id.thumbImage);
        payLayout = findViewById(R.id.pay_layout);
        payBtn = findViewById(R.id.video_pay_btn);
        netErrorLayout = findViewById(R.id.rl_net_error);
        rightContentLayout = findViewById(R.id.ll_right_content);
        beforeRightContentLayout = findViewById(R.id.ll_before_right_content);
        bottomContentLayout = findViewById(R.id.cl_bottom_content);
        seekProgressGroup = findViewById(R.id.group_seek_progress);
        currentFullView = findViewById(R.id.current_full);
        totalFullView = findViewById(R.id.total_full);
        tipView = findViewById(R.id.tv_video_tip);
        scrollView = findViewById(R.id.scroll_view);
        fullProgressBar = findViewById(R.id.progress_full);
        // The same seek callbacks serve mProgressBar and this bar, so the tracking overrides below
        // handle drags on either.
        fullProgressBar.setOnSeekBarChangeListener(this);
        startVerticalView = findViewById(R.id.start_vertical);
        // The large overlay play icon forwards to the base start button so both share one
        // play/pause path.
        startVerticalView.setOnClickListener(v -> onStartButtonClick(v));
        bottomProgressLayout = findViewById(R.id.layout_bottom_progress);

        // Touches on this floating strip go to the first branch of onTouch, which maps the
        // finger's X position to a progress percentage.
        findViewById(R.id.group_view_float).setOnTouchListener(this);

        initViews();

        setViewShowState(mTopContainer, View.INVISIBLE);
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            imageView.setImageResource(R.drawable.video_play_normal);
        }
        // The cover thumbnail is forced visible only while nothing has played yet or playback
        // failed.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // Installs the paywall check; the listener is per instance, so the fullscreen clone and
        // the return from fullscreen rebind it.
        bindProgressListener();
        // Hooks this view into the shared NetworkMonitor callback; onDetachedFromWindow resets the
        // monitor.
        NetworkMonitor.getInstance(mContext).getNetworkCallback().setListener(this);
        netErrorLayout.setOnClickListener(v -> onNetErrorClick(v));
        // Keeps parent views from stealing vertical drags while the description scrolls.
        scrollView.setOnTouchListener((v, event) -> onScrollTouch(v, event));
    }

    /**
     * Looks up the overlay views, applies site-specific styling, then wires clicks. bindClicks
     * runs last because it dereferences views found here and in init.
     */
    private void initViews() {
        topLayout = findViewById(R.id.layout_top);
        // Thin bottom progress bar shown by default; setViewShowState later filters changes to it
        // depending on site and fullscreen state.
        mBottomProgressBar.setVisibility(VISIBLE);
        followButton = findViewById(R.id.iv_follow_add);
        mediaLayout = findViewById(R.id.fl_media);
        postTopicView = findViewById(R.id.tv_post_topic);
        commentNumView = findViewById(R.id.tv_comment_num);
        shareNumView = findViewById(R.id.tv_share_num);
        nameView = findViewById(R.id.tv_name);
        titleView = findViewById(R.id.tv_title);
        shortVideoBindLayout = findViewById(R.id.layout_short_video_bind_data);
        bindImageView = findViewById(R.id.iv_bind_image);
        bindLinkNameView = findViewById(R.id.tv_bind_link_name);
        contentView = findViewById(R.id.content_tv);
        expandCollapseView = findViewById(R.id.tv_expand_collapse);
        foldTitleView = findViewById(R.id.tv_fold_title);
        timeView = findViewById(R.id.tv_time);
        detailView = findViewById(R.id.tv_detail);
        shareView = findViewById(R.id.share);
        mediaHeadView = findViewById(R.id.iv_media_head);
        likeButton = findViewById(R.id.likeBtn);
        bottomBgView = findViewById(R.id.view_bottom_bg);
        // Community and fold-title sites show the text in a FolderTextView instead of the title
        // plus expand toggle, keep the time visible and remove the bottom container's margin and
        // background. They also give the seek bar zero height and zero alpha, so it stays in the
        // layout but cannot be seen.
        if (SiteConfig.isCommunitySite() || SiteConfig.isFoldTitleSite()) {
            timeView.getPaint().setFakeBoldText(true);
            timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_p60));
            timeView.setVisibility(VISIBLE);
            timeView.setPadding(0, DensityUtils.dpToPx(6), 0, DensityUtils.dpToPx(12));
            expandCollapseView.setVisibility(GONE);
            titleView.setVisibility(GONE);
            foldTitleView.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) mBottomContainer.getLayoutParams();
            bottomParams.bottomMargin = DensityUtils.dpToPx(10);
            mBottomContainer.setLayoutParams(bottomParams);
            mBottomContainer.setBackgroundColor(0);
            ConstraintLayout.LayoutParams seekBarParams = (ConstraintLayout.LayoutParams) mProgressBar.getLayoutParams();
            seekBarParams.height = 0;
            mProgressBar.setLayoutParams(seekBarParams);
            mProgressBar.setMinimumHeight(0);
            mProgressBar.setAlpha(0);
        }
        if (AppFeatureConfig.showDetailButton()) {
            if (detailView != null) {
                detailView.setVisibility(VISIBLE);
            }
        }
        // Tapping the plain title only opens the author dialog when authors are bound; expanding
        // happens through the separate toggle.
        titleView.setOnClickListener(this::onTitleClick);
        foldTitleView.setOnClickListener(this::onContentClick);
        // The fold view's own open action goes through toggleExpand, which may show the author
        // dialog instead of expanding.
        foldTitleView.setOnClickOpen(this::toggleExpand);
        expandCollapseView.setOnClickListener(this::onExpandClick);
        channelHomeLayout = findViewById(R.id.videoChannelHomeLayout);
        if (channelHomeLayout != null) {
            // Field initializers have not run yet here, so the default (shown) is applied directly.
            channelHomeLayout.setVisibility(VISIBLE);
            channelHomeLayout.setOnClickListener(this::onChannelHomeClick);
        }
        alreadyPraiseView = findViewById(R.id.iv_already_praise);
        if (alreadyPraiseView != null) {
            alreadyPraiseView.setVisibility(VISIBLE);
            alreadyPraiseView.setOnClickListener(this::onAlreadyPraiseClick);
        }
        // Publish entry exists only on community or publish sites, and its visibility follows the
        // theme flag.
        if (SiteConfig.isCommunitySite() || SiteConfig.isPublishSite()) {
            ImageView publishView = findViewById(R.id.iv_publish);
            if (publishView != null) {
                publishView.setVisibility(AppThemeInstance.getInstance().isOpenPaiPai() ? VISIBLE : GONE);
                publishView.setOnClickListener(this::onPublishClick);
            }
        }

        bindClicks();
    }

    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Called by the base class when fullscreen closes; gsyVideoPlayer is the fullscreen clone,
        // so its pay state and pay-layout visibility are copied back before the listener is
        // rebound here.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        XYVerticalPlayer xyVerticalPlayer = (XYVerticalPlayer) gsyVideoPlayer;
        if (gsyVideoPlayer != null) {
            paid = xyVerticalPlayer.paid;
            trial = xyVerticalPlayer.trial;
            price = xyVerticalPlayer.price;
            payShown = xyVerticalPlayer.payShown;
            payType = xyVerticalPlayer.payType;
            payDesc = xyVerticalPlayer.payDesc;
            payLayout.setVisibility(xyVerticalPlayer.payLayout.getVisibility());
            // Acts on the clone, whose expand toggle startWindowFullscreen had hidden.
            xyVerticalPlayer.expandCollapseView.setVisibility(VISIBLE);
            setPriceInfo(paid, trial, price, payType, payDesc);
            bindProgressListener();
        }
    }

    /**
     * Paywall check driven by setProgressAndTime while playing; position and duration are its
     * current and total times. For paid, non-trial content, once position reaches a tenth of
     * duration it shows the pay layout, pauses and hides the controls. Example: a 120000 ms video
     * stops at 12000 ms. Every later tick past that point repeats the pause, and any exception
     * from pausing is printed and ignored.
     */
    private void onProgressUpdate(long syncPts, long bufferedPts, long position, long duration) {
        if (paid && !trial) {
            if (position >= duration * 0.1) {
                payLayout.setVisibility(VISIBLE);
                payShown = true;
                try {
                    onVideoPause();
                    hideAllWidget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Final and idempotent: each call replaces the listener with one bound to this instance.
     */
    public final void bindProgressListener() {
        setGSYVideoProgressListener((syncPts, bufferedPts, position, duration) ->
                onProgressUpdate(syncPts, bufferedPts, position, duration));
    }

    /**
     * 设置视频提示语
     */
    private void setTipText(String statementText) {
        if (tipView != null) {
            if (TextUtils.isEmpty(statementText)) {
                tipView.setVisibility(GONE);
            } else {
                tipView.setVisibility(VISIBLE);
                tipView.setText(statementText);
            }
        }
    }

    /**
     * Stores the pay fields but does not change payLayout visibility. The button text is updated
     * only when paid, for example price "9.90" becomes "¥ 9.90".
     */
    public void setPriceInfo(boolean paid, boolean trial, String price, int payType, String payDesc) {
        this.paid = paid;
        this.trial = trial;
        this.price = price;
        this.payType = payType;
        this.payDesc = payDesc;
        if (paid && payBtn != null) {
            payBtn.setText(String.format("¥ %s", price));
        }
    }

    /**
     * Attaches the overlay's click handlers; the head-image handler attached here may be replaced
     * later by bindCityPost and restored by setMediaData.
     */
    public final void bindClicks() {
        followButton.setOnClickListener(this::onFollowClick);
        likeButton.setOnLikeListener(new LikeButton.OnLikeListener() {
            @Override
            public void liked(LikeButton button) {
                // For the current user's own media with content type 13 and a state other than 3,
                // a toast is shown and no like is forwarded. In every other case the like reaches
                // the callback only while praise is open.
                if (mediaBean != null && mediaBean.getContentType() == 13 && mediaBean.getState() != 3
                        && UserManager.getInstance().hasMediaId(mediaBean.getMediaId())) {
                    ToastUtils2.showInfo(mContext.getResources().getString(R.string.not_support_praise));
                } else if (clickActionCallback != null && openPraise == 1) {
                    clickActionCallback.praiseClick(button);
                }
            }

            @Override
            public void unLiked(LikeButton button) {
                // Unliking skips the ownership check and only needs praise to be open.
                if (clickActionCallback != null && openPraise == 1) {
                    clickActionCallback.praiseClick(button);
                }
            }
        });
        shareView.setOnClickListener(this::onShareClick);
        commentNumView.setOnClickListener(this::onCommentClick);
        shortVideoBindLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shortVideoBindData != null && !TextUtils.isEmpty(shortVideoBindData.getLink())) {
                    RouteNavigator.openUrl(mContext, shortVideoBindData.getLink());
                }
            }
        });
        shareNumView.setOnClickListener(this::onShareNumClick);
        // The back button is routed to the host, and backToMost performs a click on it, so both
        // paths reach backClick.
        getBackButton().setOnClickListener(this::onBackClick);
        mediaHeadView.setOnClickListener(this::onMediaHeadClick);
        if (detailView != null) {
            detailView.setOnClickListener(this::onDetailClick);
        }
    }

    private void onTitleClick(View ignored) {
        openAuthorDialogIfAny();
    }

    private void onContentClick(View ignored) {
        openAuthorDialogIfAny();
    }

    /**
     * The host decides what the channel-home entry opens; no callback means no action.
     */
    private void onChannelHomeClick(View ignored) {
        if (clickActionCallback != null) {
            clickActionCallback.videoChannelHomeClick(ignored);
        }
    }

    private void onAlreadyPraiseClick(View ignored) {
        if (clickActionCallback != null) {
            clickActionCallback.videoAlreadyPraiseClick(ignored);
        }
    }

    /** Shows ({@code View.VISIBLE}) or hides the network prompt over the video. */
    public void setNetworkBgStatus(int visibility) {
        netErrorLayout.setVisibility(visibility);
    }

    /** Hides the comment and share controls (a feed that offers neither). */
    public void hideCommentAndShare() {
        // Only changes visibility; binding content afterwards can show the share controls again.
        commentNumView.setVisibility(GONE);
        shareNumView.setVisibility(GONE);
        shareView.setVisibility(GONE);
    }

    private void onNetErrorClick(View v) {
    }

    /**
     * Direction is chosen from the toggle's current text, so expandTitle and collapseTitle must
     * remain the only writers of that text. The fullscreen button container is refreshed because
     * its visibility depends on whether the description is shown.
     */
    private void onExpandClick(View ignored) {
        if (TextUtils.equals(this.expandCollapseView.getText().toString(), getContext().getString(R.string.string_expand))) {
            expandTitle();
        } else {
            collapseTitle();
        }
        refreshFullContainer();
    }

    /**
     * Debounced. A logged-in user with a bound phone goes straight to the list with search hidden,
     * a logged-in user without a phone is sent to phone binding, and a logged-out user logs in
     * first with openMyPaiList as the follow-up.
     */
    private void onPublishClick(View ignored) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.getInstance().isPhoneBound()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("hideSearch", true);
                RouteNavigator.navigateWithBundle("/subscribe/MyPaiListActivity", bundle);
            } else {
                RouteNavigator.openBindPhone();
            }
        } else {
            RouteNavigator.loginWithCallback(getContext(), XYVerticalPlayer::openMyPaiList);
        }
    }

    /**
     * Login follow-up that repeats the phone check after login succeeds. Being static, the
     * callback keeps no reference to this view. It returns Unit because the login API takes a
     * Kotlin function.
     */
    private static Unit openMyPaiList() {
        if (UserManager.getInstance().isPhoneBound()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("hideSearch", true);
            RouteNavigator.navigateWithBundle("/subscribe/MyPaiListActivity", bundle);
        } else {
            RouteNavigator.openBindPhone();
        }
        return null;
    }

    /**
     * Builds the topic-home route with topicId appended as is; the name is not part of the route.
     */
    private void onTopicClick(String topicId, String topicName) {
        RouteNavigator.openUrl(mContext, "MediaConvergenceXinhua-Circle#/pages/topicHome/topicHome?topicId=" + topicId + "&hideTopView=1&showstatusbar=0&showBack=1");
    }

    public final void openAuthorDialogIfAny() {
        if (hasAuthors()) {
            showAuthorDialog();
        }
    }

    /**
     * Expanded text collapses. Collapsed text with bound authors opens the author dialog instead
     * of expanding, so the fold view only expands when no authors exist. The fold view's own
     * expanded flag is toggled only in the expand and collapse branches.
     */
    public final void toggleExpand() {
        if (foldTitleView.isExpanded()) {
            foldTitleView.toggleExpanded();
            collapseTitle();
        } else if (hasAuthors()) {
            showAuthorDialog();
        } else {
            foldTitleView.toggleExpanded();
            expandTitle();
        }
        refreshFullContainer();
    }

    public final boolean hasAuthors() {
        return !authorList.isEmpty();
    }

    public final void bindAuthorInfo(String userName, String sourceName, String title, String description, List<AuthorInfo> authors) {
        authorList.clear();
        if (authors != null && !authors.isEmpty()) {
            authorList.addAll(authors);
        }
        if (AppFeatureConfig.useSourceNameForAuthor()) {
            if (TextUtils.isEmpty(sourceName)) {
                sourceName = "";
            } else if (AppFeatureConfig.useAtPrefix()) {
                sourceName = String.format("%s%s", "@", sourceName);
            }
            this.authorName = sourceName;
        } else {
            if (!SiteConfig.isHideUserNameSite() && !TextUtils.isEmpty(userName)) {
                if (AppFeatureConfig.useAtPrefix()) {
                    userName = String.format("%s%s", "@", userName);
                }
            } else {
                userName = "";
            }
            this.authorName = userName;
        }
        this.dialogTitle = title;
        this.dialogDescription = description;
        if (authorAdapter != null) {
            authorAdapter.setAuthorList(authorList);
        }
    }

    /**
     * Clears the bound author data and closes the dialog, but keeps the dialog and adapter for
     * reuse by the next item.
     */
    public final void resetAuthorInfo() {
        authorList.clear();
        authorName = null;
        dialogTitle = null;
        dialogDescription = null;
        dismissAuthorDialog();
    }

    /**
     * Does nothing without authors. The dialog is built once, on first use, and later calls reuse
     * it, refreshing its texts and list from the current fields. It sits at the bottom at 66% of
     * screen height, for example 1320 px on a 2000 px screen.
     */
    public final void showAuthorDialog() {
        if (!hasAuthors()) {
            return;
        }
        if (authorDialog == null) {
            // Everything inside this block runs once per view instance, so the listeners set here
            // must read current fields rather than capture item data.
            authorDialog = new Dialog(getContext(), R.style.BottomDialog);
            View dialogView = LayoutInflater.from(getContext())
                    .inflate(R.layout.dialog_vertical_video_author_info, null, false);
            TextView userNameView = dialogView.findViewById(R.id.tv_dialog_user_name);
            TextView dialogTitleView = dialogView.findViewById(R.id.tv_dialog_title);
            FontManager.getInstance().applyFont(dialogTitleView);
            TextView descriptionView = dialogView.findViewById(R.id.tv_dialog_description);
            ImageView closeView = dialogView.findViewById(R.id.iv_dialog_close);
            RecyclerView authorRecyclerView = dialogView.findViewById(R.id.rv_author_list);
            authorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            authorAdapter = new AuthorInfoAdapter();
            authorRecyclerView.setAdapter(authorAdapter);
            authorAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The item is read from the adapter's current data, so the position matches
                    // what was last passed to setAuthorList.
                    AuthorInfo info = authorAdapter.getData().get(position);
                    if (info != null && !TextUtils.isEmpty(info.getId())) {
                        // Opens the author's page by id with a fixed type argument; entries
                        // without an id are ignored.
                        RouteNavigator.openMediaByIdAndType(mContext, info.getId(), "1");
                    }
                }
            });
            closeView.setOnClickListener(v -> onAuthorDialogClose(v));
            authorDialog.setContentView(dialogView);
            // Tapping outside dismisses the dialog, which triggers onAuthorDialogDismiss.
            authorDialog.setCanceledOnTouchOutside(true);
            authorDialog.setOnDismissListener(dialog -> onAuthorDialogDismiss(dialog));
            Window window = authorDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils2.getScreenHeight(getContext()) * 0.66F));
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setDimAmount(0.5F);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            // 缓存弹窗内的文本控件，便于复用时更新
            dialogView.setTag(R.id.tv_dialog_user_name, userNameView);
            dialogView.setTag(R.id.tv_dialog_title, dialogTitleView);
            dialogView.setTag(R.id.tv_dialog_description, descriptionView);
        }
        // The text views were stored as tags on the inflated root, so they are found only when
        // that root carries the layout_author_info_dialog id; otherwise the texts are not updated.
        View infoLayout = authorDialog.findViewById(R.id.layout_author_info_dialog);
        if (infoLayout != null) {
            TextView userNameView = (TextView) infoLayout.getTag(R.id.tv_dialog_user_name);
            TextView dialogTitleView = (TextView) infoLayout.getTag(R.id.tv_dialog_title);
            TextView descriptionView = (TextView) infoLayout.getTag(R.id.tv_dialog_description);
            if (userNameView != null) {
                userNameView.setText(authorName);
            }
            if (dialogTitleView != null) {
                dialogTitleView.setText(dialogTitle);
            }
            if (descriptionView != null) {
                descriptionView.setText(dialogDescription);
            }
        }
        if (authorAdapter != null) {
            authorAdapter.setAuthorList(authorList);
        }
        // Repeated taps while the dialog is open only refresh its content and do not stack a
        // second show.
        if (!authorDialog.isShowing()) {
            authorDialog.show();
        }
    }

    /**
     * Pushes the current author list back to the adapter whenever the dialog closes.
     */
    private void onAuthorDialogDismiss(DialogInterface dialog) {
        if (authorAdapter != null) {
            authorAdapter.setAuthorList(authorList);
        }
    }

    /**
     * 展开文章内容和时间
     */
    public final void expandTitle() {
        // The pack-up text tells onExpandClick to collapse on the next tap.
        expandCollapseView.setText(getContext().getString(R.string.string_pack_up));
        titleView.setMaxLines(Integer.MAX_VALUE);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // Description and time are revealed only when they have text, so empty fields stay hidden
        // after expanding.
        if (!TextUtils.isEmpty(contentView.getText().toString())) {
            contentView.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(timeView.getText().toString())) {
            timeView.setVisibility(VISIBLE);
        }
    }

    /**
     * Restores the two-line title and hides description and time; community and fold-title sites
     * keep the bold white title even while collapsed.
     */
    public final void collapseTitle() {
        expandCollapseView.setText(getContext().getString(R.string.string_expand));
        titleView.setMaxLines(2);
        if (SiteConfig.isCommunitySite() || SiteConfig.isFoldTitleSite()) {
            titleView.getPaint().setFakeBoldText(true);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            titleView.getPaint().setFakeBoldText(false);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_p80));
        }
        contentView.setVisibility(GONE);
        timeView.setVisibility(GONE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // Drag strip is active only after getDuration has cached a positive duration. The
        // percentage is raw X over screen width: a finger at 540 px on a 1080 px screen gives 50,
        // so a 200000 ms video shows 100000 ms. Moves update the labels and both bars, while
        // release or cancel seeks through onStopTrackingTouch.
        if (id == R.id.group_view_float && duration > 0) {
            int progressValue = (int) getGSYVideoManager().getDuration();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onStartTrackingTouch(mProgressBar);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int percent = (int) (event.getRawX() * 100 / DensityUtils.getScreenWidth(mContext));
                    mCurrentTimeTextView.setText(CommonUtil.stringForTime(progressValue * percent / 100));
                    mProgressBar.setProgress(percent);
                    onProgressChanged(mProgressBar, percent, true);
                    mBottomProgressBar.setProgress(percent);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    percent = (int) (event.getRawX() * 100 / DensityUtils.getScreenWidth(mContext));
                    mProgressBar.setProgress(percent);
                    onStopTrackingTouch(mProgressBar);
                    break;
            }
            return true;
        } else if (id == R.id.surface_container && !mIfCurrentIsFullscreen) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    uiHandler.removeCallbacksAndMessages(null);
                    long clickTime = System.currentTimeMillis();
                    if (clickTime - lastClickTime < doubleClickInterval && openPraise == 1) {
                        ++clickCount;
                        //先显示点赞动画
                        showLikeAnimation(event);
                        //再调用点赞接口
                        if (likedState == 0) {
                            likeButton.performClick();
                        }
                    }
                    lastClickTime = clickTime;
                    break;
                case MotionEvent.ACTION_UP:
                    if (clickCount == 0) {
                        uiHandler.sendEmptyMessageDelayed(0, doubleClickInterval);
                    } else {
                        uiHandler.sendEmptyMessageDelayed(1, doubleClickInterval);
                    }
                    break;
            }
            // Both handled branches consume the event, so the base class's own gesture handling
            // does not run for them.
            return true;
        }
        return super.onTouch(v, event);
    }

    /**
     * Bound to the looper of the thread that constructs the view. It delays single-tap handling
     * until the double-tap window has passed.
     */
    public Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Delayed single tap: the host is notified, and for content type 18 with cast
                // state 0 or 3 both progress bars are hidden, matching setMediaData and
                // startAfterPrepared.
                case 0://处理单击事件
                    if (clickActionCallback != null) {
                        clickActionCallback.oneClick();
                        if (mediaBean != null && mediaBean.getContentType() == 18 && (mediaBean.getCastState() == 0 || mediaBean.getCastState() == 3)) {
                            mBottomProgressBar.setVisibility(GONE);
                            mProgressBar.setVisibility(GONE);
                        }
                    }
                    clickCount = 0;
                    break;
                case 1://处理双击事件
                    // Delayed double tap: ends the burst so the next tap starts counting from
                    // zero.
                    clickCount = 0;
                    uiHandler.removeCallbacksAndMessages(null);
                    break;
            }
        }
    };

    /**
     * openPraise is set before bindPraiseState because that method reads it. bindPraiseState runs
     * before setMediaData stores the new bean, so its content-type check sees whatever mediaBean
     * was bound before.
     */
    public void setMediaDetail(MediaBean mediaBean) {
        openPraise = mediaBean.getOpenPraise();
        bindPraiseState(mediaBean.getPraiseCount(), mediaBean.getIsPraise());
        setCommentState(mediaBean.getCommentCount(), mediaBean.getIsComment(), mediaBean.getIsShield());
        setShareCount(mediaBean.getShareCount());
        setMediaData(mediaBean);
    }

    /**
     * Null is ignored. Reporter authors are bound only when none exist yet, so authors bound
     * earlier by bindArticle are kept. The description built here replaces the summary set by
     * bindArticle.
     */
    public void bindArticleDetail(ArticleDetailResult articleDetailResult){
        if(articleDetailResult == null){
            return;
        }
        if(!hasAuthors() && articleDetailResult.getReporterEditorList() != null && !articleDetailResult.getReporterEditorList().isEmpty()){
            bindAuthorInfo(articleDetailResult.getUserName(),articleDetailResult.getSourceName(),articleDetailResult.getLongTitle(),articleDetailResult.getDescription(),articleDetailResult.getReporterEditorList());
        }

        openPraise = articleDetailResult.getOpenPraise();
        bindPraiseState(articleDetailResult.getPraiseCount(), articleDetailResult.getIsPraise());
        setCommentState(articleDetailResult.getCommentCount(), articleDetailResult.getIsComment(), articleDetailResult.getIsShield());
        setShareCount(articleDetailResult.getShareCount());
        bindArticleDescription(articleDetailResult);
        setTipText(articleDetailResult.getStatementText());
    }

    /**
     * Clears authors and collapses the text; bindNewsItem calls it first so nothing from the
     * previous item survives.
     */
    public void resetAll() {
        resetAuthorInfo();
        resetExpandState();
    }

    public void resetExpandState() {
        collapseTitle();
        refreshFullContainer();
    }

    /**
     * Picks a binder by item kind: posts, subscribed media, or articles. Only the article branch
     * assigns the item's media bean here, and it does so after bindArticle, because bindMediaHead
     * reads mediaBean to decide whether to show the follow button.
     */
    public void bindNewsItem(NewsItemBean newsItemBean) {
        resetAll();
        if (newsItemBean.isPost()) {
            bindCityPost(newsItemBean.getCityPostBean());
        } else if (NewsItemBean.isSubscribe(newsItemBean.getContentType())) {
            setMediaData(newsItemBean.getMediaBean());
        } else {
            bindArticle(newsItemBean.getArticleBean());
            mediaBean = newsItemBean.getMediaBean();
            if (mediaBean != null) {
                mediaLayout.setVisibility(VISIBLE);
                bindMediaHead(mediaBean.getMediaHeadImg(), mediaBean.getIsSubScribe() == 1);
            }
        }
    }

    /**
     * Builds the expanded description as the article text plus a credit line whose format depends
     * on the site. Credit-line sites list reporters, messenger, author, editor, two fixed labels
     * and then the other labels. The middle case lists only the new-style labels, one per line.
     * The remaining sites use a fixed order of four named labels, reporters, messenger and editor.
     */
    public final void bindArticleDescription(ArticleDetailResult articleDetailResult) {
        String description = articleDetailResult.getDescription();
        if (SiteConfig.isCreditLineSite()) {

            StringBuilder reporterSb = new StringBuilder();
            List<ReporterArrBean> reporterArrBeans = articleDetailResult.getReporterArr();
            if (reporterArrBeans != null && !reporterArrBeans.isEmpty()) {
                {
                    for (ReporterArrBean reporterArrBean : reporterArrBeans) {
                        if (!TextUtils.isEmpty(reporterArrBean.getReporterName())) {
                            // Reporters are joined with "、", skipping empty names.
                            reporterSb.append(reporterArrBean.getReporterName()).append("、");
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(reporterSb)) {
                // Drops the trailing separator and adds the prefix and a trailing space: "A、B、"
                // becomes "记者:A、B ".
                reporterSb = new StringBuilder("记者:" + reporterSb.substring(0, reporterSb.length() - 1) + " ");
            }
            String xxy = TextUtils.isEmpty(articleDetailResult.getMessenger()) ? "" : "通讯员:" + articleDetailResult.getMessenger() + " ";
            //作者
            String authorName = TextUtils.isEmpty(articleDetailResult.getAuthor()) ? "" : "作者:" + articleDetailResult.getAuthor() + " ";
            //编辑
            String edit = TextUtils.isEmpty(articleDetailResult.getUserName()) ? "" : "编辑:" + articleDetailResult.getUserName() + " ";
            //扩展属性部分
            StringBuilder lablesSb = new StringBuilder();
            String dz = "", sd = "";

            NewsLabelBean lablesBeans = articleDetailResult.getLables();
            if (lablesBeans != null) {
                Map<String, String> extendedAttributes = lablesBeans.getEXTENDED_ATTRIBUTES();
                if (extendedAttributes != null && !extendedAttributes.isEmpty()) {
                    // 使用 TreeMap 自动按 key 排序
                    TreeMap<String, String> sortedMap = new TreeMap<>(extendedAttributes);

                    // 首先取出自定义的顺序
                    dz = extractLabel(sortedMap, "责编");
                    sd = extractLabel(sortedMap, "审编");

                    // 遍历排序后的 map，跳过已取出的自定义标签
                    if (!sortedMap.isEmpty()) {
                        for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                            if (!TextUtils.isEmpty(entry.getValue())) {
                                lablesSb.append(entry.getKey()).append(":").append(entry.getValue()).append(" ");
                            }
                        }
                        if (!TextUtils.isEmpty(lablesSb)) {
                            // Removes only the last trailing space; the overall trim below handles
                            // the rest.
                            lablesSb = new StringBuilder(lablesSb.substring(0, lablesSb.length() - 1));
                        }
                    }
                }
            }
            // When the description is non-empty the credit line goes on a new line. If every part
            // is empty, the newline is still appended after the description.
            String sourceStr = (reporterSb + xxy + authorName + edit + dz + sd + lablesSb).trim();
            if(!TextUtils.isEmpty(description)){
                description = description +"\n"+sourceStr;
            }else{
                description = sourceStr;
            }

        } else if(!SiteConfig.isHideEditorSite()&&!SiteConfig.isReporterCreditSite()&&!SiteConfig.isMaterialCreditSite()){
            // 新闻详情, 内容标签
            // 拼接内容标签
            StringBuilder lablesSb = new StringBuilder();
            NewsLabelNewBean newsLabelBeans = articleDetailResult.getLablesNew();
            if (newsLabelBeans != null) {
                Map<String, NewsLabelNewBean.LabelExtendedBean> extendedAttributes = newsLabelBeans.getEXTENDED_ATTRIBUTES();
                if (extendedAttributes != null && !extendedAttributes.isEmpty()) {
                    // 将 EXTENDED_ATTRIBUTES 转换成 List，然后按 key 排序
                    List<Map.Entry<String, NewsLabelNewBean.LabelExtendedBean>> list = new ArrayList<>(extendedAttributes.entrySet());

                    // 按 key 的字典顺序排序
                    list.sort(Map.Entry.comparingByKey());

                    // 遍历排序后的 map，输出值
                    int listSize = list.size();
                    for (int i = 0; i < listSize; i++) {
                        Map.Entry<String, NewsLabelNewBean.LabelExtendedBean> listEntry = list.get(i);
                        String labelExtendedName = listEntry.getValue().getLabelExtendedName();
                        String labelExtendedCodeInfo = listEntry.getValue().getLabelExtendedCodeInfo();
                        if (!TextUtils.isEmpty(labelExtendedCodeInfo) && !TextUtils.isEmpty(labelExtendedName)) {
                            lablesSb.append(labelExtendedName).append(":").append(labelExtendedCodeInfo);
                            // A newline follows every entry except the one at the last index. If
                            // that last entry is skipped for empty text, the output ends with a
                            // newline, for example "x:1\n".
                            if (i != listSize - 1) {
                                lablesSb.append("\n");
                            }
                        }
                    }
                }
            }
            // Labels are added only when at least one was written, on a new line after any
            // description.
            if (lablesSb.length() > 0) {
                if(TextUtils.isEmpty(description)){
                    description = String.valueOf(lablesSb);
                }else{
                    description = description+"\n"+lablesSb;
                }
            }
        } else{
            StringBuilder reporterSb = new StringBuilder();
            List<ReporterArrBean> reporterArrBeans = articleDetailResult.getReporterArr();
            if (reporterArrBeans != null && !reporterArrBeans.isEmpty()) {
                {
                    for (ReporterArrBean reporterArrBean : reporterArrBeans) {
                        if (!TextUtils.isEmpty(reporterArrBean.getReporterName())) {
                            reporterSb.append(reporterArrBean.getReporterName()).append("、");
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(reporterSb)) {
                reporterSb = new StringBuilder("记者:" + reporterSb.substring(0, reporterSb.length() - 1) + " ");
            }

            String xxy = TextUtils.isEmpty(articleDetailResult.getMessenger()) ? "" : "通讯员:" + articleDetailResult.getMessenger() + " ";

            //责任编辑
            String edit = TextUtils.isEmpty(articleDetailResult.getUserName()) || SiteConfig.isHideEditorSite() ? "" : "编辑:" + articleDetailResult.getUserName() + " ";

            //扩展属性部分
            StringBuilder lablesSb = new StringBuilder();
            String zb = "", ssly = "", jz = "", sh = "";

            NewsLabelBean lablesBeans = articleDetailResult.getLables();
            if (lablesBeans != null) {
                Map<String, String> extendedAttributes = lablesBeans.getEXTENDED_ATTRIBUTES();
                if (extendedAttributes != null && !extendedAttributes.isEmpty()) {
                    // 使用 TreeMap 自动按 key 排序
                    TreeMap<String, String> sortedMap = new TreeMap<>(extendedAttributes);

                    // 首先取出自定义的顺序
                    zb = extractLabel(sortedMap, "制图");
                    ssly = extractLabel(sortedMap, "素材来源");
                    jz = extractLabel(sortedMap, "监制");
                    sh = extractLabel(sortedMap, "审核");

                    // 遍历排序后的 map，跳过已取出的自定义标签
                    if (!sortedMap.isEmpty()) {
                        for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                            if (!TextUtils.isEmpty(entry.getValue())) {
                                lablesSb.append(entry.getKey()).append(":").append(entry.getValue()).append(" ");
                            }
                        }
                        if (!TextUtils.isEmpty(lablesSb)) {
                            lablesSb = new StringBuilder(lablesSb.substring(0, lablesSb.length() - 1));
                        }
                    }
                }
            }
            // Fixed order: the two named labels, reporters, messenger, editor, then two more named
            // labels, then the remaining sorted labels.
            String sourceStr = (zb + ssly + reporterSb + xxy + edit + sh + jz + lablesSb).trim();
            if(!TextUtils.isEmpty(description)){
                description = description +"\n"+sourceStr;
            }else{
                description = sourceStr;
            }
        }
        // Overwrites any summary set earlier; the text is visible only while the title is
        // expanded.
        contentView.setText(description);

    }

    /**
     * Returns "key:value " for a non-empty value, otherwise "". A present key is removed even when
     * its value is empty, so the generic loop never prints it. The map is modified, so callers
     * pass their sorted copy.
     */
    private String extractLabel(Map<String, String> map, String key) {
        String result = "";
        if (map.containsKey(key)) {
            String value = map.get(key);
            if (!TextUtils.isEmpty(value)) {
                result = key + ":" + value + " ";
            }
            map.remove(key);
        }
        return result;
    }

    /**
     * Null is ignored. Posts carry no author list, so resetting makes title taps do nothing.
     * Subscription and like state come from local database lookups rather than the bean. Praise is
     * forced open and comments forced to show their count.
     */
    public void bindCityPost(CityPostBean cityPostBean) {
        if (cityPostBean == null) {
            return;
        }
        resetAuthorInfo();
        setTitle(cityPostBean.getTitle());
        shareNumView.setVisibility(VISIBLE);
        shareView.setVisibility(VISIBLE);
        mediaLayout.setVisibility(VISIBLE);
        boolean subscribed = AppDataBase.getInstance(getContext()).attentionDao().query(5, cityPostBean.getUserId()) != null;
        bindMediaHead(cityPostBean.getUserImg(), subscribed);
        // Replaces the head-image handler set by bindClicks; setMediaData puts the default handler
        // back for media items.
        mediaHeadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openUrl(mContext, "MediaConvergenceXinhua-Circle#/pages/personalCenter/personalCenter?id=" + cityPostBean.getUserId()
                        + "&hideTopView=1&showstatusbar=0&showBack=1");
            }
        });
        timeView.setVisibility(VISIBLE);
        displayName = "";
        String userName = cityPostBean.getUserName();
        if (!SiteConfig.isHideUserNameSite() && !TextUtils.isEmpty(userName)) {
            // Empty on hide-user-name sites or when the post has no user name; otherwise the name,
            // with "@" when configured.
            displayName = AppFeatureConfig.useAtPrefix()
                    ? String.format("%s%s", "@", userName)
                    : userName;
        }
        // Share text is title and body on separate lines; a null part appears as the text "null".
        shareContent = cityPostBean.getTitle() + "\n" + cityPostBean.getContent();
        // Falls back to the creation time when no publish time is set; setTextInfo reads this
        // field, so it must be set before that call.
        publishTimeText = TextUtils.isEmpty(cityPostBean.getPublishTime())
                ? cityPostBean.getCreatetime()
                : cityPostBean.getPublishTime();
        setTextInfo(displayName, cityPostBean.getTitle(), cityPostBean.getContent(), cityPostBean.getTopicInfo());
        setContentId(cityPostBean.getId());
        setContentTitle(cityPostBean.getTitle());
        String plateName = cityPostBean.getPlateName();
        if (postTopicView != null) {
            if (TextUtils.isEmpty(plateName)) {
                postTopicView.setVisibility(GONE);
            } else {
                postTopicView.setText(plateName);
                postTopicView.setVisibility(VISIBLE);
                // The click handler captures this post, so it opens this post's circle until the
                // view is rebound.
                postTopicView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteNavigator.openUrl(mContext, "MediaConvergenceXinhua-Circle#/pages/circleHome/circleHome?id=" + cityPostBean.getPlateId()
                                + "&hideTopView=1&showstatusbar=0");
                    }
                });
            }
        }
        openPraise = 1;
        boolean isPraised = AppDataBase.getInstance(getContext()).postPraiseDao().query(3, cityPostBean.getId()) != null;
        bindPraiseState(cityPostBean.getPraiseCount(), isPraised ? 1 : 0);
        // State 1 and mode 0 keep the comment view visible with its count.
        setCommentState(cityPostBean.getCommentCount(), 1, 0);
    }

    /**
     * An empty image URL shows the placeholder. The follow button is hidden when the bound
     * mediaBean belongs to the current user or the caller reports an existing subscription;
     * otherwise it is reset to unfollowed and shown.
     */
    public void bindMediaHead(String headImg, boolean subscribed) {
        if (TextUtils.isEmpty(headImg)) {
            mediaHeadView.setImageResource(R.drawable.ic_circle_replace);
        } else {
            ImageLoader.load(6, mContext, mediaHeadView, headImg);
        }
        if ((mediaBean != null && UserManager.getInstance().hasMediaId(mediaBean.getMediaId())) || subscribed) {
            followButton.setVisibility(GONE);
        } else {
            followButton.setUnfollowed();
            followButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Community and fold-title sites put the title, a blank line and the summary into the fold
     * view with three fold lines and clickable topics. Other sites show only the formatted title
     * in titleView. The author name is hidden by config, hidden when empty on community sites, or
     * else shown with a badge for verified media.
     */
    public void setTextInfo(String authorName, String title, String summary, List<PostTopicBean> topics) {

        if (SiteConfig.isCommunitySite() || SiteConfig.isFoldTitleSite()) {
            String formatStr = TextUtils.isEmpty(summary) ? title : (title + "\n\n" + summary);
            //格式化显示
            formatStr = TextFormatUtils.format(formatStr);
            //当topics不为空时，转换对象到 topicList
            List<FolderTextView.Topic> topicList = new ArrayList<>();
            // Topics with an empty name or a null entry are dropped, so they cannot become empty
            // links.
            if (topics != null && !topics.isEmpty()) {
                for (PostTopicBean hashTagInfoBean : topics) {
                    if (hashTagInfoBean != null && !TextUtils.isEmpty(hashTagInfoBean.getTopicName())) {
                        topicList.add(new FolderTextView.Topic(hashTagInfoBean.getTopicId(), hashTagInfoBean.getTopicName()));
                    }
                }
            }

            foldTitleView.setFoldLine(3);
            foldTitleView.setText(formatStr);
            foldTitleView.setTopicList(topicList);
            foldTitleView.setOnTopicClickListener((topicId, topicName) -> onTopicClick(topicId, topicName));

        } else {
            // 标题格式化处理
            String titleFormat = TextFormatUtils.format(title);
            titleView.setText(titleFormat);
        }
        // Summary and time feed the expandable part; bindArticleDescription and
        // bindMediaDescription may replace the summary afterwards.
        contentView.setText(summary);
        timeView.setText(publishTimeText);

        if (AppFeatureConfig.hideAuthorName()) {
            nameView.setVisibility(GONE);
        } else if (SiteConfig.isCommunitySite() || SiteConfig.isFoldTitleSite()) {
            if (!TextUtils.isEmpty(authorName)) {
                nameView.setVisibility(VISIBLE);
                nameView.setText(authorName);
            } else {
                nameView.setVisibility(GONE);
            }
        } else {
            nameView.setVisibility(VISIBLE);
            nameView.setText(authorName);
            if (mediaBean != null && mediaBean.getIsVipAuthentication() == 1) {
                Drawable vIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_v);
                if (vIcon != null) {
                    // setCompoundDrawables draws nothing without bounds, so the badge is sized to
                    // its minimum size first.
                    vIcon.setBounds(0, 0, vIcon.getMinimumWidth(), vIcon.getMinimumHeight());
                }
                //设置右侧图标
                nameView.setCompoundDrawablePadding(5);
                nameView.setCompoundDrawables(null, null, vIcon, null);
            } else {
                // Clears any badge left from a previously bound item.
                nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

    }

    public void setDisplayInfo(String name, String title, String content) {
        setTextInfo(name, title, content, null);
    }

    private void onMediaHeadClick(View v) {
        if (clickActionCallback != null) {
            clickActionCallback.mediaClick(mediaHeadView);
        }
    }

    private void onDetailClick(View v) {
        if (clickActionCallback != null) {
            clickActionCallback.detailClick(detailView);
        }
    }

    private void onAuthorDialogClose(View v) {
        dismissAuthorDialog();
    }

    /**
     * Null is ignored. Authors are rebound from the bean, sharing is hidden when a pay amount is
     * set, and the media row is hidden; bindNewsItem shows it again if the item has media. The
     * display name prefers the user name for short articles and the source name otherwise, then
     * falls back to the user name.
     */
    public void bindArticle(NewsArticleBean articleBean) {
        if (articleBean == null) {
            return;
        }
        resetAuthorInfo();
        bindAuthorInfo(articleBean.getUserName(), articleBean.getSourceName(),
                articleBean.getLongTitle(), articleBean.getDescription(),
                articleBean.getReporterEditorList());
        setTitle(articleBean.getTitle());
        // 付费文章不显示分享
        if (articleBean.getPayAmount() > 0) {
            shareNumView.setVisibility(GONE);
            shareView.setVisibility(GONE);
        } else {
            shareNumView.setVisibility(VISIBLE);
            shareView.setVisibility(VISIBLE);
        }
        mediaLayout.setVisibility(GONE);
        displayName = "";
        if (isShortArticleType(articleBean.getContentType())) {
            // 短文章，优先取作者
            String userName = articleBean.getUserName();
            displayName = !SiteConfig.isHideUserNameSite() && !TextUtils.isEmpty(userName)
                    ? (AppFeatureConfig.useAtPrefix() ? String.format("%s%s", "@", userName) : userName)
                    : "";
        } else {
            String userName = articleBean.getSourceName();
            if (TextUtils.isEmpty(userName)) {
                userName = "";
            } else {
                userName = AppFeatureConfig.useAtPrefix() ? String.format("%s%s", "@", userName) : userName;
            }
            displayName = userName;
        }
        if (TextUtils.isEmpty(displayName)) {
            // Fallback for when the preferred name is empty, for example an empty source name with
            // user "desk" and the prefix on gives "@desk".
            String userName = articleBean.getUserName();
            displayName = !SiteConfig.isHideUserNameSite() && !TextUtils.isEmpty(userName)
                    ? (AppFeatureConfig.useAtPrefix() ? String.format("%s%s", "@", userName) : userName)
                    : "";
        }
        shareContent = articleBean.getLongTitle() + "\n" + articleBean.getDescription();
        publishTimeText = TextUtils.isEmpty(articleBean.getPublishTime())
                ? articleBean.getCreatetime()
                : articleBean.getPublishTime();
        setDisplayInfo(displayName, articleBean.getLongTitle(), articleBean.getDescription());
        setContentId(articleBean.getId());
        setContentTitle(articleBean.getTitle());

        setTipText(articleBean.getStatementText());
    }

    /**
     * True for exactly two content-type codes; these choose the user-name-first naming in
     * bindArticle.
     */
    public boolean isShortArticleType(int contentType) {
        return contentType == 51 || contentType == 52;
    }

    /**
     * Content type 18 hides the like button and leaves every other state untouched. Otherwise only
     * the drawable for the current state is set. With praise closed the button hides and
     * likedState keeps its old value, so the double-tap check uses a stale value until praise is
     * open again.
     */
    public void bindPraiseState(int praiseCount, int isPraise) {
        if (mediaBean != null && mediaBean.getContentType() == 18) {
            likeButton.setVisibility(GONE);
            return;
        }
        likeButton.setLiked(isPraise == 1);
        if (isPraise == 1) {
            likeButton.setLikeDrawableRes(AppFeatureConfig.isWxStyle() ? R.drawable.ic_praise_red : R.drawable.ic_praise_red_30);
        } else {
            likeButton.setUnlikeDrawableRes(AppFeatureConfig.isWxStyle() ? R.drawable.ic_unpraise_line : R.drawable.ic_unpraise_white_30);
        }
        if (openPraise == 0) {
            likeButton.setVisibility(GONE);
        } else {
            this.likedState = isPraise;
            // Count and label are formatted together by NumberFormatUtils, for example a praise
            // count with its localized suffix.
            likeButton.setText(NumberFormatUtils.formatCount(praiseCount, mContext.getResources().getString(R.string.praise)));
            likeButton.setVisibility(VISIBLE);
        }
    }

    public void setShareCount(int shareCount) {
        shareNumView.setText(NumberFormatUtils.formatCount(shareCount, mContext.getString(R.string.audio_detail_share)));
    }

    /**
     * Security protection overrides the server values with state 0 and mode 1, which hides the
     * view. It is hidden only for that exact pair. commentMode is stored before setCommentNum,
     * which reads it to decide whether to write the count.
     */
    public void setCommentState(int commentCount, int commentState, int commentMode) {
        if (AppThemeInstance.getInstance().isSystemSecurityProtectionEnabled()) {
            commentState = 0;
            commentMode = 1;
        }
        this.commentMode = commentMode;
        if (commentState == 0 && commentMode == 1) {
            commentNumView.setVisibility(GONE);
        } else {
            commentNumView.setVisibility(VISIBLE);
        }
        if (commentMode == 0) {
            setCommentNum(commentCount);
        } else {
            commentNumView.setText(mContext.getResources().getString(R.string.audio_detail_comment));
        }
    }

    /**
     * Hides like and comment controls, resets the share text to its plain label and removes the
     * head-image click; rebinding content restores only some of these.
     */
    public void hideInteractionViews() {
        likeButton.setVisibility(GONE);
        commentNumView.setVisibility(GONE);
        shareNumView.setText(mContext.getString(R.string.audio_detail_share));
        if (postTopicView != null) {
            postTopicView.setVisibility(GONE);
        }
        mediaHeadView.setOnClickListener(null);
    }

    /**
     * 关注
     */
    private void onFollowClick(View v) {
        // Debounced; a logged-out user is sent to login and the host gets no follow event.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            if (clickActionCallback != null) {
                clickActionCallback.followClick(followButton);
            }
        } else {
            RouteNavigator.openLoginPage(getContext());
        }
    }

    private void onShareClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (clickActionCallback != null) {
            clickActionCallback.shareClick(shareView);
        }
    }

    @Override
    public void shareClick() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (clickActionCallback != null) {
            clickActionCallback.shareClick(shareView);
        }
    }

    private void onCommentClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (clickActionCallback != null) {
            clickActionCallback.commentClick(commentNumView);
        }
    }

    private void onShareNumClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (clickActionCallback != null) {
            clickActionCallback.shareClick(shareNumView);
        }
    }

    private void onBackClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (clickActionCallback != null) {
            clickActionCallback.backClick(getBackButton());
        }
    }

    /**
     * Accessors expose internal views so hosts can adjust layout; changes they make can be undone
     * by the binders above.
     */
    public LinearLayout getTopLayout() {
        return topLayout;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
        if (commentMode == 0) {
            commentNumView.setText(NumberFormatUtils.formatCount(commentNum, mContext.getString(R.string.string_comment)));
        }
    }

    public ConstraintLayout getClBottomContent() {
        return bottomContentLayout;
    }

    public Group getGroupSeekProgress() {
        return seekProgressGroup;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public ClickActionCallback getViewClickActionInterface() {
        return clickActionCallback;
    }

    public void setViewClickActionInterface(ClickActionCallback clickActionCallback) {
        this.clickActionCallback = clickActionCallback;
    }

    public View getProgress() {
        return mProgressBar;
    }

    public TextView getCurrent() {
        return mCurrentTimeTextView;
    }

    public TextView getTotal() {
        return mTotalTimeTextView;
    }

    public void setRightAndBottomVisibility(int rightVisibility, int bottomVisibility) {
        rightContentLayout.setVisibility(rightVisibility);
        if (beforeRightContentLayout != null) {
            beforeRightContentLayout.setVisibility(rightVisibility);
        }
        bottomContentLayout.setVisibility(bottomVisibility);
    }

    /**
     * Implemented by the host page. The two channel and already-praised hooks default to no-ops;
     * all other events must be handled.
     */
    public static interface ClickActionCallback {

        default void videoAlreadyPraiseClick(View v) {
        }

        default void videoChannelHomeClick(View v) {
        }

        /**
         * 关注
         */
        void followClick(View v);


        void oneClick();

        /**
         * 作者信息
         */
        void mediaClick(View v);

        void detailClick(View v);

        void commentClick(View v);

        /**
         * 点赞
         */
        void praiseClick(View v);

        void backClick(View v);

        void shareClick(View v);

        /**
         * Brackets a seek drag: startTracking fires when dragging begins and stopTracking after
         * the seek is issued.
         */
        void startTracking();

        void stopTracking();

        /**
         * Called after a seek when playback is not running, with the target position derived from
         * the cached duration and the bar's percentage.
         */
        void afterReleaseStopTracking(long position);
    }

    @Override
    public void startProgressTimer() {
        super.startProgressTimer();
    }

    public TextView getTvTitle() {
        return titleView;
    }

    public TextView getTvExpandCollapse() {
        return expandCollapseView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Starts at -1. getDuration replaces it whenever it is not positive, so it holds the first
     * positive duration read and is not refreshed after that. onTouch, onProgressChanged and
     * afterReleaseStopTracking use this cached value.
     */
    public long duration = -1;

    @Override
    public long getDuration() {
        long currentDuration = 0;
        try {
            currentDuration = (int) getGSYVideoManager().getDuration();
            if (duration <= 0) {
                duration = currentDuration;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentDuration;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        setBottomVisibility(View.GONE, View.VISIBLE);
        super.onStartTrackingTouch(seekBar);
        if (clickActionCallback != null) {
            clickActionCallback.startTracking();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        setBottomVisibility(View.VISIBLE, View.GONE);
        mProgressBar.setVisibility(GONE);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen()) {
                Debuger.printfLog("onClickSeekbarFullscreen");
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                Debuger.printfLog("onClickSeekbar");
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if (getGSYVideoManager() != null && mHadPlay) {
            try {
                long time = seekBar.getProgress() * getDuration() / 100;
                getGSYVideoManager().seekTo(time);
            } catch (Exception e) {
                Debuger.printfWarning(e.toString());
            }
        }
        mHadSeekTouch = false;
        if (!getGSYVideoManager().isPlaying()) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            }
            if (clickActionCallback != null) {
                clickActionCallback.afterReleaseStopTracking(duration * seekBar.getProgress() / 100);
            }
        }

        if (clickActionCallback != null) {
            clickActionCallback.stopTracking();
        }
    }

    @Override
    public void onClickUiToggle(MotionEvent e) {
        if (this.mIfCurrentIsFullscreen && this.mLockCurScreen && this.mNeedLockFull) {
            this.setViewShowState(this.mLockScreen, View.VISIBLE);
            return;
        }
        super.onClickUiToggle(e);
    }

    @Override
    public void loopSetProgressAndTime() {
        super.loopSetProgressAndTime();
        if (fullProgressBar != null) {
            fullProgressBar.setProgress(0);
            fullProgressBar.setSecondaryProgress(0);
        }
        if (currentFullView != null) {
            currentFullView.setText(CommonUtil.stringForTime(0));
        }
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        if (fullProgressBar != null) {
            fullProgressBar.setProgress(0);
            fullProgressBar.setSecondaryProgress(0);
        }
        if (currentFullView != null) {
            currentFullView.setText(CommonUtil.stringForTime(0));
        }
        if (totalFullView != null) {
            totalFullView.setText(CommonUtil.stringForTime(0));
        }
    }

    @Override
    public void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        super.setProgressAndTime(progress,secProgress,currentTime,totalTime,forceChange);
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null || mHadSeekTouch) {
            return;
        }
        // During a drag the bars follow the finger, not playback.
        if (!mTouchingProgressBar) {
            if (progress != 0 || forceChange) {
                mProgressBar.setProgress((int) progress);
            }
            if (fullProgressBar != null) {
                fullProgressBar.setProgress((int) progress);
            }
        }

        // The manager's buffered percentage replaces the given value when positive, and anything
        // above 94 is shown as full: 96 becomes 100.
        if (getGSYVideoManager().getBufferedPercentage() > 0) {
            secProgress = getGSYVideoManager().getBufferedPercentage();
        }
        if (secProgress > 94) {
            secProgress = 100;
        }
        setSecondaryProgress(secProgress);
        if (totalFullView != null) {
            totalFullView.setText(CommonUtil.stringForTime(totalTime));
        }
        mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        if (currentTime > 0) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
            if (currentFullView != null) {
                currentFullView.setText(CommonUtil.stringForTime(currentTime));
            }
        }
        if (mBottomProgressBar != null) {
            if ((progress != 0 || forceChange) && getCurrentState() == CURRENT_STATE_PLAYING) {
                mBottomProgressBar.setProgress((int) progress);
            }
            setSecondaryProgress(secProgress);
        }
    }

    @Override
    public void setSecondaryProgress(long secProgress) {
        super.setSecondaryProgress(secProgress);
        if (fullProgressBar != null && secProgress != 0 && !getGSYVideoManager().isCacheFile()) {
            fullProgressBar.setSecondaryProgress((int) secProgress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar,progress,fromUser);
        if(mCurrentTimeTextView != null){
            mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) (progress * duration / 100)));
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        removeFullScreenView();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        try {
            XYVerticalPlayer fullLinkPlayer = (XYVerticalPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
            fullLinkPlayer.loadCover(coverUrl, errorPlaceholderRes);
            fullLinkPlayer.paid = this.paid;
            fullLinkPlayer.trial = this.trial;
            fullLinkPlayer.payShown = this.payShown;
            fullLinkPlayer.payType = this.payType;
            fullLinkPlayer.payDesc = this.payDesc;
            fullLinkPlayer.price = this.price;
            fullLinkPlayer.payLayout.setVisibility(this.payLayout.getVisibility());
            fullLinkPlayer.setPriceInfo(this.paid, this.trial, this.price, this.payType, this.payDesc);
            fullLinkPlayer.bindProgressListener();
            fullLinkPlayer.getProgress().setVisibility(GONE);
            fullLinkPlayer.getCurrent().setVisibility(GONE);
            fullLinkPlayer.getTotal().setVisibility(GONE);
            fullLinkPlayer.inFullScreenMode = this.inFullScreenMode;

            // The clone inherits the button flag, and this call then removes its button container
            // and clears the flag, so fullscreen never shows the enter-fullscreen button.
            fullLinkPlayer.removeFullScreenView();
            fullLinkPlayer.rightContentLayout.setVisibility(GONE);
            if (fullLinkPlayer.beforeRightContentLayout != null) {
                fullLinkPlayer.beforeRightContentLayout.setVisibility(GONE);
            }
            fullLinkPlayer.findViewById(R.id.group_view_float).setVisibility(GONE);
            fullLinkPlayer.shareView.setVisibility(GONE);
            fullLinkPlayer.getTitleTextView().setText(getTitleTextView().getText());
            fullLinkPlayer.getTitleTextView().setVisibility(VISIBLE);
            fullLinkPlayer.topLayout.setVisibility(VISIBLE);
            fullLinkPlayer.findViewById(R.id.v_vertical_video_bottom_bg).setVisibility(GONE);

            fullLinkPlayer.mBottomContainer.setVisibility(View.VISIBLE);
            fullLinkPlayer.expandCollapseView.setVisibility(GONE);
            return fullLinkPlayer;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        // Resets the shared network monitor and closes the author dialog before the view leaves
        // the window.
        NetworkMonitor.getInstance(mContext).reset();
        dismissAuthorDialog();
        super.onDetachedFromWindow();
    }

    public final void dismissAuthorDialog() {
        if (authorDialog != null && authorDialog.isShowing()) {
            authorDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        if (AppFeatureConfig.isWxStyle()) {
            return R.layout.layout_vertical_video_wx;
        } else {
            return R.layout.layout_vertical_video;
        }
    }

    /**
     * true switches the button to its followed look; false only makes it visible and leaves its
     * state as it was.
     */
    public void setFollowVisible(boolean isFollowVisible) {
        if (isFollowVisible) {
            followButton.setFollowed();
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the data too, so the link layout's click handler does nothing afterwards.
     */
    public void clearShortVideoBind() {
        shortVideoBindData = null;
        shortVideoBindLayout.setVisibility(GONE);
        bindLinkNameView.setText("");
        bindImageView.setImageResource(0);
    }

    /**
     * Data without a link clears the section. The icon is optional and hides its view when empty,
     * while the link name is shown as given.
     */
    public void setShortVideoBindData(ShortVideoBindDataResult shortVideoBindData) {
        this.shortVideoBindData = shortVideoBindData;
        if (this.shortVideoBindData == null || TextUtils.isEmpty(shortVideoBindData.getLink())) {
            clearShortVideoBind();
            return;
        }
        bindLinkNameView.setText(this.shortVideoBindData.getLinkName());
        if (TextUtils.isEmpty(this.shortVideoBindData.getIcon())) {
            bindImageView.setVisibility(GONE);
        } else {
            bindImageView.setVisibility(VISIBLE);
            ImageLoader.load(0, getContext(), bindImageView, this.shortVideoBindData.getIcon());
        }
        shortVideoBindLayout.setVisibility(VISIBLE);
    }

    /**
     * Looks the view up again if init did not find it, so the setting also works on layouts
     * lacking it.
     */
    public void setShowAlreadyPraiseBtn(boolean showAlreadyPraise) {
        this.showAlreadyPraise = showAlreadyPraise;
        if (this.alreadyPraiseView == null) {
            this.alreadyPraiseView = findViewById(R.id.iv_already_praise);
        }
        if (alreadyPraiseView != null) {
            alreadyPraiseView.setVisibility(showAlreadyPraise ? VISIBLE : GONE);
        }
    }

    public void setShowChannelHomeBtn(boolean showChannelHome) {
        this.showChannelHome = showChannelHome;
        if (this.channelHomeLayout == null) {
            this.channelHomeLayout = findViewById(R.id.videoChannelHomeLayout);
        }
        if (channelHomeLayout != null) {
            channelHomeLayout.setVisibility(showChannelHome ? VISIBLE : GONE);
        }
    }

    public void setBottomContentVisibility(int visibility) {
        rightContentLayout.setVisibility(visibility);
        if (beforeRightContentLayout != null) {
            beforeRightContentLayout.setVisibility(visibility);
        }
        bottomContentLayout.setVisibility(visibility);
    }

    /**
     * On community and fold-title sites, or in fullscreen, this does nothing. Otherwise it swaps
     * the content and progress areas, and in button mode the fullscreen button container follows
     * the content.
     */
    public final void setBottomVisibility(int contentVisibility, int progressVisibility) {
        if (!SiteConfig.isCommunitySite() && !SiteConfig.isFoldTitleSite()) {
            if (isIfCurrentIsFullscreen()) {
                return;
            }
            mProgressBar.setVisibility(progressVisibility);
            bottomProgressLayout.setVisibility(progressVisibility);
            setBottomContentVisibility(contentVisibility);
            if (inFullScreenMode) {
                RelativeLayout surfaceContainer = findViewById(R.id.base_video_layout);
                FrameLayout fullFramlayout = surfaceContainer.findViewById(R.id.fl_vertical_video_full_container);
                fullFramlayout.setVisibility(contentVisibility);
            }
        }
    }

    /**
     * The fullscreen button container shows only while the description is hidden, so it does not
     * overlap the expanded text.
     */
    public final void refreshFullContainer() {
        if(inFullScreenMode){
            RelativeLayout surfaceContainer = findViewById(R.id.base_video_layout);
            FrameLayout fullFramlayout = surfaceContainer.findViewById(R.id.fl_vertical_video_full_container);
            if(fullFramlayout!= null){
                if(contentView.getVisibility() == GONE){
                    fullFramlayout.setVisibility(VISIBLE);
                }else{
                    fullFramlayout.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void backToMost() {
        getBackButton().performClick();
    }

    public void setShowFullPlayButton(boolean show) {
        this.showFullPlayButton = show;
    }

    /**
     * Runs at most once until removeFullScreenView clears the flag. The button layout is centered
     * in the video area, and its position is set after a post, once its measured height is known.
     */
    public final void addFullScreenButton(int width, int height) {
        if (inFullScreenMode) {
            return;
        }
        inFullScreenMode = true;
        RelativeLayout surfaceContainer = findViewById(R.id.base_video_layout);
        ViewGroup fullVerticalLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_vertical_video_full_button, null);
        TextView tvFull = fullVerticalLayout.findViewById(R.id.tv_vertical_video_full_screen);
        tvFull.setOnClickListener(v -> onFullScreenButtonClick(v));
        tvFull.post(() -> layoutFullScreenButton(height, width, tvFull));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        surfaceContainer.addView(fullVerticalLayout, params);
        refreshFullContainer();
    }

    private void layoutFullScreenButton(int height, int width, TextView tvFull) {
        // scaledHeight is the video's rendered height when scaled to screen width. For example, 1920x1080 on
        // a 1080 px screen gives 1080 * 1080 / 1920 = 607. The button then sits 607 px plus its
        // own height plus 24 dp below the top of its frame.
        int scaledHeight = height * ScreenUtils2.getScreenWidth(mContext) / width;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvFull.getLayoutParams();
        params.topMargin = scaledHeight + tvFull.getMeasuredHeight() + ScreenUtils2.dp2px(24);
        tvFull.setLayoutParams(params);
        tvFull.setVisibility(VISIBLE);
    }

    private void onFullScreenButtonClick(View v) {
        // Opens fullscreen with no action bar and the status bar flag set.
        startWindowFullscreen(mContext, false, true);

    }

    /**
     * Removes the container by id from the video area and clears the flag so a later video can add
     * it again.
     */
    public void removeFullScreenView() {
        if (inFullScreenMode) {
            RelativeLayout surfaceContainer = findViewById(R.id.base_video_layout);
            surfaceContainer.removeView(findViewById(R.id.fl_vertical_video_full_container));
            inFullScreenMode = false;
        }
    }


    /**
     * Down and move lock the parent from intercepting, and up releases it. Returning false lets
     * the ScrollView scroll normally.
     */
    private boolean onScrollTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }


    public void setTouchCallBack(TouchCallback touchCallBack) {

    }

    /**
     * 设置标题数据
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleTextView.setText(Html.fromHtml(title));
        } else {
            mTitleTextView.setText(title);
        }
    }

    @Override
    public void onNetworkChanged(int type) {

    }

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
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_play_stop);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_play_start);
            } else {
                imageView.setImageResource(R.drawable.video_play_start);
            }
        }
    }

    private void onStartButtonClick(View v) {
        mStartButton.performClick();
    }

    @Override
    public void onPrepared() {
        mHadPrepared = true;

        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onPrepared");
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        //处理播放视频比例
        if (!adjustForVideoRatio() && SiteConfig.isPortraitCoverSite()) {
            GSYVideoType.setShowType(4);
        } else {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }
        // 准备完成后不自动播放时，保持暂停
        if (!mStartAfterPrepared) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            onVideoPause();
            return;
        }
        startAfterPrepared();
        // The progress timer and auto-fullsize check run only if the state is still preparing
        // after startAfterPrepared.
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        startProgressTimer();
        checkAutoFullSizeWhenFull();
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        // The cover hides directly, not through setViewShowState, because that override refuses to
        // hide the thumbnail.
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            Debuger.printfLog("Sample onSurfaceUpdated");
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
        // The ratio check, and with it the fullscreen button, runs only inline and when the host
        // allows the button.
        if (!mIfCurrentIsFullscreen) {
            if (showFullPlayButton) {
                adjustForVideoRatio();
            }
        }
    }

    /**
     * Returns true when button mode is already on. Width is corrected by the sample aspect ratio,
     * and 90 or 270 degree rotation swaps the sides. Only wide videos with height over width at
     * most 0.8 get the button: 1920x1080 gives 0.5625 and qualifies, 1000x900 gives 0.9 and does
     * not, and square or tall videos return false.
     */
    public final boolean adjustForVideoRatio() {
        if (inFullScreenMode) {
            return true;
        }
        int videoWidth = getCurrentVideoWidth();
        int videoHeight = getCurrentVideoHeight();
        if (mRotate != 90 && mRotate != 270) {
            int sarNum = getVideoSarNum();
            int sarDen = getVideoSarDen();
            if (sarDen > 0 && sarNum > 0) {
                videoWidth = videoWidth * sarNum / sarDen;
            }
        } else {
            videoWidth = getCurrentVideoHeight();
            videoHeight = getCurrentVideoWidth();
        }

        if (videoWidth == 0 || videoHeight == 0 || videoWidth <= videoHeight ||
                (float)videoHeight/videoWidth > 0.8 ) {
            return false;
        }
        addFullScreenButton(videoWidth, videoHeight);
        return true;
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        if (startVerticalView != null) {
            startVerticalView.setVisibility(GONE);
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (startVerticalView != null) {
            startVerticalView.setVisibility(GONE);
        }
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (startVerticalView != null) {
            startVerticalView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
    }

    /**
     * On credit-line sites author and editor are appended on a new line, for example author "A"
     * with no editor gives "作者:A". This replaces the summary set by setTextInfo.
     */
    public final void bindMediaDescription(MediaBean mediaBean) {
        String description = mediaBean.getDescription();
        if (SiteConfig.isCreditLineSite()) {

            //作者
            String authorName = TextUtils.isEmpty(mediaBean.getAuthor()) ? "" : "作者:" + mediaBean.getAuthor() + " ";
            //编辑
            String edit = TextUtils.isEmpty(mediaBean.getUserName()) ? "" : "编辑:" + mediaBean.getUserName() + " ";

            String sourceStr = (authorName + edit).trim();

            if(!TextUtils.isEmpty(description)){
                description = description +"\n"+sourceStr;
            }else{
                description = sourceStr;
            }

        }
        contentView.setText(description);
    }


    /**
     * 设置媒体数据，显示头像；非本人媒体且未订阅时显示关注按钮
     */
    public void setMediaData(MediaBean mediaBean) {
        // Stored first because bindMediaHead and the later type and state checks read this field.
        this.mediaBean = mediaBean;
        setTitle(mediaBean.getTitle());
        mediaLayout.setVisibility(VISIBLE);
        if (mediaBean.getPrice() > 0) {
            shareNumView.setVisibility(GONE);
            shareView.setVisibility(GONE);
        } else {
            shareNumView.setVisibility(VISIBLE);
            shareView.setVisibility(VISIBLE);
        }
        // Content type 18 with cast state 0 or 3 hides the seek controls; everything else shows
        // them.
        if ((mediaBean.getCastState() == 0 || mediaBean.getCastState() == 3) && this.mediaBean.getContentType() == 18) {
            seekProgressGroup.setVisibility(GONE);
        } else {
            seekProgressGroup.setVisibility(VISIBLE);
        }
        bindMediaHead(mediaBean.getMediaHeadImg(), mediaBean.getIsSubScribe() == 1);
        // Restores the default head-image handler in case bindCityPost or hideInteractionViews
        // changed it.
        mediaHeadView.setOnClickListener(this::onMediaHeadClick);
        // The media name is preferred; an empty name, or a hide-user-name site, falls back to the
        // user name, which is itself blank on those sites.
        displayName = mediaBean.getMediaName();
        if (SiteConfig.isHideUserNameSite() || TextUtils.isEmpty(displayName)) {
            displayName = "";
        } else {
            if (AppFeatureConfig.useAtPrefix()) {
                displayName = String.format("%s%s", "@", displayName);
            }
        }
        if (TextUtils.isEmpty(displayName)) {
            String userName = mediaBean.getUserName();
            displayName = SiteConfig.isHideUserNameSite() || TextUtils.isEmpty(userName)
                    ? ""
                    : (AppFeatureConfig.useAtPrefix() ? String.format("%s%s", "@", userName) : userName);
        }
        shareContent = mediaBean.getLongTitle() + "\n" + mediaBean.getDescription();
        publishTimeText = TextUtils.isEmpty(mediaBean.getPublishTime())
                ? mediaBean.getCreatetime()
                : mediaBean.getPublishTime();
        setDisplayInfo(displayName, mediaBean.getLongTitle(), mediaBean.getDescription());
        bindMediaDescription(mediaBean);
        // Content type 18 hides comments after setCommentState may have shown them; setMediaDetail
        // calls setMediaData last, so this wins.
        if (this.mediaBean.getContentType() == 18) {
            commentNumView.setVisibility(GONE);
        }
        // State 5 with content type 13 hides the whole right-hand column.
        if (this.mediaBean.getState() == 5 && this.mediaBean.getContentType() == 13) {
            rightContentLayout.setVisibility(GONE);
            if (beforeRightContentLayout != null) {
                beforeRightContentLayout.setVisibility(GONE);
            }
        }
        setContentId(mediaBean.getId());
        setContentTitle(mediaBean.getTitle());
    }

    public interface TouchCallback {

    }

    /**
     * Stores the URL and error drawable for the fullscreen clone. The load may be limited to cache
     * according to ImageLoader. A portrait bitmap on a portrait-cover site is center-cropped, and
     * anything else is fitted whole.
     */
    public void loadCover(String coverUrl, int errorPlaceholderRes) {
        this.coverUrl = coverUrl;
        this.errorPlaceholderRes = errorPlaceholderRes;
        Glide.with(mContext).asBitmap()
                .load(coverUrl)
                .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isCacheOnly(mContext)))
                .error(errorPlaceholderRes)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource.getWidth() < resource.getHeight() && SiteConfig.isPortraitCoverSite()) {
                            thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        thumbImage.setImageBitmap(resource);

                    }
                });
    }

    /**
     * Adds a 300x300 px heart to this view with its center at the tap's X and 80 px above it
     * (offsets of 150 and 230 px). Timeline: 0-100 ms it scales 2 to 0.9 and fades in, tilting at
     * once to a random angle; 150-200 ms it settles to 1; from 400 ms it rises 600 px over 800 ms,
     * fades out over 300 ms and grows to 3x over 700 ms. It is removed when the set ends.
     */
    public final void showLikeAnimation(MotionEvent event) {
        final ImageView animationIv = new ImageView(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(300, 300);
        lp.leftMargin = (int) event.getX() - 150;
        lp.topMargin = (int) event.getY() - 230;
        animationIv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_praise_red_30));
        animationIv.setLayoutParams(lp);
        addView(animationIv);
        AnimatorSet set = new AnimatorSet();
        set.play(createPropertyAnimator(animationIv, "scaleX", 2f, 0.9f, 100L, 0L))
                .with(createPropertyAnimator(animationIv, "scaleY", 2f, 0.9f, 100L, 0L))
                .with(createRotationAnimator(animationIv, 0, 0, rotateAngles[new Random().nextInt(rotateAngles.length)]))
                .with(createAlphaAnimator(animationIv, 0f, 1.0f, 100L, 0L))
                .with(createPropertyAnimator(animationIv, "scaleX", 0.9f, 1f, 50L, 150))
                .with(createPropertyAnimator(animationIv, "scaleY", 0.9f, 1f, 50L, 150))
                .with(createTranslationYAnimator(animationIv, 0, -600, 800L, 400L))
                .with(createAlphaAnimator(animationIv, 1.0f, 0f, 300L, 400L))
                .with(createPropertyAnimator(animationIv, "scaleX", 1f, 3f, 700, 400))
                .with(createPropertyAnimator(animationIv, "scaleY", 1f, 3f, 700L, 400L));

        set.start();
        // The listener is attached after start but before any frame runs, so the end event still
        // reaches it.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(animationIv);
            }
        });
    }

    //设置弹出的透明度动画
    public static ObjectAnimator createAlphaAnimator(View target, float start, float end, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    //设置属性动画（如放大缩小）
    public static ObjectAnimator createPropertyAnimator(View target, String propertyName, float start, float end, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    //旋转动画
    public static ObjectAnimator createRotationAnimator(View target, long duration, long startDelay, float... values) {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(target, "rotation", values);
        rotationAnimator.setDuration(duration);
        rotationAnimator.setStartDelay(startDelay);
        rotationAnimator.setInterpolator(value -> {
            return value;
        });
        return rotationAnimator;
    }

    //上移动画
    public static ObjectAnimator createTranslationYAnimator(View target, float start, float end, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        //未开启时不显示加载动画
        if (!AppFeatureConfig.showLoadingProgress() && view == mLoadingProgressBar && visibility == VISIBLE) {
            return;
        }
        if (SiteConfig.isCommunitySite() || SiteConfig.isFoldTitleSite()) {
            if (!mIfCurrentIsFullscreen) {
                if (view == mStartButton || view == mBottomProgressBar || view == mProgressBar) {
                    visibility = GONE;
                } else if (view == mBottomContainer) {
                    visibility = VISIBLE;
                }
            } else {
                if (view == bottomBgView) {
                    visibility = GONE;
                }
            }
        } else {
            if (view == mBottomContainer && visibility == VISIBLE && !mIfCurrentIsFullscreen) {
                return;
            }

            if (view == mBottomProgressBar && !mIfCurrentIsFullscreen) {
                return;
            }
        }

        if (view == mTopContainer && !mIfCurrentIsFullscreen) {
            return;
        }

        super.setViewShowState(view, visibility);
    }

    @Override
    public void showDragProgressTextOnSeekBar(boolean fromUser, int progress) {
        if (fromUser && isShowDragProgressTextOnSeekBar) {
            long currentDuration = getDuration();
            if (mCurrentTimeTextView != null) {
                mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) (progress * currentDuration / 100)));
            }
            if (currentFullView != null) {
                currentFullView.setText(CommonUtil.stringForTime((int) (progress * currentDuration / 100)));
            }
        }
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            if (fullProgressBar != null) {
                fullProgressBar.setProgress(100);
            }
            if (currentFullView != null && totalFullView != null) {
                currentFullView.setText(totalFullView.getText());
            }
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");

        if(mediaBean!= null && mediaBean.getContentType() == 18 && (mediaBean.getCastState() == 0 || mediaBean.getCastState() == 3)){
            setViewShowState(mBottomProgressBar, View.GONE);
        }else{
            setViewShowState(mBottomProgressBar, View.VISIBLE);
        }

    }
}

/*
 * Binds one short-video feed item to a vertical player view and routes the player's taps and
 * playback events to the adapter's player listener. bindData resets and configures the player,
 * shows an other-site overlay for paid items whose origin differs, and then applies extra data
 * kept in two adapter maps keyed by item id; bindDataPayloads reapplies just one of those maps on
 * a partial rebind. The player and media id of the most recent bind are kept in fields, so the
 * public update methods act only when the id they are given matches that media id. A comment tap
 * opens a dialog whose count listener updates the player's comment number.
 */
package com.dravator.basic.core.holder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.CommentDialog;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.BitmapUtils2;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.OtherSiteResult;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.module_uar.bean.param.PageInfoBean;

import java.util.HashMap;
import java.util.List;

import app.adapter.ShortVideoAdapter;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import app.player.VideoPlayerManager;

/**
 * 竖屏短视频播放
 */
public class MediaVerticalVideoHolder extends BaseItemHolder<ShortVideoAdapter, XYBaseViewHolder, NewsItemBean> {

    /**
     * Player from the most recent bindData call, read by the public update methods and
     * getVideoPlayer; it is null until the first bind, and only setVideoNetStatus checks for that.
     */
    private XYVerticalPlayer videoPlayer;

    /**
     * Id of the last bound item's MediaBean; initComment, initShare, changePraise,
     * changeFollowState and setVideoNetStatus compare their id argument to it and do nothing on a
     * mismatch.
     */
    private String mPositionId;
    private NewsItemBean itemBean;

    /**
     * At most one comment dialog is kept; gotoCommentDetail dismisses and drops the old one before
     * creating the next.
     */
    private CommentDialog mCommentPop;

    public MediaVerticalVideoHolder(ShortVideoAdapter adapter) {
        super(adapter);
    }

    public void showUI() {
        videoPlayer.setBottomContentVisibility(View.VISIBLE);
    }

    /**
     * Looks up the adapter's bean map by item id; when the value is a MediaBean it is stored on
     * the item and pushed to the player. A null map, a missing key or a value of another type
     * leaves both untouched.
     */
    private void bindDetailData(XYBaseViewHolder holder, NewsItemBean itemBean) {
        HashMap<String, Object> beanMap = getAdapter().getBeanMap();
        if (beanMap == null || !beanMap.containsKey(itemBean.getId())) {
            return;
        }
        Object o = beanMap.get(itemBean.getId());
        if (o instanceof MediaBean) {
            MediaBean mediaBean = (MediaBean) o;
            itemBean.setMediaBean(mediaBean);
            XYVerticalPlayer player = holder.findViewById(R.id.video_view);
            player.setMediaDetail(mediaBean);
        }
    }

    /**
     * Unlike bindDetailData, a null map or a missing key clears the player's bind data instead of
     * leaving what was set before. A value of another type, or a missing player view, changes
     * nothing.
     */
    private void bindShortVideoBindData(XYBaseViewHolder holder, NewsItemBean itemBean) {
        XYVerticalPlayer player = holder.findViewById(R.id.video_view);
        HashMap<String, Object> beanMap = getAdapter().getExtraMap();
        if (beanMap == null || !beanMap.containsKey(itemBean.getId())) {
            if (player != null) {
                player.setShortVideoBindData(null);
            }
            return;
        }
        Object o = beanMap.get(itemBean.getId());
        if (o instanceof ShortVideoBindDataResult && player != null) {
            player.setShortVideoBindData((ShortVideoBindDataResult) o);
        }
    }

    /**
     * The item comes from the player's tag, set in bindData, so the dialog belongs to the player
     * that was tapped. An item without a MediaBean opens nothing and leaves any open dialog alone.
     */
    private void gotoCommentDetail(XYBaseViewHolder holder) {
        XYVerticalPlayer player = holder.getView(R.id.video_view);
        MediaBean mediaBean = ((NewsItemBean) player.getTag()).getMediaBean();
        if (mediaBean == null)
            return;
        if (mCommentPop != null) {
            mCommentPop.dismiss();
            mCommentPop = null;
        }
        mCommentPop = CommentDialog.newInstance(mediaBean.getId(), mediaBean.getIsComment(), mediaBean.getIsShield(), pageInfoBean(mediaBean));
        // Moves the player's comment number by the reported count, e.g. 5 with isIncrease false
        // and count 1 becomes 4.
        mCommentPop.setCountListener((isIncrease, count) -> {
            int shortVideoCommentNum = player.getCommentNum();
            shortVideoCommentNum = isIncrease ? shortVideoCommentNum + count : shortVideoCommentNum - count;
            player.setCommentNum(shortVideoCommentNum);
        });
        mCommentPop.showDialog(holder.getActivity().getSupportFragmentManager());
    }

    /**
     * Copies seven MediaBean fields into a new PageInfoBean; a null bean gives an empty
     * PageInfoBean instead of null.
     */
    private PageInfoBean pageInfoBean(MediaBean mediaBean) {
        PageInfoBean pageInfoBean = new PageInfoBean();
        if (mediaBean != null) {
            pageInfoBean.setContentType(mediaBean.getContentType());
            pageInfoBean.setContentId(mediaBean.getId());
            pageInfoBean.setTitle(mediaBean.getTitle());
            pageInfoBean.setUrl(mediaBean.getUrl());
            pageInfoBean.setPublishTime(mediaBean.getPublishTime());
            pageInfoBean.setMediaId(mediaBean.getMediaId());
            pageInfoBean.setChannelId(mediaBean.getChannelId());
        }
        return pageInfoBean;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null btnId matches when the bound media id
     * is also null.
     */
    public void initComment(String btnId, int isComment, int isShield, int commentNum) {
        if (TextUtils.equals(btnId, mPositionId)) {
            videoPlayer.setCommentState(isComment, isShield, commentNum);
        }
    }

    /**
     * Updates the share count only for the item last bound to this holder.
     */
    public void initShare(int share, String btnId) {
        if (TextUtils.equals(btnId, mPositionId)) {
            videoPlayer.setShareCount(share);
        }

    }

    /**
     * Note the argument order: bindPraiseState takes the count first and the flag second.
     */
    public void changePraise(String btnId, int isPraise, int praiseNum) {
        if (TextUtils.equals(btnId, mPositionId)) {
            videoPlayer.bindPraiseState(praiseNum, isPraise);
        }
    }

    /**
     * Shows or hides the follow control only when the id matches the last bound item.
     */
    public void changeFollowState(boolean followed, String btnId) {
        if (TextUtils.equals(btnId, mPositionId)) {
            videoPlayer.setFollowVisible(followed);
        }
    }

    /**
     * Order matters: the player is reset and its fields are set first, the overlay and player
     * options follow, and the map data is applied last so it lands on a fully configured player.
     * itemBean.getMediaBean() must not be null, since its id and cover are read unconditionally.
     */
    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean itemBean, int position) {
        // The item bound last; the comment dialog reads the tapped player's item from its tag.
        this.itemBean = itemBean;
        XYVerticalPlayer videoPlayer = holder.getView(R.id.video_view);
        this.videoPlayer = videoPlayer;
        // Drops bind data left from an earlier item, because bindShortVideoBindData leaves the
        // player as is when the map holds a value of another type.
        videoPlayer.clearShortVideoBind();
        videoPlayer.setVisibility(View.VISIBLE);
        // An int plus a String concatenates, so an adapter hash of 12345 and item id "abc" give
        // the tag "12345abc".
        videoPlayer.setPlayTag(getAdapter().hashCode() + itemBean.getId());
        MediaBean mediaBean = itemBean.getMediaBean();
        mPositionId = mediaBean.getId();
        holder.setVisibility(R.id.live_announce, View.GONE);
        holder.setVisibility(R.id.live_finish, View.GONE);
        holder.setVisibility(R.id.live_offlive, View.GONE);
        FrameLayout baseLayout = holder.getView(R.id.base_layout);
        // The overlay appears only for a positive pay amount and an item not from the same
        // original site; a pay amount of 0 hides it whatever the site.
        if (itemBean.getPayAmount() > 0 && !itemBean.fromSameOriginalSite()) {
            baseLayout.setVisibility(View.VISIBLE);
            // An empty listener still makes the overlay clickable, so taps on it are consumed and
            // do not reach the views beneath.
            baseLayout.setOnClickListener(view -> {
            });
            // The close icon finishes the whole host activity, not just the overlay.
            holder.getView(R.id.ic_other_close).setOnClickListener(v -> {
                holder.getActivity().finish();
            });
            OtherSiteResult result = itemBean.getResult();
            if (result != null) {
                ImageView iv = holder.getView(R.id.other_app_logo);
                holder.setVisibility(R.id.other_app_logo, View.VISIBLE);
                holder.setVisibility(R.id.other_app_name, View.VISIBLE);

                ImageLoader.clear(holder.getContext(), iv);
                // On success the bitmap goes through BitmapUtils2.applyLogo with the site's
                // download URL, and it is shown only if that returns non-null. The failure and
                // clear callbacks do nothing, so the view keeps its current image.
                ImageLoader.load(Bitmap.class, 1, holder.getContext(),
                        result.getLogo(), new CustomViewTarget<ImageView, Bitmap>(iv) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap bitmap = BitmapUtils2.applyLogo(holder.getContext(), result.getDownloadUrl(), resource);
                        if (bitmap != null)
                            iv.setImageBitmap(bitmap);
                    }
                });

                // A long press opens the download URL with ACTION_VIEW and consumes the press;
                // with no URL it returns false, so the press is not consumed.
                iv.setOnLongClickListener(view -> {
                    if (result != null && !TextUtils.isEmpty(result.getDownloadUrl())) {
                        Uri uri = Uri.parse(result.getDownloadUrl());
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        holder.getActivity().startActivity(intent);
                        return true;
                    }
                    return false;
                });
                holder.getTextView(R.id.other_app_name).setText(result.getName());
            } else {
                // Without site data the logo and name are hidden, but the overlay itself stays
                // visible.
                holder.setVisibility(R.id.other_app_logo, View.GONE);
                holder.setVisibility(R.id.other_app_name, View.GONE);
            }
        } else {
            baseLayout.setVisibility(View.GONE);
        }
        videoPlayer.setShowChannelHomeBtn(getAdapter().isAllowAutoPlay());
        videoPlayer.setShowAlreadyPraiseBtn(getAdapter().isAllowSharing());
        videoPlayer.setItemId(itemBean.getId());
        videoPlayer.setLooping(true);
        videoPlayer.bindNewsItem(itemBean);
        // The URL is set up lazily and only for a non-empty path; an empty path sets up no URL
        // here.
        if (!TextUtils.isEmpty(itemBean.getMoVideoPath())) {
            videoPlayer.setUpLazy(itemBean.getMoVideoPath(), true, null, null, null);
        }
        // This tag is what gotoCommentDetail reads back to find the item.
        videoPlayer.setTag(itemBean);
        videoPlayer.setDetailed(false);
        final String coverImage = mediaBean.getCoverImg_s();
        // The default drawable is passed only when a cover URL exists; an empty cover gets 0 as
        // the resource.
        videoPlayer.loadCover(coverImage, TextUtils.isEmpty(coverImage) ? 0 : R.drawable.vc_default_image_16_9);
        videoPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
        // Every callback null-checks the adapter's player listener before use. The position passed
        // on is the one captured when this bind ran.
        videoPlayer.setViewClickActionInterface(new XYVerticalPlayer.ClickActionCallback() {
            @Override
            public void backClick(View view) {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onSeekStart(position);
                }
            }

            @Override
            public void mediaClick(View view) {
                if (videoPlayer.getGSYVideoManager().isPlaying()) {
                    if (getAdapter().getPlayerListener() != null) {
                        getAdapter().getPlayerListener().onVideoChanged(itemBean.getId(), videoPlayer);
                    }
                    View startButton = videoPlayer.getStartButton();
                    startButton.performClick();
                }
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onProgressUpdate(position, videoPlayer.getGSYVideoManager().getCurrentPosition());
                }
            }

            @Override
            public void commentClick(View view) {
                gotoCommentDetail(holder);
            }

            // Praise, follow and share taps each forward only the position, to onPlayCompleted,
            // onVolumeChanged and onPlayStateChanged respectively.
            @Override
            public void praiseClick(View view) {
                if (getAdapter().getPlayerListener() != null)
                    getAdapter().getPlayerListener().onPlayCompleted(position);
            }

            @Override
            public void followClick(View view) {
                if (getAdapter().getPlayerListener() != null)
                    getAdapter().getPlayerListener().onVolumeChanged(position);
            }

            // Unlike mediaClick, this always reports onVideoChanged and clicks the start button,
            // whether or not playback is running.
            @Override
            public void oneClick() {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onVideoChanged(itemBean.getId(), videoPlayer);
                }
                View startButton = videoPlayer.getStartButton();
                startButton.performClick();
            }

            @Override
            public void startTracking() {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().startTracking();
                }
            }

            @Override
            public void stopTracking() {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().stopTracking();
                }
            }

            // onSeekTo is sent only for progress above 0, so a release at 0 skips the seek but
            // still reports onVideoChanged and clicks the start button.
            @Override
            public void afterReleaseStopTracking(long progress) {
                if (progress > 0) {
                    if (getAdapter().getPlayerListener() != null) {
                        getAdapter().getPlayerListener().onSeekTo(progress, position);
                    }
                }
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onVideoChanged(itemBean.getId(), videoPlayer);
                }
                View startButton = videoPlayer.getStartButton();
                startButton.performClick();
            }

            @Override
            public void shareClick(View view) {
                if (getAdapter().getPlayerListener() != null)
                    getAdapter().getPlayerListener().onPlayStateChanged(position);
            }

            @Override
            public void detailClick(View view) {
            }
        });
        videoPlayer.setPlayPosition(position);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        // With audio-focus release on, losing audio focus releases this player instead of just
        // pausing it.
        videoPlayer.setReleaseWhenLossAudio(true);
        videoPlayer.setShowFullAnimation(false);
        // Turns off the player's touch gestures outside fullscreen.
        videoPlayer.setIsTouchWiget(false);
        // The progress view is hidden after prepare and resume and shown after stop, start error
        // and completion. A start-icon click shows it when the manager reports playing and hides
        // it otherwise.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // Inside this anonymous class hashCode() is the callback's hash, not the holder's,
                // so log lines are tagged per bind.
                DebugLog.info(hashCode() + "onPrepared: ");
                videoPlayer.getProgress().setVisibility(View.GONE);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                DebugLog.info(hashCode() + "onClickStartIcon: ");
                if (videoPlayer.getGSYVideoManager().isPlaying()) {
                    videoPlayer.getProgress().setVisibility(View.VISIBLE);
                } else {
                    videoPlayer.getProgress().setVisibility(View.GONE);
                }
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
                DebugLog.info(hashCode() + "onClickStartError: ");
                videoPlayer.getProgress().setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                DebugLog.info(hashCode() + "onClickStop: ");
                videoPlayer.getProgress().setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                DebugLog.info(hashCode() + "onClickResume: ");
                videoPlayer.getProgress().setVisibility(View.GONE);
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                DebugLog.info(hashCode() + "onClickStartThumb: ");
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                DebugLog.info(hashCode() + "onClickBlank: ");
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                DebugLog.info(hashCode() + "onStartPrepared: ");
                // Each time preparation starts, the item is reported through onVideoStart.
                onVideoStart(holder, itemBean, videoPlayer);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                DebugLog.info(hashCode() + "onPlayError: ");
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                DebugLog.info(hashCode() + "onAutoComplete: ");
                videoPlayer.getProgress().setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                videoPlayer.getProgress().setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                super.onClickResumeFullscreen(url, objects);
                videoPlayer.getProgress().setVisibility(View.GONE);
            }
        });
        videoPlayer.hideCommentAndShare();
        bindDetailData(holder, itemBean);
        bindShortVideoBindData(holder, itemBean);
    }

    /**
     * The base class runs first. Only the first payload is read, and it must be an Integer: 100
     * reapplies the MediaBean map and 101 the bind-data map, while other values add nothing.
     */
    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean itemBean, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, itemBean, position, payloads);
        if (!payloads.isEmpty()) {
            int action = (int) payloads.get(0);
            if (action == 100) {
                bindDetailData(holder, itemBean);
            } else if (action == 101) {
                bindShortVideoBindData(holder, itemBean);
            }
        }
    }

    /**
     * Sends the item's parameters, built by ContentParams.newsItemParams, to trackPurchase; holder
     * and player are not read.
     */
    public void onVideoStart(XYBaseViewHolder holder, NewsItemBean item, GSYBaseVideoPlayer player) {
        AppStatisticUtils.getInstance().trackPurchase(ContentParams.newsItemParams(item));
    }

    /**
     * Returns the player from the last bind, or null before any bind.
     */
    public XYVerticalPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Acts only for a non-empty id equal to the last bound media id. "WIFI" hides the network
     * background. "MOBILE" first clicks the start button if the global manager reports playing,
     * then shows the background even when nothing was playing. Any other type does nothing.
     */
    public void setVideoNetStatus(String ItemId, String netType) {
        if (videoPlayer != null && !TextUtils.isEmpty(ItemId) && TextUtils.equals(ItemId, mPositionId)) {
            if (TextUtils.equals(netType, "WIFI")) {
                videoPlayer.setNetworkBgStatus(View.GONE);
            } else if (TextUtils.equals(netType, "MOBILE")) {
                if (VideoPlayerManager.getInstance().isPlaying()) {
                    if (videoPlayer.isIfCurrentIsFullscreen()) {
                        // In fullscreen the click goes to the separate full-window player; if that
                        // is null nothing is clicked, but the background is still shown.
                        GSYVideoControlView fullWindowPlayer = videoPlayer.getFullWindowPlayer();
                        if (fullWindowPlayer != null) {
                            View startButton = fullWindowPlayer.getStartButton();
                            startButton.performClick();
                            videoPlayer.startProgressTimer();
                        }
                    } else {
                        View startButton = videoPlayer.getStartButton();
                        startButton.performClick();
                        videoPlayer.startProgressTimer();
                    }
                }
                videoPlayer.setNetworkBgStatus(View.VISIBLE);
            }
        }
    }

}

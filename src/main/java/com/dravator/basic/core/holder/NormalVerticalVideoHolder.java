/*
 * Binds one news item to a vertical short-video list row. bindData sets up the XYVerticalPlayer
 * found in the row and sends its button taps to the adapter's player listener. It sends playback
 * events to the progress view and to statistics, then applies any detail and extra data the
 * adapter has cached for the item. bindDataPayloads reapplies just one of those cached blocks on a
 * partial refresh. The bound item id and player are kept in fields, so the public update methods
 * change the view only when the id they receive matches the item currently bound.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;

import app.ui.CommentDialog2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.module_uar.bean.param.PageInfoBean;

import java.util.HashMap;
import java.util.List;

import app.adapter.ShortVideoAdapter;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import app.player.VideoPlayerManager;

public class NormalVerticalVideoHolder extends BaseShortVideoHolder<ShortVideoAdapter, XYBaseViewHolder, NewsItemBean> {

    private XYVerticalPlayer videoPlayer;
    /**
     * Read once when the holder is built; it sets both looping, as its inverse, and whether a
     * finished video notifies the listener in onAutoComplete.
     */
    private final boolean isAutoPlayNext = AppFeatureConfig.isAutoPlayNext();

    public NormalVerticalVideoHolder(ShortVideoAdapter Adapter) {
        super(Adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean bean, final int position) {
        // Stored first so the id-matching update methods below refer to this item; when the row is
        // recycled the previous item's id is replaced here.
        mPositionId = bean.getId();
        videoPlayer = (XYVerticalPlayer) holder.getView(com.dravator.basic.core.R.id.video_view);
        // The row view is reused, so short-video data from the previous item is cleared;
        // bindShortVideoBindData sets new data only when the extra map has an entry for this id.
        videoPlayer.clearShortVideoBind();
        videoPlayer.setShowChannelHomeBtn(getAdapter().isAllowAutoPlay());
        videoPlayer.setShowAlreadyPraiseBtn(getAdapter().isAllowSharing());
        videoPlayer.setItemId(bean.getId());
        // A video loops only when auto-play-next is off, so a finished video either restarts
        // itself or reaches onAutoComplete to hand over.
        videoPlayer.setLooping(!isAutoPlayNext);
        // mPositionId is a String, so this concatenates rather than adds; an adapter hash of 12345
        // and an id of "a1" give the tag "12345a1".
        videoPlayer.setPlayTag(getAdapter().hashCode() + bean.getId());
        // An item without a video path gets no new URL set here.
        if (!TextUtils.isEmpty(bean.getMoVideoPath())) {
            // 设置播放
            videoPlayer.setUpLazy(bean.getMoVideoPath(), true, null, null, null);
        }
        videoPlayer.setTag(bean);
        videoPlayer.setDetailed(false);
        videoPlayer.bindNewsItem(bean);
        // 全屏预览图
        String cover = "";
        // Subscribe-type items take their cover from the media bean, others from the article bean;
        // a missing bean leaves the cover as the empty string.
        if (NewsItemBean.isSubscribe(bean.getContentType())) {
            if (bean.getMediaBean() != null) {
                cover = bean.getMediaBean().getCoverImg_s();
            }
        } else {
            if (bean.getArticleBean() != null) {
                cover = bean.getArticleBean().getCoverImg_s();
            }
        }
        // An empty cover is passed with 0 as the second argument, while a non-empty one is passed
        // with the 16:9 default drawable.
        if (TextUtils.isEmpty(cover)) {
            videoPlayer.loadCover(cover, 0);
        } else {
            videoPlayer.loadCover(cover, com.dravator.basic.core.R.drawable.vc_default_image_16_9);
        }
        videoPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
        //设置点击事件以及监听
        videoPlayer.setViewClickActionInterface(new XYVerticalPlayer.ClickActionCallback() {
            @Override
            public void videoChannelHomeClick(View view) {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onStop(position);
                }
            }

            @Override
            public void videoAlreadyPraiseClick(View view) {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onStart(position);
                }
            }

            @Override
            public void shareClick(View view) {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onPlayStateChanged(position);
                }
            }

            @Override
            public void praiseClick(View view) {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onPlayCompleted(position);
                }
            }

            @Override
            public void backClick(View view) {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onSeekStart(position);
                }
            }

            @Override
            public void commentClick(View view) {
                gotoCommentDetail(bean.getArticleBean(), holder);
            }

            @Override
            public void detailClick(View view) {
                ARouter.getInstance().build("/news/videoDetail")//短视频页面
                        .withParcelable("newsItemBean", bean)
                        .navigation();
            }

            @Override
            public void followClick(View view) {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onVolumeChanged(position);
                }
            }

            @Override
            public void stopTracking() {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().stopTracking();
                }
            }

            @Override
            public void mediaClick(View view) {
                if (getAdapter().getPlayerListener() != null) {
                    // Reports the current playback position read from the player's video manager
                    // along with the row position.
                    getAdapter().getPlayerListener().onProgressUpdate(position, videoPlayer.getGSYVideoManager().getCurrentPosition());
                }
            }

            @Override
            public void startTracking() {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().startTracking();
                }
            }

            @Override
            public void afterReleaseStopTracking(long progress) {
                // A seek is forwarded only for a positive progress value, while onVideoChanged is
                // forwarded whenever a listener exists.
                if (progress > 0 && getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onSeekTo(progress, position);
                }
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onVideoChanged(bean.getId(), videoPlayer);
                }
                // Goes through the same path as a user tap on the start button.
                videoPlayer.getStartButton().performClick();
            }

            @Override
            public void oneClick() {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onVideoChanged(bean.getId(), videoPlayer);
                }
                videoPlayer.getStartButton().performClick();
            }

        });
        // Stored on the player so onAutoComplete can read the row position back through
        // getPlayPosition.
        videoPlayer.setPlayPosition(position);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setReleaseWhenLossAudio(true);
        // 是否需要显示全屏动画
        videoPlayer.setShowFullAnimation(false);
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(false);
        // The playback callbacks mainly toggle the progress view: it is hidden on prepare and
        // resume and shown on stop, start error and completion.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String s, Object... objects) {
                DebugLog.info(hashCode() + "onPrepared: ");
                if (videoPlayer.getProgress() != null) {
                    videoPlayer.getProgress().setVisibility(View.GONE);
                }
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                DebugLog.info(hashCode() + "onClickStartIcon: ");
                // The choice depends on the manager's playing state when the start icon is tapped:
                // playing shows the progress view, otherwise it is hidden.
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
            public void onClickResume(String s, Object... objects) {
                DebugLog.info(hashCode() + "onClickResume: ");
                videoPlayer.getProgress().setVisibility(View.GONE);
            }

            @Override
            public void onAutoComplete(String s, Object... objects) {
                DebugLog.info(hashCode() + "onAutoComplete: ");
                videoPlayer.getProgress().setVisibility(View.VISIBLE);
                // Only with auto-play-next enabled does completion reach the listener, via onError
                // with the stored play position; otherwise looping is on.
                if (getAdapter().getPlayerListener() != null && isAutoPlayNext) {
                    getAdapter().getPlayerListener().onError(videoPlayer.getPlayPosition());
                }
            }

            @Override
            public void onStartPrepared(String s, Object... objects) {
                super.onStartPrepared(s, objects);
                DebugLog.info(hashCode() + "onStartPrepared: ");
                // Each start of preparation records one statistics event for the item through
                // onVideoStart.
                onVideoStart(holder, bean, videoPlayer);
            }

            @Override
            public void onPlayError(String s, Object... objects) {
                DebugLog.info(hashCode() + "onPlayError: ");
            }

            @Override
            public void onClickStartThumb(String s, Object... objects) {
                DebugLog.info(hashCode() + "onClickStartThumb: ");
            }

            @Override
            public void onClickBlank(String s, Object... objects) {
                DebugLog.info(hashCode() + "onClickBlank: ");
            }
        });
        videoPlayer.hideCommentAndShare();
        // This must come after the click callback is set, because bindDetailData may call
        // commentClick through getViewClickActionInterface.
        bindDetailData(holder, bean);
        bindShortVideoBindData(holder, bean);
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean data, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, data, position, payloads);
        if (!payloads.isEmpty()) {
            // Only the first payload is read, cast to int: 100 reapplies detail data, 101
            // reapplies short-video data, and any other value does nothing beyond the base call.
            int payload = (int) payloads.get(0);
            if (payload == 100) {
                bindDetailData(holder, data);
            } else if (payload == 101) {
                bindShortVideoBindData(holder, data);
            }
        }
    }

    /**
     * Looks up an ArticleDetailResult cached under the item id and copies its comment, shield and
     * count values into the article bean, so a later comment dialog is built with them. It then
     * binds the result to the row's player; without a matching entry nothing changes.
     */
    private void bindDetailData(XYBaseViewHolder holder, NewsItemBean bean) {
        HashMap<String, Object> map = getAdapter().getBeanMap();
        if (map != null && map.containsKey(bean.getId())) {
            Object object = map.get(bean.getId());
            if (object instanceof ArticleDetailResult) {
                ArticleDetailResult articleDetailResult = (ArticleDetailResult) object;
                int isComment = articleDetailResult.getIsComment();
                int isShield = articleDetailResult.getIsShield();
                int commentCount = articleDetailResult.getCommentCount();
                int shareCount = articleDetailResult.getShareCount();

                final NewsArticleBean articleBean = bean.getArticleBean();
                if (bean.getArticleBean() != null) {
                    articleBean.setIsComment(isComment);
                    articleBean.setCommentCount(commentCount);
                    articleBean.setShareCount(shareCount);
                    articleBean.setIsShield(isShield);
                }
                XYVerticalPlayer videoPlayer = (XYVerticalPlayer) holder.findViewById(com.dravator.basic.core.R.id.video_view);
                videoPlayer.bindArticleDetail(articleDetailResult);
                // For sign type 2 the comment dialog opens automatically, except when isComment is
                // 0 and isShield is 1. For example, isComment 1 with isShield 0 opens it, while
                // isComment 0 with isShield 1 leaves it closed.
                if (bean.getSignType() == 2) {
                    if (isComment == 0 && isShield == 1) {

                    } else {
                        XYVerticalPlayer.ClickActionCallback viewClickActionInterface = videoPlayer.getViewClickActionInterface();
                        if (viewClickActionInterface != null) {
                            viewClickActionInterface.commentClick(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * An entry of another type clears the player's short-video data with null. A missing entry
     * leaves it as bindData left it, already cleared.
     */
    private void bindShortVideoBindData(XYBaseViewHolder holder, NewsItemBean bean) {
        XYVerticalPlayer videoPlayer = (XYVerticalPlayer) holder.findViewById(com.dravator.basic.core.R.id.video_view);
        HashMap<String, Object> map = getAdapter().getExtraMap();
        if (map != null && map.containsKey(bean.getId())) {
            Object object = map.get(bean.getId());
            if (object instanceof ShortVideoBindDataResult) {
                ShortVideoBindDataResult bindDataResult = (ShortVideoBindDataResult) object;
                if (videoPlayer != null) {
                    videoPlayer.setShortVideoBindData(bindDataResult);
                }
            } else {
                if (videoPlayer != null) {
                    videoPlayer.setShortVideoBindData(null);
                }
            }
        }
    }


    /**
     * Sends the item's content parameters to the statistics tracker; called from onStartPrepared.
     */
    public void onVideoStart(XYBaseViewHolder viewHolder, NewsItemBean articleData, GSYBaseVideoPlayer player) {
        AppStatisticUtils.getInstance().trackPurchase(ContentParams.newsItemParams(articleData));
    }

    public XYVerticalPlayer getVideoPlayer() {
        return videoPlayer;
    }


    /**
     * The comment dialog this holder last opened, kept so it can be dismissed before a new one is
     * shown.
     */
    private CommentDialog2 mCommentPop;
    /**
     * Id of the item currently bound; events carrying any other id are ignored by the update
     * methods.
     */
    private String mPositionId;

    public void changeFollowState(boolean isFollow, String mediaId) {
        if (TextUtils.equals(mediaId, mPositionId)) {
            videoPlayer.setFollowVisible(isFollow);
        }
    }

    public void changePraise(String id, int count, int isLike) {
        if (TextUtils.equals(id, mPositionId)) {
            videoPlayer.bindPraiseState(isLike, count);
        }
    }

    public void initShare(int shareNum, String id) {
        if (TextUtils.equals(id, mPositionId)) {
            videoPlayer.setShareCount(shareNum);
        }
    }

    public void initComment(String itemId, int commentState, int commentCount, int replyPostNum) {
        if (TextUtils.equals(itemId, mPositionId)) {
            videoPlayer.setCommentState(commentState, commentCount, replyPostNum);
        }
    }

    /**
     * Any open dialog is dismissed first, so a holder has at most one open; a null article bean
     * then leaves none open.
     */
    private void gotoCommentDetail(NewsArticleBean articleBean, XYBaseViewHolder holder) {
        if (mCommentPop != null) {
            mCommentPop.dismiss();
            mCommentPop = null;
        }
        if (articleBean == null) {
            return;
        }
        mCommentPop = CommentDialog2.newInstance(articleBean.getId(), articleBean.getIsComment(),
                articleBean.getIsShield(), pageInfoBean(articleBean));
        // Adjusts the displayed count: isSub true adds number, false subtracts it, so a count of
        // 10 with isSub true and number 1 becomes 11.
        mCommentPop.setCommentCountListener((isSub, number) -> {
            int commentNum = videoPlayer.getCommentNum();
            if (isSub) {
                videoPlayer.setCommentNum(commentNum + number);
            } else {
                videoPlayer.setCommentNum(commentNum - number);
            }
        });
        // Needs the holder's activity for its support fragment manager.
        mCommentPop.showDialog(holder.getActivity().getSupportFragmentManager());
    }

    /**
     * A null article bean yields an empty PageInfoBean rather than null.
     */
    private PageInfoBean pageInfoBean(NewsArticleBean articleBean) {
        PageInfoBean pageInfoBean = new PageInfoBean();
        if (articleBean != null) {
            pageInfoBean.setContentType(articleBean.getContentType());
            pageInfoBean.setId(articleBean.getId());
            pageInfoBean.setTitle(articleBean.getTitle());
            pageInfoBean.setUrl(articleBean.getUrl());
            pageInfoBean.setPublishTime(articleBean.getPublishTime());
            pageInfoBean.setChannelId(articleBean.getChannelId());
            pageInfoBean.setChannelName(articleBean.getChannelName());
        }
        return pageInfoBean;
    }

    public void showUI() {
        videoPlayer.setBottomContentVisibility(View.VISIBLE);
    }

    public void setVideoNetStatus(String mediaId, String networkStatus) {
        // Does nothing before the first bind, for an empty media id, or for an id belonging to
        // another item.
        if (videoPlayer == null || TextUtils.isEmpty(mediaId)) {
            return;
        }
        if (!TextUtils.equals(mediaId, mPositionId)) {
            return;
        }
        // WIFI hides the network background; any status other than WIFI or MOBILE changes nothing.
        if (TextUtils.equals(networkStatus, "WIFI")) {
            videoPlayer.setNetworkBgStatus(View.GONE);
            return;
        }
        if (TextUtils.equals(networkStatus, "MOBILE")) {
            // On mobile data a playing video gets a start-button tap, on the fullscreen player
            // when fullscreen, and the progress timer is restarted. The network background is
            // shown whether or not it was playing.
            if (VideoPlayerManager.instance().isPlaying()) {
                if (videoPlayer.isIfCurrentIsFullscreen()) {

                    GSYVideoControlView player = videoPlayer.getFullWindowPlayer();
                    // When fullscreen but no full-window player exists, no tap is made and the
                    // timer is not restarted.
                    if (player != null) {
                        player.getStartButton().performClick();
                        videoPlayer.startProgressTimer();
                    }

                } else {
                    videoPlayer.getStartButton().performClick();
                    videoPlayer.startProgressTimer();
                }
            }
            videoPlayer.setNetworkBgStatus(View.VISIBLE);
        }
    }
}

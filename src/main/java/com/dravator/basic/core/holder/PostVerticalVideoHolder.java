/*
 * Binds a news item to a looping vertical video player inside a list row and passes player
 * gestures to the adapter's player listener, keyed by row position. bindData resets and configures
 * the player and installs click and playback callbacks. It then overlays post details and extra
 * bind data, looked up by item id in the adapter's maps. bindDataPayloads reruns only one of those
 * overlays. The id and player of the last bind are kept in fields, so the public notification
 * methods act only when their position id equals that id.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;

import app.ui.CommentDialog2;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.model.response.city.CityPostBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.module_uar.bean.param.PageInfoBean;

import java.util.HashMap;
import java.util.List;

import app.adapter.ShortVideoAdapter;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import app.player.VideoPlayerManager;

/**
 * 全真号视频 自定义holder
 */
public class PostVerticalVideoHolder extends BaseShortVideoHolder<ShortVideoAdapter, XYBaseViewHolder, NewsItemBean> {

    /**
     * Player of the most recently bound item. The notification methods act on this field rather
     * than looking the view up from their holder.
     */
    private XYVerticalPlayer videoPlayer;
    /**
     * Id of the last bound item. The notification methods compare their position id against it
     * with TextUtils.equals, so two nulls also match.
     */
    private String mPositionId;
    /**
     * Comment dialog currently shown. It is kept so that opening a second one dismisses the first.
     */
    private CommentDialog2 mCommentPop;

    public PostVerticalVideoHolder(ShortVideoAdapter adapter) {
        super(adapter);
    }

    /**
     * Order matters here. clearShortVideoBind runs first so a recycled player drops the previous
     * item's extra data. The detail and bind-data overlays run last so they write over the
     * defaults set above. Every listener call is guarded because the adapter's player listener may
     * be null.
     */
    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        mPositionId = bean.getId();

        videoPlayer = holder.getView(R.id.video_view);
        videoPlayer.clearShortVideoBind();
        videoPlayer.setShowChannelHomeBtn(getAdapter().isAllowAutoPlay());
        videoPlayer.setShowAlreadyPraiseBtn(getAdapter().isAllowSharing());
        videoPlayer.setItemId(bean.getId());
        videoPlayer.setLooping(true);
        // The tag is a string concatenation of the adapter's hash and the item id, e.g. 12345 and
        // "abc" give "12345abc". The same item in another adapter therefore gets a different tag.
        videoPlayer.setPlayTag(getAdapter().hashCode() + bean.getId());
        // Lazy setup is skipped when the item has no video path.
        if (!TextUtils.isEmpty(bean.getMoVideoPath())) {
            videoPlayer.setUpLazy(bean.getMoVideoPath(), true, null, null, null);
        }
        videoPlayer.setTag(bean);
        videoPlayer.setDetailed(false);
        videoPlayer.bindNewsItem(bean);
        String coverUrl = bean.getMCoverImg_s();
        // With an empty cover URL the placeholder argument is 0; otherwise the 16:9 default
        // drawable is used while the cover loads.
        videoPlayer.loadCover(coverUrl, TextUtils.isEmpty(coverUrl) ? 0 : R.drawable.vc_default_image_16_9);
        videoPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
        videoPlayer.setViewClickActionInterface(new XYVerticalPlayer.ClickActionCallback() {
            @Override
            public void afterReleaseStopTracking(long duration) {
                if (duration > 0) {
                    if (getAdapter().getPlayerListener() != null) {
                        getAdapter().getPlayerListener().onSeekTo(duration, position);
                    }
                }
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onVideoChanged(bean.getId(), videoPlayer);
                }
                videoPlayer.getStartButton().performClick();
            }

            @Override
            public void backClick(View v) {
                // Forwards the back click as onSeekStart for this row. The other button callbacks
                // below follow the same one-to-one forwarding to the listener methods they call,
                // with no further logic.
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onSeekStart(position);
                }
            }

            @Override
            public void commentClick(View v) {
                gotoCommentDetail(bean, holder);
            }

            @Override
            public void detailClick(View v) {
            }

            @Override
            public void followClick(View v) {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onVolumeChanged(position);
                }
            }

            @Override
            public void mediaClick(View v) {
                if (getAdapter().getPlayerListener() != null) {
                    // The reported progress is read from the player's video manager at click time.
                    getAdapter().getPlayerListener().onProgressUpdate(position, videoPlayer.getGSYVideoManager().getCurrentPosition());
                }
            }

            @Override
            public void oneClick() {
                // Unlike afterReleaseStopTracking, this looks the player up from the holder
                // instead of using the field.
                XYVerticalPlayer player = holder.getView(R.id.video_view);
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onVideoChanged(bean.getId(), player);
                }
                player.getStartButton().performClick();
            }

            @Override
            public void praiseClick(View v) {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onPlayCompleted(position);
                }
            }

            @Override
            public void shareClick(View v) {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onPlayStateChanged(position);
                }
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

            @Override
            public void videoAlreadyPraiseClick(View v) {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onStart(position);
                }
            }

            @Override
            public void videoChannelHomeClick(View v) {
                if (getAdapter().getPlayerListener() != null) {
                    getAdapter().getPlayerListener().onStop(position);
                }
            }
        });
        videoPlayer.setPlayPosition(position);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setReleaseWhenLossAudio(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            // These playback callbacks mainly toggle the progress view. It becomes visible after
            // completion, a stop, a start error, or a start-icon click while playing. It is hidden
            // on resume, on prepare, or on a start-icon click while not playing.
            @Override
            public void onAutoComplete(String url, Object... objects) {
                DebugLog.info(hashCode() + "onAutoComplete: ");
                videoPlayer.getProgress().setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                DebugLog.info(hashCode() + "onClickBlank: ");
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                DebugLog.info(hashCode() + "onClickResume: ");
                videoPlayer.getProgress().setVisibility(View.GONE);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
                DebugLog.info(hashCode() + "onClickStartError: ");
                videoPlayer.getProgress().setVisibility(View.VISIBLE);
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
            public void onClickStartThumb(String url, Object... objects) {
                DebugLog.info(hashCode() + "onClickStartThumb: ");
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                DebugLog.info(hashCode() + "onClickStop: ");
                videoPlayer.getProgress().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                DebugLog.info(hashCode() + "onPlayError: ");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                DebugLog.info(hashCode() + "onPrepared: ");
                if (videoPlayer.getProgress() != null) {
                    videoPlayer.getProgress().setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                DebugLog.info(hashCode() + "onStartPrepared: ");
                // Preparation start is where the item is reported to statistics through
                // onVideoStart.
                onVideoStart(holder, bean, videoPlayer);
            }
        });
        bindDetailData(holder, bean);
        bindShortVideoBindData(holder, bean);
    }

    /**
     * Looks up the item id in the adapter's bean map and uses only a CityPostBean value. That
     * value is attached to the item, where gotoCommentDetail and payload 102 read it later. It
     * also sets the player's praise and comment state. An absent key or another value type leaves
     * the player unchanged.
     */
    private void bindDetailData(XYBaseViewHolder holder, NewsItemBean itemBean) {
        HashMap<String, Object> beanMap = getAdapter().getBeanMap();
        if (beanMap != null && beanMap.containsKey(itemBean.getId())) {
            Object object = beanMap.get(itemBean.getId());
            if (object instanceof CityPostBean) {
                CityPostBean cityPostBean = (CityPostBean) object;
                itemBean.setCityPostBean(cityPostBean);
                XYVerticalPlayer videoPlayer = holder.findViewById(R.id.video_view);
                // Praise state is whether the local praise table has a row for this post under
                // type 3. The player gets 1 if a row is found and 0 otherwise.
                boolean isPraise = AppDataBase.getInstance(holder.getContext()).praiseDao().query(3, cityPostBean.getId()) != null;
                videoPlayer.bindPraiseState(cityPostBean.getPraiseCount(), isPraise ? 1 : 0);
                videoPlayer.setCommentState(cityPostBean.getCommentCount(), cityPostBean.getIsOpenComment(), 0);
            }
        }
    }

    /**
     * Mirrors the extra map for this item. A ShortVideoBindDataResult value is shown, and any
     * other value under the key, null included, clears the data. An absent key leaves the player
     * as it is, which after bindData is the cleared state.
     */
    private void bindShortVideoBindData(XYBaseViewHolder holder, NewsItemBean itemBean) {
        XYVerticalPlayer videoPlayer = holder.findViewById(R.id.video_view);
        HashMap<String, Object> extraMap = getAdapter().getExtraMap();
        if (extraMap != null && extraMap.containsKey(itemBean.getId())) {
            Object object = extraMap.get(itemBean.getId());
            if (object instanceof ShortVideoBindDataResult) {
                if (videoPlayer != null) {
                    videoPlayer.setShortVideoBindData((ShortVideoBindDataResult) object);
                }
            } else {
                if (videoPlayer != null) {
                    videoPlayer.setShortVideoBindData(null);
                }
            }
        }
    }

    /**
     * Partial refresh that reads only the first payload, which must be an Integer because it is
     * unboxed by cast. 100 reruns the detail overlay and 101 the extra bind data. 102 refreshes
     * praise, avatar and follow state. Other values and an empty list do nothing beyond the
     * superclass.
     */
    @Override
    public void bindDataPayloads(XYBaseViewHolder viewHolder, NewsItemBean model, int position, List<Object> payloads) {
        super.bindDataPayloads(viewHolder, model, position, payloads);
        if (!payloads.isEmpty()) {
            int payload = (int) payloads.get(0);
            if (payload == 100) {
                bindDetailData(viewHolder, model);
            } else if (payload == 101) {
                bindShortVideoBindData(viewHolder, model);
            } else if (payload == 102) {
                // Payload 102 expects the CityPostBean to be attached already, as bindDetailData
                // does.
                CityPostBean cityPostBean = model.getCityPostBean();
                boolean isPraise = AppDataBase.getInstance(viewHolder.getContext()).praiseDao().query(3, cityPostBean.getId()) != null;
                // Follow state is whether the attention table holds a row for this post id under
                // type 1.
                boolean isAttention = AppDataBase.getInstance(viewHolder.getContext()).attentionDao().query(1, cityPostBean.getId()) != null;
                XYVerticalPlayer videoPlayer = viewHolder.findViewById(R.id.video_view);
                videoPlayer.bindPraiseState(cityPostBean.getPraiseCount(), isPraise ? 1 : 0);
                videoPlayer.bindMediaHead(cityPostBean.getUserImg(), isAttention);
            }
        }
    }

    /**
     * 跳转到底部评论弹框页面
     */
    private void gotoCommentDetail(NewsItemBean bean, XYBaseViewHolder holder) {
        // Dismissing first keeps at most one dialog per holder.
        if (mCommentPop != null) {
            mCommentPop.dismiss();
            mCommentPop = null;
        }
        CityPostBean cityPostBean = bean.getCityPostBean();
        // Without an attached post no dialog opens, though the old one has still been dismissed.
        if (cityPostBean == null) return;
        mCommentPop = CommentDialog2.newInstance(cityPostBean.getId(), cityPostBean.getIsOpenComment(), 0, 1, pageInfoBean(bean));
        XYVerticalPlayer player = holder.findViewById(R.id.video_view);
        // The dialog reports comment changes as a flag and a delta applied to the player's shown
        // count. For example, 5 with isAdd true and dValue 2 becomes 7; with isAdd false it
        // becomes 3.
        mCommentPop.setCommentCountListener((isAdd, dValue) -> {
            int num = player.getCommentNum();
            player.setCommentNum(isAdd ? num + dValue : num - dValue);
        });
        mCommentPop.showDialog(holder.getActivity().getSupportFragmentManager());
    }

    /**
     * Copies the item's content and channel fields into a new PageInfoBean for the comment dialog.
     * A null item yields an empty bean.
     */
    private PageInfoBean pageInfoBean(NewsItemBean mParams) {
        PageInfoBean pageInfoBean = new PageInfoBean();
        if (mParams != null) {
            pageInfoBean.setContentType(mParams.getContentType());
            pageInfoBean.setContentId(mParams.getId());
            pageInfoBean.setTitle(mParams.getTitle());
            pageInfoBean.setUrl(mParams.getUrl());
            pageInfoBean.setPublishTime(mParams.getPublishTime());
            pageInfoBean.setChannelId(mParams.getChannelId());
            pageInfoBean.setChannelName(mParams.getChannelName());
        }
        return pageInfoBean;
    }

    /**
     * 关注状态通知
     */
    public void changeFollowState(boolean status, String positionId) {
        // Calls for other items are ignored. Binding a recycled holder changes mPositionId, so an
        // event for an item that has left this holder is dropped.
        if (!TextUtils.equals(positionId, mPositionId)) return;
        videoPlayer.setFollowVisible(status);
    }

    /**
     * 点赞成功通知
     */
    public void changePraise(String positionId, int isPraise, int dValue) {
        if (!TextUtils.equals(positionId, mPositionId)) return;
        // dValue is passed as the praise count, the same argument bindDetailData fills with the
        // post's praise count.
        videoPlayer.bindPraiseState(dValue, isPraise);
    }

    /**
     * 刷新评论数
     */
    public void initComment(String positionId, int cCount, int isOpen, int init) {
        if (!TextUtils.equals(positionId, mPositionId)) return;
        videoPlayer.setCommentState(cCount, isOpen, init);
    }

    /**
     * 改变全真号分享数量UI
     */
    public void initShare(int dValue, String positionId) {
        if (!TextUtils.equals(positionId, mPositionId)) return;
        // dValue becomes the displayed share count.
        videoPlayer.setShareCount(dValue);
    }

    /**
     * Reports the bound item to AppStatisticUtils when playback starts preparing. The holder and
     * player arguments are not used.
     */
    public void onVideoStart(XYBaseViewHolder holder, NewsItemBean bean, GSYBaseVideoPlayer gsyBaseVideoPlayer) {
        AppStatisticUtils.getInstance().trackPurchase(ContentParams.newsItemParams(bean));
    }

    /**
     * 更新时网络状态处理
     */
    public void setVideoNetStatus(String positionId, String tag) {
        // Unlike the other notification methods, this one also returns when no player has been
        // bound yet or the position id is empty.
        if (videoPlayer == null || TextUtils.isEmpty(positionId)) return;
        if (!TextUtils.equals(positionId, mPositionId)) return;
        // "WIFI" hides the network background. "MOBILE" shows it, first clicking the start button
        // if the shared VideoPlayerManager reports playback. Any other tag changes nothing.
        if (TextUtils.equals(tag, "WIFI")) {
            videoPlayer.setNetworkBgStatus(View.GONE);
        } else if (TextUtils.equals(tag, "MOBILE")) {
            if (VideoPlayerManager.getInstance().isPlaying()) {
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    // In fullscreen the click goes to the full-window player, and nothing is
                    // clicked or restarted if that player is missing.
                    GSYVideoControlView fullWindowPlayer = videoPlayer.getFullWindowPlayer();
                    if (fullWindowPlayer != null) {
                        fullWindowPlayer.getStartButton().performClick();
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

    public XYVerticalPlayer getVideoPlayer() {
        // Returns null until the first bind.
        return videoPlayer;
    }

    public void showUI() {
        // Requires a prior bind, since videoPlayer is used without a check.
        videoPlayer.setBottomContentVisibility(View.VISIBLE);
    }
}

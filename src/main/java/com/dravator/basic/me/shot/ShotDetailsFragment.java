/*
 * Shows the detail screen for one shot submission: it reads the shot id from its arguments, asks
 * the presenter for the detail once the view exists, then fills the text, status, feedback, images
 * or video from the returned ShotBean. The detail callback drives the rest: for states 1 to 3 it
 * requests the first comment page. Paging then runs through onLoadMore, handleShotCommentList and
 * handleError, which all read and change the shared initialPage counter. Comments are typed in a
 * CommentInputDialog and posted with replyPid, which is empty for a top-level comment and holds a
 * user id for a reply. The host must be ShotDetailsActivity, which receives the share-button and
 * empty-view calls.
 */
package com.dravator.basic.me.shot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.adapter.NineGridViewClickAdapter;
import com.dravator.basic.core.base.BaseFragment2;
import com.dravator.basic.core.widget.NineGridView;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.logic.shot.RequestAddShotCommentLogic;
import com.dravator.basic.dao.logic.shot.RequestShotCommentListLogic;
import com.dravator.basic.dao.logic.shot.RequestShotDetailsLogic;
import com.dravator.basic.dao.model.events.DetailVerticalPlayStateEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;
import com.dravator.basic.dao.model.params.shot.AddShotCommentParams;
import com.dravator.basic.dao.model.params.shot.ShotCommentListParams;
import com.dravator.basic.dao.model.params.shot.ShotDetailsParams;
import com.dravator.basic.dao.model.response.shot.CommentBean;
import com.dravator.basic.dao.model.response.shot.CommentResponse;
import com.dravator.basic.dao.model.response.shot.ImageInfo;
import com.dravator.basic.dao.model.response.shot.ShotBean;
import com.dravator.basic.dao.presenter.shot.ShotDetailPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.wrapper.shot.ShotDetailWrapper;
import com.dravator.basic.me.R;

import app.state.UserManager;

import app.channel.ApngHelper;
import app.channel.RouteNavigator;
import app.channel.ShareHelper;

import app.adapter.CommentListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.player.VideoPlayerManager;

import app.comment.CommentInputDialog;

public class ShotDetailsFragment extends BaseFragment2 implements ShotDetailWrapper.View, OnLoadMoreListener {

    /**
     * Argument key shared by newInstance and onCreate; the id only arrives if both sides use this
     * constant.
     */
    public static final String SHOT_ID = "SHOT_ID";
    public ShotDetailWrapper.Presenter presenter;
    public String shotId;
    public TextView titleView;
    public TextView shotNumberView;
    public TextView dateView;
    public TextView statusView;
    public TextView contentView;
    public TextView browseCountView;
    public XYVideoPlayer videoPlayer;
    public NineGridView imageGrid;
    public NineGridViewClickAdapter imageAdapter;
    public TextView feedbackContentView;
    public TextView feedbackTimeView;
    public LinearLayout feedbackLayout;
    public LinearLayout commentLayout;
    public TextView commentCountView;
    public LinearLayout commentListLayout;
    public TextView noCommentView;
    public LRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ShotDetailsActivity detailsActivity;
    /**
     * Holds only the type-1 files of the current shot. The grid adapter is built around this same
     * list object, so the list is cleared and refilled rather than replaced.
     */
    public List<ImageInfo> imageList = new ArrayList<>();
    public CommentListAdapter<CommentBean> commentAdapter;
    public LRecyclerViewAdapter wrapperAdapter;
    public View bottomCommentView;
    public View sendView;
    public ShotBean shotBean;
    /**
     * Parent id sent with a new comment: empty for a top-level comment, set to the chosen user's
     * id by onReplySelected, and cleared by the comment buttons and after a successful post.
     */
    public String replyPid;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other host.
        // showShareBtn, showEmptyView and the comment adapter all depend on this reference.
        detailsActivity = (ShotDetailsActivity) context;
    }

    @Override
    public void setPresenter(ShotDetailWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments shotId stays null and is sent that way in every request; newInstance
        // is the path that sets it.
        if (getArguments() != null) {
            shotId = getArguments().getString(SHOT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shot_detail, container, false);
        initViews(view);
        // The guard prevents a second registration when the view is recreated. onDestroyView
        // unregisters, so the subscription lasts as long as the view, not the fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run after initViews, because it configures the refreshLayout and recyclerView found
        // there.
        initRecyclerView();
        TextView tvBottomComment = view.findViewById(R.id.tv_bottom_comment);
        if (tvBottomComment != null) {
            tvBottomComment.setText(AppFeatureConfig.getSayingSomethingHint(getContext()));
        }
        return view;
    }

    private void initViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        shotNumberView = view.findViewById(R.id.tv_shot_number);
        dateView = view.findViewById(R.id.tv_date);
        statusView = view.findViewById(R.id.tv_status);
        contentView = view.findViewById(R.id.tv_content);
        browseCountView = view.findViewById(R.id.tv_browser_count);
        videoPlayer = view.findViewById(R.id.videoplayer);
        imageGrid = view.findViewById(R.id.img_shot);
        feedbackContentView = view.findViewById(R.id.tv_feedback_content);
        feedbackTimeView = view.findViewById(R.id.tv_feedback_time);
        feedbackLayout = view.findViewById(R.id.ll_feedback);
        commentLayout = view.findViewById(R.id.rl_comment);
        commentCountView = view.findViewById(R.id.emotion_send);
        commentListLayout = view.findViewById(R.id.rl_comment_list);
        noCommentView = view.findViewById(R.id.tv_no_comment);
        recyclerView = view.findViewById(R.id.recyclerview_comment);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Uses the same view id as commentCountView, so the count label and the send button are
        // one view.
        sendView = view.findViewById(R.id.emotion_send);
        bottomCommentView = view.findViewById(R.id.tv_bottom_comment);
        sendView.setOnClickListener(this::onEmotionSendClick);
        bottomCommentView.setOnClickListener(this::onBottomCommentClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Detail loading starts here, after the views exist, because handleShotDetail writes
        // straight into them.
        requestDetail();
    }

    private void requestDetail() {
        // onDestroy sets the presenter to null, so a later request builds a fresh one.
        if (presenter == null) {
            presenter = new ShotDetailPresenter(getContext(), this);
        }
        ShotDetailsParams params = new ShotDetailsParams();
        params.setShootId(shotId);
        presenter.requestShotDetail(params);
    }

    public static ShotDetailsFragment newInstance(String shotId) {
        ShotDetailsFragment fragment = new ShotDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SHOT_ID, shotId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleShotDetail(ShotBean shotBean) {
        this.shotBean = shotBean;
        // Only status 200 fills the screen; any other status just shows the message and leaves the
        // views as inflated.
        if (shotBean.status == 200) {
            addReadCount();
            titleView.setText(shotBean.getTitle());
            shotNumberView.setText("编号" + shotBean.getNumber());
            String date = DateUtils.formatDate(shotBean.getCreatetime());
            dateView.setText(date);
            contentView.setText(shotBean.getContent());
            // A zero count leaves the label's layout text in place.
            if (shotBean.getVisitCount() > 0) {
                browseCountView.setText("浏览：" + shotBean.getVisitCount());
            }
            // For states 1 to 3, showOpinion later overrides this visibility based on whether an
            // opinion text exists, so this setting only holds for other states.
            feedbackLayout.setVisibility(shotBean.getState() == 1 ? View.GONE : View.VISIBLE);
            commentLayout.setVisibility(shotBean.getState() == 2 ? View.VISIBLE : View.GONE);
            commentListLayout.setVisibility(shotBean.getState() == 2 ? View.VISIBLE : View.GONE);

            // 仅已通过状态可加载更多评论
            refreshLayout.setEnableLoadMore(shotBean.getState() == 2);

            // States 1, 2 and 3 each go through showOpinion, which also requests comments, so
            // comments are fetched for all three although only state 2 shows the list. Unknown
            // states skip both files and comments.
            switch (shotBean.getState()) {
                case 1:
                    // 待处理
                    statusView.setText("待处理");
                    statusView.setTextColor(getContext().getResources().getColor(R.color.color_e34d4d));
                    detailsActivity.showShareBtn(false);
                    showOpinion(shotBean, false);
                    browseCountView.setVisibility(View.GONE);
                    break;
                case 2:
                    // 已通过
                    statusView.setText("已通过");
                    statusView.setTextColor(getContext().getResources().getColor(R.color.color_52b83a));
                    showOpinion(shotBean, true);
                    break;
                case 3:
                    // 未通过
                    statusView.setText("未通过");
                    statusView.setTextColor(getContext().getResources().getColor(R.color.color_99));
                    showOpinion(shotBean, false);
                    browseCountView.setVisibility(View.GONE);
                    break;
                default:
                    statusView.setVisibility(View.INVISIBLE);
                    browseCountView.setVisibility(View.GONE);
                    break;
            }
            // Reached for every status-200 response, whatever the state.
            detailsActivity.showEmptyView(4);
        } else {
            ToastUtils2.showInfo(shotBean.msg);
        }
    }

    public final void addReadCount() {
        AddReadCountParams addReadCountParams = new AddReadCountParams();
        addReadCountParams.setId(shotId);
        // Same type code 47 that setShare uses, passed here as a string.
        addReadCountParams.setType(String.valueOf(47));
        presenter.addShotReadCount(addReadCountParams);
    }

    /**
     * shareable drives the host's share button: state 2 shows it and states 1 and 3 hide it (state
     * 1 hides it twice).
     */
    public final void showOpinion(ShotBean shotBean, boolean shareable) {
        detailsActivity.showShareBtn(shareable);
        if (TextUtils.isEmpty(shotBean.getOpinion())) {
            feedbackLayout.setVisibility(View.GONE);
        } else {
            feedbackLayout.setVisibility(View.VISIBLE);
            feedbackContentView.setText(shotBean.getOpinion());
            feedbackTimeView.setText(DateUtils.formatDate(shotBean.getDealtime()));
        }
        // Files and the first comment page are loaded only from here, so only states 1 to 3 reach
        // them.
        showFiles(shotBean);
        requestCommentList();
    }

    public final void showFiles(ShotBean shotBean) {
        // A null or empty file list leaves imageList and the grid as an earlier call left them.
        if (shotBean.getFileList() != null && !shotBean.getFileList().isEmpty()) {
            List<ImageInfo> fileList = shotBean.getFileList();
            imageList.clear();
            for (ImageInfo imageInfo : fileList) {
                if (imageInfo == null) {
                    continue;
                }
                // Type-1 entries are collected as images. The first type-2 entry starts the video
                // and ends the loop, so later files, images included, are not shown. Example:
                // [image, video, image] shows one image and the video.
                if (imageInfo.getFileType() == 1) {
                    imageList.add(imageInfo);
                } else if (imageInfo.getFileType() == 2) {
                    playVideo(imageInfo);
                    break;
                }
            }
            // The grid is filled only when at least one image was found.
            if (imageList != null && !imageList.isEmpty()) {
                showImages();
            }
        }
    }

    public final void showImages() {
        // Built once; later calls reuse it with the refilled imageList.
        if (imageAdapter == null) {
            imageAdapter = new NineGridViewClickAdapter(getContext(), imageList, true);
        }
        imageGrid.setAdapter(imageAdapter);
        // A single image keeps its own aspect ratio: 1080 wide by 720 high gives 1.5. A missing or
        // zero dimension falls back to a square ratio of 1.
        if (imageList.size() == 1) {
            ImageInfo imageInfo = imageList.get(0);
            int imgH = imageInfo.getImgH();
            int imgW = imageInfo.getImgW();
            if (imgW > 0 && imgH > 0) {
                imageGrid.setSingleImageRatio((float) imgW / (float) imgH);
            } else {
                imageGrid.setSingleImageRatio(1f);
            }
        }
        imageGrid.setDetailed(true);
    }

    public final void playVideo(ImageInfo imageInfo) {
        videoPlayer.setVisibility(View.VISIBLE);
        // Width at least equal to height (landscape or square) takes the first branch. Only
        // portrait videos are flagged vertical and loaded with zero delay.
        if (imageInfo.getImgW() >= imageInfo.getImgH()) {
            ApngHelper.getInstance().loadApng(getContext(), videoPlayer, 20);
        } else if (imageInfo.getImgW() < imageInfo.getImgH()) {
            videoPlayer.setDetailVerticalVideoPlay(true);
            ApngHelper.getInstance().loadApngWithDelay(getContext(), videoPlayer, 0);
        }
        videoPlayer.loadCover(imageInfo.getPath(), R.drawable.vc_default_image_16_9);
        videoPlayer.setUpLazy(imageInfo.getPath(), true, null, null, "");
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(false);
    }

    public final void initRecyclerView() {
        // Only load-more paging is used; both pull-to-refresh paths are switched off.
        refreshLayout.setEnableRefresh(false);
        recyclerView.setPullRefreshEnabled(false);
        refreshLayout.setOnLoadMoreListener(this);

        commentAdapter = new CommentListAdapter<>(detailsActivity);
        commentAdapter.setItemType(2);
        // The LRecyclerView takes the wrapper adapter, while items are set on commentAdapter
        // itself.
        wrapperAdapter = new LRecyclerViewAdapter(commentAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(detailsActivity));
        // Replies chosen from a comment row arrive in onReplySelected with the user's id and name.
        commentAdapter.setReplyListener(this::onReplySelected);
    }

    private void requestCommentList() {
        ShotCommentListParams commentListParams = new ShotCommentListParams();
        // Requests page initialPage at the default size; onLoadMore advances the page before
        // calling this.
        commentListParams.setPageSize(defaultPageSize);
        commentListParams.setPageNum(initialPage);
        commentListParams.setShootId(shotId);
        presenter.requestShotCommentList(commentListParams);
    }

    public final void updateCommentCount(List<CommentBean> list) {
        // The number shown is the size of the latest page's list, not the adapter total. An empty
        // or null list shows the publish text instead.
        if (list != null && list.size() > 0) {
            commentCountView.setText(String.valueOf(list.size()));
        } else {
            commentCountView.setText(getResources().getString(R.string.publish));
        }
        Drawable drawableLeft = getResources().getDrawable(R.drawable.vc_comment_unselect_light);
        commentCountView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    }

    private void onEmotionSendClick(View view) {
        handleCommentClick(view);
    }

    private void onBottomCommentClick(View view) {
        handleCommentClick(view);
    }

    private void handleCommentClick(View view) {
        int id = view.getId();
        // Both buttons start a top-level comment, so any reply target left by onReplySelected is
        // cleared first.
        if (id == R.id.tv_bottom_comment || id == R.id.emotion_send) {
            replyPid = "";
            showCommentView("");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request. handleError steps it back if this load fails, and
        // handleShotCommentList overwrites it with the page the server reports.
        initialPage++;
        requestCommentList();
    }

    @Override
    public void handleShotCommentList(CommentResponse commentResponse) {
        refreshLayout.finishLoadMore();
        // The server's page number wins, so any mismatch with the local counter is corrected here.
        initialPage = commentResponse.getPageNum();
        // The first argument is true only for page 1.
        commentAdapter.setItems(initialPage == 1, commentResponse.getList());
        noCommentView.setVisibility(View.GONE);
        // With no comments at all, the empty label is shown and paging stops.
        if (commentAdapter.getItemCount() == 0) {
            noCommentView.setVisibility(View.VISIBLE);
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableLoadMore(false);
        }
        // Paging stops on the last page. With pages = 3, the response for page 3 disables
        // load-more, while pages 1 and 2 leave it on.
        if (initialPage == commentResponse.getPages()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableLoadMore(false);
        }
        updateCommentCount(commentResponse.getList());
    }

    public void setShare() {
        // Does nothing until a detail has been received.
        if (shotBean != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareUrl(shotBean.getUrl());
            shareInfo.setShareTitle(shotBean.getTitle());
            shareInfo.setShareSummary(shotBean.getContent());
            shareInfo.setPubTime(shotBean.getCreatetime());
            shareInfo.setType(47);
            shareInfo.id = shotBean.getId();
            ShareHelper.getInstance().showShareDialogDefault(detailsActivity, shareInfo, false);
        }
    }

    @Override
    public void handleError(boolean isRequestOk, String action, int code, String msg) {
        ToastUtils2.showInfo(msg);
        // 加载失败逻辑
        if (RequestShotDetailsLogic.class.getName().equalsIgnoreCase(action)) {
            detailsActivity.showEmptyView(3);
        } else if (RequestShotCommentListLogic.class.getName().equalsIgnoreCase(action)) {
            // Only a failed load-more rolls the page back. Page 2 was requested after stepping up
            // from 1, so the counter returns to 1 and the next load-more asks for page 2 again.
            // Failures while the layout is not loading more leave the counter unchanged.
            if (refreshLayout.getState() == RefreshState.Loading) {
                initialPage--;
                refreshLayout.finishLoadMore(false);
            }
        } else if (RequestAddShotCommentLogic.class.getName().equalsIgnoreCase(action)) {

        }
    }


    @Override
    public void handleReadSuccess(CommonResponse commonResponse) {

    }

    @Override
    public void handleAddCommentSuccess(CommonResponse commonResponse) {
        // Cleared after a successful post, so the next comment is not sent as a reply. A
        // failed post keeps the reply target.
        replyPid = "";
        ToastUtils2.showInfo(commonResponse.msg);
    }

    public final void onFullscreenClick(View view) {
        videoPlayer.startWindowFullscreen(getContext(), false, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop reaching the fragment once
        // its views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter; requestDetail creates a new one if the fragment is used again.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    public final void onReplySelected(String userId, String username) {
        // The replied-to user's id becomes the parent id for the next post, and the name is passed
        // to the dialog.
        replyPid = userId;
        showCommentView(username);
        setSoftInputVisible(true);
    }

    public void showCommentView(String username) {
        CommentInputDialog commentInputDialog = new CommentInputDialog(getContext(), username);
        // A new dialog is built each time; its text reaches sendComment through onCommentSubmit.
        commentInputDialog.setOnSubmitListener(this::onCommentSubmit);
        commentInputDialog.show();
    }

    public final void onCommentSubmit(View view,
                                      String comment) {
        sendComment(comment);
    }

    private void sendComment(String comment) {
        // Checks run in this order. A user who is not logged in gets the login page, a user with
        // no bound phone gets the bind-phone route, and empty text shows a prompt. Only non-empty
        // text from a logged-in, phone-bound user is posted.
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.getInstance().isPhoneBound()) {
                if (TextUtils.isEmpty(comment)) {
                    commentCountView.setEnabled(true);
                    ToastUtils2.showInfo(getString(R.string.comment_empty_prompt));
                } else {
                    AddShotCommentParams addShotCommentParams = new AddShotCommentParams();
                    addShotCommentParams.setShootId(shotId);
                    addShotCommentParams.setContent(comment);
                    // An empty replyPid posts a top-level comment.
                    addShotCommentParams.setPid(replyPid);
                    presenter.addShotComment(addShotCommentParams);
                }
            } else {
                RouteNavigator.navigateTo("/me/bindPhone");
            }
        } else {
            RouteNavigator.openLoginPage(detailsActivity);
        }
    }

    /**
     * 当detail播放的时候，停止其他所有的播放，界面一次只能存在一个视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaying(DetailVerticalPlayStateEvent event) {
        // Only events of type 2 release the other players; null events and other types are
        // ignored.
        if (event != null && event.getType() == 2) {
            VideoPlayerManager.releaseAll();
        }
    }
}

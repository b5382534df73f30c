/*
 * Shows one subscribed-media article with its comment list, bottom action bar and an optional
 * read-aloud button. The launching intent supplies a NewsItemBean. The content presenter then
 * fetches the full MediaBean, and handleContentDetail uses it to choose the layout by linkType,
 * embed a MediaNewsDetailFragment, fill the BottomBar, load comments through a CommentPresenter
 * and report read statistics. Comment edits (add, reply, delete, praise) patch the adapter rows
 * and the shared commentCount in place; only a deleted reply triggers a full reload. Read-aloud
 * goes through the shared ListAudioPlayer held by VideoPlayerManager, and this activity attaches
 * and clears that player's listener. Lifecycle callbacks report page start and end, stay time and
 * scroll proportion.
 */
package com.dravator.basic.subscribe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.service.TtsService;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.FileUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.CustomerScrollView;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.AppreciatesLayout;
import com.dravator.basic.core.widget.BottomBar;
import com.dravator.basic.core.widget.IntegralRewardCountDownRing;
import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.dravator.basic.core.widget.media.MediaType;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.logic.subscribe.RequestMediaContentDetailLogic;
import com.dravator.basic.dao.model.events.AddCollectionEvent;
import com.dravator.basic.dao.model.events.CancelCollectionEvent;
import com.dravator.basic.dao.model.events.MediaFollowEvent;
import com.dravator.basic.dao.model.events.ReadCountEvent;
import com.dravator.basic.dao.model.events.StateEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.news.GetArticlesTxtInfoParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.MAddChildCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MAddFirstCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MCommentPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.MQueryCommentsParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.integral.IntegralTaskData;
import com.dravator.basic.dao.model.response.news.ArticlesTxtInfoBean;
import com.dravator.basic.dao.model.response.news.CommentActionBean;
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.user.MediaFollowData;
import com.dravator.basic.dao.presenter.subscribe.MediaContentDetailPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.utils.IntegralTaskUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.subscribe.MediaContentDetailWrapper;
import com.dravator.basic.subscribe.R;
import com.dravator.basic.subscribe.fragment.MediaNewsDetailFragment;
import com.dravator.module_uar.bean.param.PageInfoBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;

import app.ui.SortPopup;

import app.stat.CommentStatParams;

import app.dialog.CommonDialog;

import app.state.UserManager;

import kotlin.jvm.functions.Function1;

import app.config.ClickSourceHolder;

import app.tracker.EventTracker;

import app.menu.CommentMenuDialog;

import dao.MediaFollowDao;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommentAdapter;

import app.event.CommentDeleteEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.player.VideoPlayerManager;

import app.channel.HistoryRecorder;
import app.channel.PageInfoHelper;
import app.channel.RouteNavigator;
import app.channel.ShareHelper;

import app.presenter.CommentPresenter;

import app.comment.CommentInputDialog;
import com.blankj.utilcode.util.SizeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlin.Unit;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * Registered with ARouter under this path so other modules open it by path. It is the view for
 * both the content-detail presenter and the CommentPresenter, and it is also the refresh and
 * load-more listener of the comment list.
 */
@Route(path = "/subscribe/contentDetailActivity")
public class MediaNewsDetailActivity extends BaseActivity<MediaContentDetailPresenter>
        implements MediaContentDetailWrapper.View, CommentPresenter.CommentPresenterListener, CommentPresenter.CommentAddView, OnRefreshLoadMoreListener, CommentPresenter.Listener {

    BottomBar bottomBar;
    private MediaContentDetailWrapper.Presenter contentPresenter;
    /**
     * Full content record. It starts as the copy carried inside newsItem, and handleContentDetail
     * replaces it with the server copy. Most user actions return early while it is null, because
     * every request needs its id.
     */
    private MediaBean mediaBean;
    /**
     * Item read from the intent extra "newsItemBean". Its id and contentId key the detail request,
     * and it is also the single entry handed to the audio player by startVoice.
     */
    private NewsItemBean newsItem;
    private LRecyclerView commentRecyclerView;
    private LRecyclerViewAdapter commentAdapter;
    /**
     * Set when initFromIntent has already started the fragment from the intent's copy, so
     * handleContentDetail does not call initWebContent a second time. It is cleared when the link
     * type changes or the page reports an error.
     */
    private boolean webContentLoaded;
    /**
     * Becomes true on the first onWebViewPageFinished. The reward area is shown only after this,
     * either there or in a later handleContentDetail.
     */
    private boolean webViewLoaded = false;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout commentListLayout;
    private TextView noCommentText;
    private ImageButton leftButton, rightButton;
    private ImageButton audioButton;
    private EmptyLayout emptyLayout;
    private TextView sortingText;

    private RelativeLayout rewardLayout;
    private TextView rewardText;
    private SortPopup sortPopup;
    /**
     * Comment sort order sent to the server: 1 for default order, 2 for order by likes. It is
     * seeded from the theme's configured style in initData2.
     */
    private int sortStyle;
    private LinearLayout appreciatesBaseLayout;
    private AppreciatesLayout appreciatesLayout;
    private TextView appreciatesText;

    /**
     * These point at the same views as the buttons above and are only used to attach click
     * listeners.
     */
    private View leftButtonView, rightButtonView, audioButtonView, rewardTextView;
    private LottieAnimationView praiseAnimationView;

    private FrameLayout linkFrameLayout;

    private FrameLayout contentFrameLayout;
    private CustomerScrollView scrollView;

    private AppBarLayout appBarLayout;

    private CommentPresenter commentPresenter;
    /**
     * 0 renders the content inline inside the scroll view, with the comment list below it. Any
     * other value places the fragment in the link frame and hides the inline scroll view and
     * comment list.
     */
    private int linkType;
    private CommentAdapter commentListAdapter;

    /**
     * Comment total shown on the bottom bar, replies included. updateBottomBar sets it from the
     * server value; adds, deletes and the result from the comments page then adjust it locally.
     */
    private int commentCount;
    /**
     * Comment flag copied from mediaBean. Together with isShield it decides whether the comment
     * list and the bottom bar are shown.
     */
    private int isCommentEnabled;

    /**
     * Largest scrollY seen in the inline scroll view. computeScrollProportion uses it as the
     * numerator of the read share reported on destroy.
     */
    private double mediaMaxHeightFactHeightScrolled;

    /**
     * Set-up entry point, also re-run by onNewIntent. The order matters: bindViews must run first
     * because initFromIntent uses the empty layout and the fragment containers it finds.
     * Bottom-bar callbacks are wired before the content request can return, and the sort label is
     * set last from the theme.
     */
    @Override
    public void initData2() {

        bindViews(floatView);


        ARouter.getInstance().inject(this);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setImageResource(R.drawable.ic_left_back_black);
        // Looked up from the activity rather than from floatView, so this reference replaces the
        // one bindViews stored.
        rightButton = findViewById(R.id.right_btn);
        rightButton.setImageResource(R.drawable.ic_share_black);
        audioButton.setImageResource(R.drawable.vc_headset);
        // Paging stays off until a comment page with items arrives; handleMComments then turns
        // load-more on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        bottomBar.setBottomClickListener(new BottomBar.BottomBarListener() {
            @Override
            public void addCommentListener(String contentStr) {
                // Ignored until content is known, because the comment needs the media id.
                if (mediaBean == null) {
                    return;
                }
                // An empty reply id, an empty first-comment id and isReply false make this a
                // top-level comment on the current content.
                submitCommentInternal("", contentStr, "", mediaBean.getId(), false);
            }

            @Override
            public void skipToCommentList() {
                if (mediaBean == null) {
                    return;
                }

                gotoCommentDetail();
            }

            @Override
            public void commentIconListener() {
                if (mediaBean == null) {
                    return;
                }

                gotoCommentDetail();
            }

            @Override
            public void share() {
                handleShare(true);
            }

            @Override
            public void collectClickListener(int isCollect) {
                if (mediaBean == null) {
                    return;
                }

                MediaAddCollectParams params = new MediaAddCollectParams();
                params.setUserId(UserManager.getInstance().getUserId());
                params.setContentId(mediaBean.getId());
                params.setMediaId(mediaBean.getMediaId());
                // isCollect is the bar's current state, so 1 means the user is removing the
                // bookmark. The server answer arrives in handleDelCollect or handleAddCollect.
                if (isCollect == 1) {
                    contentPresenter.mediaDelCollect(params);
                } else {
                    contentPresenter.mediaAddCollect(params);


                    // Exposure is reported only when adding; removal gets its own statistic just
                    // below.
                    PageInfoHelper.reportExposure(buildPageInfo());
                }


                if (mediaBean != null) {
                    if (isCollect == 1) {
                        AppStatisticUtils.getInstance().reportCancelCollect(ContentParams.mediaParams(mediaBean));
                    }
                }

            }

            @Override
            public void praiseClickListener(int isPraise) {
                sendPraise(isPraise);
            }
        });


        initFromIntent();

        emptyLayout.setOnLayoutClickListener(this::onEmptyLayoutClick);

        // Taken from the intent's copy for now; handleContentDetail overwrites it with the server
        // value.
        isCommentEnabled = mediaBean != null ? mediaBean.getIsComment() : 0;


        // A configured style of 2 shows the by-likes label, and any other value shows the default
        // label. sortStyle keeps the raw configured number either way.
        int commentSortStyle = AppThemeInstance.getInstance().getCommentSortStyle();
        sortStyle = commentSortStyle;
        sortingText.setText(getString(commentSortStyle == 2 ? R.string.like_sorting : R.string.default_sorting));
    }

    private void onEmptyLayoutClick(View view) {
        loadContentDetail();
    }

    /**
     * Looks up every view under the given root and routes all header, reward and sort clicks into
     * handleClick, which dispatches on the view id.
     */
    private void bindViews(View rootView) {
        leftButton = rootView.findViewById(R.id.left_btn);
        rightButton = rootView.findViewById(R.id.right_btn);
        audioButton = rootView.findViewById(R.id.ic_audio);
        linkFrameLayout = rootView.findViewById(R.id.link_frame_layout);
        scrollView = rootView.findViewById(R.id.scrollView);
        contentFrameLayout =rootView.findViewById(R.id.frame_layout);
        bottomBar = rootView.findViewById(R.id.bb_bottom);
        praiseAnimationView = rootView.findViewById(R.id.lottie_view);
        emptyLayout = rootView.findViewById(R.id.empty_view);
        newsContainer = rootView.findViewById(R.id.rl_news_container);
        appBarLayout = rootView.findViewById(R.id.appbar_layout);
        refreshLayout =rootView.findViewById(R.id.refreshLayout);
        commentListLayout = rootView.findViewById(R.id.rl_comment_list);
        noCommentText = rootView.findViewById(R.id.tv_no_comment);
        commentRecyclerView = rootView.findViewById(R.id.recyclerview_comment);
        rewardLayout = rootView.findViewById(R.id.rl_reward);
        rewardText =rootView.findViewById(R.id.tv_reward);
        appreciatesBaseLayout = rootView.findViewById(R.id.base_appreciates_layout);
        appreciatesLayout = rootView.findViewById(R.id.appreciates_layout);
        appreciatesText =rootView.findViewById(R.id.appreciates_tv);
        sortingText = rootView.findViewById(R.id.tv_comment_sorting);

        // The sort control exists only when the feature config enables comment sorting.
        sortingText.setVisibility(AppFeatureConfig.isShowCommentSort() ? View.VISIBLE : View.GONE);


        leftButtonView = rootView.findViewById(R.id.left_btn);
        rightButtonView = rootView.findViewById(R.id.right_btn);
        audioButtonView = rootView.findViewById(R.id.ic_audio);
        rewardTextView = rootView.findViewById(R.id.tv_reward);
        rewardRing = rootView.findViewById(R.id.reward_ring);


        leftButtonView.setOnClickListener(this::onLeftClick);
        rightButtonView.setOnClickListener(this::onRightClick);
        audioButtonView.setOnClickListener(this::onAudioClick);
        rewardTextView.setOnClickListener(this::onRewardClick);
        sortingText.setOnClickListener(this::onSortingClick);
    }

    private void onLeftClick(View view) {
        handleClick(view);
    }

    private void onRightClick(View view) {
        handleClick(view);
    }

    private void onAudioClick(View view) {
        handleClick(view);
    }

    private void onRewardClick(View view) {
        handleClick(view);
    }

    private void onSortingClick(View view) {
        handleClick(view);
    }


    /**
     * Builds a fresh adapter and CommentPresenter on each call. It runs from initWebContent, so it
     * runs again after a link-type change. Any previous presenter is destroyed first so that only
     * one presenter delivers results to this activity. The divider is added only once because the
     * recycler view itself is reused.
     */
    private void initCommentList() {
        commentListAdapter = new CommentAdapter<>(context);
        commentListAdapter.setCommentType(21);
        commentListAdapter.setDetailMode(isCommentEnabled);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (commentRecyclerView.getItemDecorationCount() == 0)
        commentRecyclerView.addItemDecoration(new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(context)
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        // No divider above the first row.
                        return position == 0;
                    }
                })
                .drawable(R.drawable.shape_divider)
                .sizeResId(R.dimen.dimen12)
                .build());
        // The LRecyclerViewAdapter wrapper shifts positions. That is why updateCommentPraise
        // converts list indices through getAdapterPosition before notifying.
        commentAdapter = new LRecyclerViewAdapter(commentListAdapter);
        commentRecyclerView.setAdapter(commentAdapter);
        // The recycler's own pull-to-refresh and load-more stay off; the SmartRefreshLayout drives
        // paging through onRefresh and onLoadMore.
        commentRecyclerView.setPullRefreshEnabled(false);
        commentRecyclerView.setLoadMoreEnabled(false);
        commentListAdapter.setItemViewClickListener(this::onCommentItemClick);
        if (commentPresenter != null) {
            commentPresenter.destroy();
        }
        commentPresenter = new CommentPresenter(activity);
        commentPresenter.setResultListener(this);
        commentPresenter.setAddCommentListener(this);
        commentPresenter.setViewListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Restarts paging from the first page; handleMComments replaces the list when pageIndex is 1.
     */
    private void resetAndLoadComments() {
        pageIndex = 1;
        loadComments();
    }

    /**
     * Maps the popup choice to sortStyle 1 or 2, updates the label, and reloads from page 1 after
     * a 500 ms delay posted on the refresh layout.
     */
    private void setCommentSorting(boolean isDefault) {

        if (isDefault) {
            sortStyle = 1;
            sortingText.setText(getString(R.string.default_sorting));
        } else {
            sortStyle = 2;
            sortingText.setText(getString(R.string.like_sorting));
        }

        refreshLayout.postDelayed(this::resetAndLoadComments, 500L);
    }

    /**
     * Dispatches header clicks by view id. The audio branch either resumes the article already
     * loaded in the player or first fetches the article text.
     */
    private void handleClick(View view) {
        int id = view.getId();
        if (R.id.left_btn == id) {
            onBackPressed();
        } else if (R.id.right_btn == id) {
            handleShare(false);
        } else if (id == R.id.ic_audio) {
            // If the shared player already holds this article, hand over to startVoice directly
            // instead of requesting the text again.
            if (VideoPlayerManager.getInstance().getAudioPlayer() != null && VideoPlayerManager.getInstance().getAudioPlayer().getCurrentPositionId().equals(newsItem.getId())) {
                startVoice();
                return;
            }
            GetArticlesTxtInfoParams params = new GetArticlesTxtInfoParams();
            // The id has the form id_contentType; for example, id "abc" with contentType 11 sends
            // "abc_11". The reply arrives in handleArticlesTxtInfo.
            params.setIds(String.format("%s_%d", newsItem.getId(), newsItem.getContentType()));
            contentPresenter.requestArticlesTxtInfo(params);
        } else if (id == R.id.tv_comment_sorting) {
            // The popup is created once, and its initial selection reflects sortStyle at creation
            // time. Later choices are applied through setCommentSorting.
            if (sortPopup == null) {

                sortPopup = new SortPopup(context, sortStyle == 2 ? false : true);
                sortPopup.setOnSortListener(defaultSort -> {
                    setCommentSorting(defaultSort);
                });
            }

            sortPopup.show(sortingText);
        }
    }

    /**
     * position indexes the inner adapter's own item list, not the wrapper's positions.
     */
    private void onCommentItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        MNewsCommentResponse response = (MNewsCommentResponse) commentListAdapter.getItems().get(position);

        if (R.id.iv_comment_action == view.getId()) {
            if (mediaBean != null) {
                // Replying to a top-level comment: its id serves as both replyId and
                // firstCommentId.
                showCommentView(response.getUserName(), response.getId(), response.getId(), mediaBean.getId(), true);
            }

        } else if (R.id.rlv_child_comment == view.getId()) {
            CommentActionBean bean = new CommentActionBean();
            bean.setPosition(position);
            bean.setMediaBean(mediaBean);
            bean.setCommentTotal(commentCount);
            bean.setMNewsCommentResponse(response);
            // Opens the reply thread of this comment, passing its position and the current total
            // so the page can return updated data through onActivityResult.
            RouteNavigator.openMCommentsDetailPage(bean, activity, buildPageInfo());
        } else if (R.id.tv_comment_praise == view.getId()) {
            MCommentPraiseParams params = new MCommentPraiseParams();
            params.setId(response.getId());
            params.setLevel(response.getLevel());
            params.setCommentUserId(response.getUserId());
            // The first argument is true when the comment is not yet praised, so each tap toggles.
            // The result returns to praiseSuccess or delPraiseSuccess.
            commentPresenter.praiseComment(response.getIsPraise() == 0, params);
        } else if (R.id.iv_more == view.getId()) {
            showCommentMenu(response);
        }
    }

    /**
     * Confirmation is handled by DeleteCommentCallback. The row itself is updated by
     * handleDelComment when a CommentDeleteEvent arrives.
     */
    private void showDeleteCommentDialog(MNewsCommentResponse response) {
        new CommonDialog.Builder(MediaNewsDetailActivity.this)
                .setMessage(R.string.delete_comment_tips)
                .setMessageColor(R.color.black)
                .setMessagePadding(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(25.0F),
                        SizeUtils.dp2px(15.0F), SizeUtils.dp2px(25.0F))
                .setCancelTextColor(R.color.color_ios_blue)
                .setConfirmTextColor(R.color.color_ios_blue)
                .setCancelText(getString(R.string.cancel_delete_comment))
                .setConfirmText(getString(R.string.string_delete))
                .setListener(new DeleteCommentCallback(this, response))
                .build()
                .show();

    }

    private void showCommentMenu(MNewsCommentResponse response) {

        String content = response.getContent();

        CommentMenuDialog menuDialog = new CommentMenuDialog(content, () -> {
            showDeleteCommentDialog(response);
        });

        menuDialog.show(getSupportFragmentManager());
    }

    /**
     * Returns the share of the content that was read. For inline content, the visible area is the
     * container height minus the bottom bar and the app bar. If the web view fits in that area,
     * the result is 1; otherwise it is the deepest scroll divided by the web view height, capped
     * at 1. For example, a deepest scroll of 1200 with a 3000 px web view gives 0.4. Link pages
     * use the fragment's own value, and the result is 1 when no fragment exists.
     */
    private double computeScrollProportion() {
        if (detailFragment != null) {
            int i = newsContainer.getMeasuredHeight() - bottomBar.getMeasuredHeight() -
                    appBarLayout.getMeasuredHeight();
            if (linkType == 0) {
                if (detailFragment.getWebViewHeight() <= i) {
                    return 1;
                } else {
                    double webViewHeight = detailFragment.getWebViewHeight();
                    return Math.min(1, mediaMaxHeightFactHeightScrolled / webViewHeight);
                }
            } else {
                return detailFragment.getScrollProp();
            }
        }

        return 1;

    }

    /**
     * Starts page tracking and reports resume for the current content, and resumes a visible
     * reward countdown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mediaBean != null) {
            EventTracker.getInstance().setPageName("NewsView");
            CommentStatParams params = new CommentStatParams();
            params.setId(mediaBean.getId());
            params.setTitle(mediaBean.getTitle());
            params.setUrl(mediaBean.getUrl());
            params.setPublishTime(mediaBean.getPublishTime());
            params.setChannelId(mediaBean.getChannelId());
            params.setCoverImg(mediaBean.getCoverImg_s());
            EventTracker.getInstance().onPageStart(params);

            AppStatisticUtils.getInstance().reportResume(ContentParams.mediaParams(mediaBean));
        }

        // The ring is paused in onPause, so it is resumed only if it is still showing.
        if (rewardRing.getVisibility() == View.VISIBLE) {
            rewardRing.resume();
        }
    }

    /**
     * Ends page tracking and reports stay time measured from enterTime, and pauses a visible
     * reward countdown.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mediaBean != null) {
            CommentStatParams params = new CommentStatParams();
            params.setId(mediaBean.getId());
            params.setTitle(mediaBean.getTitle());
            params.setUrl(mediaBean.getUrl());
            params.setPublishTime(mediaBean.getPublishTime());
            params.setChannelId(mediaBean.getChannelId());
            params.setCoverImg(mediaBean.getCoverImg_s());
            EventTracker.getInstance().onPageEnd(params);

            AppStatisticUtils.getInstance().reportStayTime(enterTime, ContentParams.mediaParams(mediaBean));
        }

        if (rewardRing.getVisibility() == View.VISIBLE) {
            rewardRing.pause();
        }
    }


    /**
     * Uses only the first entry. The spoken text is the title, two spaces, then the body, so the
     * title is read first; reading then starts through startVoice.
     */
    @Override
    public void handleArticlesTxtInfo(GetArticlesTxtInfoResponse getArticlesTxtInfoResponse) {
        if (getArticlesTxtInfoResponse == null || !getArticlesTxtInfoResponse.isSuccess()) {
            return;
        }
        List<ArticlesTxtInfoBean> list = getArticlesTxtInfoResponse.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        newsItem.setTitle(list.get(0).getTitle());
        newsItem.setTxt(list.get(0).getTitle() + "  " + list.get(0).getTxt());
        startVoice();
    }

    /**
     * Central result handler for the content request. On success it stores the server bean,
     * rebuilds the layout for the link type, fills the bottom bar, loads comments, reports reading
     * and syncs the voice icon. On null it keeps the last known bar state and shows a network
     * error.
     */
    @Override
    public void handleContentDetail(MediaBean mediaBean) {

        if (mediaBean != null) {
            int isComment = mediaBean.getIsComment();
            isCommentEnabled = isComment;

            // The adapter exists only after initWebContent, so on the first result it may still be
            // missing.
            if (commentListAdapter != null) {
                commentListAdapter.setDetailMode(isComment);
                commentListAdapter.notifyDataSetChanged();
            }

            // Fills newsItem from the server data only when the intent carried no media bean, so
            // that startVoice and the id checks have a record to use.
            if (newsItem.getMediaBean() == null) {
                newsItem.setMediaBean(mediaBean);
                newsItem.setContentType(mediaBean.getContentType());
                newsItem.setId(mediaBean.getId());
            }

            emptyLayout.dismiss();
            rightButton.setVisibility(View.VISIBLE);
            this.mediaBean = mediaBean;

            // A changed link type drops the fragment reference, so initWebContent builds a new
            // fragment in the container that matches the new type.
            if (linkType != mediaBean.getLinkType()) {
                linkType = this.mediaBean.getLinkType();
                detailFragment = null;
                webContentLoaded = false;
            }


            if (!AppFeatureConfig.isNewsDetailTitleBarAudioPlayButtonShown()) {
                audioButton.setVisibility(View.GONE);
            } else {
                // The headset button appears only for inline content of content type 1 or 11,
                // which are the types startVoice can read.
                audioButton.setVisibility((linkType == 0 && (this.mediaBean.getContentType() == 1
                        || this.mediaBean.getContentType() == 11)) ? View.VISIBLE : View.GONE);
            }
            scrollView.setVisibility(linkType == 0 ? View.VISIBLE : View.GONE);

            updateBottomBar(
                    this.mediaBean.getIsShield(),
                    this.mediaBean.getOpenPraise(),
                    this.mediaBean.getIsPraise(),
                    this.mediaBean.getPraiseCount(),
                    this.mediaBean.getIsCollect(),
                    this.mediaBean.getShareCount(),
                    this.mediaBean.getCommentCount()
            );

            // Set on each result, replacing the previous listener. It tracks read depth and
            // switches the bottom bar's comment mode.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onContentScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

            if (!webContentLoaded) {
                initWebContent();
            }

            // Uses the current pageIndex, which starts at the first page until a comment response
            // advances it.
            loadComments();

            // Until the page has finished loading, onWebViewPageFinished decides the reward
            // visibility instead.
            if (webViewLoaded) {
                // Hidden when the content is not rewardable or the theme reports no pay ability.
                rewardLayout.setVisibility((this.mediaBean.getIsReward() == 0 || AppThemeInstance.getInstance().getPayAbility() == 0) ? View.GONE : View.VISIBLE);
            }

            reportReadStatistics();
            setVoiceState();


            // Link-type content is added to reading history here.
            if (this.mediaBean != null && linkType == 1) {
                HistoryRecorder.add(new NewsItemBean(this.mediaBean.getId(), this.mediaBean.getContentType()));
            }

        } else {
            // The request failed or returned nothing: refresh the bar from the last known bean,
            // show the network error and hide the share button.
            if (this.mediaBean != null) {
                updateBottomBar(
                        this.mediaBean.getIsShield(),
                        this.mediaBean.getOpenPraise(),
                        this.mediaBean.getIsPraise(),
                        this.mediaBean.getPraiseCount(),
                        this.mediaBean.getIsCollect(),
                        this.mediaBean.getShareCount(),
                        this.mediaBean.getCommentCount()
                );
            }

            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            rightButton.setVisibility(View.GONE);
        }


    }


    /**
     * Callback registered by the page script through jsBridgeReadNewsDetailByVoice. It receives 0
     * while playing and 1 otherwise, and it is cleared when playback completes or stops.
     */
    private Function1<Integer, Unit> voiceStateListener;
    private MediaNewsDetailFragment detailFragment;

    private RelativeLayout newsContainer;


    /**
     * The first call creates the fragment through ARouter with the content ids and bean, and adds
     * it to the inline or link container according to linkType. Later calls reload the URL in the
     * existing fragment. In both cases the containers are toggled, the praise and collect state is
     * pushed to the bar, and the comment list is rebuilt.
     */
    private void initWebContent() {
        if (detailFragment == null) {
            MediaNewsDetailFragment fragment = (MediaNewsDetailFragment) ARouter.getInstance().build("/subscribe/fragment/MediaNewsDetailFragment")
                    .withString("contentId", newsItem.getId())
                    .withString("cId", newsItem.getContentId())
                    .withParcelable("media_bean", mediaBean)
                    .navigation();

            detailFragment = fragment;

            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved.
            getSupportFragmentManager().beginTransaction().add(linkType == 0 ? R.id.frame_layout : R.id.link_frame_layout, fragment).commitAllowingStateLoss();
        } else {
            detailFragment.loadUrl(mediaBean.getUrl());
        }
        refreshLayout.setVisibility(linkType == 0 ? View.VISIBLE : View.GONE);
        linkFrameLayout.setVisibility(linkType == 0 ? View.GONE : View.VISIBLE);

        bottomBar.setPraiseInfo(mediaBean.getPraiseCount(), mediaBean.getIsPraise(), mediaBean.getOpenPraise());
        bottomBar.setIsCollect(mediaBean.getIsCollect());

        initCommentList();
    }


    /**
     * Called from the page script. Counts for any other id are ignored; otherwise a ReadCountEvent
     * is posted with a new bean that carries only the id, the type and the count.
     */
    public void jsBridgeUpdateVisitCount(String uniqueCode, int visitCount) {
        if (this.newsItem != null && TextUtils.equals(uniqueCode, this.newsItem.getId())) {
            NewsItemBean newsItemBean = new NewsItemBean(this.newsItem.getId(), this.newsItem.getContentType());
            newsItemBean.setVisitCount(visitCount);
            EventBus.getDefault().post(new ReadCountEvent(newsItemBean));
        }
    }

    /**
     * Stores the script's callback before starting, so updateVoiceState can report play state back
     * to the page.
     */
    public void jsBridgeReadNewsDetailByVoice(Function1<Integer, Unit> listener) {
        this.voiceStateListener = listener;
        startVoice();
    }


    @Override
    public void handleRelatedContent(NewsContentResult newsContentResult) {

    }

    /**
     * Server confirmed the bookmark: update the bar, toast, broadcast the id and report the
     * collect statistic.
     */
    @Override
    public void handleAddCollect(NewsCollectBean newsCollectBean) {
        bottomBar.setIsCollect(1);
        ToastUtils2.showInfo(getString(R.string.coll_success));

        if (mediaBean != null) {
            EventBus.getDefault().post(new AddCollectionEvent(mediaBean.getId()));
            AppStatisticUtils.getInstance().reportCollect(ContentParams.mediaParams(mediaBean));
        }
    }

    @Override
    public void handleDelCollect(NewsCollectBean newsCollectBean) {
        bottomBar.setIsCollect(0);
        ToastUtils2.showInfo(getString(R.string.coll_cancel));

        if (null == mediaBean) {
            return;
        }

        EventBus.getDefault().post(new CancelCollectionEvent(mediaBean.getId()));
    }

    /**
     * Both praise results go through updatePraiseState, which adjusts the count and broadcasts the
     * new state.
     */
    @Override
    public void handleAddPraise(NewsPraiseBean newsPraiseBean) {
        updatePraiseState(1, true);
    }

    @Override
    public void handleDelPraise(NewsPraiseBean newsPraiseBean) {
        updatePraiseState(0, false);
    }

    @Override
    public void handleFollowMedia(CommonResponse commonResponse) {

    }

    @Override
    public void handleDelMedia(CommonResponse commonResponse) {

    }

    /**
     * Reacts only to failures of the content-detail request. The full-page error appears only if
     * nothing was shown from the intent's copy.
     */
    @Override
    public void handleError(boolean isShowError, String logicName, int code, String message) {
        if (TextUtils.equals(logicName, RequestMediaContentDetailLogic.class.getName())) {
            if (!webContentLoaded) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                emptyLayout.show();
            }
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleMChildComments(MNewsCommentListResponse mNewsCommentListResponse, String commentId) {

    }

    /**
     * Loading indicators are finished first. A non-empty page enables further paging and is passed
     * to the adapter together with whether it is the first page. An empty or null page disables
     * load-more and shows the placeholder only when the list is empty. pageIndex advances after
     * every response, so the next load-more requests the following page.
     */
    @Override
    public void handleMComments(MNewsCommentListResponse mNewsCommentListResponse) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        if (mNewsCommentListResponse != null && mNewsCommentListResponse.getList().size() > 0) {
            refreshLayout.setEnableLoadMore(true);

            noCommentText.setVisibility(View.GONE);
            commentRecyclerView.setVisibility(View.VISIBLE);

            commentListAdapter.setItems(pageIndex == 1, mNewsCommentListResponse.getList());
        } else {
            refreshLayout.setEnableLoadMore(false);


            if (commentListAdapter.getItems().isEmpty()) {

                noCommentText.setVisibility(View.VISIBLE);
                commentRecyclerView.setVisibility(View.GONE);
            } else {
                noCommentText.setVisibility(View.GONE);
                commentRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        pageIndex++;
        // Posted so the visibility is applied after the pending layout pass.
        commentListLayout.post(() -> updateCommentListVisibility());
    }

    /**
     * The comment block is hidden only when comments are disabled and the content is shielded.
     */
    private void updateCommentListVisibility() {
        if (commentListLayout != null && mediaBean != null) {
            commentListLayout.setVisibility((isCommentEnabled == 0 && mediaBean.getIsShield() == 1) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void handleErrorMsg(int code, String desc) {
        ToastUtils2.showInfo(desc);
    }

    /**
     * Comment request failed: stop the indicators, show the message, and keep the placeholder
     * consistent with whatever rows are already listed.
     */
    @Override
    public void handleRequestError(String message, int code) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtils2.showInfo(message);

        if (commentListAdapter.getItems().isEmpty()) {
            noCommentText.setVisibility(View.VISIBLE);
            commentRecyclerView.setVisibility(View.GONE);
        } else {
            noCommentText.setVisibility(View.GONE);
            commentRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        loadComments();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        pageIndex = 1;
        loadComments();
    }

    @Override
    public void praiseSuccess(int praiseNum, int level, String commentId) {
        updateCommentPraise(praiseNum, commentId, 1);
    }

    @Override
    public void delPraiseSuccess(int praiseNum, int level, String commentId) {
        updateCommentPraise(praiseNum, commentId, 0);
    }

    /**
     * Updates every row whose id matches. Payload 2 asks the adapter for a partial rebind, and the
     * list index is converted into the wrapper's position first.
     */
    private void updateCommentPraise(int praiseNum, String commentId, int isPraise) {

        for (int i = 0; i < commentListAdapter.getItems().size(); i++) {
            MNewsCommentResponse mNewsCommentResponse = (MNewsCommentResponse) commentListAdapter.getItems().get(i);
            if (TextUtils.equals(mNewsCommentResponse.getId(), commentId)) {
                mNewsCommentResponse.setPraiseNum(praiseNum);
                mNewsCommentResponse.setIsPraise(isPraise);

                commentAdapter.notifyItemChanged(commentAdapter.getAdapterPosition(false, i), 2);
            }
        }
    }

    /**
     * 删除评论成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDelComment(CommentDeleteEvent event) {

        if (event == null) {
            return;
        }

        String commentId = event.getCommentId();
        if (TextUtils.isEmpty(commentId)) {
            return;
        }

        if (commentListAdapter.getItems() == null || commentListAdapter.getItems().isEmpty()) {
            return;
        }

        // A top-level comment is removed locally, and the total drops by the comment plus its
        // replies. For example, a total of 20 minus a comment with 3 replies gives 16. A deleted
        // reply lives inside a parent row, so the whole list is reloaded from page 1 after 500 ms
        // instead.
        if (event.isFirstLevel()) {
            int index = -1;
            int replys = 0;

            for (int i = 0; i < commentListAdapter.getItems().size(); i++) {
                MNewsCommentResponse mNewsCommentResponse = (MNewsCommentResponse) commentListAdapter.getItem(i);
                if (TextUtils.equals(mNewsCommentResponse.getId(), commentId)) {
                    index = i;
                    replys = mNewsCommentResponse.getChildNum();
                    break;
                }
            }

            if (index >= 0) {
                commentListAdapter.removeItem(index);
                // The last row is gone, so the empty placeholder replaces the list.
                if (commentListAdapter.getItems().isEmpty()) {
                    noCommentText.setVisibility(View.VISIBLE);
                    commentRecyclerView.setVisibility(View.GONE);
                }
                commentCount = commentCount - 1 - replys;
                bottomBar.setCommentNum(commentCount);
            }
        } else {
            refreshLayout.postDelayed(this::onRefreshAction, 500L);
        }
    }

    @Override
    public void addMChildCommentSuccess(String successMsg, String firstCommentId, MNewsCommentResponse mNewsCommentResponse) {
        ToastUtils2.showInfo(successMsg);

        commentCount++;
        bottomBar.setCommentNum(commentCount);

        for (int i = 0; i < commentListAdapter.getItems().size(); i++) {
            MNewsCommentResponse firstComment = (MNewsCommentResponse) commentListAdapter.getItems().get(i);
            if (TextUtils.equals(firstComment.getId(), firstCommentId)) {
                List<MNewsCommentResponse> childList = firstComment.getList();
                int childNum = firstComment.getChildNum();
                if (childNum >= 2) {
                    childList.remove(1);
                }
                childNum++;
                childList.add(0, mNewsCommentResponse);
                firstComment.setList(childList);
                firstComment.setChildNum(childNum);
                commentListAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void addMCommentFailure(int code, String msg) {
        ToastUtils2.showInfo(msg);
    }

    /**
     * Shielded content never lists new comments. Otherwise the new comment is inserted at the top
     * and the total goes up by one.
     */
    @Override
    public void addMCommentSuccess(String successMsg, MNewsCommentResponse mNewsCommentResponse) {
        ToastUtils2.showInfo(successMsg);

        if (mediaBean.getIsShield() == 1) {
            return;
        }

        if (commentListAdapter == null) {
            return;
        }

        // The first comment replaces the empty placeholder.
        if (commentListAdapter.getItems().isEmpty()) {
            noCommentText.setVisibility(View.GONE);
            commentRecyclerView.setVisibility(View.VISIBLE);
        }

        commentListAdapter.addItemAt(0, mNewsCommentResponse);
        commentListAdapter.notifyDataSetChanged();

        commentCount++;
        bottomBar.setCommentNum(commentCount);
    }

    @Override
    public void addMCommentSuccess(String successMsg) {
        ToastUtils2.showInfo(successMsg);
    }

    /**
     * Adapter from the input dialog's send callback to the shared submit path.
     */
    private void onCommentSubmit(String replyId, String firstCommentId, String contentId, boolean isReply, View view, String content) {
        submitCommentInternal(replyId, content, firstCommentId, contentId, isReply);
    }


    private void onRefreshAction() {
        onRefresh(refreshLayout);
    }

    /**
     * Opens the text input. The ids are captured here so the send callback submits a reply to the
     * right thread.
     */
    public void showCommentView(String userName, String replyId, String firstCommentId, String contentId, boolean isReply) {
        CommentInputDialog dialog = new CommentInputDialog(context, userName);
        dialog.setOnSendListener((view, result) -> onCommentSubmit(replyId, firstCommentId, contentId, isReply, view, result));
        dialog.show();
    }

    /**
     * Opens the full comments page with the current total, so that page starts from the same
     * count.
     */
    private void gotoCommentDetail() {
        CommentActionBean commentActionBean = new CommentActionBean();
        commentActionBean.setMediaBean(mediaBean);
        commentActionBean.setCommentTotal(commentCount);
        RouteNavigator.openMCommentsPage(commentActionBean, activity, buildPageInfo());
    }


    /**
     * Tracks the deepest scroll and switches the bar to comment mode 1 once the bottom of the
     * screen reaches the end of the content. Inline content counts its frame height plus 120 dp.
     * For example, scrollY 1500 plus a 2000 px screen is 3500, which reaches a 3000 px frame plus
     * 360 px (120 dp at 3x density), so mode 1 is set.
     */
    private void onContentScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 记录最大值
        mediaMaxHeightFactHeightScrolled = Math.max(mediaMaxHeightFactHeightScrolled, scrollY);
        if (scrollY + DensityUtils.getScreenHeight(this) >= (linkType == 0 ?
                (contentFrameLayout.getHeight() + ScreenUtils2.dp2px(120.0F)) :
                linkFrameLayout.getHeight())) {
            bottomBar.setCommentMode(1, commentCount);
        } else {
            bottomBar.setCommentMode(0, commentCount);
        }
    }


    /**
     * Fast path: when the intent's bean has a URL, no positive price and inline link type, the
     * fragment starts right away and webContentLoaded is set so handleContentDetail does not add a
     * second one. The detail request is sent on every path where newsItem exists, and the shared
     * audio player, if any, gets this activity's listener.
     */
    private void initFromIntent() {
        newsItem = getIntent().getParcelableExtra("newsItemBean");
        if (newsItem != null) {
            mediaBean = newsItem.getMediaBean();
        }

        if (newsItem != null) {
            if (mediaBean != null && !TextUtils.isEmpty(mediaBean.getUrl())
                    && mediaBean.getPrice() <= 0 && mediaBean.getLinkType() == 0) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                if (!TextUtils.isEmpty(mediaBean.getUrl())) {
                    linkType = mediaBean.getLinkType();
                    initWebContent();
                    webContentLoaded = true;
                }
                loadContentDetail();
            } else {
                loadContentDetail();
            }
        } else {
            loadContentDetail();
        }

        if (VideoPlayerManager.getInstance().getAudioPlayer() != null) {
            VideoPlayerManager.getInstance().getAudioPlayer().setListener(audioListener);
        }
    }

    /**
     * Returns an empty PageInfoBean while no media is known; the reporting helpers still receive a
     * non-null bean.
     */
    private PageInfoBean buildPageInfo() {
        PageInfoBean pageInfoBean = new PageInfoBean();
        if (mediaBean != null) {
            pageInfoBean.setContentId(mediaBean.getId());
            pageInfoBean.setContentType(mediaBean.getContentType());
            pageInfoBean.setTitle(mediaBean.getTitle());
            pageInfoBean.setUrl(mediaBean.getUrl());
            pageInfoBean.setPublishTime(mediaBean.getPublishTime());
            pageInfoBean.setMediaId(mediaBean.getMediaId());
            pageInfoBean.setClickSource(ClickSourceHolder.clickSource);
        }

        return pageInfoBean;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_media_news_detail;
    }

    /**
     * Needs a known, unshielded content and a presenter, which only exists after initWebContent.
     * Otherwise paging is disabled and a pending refresh is finished so the indicator does not
     * spin.
     */
    private void loadComments() {
        if (mediaBean != null && mediaBean.getIsShield() == 0 && commentPresenter != null) {
            MQueryCommentsParams commentsParams = new MQueryCommentsParams();
            commentsParams.setId(mediaBean.getId());
            commentsParams.setPageNum(pageIndex);
            commentsParams.setPageSize(pageSize);
            commentsParams.setCommentSortStyle(sortStyle);
            commentPresenter.queryComments(commentsParams);
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.finishRefresh();
        }
    }

    /**
     * isAll is true from the bottom bar. The header button instead passes true as the dialog's
     * third argument only for inline content. A successful share raises the share count locally by
     * one.
     */
    public void handleShare(boolean isAll) {
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (mediaBean != null) {
                    int shareCount = mediaBean.getShareCount() + 1;
                    mediaBean.setShareCount(shareCount);
                    bottomBar.setShareCount(shareCount);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };

        if (isAll) {
            if (mediaBean != null) {
                ShareHelper.getInstance().setShareListener(listener);
                ShareInfo shareInfo = ShareInfo.getShareInfo(mediaBean);
                ShareHelper.getInstance().showShareDialogDefault(this, shareInfo, false);
            }
        } else {
            if (mediaBean != null) {
                ShareHelper.getInstance().setShareListener(listener);
                ShareInfo shareInfo = ShareInfo.getShareInfo(mediaBean);
                ShareHelper.getInstance().showShareDialogDefault(this, shareInfo, mediaBean.getLinkType() == 0);
            }
        }
    }

    /**
     * Also resets commentCount from the server number. The bar is hidden only for link-type 1
     * content that is either shielded with comments and praise off, or whose URL matches the
     * configured hide pattern, because && binds tighter than || inside the parentheses.
     */
    private void updateBottomBar(int isShield, int openPraise, int isPraise, int praiseCount, int isCollect, int shareCount, int commentNum) {
        bottomBar.setPraiseInfo(praiseCount, isPraise, openPraise);
        bottomBar.setIsCollect(isCollect);
        bottomBar.setShareCount(shareCount);
        commentCount = commentNum;
        if (linkType == 1 && (isShield == 1 && isCommentEnabled == 0 && openPraise == 0 || isHideBottomByUrl())) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.initComment(commentNum, linkType == 1, isShield, isCommentEnabled);
        }
    }

    /**
     * Sends the page-info report with this page and the source page info carried by newsItem, then
     * marks the content as visited. With the countdown reward enabled and a task that has a
     * positive limit, the read statistic is sent only when the ring finishes, flagged IS_DELAYED.
     * Otherwise it is reported immediately.
     */
    private void reportReadStatistics() {

        PageInfoBean build = buildPageInfo();

        PageInfoHelper.reportShare(build, newsItem == null ? null : newsItem.getPageInfoBean());

        if (mediaBean != null) {
            AppStatisticUtils.getInstance().addVisitNewsId(mediaBean.getId());
            HashMap<String, String> mediaParams = ContentParams.mediaParams(mediaBean);
            if (AppFeatureConfig.isCountDownReadReward()) {
                IntegralTaskUtils.requestIntegralTask(this, mediaBean.getId(), "read", new Function1<IntegralTaskData, Void>() {
                    @Override
                    public Void invoke(IntegralTaskData integralTaskData) {
                        if (integralTaskData != null && integralTaskData.getLimitValue() > 0) {
                            rewardRing.setVisibility(View.VISIBLE);
                            // The label embeds the task's integral value, and the completion
                            // callback hides the ring before reporting.
                            rewardRing.start(integralTaskData.getLimitValue(), String.format("奖励+%d", integralTaskData.getIntegral()), () -> reportDelayed(mediaParams));
                        } else {
                            AppStatisticUtils.getInstance().reportRead(context, MediaNewsDetailActivity.this, mediaParams);
                        }
                        return null;
                    }

                    private void reportDelayed(HashMap<String, String> newsStatParams) {
                        rewardRing.setVisibility(View.GONE);
                        newsStatParams.put("IS_DELAYED", "true");
                        AppStatisticUtils.getInstance().reportRead(context, MediaNewsDetailActivity.this, newsStatParams);
                    }
                });
            } else {
                AppStatisticUtils.getInstance().reportRead(context, MediaNewsDetailActivity.this, mediaParams);
            }
        }
    }


    @Override
    public void setPresenter(MediaContentDetailWrapper.Presenter presenter) {
        this.contentPresenter = presenter;
    }

    /**
     * Does nothing without an intent item. Results arrive in handleContentDetail, and failures
     * arrive in handleError.
     */
    private void loadContentDetail() {
        if (newsItem == null) {
            return;
        }
        MediaContentDetailParams mediaContentDetailParams = new MediaContentDetailParams();
        mediaContentDetailParams.setContentId(newsItem.getId());
        mediaContentDetailParams.setCId(newsItem.getContentId());
        contentPresenter.requestContentDetail(mediaContentDetailParams);
    }


    /**
     * Substring match of the configured pattern against the intent item's URL, then the bean's
     * URL. An empty configuration never hides the bar.
     */
    public boolean isHideBottomByUrl() {
        String hideUrl = AppFeatureConfig.getHideBottomBarUrl();
        if (!TextUtils.isEmpty(hideUrl)) {
            if (newsItem != null && newsItem.getUrl() != null && newsItem.getUrl().contains(hideUrl)) {
                return true;
            }
            return mediaBean != null && mediaBean.getUrl() != null && mediaBean.getUrl().contains(hideUrl);
        }

        return false;
    }

    /**
     * Acts on the first finished page only, revealing the reward area if the content allows it.
     */
    public void onWebViewPageFinished() {
        if (!webViewLoaded) {
            webViewLoaded = true;
            if (mediaBean != null) {
                rewardLayout.setVisibility((mediaBean.getIsReward() == 0 || AppThemeInstance.getInstance().getPayAbility() == 0) ? View.GONE : View.VISIBLE);
            }
        }

    }

    /**
     * Clearing the flag lets the next handleContentDetail call initWebContent again, which reloads
     * the URL in the existing fragment.
     */
    public void onWebViewPageError() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        webContentLoaded = false;
    }

    /**
     * Builds a File from the content URL and deletes it, destroys the comment presenter, and
     * detaches and drops the audio listener before leaving.
     */
    @Override
    public void onBackPressed() {

        if (mediaBean != null && !TextUtils.isEmpty(mediaBean.getUrl())) {
            File file = new File(mediaBean.getUrl());
            FileUtils.delete(file);
        }

        if (commentPresenter != null) {
            commentPresenter.destroy();
        }

        audioListener = null;
        if (VideoPlayerManager.getInstance().getAudioPlayer() != null) {
            VideoPlayerManager.getInstance().getAudioPlayer().setListener(null);
        }

        super.onBackPressed();
    }

    /**
     * Static accessor to the comment presenter of the given activity instance.
     */
    public static CommentPresenter getCommentPresenter(MediaNewsDetailActivity activity) {
        return activity.commentPresenter;
    }

    /**
     * isPraise is the current state, so 1 removes the praise; the animation plays only when
     * adding. The click report receives true for an add.
     */
    private void sendPraise(int isPraise) {
        if (mediaBean == null) {
            return;
        }

        AddPraiseParams addPraiseParams = new AddPraiseParams();
        addPraiseParams.setContentId(mediaBean.getId());
        addPraiseParams.setUserId(UserManager.getInstance().getUserId());

        if (isPraise == 1) {
            contentPresenter.mediaDelPraise(addPraiseParams);
            AppStatisticUtils.getInstance().reportCancelPraise(ContentParams.mediaParams(mediaBean));
        } else {
            contentPresenter.mediaAddPraise(addPraiseParams);
            praiseAnimationView.setVisibility(View.VISIBLE);
            praiseAnimationView.playAnimation();
            if (mediaBean != null) {
                AppStatisticUtils.getInstance().reportPraise(ContentParams.mediaParams(mediaBean));
            }
        }

        PageInfoBean buildPageInfo = buildPageInfo();
        PageInfoHelper.reportClick(isPraise != 1, buildPageInfo);
    }

    /**
     * Requires a logged-in user with a bound phone and non-empty text; otherwise it routes to the
     * login or bind-phone page. isReply selects a child comment under firstCommentId or a new
     * top-level comment. Statistics are reported at submission, before the server answers.
     */
    private void submitCommentInternal(String replyId, String content, String firstCommentId, String contentId, boolean isReply) {
        if (UserManager.getInstance().isLogin()) {

            if (UserManager.getInstance().isPhoneBound()) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.showInfo(getString(R.string.comment_empty_prompt));
                    return;
                }

                if (isReply) {//回复一级评论
                    MAddChildCommentParams addCommentParams = new MAddChildCommentParams();
                    addCommentParams.setContent(content);
                    addCommentParams.setContentId(contentId);
                    addCommentParams.setReplyId(replyId);
                    addCommentParams.setFirstCommentId(firstCommentId);
                    commentPresenter.addChildComment(addCommentParams);
                } else {
                    MAddFirstCommentParams addCommentParams = new MAddFirstCommentParams();
                    addCommentParams.setContent(content);
                    addCommentParams.setContentId(contentId);
                    commentPresenter.addFirstComment(addCommentParams);
                }

                PageInfoBean pageInfoBean = buildPageInfo();
                PageInfoHelper.reportView(pageInfoBean);

                if (mediaBean != null) {
                    HashMap<String, String> params = ContentParams.mediaParams(mediaBean);
                    params.put("comment_reply_id", replyId);
                    params.put("comment_content", content);
                    AppStatisticUtils.getInstance().reportComment(this, params);
                }
            } else {
                ARouter.getInstance().build("/me/bindPhone").navigation();
            }
        } else {
            RouteNavigator.openLoginPage(activity);
        }
    }

    /**
     * Only switches the icon on when the text-to-speech service reports state 1; it never switches
     * it off here.
     */
    public void setVoiceState() {

        TtsService ttsService = ARouter.getInstance().navigation(TtsService.class);

        if (ttsService != null && ttsService.getState() == 1) {
            updateVoiceState(true);
        }


    }

    /**
     * Handles only request 10001 returning result 10002 with a CommentActionBean under
     * "comment_article". The total is synced to the bean and the bar, and the matching row takes
     * over the returned replies and praise state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10001 == requestCode && 10002 == resultCode && data != null) {
            CommentActionBean commentActionBean = data.getParcelableExtra("comment_article");
            if (commentActionBean == null) {
                return;
            }

            commentCount = commentActionBean.getCommentTotal();
            if (mediaBean != null) {
                mediaBean.setCommentCount(commentCount);
            }

            if (bottomBar != null) {
                bottomBar.setCommentNum(commentCount);
            }

            MNewsCommentResponse mNewsCommentResponse = commentActionBean.getMNewsCommentResponse();
            if (mNewsCommentResponse == null) {
                return;
            }

            if (commentListAdapter != null && commentListAdapter.getItems().size() > 0) {
                for (int i = 0; i < commentListAdapter.getItems().size(); i++) {
                    MNewsCommentResponse listedComment = (MNewsCommentResponse) commentListAdapter.getItems().get(i);
                    if (TextUtils.equals(listedComment.getId(), mNewsCommentResponse.getId())) {
                        listedComment.setList(mNewsCommentResponse.getList());
                        listedComment.setChildNum(mNewsCommentResponse.getChildNum());
                        listedComment.setIsPraise(mNewsCommentResponse.getIsPraise());
                        listedComment.setPraiseNum(mNewsCommentResponse.getPraiseNum());
                        commentListAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Re-runs the full set-up, including view binding, listener wiring and the content request.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData2();
    }


    /**
     * Reports duration with the read proportion, stay time and the visit-id removal, deletes the
     * file built from the content URL, detaches the audio listener, unregisters from EventBus and
     * cancels a visible countdown.
     */
    @Override
    public void onDestroy() {

        PageInfoHelper.reportDuration(buildPageInfo(), computeScrollProportion(), enterTime);

        if (mediaBean != null) {
            AppStatisticUtils.getInstance().removeVisitNewsId(mediaBean.getId());
            AppStatisticUtils.getInstance().reportStayTime(enterTime, ContentParams.mediaParamsWithScroll(computeScrollProportion(), mediaBean));
        }

        if (mediaBean != null && !TextUtils.isEmpty(mediaBean.getUrl())) {
            File file = new File(mediaBean.getUrl());
            FileUtils.delete(file);
        }

        if (VideoPlayerManager.getInstance().getAudioPlayer() != null) {
            VideoPlayerManager.getInstance().getAudioPlayer().setListener(null);
        }

        super.onDestroy();


        EventBus.getDefault().unregister(this);

        if (rewardRing.getVisibility() == View.VISIBLE) {
            rewardRing.cancel();
        }
    }


    /**
     * Mirrors follow state into the local database: it inserts the media id on subscribe and
     * deletes it otherwise. The follow statistic is reported only on subscribe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MediaFollowHandle(MediaFollowEvent mediaFollowEvent) {
        if (context != null) {
            MediaFollowDao followDao = AppDataBase.getInstance(context).mediaFollowDao();
            if (mediaFollowEvent.getIsSubscribe() == 1) {
                followDao.insert(new MediaFollowData(mediaFollowEvent.getMediaId()));
                HashMap<String, String> params = new HashMap<>();
                params.put("id", mediaFollowEvent.getMediaId());
                AppStatisticUtils.getInstance().reportFollow(params);
            } else {
                followDao.deleteByMediaId(mediaFollowEvent.getMediaId());
            }
        }
    }

    /**
     * One decimal place using the default locale, for example 0.4567 becomes "0.5".
     */
    public String format(double proportion) {
        return String.format("%.1f", proportion);
    }

    /**
     * addPraise adjusts the count on the bean. The new count and state are then shown on the bar
     * and broadcast as a StateEvent for other screens holding the same content.
     */
    private void updatePraiseState(int isPraise, boolean add) {
        mediaBean.addPraise(add);
        mediaBean.setIsPraise(isPraise);
        bottomBar.setPraiseInfo(mediaBean.getPraiseCount(), isPraise, mediaBean.getOpenPraise());

        StateEvent event = new StateEvent();
        event.setPraiseCount(mediaBean.getPraiseCount());
        event.setId(mediaBean.getId());
        event.setPraiseState(isPraise);
        EventBus.getDefault().post(event);
    }


    /**
     * Re-attaches this activity's listener to the shared player before the base class shows the
     * floating window.
     */
    @Override
    public void showFloatWindowDelay() {
        if (VideoPlayerManager.getInstance().getAudioPlayer() != null) {
            VideoPlayerManager.getInstance().getAudioPlayer().setListener(audioListener);
        }
        super.showFloatWindowDelay();
    }

    /**
     * Completion and stop clear the page-script callback after notifying it. Pause keeps the
     * callback so a resume can still report to the page.
     */
    private ListAudioPlayer.AudioPlayerListener audioListener = new ListAudioPlayer.AudioPlayerListener() {
        @Override
        public void onCompletion() {
            updateVoiceState(false);
            voiceStateListener = null;
        }

        @Override
        public void onStopped() {

            updateVoiceState(false);
            voiceStateListener = null;
        }

        @Override
        public void onPlaying() {

            updateVoiceState(true);
        }

        @Override
        public void onPause() {
            updateVoiceState(false);
        }

        @Override
        public void onStart() {
            updateVoiceState(true);
        }
    };

    /**
     * Only free inline content can be read: type 1 with an unpaid inline article bean, or type 11
     * with an unpaid inline media bean; anything else is ignored. If the shared player's current
     * item is this article, its start button is clicked to toggle playback. Otherwise the playlist
     * is replaced with this single item and played. Without a player, one is created, registered
     * globally and the floating window is shown.
     */
    public void startVoice() {
        List<NewsItemBean> newsItemBeanList = new ArrayList<>();
        if ((newsItem.getContentType() == 1
                && newsItem.getArticleBean() != null
                && newsItem.getArticleBean().getLinkType() == 0
                && newsItem.getArticleBean().getPayAmount() == 0)
                || (newsItem.getContentType() == 11
                && newsItem.getMediaBean() != null
                && newsItem.getMediaBean().getLinkType() == 0
                && newsItem.getMediaBean().getPrice() == 0)) {
            newsItemBeanList.add(newsItem);
            if (VideoPlayerManager.getInstance().getAudioPlayer() != null) {
                ListAudioPlayer listAudioPlayer = VideoPlayerManager.getInstance().getAudioPlayer();
                if (listAudioPlayer.getPlayList() != null
                        && listAudioPlayer.getPlayList().size() > listAudioPlayer.getPlayPosition()) {
                    NewsItemBean playingBean = listAudioPlayer.getPlayList().get(listAudioPlayer.getPlayPosition());
                    if (playingBean != null && TextUtils.equals(playingBean.getId(), newsItem.getId())) {
                        VideoPlayerManager.getInstance().getAudioPlayer().setListener(audioListener);
                        listAudioPlayer.getStartButton().performClick();
                        return;
                    }
                }
                listAudioPlayer.setPlayList(newsItemBeanList, 0);
                listAudioPlayer.play(MediaType.voice, newsItem.getId());
            } else {
                ListAudioPlayer audioPlayer = new ListAudioPlayer(context);
                audioPlayer.setListener(audioListener);
                audioPlayer.setPlayList(newsItemBeanList, 0);
                audioPlayer.play(MediaType.voice, newsItem.getId());
                VideoPlayerManager.getInstance().setAudioPlayer(audioPlayer);
                ((BaseActivity) context).showFloatWindowDelay();
            }
        }
    }


    /**
     * Countdown ring for the read reward. It is shown by reportReadStatistics and paused, resumed
     * and cancelled by the lifecycle methods only while visible.
     */
    private IntegralRewardCountDownRing rewardRing;

    /**
     * Forces the state to not playing when the shared player is on another article, so this page
     * never shows someone else's playback. The script callback receives 0 for playing and 1
     * otherwise. A playing icon is a night-mode GIF, a static image under the site flag, or the
     * default GIF; not playing restores the headset icon.
     */
    private void updateVoiceState(boolean isPlay) {


        if (VideoPlayerManager.getInstance().getAudioPlayer() != null) {
            ListAudioPlayer listAudioPlayer = VideoPlayerManager.getInstance().getAudioPlayer();
            if (listAudioPlayer.getPlayList() != null
                    && listAudioPlayer.getPlayList().size() > listAudioPlayer.getPlayPosition()) {
                NewsItemBean playingBean = listAudioPlayer.getPlayList().get(listAudioPlayer.getPlayPosition());
                if (playingBean != null && !TextUtils.equals(playingBean.getId(), newsItem.getId())) {
                    isPlay = false;
                }
            }
        }

        if (voiceStateListener != null) {
            voiceStateListener.invoke(isPlay ? 0 : 1);
        }
        if (isPlay) {
            if (audioButton != null) {
                if (NightModeManager.getInstance().isNightMode()) {
                    ImageLoader.loadGif(ImageLoader.TYPE_GIF, activity, audioButton, R.drawable.gif_voice_playing_dark);
                } else if (SiteConfig.isFlagLowerO()) {
                    audioButton.setImageResource(R.drawable.photo_voice_playing);
                } else {
                    ImageLoader.loadGif(ImageLoader.TYPE_GIF, activity, audioButton, R.drawable.gif_voice_playing);
                }
            }

        } else {
            if (audioButton != null) {
                audioButton.setImageResource(R.drawable.vc_headset);
            }
        }
    }

}

/*
 * Shows one question with its replies, its pictures and its audio, gates the answer behind a
 * price, and lets the viewer praise, share, reply or ask a follow-up. initData2 binds the views
 * and reads the question id from the intent. onResume and pull-to-refresh call requestDetail, and
 * the presenter answers through handleQueryQuestionDetail or handleError. Praise taps go to the
 * presenter; handleAddPraise and handleDelPraise then update the local counter and post an
 * EventBus event. Every bound view's click is forwarded to onClick, which branches on the view id,
 * and some image views later get their own listeners from loadImg.
 */
package com.dravator.basic.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.media.XYRecordPlayer;
import com.dravator.basic.dao.logic.subscribe.QueryQuestionDetailLogic;
import com.dravator.basic.dao.logic.subscribe.QuestionAddPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.QuestionDelPraiseLogic;
import com.dravator.basic.dao.model.events.QuestionPraiseEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.subscribe.QueryQuestionDetailParams;
import com.dravator.basic.dao.model.params.subscribe.QuestionPraiseParams;
import com.dravator.basic.dao.model.params.user.QuestionWatchPayParams;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.QueryQuestionDetailResponse;
import com.dravator.basic.dao.model.response.subscribe.QuestionPraiseResponse;
import com.dravator.basic.dao.presenter.subscribe.QueryQuestionDetailPresenter;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.wrapper.subscribe.QueryQuestionDetailWrapper;
import com.dravator.basic.subscribe.R;
import com.dravator.module_uar.bean.param.PageInfoBean;

import app.state.UserManager;

import app.channel.HistoryRecorder;
import app.channel.PageInfoHelper;
import app.channel.RouteNavigator;
import app.channel.ShareHelper;

import dialog.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import media.ConnectivityUtils;

import app.player.VideoPlayerManager;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import subscribe.QuestionDetailAdapter;

import app.config.ClickSourceHolder;

/**
 * Registered with ARouter under this path. It acts as the presenter's view: the presenter arrives
 * through setPresenter, and results come back through the handle methods.
 */
@Route(path = "/subscribe/QuestionDetailActivity")
public class QuestionDetailActivity extends BaseActivity<QueryQuestionDetailPresenter> implements QueryQuestionDetailWrapper.View, OnRefreshListener {
    /**
     * Title bar controls. The left button finishes the screen and the right button opens the share
     * dialog. The right text is either a reply action or a follow-up-question action, depending on
     * isReplyMode.
     */
    private ImageView rightButton;
    private ImageView leftButton;
    private TextView rightText;
    private TextView titleText;
    /**
     * Header views for the asker and for the first replier. The asker views are filled from the
     * response itself, and the replier views from the first entry of its reply list.
     */
    private ImageView questAvatar;
    private ImageView replyAvatar;
    private TextView questName;
    private TextView replyName;
    private TextView questSign;
    private TextView replyDepartment;
    private TextView questTime;
    private TextView replyTime;

    private ConstraintLayout personalBigLayout;
    private TextView answerText;
    private TextView praiseCountView;
    private TextView contentText;
    private TextView editButton;
    private TextView feeStatusView;
    private EmptyLayout emptyLayout;
    /**
     * Each load makes one of these three containers visible, chosen by the number of pictures: one
     * or more than three picks headPicOne, two picks headPicTwo, and three picks headPicThree.
     */
    private ConstraintLayout headPicOne;
    private ConstraintLayout headPicTwo;
    private ConstraintLayout headPicThree;
    private ImageView praiseIcon;
    private TextView praiseTip;
    /**
     * listPic1 belongs to the single-picture layout, listPic2 and listPic3 to the two-picture
     * layout, and listPic4 to listPic6 to the three-picture layout. onClick maps each one to a
     * photo index by its position in its layout.
     */
    private ImageView listPic1;
    private ImageView listPic2;
    private ImageView listPic3;
    private ImageView listPic4;
    private ImageView listPic5;
    private ImageView listPic6;
    private LinearLayout replayParent;
    /**
     * Played when a praise is being added, not when one is removed.
     */
    private LottieAnimationView praiseAnim;
    private LinearLayout editContainer;
    private SmartRefreshLayout refreshLayout;
    /**
     * On load these players only receive a duration; they get a file URL when tapped.
     */
    private XYRecordPlayer questionPlayer;
    private XYRecordPlayer answerPlayer;
    private LinearLayout picLayout;
    private FrameLayout picOneLayout;

    /**
     * Read from the launching intent in initData2 and sent with every detail and praise request.
     */
    private String questionId;
    /**
     * Starts as the intent value; each successful load then replaces it with the response's media
     * id, which later requests and follow-up questions use.
     */
    private String mediaId;
    /**
     * Passed back in QuestionPraiseEvent. It starts at -1, but initData2 overwrites it with the
     * intent value, and Bundle.getInt returns 0 when that key is absent.
     */
    private int mediaPosition = -1;

    private RecyclerView answerList;
    private QuestionDetailAdapter answerAdapter;

    /**
     * True when the right text opens the reply screen, false when it opens the question input
     * screen.
     */
    private boolean isReplyMode;
    /**
     * Sent as replayType: 1 after showReplyAction, and 2 when the viewer is the asker.
     */
    private int replyType = 1;

    /**
     * First entry of the reply list. It is shown in the main reply section and supplies user_id in
     * openReplyActivity.
     */
    private QueryQuestionDetailResponse replyResponse;
    /**
     * Raw price string from the response; an empty string or "0" counts as free.
     */
    private String price;

    /**
     * 1 when the current user has praised the question, otherwise 0. onClick uses it to choose
     * between adding and removing a praise.
     */
    private int praiseState;
    /**
     * Local counter that the praise callbacks adjust without refetching; it is reset from the
     * response on each load.
     */
    private int praiseCount;
    /**
     * 是否支持定价
     */
    private boolean isPriced = false;
    /**
     * 是否已经付费
     */
    private boolean isPaid = false;
    /**
     * 是否是媒体会员
     */
    private boolean isMediaOwner = false;
    /**
     * 图片、提问者id
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Asker's user id. It is compared with the current user id to decide whether the viewer asked
     * the question.
     */
    private String questionUserId;
    /**
     * Last loaded response. The share action does nothing until this is set.
     */
    private QueryQuestionDetailResponse questionDetail;
    /**
     * Audio URLs kept from the last load and handed to the players only on tap.
     */
    private String questionFileUrl;
    private String answerFileUrl;
    /**
     * Statistics descriptor built on the first successful load and reused afterwards. If no load
     * succeeds it stays null, and onDestroy skips its reports.
     */
    private PageInfoBean pageInfo;

    /**
     * Each tap calls setUp again with the stored URL before starting, so playback uses the URL
     * from the most recent load.
     */
    private void playQuestion(View v) {
        questionPlayer.setUp(questionFileUrl, false, "");
        questionPlayer.startPlayLogic();
    }

    private void playAnswer(View v) {
        answerPlayer.setUp(answerFileUrl, false, "");
        answerPlayer.startPlayLogic();
    }

    /**
     * Every lookup goes through floatView from the base class. Each clickable view is routed to
     * onClick through a small forwarding method; listeners set later on the same view, such as in
     * loadImg, replace these.
     */
    private void bindViews() {
        rightButton = floatView.findViewById(R.id.right_btn);
        leftButton = floatView.findViewById(R.id.left_btn);
        rightText = floatView.findViewById(R.id.right_tv);
        titleText = floatView.findViewById(R.id.title_tv);
        questAvatar = floatView.findViewById(R.id.iv_quest_img);
        replyAvatar = floatView.findViewById(R.id.iv_reply_img);
        questName = floatView.findViewById(R.id.tv_quest_name);
        replyName = floatView.findViewById(R.id.tv_reply_name);
        questSign = floatView.findViewById(R.id.tv_quest_sign);
        replyDepartment = floatView.findViewById(R.id.tv_reply_department);
        questTime = floatView.findViewById(R.id.tv_quest_time);
        replyTime = floatView.findViewById(R.id.tv_reply_time);
        personalBigLayout = floatView.findViewById(R.id.include_personal_big);
        answerText = floatView.findViewById(R.id.detail_answer);
        answerList = floatView.findViewById(R.id.qa_detail_list);
        praiseCountView = floatView.findViewById(R.id.praise_count);
        contentText = floatView.findViewById(R.id.tv_question_content);
        editButton = floatView.findViewById(R.id.tv_service_detail_edit);
        feeStatusView = floatView.findViewById(R.id.tv_fee_status);
        emptyLayout = floatView.findViewById(R.id.empty_view);
        headPicOne = floatView.findViewById(R.id.qa_detail_head_pic_one);
        headPicTwo = floatView.findViewById(R.id.qa_detail_head_pic_two);
        headPicThree = floatView.findViewById(R.id.qa_detail_head_pic_three);
        listPic1 = floatView.findViewById(R.id.qa_list_pic);
        listPic2 = floatView.findViewById(R.id.qa_list_pic_2);
        listPic3 = floatView.findViewById(R.id.qa_list_pic_3);
        listPic4 = floatView.findViewById(R.id.qa_list_pic_4);
        listPic5 = floatView.findViewById(R.id.qa_list_pic_5);
        listPic6 = floatView.findViewById(R.id.qa_list_pic_6);
        replayParent = floatView.findViewById(R.id.ll_replay_parent);
        praiseAnim = floatView.findViewById(R.id.lottie_view);
        editContainer = floatView.findViewById(R.id.ll_edit_container);
        refreshLayout = floatView.findViewById(R.id.smart_refresh_layout);
        questionPlayer = floatView.findViewById(R.id.rpv_question);
        answerPlayer = floatView.findViewById(R.id.rpv_anwser);
        picLayout = floatView.findViewById(R.id.pic_layout);
        picOneLayout = floatView.findViewById(R.id.pic_one_layout);
        praiseIcon = floatView.findViewById(R.id.iv_praise);
        praiseTip = floatView.findViewById(R.id.tv_praise_tip);
        rightText.setOnClickListener(this::onRightTextClick);
        leftButton.setOnClickListener(this::onLeftButtonClick);
        emptyLayout.setOnClickListener(this::onEmptyViewClick);
        praiseIcon.setOnClickListener(this::onPraiseClick);
        feeStatusView.setOnClickListener(this::onFeeStatusClick);
        listPic1.setOnClickListener(this::onPicOneClick);
        listPic2.setOnClickListener(this::onPicTwoClick);
        listPic3.setOnClickListener(this::onPicThreeClick);
        listPic4.setOnClickListener(this::onPicFourClick);
        listPic5.setOnClickListener(this::onPicFiveClick);
        listPic6.setOnClickListener(this::onPicSixClick);
        editButton.setOnClickListener(this::onEditClick);
        rightButton.setOnClickListener(this::onRightButtonClick);
    }

    @Override
    public void initData2() {
        // Views must be bound before any of the steps below touch them.
        bindViews();
        leftButton.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.string_detail));
        titleText.setTextColor(ContextCompat.getColor(activity, R.color.common_title));
        rightButton.setVisibility(View.VISIBLE);
        rightText.setTextSize(16);
        editButton.setVisibility(View.GONE);
        questionPlayer.setOnClickListener(this::playQuestion);
        answerPlayer.setOnClickListener(this::playAnswer);
        // Without extras there is no question id. The screen then shows the network error state
        // and skips wiring the refresh, the adapter and the retry listener.
        if (getIntent() == null || getIntent().getExtras() == null) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        Bundle bundle = getIntent().getExtras();
        // questionId comes from the "id" extra. mediaId and the media_position used by praise
        // events come from the same extras.
        questionId = bundle.getString("id");
        mediaId = getIntent().getStringExtra("mediaId");
        mediaPosition = bundle.getInt("media_position");
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        answerAdapter = new QuestionDetailAdapter(this);
        answerAdapter.setDefaultViewType(111);
        answerList.setLayoutManager(new LinearLayoutManager(this));
        answerList.setAdapter(answerAdapter);
        // Row clicks in the reply list: the edit button opens the reply screen for that row. A
        // row's record player first stops ConnectivityUtils playback if it is active, then sets up
        // and plays that row's file.
        answerAdapter.setItemViewClickListener((adapter, v, position) -> {
            QueryQuestionDetailResponse response = answerAdapter.getItems().get(position);
            if (v.getId() == R.id.tv_service_edit) {
                openReplyActivity(response);
            } else if (v.getId() == R.id.rpv_question) {
                if (ConnectivityUtils.isActive()) {
                    ConnectivityUtils.stop();
                }
                XYRecordPlayer recordPlayer = (XYRecordPlayer) v;
                recordPlayer.setUp(response.getFileUrl(), false, "");
                recordPlayer.startPlayLogic();
            }
        });
        // Tapping the error layout switches to the loading state and retries. The empty_view
        // branch in onClick also retries, but without showing the loading state.
        emptyLayout.setOnLayoutClickListener(v -> {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            requestDetail();
        });
    }

    /**
     * 加载头像
     */
    private void loadAvatar(String url, ImageView imageView) {
        // An empty or null URL sets the circle placeholder directly, without requesting an image.
        // Otherwise the same placeholder is used while loading and on error.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, this, imageView, url, R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
        } else {
            imageView.setImageResource(R.drawable.ic_circle_replace);
        }
    }

    /**
     * Does nothing while presenter is null. The media id is sent only when the current user holds
     * that media id, so other viewers query without it.
     */
    private void requestDetail() {
        if (presenter != null) {
            QueryQuestionDetailParams queryQuestionDetailParams = new QueryQuestionDetailParams();
            queryQuestionDetailParams.userId = UserManager.getInstance().getUserId();
            if (UserManager.getInstance().hasMediaId(mediaId)) {
                queryQuestionDetailParams.mediaId = mediaId;
            }
            queryQuestionDetailParams.id = questionId;
            presenter.queryQuestionDetail(queryQuestionDetailParams);
        }
    }

    @Override
    public void setPresenter(QueryQuestionDetailWrapper.Presenter presenter) {
        // Casts to the concrete presenter type, so any other Presenter implementation throws
        // ClassCastException here.
        this.presenter = (QueryQuestionDetailPresenter) presenter;
    }

    /**
     * The answer list follows the given visibility only when the adapter holds rows beyond the
     * main reply; otherwise it stays hidden. The praise controls are made visible whatever value
     * is passed, so the paywalled state still shows them.
     */
    private void setContentVisibility(int visible) {
        answerText.setVisibility(visible);
        if (answerAdapter.getItems().size() > 0) {
            answerList.setVisibility(visible);
        } else {
            answerList.setVisibility(View.GONE);
        }
        praiseIcon.setVisibility(View.VISIBLE);
        praiseCountView.setVisibility(View.VISIBLE);
        praiseTip.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the right text into reply mode with replyType 1. onClick then sends the question id and
     * asker id to the reply screen.
     */
    private void showReplyAction(int resId) {
        rightText.setText(getString(resId));
        isReplyMode = true;
        rightText.setVisibility(View.VISIBLE);
        replyType = 1;
    }

    /**
     * Built only once; later responses, pull-to-refresh included, get the cached bean back
     * unchanged. It reads the mediaId field, which handleQueryQuestionDetail has just replaced
     * with the response's media id.
     */
    private PageInfoBean buildPageInfo(QueryQuestionDetailResponse response) {
        if (pageInfo == null) {
            pageInfo = new PageInfoBean();
            pageInfo.setMediaId(mediaId);
            pageInfo.setPublishTime(response.getCreateTime());
            pageInfo.setContentId(response.getId());
            pageInfo.setContentType(42);
            pageInfo.setMediaName(response.getMediaName());
            pageInfo.setClickSource(ClickSourceHolder.clickSource);
        }
        return pageInfo;
    }

    @Override
    public void handleQueryQuestionDetail(QueryQuestionDetailResponse response) {
        // Ends any pull-to-refresh and hides the loading or error layout before binding the data.
        refreshLayout.finishRefresh();
        emptyLayout.hide();
        questionUserId = response.getUserId();
        mediaId = response.getMediaId();
        questionDetail = response;
        buildPageInfo(response);
        // These statistics calls run on every successful load, refreshes included. The visit id is
        // therefore added on each load, while onDestroy removes it once.
        PageInfoHelper.reportEnd(pageInfo);
        AppStatisticUtils.getInstance().addVisitNewsId(pageInfo.getContentId());
        AppStatisticUtils.getInstance().trackPage(this, this, ContentParams.pageInfoParams(pageInfo));
        AppStatisticUtils.getInstance().reportPageVisit();
        // Recorded with the intent's question id and content type 42, the same type used for
        // pageInfo and for sharing.
        HistoryRecorder.record(new NewsItemBean(
                questionId, 42
        ));

        // Media ownership is recomputed from the response's media id, and owners have the session
        // key saved for that media.
        isMediaOwner = UserManager.getInstance().hasMediaId(mediaId);
        if (isMediaOwner) {
            UserManager.getInstance().saveSessionKey(mediaId);
        }
        price = response.getPrice();
        // Any non-empty price other than "0" marks the question as priced. For example, "9.9" sets
        // isPriced, while "" or "0" leave it unchanged.
        if ((!TextUtils.isEmpty(price)) && !TextUtils.equals(price, "0")) {
            isPriced = true;
        }
        loadAvatar(response.getUserPortrait(), questAvatar);

        // A question is shown either as text or as audio. Without a file URL the text is shown and
        // the player hidden. With one, the player gets the duration and the URL is kept for
        // playQuestion.
        if (TextUtils.isEmpty(response.getFileUrl())) {
            questionPlayer.setVisibility(View.GONE);
            contentText.setText(response.getContent());
            contentText.setVisibility(View.VISIBLE);
        } else {
            questionPlayer.setData(response.getDuration());
            questionPlayer.setVisibility(View.VISIBLE);
            questionFileUrl = response.getFileUrl();
            contentText.setVisibility(View.GONE);
        }

        questName.setText(response.getUserName());
        questSign.setText(response.getUserSign());
        questTime.setText(DateUtils.formatTime(response.getCreateTime(), false));
        // Payment and praise state are taken fresh from the server on every load, overwriting any
        // local praise changes.
        isPaid = response.getIsPaid() == 1;
        praiseState = response.getIsPraise();
        praiseCount = response.getPraiseCount();
        refreshPraiseView();
        // picList is cleared and refilled on every load, so the photo clicks in onClick always use
        // the current files.
        picList.clear();
        if (response.getFiles() != null && response.getFiles().size() > 0) {
            picList.addAll(response.getFiles());
            // Counts above three fall through to the default case, which shows only the first
            // picture in the single-picture layout.
            switch (response.getFiles().size()) {
                case 1:
                default:
                    picOneLayout.setVisibility(View.VISIBLE);
                    headPicOne.setVisibility(View.VISIBLE);
                    // Sizing needs the container's measured width, so loading waits for the next
                    // pre-draw pass. The listener removes itself so it runs once, and returning
                    // false cancels only that frame.
                    picOneLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            getPicOneLayout(QuestionDetailActivity.this).getViewTreeObserver().removeOnPreDrawListener(this);
                            // Loads a Bitmap so its pixel size is known before display. The
                            // failure and clear callbacks do nothing, which leaves listPic1 as it
                            // was.
                            ImageLoader.loadTarget(Bitmap.class, 1, getActivityContext(QuestionDetailActivity.this), response.getFiles().get(0), new CustomViewTarget<ImageView, Bitmap>(getListPic1(QuestionDetailActivity.this)) {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {

                                }

                                @Override
                                public void onResourceCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // 选择适配单张图片
                                    int intrinsicWidth = resource.getWidth();
                                    int intrinsicHeight = resource.getHeight();
                                    float aspectRatio = intrinsicWidth / (float) intrinsicHeight;
                                    // Only portrait images, taller than wide, are resized;
                                    // landscape and square images keep the view's existing layout
                                    // params.
                                    if (intrinsicHeight > intrinsicWidth) {
                                        // Both sides are scaled by the width/height ratio. The
                                        // height is then capped at the container width, and the
                                        // width is kept between a third of the container width and
                                        // the full width. For a 600x1200 bitmap in a 900-pixel
                                        // container: ratio 0.5, height 600, width 300, which
                                        // already equals the lower bound 900/3, so the view
                                        // becomes 300x600.
                                        int picHeight = (int) ((aspectRatio * intrinsicHeight));
                                        int picWidth = (int) ((aspectRatio * intrinsicWidth));
                                        picHeight = picHeight > getPicOneLayout(QuestionDetailActivity.this).getWidth() ? getPicOneLayout(QuestionDetailActivity.this).getWidth() : picHeight;
                                        picWidth = picWidth < getPicOneLayout(QuestionDetailActivity.this).getWidth() / 3 ? getPicOneLayout(QuestionDetailActivity.this).getWidth() / 3 : picWidth;
                                        picWidth = picWidth > getPicOneLayout(QuestionDetailActivity.this).getWidth() ? getPicOneLayout(QuestionDetailActivity.this).getWidth() : picWidth;
                                        ViewGroup.LayoutParams lp = getListPic1(QuestionDetailActivity.this).getLayoutParams();
                                        lp.width = picWidth;
                                        lp.height = picHeight;
                                        getListPic1(QuestionDetailActivity.this).setLayoutParams(lp);
                                    }
                                    // The bitmap is set directly and no listener is attached here,
                                    // so taps on listPic1 reach onClick, which opens photo index
                                    // 0.
                                    getListPic1(QuestionDetailActivity.this).setImageBitmap(resource);
                                }
                            });
                            return false;
                        }
                    });
                    break;
                case 2:
                    headPicTwo.setVisibility(View.VISIBLE);
                    // Each of the two images is sized to a square half the container's measured
                    // width before loading; a 720-pixel container gives two 360x360 views.
                    picLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            getPicLayout(QuestionDetailActivity.this).getViewTreeObserver().removeOnPreDrawListener(this);
                            ViewGroup.LayoutParams lp = getListPic2(QuestionDetailActivity.this).getLayoutParams();
                            lp.width = getPicLayout(QuestionDetailActivity.this).getWidth() / 2;
                            lp.height = getPicLayout(QuestionDetailActivity.this).getWidth() / 2;
                            getListPic2(QuestionDetailActivity.this).setLayoutParams(lp);
                            ViewGroup.LayoutParams lp2 = getListPic3(QuestionDetailActivity.this).getLayoutParams();
                            lp2.width = getPicLayout(QuestionDetailActivity.this).getWidth() / 2;
                            lp2.height = getPicLayout(QuestionDetailActivity.this).getWidth() / 2;
                            getListPic3(QuestionDetailActivity.this).setLayoutParams(lp2);
                            QuestionDetailActivity.this.loadImg(response.getFiles(), response.getFiles().get(0), getListPic2(QuestionDetailActivity.this), 0);
                            QuestionDetailActivity.this.loadImg(response.getFiles(), response.getFiles().get(1), getListPic3(QuestionDetailActivity.this), 1);
                            return false;
                        }
                    });
                    break;
                case 3:
                    // The three-picture views load immediately with their existing layout sizes,
                    // and loadImg attaches their photo listeners.
                    headPicThree.setVisibility(View.VISIBLE);
                    loadImg(response.getFiles(), response.getFiles().get(0), listPic4, 0);
                    loadImg(response.getFiles(), response.getFiles().get(1), listPic5, 1);
                    loadImg(response.getFiles(), response.getFiles().get(2), listPic6, 2);
                    break;
            }
        }
        // True when the logged-in user asked this question; it drives the follow-up action and
        // opens paywalled content.
        boolean isMe = TextUtils.equals(questionUserId, UserManager.getInstance().getUserId());
        List<QueryQuestionDetailResponse> answerData = new ArrayList<>();
        // The first reply becomes the main answer block and is removed from the copied list, so
        // the adapter holds only later replies. A list of one leaves the adapter empty, and
        // setContentVisibility then keeps the answer list hidden.
        if (response.getList() != null && response.getList().size() > 0) {
            replayParent.setVisibility(View.VISIBLE);
            answerData.addAll(response.getList());
            replyResponse = answerData.get(0);
            loadAvatar(replyResponse.getMediaPortrait(), replyAvatar);
            replyName.setText(replyResponse.getMediaName());
            replyDepartment.setText(replyResponse.getMediaRank());
            replyTime.setText(DateUtils.formatTime(replyResponse.getCreateTime(), false));
            replyTime.setVisibility(View.VISIBLE);

            // Like the question, the main reply is shown either as text or as audio. The audio URL
            // is kept for playAnswer.
            if (TextUtils.isEmpty(replyResponse.getFileUrl())) {
                answerText.setText(replyResponse.getContent());
                answerPlayer.setVisibility(View.GONE);
                answerText.setVisibility(View.VISIBLE);
            } else {
                answerPlayer.setVisibility(View.VISIBLE);
                answerText.setVisibility(View.GONE);
                answerPlayer.setData(replyResponse.getDuration());
                answerFileUrl = replyResponse.getFileUrl();
            }

            answerData.remove(0);
            answerAdapter.setItems(true, answerData);

            // Content is open to paid users, media owners, free questions and the asker. In the
            // else branch isPaid is false and isPriced is true, so updatePayState takes its priced
            // branch: it shows the price followed by the onlookers text and hides the answer.
            if (isPaid || isMediaOwner || !isPriced || isMe) {
                praiseIcon.setVisibility(View.VISIBLE);
                praiseCountView.setVisibility(View.VISIBLE);
                praiseTip.setVisibility(View.VISIBLE);
                // A media owner viewing someone else's question gets the reply action. The edit
                // button appears only when the question text view holds text and the main reply's
                // category is 1.
                if (isMediaOwner && !isMe) {
                    showReplyAction(R.string.string_reply);
                    if (!TextUtils.isEmpty(contentText.getText()) && replyResponse.getCategory() == 1) {
                        editButton.setVisibility(View.VISIBLE);
                    } else {
                        editButton.setVisibility(View.GONE);
                    }
                } else if (isMe) {
                    rightText.setText(getString(R.string.string_make_question));
                    isReplyMode = false;
                    replyType = 2;
                    rightText.setVisibility(View.VISIBLE);
                }
                setContentVisibility(View.VISIBLE);
            } else {
                updatePayState(R.string.string_pay_onlookers);
            }
        } else if (isMediaOwner && !isMe) {
            showReplyAction(R.string.string_reply);
        }
    }

    @Override
    public void handleAddPraise(QuestionPraiseResponse response) {
        // Updates the local count instead of reloading, then broadcasts the new count and state.
        praiseState = 1;
        praiseCount += 1;
        refreshPraiseView();
        postPraiseEvent(1);
    }

    @Override
    public void handleDelPraise(CommonResponse response) {
        praiseState = 0;
        // Removing a praise never takes the count below zero; from 0 it stays 0.
        if (praiseCount > 0) {
            praiseCount -= 1;
        }
        refreshPraiseView();
        postPraiseEvent(0);
    }

    @Override
    public void handleEditAnswerQuestion(CommonResponse response) {

    }

    @Override
    public void handleError(boolean error, String domain, int code, String msg) {
        DialogUtils.dismissLoading();
        if (TextUtils.equals(QuestionAddPraiseLogic.class.getName(), domain)) {
            ToastUtils2.showInfo(getString(R.string.praise_failure));
        } else if (TextUtils.equals(QuestionDelPraiseLogic.class.getName(), domain)) {
            ToastUtils2.showInfo(getString(R.string.cancel_failure));
        } else if (TextUtils.equals(QueryQuestionDetailLogic.class.getName(), domain)) {
            refreshLayout.finishRefresh();
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            ToastUtils2.showInfo(msg);
        }
    }

    private void refreshPraiseView() {
        // The count and the icon both follow praiseState: 1 gives the red text and the praised
        // icon, and any other value gives the grey text and the plain icon.
        praiseCountView.setText(String.valueOf(praiseCount));
        if (praiseState == 1) {
            praiseCountView.setTextColor(ContextCompat.getColor(this, R.color.color_theme_red));
            praiseIcon.setImageResource(R.mipmap.ic_detail_praised);
        } else {
            praiseCountView.setTextColor(ContextCompat.getColor(this, R.color.color_99));
            praiseIcon.setImageResource(R.mipmap.ic_detail_praise);
        }
    }

    /**
     * Opens the photo viewer route with all pictures as one comma-joined string and the tapped
     * position as photo_index.
     */
    public static void openPhotoDetail(List<String> picList, int pos, View v) {
        ARouter.getInstance()
                .build("/news/photoDetail")
                .withString("picString", list2str(picList))
                .withInt("photo_index", pos).navigation();
    }

    public void loadImg(List<String> picList, String url, ImageView iv, int pos) {
        // Uses the same 1:1 placeholder while loading and on error. The listener captures pos and
        // replaces the onClick routing set in bindViews for that view.
        ImageLoader.loadImage(0, this, iv, url, R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
        iv.setOnClickListener(view -> openPhotoDetail(picList, pos, view));
    }

    private void postPraiseEvent(int state) {
        // Carries the updated count, the list position from the intent, the new state and the
        // question id.
        EventBus.getDefault().post(new QuestionPraiseEvent(praiseCount, mediaPosition, state, questionId));
    }

    /**
     * Appends a comma after each value, then cuts the last character: ["a","b"] becomes "a,b," and
     * then "a,b". It needs at least one entry, since substring(0, -1) on an empty result throws;
     * the picture branches of onClick check picList before calling.
     */
    public static String list2str(List<String> datalist) {
        String result = "";
        for (String value : datalist) {
            result += value + ",";
        }
        result = result.substring(0, result.length() - 1);//去除最后一个“,”

        return result;
    }

    private void openReplyActivity(QueryQuestionDetailResponse response) {
        Bundle bundle = new Bundle();
        // user_id always comes from the main reply, while content and id come from the given
        // response. A row edit from the adapter therefore sends the main replier's id with that
        // row's own text and id.
        bundle.putString("user_id", replyResponse.getUserId());
        bundle.putString("reply_content", response.getContent());
        bundle.putString("id", response.getId());
        RouteNavigator.navigateFromActivityIfLoggedIn("/subscribe/ReplyQuestionActivity", activity, bundle);
    }

    private void updatePayState(int resId) {
        // A free question, or a priced one that is paid, hides the fee label and shows the
        // content. An unpaid priced question shows the label and hides the answer.
        if ((isPriced && isPaid) || !isPriced) {
            feeStatusView.setVisibility(View.GONE);
            setContentVisibility(View.VISIBLE);
        } else if (isPriced) {
            feeStatusView.setVisibility(View.VISIBLE);
            feeStatusView.setText(price + getString(resId));
            setContentVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Stay statistics are reported before super.onDestroy, and only if a load succeeded. The
        // players are released after it.
        if (pageInfo != null) {
            PageInfoHelper.reportDuration(pageInfo, 1.0, enterTime);
            AppStatisticUtils.getInstance().reportPageStay(enterTime, ContentParams.pageInfoParams(pageInfo));
            AppStatisticUtils.getInstance().removeVisitNewsId(pageInfo.getContentId());
        }
        super.onDestroy();
        VideoPlayerManager.releaseAll();
        if (answerPlayer != null) {
            answerPlayer.release();
        }
        if (questionPlayer != null) {
            questionPlayer.release();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current. questionId and mediaId are read only in initData2, so later
        // requests keep the values from that read.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses every player tracked by VideoPlayerManager when the screen leaves the foreground.
        VideoPlayerManager.pauseAll();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reuses the same request; handleQueryQuestionDetail or handleError stops
        // the refresh indicator.
        requestDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the detail on every resume, including the first start after initData2, so
        // returning from the reply or input screens reloads the data.
        requestDetail();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_aq_detail;
    }

    /**
     * Each forwarder passes its view to onClick, which branches on the view id.
     */
    private void onRightTextClick(View v) {
        onClick(v);
    }

    private void onLeftButtonClick(View v) {
        onClick(v);
    }

    private void onEmptyViewClick(View v) {
        onClick(v);
    }

    private void onPraiseClick(View v) {
        onClick(v);
    }

    private void onFeeStatusClick(View v) {
        onClick(v);
    }

    private void onPicOneClick(View v) {
        onClick(v);
    }

    private void onPicTwoClick(View v) {
        onClick(v);
    }

    private void onPicThreeClick(View v) {
        onClick(v);
    }

    private void onPicFourClick(View v) {
        onClick(v);
    }

    private void onPicFiveClick(View v) {
        onClick(v);
    }

    private void onPicSixClick(View v) {
        onClick(v);
    }

    private void onEditClick(View v) {
        onClick(v);
    }

    private void onRightButtonClick(View v) {
        onClick(v);
    }

    private void onClick(View view) {
        if (view.getId() == R.id.right_tv) {
            // Reply mode opens the reply screen for the question itself, passing the asker's user
            // id. Otherwise the question input screen opens for a follow-up question.
            if (isReplyMode) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReplay", isReplyMode);
                bundle.putInt("replayType", replyType);
                bundle.putString("id", questionId);
                bundle.putString("user_id", questionUserId);
                RouteNavigator.navigateFromActivityIfLoggedIn("/subscribe/ReplyQuestionActivity", activity, bundle);
            } else {
                Bundle bundle = new Bundle();
                // Follow-up questions are created with price "0" and point back to this question
                // through source_root_id.
                bundle.putString("questionPrice", "0");
                bundle.putString("mediaId", mediaId);
                bundle.putString("source_root_id", questionId);
                bundle.putInt("replayType", replyType);
                RouteNavigator.navigateFromActivityIfLoggedIn("/subscribe/InputQuestionActivity", activity, bundle);
            }
        } else if (R.id.left_btn == view.getId()) {
            finish();
        } else if (R.id.empty_view == view.getId()) {
            // Retries the load without switching the empty layout to its loading state.
            requestDetail();
        } else if (R.id.iv_praise == view.getId()) {
            // Requires login and a question id. The animation plays at tap time, before the add
            // request returns, while the count and icon change only in the callbacks.
            if (UserManager.getInstance().isLoggedIn()) {
                if (!TextUtils.isEmpty(questionId)) {
                    QuestionPraiseParams questionPraiseParams = new QuestionPraiseParams();
                    questionPraiseParams.setId(questionId);
                    questionPraiseParams.setUserId(UserManager.getInstance().getUserId());
                    if (praiseState == 0) {
                        presenter.addPraise(questionPraiseParams);
                        praiseAnim.setVisibility(View.VISIBLE);
                        praiseAnim.playAnimation();
                    } else {
                        presenter.delPraise(questionPraiseParams);
                    }
                }
            } else {
                RouteNavigator.openLoginPage(activity);
            }
        } else if (R.id.tv_fee_status == view.getId()) {
            // A logged-out user is sent to the login page instead of continuing.
            if (UserManager.getInstance().isLoggedIn()) {
                QuestionWatchPayParams payParams = new QuestionWatchPayParams();
                payParams.setUsername(UserManager.getInstance().getUserInfo().getUsername());
                payParams.setUserId(UserManager.getInstance().getUserId());
                payParams.setQuestionId(questionId);
                payParams.setPrice(price);
            } else {
                RouteNavigator.openLoginPage(activity);
            }
        } else if (R.id.tv_service_detail_edit == view.getId()) {
            // Edits the main reply, so openReplyActivity receives replyResponse for both the user
            // id and the content.
            openReplyActivity(replyResponse);
        } else if (view.getId() == R.id.qa_list_pic || view.getId() == R.id.qa_list_pic_2 || view.getId() == R.id.qa_list_pic_4) {
            if (!picList.isEmpty()) {

                ARouter.getInstance()
                        .build("/news/photoDetail")
                        .withString("picString", list2str(picList))
                        .withInt("photo_index", 0).navigation();
            }
        } else if (view.getId() == R.id.qa_list_pic_3 || view.getId() == R.id.qa_list_pic_5) {
            if (!picList.isEmpty()) {
                ARouter.getInstance()
                        .build("/news/photoDetail")
                        .withString("picString", list2str(picList))
                        .withInt("photo_index", 1).navigation();
            }
        } else if (view.getId() == R.id.qa_list_pic_6) {
            if (!picList.isEmpty()) {

                ARouter.getInstance()
                        .build("/news/photoDetail")
                        .withString("picString", list2str(picList))
                        .withInt("photo_index", 2).navigation();
            }
        } else if (view.getId() == R.id.right_btn) {
            // Sharing needs a loaded detail. The title falls back to the app package name and the
            // summary to a string resource when the question has no text, as with audio questions.
            if (questionDetail != null) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setShareUrl(questionDetail.getShareUrl());
                shareInfo.setShareTitle(TextUtils.isEmpty(questionDetail.getContent()) ? AppContextUtils.getAppPackageName(activity) : questionDetail.getContent());
                shareInfo.setShareSummary(TextUtils.isEmpty(questionDetail.getContent()) ? getResources().getString(R.string.question_detail) : questionDetail.getContent());
                shareInfo.setMediaId(questionDetail.getMediaId());
                shareInfo.type = 42;
                shareInfo.id = questionDetail.getId();
                ShareHelper.getInstance().showShareDialogDefault(activity, shareInfo, false);
            }
        }
    }

    /**
     * Static accessors that read an instance's private views. The pre-draw and image-target
     * callbacks in handleQueryQuestionDetail go through them.
     */
    public static ImageView getListPic2(QuestionDetailActivity questionDetailActivity) {
        return questionDetailActivity.listPic2;
    }

    public static LinearLayout getPicLayout(QuestionDetailActivity questionDetailActivity) {
        return questionDetailActivity.picLayout;
    }

    public static ImageView getListPic3(QuestionDetailActivity questionDetailActivity) {
        return questionDetailActivity.listPic3;
    }

    public static FrameLayout getPicOneLayout(QuestionDetailActivity questionDetailActivity) {
        return questionDetailActivity.picOneLayout;
    }

    /**
     * Returns the context field inherited from the base class; the single-picture Bitmap load uses
     * it.
     */
    public static Context getActivityContext(QuestionDetailActivity questionDetailActivity) {
        return questionDetailActivity.context;
    }

    public static ImageView getListPic1(QuestionDetailActivity questionDetailActivity) {
        return questionDetailActivity.listPic1;
    }
}

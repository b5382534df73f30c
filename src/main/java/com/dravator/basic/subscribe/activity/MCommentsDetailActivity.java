/*
 * Shows one root comment with its paged replies, and lets the user reply to, praise or delete the
 * root or any reply. initData2 binds the views and reads the "comment_article" and
 * "comment_pageinfo" extras. It then registers this activity as all three CommentPresenter
 * listeners and asks for the first page. The presenter reports back through handleMChildComments,
 * the praise callbacks, addMChildCommentSuccess and the error handlers. pageIndex is shared state:
 * refresh and retry reset it to 1, and each successful page advances it. When commentAction is
 * set, finish writes result code 10002 carrying the updated comment_article extra.
 */
package com.dravator.basic.subscribe.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.comment.ShrinkTextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.subscribe.MAddChildCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MCommentPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.MQueryChildCommentsParams;
import com.dravator.basic.dao.model.response.news.CommentActionBean;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.subscribe.R;
import com.dravator.module_uar.bean.param.PageInfoBean;

import org.greenrobot.eventbus.Subscribe;

import app.state.UserManager;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommentAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.channel.PageInfoHelper;
import app.channel.RouteNavigator;

import app.comment.CommentInputDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import decoration.ListDividerDecoration;

import app.dialog.CommonDialog;

import app.menu.CommentMenuDialog;

import app.event.CommentDeleteEvent;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import account.AccountUtils;
import app.presenter.CommentPresenter;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 回复详情
 */
@Route(path = "/subscribe/MCommentsDetailActivity")
public class MCommentsDetailActivity extends BaseActivity implements
        BaseRecyclerAdapter.OnItemViewClickListener, OnRefreshLoadMoreListener, CommentPresenter.Listener, CommentPresenter.CommentAddView, CommentPresenter.CommentPresenterListener {


    public SmartRefreshLayout refreshLayout;
    public ImageView headImage;
    public TextView userNameText;
    public ShrinkTextView contentText;
    public TextView praiseText;
    public LRecyclerView childList;
    public EmptyLayout emptyLayout;

    public ImageButton leftButton;

    public TextView dateText;
    public RelativeLayout commentLayout;
    public TextView titleText;
    public TextView actionText;

    public ImageView moreImage;

    public View actionView;
    public View praiseView;
    public View leftView;
    public View commentView;
    public View moreView;

    /**
     * Parsed from the "comment_article" extra. Its isComment flag decides whether replying is
     * allowed, its id is sent as the content id of new replies, and its comment total is kept up
     * to date and returned on finish.
     */
    public CommentActionBean commentAction;
    /**
     * The root comment shown in the header. handleDelComment sets it to null when the root itself
     * is deleted, so returnResult does not write it back.
     */
    public MNewsCommentResponse commentResponse;

    public CommentAdapter<MNewsCommentResponse> replyAdapter;
    public LRecyclerViewAdapter adapterWrapper;

    /**
     * Reply total from the last page response. It is incremented locally when a reply is added, so
     * the title stays current without a reload.
     */
    public int replyCount;

    /**
     * Theme color, used for the user name and for the praised state of the praise text.
     */
    public int praiseColor;

    public CommentPresenter commentPresenter;

    public PageInfoBean pageInfo;

    /**
     * Paging is driven by the SmartRefreshLayout, so the LRecyclerView's own refresh and load-more
     * are switched off. With no intent, only the no-comment state is shown, and no presenter
     * listener is set. Otherwise this expects the comment_article extra to be present, because
     * commentResponse is read from it.
     */
    @Override
    public void initData2() {
        bindViews(floatView);

        TextView mTvComment = findViewById(R.id.tv_comment);
        if (mTvComment != null) {
            mTvComment.setHint(AppFeatureConfig.getSayingSomethingHint(getApplicationContext()));
        }

        praiseColor = AppThemeInstance.getInstance().getThemeColor();

        leftButton.setVisibility(View.VISIBLE);

        replyAdapter = new CommentAdapter<>(activity);
        replyAdapter.setCommentType(23);
        childList.setLayoutManager(new LinearLayoutManager(activity));
        childList.addItemDecoration(new ListDividerDecoration(activity));
        adapterWrapper = new LRecyclerViewAdapter(replyAdapter);
        childList.setAdapter(adapterWrapper);
        childList.setLoadMoreEnabled(false);
        childList.setPullRefreshEnabled(false);
        replyAdapter.setItemViewClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        commentPresenter = new CommentPresenter(activity);
        Intent intent = getIntent();
        if (intent == null) {
            emptyLayout.showError(10, getString(R.string.error_no_comment));
            return;
        }
        commentAction = getIntent().getParcelableExtra("comment_article");
        pageInfo = getIntent().getParcelableExtra("comment_pageinfo");
        commentResponse = commentAction.getMNewsCommentResponse();
        emptyLayout.setOnLayoutClickListener(this::onRetryClick);
        commentPresenter.setViewListener(this);
        commentPresenter.setAddCommentListener(this);
        commentPresenter.setResultListener(this);
        // An isComment of 0 hides the reply bar and the reply count. The same flag also blocks
        // every showReplyDialog call below.
        commentLayout.setVisibility(commentAction.getIsComment() == 0 ? View.GONE : View.VISIBLE);
        actionText.setVisibility(commentAction.getIsComment() == 0 ? View.GONE : View.VISIBLE);

        replyAdapter.setDetailMode(commentAction.getIsComment());

        initView();
        requestChildComments();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.layout_news_single_commet_detail;
    }

    /**
     * actionView and actionText are the same view, and so are praiseView/praiseText and the left
     * and more views. Every listener ends up in onActionClick, which dispatches by view id.
     */
    private void bindViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.smart_refresh);
        headImage = rootView.findViewById(R.id.iv_head);
        userNameText = rootView.findViewById(R.id.tv_user_name);
        contentText = rootView.findViewById(R.id.tv_comment_content);
        praiseText = rootView.findViewById(R.id.tv_comment_praise);
        childList = rootView.findViewById(R.id.rlv_child);
        emptyLayout = rootView.findViewById(R.id.empty_view);

        leftButton = rootView.findViewById(R.id.left_btn);

        dateText = rootView.findViewById(R.id.tv_comment_date);
        commentLayout = rootView.findViewById(R.id.rl_comment);
        titleText = rootView.findViewById(R.id.title_tv);
        actionText = rootView.findViewById(R.id.tv_comment_action);

        moreImage = rootView.findViewById(R.id.iv_more);

        actionView = rootView.findViewById(R.id.tv_comment_action);
        praiseView = rootView.findViewById(R.id.tv_comment_praise);
        leftView = rootView.findViewById(R.id.left_btn);
        commentView = rootView.findViewById(R.id.tv_comment);
        moreView = rootView.findViewById(R.id.iv_more);

        actionView.setOnClickListener(v -> onActionViewClick(v));
        praiseView.setOnClickListener(v -> onPraiseViewClick(v));
        leftView.setOnClickListener(v -> onLeftButtonClick(v));
        commentView.setOnClickListener(v -> onCommentViewClick(v));
        moreView.setOnClickListener(v -> onMoreViewClick(v));
    }

    /**
     * A reply to the root passes the root id as both replyId and firstCommentId. For praise,
     * isPraise is true when the comment is not yet praised (getIsPraise() == 0), so the click
     * toggles the state.
     */
    private void onActionClick(View v) {
        final int id = v.getId();
        if (R.id.tv_comment_action == id || R.id.tv_comment == id) {
            if (commentAction.getIsComment() == 1) {
                showReplyDialog(commentResponse.getUserName(), commentResponse.getId(), commentResponse.getId());
            }
        } else if (R.id.tv_comment_praise == id) {
            boolean isPraise = commentResponse.getIsPraise() == 0;
            doPraise(isPraise, commentResponse.getId(), commentResponse.getLevel());
        } else if (R.id.left_btn == id) {
            finish();
        } else if (R.id.iv_more == id) {
            showMoreDialog(commentResponse);
        }
    }

    /**
     * The style is chosen from commentResponse's current isPraise, so callers must update that
     * flag first, as praiseSuccess and delPraiseSuccess do.
     */
    private void showPraiseState(String countDesc) {
        praiseText.setText(countDesc);
        final Drawable drawable;
        if (commentResponse.getIsPraise() == 0) {
            praiseText.setTextColor(ContextCompat.getColor(activity, R.color.black_comment));
            drawable = ContextCompat.getDrawable(activity, R.drawable.ic_news_praise_xs);
        } else {
            praiseText.setTextColor(praiseColor);
            drawable = ContextCompat.getDrawable(activity, R.drawable.ic_news_praise_selected_xs);
        }
        praiseText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * The menu's delete action opens showDeleteConfirm. On confirm, DeleteCommentCallback calls
     * deleteComment on this activity's presenter through getPresenter.
     */
    private void showMoreDialog(MNewsCommentResponse comment) {
        new CommentMenuDialog(comment.getContent(), () -> showDeleteConfirm(comment)).showDialog(getSupportFragmentManager());
    }

    private void onActionViewClick(View v) {
        onActionClick(v);
    }

    private void onPraiseViewClick(View v) {
        onActionClick(v);
    }

    private void onLeftButtonClick(View v) {
        onActionClick(v);
    }

    private void onCommentViewClick(View v) {
        onActionClick(v);
    }

    private void onMoreViewClick(View v) {
        onActionClick(v);
    }

    private void reloadFirstPage() {
        onRefresh(refreshLayout);
    }

    /**
     * The collapsed text is set through post, because initCollapsedContent needs the measured
     * width of contentText. The more button is shown only when the root comment's author is the
     * current user.
     */
    private void initView() {
        ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, headImage.getContext(), headImage, commentResponse.getUserPortrait(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
        userNameText.setText(commentResponse.getUserName());
        userNameText.setTextColor(praiseColor);
        dateText.setText(DateUtils.formatTime(commentResponse.getCreateTime(), false));

        showPraiseState(NumberFormatUtils.formatCount(commentResponse.getPraiseNum()));

        actionText.setText(String.valueOf(commentResponse.getChildNum()));

        contentText.setText(commentResponse.getContent());

        contentText.post(this::initCollapsedContent);

        if (AccountUtils.isCurrentUser(commentResponse.getUserId())) {
            moreImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retry always restarts from page 1, so an empty or failed first load is asked for again.
     */
    private void onRetryClick(View view) {
        pageIndex = 1;
        requestChildComments();
    }

    private void onReplySubmit(String replyId, String firstCommentId, View rootView, String text) {
        sendChildComment(replyId, text, firstCommentId);
    }

    /**
     * Asks for page pageIndex of the replies to the root comment. Results arrive in
     * handleMChildComments on success, or in handleRequestError.
     */
    private void requestChildComments() {
        MQueryChildCommentsParams params = new MQueryChildCommentsParams();
        params.setPageSize(pageSize);
        params.setPageNum(pageIndex);
        params.setId(commentResponse.getId());
        commentPresenter.queryChildComments(params);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        requestChildComments();
    }

    /**
     * No page change happens here. pageIndex already points at the next page, because
     * handleMChildComments advanced it after the previous success.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestChildComments();
    }

    @Override
    public void itemViewClick(BaseRecyclerAdapter adapter, View v, int position) {
        // position indexes the inner adapter's items directly, not the wrapper's positions.
        final MNewsCommentResponse comment = replyAdapter.getItems().get(position);

        final int id = v.getId();
        if (R.id.tv_comment_praise == id) {
            boolean isPraise = comment.getIsPraise() == 0;
            doPraise(isPraise, comment.getId(), comment.getLevel());
        } else if (R.id.iv_comment_action == v.getId()) {
            if (commentAction.getIsComment() == 1) {
                showReplyDialog(comment.getUserName(), comment.getId(), commentResponse.getId());
            }
        } else if (R.id.iv_more == v.getId()) {
            showMoreDialog(comment);
        }
    }

    /**
     * pageIndex is left unchanged, so a later load-more or retry asks for the same page again. The
     * error view appears only when nothing is loaded; otherwise the existing replies stay visible.
     */
    @Override
    public void handleRequestError(String errorMsg, int page) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtils2.showInfo(errorMsg);
        if (replyAdapter.getItems().isEmpty()) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    @Override
    public void handleErrorMsg(int refresh, String msg) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtils2.showInfo(msg);
    }

    @Override
    public void handleMComments(MNewsCommentListResponse response) {
        // 不处理
    }

    /**
     * setItems gets true only for page 1. Load-more stays enabled while pageIndex is below the
     * page count. For example, with 3 pages it is enabled after pages 1 and 2 and disabled after
     * page 3. The root's childNum is synced to the server total so that returnResult reports it.
     */
    @Override
    public void handleMChildComments(MNewsCommentListResponse response, String fromType) {
        replyCount = response.getTotal();
        updateReplyCount(replyCount);
        replyAdapter.setItems(pageIndex == 1, response.getList());
        refreshLayout.setEnableLoadMore(pageIndex < response.getPages());
        commentResponse.setChildNum(response.getTotal());
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Advanced only after a success, so the next onLoadMore asks for the following page.
        pageIndex++;
        // Checks the inner adapter, so an empty result on page 1 shows the no-comment state.
        if (replyAdapter.getItemCount() > 0) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            emptyLayout.showError(10, getString(R.string.error_no_comment));
        }
    }

    @Override
    public void addMCommentSuccess(String message, MNewsCommentResponse comment) {
        // 不处理
    }



    @Override
    public void addMCommentFailure(int code, String message) {
        ToastUtils2.showInfo(message);
    }

    /**
     * Sending requires a logged-in user with a bound phone. Otherwise the user is routed to login
     * or to phone binding, and nothing is sent. Empty text is rejected with a toast. After the
     * request is issued, a page view is reported only when pageInfo is set. The statistics map,
     * including the comment text, is built in every case.
     */
    private void sendChildComment(String replyId, String text, String firstCommentId) {
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.getInstance().isPhoneBound()) {// 是否绑定手机
                if (TextUtils.isEmpty(text)) {
                    ToastUtils2.showInfo(getString(R.string.comment_empty_prompt));
                    return;
                }
                MAddChildCommentParams params = new MAddChildCommentParams();
                params.setContent(text);
                params.setContentId(commentAction.getId());
                params.setReplyId(replyId);
                params.setFirstCommentId(firstCommentId);
                commentPresenter.addChildComment(params);
                if (pageInfo != null) {
                    PageInfoHelper.reportView(pageInfo);
                }
                HashMap<String, String> map = ContentParams.pageInfoParams(pageInfo);
                map.put("comment_content", text);
                AppStatisticUtils.getInstance().trackAppStart(this, map);
            } else {
                ARouter.getInstance().build("/me/bindPhone").navigation();
            }
        } else {
            RouteNavigator.openLoginPage(activity);
        }
    }

    @Override
    public void addMCommentSuccess(String message) {
        ToastUtils2.showInfo(message);
    }

    /**
     * commentId is the id being replied to. When it matches a loaded reply, the new comment gets
     * that reply's user name as beCommentName. The new comment is inserted at the top, and both
     * commentAction's total and replyCount go up by one. For example, a total of 7 becomes 8.
     */
    @Override
    public void addMChildCommentSuccess(String fromType, final String commentId, MNewsCommentResponse comment) {
        int total = commentAction.getCommentTotal();
        for (int i = 0; i < replyAdapter.getItemCount(); i++) {
            final MNewsCommentResponse cmt = replyAdapter.getItems().get(i);
            if (TextUtils.equals(commentId, cmt.getId())) {
                comment.setBeCommentName(cmt.getUserName());
            }
        }
        total++;
        commentAction.setCommentTotal(total);
        ToastUtils2.showInfo(fromType);
        replyAdapter.addItemAt(0, comment);
        updateReplyCount(++replyCount);
    }

    /**
     * When id is the root's, the header is updated. Otherwise each loaded reply with that id is
     * marked praised, and only its row is refreshed with payload 2. getAdapterPosition(false, i)
     * turns inner index i into the wrapper's position.
     */
    @Override
    public void praiseSuccess(int praiseNum, int level, String id) {
        if (TextUtils.equals(id, commentResponse.getId())) {
            commentResponse.setIsPraise(1);
            commentResponse.setPraiseNum(praiseNum);
            showPraiseState(NumberFormatUtils.formatCount(praiseNum));
        } else {
            for (int i = 0; i < replyAdapter.getItems().size(); i++) {
                final MNewsCommentResponse cmt = replyAdapter.getItems().get(i);
                if (TextUtils.equals(cmt.getId(), id)) {
                    cmt.setIsPraise(1);
                    cmt.setPraiseNum(praiseNum);
                    adapterWrapper.notifyItemChanged(adapterWrapper.getAdapterPosition(false, i), 2);
                }
            }
        }
    }

    /**
     * Mirror of praiseSuccess: the flag is cleared to 0 and the count is set to the server's
     * praiseNum.
     */
    @Override
    public void delPraiseSuccess(int praiseNum, int level, String id) {
        if (TextUtils.equals(id, commentResponse.getId())) {
            commentResponse.setIsPraise(0);
            commentResponse.setPraiseNum(praiseNum);
            showPraiseState(NumberFormatUtils.formatCount(praiseNum));
        } else {
            for (int i = 0; i < replyAdapter.getItems().size(); i++) {
                final MNewsCommentResponse cmt = replyAdapter.getItems().get(i);
                if (TextUtils.equals(cmt.getId(), id)) {
                    cmt.setIsPraise(0);
                    cmt.setPraiseNum(praiseNum);
                    adapterWrapper.notifyItemChanged(adapterWrapper.getAdapterPosition(false, i), 2);
                }
            }
        }
    }

    public void doPraise(boolean isPraise, String contentId, int level) {
        final MCommentPraiseParams params = new MCommentPraiseParams();
        params.setId(contentId);
        params.setLevel(level);
        commentPresenter.praiseComment(isPraise, params);
    }

    /**
     * Keeps at most the first two loaded replies as the root's preview list. Each one copies
     * hasExpand from the entry with the same id in the root's existing list. For example, with
     * five replies loaded, the list holds the first two. If the root was deleted and
     * commentResponse is null, only commentAction and its total are sent back.
     */
    private void returnResult() {
        if (commentAction == null)
            return;
        if (commentResponse != null) {
            List<MNewsCommentResponse> childList = new ArrayList<>();
            for (int i = 0; i < replyAdapter.getItems().size(); i++) {
                if (i < 2) {
                    MNewsCommentResponse reply = replyAdapter.getItems().get(i);
                    for (int j = 0; j < commentResponse.getList().size(); j++) {
                        final MNewsCommentResponse originalReply = commentResponse.getList().get(j);
                        if (TextUtils.equals(reply.getId(), originalReply.getId())) {
                            reply.setHasExpand(originalReply.isHasExpand());
                        }
                    }
                    childList.add(reply);
                }
            }
            commentResponse.setList(childList);
            commentAction.setMNewsCommentResponse(commentResponse);
        }
        Intent intent = new Intent();
        intent.putExtra("comment_article", commentAction);
        setResult(10002, intent);
    }

    /**
     * The result is set before super.finish, so it reaches the caller on every exit path,
     * including the back button and deletion of the root.
     */
    @Override
    public void finish() {
        returnResult();
        super.finish();
    }

    /**
     * rootId becomes firstCommentId and replyId the target comment when the text is sent.
     */
    private void showReplyDialog(String userName, String replyId, String rootId) {
        CommentInputDialog mInputDialog = new CommentInputDialog(context, userName);
        mInputDialog.setOnSendListener((v, text) -> onReplySubmit(replyId, rootId, v, text));
        mInputDialog.show();
    }

    /**
     * Opens a confirmation dialog whose confirm goes to DeleteCommentCallback, which asks the
     * presenter to delete this comment.
     */
    public final void showDeleteConfirm(MNewsCommentResponse comment) {
        // 显示删除确认弹框
        new CommonDialog.CommonDialogBuilder(MCommentsDetailActivity.this).setContent(getString(R.string.delete_comment_tips)).setContentColor(R.color.black).setContentPadding(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(25.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(25.0F)).setCancelTextColor(R.color.color_ios_blue).setConfirmTextColor(R.color.color_ios_blue).setCancelText(getString(R.string.cancel_delete_comment)).setConfirmText(getString(R.string.string_delete)).setListener(new DeleteCommentCallback(MCommentsDetailActivity.this, comment)).build().showDialog();
    }

    /**
     * Runs on the main thread. Events with a null or empty comment id are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDelComment(CommentDeleteEvent event) {
        if (event == null)
            return;
        if (TextUtils.isEmpty(event.getCommentId()))
            return;
        // Reply delete events are ignored while no replies are loaded. Deleting the root is always
        // handled.
        if (!event.isFirstLevel() && (replyAdapter.getItems() == null || replyAdapter.getItems().isEmpty())) {
            return;
        }
        int commentTotal = commentAction.getCommentTotal();
        if (event.isFirstLevel()) {
            // Deleting the root removes the root and all its replies from the total. For example,
            // a total of 20 with childNum 4 becomes 20 − 5 = 15.
            commentTotal -= 1 + commentResponse.getChildNum();
            commentAction.setCommentTotal(commentTotal);
            commentResponse = null; // 置空后返回时不再回写该评论
            finish();
        } else {
            // Other deletions lower the total by one and reload from page 1 after a 500 ms delay,
            // which resets pageIndex before the request.
            commentAction.setCommentTotal(commentTotal - 1);
            refreshLayout.postDelayed(this::reloadFirstPage, 500);
        }
    }


    /**
     * Called after layout through post, so getWidth returns the real width used to decide where to
     * collapse the text.
     */
    public final void initCollapsedContent() {
        contentText.initWidth(contentText.getWidth());
        contentText.setCloseText(commentResponse.getContent());
    }

    /**
     * For example, a count of 12 becomes "12" followed by the reply-count suffix string.
     */
    public final void updateReplyCount(int commentCount) {
        titleText.setText(String.format("%d%s", commentCount, getString(R.string.string_reply_count)));
    }

    /**
     * Static accessor that DeleteCommentCallback uses to reach this activity's presenter.
     */
    public static CommentPresenter getPresenter(MCommentsDetailActivity activity) {
        return activity.commentPresenter;
    }

    /**
     * The presenter is released after the base teardown. The null check covers the case where
     * initData2 never created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commentPresenter != null) {
            commentPresenter.destroy();
        }
    }
}

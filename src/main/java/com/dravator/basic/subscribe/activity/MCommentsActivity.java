/*
 * Shows the top-level comments of one article in a paged, refreshable list and lets the user post,
 * reply to, praise, sort and delete comments. initData2 binds the views, reads the article from
 * the launching intent and wires a CommentPresenter, whose callbacks (handleMComments,
 * addMCommentSuccess, praiseSuccess and others) update CommentAdapter rows in place. Paging state
 * lives in pageIndex: onRefresh resets it to 1, and handleMComments advances it after each
 * non-empty result. Deletes go from the row menu through a confirmation dialog to the presenter,
 * and a CommentDeleteEvent received on the main thread either removes the row locally or reloads.
 * On finish the possibly changed article is handed back to the caller as the activity result.
 */
package com.dravator.basic.subscribe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommentAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.subscribe.MAddChildCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MAddFirstCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MCommentPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.MQueryCommentsParams;
import com.dravator.basic.dao.model.response.news.CommentActionBean;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.subscribe.R;
import com.dravator.module_uar.bean.param.PageInfoBean;

import org.greenrobot.eventbus.Subscribe;

import decoration.ListDividerDecoration;

import app.dialog.CommonDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.event.CommentDeleteEvent;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.comment.CommentInputDialog;

import java.util.HashMap;
import java.util.List;

import app.menu.CommentMenuDialog;

import app.channel.PageInfoHelper;
import app.channel.RouteNavigator;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.SortPopup;

import app.presenter.CommentPresenter;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import app.state.UserManager;

@Route(path = "/subscribe/MCommentsActivity")
public class MCommentsActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemViewClickListener,
        OnRefreshLoadMoreListener, CommentPresenter.CommentAddView, CommentPresenter.Listener, CommentPresenter.CommentPresenterListener {

    public RelativeLayout commentTitleLayout;
    public SmartRefreshLayout refreshLayout;
    public ImageView headImage;
    public TextView userNameText;
    public TextView praiseText;
    public LRecyclerView childCommentList;
    public RelativeLayout commentLayout;
    public EmptyLayout emptyLayout;

    public CommentAdapter commentAdapter;
    public CommentActionBean commentArticle;
    public LRecyclerViewAdapter wrapperAdapter;
    public CommentPresenter commentPresenter;
    public PageInfoBean pageInfo;
    /**
     * Set just before the input dialog opens and read when the dialog sends, so it decides whether
     * sendComment posts a reply or a top-level comment.
     */
    public boolean isChildReply;
    public TextView titleText;
    public ImageButton leftButton;
    public View commentInputView;
    public View backView;
    /**
     * Created lazily on the first sort tap and reused after that.
     */
    public SortPopup sortPopup;
    public TextView sortText;
    /**
     * 1 selects the default order and 2 sorts by likes, matching the label shown; it is sent with
     * every comments query.
     */
    public int sortStyle;

    /**
     * Static accessor that lets CommentDeleteCallback reach the presenter that performs the
     * delete.
     */
    public static CommentPresenter getCommentPresenter(MCommentsActivity activity) {
        return activity.commentPresenter;
    }

    /**
     * Looks up every view in the inflated root, so it must run before anything else in initData2
     * touches these fields. The sort label, input field and back button all route into
     * onCommentClick, which dispatches on the view id.
     */
    private void bindViews(View root) {
        refreshLayout = root.findViewById(R.id.smart_refresh);
        headImage = root.findViewById(R.id.iv_head);
        userNameText = root.findViewById(R.id.tv_user_name);
        praiseText = root.findViewById(R.id.tv_comment_praise);
        childCommentList = root.findViewById(R.id.rlv_child);
        commentTitleLayout = root.findViewById(R.id.rl_comment_title);
        commentLayout = root.findViewById(R.id.rl_comment);
        emptyLayout = root.findViewById(R.id.empty_view);
        titleText = root.findViewById(R.id.title_tv);
        leftButton = root.findViewById(R.id.left_btn);
        commentInputView = root.findViewById(R.id.tv_comment);
        // backView and leftButton resolve to the same view; the click listener is attached through
        // backView.
        backView = root.findViewById(R.id.left_btn);
        sortText = root.findViewById(R.id.right_tv);
        sortText.setOnClickListener(this::onCommentClick);
        commentInputView.setOnClickListener(this::onInputClick);
        backView.setOnClickListener(this::onBackClick);
    }

    /**
     * The input field opens an empty top-level comment dialog, the back button finishes with a
     * result, and the sort label shows the sort popup anchored to itself.
     */
    private void onCommentClick(View view) {
        if (R.id.tv_comment == view.getId()) {
            isChildReply = false;
            showInputDialog("", "", "");
        } else if (R.id.left_btn == view.getId()) {
            finish();
        } else if (view.getId() == R.id.right_tv) {
            if (sortPopup == null) {
                // The second argument is true unless the current style is 2, so a user whose
                // stored style is likes-first sees that option selected when the popup first
                // appears.
                sortPopup = new SortPopup(context, sortStyle != 2);
                sortPopup.setOnSortChangeListener(this::onSortChanged);
            }
            sortPopup.show(sortText);
        }
    }

    private void onInputClick(View view) {
        onCommentClick(view);
    }

    private void onBackClick(View view) {
        onCommentClick(view);
    }

    private void refreshList() {
        onRefresh(refreshLayout);
    }

    /**
     * Records the chosen style and relabels the button, then reloads from page 1 after 500 ms
     * through refreshList, so the request carries the updated sortStyle.
     */
    private void onSortChanged(boolean isDefault) {
        if (isDefault) {
            sortStyle = 1;
            sortText.setText(getString(R.string.default_sorting));
        } else {
            sortStyle = 2;
            sortText.setText(getString(R.string.like_sorting));
        }
        refreshLayout.postDelayed(this::refreshList, 500);
    }

    /**
     * Tapping the empty view retries only when the article is not shielded; it shows the loading
     * state and restarts from page 1.
     */
    private void onEmptyRetry(View view) {
        if (commentArticle.getIsShield() == 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            onRefresh(refreshLayout);
        }
    }

    /**
     * Adapter for the input dialog's send callback; the dialog view is not needed for posting.
     */
    private void sendReply(String replyId, String firstCommentId, View view, String content) {
        sendComment(replyId, content, firstCommentId);
    }

    // Requires a logged-in user with a bound phone before posting
    private void sendComment(String replyId, String content, String firstCommentId) {
        if (UserManager.getInstance().isLogin()) {
            if (UserManager.getInstance().isPhoneBound()) {
                // Empty text only shows a prompt and nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.show(getString(R.string.comment_empty_prompt));
                } else {

                    // A reply carries both the replied comment id and the first-level id, whereas
                    // a top-level comment needs only the article id and text.
                    if (isChildReply) {
                        MAddChildCommentParams params = new MAddChildCommentParams();
                        params.setContent(content);
                        params.setContentId(commentArticle.getId());
                        params.setReplyId(replyId);
                        params.setFirstCommentId(firstCommentId);
                        commentPresenter.addChildComment(params);
                    } else {
                        MAddFirstCommentParams params = new MAddFirstCommentParams();
                        params.setContent(content);
                        params.setContentId(commentArticle.getId());
                        commentPresenter.addFirstComment(params);
                    }
                    // The view report and the statistic event, which include the comment text, are
                    // sent only when the launcher supplied page info, and they fire as soon as the
                    // request is issued rather than after it succeeds.
                    if (pageInfo != null) {
                        PageInfoHelper.reportView(pageInfo);
                        HashMap<String, String> map = ContentParams.pageInfoParams(pageInfo);
                        map.put("comment_content", content);
                        AppStatisticUtils.getInstance().trackAppStart(this, map);
                    }
                }
            } else {
                // Users without a bound phone are sent to the phone binding route instead of
                // posting.
                ARouter.getInstance().build("/me/bindPhone").navigation();
            }
        } else {
            RouteNavigator.openLoginPage(activity);
        }
    }

    /**
     * Requests the page at pageIndex with the current sort style; results arrive in
     * handleMComments or the error callbacks. A shielded article sends no request and shows the
     * no-comment message instead.
     */
    private void loadComments() {
        if (commentArticle.getIsShield() == 0) {
            MQueryCommentsParams params = new MQueryCommentsParams();
            params.setPageSize(pageSize);
            params.setPageNum(pageIndex);
            params.setId(commentArticle.getId());
            params.setCommentSortStyle(sortStyle);
            commentPresenter.queryComments(params);
        } else {
            emptyLayout.setErrorMessage(10, getString(R.string.error_no_comment));
        }
    }

    /**
     * Does nothing unless the article allows commenting (isComment 1). The send listener captures
     * the name and both ids, so each dialog posts against the comment it was opened for.
     */
    private void showInputDialog(String name, String replyId, String firstCommentId) {
        if (commentArticle.getIsComment() != 1) {
            return;
        }
        CommentInputDialog commentInputDialog = new CommentInputDialog(context, name);
        commentInputDialog.setOnSendListener((view, reply) -> {
            sendReply(replyId, firstCommentId, view, reply);
        });
        commentInputDialog.show();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.layout_news_single_commet_detail;
    }

    /**
     * Runs the setup in order: views, stored sort style, list and adapter, presenter, then the
     * intent data. If the intent or its comment_article extra is missing, it returns before the
     * presenter listeners are set and before loadComments, so nothing is loaded.
     */
    @Override
    public void initData2() {
        bindViews(floatView);
        sortStyle = AppThemeInstance.getInstance().getCommentSortStyle();
        TextView commentHintView = (TextView) findViewById(R.id.tv_comment);
        if (commentHintView != null) {
            commentHintView.setHint(AppFeatureConfig.getSayingSomethingHint(getApplicationContext()));
        }
        childCommentList.setBackgroundColor(ContextCompat.getColor(this, R.color.login_register_bg));
        leftButton.setVisibility(View.VISIBLE);
        sortText.setVisibility(View.VISIBLE);
        sortText.setText(getString(sortStyle == 2 ? R.string.like_sorting : R.string.default_sorting));
        sortText.setCompoundDrawablePadding(DensityUtils.dp2px(4));
        sortText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_comment_sorting), null, null, null);
        childCommentList.setLayoutManager(new LinearLayoutManager(activity));
        childCommentList.addItemDecoration(new ListDividerDecoration(activity));
        commentAdapter = new CommentAdapter(activity);
        commentAdapter.setItemViewClickListener(this);
        commentAdapter.setCommentType(21);
        wrapperAdapter = new LRecyclerViewAdapter(commentAdapter);
        childCommentList.setAdapter(wrapperAdapter);
        // The inner list's own refresh and load-more are turned off; paging is driven by the
        // surrounding SmartRefreshLayout, whose listener is this activity.
        childCommentList.setLoadMoreEnabled(false);
        childCommentList.setPullRefreshEnabled(false);
        commentTitleLayout.setVisibility(View.GONE);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        commentPresenter = new CommentPresenter(activity);
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getParcelableExtra("comment_article") == null) {
            return;
        }
        commentArticle = getIntent().getParcelableExtra("comment_article");
        commentAdapter.setDetailMode(commentArticle.getIsComment());
        pageInfo = getIntent().getParcelableExtra("comment_pageinfo");
        titleText.setText(R.string.news_comment);
        commentPresenter.setAddCommentListener(this);
        commentPresenter.setViewListener(this);
        commentPresenter.setResultListener(this);
        emptyLayout.setOnLayoutClickListener(this::onEmptyRetry);
        // The input bar is visible only when the article allows comments, which matches the check
        // in showInputDialog.
        commentLayout.setVisibility(commentArticle.getIsComment() == 1 ? View.VISIBLE : View.GONE);
        loadComments();

    }

    /**
     * The menu shows the comment's text and offers delete, which opens the confirmation dialog for
     * this comment.
     */
    public final void showCommentMenu(MNewsCommentResponse response) {
        new CommentMenuDialog(response.getContent(), () -> showDeleteDialog(response)).showDialog(getSupportFragmentManager());
    }

    @Override
    public void addMCommentFailure(int code, String message) {
        ToastUtils2.show(message);
    }

    @Override
    public void addMCommentSuccess(String msg, MNewsCommentResponse response) {
        ToastUtils2.show(msg);
        if (commentArticle.getIsShield() != 0) {
            return;
        }
        if (commentAdapter == null) {
            return;
        }
        if (commentAdapter.getItems().isEmpty()) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        commentAdapter.addItemAt(0, response);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void addMChildCommentSuccess(String msg, String commentId, MNewsCommentResponse response) {
        for (int i = 0; i < commentAdapter.getItems().size(); i++) {
            MNewsCommentResponse parentComment = (MNewsCommentResponse) commentAdapter.getItems().get(i);
            if (TextUtils.equals(parentComment.getId(), commentId)) {
                List<MNewsCommentResponse> childList = parentComment.getList();
                int childNum = parentComment.getChildNum();
                if (childNum >= 2) {
                    childList.remove(1);
                }
                childNum++;
                childList.add(0, response);
                parentComment.setList(childList);
                parentComment.setChildNum(childNum);
                commentAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Marks the matching comment as unpraised with the server's count, then refreshes its row
     * through the wrapper adapter, converting the inner index into the wrapper's position.
     */
    @Override
    public void delPraiseSuccess(int praiseCount, int praiseStatus, String commentId) {
        for (int i = 0; i < commentAdapter.getItems().size(); i++) {
            MNewsCommentResponse commentResponse = (MNewsCommentResponse) commentAdapter.getItems().get(i);
            if (TextUtils.equals(commentId, commentResponse.getId())) {
                commentResponse.setPraiseNum(praiseCount);
                commentResponse.setIsPraise(0);
                wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, i), 2);
            }
        }
    }

    /**
     * Builds the confirm/cancel dialog; confirming hands the comment to CommentDeleteCallback,
     * which asks the presenter to delete it by id and level.
     */
    public final void showDeleteDialog(MNewsCommentResponse response) {
        new CommonDialog.CommonDialogBuilder(this)
                .setContent(getString(R.string.delete_comment_tips))
                .setContentColor(R.color.black)
                .setContentPadding(
                        SizeUtils.dp2px(15.0F),
                        SizeUtils.dp2px(25.0F),
                        SizeUtils.dp2px(15.0F),
                        SizeUtils.dp2px(25.0F))
                .setCancelTextColor(R.color.color_ios_blue)
                .setConfirmTextColor(R.color.color_ios_blue)
                .setCancelText(getString(R.string.cancel_delete_comment))
                .setConfirmText(getString(R.string.string_delete))
                .setListener(new CommentDeleteCallback(this, response))
                .build()
                .showDialog();
    }

    public final void refreshCommentList() {
        onRefresh(refreshLayout);
    }

    /**
     * Always returns result code 10002 with the current article, so the caller can pick up a
     * changed comment total; the extra is null if the article never arrived in the intent.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("comment_article", commentArticle);
        setResult(10002, intent);
        super.finish();
    }

    /**
     * 监听删除评论事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDelComment(CommentDeleteEvent delCommentEvent) {
        if (delCommentEvent == null) {
            return;
        }
        String commentId = delCommentEvent.getCommentId();
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        // There is nothing to update when the list is empty.
        if (commentAdapter.getItems() == null || commentAdapter.getItems().isEmpty()) {
            return;
        }
        // First-level comments are removed locally; others trigger a reload
        if (delCommentEvent.isFirstLevel()) {
            int position = -1;
            int childNum = 0;
            for (int i = 0; i < commentAdapter.getItems().size(); i++) {
                MNewsCommentResponse response = (MNewsCommentResponse) commentAdapter.getItem(i);
                if (TextUtils.equals(response.getId(), commentId)) {
                    position = i;
                    childNum = response.getChildNum();
                    break;
                }
            }
            if (position >= 0) {
                commentAdapter.removeItem(position);
                // When the last row is removed, the no-comment message is shown.
                if (commentAdapter.getItems().size() == 0) {
                    emptyLayout.setErrorMessage(10, getString(R.string.error_no_comment));
                }
                // The total drops by the comment plus its replies; for example, a total of 10
                // minus a comment with 3 replies gives 6.
                commentArticle.setCommentTotal(commentArticle.getCommentTotal() - 1 - childNum);
            }
        } else {
            // Any other deletion reloads the list from page 1 after 500 ms instead of editing
            // rows.
            refreshLayout.postDelayed(this::refreshCommentList, 500);
        }
    }

    /**
     * Stops both the refresh and load-more indicators, since the failed call may have been either
     * one.
     */
    @Override
    public void handleErrorMsg(int code, String msg) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtils2.show(msg);
    }

    @Override
    public void handleMChildComments(MNewsCommentListResponse response, String userId) {

    }

    /**
     * Page 1 ends the pull-to-refresh and later pages end load-more; pageIndex == 1 is also passed
     * to setItems to tell the first page from later ones. Load-more stays enabled while pageIndex
     * is below the page count, so with 3 pages, loading page 3 disables it. pageIndex advances
     * only when the list holds items, so an empty first result keeps it at 1 and shows the
     * no-comment message.
     */
    @Override
    public void handleMComments(MNewsCommentListResponse response) {
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        commentAdapter.setItems(pageIndex == 1, response.getList());
        refreshLayout.setEnableLoadMore(pageIndex < response.getPages());
        if (commentAdapter.getItems().size() > 0) {
            pageIndex++;
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            emptyLayout.setErrorMessage(10, getString(R.string.error_no_comment));
        }
    }

    /**
     * With rows already shown the error is only a toast. With an empty list, the empty view
     * switches to the network-error state, and tapping it retries through onEmptyRetry.
     */
    @Override
    public void handleRequestError(String msg, int type) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (commentAdapter.getItems().size() > 0) {
            ToastUtils2.show(msg);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * position indexes the inner adapter's items, which are top-level comments. The reply button
     * opens a reply dialog that uses the comment's id as both the reply target and the first-level
     * id. The child-list area opens the detail page after storing the comment and its position on
     * the article.
     */
    @Override
    public void itemViewClick(BaseRecyclerAdapter adapter, View view, int position) {
        MNewsCommentResponse commentResponse = (MNewsCommentResponse) commentAdapter.getItems().get(position);
        if (R.id.iv_comment_action == view.getId()) {
            isChildReply = true;
            showInputDialog(commentResponse.getUserName(), commentResponse.getId(), commentResponse.getId());
        } else if (R.id.rlv_child_comment == view.getId()) {
            commentArticle.setPosition(position);
            commentArticle.setMNewsCommentResponse(commentResponse);
            RouteNavigator.openMCommentsDetailPage(commentArticle, activity, pageInfo);
        } else if (R.id.tv_comment_praise == view.getId()) {
            MCommentPraiseParams params = new MCommentPraiseParams();
            params.setLevel(commentResponse.getLevel());
            params.setId(commentResponse.getId());
            // The flag is true when the comment is not yet praised; the outcome comes back through
            // praiseSuccess or delPraiseSuccess.
            commentPresenter.praiseComment(commentResponse.getIsPraise() == 0, params);
        } else if (R.id.iv_more == view.getId()) {
            showCommentMenu(commentResponse);
        }

    }

    /**
     * Handles a screen launched with request code 10001 that returns result 10002 with an article.
     * When that article is present, its comment total is copied. The matching row is updated only
     * when its praise status or reply count differs, and then the replies, count, praise status
     * and praise number are all copied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10001 == requestCode && 10002 == resultCode) {
            if (data == null) {
                return;
            }
            CommentActionBean commentActionBean = data.getParcelableExtra("comment_article");
            if (commentActionBean == null) {
                return;
            }
            int commentCount = commentActionBean.getCommentTotal();
            commentArticle.setCommentTotal(commentCount);
            MNewsCommentResponse commentResponse = commentActionBean.getMNewsCommentResponse();
            if (commentResponse == null) {
                return;
            }
            if (commentAdapter != null && !commentAdapter.getItems().isEmpty()) {
                for (int i = 0; i < commentAdapter.getItems().size(); i++) {
                    MNewsCommentResponse response = (MNewsCommentResponse) commentAdapter.getItems().get(i);
                    if (TextUtils.equals(response.getId(), commentResponse.getId())) {
                        if (commentResponse.getIsPraise() != response.getIsPraise() || commentResponse.getChildNum() != response.getChildNum()) {
                            response.setList(commentResponse.getList());
                            response.setChildNum(commentResponse.getChildNum());
                            response.setIsPraise(commentResponse.getIsPraise());
                            response.setPraiseNum(commentResponse.getPraiseNum());
                            commentAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed only if initData2 created it.
        if (commentPresenter != null) {
            commentPresenter.destroy();
        }
    }

    /**
     * Requests the page at the current pageIndex, which handleMComments has already advanced past
     * the last loaded page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadComments();
    }

    /**
     * Resetting to 1 makes loadComments fetch the first page, and handleMComments then treats the
     * result as a fresh list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadComments();
    }

    /**
     * Mirror of delPraiseSuccess that marks the matching comment as praised with the server's
     * count.
     */
    @Override
    public void praiseSuccess(int praiseCount, int praiseStatus, String commentId) {
        for (int i = 0; i < commentAdapter.getItems().size(); i++) {
            MNewsCommentResponse commentResponse = (MNewsCommentResponse) commentAdapter.getItems().get(i);
            if (TextUtils.equals(commentId, commentResponse.getId())) {
                commentResponse.setPraiseNum(praiseCount);
                commentResponse.setIsPraise(1);
                wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, i), 2);
            }
        }
    }

    /**
     * Overload for a post result without a returned comment; it only shows the message and leaves
     * the list unchanged.
     */
    @Override
    public void addMCommentSuccess(String msg) {
        ToastUtils2.show(msg);
    }
}

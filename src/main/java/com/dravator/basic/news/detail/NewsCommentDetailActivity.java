/*
 * Shows one top-level comment with its paged list of replies, and lets the user praise, reply to
 * and delete them. It then returns the updated comment data to the caller. initData2 reads the
 * "comment_article" parcel and page info from the intent, registers this activity as the
 * CommentPresenter's praise, add and list view, draws the header and asks for reply page 1.
 * Presenter callbacks then update either the header (matched by the top comment's id) or the
 * matching adapter row, and pageIndex only advances after a page arrives. Event-bus handlers apply
 * praise changes and deletions made elsewhere. Every finish goes through saveResult, which puts
 * the first two replies back on the comment and returns actionBean with result code 10002.
 */
package com.dravator.basic.news.detail;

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
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.comment.ShrinkTextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.params.news.GetChildCommentListParams;
import com.dravator.basic.dao.model.params.news.NormalCommentPraiseParams;
import com.dravator.basic.dao.model.response.news.CommentActionBean;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.news.R;
import com.dravator.module_uar.bean.param.PageInfoBean;

import app.stat.CommentStatParams;

import app.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;

import app.state.UserManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import decoration.ListDividerDecoration;

import app.tracker.EventTracker;

import app.menu.CommentMenuDialog;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommentAdapter;

import app.event.CommentDeleteEvent;
import app.event.CommentPraiseEvent;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.channel.PageInfoHelper;
import app.channel.RouteNavigator;

import account.AccountUtils;
import app.presenter.CommentPresenter;

import app.comment.CommentInputDialog;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Opened through the ARouter path; the caller must put a CommentActionBean under
 * "comment_article", because initData2 reads it without a null check once an intent exists.
 */
@Route(path = "/news/NewsCommentDetailActivity")
public class NewsCommentDetailActivity extends BaseActivity implements CommentPresenter.CommentPraiseView, BaseRecyclerAdapter.OnItemViewClickListener, CommentPresenter.CommentAddView, CommentPresenter.CommentListView, OnRefreshLoadMoreListener {
  public SmartRefreshLayout refreshLayout;
  public TextView tvDate;
  public ImageView ivHead;
  public TextView tvUserName;
  public ShrinkTextView tvCommentContent;
  public TextView tvPraise;
  public LRecyclerView rlvChild;
  public EmptyLayout emptyView;
  public RelativeLayout rlComment;
  public ImageButton title_btn;
  public TextView title_tv;
  public TextView tvIp;
  public ImageView iv_more;
  public TextView tvAction;
  public CommentPresenter presenter;
  /**
   * The top-level comment taken from actionBean; it is set to null when that comment is deleted,
   * so saveResult skips writing replies back.
   */
  public CommentBean comment;
  /**
   * Carries the reply-allowed flag (isComment), the article's comment total and the comment; it is
   * sent back unchanged in structure as the activity result.
   */
  public CommentActionBean actionBean;
  public CommentAdapter commentAdapter;
  public LRecyclerViewAdapter wrapperAdapter;
  public int themeColor;
  public PageInfoBean pageInfo;

  /**
   * Static accessor used by DeleteCommentCallback to reach the presenter when a deletion is
   * confirmed.
   */
  public static CommentPresenter getPresenter(NewsCommentDetailActivity activity) {
    return activity.presenter;
  }

  /**
   * The click listeners registered here all funnel into onViewClick, which dispatches on the view
   * id.
   */
  private void bindViews(View rootView) {
    refreshLayout = rootView.findViewById(R.id.smart_refresh);
    ivHead = rootView.findViewById(R.id.iv_head);
    tvUserName = rootView.findViewById(R.id.tv_user_name);
    tvCommentContent = rootView.findViewById(R.id.tv_comment_content);
    tvPraise = rootView.findViewById(R.id.tv_comment_praise);
    rlvChild = rootView.findViewById(R.id.rlv_child);
    emptyView = rootView.findViewById(R.id.empty_view);
    title_btn = rootView.findViewById(R.id.left_btn);
    tvDate = rootView.findViewById(R.id.tv_comment_date);
    rlComment = rootView.findViewById(R.id.rl_comment);
    title_tv = rootView.findViewById(R.id.title_tv);
    tvAction = rootView.findViewById(R.id.tv_comment_action);
    tvIp = rootView.findViewById(R.id.tv_comment_ip);
    iv_more = rootView.findViewById(R.id.iv_more);

    tvAction.setOnClickListener(view -> onActionClick(view));
    tvPraise.setOnClickListener(view -> onPraiseClick(view));
    title_btn.setOnClickListener(view -> onBackClick(view));
    rootView.findViewById(R.id.tv_comment).setOnClickListener(view -> onReplyClick(view));
    iv_more.setOnClickListener(view -> onMoreClick(view));
  }

  /**
   * The header's reply button and the bottom input bar both reply to the top comment, and only
   * when actionBean.getIsComment() is 1.
   */
  private void onViewClick(View view) {
    int id = view.getId();
    if (id == R.id.tv_comment_action || id == R.id.tv_comment) {//回复
      if (actionBean.getIsComment() == 1)
      showReplyDialog(comment.getUsername(), comment.getId());
    } else if (id == R.id.tv_comment_praise) {//点赞
      // Toggles praise: isPraise 0 sends a praise request (true), 1 sends an un-praise request
      // (false).
      doPraise(comment.getIsPraise() == 0, comment);
    } else if (id == R.id.left_btn) {//返回
      finish();
    } else if (id == R.id.iv_more) {//更多
      // true marks the header comment, which DeleteCommentCallback passes on to deleteComment.
      showOptionsDialog(comment, true);
    }
  }

  private void onActionClick(View view) {
    onViewClick(view);
  }


  private void onPraiseClick(View view) {
    onViewClick(view);
  }

  private void onBackClick(View view) {
    onViewClick(view);
  }

  private void onReplyClick(View view) {
    onViewClick(view);
  }

  private void onMoreClick(View view) {
    onViewClick(view);
  }

  @Override
  public int getLayoutId2() {
    return R.layout.layout_news_single_commet_detail;
  }

  /**
   * Fills the header from the top comment; it must run after comment and themeColor are set in
   * initData2.
   */
  private void initView() {
    ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, ivHead.getContext(), ivHead, comment.getHeadImg(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
    tvUserName.setText(comment.getUsername());
    tvUserName.setTextColor(themeColor);
    tvDate.setText(DateUtils.formatTime(comment.getCreateTime(), false));
    updatePraiseView(NumberFormatUtils.formatCount(comment.getPraiseNum()));
    final String content;
    // Prefers txt and falls back to content when txt is null or empty; showOptionsDialog picks the
    // text the same way.
    if (TextUtils.isEmpty(comment.getTxt())) {
      content = comment.getContent();
    } else {
      content = comment.getTxt();
    }
    tvCommentContent.setText(content);
    // Deferred until after layout so getWidth returns the measured width that ShrinkTextView needs
    // to decide where to collapse the text.
    tvCommentContent.post(() -> {
      tvCommentContent.setViewWidth(tvCommentContent.getWidth());
      tvCommentContent.setCloseText(content);
    });
    if (TextUtils.isEmpty(comment.getProvince())) {
      tvIp.setVisibility(View.GONE);
    } else {
      tvIp.setVisibility(View.VISIBLE);
      tvIp.setText(getString(R.string.from_format, comment.getProvince()));
    }
    // The more-options menu, and with it deletion, is only made visible for comments written by
    // the signed-in user.
    if (AccountUtils.isCurrentUser(comment.getUserId())) {
      iv_more.setVisibility(View.VISIBLE);
    }
    // This local variable shadows the comment field; it refers only to the bottom input bar.
    TextView comment = findViewById(R.id.tv_comment);
    if (comment != null) {
      comment.setHint(AppFeatureConfig.getSayingSomethingHint(getApplicationContext()));
    }
  }

  @Override
  public void initData2() {
    bindViews(floatView);
    themeColor = AppThemeInstance.getInstance().getThemeColor();
    title_btn.setVisibility(View.VISIBLE);
    commentAdapter = new CommentAdapter(activity);
    // Replies go through LRecyclerViewAdapter, so adapter positions differ from item indexes; see
    // the notifyItemChanged calls.
    wrapperAdapter = new LRecyclerViewAdapter(commentAdapter);
    commentAdapter.setCommentType(13);
    rlvChild.setLayoutManager(new LinearLayoutManager(activity));
    rlvChild.addItemDecoration(new ListDividerDecoration(activity));
    rlvChild.setAdapter(wrapperAdapter);
    // The list's own refresh and load-more are off; paging is driven by the outer
    // SmartRefreshLayout.
    rlvChild.setLoadMoreEnabled(false);
    rlvChild.setPullRefreshEnabled(false);
    commentAdapter.setItemViewClickListener(this);
    refreshLayout.setOnRefreshLoadMoreListener(this);
    emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
    presenter = new CommentPresenter(activity);
    // Without an intent, the screen shows the no-comment message and stops before any data
    // request.
    if (getIntent() == null) {
      emptyView.setErrorInfo(10, getString(R.string.error_no_comment));
      return;
    }
    actionBean = getIntent().getParcelableExtra("comment_article");
    commentAdapter.setDetailMode(actionBean.getIsComment());
    comment = actionBean.getCommentBean();
    pageInfo = getIntent().getParcelableExtra("comment_pageinfo");
    emptyView.setOnLayoutClickListener(this::onRetryClick);
    presenter.setCommentPraiseView(this);
    presenter.setCommentAddView(this);
    presenter.setCommentListView(this);
    // When replies are not allowed, both the input bar and the reply-count button are hidden.
    rlComment.setVisibility(actionBean.getIsComment() == 0 ? View.GONE : View.VISIBLE);
    int commentCount = comment.getChildNum();
    // A zero count shows an empty label rather than "0".
    tvAction.setText(commentCount == 0 ? "" : String.valueOf(commentCount));
    tvAction.setVisibility(actionBean.getIsComment() == 0 ? View.GONE : View.VISIBLE);
    initView();
    requestChildComments();
  }

  /**
   * Retry restarts from page 1.
   */
  private void onRetryClick(View view) {
    pageIndex = 1;
    requestChildComments();
  }

  /**
   * Requests page pageIndex of replies under the top comment (replyId) within the content
   * actionBean.getId(); the result arrives in handleNormalChildComments or an error callback.
   */
  private void requestChildComments() {
    GetChildCommentListParams params = new GetChildCommentListParams();
    params.setId(actionBean.getId());
    params.setPageNum(pageIndex);
    params.setPageSize(pageSize);
    params.setReplyId(comment.getId());
    presenter.getChildCommentList(params);
  }

  /**
   * commentId is the comment being answered (the top comment or a reply), while firstCommentId
   * always names the top comment, so the new reply lands in this thread.
   */
  private void showReplyDialog(String userName, String commentId) {
    CommentInputDialog commentInputDialog = new CommentInputDialog(context, userName);
    commentInputDialog.setOnSendListener((view, commentContent) -> {
      // Checks run in order: not signed in opens login, no bound phone opens phone binding, and
      // empty text only shows a toast; a request is sent only when all three pass.
      if (UserManager.getInstance().isLogin()) {
        if (UserManager.getInstance().isPhoneBound()) {
          if (TextUtils.isEmpty(commentContent)) {
            ToastUtils2.show(getString(R.string.comment_empty_prompt));
            return;
          }
          AddCommentParams params = new AddCommentParams();
          params.setContentId(actionBean.getId());
          params.setFirstCommentId(comment.getId());
          params.setTxt(commentContent);
          params.setReplyId(commentId);
          presenter.addComment(params);
          // The comment stat and the page view are reported only when page info came with the
          // intent; the statistics call below runs either way.
          if (null != pageInfo) {
            CommentStatParams statParams = new CommentStatParams();
            statParams.setContentId(pageInfo.getContentId());
            statParams.setContentTitle(pageInfo.getContentTitle());
            statParams.setContentType(pageInfo.getContentType());
            statParams.setPageType(pageInfo.getPageType());
            statParams.setChannelId(pageInfo.getChannelId());
            statParams.setPageUrl(pageInfo.getPageUrl());
            EventTracker.getInstance().reportComment(statParams);
            PageInfoHelper.reportView(pageInfo);
          }
          HashMap<String, String> customCache = ContentParams.pageInfoParams(pageInfo);
          customCache.put("comment_content", commentContent);
          AppStatisticUtils.getInstance().trackAppStart(this, customCache);
        } else {
          ARouter.getInstance().build("/me/bindPhone").navigation();
        }
      } else {
        RouteNavigator.openLoginPage(activity);
      }
    });
    commentInputDialog.show();
  }

  @Override
  public boolean isEventBus() {
    return true;
  }

  @Override
  public void itemViewClick(BaseRecyclerAdapter adapter, View view, int position) {
    // position indexes commentAdapter's own items, so it is used directly without header
    // adjustment.
    CommentBean commentBean = (CommentBean) commentAdapter.getItems().get(position);
    if (R.id.tv_comment_praise == view.getId()) {
      doPraise(commentBean.getIsPraise() == 0, commentBean);//点赞
    } else if (R.id.iv_comment_action == view.getId()) {//回复
      // Replying to a reply is allowed only when the thread accepts comments (isComment 1).
      if (actionBean.getIsComment() == 1)
      showReplyDialog(commentBean.getUsername(), commentBean.getId());
    } else if (R.id.iv_more == view.getId()) {
      showOptionsDialog(commentBean, false);
    }
  }

  /**
   * Colour and icon follow the top comment's isPraise, so callers must update that flag before
   * calling; praiseSuccess and delPraiseSuccess do this.
   */
  public final void updatePraiseView(String praiseNum) {
    tvPraise.setText(praiseNum);
    Drawable drawable;
    if (comment.getIsPraise() == 0) {
      tvPraise.setTextColor(ContextCompat.getColor(activity, R.color.black_comment));
      drawable = ContextCompat.getDrawable(activity, R.drawable.ic_news_praise_xs);
    } else {
      tvPraise.setTextColor(themeColor);
      drawable = ContextCompat.getDrawable(activity, R.drawable.ic_news_praise_selected_xs);
    }
    tvPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
  }

  @Override
  public void addCommentSuccess(String msg, CommentBean commentBean, String replyId) {
    actionBean.setCommentTotal(actionBean.getCommentTotal() + 1);
    ToastUtils2.show(msg);
    for (int i = 0; i < commentAdapter.getItemCount(); i++) {
      CommentBean beans = (CommentBean) commentAdapter.getItems().get(i);
      if (TextUtils.equals(replyId, beans.getId())) {
        commentBean.setReplyUsername(beans.getUsername());
      }
    }
    commentAdapter.addItemAt(0, commentBean);
    commentAdapter.notifyDataSetChanged();
    emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
  }

  @Override
  public void addCommentSuccess(String msg, CommentBean commentBean, AddCommentParams params) {
    ToastUtils2.show(msg);
  }

  public final void showOptionsDialog(final CommentBean bean, final boolean isTopComment) {
    String content = TextUtils.isEmpty(bean.getTxt()) ? bean.getContent() : bean.getTxt();
    // The menu gets the comment text and a callback that opens the delete confirmation.
    CommentMenuDialog commentMenuDialog = new CommentMenuDialog(content, () -> showDeleteConfirm(bean, isTopComment));
    commentMenuDialog.showDialog(getSupportFragmentManager());
  }

  @Override
  public void addCommentFailure(int code, String msg) {
    ToastUtils2.show(msg);
  }

  @Override
  public void praiseSuccess(int resultNo, int type, String commentId) {
    if (TextUtils.equals(commentId, comment.getId())) {
      comment.setIsPraise(1);
      comment.setPraiseNum(resultNo);
      comment.setIsPraise(1);
      updatePraiseView(NumberFormatUtils.formatCount(resultNo));
    } else {
      //刷新list
      for (int i = 0; i < commentAdapter.getItems().size(); i++) {
        CommentBean commentBean = (CommentBean) commentAdapter.getItems().get(i);
        if (TextUtils.equals(commentBean.getId(), commentId)) {
          commentBean.setIsPraise(1);
          commentBean.setPraiseNum(resultNo);
          // getAdapterPosition(false, i) converts the inner index to the wrapper's position; the
          // payload 1 lets RecyclerView pass a payload to the bind instead of a plain rebind.
          wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, i), Integer.valueOf(1));
        }
      }
    }
  }

  @Override
  public void delPraiseSuccess(int resultNo, int type, String commentId) {
    if (TextUtils.equals(commentId, comment.getId())) {
      comment.setIsPraise(0);
      comment.setPraiseNum(resultNo);
      updatePraiseView(NumberFormatUtils.formatCount(resultNo));
    } else {
      //刷新list
      for (int i = 0; i < commentAdapter.getItems().size(); i++) {
        CommentBean commentBean = (CommentBean) commentAdapter.getItems().get(i);
        if (TextUtils.equals(commentBean.getId(), commentId)) {
          commentBean.setIsPraise(0);
          commentBean.setPraiseNum(resultNo);
          wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, i), Integer.valueOf(1));
        }
      }
    }
  }

  /**
   * Only the comment's id and author id are sent; the outcome comes back through praiseSuccess or
   * delPraiseSuccess.
   */
  public void doPraise(boolean isPraise, CommentBean commentBean) {

    NormalCommentPraiseParams normalCommentPraiseParams = new NormalCommentPraiseParams();
    normalCommentPraiseParams.setCommentId(commentBean.getId());
    normalCommentPraiseParams.setCommentUserId(commentBean.getUserId());

    presenter.praiseComment(isPraise, normalCommentPraiseParams);
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    requestChildComments();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    pageIndex = 1;
    requestChildComments();
  }

  @Override
  public void handleRequestError(String msg, int type) {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    ToastUtils2.show(msg);
    if (commentAdapter.getItems().isEmpty()) {
      emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
    } else {
      emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }
  }

  @Override
  public void handleNormalComments(CommentListResult commentListResult) {

  }

  @Override
  public void handleNormalChildComments(CommentListResult commentListResult) {
    if (null != commentListResult) {
      comment.setChildNum(commentListResult.getTotal());
      final int totalCommentNum = commentListResult.getTotal();
      // For a total of 7 the title reads "7" followed by the reply-count string.
      title_tv.setText(String.format("%d%s", totalCommentNum, getString(R.string.string_reply_count)));
      tvAction.setText(totalCommentNum == 0 ? "" : String.valueOf(totalCommentNum));
      // The first argument tells the adapter whether this response is page 1.
      commentAdapter.setItems(pageIndex == 1, commentListResult.getList());
      // Load-more stays on while more pages exist: pageIndex 1 of 3 pages enables it, and on page
      // 3 it is turned off.
      refreshLayout.setEnableLoadMore(pageIndex < commentListResult.getPages());
      if (pageIndex == 1) {
        refreshLayout.finishRefresh();
      } else {
        refreshLayout.finishLoadMore();
      }
      // Incremented only after a successful page, so a failed request retries the same page.
      pageIndex++;
    }

    if (commentAdapter.getItemCount() > 0) {
      emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
    } else {
      emptyView.setErrorInfo(10, getString(R.string.error_no_comment));
    }

  }

  @Override
  public void handleErrorMsg(int totalComments, String errorMsg) {
    refreshLayout.finishLoadMore();
    refreshLayout.finishRefresh();
    ToastUtils2.show(errorMsg);
  }

  /**
   * Reply deletions are ignored while no replies are loaded.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleDelComment(CommentDeleteEvent event) {
    if (event == null) {
      return;
    }
    if (!event.isFirstLevel() && (commentAdapter.getItems() == null || commentAdapter.getItems().isEmpty())) {
      return;
    }

    event.getCommentId();
    // Deleting the top comment removes it and all its replies from the total; with 20 total and 5
    // replies the total becomes 14. The screen then closes.
    if (event.isFirstLevel()) {
      //删除了一级评论
      int commentCount = actionBean.getCommentTotal() - 1 - comment.getChildNum();
      actionBean.setCommentTotal(commentCount);
      comment = null;
      finish();
    } else {
      //重新加载回复
      actionBean.setCommentTotal(actionBean.getCommentTotal() - 1);
      // A reply deletion takes one off the total and reloads replies from page 1 after 500 ms.
      refreshLayout.postDelayed(() -> reloadComments(), 500);
    }
  }

  public final void showDeleteConfirm(CommentBean bean, boolean isTopComment) {
    // The dialog's listener is a DeleteCommentCallback, so confirming goes to
    // presenter.deleteComment with the same isTopComment flag.
    CommonDialog.Builder builder = new CommonDialog.Builder(this);
    builder
        .setMessage(R.string.delete_comment_tips)
        .setMessageColor(R.color.black)
        .setMessagePadding(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(25.0F),
            SizeUtils.dp2px(15.0F), SizeUtils.dp2px(25.0F))
        .setNegativeTextColor(R.color.color_ios_blue)
        .setPositiveTextColor(R.color.color_ios_blue)
        .setNegativeText(R.string.cancel_delete_comment)
        .setPositiveText(R.string.string_delete)
        .setDialogActionListener(new DeleteCommentCallback(this, bean, isTopComment))
        .build()
        .showDialog();
  }

  /**
   * Starts paging again from page 1, so the refreshed first page replaces the list.
   */
  public final void reloadComments() {
    pageIndex = 1;
    requestChildComments();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCommentPraiseEvent(CommentPraiseEvent event) {
    if (event.isPraise()) {
      praiseSuccess(event.getPraiseNum(), 0, event.getCommentId());
    } else {
      delPraiseSuccess(event.getPraiseNum(), 0, event.getCommentId());
    }
  }

  /**
   * Builds the activity result. When the top comment still exists, its reply list becomes the
   * first two loaded replies.
   */
  public final void saveResult() {
    if (null == actionBean) return;
    if (null != comment) {
      List<CommentBean> list = new ArrayList<>();
      for (int j = 0; j < commentAdapter.getItems().size(); j++) {
        // Only indexes 0 and 1 are kept; later replies are skipped.
        if (j < 2) {
          CommentBean commentBean = (CommentBean) commentAdapter.getItems().get(j);
          for (int i = 0; i < comment.getList().size(); i++) {
            CommentBean previousReply = comment.getList().get(i);
            if (TextUtils.equals(commentBean.getId(), previousReply.getId())) {
              // Each kept reply takes its expanded state from the reply with the same id that
              // arrived in the intent.
              commentBean.setHasExpand(previousReply.isHasExpand());
            }
          }
          list.add(commentBean);
        }
      }
      comment.setList(list);
      actionBean.setCommentBean(comment);
    }
    Intent intent = new Intent();
    intent.putExtra("comment_article", actionBean);
    // The caller receives actionBean under "comment_article" with result code 10002.
    setResult(10002, intent);
  }

  @Override
  public void finish() {
    saveResult();
    super.finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // presenter is null only if initData2 never ran.
    if (null != presenter) presenter.detachView();
  }
}

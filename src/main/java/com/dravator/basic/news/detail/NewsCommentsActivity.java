/*
 * Shows the first-level comments of one article with paging, sorting, posting, praising and
 * deleting, and hands the updated article back to the caller when it finishes. initData2 binds the
 * views, wraps a CommentAdapter in an LRecyclerViewAdapter, creates a CommentPresenter, then reads
 * the article from the intent and asks for the first page. Requests go out through the presenter,
 * and results come back through the list, add and praise view callbacks, which change adapter
 * items in place. EventBus events for praise and deletion made on other screens apply the same
 * changes. The inherited pageIndex, seenContents and repeatComments carry paging and repeated-text
 * grouping across pages.
 */
package com.dravator.basic.news.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArraySet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.ClickThrottle;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.RepeatCommentFooter;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.params.news.GetFirstCommentListParams;
import com.dravator.basic.dao.model.params.news.NormalCommentPraiseParams;
import com.dravator.basic.dao.model.response.news.CommentActionBean;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.news.R;
import com.dravator.module_uar.bean.param.PageInfoBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommentAdapter;
import app.channel.PageInfoHelper;
import app.channel.RouteNavigator;
import app.state.UserManager;
import app.ui.SortPopup;

import app.stat.CommentStatParams;
import app.dialog.CommonDialog;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.tracker.EventTracker;
import app.menu.CommentMenuDialog;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.event.CommentDeleteEvent;
import app.event.CommentPraiseEvent;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import app.presenter.CommentPresenter;
import app.comment.CommentInputDialog;
import commentdialog.RepeatCommentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/news/NewsCommentsActivity")
public class NewsCommentsActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseRecyclerAdapter.OnItemViewClickListener, CommentPresenter.CommentPraiseView, CommentPresenter.CommentAddView, CommentPresenter.CommentListView {

    public RelativeLayout titleLayout;
    public SmartRefreshLayout refreshLayout;
    public LRecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    public RelativeLayout commentLayout;
    public ImageButton leftButton;
    public TextView titleText;
    public TextView rightText;
    public View commentView;
    /**
     * Created on the first click on the sort label and reused after that.
     */
    public SortPopup sortPopup;
    /**
     * Sort mode sent with each list request. 2 means sort by likes, and the code sets 1 for the
     * default order; the starting value comes from the theme config.
     */
    public int sortStyle;
    public CommentAdapter commentAdapter;
    public LRecyclerViewAdapter wrapperAdapter;
    public CommentPresenter commentPresenter;
    /**
     * Article whose comments are listed, read from the comment_article extra. Its total is kept in
     * step with local adds and deletes, and finish returns it.
     */
    public CommentActionBean commentArticle;
    /**
     * Optional statistics context; when null, sendComment skips all tracking.
     */
    public PageInfoBean pageInfo;
    /**
     * Comments dropped from the list because their text was already shown. Only the group variant
     * fills it; it is cleared when page 1 loads and opened in a dialog from the footer.
     */
    public final List<CommentBean> repeatComments = new ArrayList<>();
    /**
     * Texts listed since the last page-1 load, used to spot repeats across pages.
     */
    public final Set<String> seenContents = new ArraySet<>();

    /**
     * Static accessor used by DeleteCommentListener; the field is set in initData2.
     */
    public static CommentPresenter getCommentPresenter(NewsCommentsActivity activity) {
        return activity.commentPresenter;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.layout_news_single_commet_detail;
    }

    @Override
    public boolean isEventBus() {
        return true;
    }

    @Override
    public void initData2() {
        // All view fields must be bound here, because the setup below dereferences them.
        bindViews(floatView);
        sortStyle = AppThemeInstance.getInstance().getCommentSortStyle();
        TextView contentTV = findViewById(R.id.tv_comment);
        if (contentTV != null) {
            contentTV.setHint(AppFeatureConfig.getSayingSomethingHint(getApplicationContext()));
        }

        leftButton.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        // 2 shows the likes label; any other value shows the default label.
        rightText.setText(getString(sortStyle == 2 ? R.string.like_sorting : R.string.default_sorting));
        rightText.setCompoundDrawablePadding(DensityUtils.dp2px(4.0F));
        rightText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_comment_sorting), null, null, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ItemDividers.Builder2 builder = new ItemDividers.Builder2(this)
                .height(R.dimen.dimen0_5)
                .color(R.color.common_line)
                .padding(R.dimen.dimen12);
        recyclerView.addItemDecoration(builder.build());
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.login_register_bg));
        commentAdapter = new CommentAdapter(activity);
        // The wrapper adds header and footer slots, so its positions can differ from item indexes,
        // and the praise callbacks convert between them.
        wrapperAdapter = new LRecyclerViewAdapter(commentAdapter);
        commentAdapter.setItemViewClickListener(this);
        commentAdapter.setCommentType(11);
        recyclerView.setAdapter(wrapperAdapter);
        // The list's own pull-to-refresh and load-more are turned off; the outer
        // SmartRefreshLayout drives both through this activity.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        titleLayout.setVisibility(View.GONE);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        commentPresenter = new CommentPresenter(activity);

        // Without the article extra the method stops here, so the presenter views, the
        // empty-layout click and the first load are never set up.
        if (getIntent() == null || getIntent().getParcelableExtra("comment_article") == null) {
            return;
        }
        commentArticle = getIntent().getParcelableExtra("comment_article");
        pageInfo = getIntent().getParcelableExtra("comment_pageinfo");
        if (commentArticle == null) {
            return;
        }
        // getIsComment() == 1 also decides below whether the bottom input bar is shown.
        commentAdapter.setDetailMode(commentArticle.getIsComment());

        titleText.setText(R.string.news_comment);
        commentPresenter.setCommentListView(this);
        commentPresenter.setCommentPraiseView(this);
        commentPresenter.setCommentAddView(this);
        emptyLayout.setOnLayoutClickListener(this::onEmptyLayoutClick);
        commentLayout.setVisibility(commentArticle.getIsComment() == 1 ? View.VISIBLE : View.GONE);

        loadComments();
    }

    /**
     * Looks up each view under the given root and routes the back button, the input hint and the
     * sort label to onViewClick.
     */
    private void bindViews(View view) {
        commentView = view.findViewById(R.id.tv_comment);
        refreshLayout = view.findViewById(R.id.smart_refresh);
        recyclerView = view.findViewById(R.id.rlv_child);
        titleLayout = view.findViewById(R.id.rl_comment_title);
        commentLayout = view.findViewById(R.id.rl_comment);
        emptyLayout = view.findViewById(R.id.empty_view);
        titleText = view.findViewById(R.id.title_tv);
        leftButton = view.findViewById(R.id.left_btn);
        leftButton.setOnClickListener(this::onViewClick);
        commentView.setOnClickListener(this::onViewClick);
        rightText = view.findViewById(R.id.right_tv);
        rightText.setOnClickListener(this::onViewClick);
    }

    /**
     * Requests one page with the current pageIndex, pageSize and sortStyle. A shielded article
     * (getIsShield() != 0) sends no request and shows the no-comment state.
     */
    private void loadComments() {
        if (commentArticle.getIsShield() == 0) {
            GetFirstCommentListParams params = new GetFirstCommentListParams();
            params.setId(commentArticle.getId());
            params.setPageNum(pageIndex);
            params.setPageSize(pageSize);
            params.setCommentSortStyle(sortStyle);
            commentPresenter.getFirstCommentList(params);
        } else {
            emptyLayout.setErrorType(10, getString(R.string.error_no_comment));
        }
    }

    /**
     * The ids are captured by the send lambda and passed on unchanged. A top-level comment passes
     * empty strings; a reply passes the target comment's id as both reply id and first id.
     */
    public final void showInputDialog(String defaultValue, String passbackId, String firstId) {
        CommentInputDialog dialog = new CommentInputDialog(context, defaultValue);
        dialog.setOnSendListener((view, text) -> onInputSubmit(passbackId, firstId, view, text));
        dialog.show();
    }

    public final void onInputSubmit(String passbackId, String firstId, View view, String text) {
        sendComment(passbackId, text, firstId);
    }

    /**
     * Checks run in order: not logged in opens the login page, no bound phone opens the bind-phone
     * route, empty text shows a prompt. Only after all three pass is the comment sent. Tracking
     * runs right after the request is issued, not after it succeeds, and only when pageInfo is
     * present.
     */
    private void sendComment(String passbackId, String text, String firstId) {
        if (!UserManager.getInstance().isLoggedIn()) {
            RouteNavigator.openLoginPage(activity);
            return;
        }
        if (!UserManager.getInstance().isPhoneBound()) {
            ARouter.getInstance().build("/me/bindPhone").navigation();
            return;
        }
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.showInfo(getString(R.string.comment_empty_prompt));
            return;
        }
        AddCommentParams params = new AddCommentParams();
        params.setReplyId(passbackId);
        params.setTxt(text);
        params.setFirstCommentId(firstId);
        params.setContentId(commentArticle.getId());
        commentPresenter.addComment(params);
        if (pageInfo != null) {
            CommentStatParams trackParams = new CommentStatParams();
            trackParams.setNewsId(pageInfo.getNewsId());
            trackParams.setNewsTitle(pageInfo.getNewsTitle());
            trackParams.setChannelId(pageInfo.getChannelId());
            trackParams.setChannelName(pageInfo.getChannelName());
            trackParams.setContentType(pageInfo.getContentType());
            trackParams.setSource(pageInfo.getSource());
            EventTracker.getInstance().trackComment(trackParams);
            PageInfoHelper.reportView(pageInfo);

            HashMap<String, String> statMap = ContentParams.pageInfoParams(pageInfo);
            // The stat map holds the page fields plus the publish flag, the reply id and the
            // comment text itself.
            statMap.put("comment_page_publish", "1");
            statMap.put("comment_reply_id", passbackId);
            statMap.put("comment_content", text);
            AppStatisticUtils.getInstance().trackAppStart(this, statMap);
        }
    }

    /**
     * Dispatches by view id: the input hint opens a top-level comment dialog, the back button
     * finishes and returns the article, and the sort label opens the sort popup.
     */
    private void onViewClick(View v) {
        final int id = v.getId();
        if (R.id.tv_comment == id) {
            showInputDialog("", "", "");
        } else if (R.id.left_btn == id) {
            finish();
        } else if (id == R.id.right_tv) {
            if (sortPopup == null) {
                // The popup flag is true for the default order, that is whenever sortStyle is not
                // 2.
                sortPopup = new SortPopup(context, sortStyle != 2);
                sortPopup.setDefaultSort(sortStyle != 2);
                sortPopup.setOnSortSelectedListener((sortStyle) -> onSortChanged(sortStyle));
            }
            sortPopup.show(rightText);
        }
    }

    /**
     * true from the popup maps to sortStyle 1 (default); false maps to 2 (likes).
     */
    public final void onSortChanged(boolean sortStyle) {
        if (sortStyle) {
            this.sortStyle = 1;
            rightText.setText(getString(R.string.default_sorting));
        } else {
            this.sortStyle = 2;
            rightText.setText(getString(R.string.like_sorting));
        }
        // The reload runs 500 ms later and restarts at page 1 in the new mode.
        refreshLayout.postDelayed(this::refreshList, 500);
    }

    public final void refreshList() {
        onRefresh(refreshLayout);
    }

    /**
     * Praise changes made elsewhere arrive on the main thread and reuse the view callbacks.
     * Position 0 is passed because those callbacks match rows by id only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentPraiseEvent(CommentPraiseEvent event) {
        if (event.isPraise()) {
            praiseSuccess(event.getPraiseNum(), 0, event.getCommentId());
        } else {
            delPraiseSuccess(event.getPraiseNum(), 0, event.getCommentId());
        }
    }

    /**
     * Updates every item whose id matches: it sets the count and the praised flag, then refreshes
     * only that row with payload 1. The item index is converted to the wrapper's position first,
     * and the position argument is not used.
     */
    @Override
    public void praiseSuccess(int num, int position, String id) {
        for (int i = 0; i < commentAdapter.getItems().size(); i++) {
            CommentBean bean = (CommentBean) commentAdapter.getItems().get(i);
            if (TextUtils.equals(id, bean.getId())) {
                bean.setPraiseNum(num);
                bean.setIsPraise(1);
                int index = wrapperAdapter.getAdapterPosition(false, i);
                wrapperAdapter.notifyItemChanged(index, 1);
            }
        }
    }

    /**
     * Same matching as praiseSuccess, but it clears the praised flag.
     */
    @Override
    public void delPraiseSuccess(int num, int position, String id) {
        for (int i = 0; i < commentAdapter.getItems().size(); i++) {
            CommentBean bean = (CommentBean) commentAdapter.getItems().get(i);
            if (TextUtils.equals(id, bean.getId())) {
                bean.setPraiseNum(num);
                bean.setIsPraise(0);
                int index = wrapperAdapter.getAdapterPosition(false, i);
                wrapperAdapter.notifyItemChanged(index, 1);
            }
        }
    }

    @Override
    public void addCommentSuccess(String msg, CommentBean bean, AddCommentParams params) {
        ToastUtils2.showInfo(msg);
        if (SiteConfig.isCommentReloadSite() || SiteConfig.isCommentReloadVariant()) {
            onRefresh(refreshLayout);
        }
    }

    /**
     * Changes the list only for a non-shielded article. The total rises by one, a top-level
     * comment (empty first-comment id) goes to the top of the list, and a reply goes into its
     * parent's preview list.
     */
    @Override
    public void addCommentSuccess(String msg, CommentBean bean, String firstId) {
        ToastUtils2.showInfo(msg);
        if (commentArticle.getIsShield() == 0) {
            commentArticle.setCommentTotal(commentArticle.getCommentTotal() + 1);
            if (TextUtils.isEmpty(bean.getFirstCommentId())) {
                // Every index shifts by one, so all rows are refreshed.
                commentAdapter.addItemAt(0, bean);
                commentAdapter.notifyDataSetChanged();
            } else {
                int idx;
                for (idx = 0; idx < commentAdapter.getItems().size(); idx++) {
                    CommentBean tempBean = (CommentBean) commentAdapter.getItems().get(idx);
                    if (TextUtils.equals(bean.getFirstCommentId(), tempBean.getId())) {
                        // The parent shows at most two replies: drop the oldest one shown before adding the new reply
                        List<CommentBean> beans = tempBean.getList();
                        // childNum is the parent's full reply count, not the preview size.
                        // Example: childNum 3 with preview [B, A] and new reply C removes index 1,
                        // inserts C first to give [C, B], and sets childNum to 4.
                        int size = tempBean.getChildNum();
                        if (size >= 2) {
                            beans.remove(1);
                        }
                        beans.add(0, bean);
                        tempBean.setChildNum(size + 1);
                        tempBean.setList(beans);
                        commentAdapter.notifyItemChanged(idx);
                    }
                }
            }
        }
    }

    @Override
    public void addCommentFailure(int errorType, String msg) {
        ToastUtils2.showInfo(msg);
    }

    /**
     * Early returns cover a null event, an empty id and an empty list. A deleted reply is not
     * applied locally. The whole list is reloaded 500 ms later instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDelComment(CommentDeleteEvent eventBean1) {
        if (eventBean1 == null) {
            return;
        }
        String id = eventBean1.getCommentId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (commentAdapter.getItems() == null || commentAdapter.getItems().isEmpty()) {
            return;
        }
        if (!eventBean1.isFirstLevel()) {
            refreshLayout.postDelayed(this::reloadAfterDelete, 500);
            return;
        }
        // Holds the matched comment's reply count, not the article total.
        int commentTotal = 0;
        int position = -1;
        for (int i = 0; i < commentAdapter.getItems().size(); i++) {
            CommentBean bean = (CommentBean) commentAdapter.getItem(i);
            if (TextUtils.equals(bean.getId(), id)) {
                position = i;
                commentTotal = bean.getChildNum();
                break;
            }
        }
        // An id that is not among the loaded items is ignored.
        if (position < 0) {
            return;
        }
        commentAdapter.removeItem(position);
        // Removing the last loaded item shows the no-comment state.
        if (commentAdapter.getItems().isEmpty()) {
            emptyLayout.setErrorType(10, getString(R.string.error_no_comment));
        }
        // The removed comment takes its replies with it
        commentArticle.setCommentTotal(commentArticle.getCommentTotal() - 1 - commentTotal);
    }

    /**
     * Posted by handleDelComment; restarts the list at page 1.
     */
    public final void reloadAfterDelete() {
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadComments();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting pageIndex to 1 makes handleNormalComments clear the adapter and the repeat
        // tracking before it adds the result.
        pageIndex = 1;
        refreshLayout.resetNoMoreData();
        loadComments();
    }


    /**
     * Ends whichever refresh or load-more is running and shows the message, leaving the list as it
     * is.
     */
    @Override
    public void handleErrorMsg(int num, String msg) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtils2.showInfo(msg);
    }

    /**
     * With nothing loaded, the network-error state replaces the list; otherwise the loaded items
     * stay and only a message is shown.
     */
    @Override
    public void handleRequestError(String msg, int num) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (commentAdapter.getItems().isEmpty()) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            ToastUtils2.showInfo(msg);
        }
    }

    /**
     * A null or empty list counts as no more data. On later pages it ends load-more with the
     * no-more flag, and load-more is disabled in every such case.
     */
    @Override
    public void handleNormalComments(CommentListResult result) {
        final List<CommentBean> list = result.getList();
        boolean hasMoreData = (list != null && !list.isEmpty());
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
            seenContents.clear();
            repeatComments.clear();
            commentAdapter.clearItems();
        } else {
            if (hasMoreData) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        refreshLayout.setEnableLoadMore(hasMoreData);

        // Comments whose text was already listed are moved out of the list and offered through the footer
        if (AppFeatureConfig.isGroupVariant()) {
            if (hasMoreData) {
                final Iterator<CommentBean> it = list.iterator();
                while (it.hasNext()) {
                    CommentBean item = it.next();
                    // Text comes from getTxt, falling back to getContent; an item with neither is
                    // always kept and never recorded.
                    String content = TextUtils.isEmpty(item.getTxt()) ? item.getContent() : item.getTxt();
                    if (TextUtils.isEmpty(content)) {
                        continue;
                    }
                    // Example: page 1 lists texts X and Y. If page 2 contains X again, that item
                    // moves to repeatComments and only the new texts stay.
                    boolean isRepeat = seenContents.contains(content);
                    if (isRepeat) {
                        it.remove();
                        repeatComments.add(item);
                    } else {
                        seenContents.add(content);
                    }
                }
            }
        }
        commentAdapter.setItems(pageIndex == 1, list);

        // pageIndex advances whenever the adapter holds any items, even after an empty later page;
        // load-more is already disabled in that case.
        if (!commentAdapter.getItems().isEmpty()) {
            pageIndex++;
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // Adds one footer, once repeats exist and the adapter has no footer yet.
            if (!repeatComments.isEmpty() && commentAdapter.getFooterLayoutCount() == 0) {
                final View footerView = new RepeatCommentFooter(this);
                footerView.setOnClickListener(this::onRepeatCommentClick);
                commentAdapter.addFooterView(footerView);
            }
        } else {
            emptyLayout.setErrorType(10, getString(R.string.error_no_comment));
        }
    }

    public final void onRepeatCommentClick(View view) {
        // Rapid repeat taps are dropped so that one dialog opens.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        new RepeatCommentDialog(repeatComments)
                .show(getSupportFragmentManager());
    }

    @Override
    public void handleNormalChildComments(CommentListResult results) {
    }

    /**
     * On a non-shielded article, shows loading and reloads page 1; on a shielded one the tap does
     * nothing.
     */
    public final void onEmptyLayoutClick(View view) {
        if (commentArticle.getIsShield() == 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            onRefresh(refreshLayout);
        }
    }

    public final void showMoreDialog(CommentBean commentBean) {
        // The menu shows getTxt, or getContent when that is empty, and its callback opens the
        // delete confirmation.
        final String content = TextUtils.isEmpty(commentBean.getTxt()) ? commentBean.getContent() : commentBean.getTxt();
        new CommentMenuDialog(content, () -> showDeleteDialog(commentBean))
                .show(getSupportFragmentManager());
    }

    /**
     * The right button deletes through DeleteCommentListener; the left button cancels.
     */
    public final void showDeleteDialog(CommentBean commentBean) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        CommonDialog commonDialog = builder.setTitle(R.string.delete_comment_tips)
                .setTitleColor(R.color.black)
                .setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(25), SizeUtils.dp2px(15), SizeUtils.dp2px(25))
                .setLeftButtonColor(R.color.color_ios_blue)
                .setRightButtonColor(R.color.color_ios_blue)
                .setLeftText(R.string.cancel_delete_comment)
                .setRightText(R.string.string_delete)
                .setListener(new DeleteCommentListener(this, commentBean))
                .build();
        commonDialog.show();
    }

    @Override
    public void itemViewClick(BaseRecyclerAdapter adapter, View clickView, int position) {
        CommentBean commentBean = (CommentBean) commentAdapter.getItems().get(position);
        if (R.id.iv_comment_action == clickView.getId()) {
            showInputDialog(commentBean.getUsername(), commentBean.getId(), commentBean.getId());
        } else if (R.id.rlv_child_comment == clickView.getId()) {
            // Position and comment travel to the detail page on the shared commentArticle object.
            commentArticle.setPosition(position);
            commentArticle.setCommentBean(commentBean);
            RouteNavigator.openNewsCommentDetailPage(commentArticle, activity, pageInfo);
        } else if (R.id.tv_comment_praise == clickView.getId()) {
            NormalCommentPraiseParams params = new NormalCommentPraiseParams();
            params.setCommentId(commentBean.getId());
            params.setCommentUserId(commentBean.getUserId());
            commentPresenter.praiseComment(commentBean.getIsPraise() == 0, params);
        } else if (R.id.iv_more == clickView.getId()) {
            showMoreDialog(commentBean);
        }
    }

    /**
     * Acts only on request code 10001 with result code 10002. The matching row is copied over only
     * when its praise flag or reply count differs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10001 == requestCode && 10002 == resultCode) {
            if (data == null) {
                return;
            }
            CommentActionBean article = data.getParcelableExtra("comment_article");
            if (article == null) {
                return;
            }
            // The total only rises. Example: local 10 and returned 12 gives 12; returned 9 leaves
            // 10.
            if (article.getCommentTotal() > commentArticle.getCommentTotal()) {
                commentArticle.setCommentTotal(article.getCommentTotal());
            }
            final CommentBean commentBean = article.getCommentBean();
            if (commentBean == null) {
                return;
            }
            if (commentAdapter == null || commentAdapter.getItems().isEmpty()) {
                return;
            }
            for (int i = 0; i < commentAdapter.getItems().size(); i++) {
                CommentBean currentBean = (CommentBean) commentAdapter.getItems().get(i);
                if (TextUtils.equals(currentBean.getId(), commentBean.getId())) {
                    if (commentBean.getIsPraise() != currentBean.getIsPraise() || commentBean.getChildNum() != currentBean.getChildNum()) {
                        currentBean.setList(commentBean.getList());
                        currentBean.setChildNum(commentBean.getChildNum());
                        currentBean.setIsPraise(commentBean.getIsPraise());
                        currentBean.setPraiseNum(commentBean.getPraiseNum());
                        commentAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initData2 never reached the presenter's creation.
        if (commentPresenter != null) {
            commentPresenter.destroy();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("comment_article", commentArticle);
        setResult(10002, intent);
        super.finish();
    }
}

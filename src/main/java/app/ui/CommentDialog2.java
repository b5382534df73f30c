/*
 * Shows a bottom-sheet comment panel for one piece of content: settings come from the fragment
 * arguments, the list is built in onCreateDialog, and CommentPresenter is asked for pages of
 * top-level comments and, for each comment that has replies, pages of replies. The presenter
 * answers through the list, praise and add view interfaces implemented here, while EventBus
 * delivers praise and delete events raised elsewhere. pageNum, sortStyle and childClickList are
 * the shared paging state, and every reload resets pageNum to 1 and clears childClickList before
 * fetching again. onCreateDialog must run readArguments before initView, because initView already
 * sends the first request.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsCommentPopHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.params.news.GetChildCommentListParams;
import com.dravator.basic.dao.model.params.news.GetFirstCommentListParams;
import com.dravator.basic.dao.model.params.news.NormalCommentPraiseParams;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.model.response.subscribe.ChildCommentClickBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.module_uar.bean.param.PageInfoBean;

import app.state.UserManager;
import app.channel.PageInfoHelper;
import app.channel.RouteNavigator;
import app.adapter.CommentAdapter;

import app.stat.CommentStatParams;
import app.tracker.EventTracker;
import app.dialog.CommonDialog;
import app.menu.CommentMenuDialog;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import app.event.CommentDeleteEvent;
import app.event.CommentPraiseEvent;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import app.presenter.CommentPresenter;
import app.comment.CommentInputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentDialog2 extends BottomSheetDialogFragment implements View.OnClickListener, CommentPresenter.CommentPraiseView,
        CommentPresenter.CommentListView,
        NewsCommentPopHolder.ItemActionListener, CommentPresenter.CommentAddView {

    /**
     * Number of top-level comments per page; also used to turn a row index within a page into an
     * absolute list position.
     */
    public final int pageSize = 10;
    public static String ARG_ID = "ID";
    public static String ARG_IS_COMMENT = "isComment";
    public static String ARG_IS_SHIELD = "isShield";
    public static String ARG_IS_POST = "isPost";
    public static String ARG_PAGE_INFO = "PageInfoBean";
    public String contentId;
    public BottomSheetBehavior bottomSheetBehavior;
    public CommentAdapter listAdapter;
    public LRecyclerViewAdapter commentAdapter;
    public CommentPresenter presenter;
    public LRecyclerView recyclerView;
    public ImageView closeImage;
    public RelativeLayout commentLayout;
    public PageInfoBean pageInfo;
    public boolean isPost;
    public View rootView;
    public EmptyLayout emptyLayout;
    /**
     * 1 selects the default order and 2 the order by likes; read from AppThemeInstance in
     * onCreateDialog and changed only by setSortOrder.
     */
    public int sortStyle;
    public TextView sortingView;
    public SortPopup sortPopup;
    public OnCommentCountListener commentCountListener;
    public ItemDivider itemDecoration;
    /**
     * Next top-level page to request; only handleCommentList advances it, and only after a
     * non-empty page.
     */
    public int pageNum = 1;
    /**
     * One tracker per top-level comment whose replies were requested, holding its list position
     * and the next reply page to fetch.
     */
    public List<ChildCommentClickBean> childClickList = new ArrayList<>();
    public CommentMenuDialog confirmDialog;
    /**
     * Captured once in onCreateDialog and sent unchanged with every reply-page request of this
     * dialog.
     */
    public long requestTimeMillis;
    public int isShield;
    public int isComment;
    /**
     * Whenever the behavior reports state 1, the sheet is set back to collapsed; slide offsets are
     * ignored.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == 1) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    };

    /**
     * Packs the values that readArguments reads back; isPost travels as an int and becomes true
     * only when it is 1.
     */
    public static CommentDialog2 newInstance(String contentId, int isComment, int isShield, int isPost,
                                             PageInfoBean pageInfoBean) {
        CommentDialog2 fragment = new CommentDialog2();
        Bundle args = new Bundle();
        args.putString(ARG_ID, contentId);
        args.putInt(ARG_IS_COMMENT, isComment);
        args.putInt(ARG_IS_SHIELD, isShield);//全局屏蔽 0：不屏蔽，1：屏蔽
        args.putInt(ARG_IS_POST, isPost);
        args.putParcelable(ARG_PAGE_INFO, pageInfoBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the full factory with isPost 0, so the content is treated as not a post.
     */
    public static CommentDialog2 newInstance(String contentId, int isComment, int isShield,
                                             PageInfoBean pageInfoBean) {
        return newInstance(contentId, isComment, isShield, 0, pageInfoBean);
    }

    /**
     * Without arguments the fields keep their defaults: null content id, zero flags and isPost
     * false.
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        Bundle args = getArguments();
        contentId = args.getString(ARG_ID);
        isShield = args.getInt(ARG_IS_SHIELD);
        isComment = args.getInt(ARG_IS_COMMENT);
        isPost = args.getInt(ARG_IS_POST) == 1;
        pageInfo = args.getParcelable(ARG_PAGE_INFO);
    }

    private void initView() {
        pageNum = 1;
        int color;
        // Night mode takes a dark divider colour through the application context, otherwise the
        // theme background colour.
        if (NightModeManager.getInstance().isNightMode()) {
            color = AppContextUtils.getAppContext()
                    .getResources()
                    .getColor(
                            R.color.color_313136
                    );
        } else {
            color = requireContext().getResources().getColor(R.color.theme_small_bg_color);
        }
        itemDecoration = new ItemDivider.Builder(AppContextUtils.getAppContext())
                .heightRes(R.dimen.lrecyclerview_divider_height)
                .paddingRes(R.dimen.lrecyclerview_divider_padding)
                .color(color)
                .build();
        recyclerView = rootView.findViewById(R.id.rlv_comment);
        commentLayout = rootView.findViewById(R.id.rl_comment);
        closeImage = rootView.findViewById(R.id.iv_close_pop);
        emptyLayout = rootView.findViewById(R.id.empty_view);
        sortingView = rootView.findViewById(R.id.tv_comment_sorting);
        sortingView.setVisibility(AppFeatureConfig.isShowCommentSort() ?
                View.VISIBLE :
                View.GONE);
        sortingView.setOnClickListener(this);
        rootView.findViewById(R.id.tv_comment).setOnClickListener(this);
        recyclerView.setOnTouchListener((v, event) -> onListTouch(v, event));
        recyclerView.addItemDecoration(itemDecoration);
        listAdapter = new CommentAdapter(getContext());
        listAdapter.setCommentType(14);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is wrapped, so data indexes must be converted with getAdapterPosition before
        // notifying the wrapper.
        commentAdapter = new LRecyclerViewAdapter(listAdapter);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setFooterViewHint(getString(R.string.list_footer_loading), getString(R.string.list_footer_end),
                getString(R.string.list_footer_network_error));
        // Load more reuses loadFirstPage; because pageNum was already advanced, this fetches the
        // following page.
        recyclerView.setOnLoadMoreListener(this::onLoadMore);
        recyclerView.setPullRefreshEnabled(false);
        closeImage.setOnClickListener(this);
        // With isComment 0 the input bar is hidden and no new comment can be started from it.
        commentLayout.setVisibility(isComment == 0 ? View.GONE : View.VISIBLE);//是否启用评论
        presenter = new CommentPresenter(getActivity());
        listAdapter.setDetailMode(isComment);
        presenter.setCommentListView(this);
        presenter.setCommentPraiseView(this);
        presenter.setCommentAddView(this);
        // Shielded content shows the no-comment tip and never requests comments, but the sort
        // label below is still set.
        if (isShield == 1) {
            //评论被屏蔽
            emptyLayout.showErrorTip(10, getString(R.string.error_no_comment));
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadFirstPage();
        }
        sortingView.setText(getString(sortStyle == 2 ? R.string.like_sorting : R.string.default_sorting));
    }

    /**
     * Restarts paging from page 1 and forgets the reply trackers so the whole list is fetched
     * again.
     */
    private void reloadComments() {
        pageNum = 1;
        childClickList.clear();
        requestFirstComments("");
    }

    /**
     * When the list is already at its top, the parent may intercept the gesture so a downward drag
     * moves the sheet; otherwise the list keeps it for scrolling. Returning false lets the list
     * still handle the event.
     */
    private boolean onListTouch(View v, MotionEvent event) {

        if (!recyclerView.canScrollVertically(-1)) {
            recyclerView.requestDisallowInterceptTouchEvent(false);
        } else {
            recyclerView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    private void onLoadMore() {
        loadFirstPage();
    }

    /**
     * true selects order 1 with the default label, false selects order 2 with the likes label;
     * either way paging and reply trackers are reset and page 1 is fetched in the new order.
     */
    private void setSortOrder(boolean defaultSort) {
        if (defaultSort) {
            sortStyle = 1;
            sortingView.setText(getString(R.string.default_sorting));
        } else {
            sortStyle = 2;
            sortingView.setText(getString(R.string.like_sorting));
        }
        pageNum = 1;
        childClickList.clear();
        requestFirstComments("");

    }

    //回复评论
    private void replyToComment(String replyUserId, String commentId, View view, String content) {
        // replyUserId becomes the reply target and commentId the first-level comment id of the new
        // comment.
        sendComment(replyUserId, content, commentId);
    }

    /**
     * Does nothing while the comment menu dialog is showing; sent text goes through replyToComment
     * with the ids captured here, and empty ids mean a new top-level comment.
     */
    private void showCommentInput(String nickName, String replyId, String commentId) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        CommentInputDialog dialog = new CommentInputDialog(getContext(), nickName);
        dialog.setOnSendListener((view, content) -> replyToComment(replyId, commentId, view, content));
        dialog.show();
    }

    @Override
    public void onContentClick(int position, CommentBean commentBean) {
        // Replying to a top-level comment uses its id both as the reply target and as the
        // first-level id.
        showCommentInput(commentBean.getUsername(), commentBean.getId(), commentBean.getId());
    }

    public void sendComment(String replyUserId, String content, String commentId) {
        // Checks run in order: not logged in opens the login page, a logged-in user without a
        // bound phone is sent to bind one, empty text only shows a prompt, and only then is the
        // request sent.
        if (UserManager.getInstance().isLoggedIn()) {
            if (!UserManager.getInstance().isPhoneBound()) {
                ARouter.getInstance().build("/me/bindPhone").navigation();
            } else {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.showInfo(getContext().getString(R.string.comment_empty_prompt));
                    return;
                }

                AddCommentParams params = new AddCommentParams();
                params.setTxt(content);
                params.setContentId(contentId);
                params.setReplyId(replyUserId);
                params.setPost(isPost ? 1 : 0);
                params.setFirstCommentId(commentId);
                presenter.addComment(params);
                // Statistics are sent right after the request is issued, not after it succeeds,
                // and only when page info was supplied.
                if (null != pageInfo) {
                    CommentStatParams commentStatParams = new CommentStatParams();
                    commentStatParams.setId(pageInfo.getId());
                    commentStatParams.setChannelId(pageInfo.getChannelId());
                    commentStatParams.setContentType(pageInfo.getContentType());
                    commentStatParams.setTitle(pageInfo.getTitle());
                    commentStatParams.setSource(pageInfo.getSource());
                    commentStatParams.setContentId(pageInfo.getContentId());
                    EventTracker.getInstance().post(commentStatParams);
                    PageInfoHelper.reportView(pageInfo);
                    HashMap<String, String> statParams = ContentParams.pageInfoParams(pageInfo);
                    statParams.put("comment_content", content);
                    AppStatisticUtils.getInstance().trackAppStart(getContext(), statParams);
                }
            }
        } else {
            RouteNavigator.openLoginPage(getContext());
        }
    }

    public final void handleCommentList(CommentListResult data) {
        recyclerView.refreshComplete(pageSize);
        // pageNum still holds the page just loaded here, so more pages remain only if the total
        // exceeds it: with 3 pages, loading page 1 enables load more and loading page 3 disables
        // it.
        recyclerView.setLoadMoreEnabled(data.getPages() > pageNum);
        List<CommentBean> list = data.getList();
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // The flag is true only for page 1.
            listAdapter.setItems(pageNum == 1, list);
            for (int i = 0; i < list.size(); i++) {
                CommentBean commentBean = list.get(i);
                if (commentBean.getCommentCount() > 0) {
                    // Absolute position is (pageNum - 1) * pageSize + i, so row 3 of page 2 maps
                    // to 13; the first reply page is requested for every comment that reports
                    // replies.
                    onExpandMore((pageNum - 1) * pageSize + i, commentBean.getId());
                }
            }

            // Advanced only after a non-empty page, so an empty answer leaves the next request on
            // the same page.
            pageNum++;
        } else {
            // An empty later page keeps the loaded comments visible; the no-comment tip appears
            // only when nothing is loaded at all.
            if (!listAdapter.getData().isEmpty()) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.showErrorTip(10, getString(R.string.error_no_comment));
            }

        }
    }

    @Override
    public void addCommentFailure(int flag, String msg) {
        ToastUtils2.showInfo(msg);

    }

    @Override
    public void addCommentSuccess(String tip, CommentBean commentBean, String content) {
        ToastUtils2.showInfo(tip);
        // For shielded content only the toast is shown and the list is left untouched.
        if (isShield == 1) {
            return;
        }
        // Missing name and avatar are filled from the current user so the new row can be drawn
        // without a reload.
        if (TextUtils.isEmpty(commentBean.getUsername())) {
            commentBean.setUsername(UserManager.getInstance().getUserInfo().getUsername());
        }

        if (TextUtils.isEmpty(commentBean.getHeadImg())) {
            commentBean.setHeadImg(UserManager.getInstance().getUserInfo().getHeadimg());
        }
        // The count grows by 1 even when the new comment is not shown below because its state is
        // not 1.
        if (commentCountListener != null) {
            commentCountListener.onCommentCountChanged(true, 1);
        }
        //是一级评论
        if (TextUtils.isEmpty(commentBean.getFirstCommentId())) {
            if (commentBean.getState() == 1) {//审核状态,1正常显示状态
                if (listAdapter.getData().isEmpty()) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                listAdapter.getData().add(0, commentBean);
                listAdapter.notifyItemInserted(0);
            }
        } else {//二级评论
            // A reply is placed by finding its parent among the loaded top-level comments by id.
            for (int i = 0; i < listAdapter.getData().size(); i++) {
                CommentBean parentBean = (CommentBean) listAdapter.getData().get(i);
                if (TextUtils.equals(parentBean.getId(), commentBean.getFirstCommentId())) {
                    List<CommentBean> list = parentBean.getList();
                    // Resolves the name being replied to: a reply aimed at the parent itself takes
                    // the parent's name, otherwise the name of the matching child; this loop only
                    // runs when the parent already has children in its list.
                    for (int index = 0; index < list.size(); index++) {
                        CommentBean bean = list.get(index);
                        if (TextUtils.equals(commentBean.getReplyId(),
                                commentBean.getFirstCommentId())) {
                            commentBean.setReplyUsername(parentBean.getUsername());
                            continue;
                        }
                        if (TextUtils.equals(commentBean.getReplyId(), bean.getId())) {
                            commentBean.setReplyUsername(bean.getUsername());
                        }
                    }
                    // Only a state-1 reply is prepended and counted in childNum.
                    if (commentBean.getState() == 1) {//审核状态,1正常显示状态
                        int childNum = parentBean.getChildNum();
                        childNum++;
                        list.add(0, commentBean);
                        parentBean.setChildList(list);
                        parentBean.setChildNum(childNum);
                        listAdapter.getData().set(i, parentBean);
                        listAdapter.notifyItemChanged(i);
                    }
                }
            }
        }

    }

    @Override
    public void delPraiseSuccess(int praiseNum, int position, String id) {
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            CommentBean commentBean = (CommentBean) listAdapter.getData().get(i);
            if (TextUtils.equals(commentBean.getId(), id)) {
                commentBean.setPraiseNum(praiseNum);
                commentBean.setIsPraise(0);
                commentAdapter.notifyItemChanged(commentAdapter.getAdapterPosition(false, i), 1);
            }
        }
    }

    @Override
    public void dismiss() {
        // Reply trackers are dropped with the dialog.
        super.dismiss();
        if (!childClickList.isEmpty()) {
            childClickList.clear();
        }
    }

    @Override
    public void onCommentAction(CommentBean commentBean, boolean isChild) {
        // The menu shows txt, or content when txt is empty; keeping the dialog in confirmDialog
        // lets showCommentInput stay blocked while it is open.
        String content = TextUtils.isEmpty(commentBean.getTxt()) ? commentBean.getContent() : commentBean.getTxt();
        confirmDialog = new CommentMenuDialog(
                content,
                () -> confirmDeleteComment(commentBean, isChild));
        confirmDialog.show(getChildFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setListener(CommentBean commentBean) {
        if (listAdapter.getCommentPopHolder() != null) {
            listAdapter.getCommentPopHolder().setItemActionListener(this);
        }
    }

    @Override
    public void onChildClick(int firstLevelCommentPos, int childCommentPos,
                             CommentBean commentBean) {
        // firstLevelCommentPos indexes the top-level data; the child becomes the reply target and
        // the parent's id the first-level id.
        CommentBean parentBean = (CommentBean) listAdapter.getData().get(firstLevelCommentPos);
        showCommentInput(commentBean.getUsername(), commentBean.getId(), parentBean.getId());
    }

    @Override
    public void onPraiseClick(int i, CommentBean commentBean) {
        NormalCommentPraiseParams commentPraiseParams = new NormalCommentPraiseParams();
        commentPraiseParams.setCommentId(commentBean.getId());
        commentPraiseParams.setCommentUserId(commentBean.getUserId());
        commentPraiseParams.setIsPost(isPost ? 1 : 0);
        // Sends a like when isPraise is 0 and a removal otherwise; the list is updated later in
        // praiseSuccess or delPraiseSuccess.
        presenter.praiseComment(commentBean.getIsPraise() == 0, commentPraiseParams);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.iv_close_pop == id) {
            dismiss();
        } else if (R.id.tv_comment == id) {
            showCommentInput("", "", "");
        } else if (id == R.id.tv_comment_sorting) {
            // The popup is created once, with its initial choice taken from sortStyle at that
            // moment; later choices go to setSortOrder.
            if (sortPopup == null) {
                sortPopup = new SortPopup(getContext(), sortStyle != 2);
                sortPopup.setOnSortSelectedListener(this::setSortOrder);
            }
            sortPopup.show(sortingView);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sortStyle must be set before initView, which labels the sort view and sends the first
        // request with it.
        sortStyle = AppThemeInstance.getInstance().getCommentSortStyle();
        requestTimeMillis = System.currentTimeMillis();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        rootView = View.inflate(getContext(), R.layout.layout_news_comment, null);
        bottomSheetDialog.setContentView(rootView);
        // The library's sheet container is made transparent so the layout's own background shows.
        View view = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        view.setBackgroundResource(android.R.color.transparent);

        readArguments();

        initView();
        // Registered after initView and unregistered in onDestroyView, so bus events only reach a
        // built list.
        EventBus.getDefault().register(this);
        // rootView has the sheet container as parent only after setContentView, so the behavior
        // lookup must follow it.
        bottomSheetBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The sheet takes 60% of the screen height, so 2000 px gives 1200 px.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
        rootView.setLayoutParams(layoutParams);
        return bottomSheetDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
        // Unregisters only if still registered, since registration happens only in onCreateDialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void praiseSuccess(int praiseNum, int position, String id) {
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            CommentBean commentBean = (CommentBean) listAdapter.getData().get(i);
            if (TextUtils.equals(commentBean.getId(), id)) {
                commentBean.setPraiseNum(praiseNum);
                commentBean.setIsPraise(1);
                commentAdapter.notifyItemChanged(commentAdapter.getAdapterPosition(false, i), 1);
            }
        }
    }

    @Override
    public void onExpandMore(int position, String commentId) {
        ChildCommentClickBean childCommentClickBean = null;
        if (childClickList.size() > 0) {
            boolean hasClick = false;
            for (int i = 0; i < childClickList.size(); i++) {
                if (TextUtils.equals(childClickList.get(i).parentId, commentId)) {
                    childCommentClickBean = childClickList.get(i);
                    hasClick = true;
                    break;
                }
            }
            if (!hasClick) {
                childCommentClickBean = new ChildCommentClickBean(commentId, 1, position);
                childClickList.add(childCommentClickBean);
            }
        } else {
            childCommentClickBean = new ChildCommentClickBean(commentId, 1, position);
            childClickList.add(childCommentClickBean);
        }

        GetChildCommentListParams params = new GetChildCommentListParams();
        if (isPost) {
            params.setId(commentId);
        } else {
            params.setId(contentId);
        }
        params.setReplyId(commentId);
        params.setCurrentTimeMillis(requestTimeMillis);
        params.setPageSize(childCommentClickBean.pageSize);
        params.setPageNum(childCommentClickBean.pageNo);
        params.setIsPost(isPost ? 1 : 0);
        presenter.getChildCommentList(params);
    }

    //请求主評論列表
    public void loadFirstPage() {
        // Despite the name, requests whatever page pageNum currently holds; both the initial load
        // and load more end here.
        requestFirstComments("");
    }

    public void requestFirstComments(String uid) {
        // The request carries the content id, current pageNum, pageSize, post flag and current
        // sort order.
        GetFirstCommentListParams params = new GetFirstCommentListParams();
        params.setId(contentId);
        params.setPageSize(pageSize);
        params.setPageNum(pageNum);
        params.setPost(isPost ? 1 : 0);
        params.setCommentSortStyle(sortStyle);
        presenter.getFirstCommentList(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDelComment(CommentDeleteEvent deleteEvent) {
        // Null events and empty ids are ignored, and nothing happens while no comments are loaded.
        if (deleteEvent == null) {
            return;
        }
        String uid = deleteEvent.getCommentId();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (listAdapter.getData() != null && !listAdapter.getData().isEmpty()) {
            // In this branch the matching loaded row is removed directly and childNum + 1 comments
            // are reported as removed, so a comment with 3 replies subtracts 4; the no-comment tip
            // appears when the list becomes empty.
            if (deleteEvent.isFirstLevel()) {
                //二级评论
                int position = -1;
                int commentCount = 0;
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    CommentBean bean = (CommentBean) listAdapter.getItem(i);
                    if (TextUtils.equals(bean.getId(), uid)) {
                        position = i;
                        commentCount = bean.getChildNum();
                        break;
                    }
                }
                if (position >= 0) {
                    listAdapter.removeItem(position);
                    if (listAdapter.getData().isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.showErrorTip(10, getString(R.string.error_no_comment));
                    }
                    if (commentCountListener != null) {
                        commentCountListener.onCommentCountChanged(false, commentCount + 1);
                    }
                }
            } else {
                // Shows loading and reloads from page 1 after 500 ms.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // reloadComments also clears the reply trackers, so reply pages are fetched again
                // from their first page.
                emptyLayout.postDelayed(this::reloadComments, 500L);
            }

        }
    }

    @Override
    public void handleErrorMsg(int type, String msg) {
        ToastUtils2.showInfo(msg);
    }

    @Override
    public void handleNormalChildComments(CommentListResult data) {
        List<CommentBean> result = data.getList();
        // The first item's first-comment id tells which tracker, and through its stored position
        // which loaded parent, this page belongs to.
        CommentBean firstLevelCommentBean = result.get(0);
        for (int i = 0; i < childClickList.size(); i++) {
            ChildCommentClickBean childCommentClickBean = childClickList.get(i);
            if (TextUtils.equals(childCommentClickBean.parentId, firstLevelCommentBean.getFirstCommentId())) {
                CommentBean commentBean = (CommentBean) listAdapter.getData().get(childCommentClickBean.position);
                List<CommentBean> childComments = commentBean.getList();
                // On a tracker's first page, non-post results and post results of at most two lose
                // their first two entries (or all of them if fewer), while longer post results
                // keep only their first two; later post pages drop their first two and later
                // non-post pages are kept whole.
                if (childCommentClickBean.pageNo == 1) {
                    if (!isPost || result.size() <= 2) {
                        result.subList(0, Math.min(2, result.size())).clear();
                    } else {
                        result.subList(2, result.size()).clear();
                    }
                } else {
                    if (isPost) {
                        result.remove(0);
                        result.remove(0);
                    }
                }
                // New replies go in before the last existing child, or at index 0 when there are
                // none; if the children minus one then reach childNum the last one is removed, so
                // 3 children, childNum 5 and 3 new replies give 6, then 5.
                childComments.addAll(Math.max((childComments.size() - 1), 0), data.getList());
                if (childComments.size() - 1 >= commentBean.getChildNum()) {
                    childComments.remove(childComments.size() - 1);
                }
                commentBean.setList(childComments);
                listAdapter.getData().set(childCommentClickBean.position, commentBean);
                listAdapter.notifyItemChanged(childCommentClickBean.position);
                // The next expansion of this parent asks for the following reply page.
                childCommentClickBean.pageNo += 1;
            }
        }
    }

    @Override
    public void handleNormalComments(CommentListResult data) {
        handleCommentList(data);
    }

    @Override
    public void handleRequestError(String msg, int requestType) {
        // Loaded rows are kept; the network-error state appears only when nothing has been loaded.
        ToastUtils2.showInfo(msg);
        recyclerView.refreshComplete(pageSize);
        if (listAdapter.getData().size() <= 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    public void setCommentCountListener(OnCommentCountListener commentCountListener) {
        this.commentCountListener = commentCountListener;
    }

    public void showDialog(FragmentManager beginTransaction) {
        this.show(beginTransaction, CommentDialog2.class.getSimpleName());
    }

    /**
     * Asks for confirmation; confirming goes through DeleteCommentCallback to
     * presenter.deleteComment with this comment and the same isChild flag.
     */
    public final void confirmDeleteComment(CommentBean commentBean, boolean isChild) {
        new CommonDialog.CommonDialogBuilder(requireActivity())
                .setMessage(R.string.delete_comment_tips)
                .setMessageColor(R.color.black)
                .setPadding(SizeUtils.dp2px(15f), SizeUtils.dp2px(25f),
                        SizeUtils.dp2px(15f),
                        SizeUtils.dp2px(25f))
                .setNegativeColor(R.color.color_ios_blue)
                .setPositiveColor(R.color.color_ios_blue)
                .setNegativeText(R.string.cancel_delete_comment)
                .setPositiveText(R.string.string_delete)
                .setActionListener(new DeleteCommentCallback(this, commentBean, isChild))
                .build().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentPraiseEvent(CommentPraiseEvent praiseEvent) {
        // Likes changed elsewhere reuse the same list updates as this dialog's own praise results.
        if (praiseEvent.isPraise()) {
            CommentDialog2.this.praiseSuccess(praiseEvent.getPraiseNum(), 0, praiseEvent.getCommentId());
        } else {
            CommentDialog2.this.delPraiseSuccess(praiseEvent.getPraiseNum(), 0, praiseEvent.getCommentId());
        }
    }

    @Override
    public void addCommentSuccess(String tip, CommentBean commentBean, AddCommentParams params) {
        ToastUtils2.showInfo(tip);
    }

    /**
     * This dialog calls it with true and 1 after a comment is added, and with false and childNum +
     * 1 after a first-level delete.
     */
    public interface OnCommentCountListener {
        void onCommentCountChanged(boolean addOrDel, int subtractNum);
    }
}

/*
 * Shows a bottom sheet that lists the comments for one content item, loaded ten at a time through
 * a CommentPresenter that calls back into this class with pages, errors, praise results and add
 * results. onCreateDialog reads the arguments, then builds the views and the presenter, and only
 * then sends the first request. The shared state is pageNum and sortStyle for first-level pages,
 * and childCommentQueries, which keeps its own page counter per parent comment for "more replies"
 * requests. New comments and replies go through an input dialog into sendComment, which checks
 * login and phone binding first. Deletions arrive as EventBus events and update the list and the
 * count listener.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsMCommentPopHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.subscribe.MAddChildCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MAddFirstCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MCommentPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.MQueryChildCommentsParams;
import com.dravator.basic.dao.model.params.subscribe.MQueryCommentsParams;
import com.dravator.basic.dao.model.response.subscribe.ChildCommentClickBean;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.module_uar.bean.param.PageInfoBean;

import app.state.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.CommentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.channel.DividerFactory;
import app.channel.PageInfoHelper;
import app.channel.RouteNavigator;

import app.comment.CommentInputDialog;

import app.dialog.CommonDialog;
import app.menu.CommentMenuDialog;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import app.event.CommentDeleteEvent;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import app.presenter.CommentPresenter;

/**
 * Implements the presenter's result, add and listener callbacks and the row-holder action
 * callbacks, so list rows and network results both come back into this one fragment.
 */
public class CommentDialog extends BottomSheetDialogFragment implements View.OnClickListener, CommentPresenter.Listener, CommentPresenter.CommentPresenterListener, NewsMCommentPopHolder.CommentActionListener, CommentPresenter.CommentAddView {
    /**
     * Bundle keys that newInstance writes and initArgs reads back.
     */
    public static String ARG_ID = "ID";
    public RelativeLayout commentLayout;
    public static String ARG_IS_COMMENT = "isComment";
    public LRecyclerView recyclerView;
    public ItemDivider footerView;
    public CommentAdapter commentAdapter;
    public ImageView closeIcon;
    public CommentPresenter commentPresenter;
    public String contentId;
    /**
     * Set from ARG_IS_COMMENT; 0 hides the input bar, and the value is also passed to the adapter
     * as its detail mode.
     */
    public int commentEnabled;
    public EmptyLayout emptyLayout;
    public View contentView;
    public boolean isReply;
    public LRecyclerViewAdapter wrapperAdapter;
    public BottomSheetBehavior behavior;
    public TextView sortTextView;
    public CommentCountListener countListener;
    /**
     * Set from ARG_IS_SHIELD; 1 skips loading and shows the no-comment message, and it also stops
     * a newly added first-level comment from being inserted into the list.
     */
    public int shieldFlag;
    public static String ARG_IS_SHIELD = "isShield";
    public SortPopup sortPopup;
    /**
     * 2 means sorting by likes and 1 means default sorting; the first value comes from the theme
     * configuration.
     */
    public int sortStyle;
    /**
     * Captured once when the dialog is created and sent unchanged with every child-comment page
     * query.
     */
    public long requestTime;
    public final int PAGE_SIZE = 10;
    /**
     * Next first-level page to request; it starts at 1 and is incremented only after a non-empty
     * page arrives in handleMComments.
     */
    public int pageNum = 1;
    public PageInfoBean pageInfo;
    public static String ARG_PAGE_INFO = "PageInfoBean";
    public CommentMenuDialog loadingDialog;
    /**
     * One tracker per parent comment whose "more" entry was clicked, holding the next reply page
     * for that parent; cleared when page 1 reloads and on dismiss.
     */
    public List<ChildCommentClickBean> childCommentQueries = new ArrayList<>();
    /**
     * Packs the arguments into a Bundle so they are restored with the fragment; isComment 0 hides
     * the input bar and isShield 1 turns off loading.
     */
    public static CommentDialog newInstance(String id, int isComment, int isShield, PageInfoBean pageInfoBean) {
        CommentDialog fragment = new CommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ID, id);
        bundle.putInt(ARG_IS_COMMENT, isComment);
        bundle.putInt(ARG_IS_SHIELD, isShield);
        bundle.putParcelable(ARG_PAGE_INFO, pageInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, com.dravator.basic.common.R.style.Theme_Dialog_BottomSheet);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sortStyle = AppThemeInstance.getInstance().getCommentSortStyle();
        requestTime = System.currentTimeMillis();
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        contentView = View.inflate(getContext(), R.layout.layout_news_comment, null);
        dialog.setContentView(contentView);
        // Makes the sheet container transparent so only the inflated layout's own background is
        // drawn.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        // Must run before initViews, which reads commentEnabled and shieldFlag and may send the
        // first request with contentId.
        initArgs();
        initViews();
        // Needed for handleDelComment and setListener to receive events; onDestroyView
        // unregisters.
        EventBus.getDefault().register(this);

        // After setContentView the parent of contentView is the sheet container, which is the view
        // the behavior is attached to.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // 弹窗高度为屏幕高度的 60%
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // For example, a screen 2000 px high gives a sheet height of 1200 px.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
        params.height = height;
        contentView.setLayoutParams(params);
        return dialog;

    }

    /**
     * Without arguments the fields keep their defaults: contentId null, commentEnabled 0 (input
     * bar hidden) and shieldFlag 0.
     */
    public final void initArgs() {
        if (getArguments() == null) {
            return;
        }
        contentId = getArguments().getString(ARG_ID);
        commentEnabled = getArguments().getInt(ARG_IS_COMMENT);
        shieldFlag = getArguments().getInt(ARG_IS_SHIELD);
        pageInfo = getArguments().getParcelable(ARG_PAGE_INFO);
    }

    /**
     * Wires views, adapter and presenter, then either shows the shielded empty state or starts
     * loading page 1.
     */
    public final void initViews() {
        pageNum = 1;
        footerView = DividerFactory.createThemeDivider(requireContext());
        recyclerView = (LRecyclerView) contentView.findViewById(R.id.rlv_comment);
        commentLayout = contentView.findViewById(R.id.rl_comment);
        closeIcon = (ImageView) contentView.findViewById(R.id.iv_close_pop);
        emptyLayout = (EmptyLayout) contentView.findViewById(R.id.empty_view);
        sortTextView = (TextView) contentView.findViewById(R.id.tv_comment_sorting);
        sortTextView.setVisibility(AppFeatureConfig.isShowCommentSort() ? View.VISIBLE : View.GONE);
        sortTextView.setOnClickListener(this);
        // Only style 2 shows the like-sorting label; any other value shows default sorting.
        sortTextView.setText(getString(sortStyle == 2 ? R.string.like_sorting : R.string.default_sorting));
        TextView textView = contentView.findViewById(R.id.tv_comment);
        textView.setOnClickListener(this);
        recyclerView.setOnTouchListener(this::onListTouch);
        recyclerView.addItemDecoration(footerView);
        commentAdapter = new CommentAdapter<>(getContext());
        commentAdapter.setCommentType(24);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The wrapper adds header and footer positions, so data indexes must be converted before
        // notifying it (see praiseSuccess).
        wrapperAdapter = new LRecyclerViewAdapter(commentAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setFooterViewHint(getString(R.string.list_footer_loading), getString(R.string.list_footer_end), getString(R.string.list_footer_network_error));
        recyclerView.setOnLoadMoreListener(this::onLoadMore);
        // Paging is load-more only; pull to refresh is off, so page 1 is reloaded only by
        // initViews, a sort change or a reply deletion.
        recyclerView.setPullRefreshEnabled(false);
        closeIcon.setOnClickListener(this);
        commentLayout.setVisibility(commentEnabled == 0 ? View.GONE : View.VISIBLE);
        commentAdapter.setDetailMode(commentEnabled);
        commentPresenter = new CommentPresenter(getActivity());
        commentPresenter.setViewListener(this);
        commentPresenter.setResultListener(this);
        commentPresenter.setAddCommentListener(this);
        // Shielded content never sends a request, so the list stays empty.
        if (shieldFlag == 1) {
            emptyLayout.setErrorMessage(10, getString(R.string.error_no_comment));
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            requestComments();
        }
        textView.setHint(AppFeatureConfig.getSayingSomethingHint(requireContext()));
    }


    /**
     * Requests pageNum, which handleMComments has already advanced past the last page received.
     */
    public final void onLoadMore() {
        reloadComments();
    }

    /**
     * While the list is at its top the parent may intercept the touch, so a downward drag moves
     * the sheet; otherwise the list keeps the gesture. Returning false lets the list still handle
     * the event itself.
     */
    public final boolean onListTouch(View v, MotionEvent event) {
        if (!recyclerView.canScrollVertically(-1)) {
            recyclerView.requestDisallowInterceptTouchEvent(false);
        } else {
            recyclerView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released here, and the registration check guards the unregister call.
        if (commentPresenter != null) {
            commentPresenter.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops the per-parent reply page counters when the dialog is dismissed.
        if (!childCommentQueries.isEmpty()) {
            childCommentQueries.clear();
        }
    }

    @Override
    public void onItemClick(int position, MNewsCommentResponse comment) {
        // A reply to a first-level comment uses that comment's id both as the reply target and as
        // the first-level id.
        isReply = true;
        showReplyInput(comment.getUserName(), comment.getId(), comment.getId());
    }

    /**
     * Finds the tracker for this parent or creates one with (id, 1, position), then requests that
     * tracker's current reply page; the page number moves on only in handleMChildComments, once
     * results are merged.
     */
    @Override
    public void onMoreClick(int position, String id) {
        isReply = true;
        ChildCommentClickBean bean = null;
        if (childCommentQueries.size() > 0) {
            boolean isHave = false;
            for (int i = 0; i < childCommentQueries.size(); i++) {
                if (TextUtils.equals(childCommentQueries.get(i).parentId, id)) {
                    bean = childCommentQueries.get(i);
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                bean = new ChildCommentClickBean(id, 1, position);
                childCommentQueries.add(bean);
            }
        } else {
            bean = new ChildCommentClickBean(id, 1, position);
            childCommentQueries.add(bean);
        }

        MQueryChildCommentsParams params = new MQueryChildCommentsParams();
        params.setPageSize(bean.pageSize);
        params.setPageNum(bean.pageNo);
        // Every reply page is queried with the same creation time, not the time of the click.
        params.setCurrentTimeMillis(requestTime);
        params.setId(id);
        commentPresenter.queryChildComments(params);
    }

    /**
     *处理删除评论事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDelComment(CommentDeleteEvent event) {
        if (event == null || TextUtils.isEmpty(event.getCommentId())) {
            return;
        }
        String id = event.getCommentId();
        int deletePosition = -1;
        int childCount = 0;
        if (commentAdapter.getData() == null || commentAdapter.getData().isEmpty()) {
            return;
        }
        // A first-level deletion is applied locally; the count drops by the replies plus the
        // comment itself, so a comment with 3 replies lowers the count by 4.
        if (event.isFirstLevel()) {
            for (int i = 0; i < commentAdapter.getData().size(); i++) {
                MNewsCommentResponse comment = (MNewsCommentResponse) commentAdapter.getItem(i);
                if (TextUtils.equals(comment.getId(), id)) {
                    childCount = comment.getChildNum();
                    deletePosition = i;
                    break;
                }
            }
            if (deletePosition >= 0) {
                commentAdapter.removeAt(deletePosition);
                // Removing the last row swaps the list for the no-comment message.
                if (commentAdapter.getData().isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setErrorMessage(10, getString(R.string.error_no_comment));
                }
                if (countListener != null) {
                    countListener.onCountChanged(false, childCount + 1);
                }
            }
        } else {
            // A reply deletion is not patched in place: after showing loading, the list reloads
            // from page 1 after 500 ms.
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            emptyLayout.postDelayed(this::reloadFromFirstPage, 500);
        }

    }

    public void setCountListener(CommentCountListener countListener) {
        this.countListener = countListener;
    }

    /**
     *解析得到二级评论列表
     */
    @Override
    public void handleMChildComments(MNewsCommentListResponse comment, String commentId) {
        if (comment.getList() == null) {
            return;
        }
        ChildCommentClickBean bean = null;
        // For the matching tracker the parent row is looked up by id, since its position may have
        // changed since the click.
        for (int i = 0; i < childCommentQueries.size(); i++) {
            if (TextUtils.equals(childCommentQueries.get(i).parentId, commentId)) {
                bean = childCommentQueries.get(i);
                // The row is looked up by its id in commentAdapter's current data.
                int rowIndex = -1;
                for (int k = 0; k < commentAdapter.getData().size(); k++) {
                    if (TextUtils.equals(((MNewsCommentResponse) commentAdapter.getData().get(k)).getId(), commentId)) {
                        rowIndex = k;
                        break;
                    }
                }
                // If the parent row is gone, the tracker keeps its page and the merge stops.
                if (rowIndex < 0) {
                    break;
                }
                MNewsCommentResponse comments = (MNewsCommentResponse) commentAdapter.getData().get(rowIndex);
                List<MNewsCommentResponse> childComments = comments.getList();
                if (bean.pageNo == 1) {
                    // On the first reply page, up to two leading results are dropped before
                    // merging.
                    comment.getList().subList(0, Math.min(2, comment.getList().size())).clear();
                }
                // New replies go in before the last existing child entry. For example, with
                // childNum 5 and a list of 2 replies plus that entry, a first page of 4 keeps 2
                // and gives 5 entries; 5 - 1 = 4 is below 5, so the entry stays. One more reply
                // then gives 6 entries, 5 reaches 5, and the last entry is removed.
                childComments.addAll(childComments.size() - 1, comment.getList());
                if (childComments.size() - 1 >= comments.getChildNum()) {
                    childComments.remove(childComments.size() - 1);
                }
                comments.setList(childComments);
                commentAdapter.notifyItemChanged(rowIndex);
                // The page advances only after a merge, so an early return leaves the same page to
                // be requested again.
                bean.pageNo = bean.pageNo + 1;
            }
        }

    }

    /**
     *解析得到一级评论列表
     */
    @Override
    public void handleMComments(MNewsCommentListResponse newsCommentList) {
        // Ends the loading-more footer whatever the page contains.
        recyclerView.refreshComplete(PAGE_SIZE);
        // An empty page after rows are already shown only hides the empty view, which is the end
        // of paging; with no rows at all it shows the no-comment message.
        if (newsCommentList.getList() == null || newsCommentList.getList().isEmpty()) {
            if (!commentAdapter.getData().isEmpty()) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                recyclerView.setVisibility(View.VISIBLE);
                return;
            }
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setErrorMessage(10, getString(R.string.error_no_comment));
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // A new page 1 brings new parent rows, so the old reply trackers no longer apply.
        if (pageNum == 1) {
            childCommentQueries.clear();
        }
        // Tells the adapter whether this is the first page, and pageNum moves on only after
        // non-empty data.
        commentAdapter.setItems(pageNum == 1, newsCommentList.getList());
        pageNum++;

    }

    /**
     * pageNum is left unchanged, so the next load-more retries the same page; the network-error
     * view replaces the list only when nothing is loaded yet.
     */
    @Override
    public void handleRequestError(String msg, int code) {
        ToastUtils2.showInfo(msg);
        recyclerView.refreshComplete(10);
        if (commentAdapter.getData().size() <= 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void handleErrorMsg(int code, String msg) {
        ToastUtils2.showInfo(msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_close_pop == id) {
            dismiss();
        } else if (R.id.tv_comment == id) {
            // An empty reply target marks a new first-level comment, with isReply false.
            isReply = false;
            showReplyInput("", "", "");
        } else if (id == R.id.tv_comment_sorting) {
            // The sort popup is created once; its flag is true when default sorting is the current
            // choice.
            if (sortPopup == null) {
                sortPopup = new SortPopup(getContext(), sortStyle != 2);
                sortPopup.setOnSortSelectedListener(isDefault -> applySorting(isDefault));
            }
            sortPopup.show(sortTextView);
        }
    }

    /**
     * Changes the sort, resets to page 1 and reloads; handleMComments then treats the result as a
     * fresh first page.
     */
    public final void applySorting(boolean isDefault) {
        if (isDefault) {
            sortStyle = 1;
            sortTextView.setText(getString(R.string.default_sorting));
        } else {
            sortStyle = 2;
            sortTextView.setText(getString(R.string.like_sorting));
        }
        pageNum = 1;
        requestComments();
    }

    public void reloadComments() {
        requestComments();
    }

    /**
     * Builds the query from the current pageNum and sortStyle; the result comes back through
     * handleMComments or handleRequestError.
     */
    public void requestComments() {
        MQueryCommentsParams params = new MQueryCommentsParams();
        params.setPageSize(PAGE_SIZE);
        params.setPageNum(pageNum);
        params.setId(contentId);
        params.setCommentSortStyle(sortStyle);
        commentPresenter.queryComments(params);
    }

    /**
     * Any MNewsCommentResponse event re-attaches this fragment as the action listener of the
     * adapter's pop holder, so that holder's clicks reach the row callbacks here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setListener(MNewsCommentResponse response) {
        if (commentAdapter.getMCommentPopHolder() != null) {
            commentAdapter.getMCommentPopHolder().setItemActionListener(this);
        }
    }

    @Override
    public void onPraiseClick(int position, MNewsCommentResponse comment) {
        MCommentPraiseParams params = new MCommentPraiseParams();
        params.setLevel(comment.getLevel());
        params.setId(comment.getId());
        // isPraise 0 means the comment is not yet praised, so true asks for a praise and false for
        // its removal; results arrive in praiseSuccess or delPraiseSuccess.
        commentPresenter.praiseComment(comment.getIsPraise() == 0, params);
    }

    @Override
    public void onItemLongClick(MNewsCommentResponse comment) {
        // The menu is kept in loadingDialog so that showReplyInput can refuse to open while it is
        // showing.
        loadingDialog = new CommentMenuDialog(comment.getContent(), () -> confirmDelete(comment));
        loadingDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Opens a confirmation whose DeleteCallback asks the presenter to delete; the list itself
     * changes in handleDelComment when a CommentDeleteEvent arrives.
     */
    public final void confirmDelete(MNewsCommentResponse comment) {
        new CommonDialog.CommonDialogBuilder(requireActivity())
                .setMessage(R.string.delete_comment_tips)
                .setMessageColor(R.color.black)
                .setMessagePadding(SizeUtils.dp2px(15), SizeUtils.dp2px(25), SizeUtils.dp2px(15), SizeUtils.dp2px(25))
                .setNegativeColor(R.color.color_ios_blue)
                .setPositiveColor(R.color.color_ios_blue)
                .setNegativeText(R.string.cancel_delete_comment)
                .setPositiveText(R.string.string_delete)
                .setActionListener(new DeleteCallback(this, comment))
                .build()
                .show();
    }

    @Override
    public void onChildItemClick(int level, int position, MNewsCommentResponse comment) {
        // The level argument is used as the index of the parent row, so the reply targets the
        // child's id under the parent's first-level id.
        MNewsCommentResponse comments = (MNewsCommentResponse) commentAdapter.getData().get(level);
        isReply = true;
        showReplyInput(comment.getUserName(), comment.getId(), comments.getId());
    }

    private void onSendReply(String id, String fourFloorId, View view, String content) {
        sendComment(id, content, fourFloorId);
    }

    /**
     * Checks run in this order: login, then phone binding, then non-empty content. isReply chooses
     * between a child reply (id as the reply target, fourFloorId as the first-level id) and a new
     * first-level comment. Statistics are reported right after the request is sent, only when
     * pageInfo exists, and whatever the request's outcome.
     */
    public void sendComment(String id, String content, String fourFloorId) {
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.getInstance().isPhoneBound()) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.showInfo(getContext().getString(R.string.comment_empty_prompt));
                } else {
                    if (isReply) {
                        MAddChildCommentParams params = new MAddChildCommentParams();
                        params.setContent(content);
                        params.setContentId(contentId);
                        params.setReplyId(id);
                        params.setFirstCommentId(fourFloorId);
                        commentPresenter.addChildComment(params);
                    } else {
                        MAddFirstCommentParams params = new MAddFirstCommentParams();
                        params.setContent(content);
                        params.setContentId(contentId);
                        commentPresenter.addFirstComment(params);
                    }
                    if (pageInfo != null) {
                        PageInfoHelper.reportView(pageInfo);
                        HashMap<String, String> commentParams = ContentParams.pageInfoParams(pageInfo);
                        commentParams.put("comment_content", content);
                        AppStatisticUtils.getInstance().trackAppStart(getContext(), commentParams);
                    }
                }
            } else {
                ARouter.getInstance().build("/me/bindPhone").navigation();
            }
        } else {
            RouteNavigator.openLoginPage(getContext());
        }
    }
    /**
     * Used after a reply is deleted, because the nested reply lists are rebuilt only from fresh
     * data.
     */
    private void reloadFromFirstPage() {
        pageNum = 1;
        requestComments();
    }

    /**
     * Only first-level rows are searched; each match gets the new count and praised state, and the
     * data index is converted to the wrapper position before a partial rebind with payload 2.
     */
    @Override
    public void praiseSuccess(int number, int position, String id) {
        MNewsCommentResponse comment;
        for (int i = 0; i < commentAdapter.getData().size(); i++) {
            comment = (MNewsCommentResponse) commentAdapter.getData().get(i);
            if (TextUtils.equals(comment.getId(), id)) {
                comment.setPraiseNum(number);
                comment.setIsPraise(1);
                wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, i), 2);
            }
        }
    }

    /**
     * Mirror of praiseSuccess that clears the praised state.
     */
    @Override
    public void delPraiseSuccess(int number, int position, String id) {
        MNewsCommentResponse comment;
        for (int i = 0; i < commentAdapter.getData().size(); i++) {
            comment = (MNewsCommentResponse) commentAdapter.getData().get(i);
            if (TextUtils.equals(comment.getId(), id)) {
                comment.setPraiseNum(number);
                comment.setIsPraise(0);
                wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, i), 2);
            }
        }
    }

    @Override
    public void addMCommentSuccess(String msg) {
        ToastUtils2.showInfo(msg);

    }

    @Override
    public void addMCommentFailure(int errCode, String errMsg) {
        ToastUtils2.showInfo(errMsg);
    }

    @Override
    public void addMCommentSuccess(String msg, MNewsCommentResponse comment) {
        ToastUtils2.showInfo(msg);
        // Shielded content keeps its empty state, so the new comment is neither counted nor shown.
        if (shieldFlag == 1) {
            return;
        }
        if (TextUtils.isEmpty(comment.getId())) {
            return;
        }
        if (commentAdapter.getData().isEmpty()) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (countListener != null) {
            countListener.onCountChanged(true, 1);
        }
        // The new comment is placed at the top and the whole list is redrawn.
        commentAdapter.addData(0, comment);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void addMChildCommentSuccess(String msg, String firstId, MNewsCommentResponse comment) {
        ToastUtils2.showInfo(msg);
        // The count goes up by one even if no parent row matches firstId.
        if (countListener != null) {
            countListener.onCountChanged(true, 1);
        }
        for (int j = 0; j < commentAdapter.getData().size(); j++) {
            MNewsCommentResponse firstComment = (MNewsCommentResponse) commentAdapter.getData().get(j);
            if (TextUtils.equals(firstComment.getId(), firstId)) {
                List<MNewsCommentResponse> childComments = firstComment.getList();
                // The reply is prepended and childNum grows by one, for example from 4 to 5,
                // before that row is redrawn.
                int count = firstComment.getChildNum() + 1;
                childComments.add(0, comment);
                firstComment.setList(childComments);
                firstComment.setChildNum(count);
                commentAdapter.notifyItemChanged(j);
            }
        }
    }

    /**
     * t is passed to the input dialog; id and fourFloorId are captured so that the send callback
     * can route into sendComment.
     */
    private void showReplyInput(String t, String id, String fourFloorId) {
        if (loadingDialog !=null && loadingDialog.isShowing()){
            return;
        }

        CommentInputDialog commentInputDialog = new CommentInputDialog(getContext(), t);
        commentInputDialog.setOnSendListener((view,content)-> onSendReply(id, fourFloorId, view, content));
        commentInputDialog.show();
    }

    /**
     * Static accessor used by DeleteCallback to reach the presenter.
     */
    public static CommentPresenter getPresenter(CommentDialog dialog) {
        return dialog.commentPresenter;
    }

    public static BottomSheetBehavior getBehavior(CommentDialog dialog) {
        return dialog.behavior;
    }
    /**
     * Whenever a drag starts, the sheet is set back to collapsed.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                //动态修改状态
                getBehavior(CommentDialog.this).setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };
    /**
     * Shows the sheet with the simple class name as its fragment tag.
     */
    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, CommentDialog.class.getSimpleName());
    }

    /**
     * Reports count changes: true with 1 for each added comment or reply, false with replies + 1
     * for a deleted first-level comment.
     */
    public interface CommentCountListener {
        void onCountChanged(boolean isAdd, int count);
    }
}

/*
 * Shows a paged list of news items for a keyword and style card, requested 15 at a time, with a
 * subscribe button on rows that carry a SubscribeBean. The base class drives loadData, onRefresh
 * and onLoadMore, which all go through loadStyleCardMedia. handleStyleCardMediaResult then
 * replaces or extends the items and sets the no-more flag. search() lets a host rerun the query
 * with a new keyword. Follow and unfollow results update the matching rows, and errors are routed
 * by the class name of the failing logic.
 */
package com.dravator.basic.subscribe.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.dao.logic.subscribe.DelFollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.FollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.SearchMediaItemLogic;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.SearchMediaItemParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.presenter.subscribe.SubscribeSearchKeywordPresenter;
import com.dravator.basic.dao.wrapper.subscribe.SubscribeSearchKeywordWrapper;
import com.dravator.basic.subscribe.R;

import app.state.UserManager;

import app.adapter.BaseRecyclerAdapter;

import app.channel.RouteNavigator;

import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

import subscribe.SearchAdapter;

/**
 * <p>
 * 新闻搜索列表
 */
@Route(path = "/subscribe/fragment/SubscribeListFragment")
public class SubscribeListFragment extends BaseLRecyclerViewFragment implements SubscribeSearchKeywordWrapper.View,
        BaseRecyclerAdapter.OnItemViewClickListener {

    public SubscribeSearchKeywordPresenter presenter;

    public String keyword;
    public int type;
    public String styleCardId;

    /**
     * type picks the empty state: TYPE_SEARCH shows state 7, and any other value, including the
     * default 0, shows state 9.
     */
    public static final int TYPE_SEARCH = 1;

    public static final int TYPE_NORMAL = 2;


    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Reuses an existing adapter, so a second call returns the same instance and its items.
        if (adapter == null)
            adapter = new SearchAdapter(fragmentContext, 0);
        return adapter;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Removes the divider the base class added before adding this one, so rows do not get two
        // dividers: 0.5dp thick with a 12dp margin in the theme colour.
        recyclerView.removeItemDecoration(itemDecoration);
        itemDecoration = new ItemDivider.Builder(activity)
                .setSize(ScreenUtils2.dp2px(0.5f))
                .setColor(ContextCompat.getColor(activity, R.color.theme_small_bg_color))
                .setMargin(ScreenUtils2.dp2px(12f))
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        // Bundle.getInt returns 0 when "type" is missing. The keyword and click listener reach the
        // adapter only if it already exists at this point.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            type = getArguments().getInt("type");
            styleCardId = getArguments().getString("styleCardId");
            if (adapter != null) {
                ((SearchAdapter) adapter).setKeyword(keyword);
                adapter.setItemViewClickListener(this);
            }

        }
    }


    @Override
    public void setPresenter(SubscribeSearchKeywordWrapper.Presenter presenter) {
        // Cast assumes the presenter handed in is a SubscribeSearchKeywordPresenter.
        this.presenter = (SubscribeSearchKeywordPresenter) presenter;
    }

    @Override
    public void handleMediaList(SubscribeRecommendListResult subscribeRecommendResult) {

    }

    @Override
    public void onLoadMore() {
        // pageIndex holds the page number the server last returned, so this asks for the one after
        // it.
        loadStyleCardMedia(pageIndex + 1);
    }

    @Override
    public void loadData() {
        pageIndex = 1;
        loadStyleCardMedia(pageIndex);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadStyleCardMedia(pageIndex);
    }

    private void loadStyleCardMedia(int page) {
        // Created lazily so that whichever of loadData, onRefresh, onLoadMore or search runs first
        // can send the request.
        if (presenter == null)
            presenter = new SubscribeSearchKeywordPresenter(fragmentContext, this);
        SearchMediaItemParams searchMediaItemParams = new SearchMediaItemParams();
        searchMediaItemParams.setKeyword(keyword);
        searchMediaItemParams.setPageNum(page);
        searchMediaItemParams.setPageSize(15);
        searchMediaItemParams.setStyleCardId(styleCardId);
        presenter.requestStyleCardMedia(searchMediaItemParams);
    }

    @Override
    public void handleStyleCardMediaResult(NewsContentResult newsContentResult) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // pageIndex follows the server's page number. Example: pageNum 2 with pages 2 sets
        // no-more; pageNum 1 passes true to setItems, and later pages pass false.
        pageIndex = newsContentResult.getPageNum();
        recyclerView.refreshComplete(newsContentResult.getPageSize());
        recyclerView.setNoMore(newsContentResult.getPageNum() >= newsContentResult.getPages());
        if (newsContentResult.getList() != null) {
            adapter.setItems(newsContentResult.getPageNum() == 1, newsContentResult.getList());
            // Whether the list is empty is judged on the adapter's whole item count, not on this
            // page alone.
            updateErrorLayout();
        } else {
            updateErrorLayout();
        }
    }

    public final void updateErrorLayout() {
        if (adapter.getItemCount() <= 0) {
            emptyLayout.setErrorType(type == TYPE_SEARCH ? 7 : 9);
        } else {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }


    @Override
    public void handleAddSubscribe(CommonResponse response, FollowMediaParams params) {
        updateSubscribeState(params.getMediaId(), true);
    }


    private void updateSubscribeState(String mediaId, boolean isSubscribed) {
        ToastUtils2.showInfo(getString(isSubscribed ? R.string.string_focus : R.string.cancle_focus));
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return;
        }
        for (int index = 0; index < adapter.getItems().size(); index++) {
            NewsItemBean newsItemBean = (NewsItemBean) adapter.getItems().get(index);
            // Null rows are skipped. The match is on the news item's id, the same id itemViewClick
            // sends as the media id.
            if (newsItemBean == null) {
                continue;
            }
            SubscribeBean subscribeBean = newsItemBean.getSubscribeBean();
            if (mediaId.equals(newsItemBean.getId())) {
                subscribeBean.setIsSubscribe(isSubscribed ? 1 : 0);
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void handleDelSubscribe(CommonResponse response, FollowMediaParams params) {
        updateSubscribeState(params.getMediaId(), false);
    }

    @Override
    public void handleError(boolean init, String className, int code, String msg) {
        // The empty layout is hidden first. Only search failures reach the base error handling.
        // Follow or unfollow failures show the message followed by the code, for example "failed"
        // and 500 give "failed500".
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (SearchMediaItemLogic.class.getName().equals(className)) {
            super.handleError(code, msg);
        } else if (FollowMediaLogic.class.getName().equals(className)) {
            ToastUtils2.showInfo(msg + code);
        } else if (DelFollowMediaLogic.class.getName().equals(className)) {
            ToastUtils2.showInfo(msg + code);
        }
    }


    /**
     * The first argument is stored as "type", so TYPE_SEARCH or TYPE_NORMAL should be passed.
     */
    public static SubscribeListFragment newInstance(int typePhotoGroup, String keyword, String styleCardId) {
        return (SubscribeListFragment) ARouter.getInstance().build("/subscribe/fragment/SubscribeListFragment")
                .withString("keyword", keyword).withInt("type", typePhotoGroup).withString("styleCardId", styleCardId).navigation();
    }

    @Override
    public void itemViewClick(BaseRecyclerAdapter adapter, View view, int position) {
        // Taps on rows with no NewsItemBean or no SubscribeBean are ignored, and only the
        // subscribe button acts.
        NewsItemBean newsItemBean = ((NewsItemBean) adapter.getItems().get(position));
        if (newsItemBean == null)
            return;
        SubscribeBean subscribeBean = newsItemBean.getSubscribeBean();
        if (subscribeBean == null) {
            return;
        }
        if (view.getId() == R.id.btn_subs) {
            if (UserManager.getInstance().isLoggedIn()) {
                // Passes the current state, so isSubscribe 1 sends a delete request and any other
                // value sends an add request.
                followSubscribe(newsItemBean.getId(), subscribeBean.getIsSubscribe() == 1);
            } else {
                RouteNavigator.openLoginPage(this.activity);
            }
        }
    }

    private void followSubscribe(String mediaId, boolean isSubscribed) {
        FollowMediaParams followMediaParams = new FollowMediaParams();
        followMediaParams.setMediaId(mediaId);
        followMediaParams.setUserId(UserManager.getInstance().getUserId());
        if (isSubscribed) {
            presenter.requestDelSubscribe(followMediaParams);
        } else {
            presenter.requestAddSubscribe(followMediaParams);
        }
    }


    @Override
    public void itemClick(int position, Object o, View view) {
        // Only NewsItemBean rows that carry a SubscribeBean open a detail page; other taps do
        // nothing.
        if (o instanceof NewsItemBean) {
            SubscribeBean subscribeBean = ((NewsItemBean) o).getSubscribeBean();
            if (subscribeBean != null) {
                RouteNavigator.openSubscribeDetail(requireActivity(), subscribeBean);
            }
        }
    }

    public void search(String keyword) {
        this.keyword = keyword;
        this.type = TYPE_SEARCH;
        this.pageIndex = 1;
        // Shows the loading state and restarts at page 1. type becomes TYPE_SEARCH, so an empty
        // result then shows state 7.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadStyleCardMedia(pageIndex);
    }
}

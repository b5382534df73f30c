/*
 * Lists media accounts matching a search key and lets a logged-in user follow or unfollow each
 * one. onCreateView registers with EventBus, reads searchKey, creates the presenter, then loadData
 * requests the list and sets up the adapters. The presenter answers through the handle* callbacks,
 * which fill the list, flip subscribe flags or show error state 9. Follow requests come both from
 * a row's subscribe button and from SubscribeEvent with target 2; either success path updates
 * matching rows and shows a toast. onDestroy unregisters from EventBus and destroys the presenter.
 */
package com.dravator.basic.subscribe.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseFragment2;
import com.dravator.basic.dao.logic.subscribe.SearchMediaItemLogic;
import com.dravator.basic.dao.model.events.SubscribeEvent;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.SearchMediaItemParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.presenter.subscribe.SubscribeSearchKeywordPresenter;
import com.dravator.basic.dao.wrapper.subscribe.SubscribeSearchKeywordWrapper;
import com.dravator.basic.subscribe.R;

import app.state.UserManager;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import subscribe.FollowMoreAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.player.VideoPlayerManager;

import app.channel.PageInfoHelper;
import app.channel.RouteNavigator;

/**
 * <p>
 * 搜索 订阅号列表
 */
@Route(path = "/subscribe/fragment/SubcribeMeidaFragment")
public class SubcribeMeidaFragment extends BaseFragment2 implements SubscribeSearchKeywordWrapper.View, BaseRecyclerAdapter.OnItemClickListener2 {


    /**
     * Keyword sent with every media-list request; stays null when the fragment has no arguments.
     */
    public String searchKey;
    public FollowMoreAdapter mediaAdapter;
    public LRecyclerViewAdapter wrapperAdapter;
    /**
     * Created once in onCreateView and kept across view recreation; destroyed and cleared in
     * onDestroy.
     */
    public SubscribeSearchKeywordPresenter presenter;

    public int pendingPosition;
    //单纯的用来缓存推荐列表
    public List<SubscribeBean> subscribeBeans;

    public LRecyclerView recyclerView;

    public EmptyLayout emptyLayout;


    private void bindViews(View view) {
        recyclerView = (LRecyclerView) view.findViewById(R.id.news_recyclerView);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_view);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        bindViews(view);
        // EventBus throws when the same subscriber registers twice, so a recreated view must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null)
            searchKey = getArguments().getString("searchKey");
        if (presenter == null)
            presenter = new SubscribeSearchKeywordPresenter(getContext(), this);
        // The presenter must exist before this call, because fetchMediaList uses it at once.
        loadData();
        return view;
    }

    private void loadData() {
        fetchMediaList();
        // Tapping the empty layout repeats the same search.
        emptyLayout.setOnClickListener(this::onEmptyClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mediaAdapter = new FollowMoreAdapter(getContext(), 2);
        wrapperAdapter = new LRecyclerViewAdapter(mediaAdapter);
        mediaAdapter.setItemClickListener(this);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setPullRefreshEnabled(false);
        mediaAdapter.setItemViewClickListener((adapter, v, position) -> onItemViewClick(adapter, v, position));
    }

    private void onEmptyClick(View v) {
        fetchMediaList();
    }

    private void onItemViewClick(BaseRecyclerAdapter adapter, View view, int position) {
        SubscribeBean subscribeBean = mediaAdapter.getItemOrNull(position);
        if (view.getId() == R.id.btn_subs) {
            if (UserManager.getInstance().isLoggedIn()) {
                // Passes the current state. For example, isSubscribe 1 gives followSubscribe(id,
                // true), which sends a delete request, and the report flag is false; any other
                // value subscribes and reports true.
                followSubscribe(subscribeBean.getId(), subscribeBean.getIsSubscribe() == 1);
                PageInfoHelper.reportEvent(subscribeBean.getIsSubscribe() != 1, 1, subscribeBean.getId());
            } else {
                RouteNavigator.openLoginPage(this.activity);
            }
        }
    }

    /**
     * isSubscribed is the current state, so true removes the subscription and false adds it.
     */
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

    public static SubcribeMeidaFragment getNewInstance(String searchKey) {
        return (SubcribeMeidaFragment) ARouter.getInstance().build("/subscribe/fragment/SubcribeMeidaFragment")
                .withString("searchKey", searchKey).navigation();
    }

    @Override
    public void handleStyleCardMediaResult(NewsContentResult dtos) {

    }

    /**
     * Runs on the main thread because the presenter calls and later adapter updates touch the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeHandle(SubscribeEvent subscribeEvent) {
        // Only events with target 2 are handled. The item id becomes the media id, and isSubs
        // chooses add or delete directly, unlike the button path, which passes the current state.
        if (subscribeEvent.getTarget() == 2) {
            pendingPosition = subscribeEvent.getPosition();
            FollowMediaParams followMediaParams = new FollowMediaParams();
            followMediaParams.setMediaId(String.valueOf(subscribeEvent.getItemId()));
            if (subscribeEvent.isSubs()) {
                presenter.requestAddSubscribe(followMediaParams);
            } else {
                presenter.requestDelSubscribe(followMediaParams);
            }
        }

    }

    public final void fetchMediaList() {
        SearchMediaItemParams logicParams = new SearchMediaItemParams();
        // A null searchKey is sent as is.
        logicParams.setKeyword(searchKey);
        presenter.requestMediaList(logicParams);
    }

    @Override
    public void handleAddSubscribe(CommonResponse response, FollowMediaParams params) {
        updateSubscribeState(params.getMediaId(), true);
    }

    /**
     * The toast shows even when the list is empty. Every row whose id equals mediaId is updated,
     * so duplicate entries for one media all flip to 1 or 0.
     */
    private void updateSubscribeState(String mediaId, boolean isSubscribed) {
        ToastUtils2.showInfo(getString(isSubscribed ? R.string.string_focus : R.string.cancle_focus));
        if (mediaAdapter.getItems() == null || mediaAdapter.getItems().isEmpty()) {
            return;
        }
        for (int index = 0; index < mediaAdapter.getItems().size(); index++) {
            SubscribeBean subscribeBean = mediaAdapter.getItems().get(index);
            if (mediaId.equals(subscribeBean.getId())) {
                subscribeBean.setIsSubscribe(isSubscribed ? 1 : 0);
                mediaAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void handleDelSubscribe(CommonResponse response, FollowMediaParams params) {
        updateSubscribeState(params.getMediaId(), false);
    }

    @Override
    public void setPresenter(SubscribeSearchKeywordWrapper.Presenter presenter) {

    }

    @Override
    public void handleMediaList(SubscribeRecommendListResult subscribeRecommendResult) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // The raw list is cached in subscribeBeans. A null list leaves the previous adapter items
        // in place; if the adapter then holds nothing, the layout shows state 7 instead of staying
        // hidden.
        subscribeBeans = subscribeRecommendResult.getList();
        if (subscribeBeans != null)
            mediaAdapter.setItems(true, subscribeRecommendResult.getList());
        if (mediaAdapter.getItems().isEmpty()) {
            emptyLayout.setErrorType(7);
        }
    }

    @Override
    public void handleError(boolean init, String className, int code, String msg) {
        // Only a failure of the media search logic changes the view. Failed follow or unfollow
        // requests leave the list and the layout as they are.
        if (TextUtils.equals(className, SearchMediaItemLogic.class.getName())) {
            emptyLayout.setErrorType(9);
        }
    }

    @Override
    public void itemClick(int position, Object o, View view) {
        // Position indexes the adapter's own list, so the tapped row's bean opens its detail page.
        SubscribeBean subscribeBean = mediaAdapter.getItems().get(position);
        RouteNavigator.openSubscribeDetail(activity, subscribeBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, not onDestroyView, to match registration guarded for repeated
        // onCreateView calls.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page releases every video player.
        if (!isVisibleToUser) {
            VideoPlayerManager.releaseAll();
        }
    }
}

/*
 * Shows the recommended-news list in its own layout, which replaces the base content view, and
 * points the base class's refresh and list fields at that layout's views. Each result sets the
 * refresh tip to the number of items flagged as recommended, and after a refresh the list jumps
 * back to the top. Tapping an item's close icon opens a dislike popup. A reported dislike is
 * posted to the server, and when it succeeds and is not a complaint, the item is removed both from
 * the cached list for the channel and from the adapter.
 */
package com.dravator.basic.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.NewsAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.widget.EmptyLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.widget.recommend.RecommendSmartRefreshLayout;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.events.RefreshEvent;
import com.dravator.basic.dao.model.params.news.RecommendNewsDislikeParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.common.ObjBoolResponse;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;
import com.dravator.basic.news.databinding.FragmentRecommendNewsListBinding;

import java.util.Iterator;
import java.util.List;

import app.network.NewsApiService;

import app.news.fragment.FirstNewsFragment;

import popup.RecommendNewsDislikePopup;

import io.reactivex.Observer;

import app.state.UserManager;

import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 推荐新闻列表
 */
@Route(path = "/news/fragment/RecommendNewsFragment")
public class RecommendNewsFragment extends FirstNewsFragment {
    public FragmentRecommendNewsListBinding binding;
    public RecommendSmartRefreshLayout recommendRefreshLayout;

    @Override
    public void setRefreshListWidget() {
        super.setRefreshListWidget();
        refreshLayout = binding.refreshLayout;
        recyclerView = binding.recyclerView;
        recommendRefreshLayout = binding.refreshLayout;
        recommendRefreshLayout.setRecommend(true);
    }

    @Override
    public void onBindViewBefore() {
        super.onBindViewBefore();
        baseTitleBinding.layContent.removeView(viewBinding.getRoot());
        binding = FragmentRecommendNewsListBinding.inflate(getLayoutInflater());
        baseTitleBinding.layContent.addView(binding.getRoot());
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        rootView = binding.baseRoot;
        // 空布局设置在 内容区域
        binding.emptyView.setOnLayoutClickListener(v -> {
            if (refreshLayout.getState() == RefreshState.None) {
                hideEmptyLayout();
                refreshLayout.autoRefresh();
            }
        });
        if (adapter instanceof NewsAdapter) {
            final NewsAdapter newsAdapter = (NewsAdapter) adapter;
            newsAdapter.setLayoutStyle(107);
            newsAdapter.setOnItemViewClickListener(this);
        }
    }

    @Override
    public boolean isFirstChannel() {
        // Counts as the first channel when the current channel's index is 0.
        return getChannel().getIndex() == 0;
    }

    @Override
    public void hideEmptyLayout() {
        binding.nestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void showNoContent() {
        binding.nestedScrollView.setVisibility(View.VISIBLE);
        binding.emptyView.setErrorType(9, getString(R.string.news_refresh_no_content));
    }

    @Override
    public void showLoading() {
        binding.nestedScrollView.setVisibility(View.VISIBLE);
        binding.emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void applyNewsResult(NewsContentResult result) {
        recommendRefreshLayout.setRecommend(result.isSuccess());
        super.applyNewsResult(result);
        List<NewsItemBean> list = result.getList();

        int refreshNums = 0;
        if (list != null && !list.isEmpty()) {
            for (NewsItemBean itemBean : list) {
                if (itemBean.isRecommend()) {
                    refreshNums++;
                }
            }
        }
        recommendRefreshLayout.setTips(refreshNums == 0 ? getString(R.string.news_refresh_recommend_no_content) : getString(R.string.news_refresh_complete, getString(R.string.app_name), refreshNums));
        if (isRefresh) {
            // Posted so the scroll runs after the list has been updated.
            recyclerView.post(this::jumpToTop);
        }
    }

    public final void jumpToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void itemViewClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
        super.itemViewClick(baseAdapter, view, position);
        if (view.getId() == R.id.iv_news_close) {
            final NewsItemBean item = (NewsItemBean) baseAdapter.getItem(position);
            final RecommendNewsDislikePopup recommendNewsDislikePopup = new RecommendNewsDislikePopup(context);
            recommendNewsDislikePopup.setOnDislikeListener(new RecommendNewsDislikePopup.OnDislikeListener() {
                @Override
                public void onDislike(String reason, boolean isComplaint) {
                    sendRecommendDislike(item.getContentId(), position, reason, isComplaint);
                }
            });
            recommendNewsDislikePopup.show(view, position);
        }
    }

    /**
     * Adds the user's id when a user is logged in. The cache edit runs in map on the io thread,
     * and the adapter edit runs on the main thread.
     */
    public final void sendRecommendDislike(String contentId, int position, String reason, boolean isComplaint) {
        final RecommendNewsDislikeParams dislikeParams = new RecommendNewsDislikeParams(contentId, reason);
        if (UserManager.getInstance().isLogin()) {
            dislikeParams.setM2oId(UserManager.getInstance().getUserInfo().getM2oId());
        }
        RetrofitManager.getInstance().create(NewsApiService.class).postRecommendDislike(dislikeParams).map(new Function<ObjBoolResponse, ObjBoolResponse>() {
            @Override
            public ObjBoolResponse apply(ObjBoolResponse response) throws Exception {
                boolean isSuccess = response.isObj();
                // Only a successful non-complaint dislike changes the cache: the first cached item
                // with the same content id is removed and the cache is saved again.
                if (isSuccess && !isComplaint) {
                    LocalDataManager localDataManager = new LocalDataManager(context);
                    NewsContentResult newsCache = localDataManager.getNewsContent(channel.getId());
                    if (newsCache != null && newsCache.getList() != null) {
                        List<NewsItemBean> cachedList = newsCache.getList();
                        Iterator<NewsItemBean> iterator = cachedList.iterator();
                        while (iterator.hasNext()) {
                            NewsItemBean itemBean = iterator.next();
                            if (TextUtils.equals(itemBean.getContentId(), contentId)) {
                                iterator.remove();
                                break;
                            }
                        }
                        localDataManager.saveNewsContent(channel.getId(), newsCache);
                    }
                }
                return response;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ObjBoolResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ObjBoolResponse response) {
                boolean isSuccess = response.isObj();
                if (isSuccess && !isComplaint) {
                    // The item is found again by content id rather than by the clicked position,
                    // since the list may have shifted while the request was running.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        Object current = adapter.getItem(i);
                        if (current instanceof NewsItemBean && TextUtils.equals(((NewsItemBean) current).getContentId(), contentId)) {
                            adapter.removeAt(i);
                            break;
                        }
                    }
                }
                // The toast is shown whether or not the server reported success, and its text
                // depends only on the complaint flag.
                ToastUtils2.showToast(isComplaint ? "感谢您的吐槽" : "将减少类似内容推荐");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getData() {
        if (presenter == null) {
            return;
        }
        final ChannelBean channel = getChannel();
        if (channel == null) {
            return;
        }
        presenter.requestNewsData(channel, pageNum, !isResumeLoaded());
    }

    @Override
    public void refreshEvent(RefreshEvent refreshEvent) {
        if (isResumeLoaded() && isResumeLoaded() && isVisible()) {
            recyclerView.smoothScrollToPosition(0);
            recyclerView.postDelayed(() -> refreshLayout.autoRefresh(), 200);
        }
    }
}

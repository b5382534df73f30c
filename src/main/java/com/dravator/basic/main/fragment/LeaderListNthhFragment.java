/*
 * Leader list variant registered as a route that uses a single-column card list with a header of
 * pinned news above the leaders. On refresh, getData starts two requests. loadTopNews fetches the
 * news of the channel from the arguments and puts items marked as top into a header list. The
 * presenter is asked for the first leader channel, and its answer arrives in handleChannelType,
 * which stores the type and only then requests the leader list. Load-more skips both and asks for
 * the next page with the stored type. The header view, its inner list and its adapter are made on
 * the first non-empty result, reused after that, and dropped when a result has no top items.
 */
package com.dravator.basic.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.main.LeaderListPresenter;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.wrapper.main.LeaderWrapper;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ChannelHeaderAdapter;
import app.adapter2.LeaderStyleNthhAdapter;
import app.channel.HistoryRecorder;
import app.network.NewsApiService;

import app.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/main/LeaderListNthhFragment")
public class LeaderListNthhFragment extends LeaderListFragment {

    /**
     * No "channel" argument is put here, so initParams leaves channel null and loadTopNews does
     * nothing for fragments made this way.
     */
    public static LeaderListNthhFragment getInstance(int leaderType) {
        LeaderListNthhFragment fragment = new LeaderListNthhFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", leaderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.dravator.basic.main.R.layout.fragment_leader_list_4;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Header rows get no gap. The first leader gets a divider above and below, and later
        // leaders only below. With one header, adapter position 1 becomes 0 and gets both gaps,
        // while position 2 becomes 1 and gets only the bottom gap.
        return new SpacingItemDecoration() {

            // Read once, when the decoration is created.
            public final int dividerSize = context.getResources()
                    .getDimensionPixelSize(com.dravator.basic.core.R.dimen.list_item_card_divider);

            @Override
            public ItemOffsets getOffsets(int position, RecyclerView parent) {
                RecyclerView.Adapter parentAdapter = parent.getAdapter();
                // The header shift applies only to this adapter type; with any other adapter the
                // raw position is used.
                if (parentAdapter instanceof LeaderStyleNthhAdapter) {
                    LeaderStyleNthhAdapter adapter = (LeaderStyleNthhAdapter) parentAdapter;
                    // positions are counted without the header views
                    position -= adapter.getHeaderLayoutCount();
                }

                ItemOffsets offset = new ItemOffsetsImpl();

                if (position < 0) {
                    offset.top = offset.bottom = 0;
                } else if (position == 0) {
                    offset.top = offset.bottom = dividerSize;
                } else {
                    offset.top = 0;
                    offset.bottom = dividerSize;
                }
                return offset;
            }
        };
    }

    @Override
    public void getData() {
        if (leaderListPresenter == null) {
            leaderListPresenter = new LeaderListPresenter(getContext(), this);
            leaderListPresenter.start();
        }
        // A refresh reloads the top news and the channel; a load-more only fetches the next page.
        if (isRefreshing) {
            loadTopNews();
            // The leader list is not requested here; handleChannelType requests it once the
            // channel type is known.
            leaderListPresenter.requestFirstLeaderChannel();
        } else {
            leaderListPresenter.requestLeaderList(initialPage, leaderType);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        adapter2 = new LeaderStyleNthhAdapter(getContext());
        return adapter2;
    }

    @Override
    public void handleChannelType(int leaderType) {
        // The server-given type overwrites the one from the arguments and is used for every later
        // page.
        this.leaderType = leaderType;
        leaderListPresenter.requestLeaderList(initialPage, leaderType);
    }

    @Override
    public void initParams() {
        super.initParams();
        // channel is null when the arguments carry no "channel", and then the top-news header is
        // skipped.
        channel = getArguments().getParcelable("channel");
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after the base initData has made contentView transparent, so the card color
        // replaces it.
        setBgColor();
    }

    public void setBgColor() {
        contentView.setBackgroundResource(com.dravator.basic.core.R.color.color_card_bg);
    }

    public ChannelBean channel;
    public View headerView;
    public RecyclerView topNewsList;
    public ChannelHeaderAdapter topNewsAdapter;

    public final void loadTopNews() {
        // Without a channel no request is made and any existing header stays as it is.
        if (channel == null) {
            return;
        }
        // The URL is built from the channel alias, and the response is parsed in map on an IO
        // thread before it reaches onNext on the main thread.
        RetrofitManager.getInstance()
                .createService(NewsApiService.class)
                .getNewsContent(String.format("https://media.example/json/channel/%s/list.json", channel.getAlias()))
                .subscribeOn(Schedulers.io())
                .map(NewsResponseParser::parseNewsContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //解析在独立线程 设置回调在主线程
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewsContentResult result) {
                        final List<NewsItemBean> list = result.getList();
                        final List<NewsItemBean> topNews = new ArrayList<>();
                        // A null list counts as having no top items; only items with getIsTop()
                        // above zero are kept.
                        if (list != null) {
                            for (NewsItemBean item : list) {
                                if (item.getIsTop() > 0) topNews.add(item);
                            }
                        }

                        if (!topNews.isEmpty()) {
                            // The header is inflated and attached only once; later results just
                            // replace its data.
                            if (headerView == null) {
                                headerView = LayoutInflater.from(context)
                                        .inflate(com.dravator.basic.main.R.layout.header_nthh_top_news, null);
                                topNewsList = headerView.findViewById(com.dravator.basic.main.R.id.rv_top_news);
                                adapter2.addHeaderView(headerView);

                                topNewsAdapter = new ChannelHeaderAdapter(context);
                                topNewsAdapter.setChannel(channel);
                                topNewsList.setAdapter(topNewsAdapter);
                            }
                            ChannelHeaderData data = new ChannelHeaderData(20012, topNews);
                            topNewsAdapter.setHeaderData(data);

                            // News properties are fetched only when the shared flag is on, and are
                            // applied to the header adapter when they arrive.
                            if (BaseNewsListFragment.isRequestNewsProperties()) {
                                HistoryRecorder.requestNewsProperties(topNews, newsPropertiesResult -> {
                                    topNewsAdapter.setNewsProperties(newsPropertiesResult);
                                    return null;
                                });
                            }
                        } else {
                            // Clearing headerView makes the next non-empty result inflate and
                            // attach a new header.
                            adapter2.removeAllHeaderView();
                            headerView = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed: the header, the list and the refresh indicators
                        // are left as they are.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void setPresenter(LeaderWrapper.Presenter presenter) {
        leaderListPresenter = (LeaderListPresenter) presenter;
    }
}

/*
 * Acts as a routed host fragment that picks which leader fragment fills
 * fl_leader_fragment_container. On each lazy-load resume it asks the LeaderHomePresenter for the
 * first leader channel list. A non-empty list installs a first-level LeaderParentFragment. An
 * empty list or an error installs LeaderListFragment.getInstance(0) instead. Separately, each
 * RefreshLeaderEvent reloads the channel's JSON list, keeps the pinned items and shows them in
 * rvTopNews through a ChannelHeaderAdapter. The background is chosen from the leader style.
 */
package app.main.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseTitleFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.RefreshLeaderEvent;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderChannelListResult;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.main.LeaderHomePresenter;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.wrapper.main.LeaderHomeWrapper;
import com.dravator.basic.main.R;
import com.dravator.basic.main.databinding.FragmentLeaderHomeBinding;
import com.dravator.basic.main.fragment.LeaderListFragment;
import com.dravator.basic.main.fragment.LeaderParentFragment;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChannelHeaderAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.network.NewsApiService;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/main/LeaderParentFragment")
public class LeaderParentFragment2 extends BaseTitleFragment<FragmentLeaderHomeBinding> implements LeaderHomeWrapper.View {

    /**
     * Created in initData; getData depends on it being set before onLazyLoadResume runs.
     */
    public LeaderHomePresenter presenter;
    /**
     * Read from the "channel" argument; loadTopNews does nothing while it is null.
     */
    public ChannelBean channel;

    @Override
    public void setPresenter(LeaderHomeWrapper.Presenter presenter) {
        this.presenter = (LeaderHomePresenter) presenter;
    }

    public void getData() {
        presenter.requestFirstLeaderChannel();
    }

    @Override
    public void handleError(boolean refresh, String ret, int errorCode, String message) {
        // Presenter callbacks can arrive after the fragment is detached, and
        // getParentFragmentManager throws IllegalStateException when there is no host, so the swap
        // only happens while added.
        if (isAdded()) {
            //不加载第一个领导层级时，开始加载第一个领导的动态列表
            LeaderListFragment leaderListFragment = LeaderListFragment.getInstance(0);
            // Each call replaces whatever fragment the container already holds.
            FragmentUtils.replace(getParentFragmentManager(), leaderListFragment, R.id.fl_leader_fragment_container);
        }
    }

    @Override
    public void handleFirstLeaderChannel(LeaderChannelListResult leaderChannelListResult) {
        if (isAdded()) {
            // The container lives in the parent fragment manager, so the replacement swaps a
            // sibling view owned by the parent rather than a child of this fragment.
            List<LeaderChannelBean> list = leaderChannelListResult.getList();
            // A null or zero-length list is treated like a failure and falls back to the first
            // leader's activity list; one or more entries go to the nested level view instead.
            if (list == null || list.size() == 0) {
                //不加载第一个领导层级时，开始加载第一个领导的动态列表
                LeaderListFragment leaderListFragment = LeaderListFragment.getInstance(0);
                FragmentUtils.replace(getParentFragmentManager(), leaderListFragment, R.id.fl_leader_fragment_container);
            } else {
                LeaderParentFragment leaderParentFragment = LeaderParentFragment.getInstance(list);
                // Marks the new LeaderParentFragment as the top of the hierarchy before it is
                // attached.
                leaderParentFragment.setFirstLevel(true);
                FragmentUtils.replace(getParentFragmentManager(), leaderParentFragment, R.id.fl_leader_fragment_container);

            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        channel = bundle.getParcelable("channel");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new LeaderHomePresenter(context, this);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        titleBar.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);

        // Styles 0 and 1 share the dark background, and only style 0 adds the top image; style 3
        // also tints the news strip. Any other value, for example 2, gets the plain f6 background.
        if (AppThemeInstance.getInstance().getLeaderStyle() == 0) {
            viewBinding.container.setBackgroundResource(R.color.color_bg_ff_141415);
            viewBinding.ivBgTop.setImageResource(R.drawable.ic_government_platform_bg);
        } else if (AppThemeInstance.getInstance().getLeaderStyle() == 1) {
            viewBinding.container.setBackgroundResource(R.color.color_bg_ff_141415);
        } else if (AppThemeInstance.getInstance().getLeaderStyle() == 3) {
            viewBinding.container.setBackgroundResource(R.color.color_bg_f6_262628);
            viewBinding.rvTopNews.setBackgroundResource(R.color.login_register_bg);
        } else {
            viewBinding.container.setBackgroundResource(R.color.color_bg_f6_262628);
        }
    }

    /**
     * Fetches the channel's list JSON by alias and shows only its pinned items; it runs only from
     * refreshEvent.
     */
    private void loadTopNews() {
        if (channel == null) {
            return;
        }
        String url = String.format("https://www.channel-data.example/json/channel/%s/list.json", channel.getAlias());
        // The request runs on the io scheduler, parsing happens in map on that same thread, and
        // results are delivered on the main thread. Binding to the view lifecycle drops the result
        // once the view is gone.
        RetrofitManager.getInstance().create(NewsApiService.class)
                .getDynamicPageAsync(url)
                .subscribeOn(Schedulers.io())
                .map(NewsResponseParser::parse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(this))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsContentResult newsContentResult) {
                        // Keeps items whose isTop is positive. For example, isTop values 0, 1 and
                        // 2 leave two items.
                        List<NewsItemBean> newsItemBeans = newsContentResult.getList();
                        List<NewsItemBean> topList = new ArrayList<>();
                        if (newsItemBeans != null) {
                            for (NewsItemBean newsItemBean : newsItemBeans) {
                                if (newsItemBean.getIsTop() > 0) {
                                    topList.add(newsItemBean);
                                }
                            }
                        }

                        // With no pinned items the strip keeps whatever adapter it already had;
                        // otherwise each refresh installs a fresh adapter.
                        if (!topList.isEmpty()) {
                            ChannelHeaderAdapter channelHeaderAdapter = new ChannelHeaderAdapter(context);
                            channelHeaderAdapter.setChannel(channel);
                            viewBinding.rvTopNews.setAdapter(channelHeaderAdapter);

                            // The header receives exactly one SyChannelBean, built from this
                            // fragment's channel and carrying every pinned item.
                            List<TopNewsInfo.SyChannelBean> syChannelBeans = new ArrayList<>();
                            TopNewsInfo.SyChannelBean syChannelBean = new TopNewsInfo.SyChannelBean();
                            syChannelBean.setChannelId(channel.getId());
                            syChannelBean.setChannelCode(channel.getAlias());
                            syChannelBean.setChannelName(channel.getName());
                            syChannelBean.setNewsItemBeans(topList);
                            syChannelBeans.add(syChannelBean);
                            // 20000 为置顶新闻的视图类型
                            channelHeaderAdapter.setHeaderData(new ChannelHeaderData(20000, syChannelBeans));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Re-requests the leader channel on every lazy resume, so the container is replaced each time
     * the tab becomes visible.
     */
    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        getData();
    }

    /**
     * EventBus delivers each RefreshLeaderEvent on the main thread, where loadTopNews can touch
     * the views safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshLeaderEvent refreshEvent) {
        loadTopNews();
    }

}

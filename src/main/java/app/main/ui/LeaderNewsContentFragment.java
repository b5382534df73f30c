/*
 * Lists news for one leader, given as a LeaderDetailBean argument, using BaseNewsListFragment's
 * paging and pageNum. requestNewsList chooses the source. For source 2 it loads the leader's
 * channel JSON through a lazily built NewsFragmentPresenter. Otherwise it asks
 * LeaderNewsContentPresenter for pages of 15 items by label code. NewsListListener forwards
 * channel results to handleLeaderNewsContent, so both sources feed the base list the same way, and
 * errors from either are ignored.
 */
package app.main.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.dao.model.params.main.LeaderNewsContentParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderDetailBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.presenter.main.LeaderNewsContentPresenter;
import com.dravator.basic.dao.presenter.main.NewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.LeaderNewsContentWrapper;
import com.dravator.basic.dao.wrapper.news.NewsFragmentWrapper;

@Route(path = "/main/LeaderNewsContentFragment")
public class LeaderNewsContentFragment extends BaseNewsListFragment implements LeaderNewsContentWrapper.View {

    public LeaderNewsContentPresenter leaderPresenter;
    public LeaderDetailBean leaderDetail;
    public NewsFragmentPresenter newsPresenter;
    /**
     * Built once from the leader's channel id and code, then reused for every page of the channel
     * path.
     */
    public ChannelBean channel;

    public static LeaderNewsContentFragment newInstance(LeaderDetailBean bean) {
        LeaderNewsContentFragment fragment = new LeaderNewsContentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("LEADER_DETAIL", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the leader before calling super, so it is already set if the base class starts a
     * request while handling the bundle.
     */
    @Override
    public void initBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            leaderDetail = bundle.getParcelable("LEADER_DETAIL");
        }
        super.initBundle(bundle);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    /**
     * Created on first use with NewsListListener as its view, so channel results reach
     * handleLeaderNewsContent rather than this fragment's own view interface.
     */
    public final NewsFragmentPresenter getNewsPresenter() {
        if (newsPresenter == null) {
            newsPresenter = new NewsFragmentPresenter(context, new NewsListListener(), this);
        }
        return newsPresenter;
    }

    @Override
    public void requestNewsList() {
        super.requestNewsList();
        if (leaderDetail != null && leaderDetail.getSource() == 2) {
            if (channel == null) {
                channel = new ChannelBean();
                channel.setId(leaderDetail.getChannelId());
                channel.setAlias(leaderDetail.getChannelCode());
                channel.setJsonPath(String.format("https://www.news-portal.example/json/channel/%s/list.json", leaderDetail.getChannelCode()));
            }

            getNewsPresenter().requestNewsData(false, false, false,
                    true, channel, pageNum);
        } else {
            if (leaderPresenter == null){
                leaderPresenter = new LeaderNewsContentPresenter(getContext(), this);
            }
            LeaderNewsContentParams params = new LeaderNewsContentParams();
            params.setPageNum(pageNum);
            params.setPageSize(15);
            // Without a leader, the request goes out with an empty label code.
            params.setLabelCode(leaderDetail != null ? leaderDetail.getCode() : "");
            leaderPresenter.requestLeaderNewsContent(params);
        }
    }

    /**
     * The presenter passed in is cast to LeaderNewsContentPresenter and becomes the one
     * requestNewsList reuses.
     */
    @Override
    public void setPresenter(LeaderNewsContentWrapper.Presenter presenter) {
        this.leaderPresenter = (LeaderNewsContentPresenter) presenter;
    }

    @Override
    public void handleLeaderNewsContent(NewsContentResult newsContentResult) {
        // A null result leaves both the no-more-data flag and the list untouched.
        if (newsContentResult == null) {
            return;
        }
        noMoreData(newsContentResult.noMoreData());
        handleNewsList(newsContentResult.getList());
    }

    @Override
    public void handleError(boolean isListEmpty, String throwableMessage, int rspCode, String rspMessage) {

    }

    /**
     * Connects NewsFragmentWrapper.View to this fragment: results are forwarded, while presenter
     * registration and errors are ignored.
     */
    public class NewsListListener implements NewsFragmentWrapper.View {

        public NewsListListener() {
        }

        @Override
        public void setPresenter(NewsFragmentWrapper.Presenter presenter) {
        }

        @Override
        public void handleNewsListResult(NewsContentResult newsContentResult) {
            handleLeaderNewsContent(newsContentResult);
        }

        @Override
        public void handleError(boolean isListEmpty, String throwableMessage, int rspCode, String rspMessage) {
        }
    }
}

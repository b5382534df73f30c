/*
 * Shows one channel's keyword search results as a paged news list. For virtual channels it can
 * also add two header rows: a short program preview and one matching media account. Refresh,
 * load-more and the lazy first load each build requests from the stored channel, keyword,
 * title-search flag and optional date range, and the presenter answers through the handle
 * callbacks. Incoming news items are filtered, and retagged when media search is on, before the
 * base class shows them. With search feedback enabled, a floating view follows the scroll
 * direction and also appears after refresh or when the list is short.
 */
package search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.core.widget.SearchDgMediaHeadView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.news.GetChannelAllContentsLogic;
import com.dravator.basic.dao.model.events.FollowListChangeEvent;
import com.dravator.basic.dao.model.events.RemoveFeedbackToastEvent;
import com.dravator.basic.dao.model.events.SearchEvent;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.subscribe.SearchMediaItemParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.presenter.main.SearchNewsFragmentPresenter;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.main.SearchNewsFragmentWrapper;
import com.dravator.basic.main.widget.SearchProgramHeadView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import popup.FloatView;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.NewsAdapter;
import app.adapter.NewsAtlasAdapter;
import newslist.RecommendChannelAdapter;
import app.adapter.TopicOnlyImageAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.channel.DividerFactory;
import app.channel.RouteNavigator;

import org.greenrobot.eventbus.Subscribe;

public class SearchChannelFragment extends BaseNewsListFragment implements SearchNewsFragmentWrapper.View {

    /**
     * Created on the first non-empty program result and added once as an adapter header; later
     * results reuse it and empty results only hide it, so it is never added twice.
     */
    public SearchProgramHeadView programHeadView;
    //是否有视频点播搜索功能
    public final boolean vodSearchEnabled = SiteConfig.hasVodSearch();
    //是否有媒体搜索功能
    public final boolean dgMediaEnabled = SiteConfig.hasMediaSearch();


    /**
     * Follows the same lazy, add-once header pattern as programHeadView and is created by
     * initDgMediaView.
     */
    public SearchDgMediaHeadView dgMediaHeadView;

    public ChannelBean channelBean;
    public String searchKey;
    public SearchNewsFragmentWrapper.Presenter presenter;
    public SearchEvent searchEvent;
    public FloatView floatView;

    /**
     * Stores the channel, keyword and optional filter event under the same keys that initBundle
     * reads back, so they come back from the arguments when the fragment is re-created.
     */
    public static SearchChannelFragment newInstance(ChannelBean channelBean, String searchKey, SearchEvent searchEvent) {
        SearchChannelFragment fragment = new SearchChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel_bean", channelBean);
        bundle.putString("search_key", searchKey);
        bundle.putSerializable("search_event", searchEvent);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a channel holding only an id and marked virtual; virtual channels send no channel id
     * in getData and are the only ones that load the program and media headers.
     */
    public static SearchChannelFragment newVirtualInstance(String channelId, String searchKey, SearchEvent searchEvent) {
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId(channelId);
        channelBean.setVirtual(true);
        return newInstance(channelBean, searchKey, searchEvent);
    }

    /**
     * Adds the program header on first use and fills it; later calls only refresh its data and
     * make it visible again after an earlier hide.
     */
    public final void setProgramList(List<VodProgramBean> programList) {
        if (programHeadView == null) {
            programHeadView = new SearchProgramHeadView(context, searchKey);
            adapter.addHeaderView(programHeadView);
        }
        programHeadView.setListData(programList);
        programHeadView.setVisibility(View.VISIBLE);
    }

    /**
     * Always asks for page 1 with 3 items, matching the cap of 3 in handleSearchVodResult; it
     * shares the keyword, title-search flag and date range with getData but sends no channel
     * fields.
     */
    public final void loadVodPreview() {
        GetChannelAllContentsParams params = new GetChannelAllContentsParams();
        params.setPageNum(1);
        params.setPageSize(3);
        params.setKeyword(searchKey);
        params.setSearchType(SpCache.getBoolean(context, "KEY_IS_TITLE_SEARCH") ? 1 : 0);
        if (searchEvent != null) {
            params.setStartDate(searchEvent.getStartDate());
            params.setEndDate(searchEvent.getEndDate());
        }
        presenter.requestSearchVod(params);
    }

    /**
     * Builds the news search request for the current page and hands it to the presenter; the
     * answer arrives in handleChannelAllContentsResult or handleError.
     */
    private void getData() {
        GetChannelAllContentsParams params = new GetChannelAllContentsParams();
        // Virtual channels leave the channel id unset; for source type "other" the id comes from
        // getOtherChannelId instead of the channel's own id.
        if (!channelBean.isVirtual()) {
            params.setChannelId(TextUtils.equals(channelBean.getSourceType(), "other") ? channelBean.getOtherChannelId() : channelBean.getId());
        }
        params.setChannelCode(channelBean.getAlias());
        params.setChannelSource(channelBean.getSourceType());
        // pageNum and pageSize are base-class state; handleError decrements pageNum after a failed
        // non-refresh request, so the next call sends the lower number.
        params.setPageNum(pageNum);
        params.setPageSize(pageSize);
        params.setKeyword(searchKey);
        // A stored true flag sends search type 1, otherwise 0.
        params.setSearchType(SpCache.getBoolean(context, "KEY_IS_TITLE_SEARCH") ? 1 : 0);
        params.setColor(AppThemeInstance.getInstance().getColorHexString());
        if (searchEvent != null) {
            params.setStartDate(searchEvent.getStartDate());
            params.setEndDate(searchEvent.getEndDate());
        }
        presenter.requestChannelAllContents(params);
    }

    public final boolean isTopicImageChannel() {
        return channelBean != null && "topic_image".equals(channelBean.getAlias());
    }

    public final boolean isHutuChannel() {
        return channelBean != null && "xinhua_hutu_1_temp".equals(channelBean.getAlias());
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean isAudioChannel() {
        return channelBean != null && channelBean.getChannelType() == 4;
    }

    /**
     * Uses the channel id as the player tag, or an empty string when no channel is set.
     */
    @Override
    public String getVideoPlayerTag() {
        return channelBean != null ? channelBean.getId() : "";
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        channelBean = bundle.getParcelable("channel_bean");
        searchKey = bundle.getString("search_key");
        searchEvent = (SearchEvent) bundle.getSerializable("search_event");
    }

    /**
     * Creates the default presenter only when setPresenter has not already supplied one; the
     * feedback scroll listener is attached only when search feedback is enabled.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (presenter == null) {
            presenter = new SearchNewsFragmentPresenter(context, this);
        }

        if (SiteConfig.hasSearchFeedback()) {
            addScrollListener();
        }
    }


    /**
     * Checks run in the same order as getRecyclerAdapter, so a recommend channel gets the header
     * divider and the hutu alias the card divider; all others keep the base divider.
     */
    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        if (ChannelUtil.isRecommendChannel(channelBean)) {
            return DividerFactory.createHeaderDivider(context);
        }
        if (isHutuChannel()) {
            return DividerFactory.createCardDivider(context);
        }
        return super.getDividerItemDecoration();
    }

    /**
     * Picks the adapter in fixed order: recommend channel, then the hutu alias, then the
     * topic_image alias, else NewsAdapter; only that last case gets the extra setup in initWidget.
     */
    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        if (ChannelUtil.isRecommendChannel(channelBean)) {
            return new RecommendChannelAdapter(context);
        }
        if (isHutuChannel()) {
            return new NewsAtlasAdapter(context);
        }
        if (isTopicImageChannel()) {
            return new TopicOnlyImageAdapter(context);
        }
        return new NewsAdapter(context);
    }


    //过滤不在搜索结果中展示的条目
    public final boolean shouldFilterItem(NewsItemBean newsItemBean) {
        // Returns true for items to drop. Null items are kept, and items from an inner-test
        // channel are dropped. Content type 20 items are dropped when their card type is 12, 17,
        // 18, 19 or 30, and also 1 when search feedback is on. Example: a type 20 item with card
        // type 1 is kept without feedback and dropped with it. A type 20 item with no style card
        // is kept.
        if (newsItemBean == null) {
            return false;
        }
        if (ChannelUtil.isInnerTest(newsItemBean.getChannelId())) {
            return true;
        }
        if (newsItemBean.getContentType() == 20) {
            StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
            if (styleCardBean != null) {
                boolean shouldFilterCardType = styleCardBean.getCardType() == 12
                        || styleCardBean.getCardType() == 17
                        || styleCardBean.getCardType() == 18
                        || styleCardBean.getCardType() == 19
                        || styleCardBean.getCardType() == 30;
                if (SiteConfig.hasSearchFeedback()) {
                    return styleCardBean.getCardType() == 1 || shouldFilterCardType;
                }
                return shouldFilterCardType;
            }
        }
        return false;
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Stops row views from taking focus away from the list.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // Only NewsAdapter receives the channel; virtual channels additionally set channel type
        // 110 on it.
        if (adapter instanceof NewsAdapter) {
            ((NewsAdapter) adapter).setChannelBean(channelBean);
            if (channelBean.isVirtual()) {
                ((NewsAdapter) adapter).setChannelType(110);
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> madapter, View view, int position) {
        Object data = madapter.getItem(position);
        if (data instanceof NewsItemBean) {
            NewsItemBean newsItemBean = (NewsItemBean) data;
            AudioBean audioBean = new AudioBean();
            // Content types 5 and 15 set the audio bean's from-type to 0; other types pass it as
            // newly created.
            if (newsItemBean.getContentType() == 5
                    || newsItemBean.getContentType() == 15) {
                audioBean.setFromType(0);
            }
            RouteNavigator.openNewsItemFromView(view, context, newsItemBean, audioBean, null);
        }
        // Adapters other than BaseRecyclerAdapter get the clicked row refreshed. The position is
        // shifted by the header count because the program and media headers take the first adapter
        // slots. For example, with both headers and position 2 the notified row is 4, and the data
        // position is passed as payload.
        if (!(madapter instanceof BaseRecyclerAdapter)) {
            madapter.notifyItemChanged(madapter.getHeaderLayoutCount() + position, position);
        }
    }

    /**
     * Reloads the list and, for virtual channels, whichever headers are enabled; unlike
     * onLazyLoadResume it shows no loading state but does show the float view when search feedback
     * is on.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        getData();
        if (vodSearchEnabled && channelBean.isVirtual()) {
            loadVodPreview();
        }
        if (dgMediaEnabled && channelBean.isVirtual()) {
            getDgMedia();
        }
        if (SiteConfig.hasSearchFeedback()) {
            showFloatView();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        getData();
    }

    /**
     * First visible load shows the loading state, then issues the same requests as onRefresh,
     * minus the float view.
     */
    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        showLoading();
        getData();
        if (vodSearchEnabled && channelBean.isVirtual()) {
            loadVodPreview();
        }
        if (dgMediaEnabled && channelBean.isVirtual()) {
            getDgMedia();
        }
    }

    /**
     * Hides the float view before releasing the presenter; nulling presenter after destroy means a
     * second call skips it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideFloatView();
        if (null != presenter) {
            presenter.destroy();
            presenter = null;
        }
    }

    /**
     * Replaces the presenter; initData builds its own only when this has not run first.
     */
    @Override
    public void setPresenter(SearchNewsFragmentWrapper.Presenter macPresenter) {
        presenter = macPresenter;
    }

    /**
     * Delivered on the main thread; reloads the results and jumps back to the first position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowListChangeEvent event) {
        refresh();
        recyclerView.scrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveFeedbackToastEvent(RemoveFeedbackToastEvent removeFeedbackToastEvent) {
        hideFloatView();
    }

    /**
     * After a follow action, requests the media header again for virtual channels with media
     * search on.
     */
    @Override
    public void handleFollowSubscribe() {
        super.handleFollowSubscribe();
        if (dgMediaEnabled && channelBean.isVirtual()) {
            getDgMedia();
        }
    }

    /**
     * Makes the empty-state container visible with error type 7 without clearing the rows.
     */
    @Override
    public void showNoContent() {
        viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
        viewBinding.emptyView.setErrorType(7);
    }

    /**
     * Applies the end-of-data flag before the list. The float view check is posted so it runs
     * after the RecyclerView has laid out the new rows and its height is current.
     */
    @Override
    public void handleChannelAllContentsResult(NewsContentResult result) {
        noMoreData(result.noMoreData());
        handleNewsList(result.getList());
        if (SiteConfig.hasSearchFeedback()) {
            recyclerView.post(() -> {
                showFloatViewIfNotFull();
            });
        }
    }

    @Override
    public void handleSearchVodResult(VodProgramListResult result) {
        // Shows at most 3 programs: 5 results show the first 3 and 2 results show both. A
        // non-empty result hides the empty layout so the header stays visible over an empty news
        // list. Null or empty results hide any existing header and create none.
        if (result != null) {
            List<VodProgramBean> list = result.getList();
            if (list != null && !list.isEmpty()) {
                int maxCount = 3;
                setProgramList(list.subList(0, Math.min(maxCount, list.size())));
                hideEmptyLayout();
            } else {
                if (programHeadView != null) {
                    programHeadView.setVisibility(View.GONE);
                }
            }
        } else {
            if (programHeadView != null) {
                programHeadView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void handleNewsList(List<NewsItemBean> data) {
        if (data != null && !data.isEmpty()) {
            // Filtering runs before channel ids are overwritten because shouldFilterItem checks
            // each item's own channel id; removeIf changes the passed list in place.
            data.removeIf(this::shouldFilterItem);
        }
        // With media search on, every kept item then carries this channel's id.
        if (dgMediaEnabled) {
            if (channelBean != null && data != null && !data.isEmpty()) {
                for (NewsItemBean bean : data) {
                    bean.setChannelId(channelBean.getId());
                }
            }
        }
        super.handleNewsList(data);
    }

    /**
     * Lowers pageNum after any failed non-refresh request. Only a failure of the channel contents
     * request decides between hiding the empty layout (rows already shown) and the no-content
     * state. Every failure ends the refresh or load-more animation.
     */
    @Override
    public void handleError(boolean newWork, String method, int errorCode, String errorMsg) {
        if (!isRefresh) {
            pageNum--;
        }
        if (GetChannelAllContentsLogic.class.getName().equalsIgnoreCase(method)) {
            if (adapter.getItemCount() > 0) {
                hideEmptyLayout();
            } else {
                showNoContent();
            }
        }
        finishRefreshLayout();
    }

    //按关键词搜索媒体
    public final void getDgMedia() {
        // Sends only the keyword; the answer arrives in handleSearchDgMediaResult.
        SearchMediaItemParams params = new SearchMediaItemParams();
        params.setKeyword(searchKey);
        presenter.getMediaListByKeyword(params);
    }


    /**
     * Shows only the first media account, so a list of 4 shows one. Failed, null or empty results
     * hide an existing header without creating one; a shown header also hides the empty layout.
     */
    @Override
    public void handleSearchDgMediaResult(SubscribeRecommendListResult result) {
        if (result != null && result.isSuccess()) {
            List<SubscribeBean> list = result.getList();
            if (list != null && !list.isEmpty()) {
                initDgMediaView();
                dgMediaHeadView.setVisibility(View.VISIBLE);
                dgMediaHeadView.setListData(list.size() > 1 ? list.subList(0, 1) : list);
                hideEmptyLayout();
            } else {
                if (dgMediaHeadView != null) {
                    dgMediaHeadView.setVisibility(View.GONE);
                }
            }
        } else {
            if (dgMediaHeadView != null) {
                dgMediaHeadView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the media header to the adapter only on first use, so repeated results reuse one header
     * view.
     */
    public final void initDgMediaView() {
        if (dgMediaHeadView == null) {
            dgMediaHeadView = new SearchDgMediaHeadView(context);
            adapter.addHeaderView(dgMediaHeadView);
        }
    }

    /**
     * When the list is shorter than the refresh layout the content may not scroll, so the scroll
     * listener would not show the float view; this shows it directly.
     */
    public final void showFloatViewIfNotFull() {
        if (recyclerView.getHeight() < refreshLayout.getLayout().getHeight()) {
            showFloatView();
        }
    }

    public void hideFloatView() {
        if (floatView != null && floatView.isShowing()) {
            floatView.dismiss();
        }
    }

    /**
     * Creates the float view once from the activity and keyword, and shows it only when hidden;
     * requireActivity throws if the fragment is not attached.
     */
    public void showFloatView() {
        if (floatView == null) {
            floatView = new FloatView(requireActivity(), searchKey);
        }
        if (!floatView.isShowing()) {
            floatView.show();
        }
    }

    /**
     * Scrolling toward later rows (dy above 0) shows the float view, scrolling back dismisses it,
     * and a dy of 0 changes nothing.
     */
    public void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    SearchChannelFragment.this.showFloatView();
                } else if (dy < 0) {
                    if (getFloatView(SearchChannelFragment.this) != null && getFloatView(SearchChannelFragment.this).isShowing()) {
                        getFloatView(SearchChannelFragment.this).dismiss();
                    }
                }
            }
        });
    }

    /**
     * Static accessor the scroll listener uses to read the current float view; it returns null
     * before the first show.
     */
    public static FloatView getFloatView(SearchChannelFragment fragment) {
        return fragment.floatView;
    }
}

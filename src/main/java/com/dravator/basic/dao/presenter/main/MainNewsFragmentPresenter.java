package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.MainNewsFragmentWrapper;

import java.util.ArrayList;
import java.util.List;

import app.network.ChannelApi;

/**
 * Loads the channel list of the main news tab. With useCache a cached list (LocalDataManager,
 * keyed by the params) is shown without asking the server; otherwise the list is fetched, put in
 * the order of the cached list when useLocalSort is set (channels the cache does not know come
 * last), cached and shown. A failed fetch goes to the view's handleError.
 */
public class MainNewsFragmentPresenter extends BasePresenter<MainNewsFragmentWrapper.View>
        implements MainNewsFragmentWrapper.Presenter {

    private final LocalDataManager localDataManager;

    public MainNewsFragmentPresenter(Context context, MainNewsFragmentWrapper.View view) {
        super(context, view);
        localDataManager = new LocalDataManager(context);
    }

    @Override
    public void requestChannelResult(final ChannelListParams params) {
        final ChannelListResult cached = localDataManager.getChannelList(params);
        if (params.isUseCache() && cached != null) {
            mView.handleChannelResult(cached);
            return;
        }
        call(MainNewsFragmentPresenter.class.getName(), RetrofitManager.getInstance().create(ChannelApi.class).getChannelListByPid(params.getMapNotNull()),
                result -> {
                    if (params.isUseLocalSort() && cached != null && cached.getList() != null && result.getList() != null) {
                        sortLike(result.getList(), cached.getList());
                    }
                    localDataManager.saveChannelList(params, result);
                    mView.handleChannelResult(result);
                });
    }

    /** Puts the channels of list in the order they have in order; the others keep theirs, after. */
    private static void sortLike(List<ChannelBean> list, List<ChannelBean> order) {
        List<ChannelBean> sorted = new ArrayList<>();
        for (ChannelBean known : order) {
            for (ChannelBean channel : list) {
                if (channel.getId() != null && channel.getId().equals(known.getId())) {
                    sorted.add(channel);
                    break;
                }
            }
        }
        for (ChannelBean channel : list) {
            if (!sorted.contains(channel)) {
                sorted.add(channel);
            }
        }
        list.clear();
        list.addAll(sorted);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void cacheChannelResult(ChannelListParams params, ChannelListResult result) {
        localDataManager.saveChannelList(params, result);
    }
}

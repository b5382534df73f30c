package com.dravator.basic.subscribe.fragment;

import android.os.Bundle;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.subscribe.JiaXiuMediaNewsPresenter;
import com.dravator.basic.dao.wrapper.subscribe.JiaXiuMediaNewsWrapper;
import com.dravator.basic.core.base.BaseNewsListFragment;

import java.util.List;

/**
 * The news list of the media-account tab: type 0 pages through the media accounts' latest news,
 * type 1 through the news of the accounts the user follows (both narrowed to a media code when one
 * is given). Pages come from JiaXiuMediaNewsPresenter and go to the base list's handleNewsList.
 */
public class SubscribeNewsFragment extends BaseNewsListFragment implements JiaXiuMediaNewsWrapper.View {

    public JiaXiuMediaNewsWrapper.Presenter presenter;
    public int type;
    public String code;
    public ChannelBean channel;

    /**
     * type 0 (latest) or 1 (followed); code narrows the list to one media account ("" for all);
     * fromType and showTitle are kept in the arguments as the callers pass them; channel is the
     * tab's channel, or null.
     */
    public static SubscribeNewsFragment getNewInstance(int type, String code, int fromType, boolean showTitle, ChannelBean channel) {
        SubscribeNewsFragment fragment = new SubscribeNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("code", code);
        bundle.putInt("fromType", fromType);
        bundle.putBoolean("showTitle", showTitle);
        bundle.putParcelable("channel", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initBundle(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getInt("type");
            code = bundle.getString("code");
            channel = bundle.getParcelable("channel");
        }
        super.initBundle(bundle);
    }

    @Override
    public void setPresenter(JiaXiuMediaNewsWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestNewsList() {
        super.requestNewsList();
        if (presenter == null) {
            presenter = new JiaXiuMediaNewsPresenter(context, this);
        }
        if (type == 1) {
            presenter.requestAttentionNewsList(code, pageNum);
        } else {
            presenter.requestMediaNewsByCode(code, pageNum);
        }
    }

    @Override
    public void handleNewsList(List<NewsItemBean> newsList) {
        super.handleNewsList(newsList);
    }

    @Override
    public void handleAddSubscribe(String mediaId) {
    }

    @Override
    public void handleDelSubscribe(String mediaId) {
    }

    @Override
    public void handleError(boolean reload, String method, int code, String msg) {
        finishRefreshLayout();
        if (adapter.getItemCount() <= 0) {
            showNoContent();
        }
    }
}

package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.wrapper.IBaseView;

import java.util.List;

/**
 * The contract between a media account's news page (JiaXiuMediaNewsFragment) and
 * JiaXiuMediaNewsPresenter: following the account, and its news or the followed accounts' news.
 */
public interface JiaXiuMediaNewsWrapper {

    interface View extends IBaseView<Presenter> {

        void handleAddSubscribe(String mediaId);

        void handleDelSubscribe(String mediaId);

        void handleNewsList(List<NewsItemBean> newsList);
    }

    interface Presenter {

        void start();

        void destroy();

        void requestAddSubscribe(String mediaId);

        void requestAttentionNewsList(String code, int refreshType);

        void requestDelSubscribe(String mediaId);

        void requestMediaNewsByCode(String code, int refreshType);
    }
}

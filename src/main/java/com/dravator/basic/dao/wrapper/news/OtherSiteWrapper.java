package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.news.OtherSiteParams;
import com.dravator.basic.dao.model.response.news.OtherSiteResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the page about another site's paid content (NonPublicFragment) and
 * OtherSitePersenter: that site's published information.
 */
public interface OtherSiteWrapper {

    interface View extends IBaseView<Presenter> {

        void handleOtherSiteInfo(OtherSiteResult result);
    }

    interface Presenter {

        void requestOtherSiteInfo(OtherSiteParams params);
    }
}

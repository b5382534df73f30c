package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.response.subscribe.AuthGroupListBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the certification's group choice (AuthGroupActivity) and
 * AuthGroupPresenter: the media groups, each with the groups under it.
 */
public interface AuthGroupWrapper {

    interface View extends IBaseView<Presenter> {

        void handleGetGroup(AuthGroupListBean authGroupListBean);
    }

    interface Presenter {

        void getGroup(CommonParams params);
    }
}

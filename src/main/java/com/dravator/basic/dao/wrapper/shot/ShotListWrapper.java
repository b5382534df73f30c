package com.dravator.basic.dao.wrapper.shot;

import com.dravator.basic.dao.model.params.shot.ListParams;
import com.dravator.basic.dao.model.response.shot.ShotListResoponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the photo-post lists (everyone's, or the user's own) and ShotListPresenter.
 */
public interface ShotListWrapper {

    interface View extends IBaseView<Presenter> {

        void handleShotList(ShotListResoponse resp);
    }

    interface Presenter {

        void requestShotList(ListParams params);

        void destroy();
    }
}
